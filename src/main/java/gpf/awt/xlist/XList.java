package gpf.awt.xlist;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * a vertical list that shows each value of its model as a whole component, made by a
 * ListViewManager; child i shows the model's value i.
 */
public class XList extends JPanel implements ListDataListener
{
	private static final long serialVersionUID = 0L;

	protected ListModel model;

	protected ListViewManager viewManager;

	public XList(ListModel model, ListViewManager viewManager)
	{
		super();
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.model = model;
		this.viewManager = viewManager;
		for (int i = 0; i < model.getSize(); i++)
			add(viewManager.create(model.getElementAt(i)), i);
		model.addListDataListener(this);
	}

	public void intervalAdded(ListDataEvent e)
	{
		for (int i = e.getIndex0(); i <= e.getIndex1(); i++)
			add(viewManager.create(model.getElementAt(i)), i);
		revalidate();
		repaint();
	}

	/**
	 * The removed components go back to the view manager, last first.
	 */
	public void intervalRemoved(ListDataEvent e)
	{
		for (int i = e.getIndex1(); i >= e.getIndex0(); i--)
		{
			Component comp = getComponent(i);
			remove(i);
			viewManager.dispose(comp);
		}
		revalidate();
		repaint();
	}

	/**
	 * Brings every child in line with the model, as the changed interval may be given as -1.
	 */
	public void contentsChanged(ListDataEvent e)
	{
		int size = model.getSize();
		while (getComponentCount() > size)
		{
			Component comp = getComponent(getComponentCount() - 1);
			remove(comp);
			viewManager.dispose(comp);
		}
		for (int i = 0; i < size; i++)
		{
			Object value = model.getElementAt(i);
			if (i >= getComponentCount())
			{
				add(viewManager.create(value), i);
				continue;
			}
			Component comp = getComponent(i);
			Component updated = viewManager.update(comp, value);
			if (updated != comp)
			{
				remove(i);
				viewManager.dispose(comp);
				add(updated, i);
			}
		}
		revalidate();
		repaint();
	}
}
