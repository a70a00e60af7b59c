/*
 * Renders module nodes in a tree. Each cell value is a dom4j Element, which XMLRuntime wraps as an
 * AbstractModule. The module's type-declaration count sets the volume of one reused 3D box icon,
 * and the label is the element's name attribute.
 */
package x.oo.awt;

import gpf.awt.icon.BoxIcon3D;
import gpf.awt.tree.AWTTreeCellRenderer;

import gpx.xmlrt.XMLRuntime;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JTree;

import org.dom4j.Element;

import x.oo.AbstractModule;

public class ModuleTCR extends AWTTreeCellRenderer{

	/**
	 * One icon is shared by every cell, so each render call must reset its volume.
	 */
	protected BoxIcon3D icon;

	public ModuleTCR(Color c) {
		icon = new BoxIcon3D(c);
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree,
													Object value,
                                                                                                        boolean selected,
                                                                                                        boolean expanded,
                                                                                                        boolean leaf,
                                                                                                        int row,
                                                                                                        boolean hasFocus) 
	{
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		// Any value that is not an Element wrapping to an AbstractModule throws
		// ClassCastException.
		AbstractModule module = (AbstractModule) XMLRuntime.wrap((Element)value);
		// For example, 0 declarations give a volume of 96 and 3 give 240.
		icon.setVolume(
			(module.typeDeclarationsCount() + 2)*48  	//avoid too small a volume
		);
		setIcon(icon);
		// A node without a name attribute gets an empty label.
		setText(((Element)value).attributeValue("name", ""));
		return this;
	}

	@Override
	public void paint(Graphics g){
		Graphics2D g2 = (Graphics2D) g;
		super.paint(g);
	}
}
