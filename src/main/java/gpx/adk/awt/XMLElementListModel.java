/*
 * Presents a dom4j element's child nodes as a read-only Swing list, with size, lookup and index
 * search each handing the same element and optional filter to XML helpers. Changing the element or
 * the filter fires no list event.
 */
package gpx.adk.awt;

import gpi.search.Criterion;

import gpx.xml.XML;

import javax.swing.AbstractListModel;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * XML Element as ListModel
 */
public class XMLElementListModel 
extends AbstractListModel {
	public XMLElementListModel() {
	}
	
	public XMLElementListModel(Element model) {
		setModel(model);
	}
	
	public XMLElementListModel(Element model, Criterion filter) {
		setModel(model);
		setFilter(filter);
	}
	
	public void setModel(Element model) {
		this.model = model;
	}
	
	public void setFilter(Criterion<Node> filter) {
		this.filter = filter;
	}
	
	public Object getElementAt(int index) {
		return XML.getChildAt(model, index, filter);
	}

	public int getSize() {
		return XML.getChildCount(model, filter);
	}
	
	public Element getModel() {
		return model;
	}
	
	public int indexOf(Node child) {
		return XML.indexOfChild(model, child, filter);
	}
	
	public Element model;
	public Criterion<Node> filter;
}
