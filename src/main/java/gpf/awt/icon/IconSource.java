/*
 * Lets an object supply its own Swing icon through a single getter.
 */
package gpf.awt.icon;

import javax.swing.Icon;

public interface IconSource
	{
	public Icon getIcon (); 
	}
