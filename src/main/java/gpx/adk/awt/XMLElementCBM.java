/*
 * Exposes a dom4j element's children as a mutable Swing combo box model, adding a selection and
 * edits to the filtered list view of its parent class. Adds, inserts and removals change the
 * element's children directly, then fire the matching list event so attached views repaint. The
 * selection is held apart from the children and is not cleared when its node is removed.
 */
package gpx.adk.awt;

import gpx.xml.XML;

import javax.swing.MutableComboBoxModel;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * XML Element as ComboBoxModel
 */
public class XMLElementCBM
extends XMLElementListModel implements MutableComboBoxModel {
	public XMLElementCBM(Element model) {
		super(model);
	}

	public XMLElementCBM() {
	}

	@Override
	public void setModel(Element model) {
		this.model = model;
	}
	
	public void setSelectedItem(Object anItem) {
		selection = anItem;
		// A combo box learns of a new selection only through this event.
		fireContentsChanged(this, -1, -1);
	}

	public void addElement(Object item) {
		Node node;
		try {
			node = (Node)item;
		} catch (ClassCastException e) {
			throw new IllegalArgumentException(
				"unsupported node type: " + item.getClass().getName()
				);
		}
		// Read before adding, since the appended node is expected at the old size, e.g. 3 children
		// give index 3.
		int index = getSize();
		model.add(node);
		fireIntervalAdded(this, index, index);
	}

	public void insertElementAt(Object item, int index) {
		Node node;
		try {
			node = (Node)item;
		} catch (ClassCastException e) {
			throw new IllegalArgumentException(
				"unsupported node type: " + item.getClass().getName()
				);
		}
		XML.insertChild(node, model, index, filter);
		fireIntervalAdded(this, index, index);
	}

	public void removeElement(Object item) {
		Node node;
		try {
			node = (Node)item;
		} catch (ClassCastException e) {
			throw new IllegalArgumentException(
				"unsupported node type: " + item.getClass().getName()
				);
		}
		// The index must be found before detach, because the node can no longer be located once
		// removed.
		int i = indexOf(node);
		node.detach();
		fireIntervalRemoved(this, i, i);
	}

	public void removeElementAt(int index) {
		removeElement(getElementAt(index));
	}

	public Element getModel() {
		return model;
	}

	public Object selection;
	
	public Object getSelectedItem() {
		if (selection != null) return selection;
		// An empty list returns null and leaves the selection unset; otherwise the first item is
		// stored as the selection.
		if (getSize() == 0) return null;
		return selection = getElementAt(0);
	}
}
