package gpf.awt.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;

/**
* A icon showing a graphic of a text.
* The text is within an area with a dark gray border.
*/
public class TextIcon implements Icon{

	/**
	* Embedded label to render the text.
	*/
	protected JLabel stamp;

	/**
	* Get the embedded label to render the text.
	* This can be used to set appearance properties
	* such as font or color.
	* @return the embedded label.
	*/
	public JLabel getStamp(){
		return stamp;
	}

	/**
	* The text.
	*/
	protected String text;

	/**
	* The size of the rendered text (in pixels, of course).
	*/
	protected Dimension size;

	/**
	* Create an icon with the given label.
	* @param text the string to render.
	*/
	public TextIcon(String text){
		stamp = new JLabel(text);
		stamp.setOpaque(true);
		stamp.setBorder(BorderFactory.createLineBorder(Color.darkGray));
		// The size is taken once here, so font or text changes made later through getStamp() do
		// not change the icon's width or height.
		size = stamp.getPreferredSize();
	}

	/**
	* paintIcon implementation. Paints the embedded label
	* at the given position.
	*/
	public void paintIcon(Component component, Graphics graphics, int x, int y){
		graphics.translate(x, y);
		// The label sits in no container and is never laid out, so its bounds are set from the
		// cached size before each paint.
		stamp.setBounds(0, 0,  size.width, size.height);
		stamp.paint(graphics);
		// Undo the translation so the caller's graphics keeps its original origin.
		graphics.translate(-x, -y);
	}

	public int getIconWidth(){
		return size.width;
	}

	public int getIconHeight(){
		return size.height;
	}
}
