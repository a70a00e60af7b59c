/*
 * Builds a ViewParameters model first, then a JViewMenu over it, because the menu reads the model
 * while it is being constructed.
 */
package x.ide.view;

import gpf.mvc.SControl;

public class ViewSetup extends SControl<ViewParameters, JViewMenu>{
	public ViewSetup(){    
		model = new ViewParameters();
		view = new JViewMenu(model);
	}
}
