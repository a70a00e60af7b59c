/*
 * Abstract JPanel view holding one model; every setModel stores it and then calls update.
 */
package gpf.awt.mvc;

import gpf.mvc.View;

import javax.swing.JPanel;

public abstract class JSVPanel<M> extends JPanel implements View<M>
{
	protected M model;
	public M getModel()
	{
		return model;
	}
	public void setModel(M model)
	{
		this.model=model;
		update();
	}
	public abstract void update();
}
