/*
 * Panel that stores a client and then runs the components, actions and layout hooks, all from its
 * constructor.
 */
package gpf.awt.mvc;

import javax.swing.JPanel;

@Deprecated
public class UIPanel<C> extends JPanel
{
	protected C client;
	public UIPanel(C client)
	{
		this.client=client;
		initialise();
	}
	public void initComponents()
	{
	}
	public void initActions()
	{
	}
	public void initLayout()
	{
	}
	public void initialise()
	{
		initComponents();
		initActions();
		initLayout();
	}
}
