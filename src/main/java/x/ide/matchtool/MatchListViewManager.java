package x.ide.matchtool;

import gpf.awt.data.JNodeEditor;
import gpf.awt.xlist.ListViewManager;

import gpx.adk.data.XMLNodeModelFactory;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

import x.awt.ANodeEditor;

/**
 * view manager for list content elements on the match screen.
 * 
 */
public class MatchListViewManager implements ListViewManager
{

	/**
	 * Pool of closed editors kept for reuse; dispose returns an editor here, getANodeEditor takes
	 * it back out.
	 */
	protected List<JNodeEditor> avail = new ArrayList<JNodeEditor>();

	/*
	 * (non-Javadoc)
	 * 
	 * @see gpf.awt.xlist.ListViewManager#dispose(java.awt.Component)
	 */
	public void dispose(Component comp)
	{
		JNodeEditor e = (JNodeEditor) comp;
		e.close();
		avail.add(e);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see gpf.awt.xlist.ListViewManager#create(java.lang.Object)
	 */
	public Component create(Object value)
	{
		// The value must be an Element; anything else throws ClassCastException.
		JNodeEditor e = getANodeEditor();
		e.setModel(new XMLNodeModelFactory().instanciateElement((Element) value));
		return e;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see gpf.awt.xlist.ListViewManager#update(java.awt.Component, java.lang.Object)
	 */
	public Component update(Component comp, Object value)
	{
		JNodeEditor e = (JNodeEditor) comp;
		// The reused editor is closed before it receives the model of the new element.
		e.close();
		// a new node model for the reused editor: the runtime's object model, or a plain element model
		e.setModel(new XMLNodeModelFactory().instanciateElement((Element) value));
		return e;
	}

	public JNodeEditor getANodeEditor()
	{
		if (avail.isEmpty()) avail.add(new ANodeEditor());
		// Takes the most recently returned editor, creating one only when the pool is empty.
		return avail.remove(avail.size() - 1);
	}

}
