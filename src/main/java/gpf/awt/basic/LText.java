/*
 * A text area that paints line numbers into a 24-pixel matte gutter on its left, in one of two
 * color schemes. Each constructor applies the colors, a compound border (gutter plus 6-pixel
 * padding) and tab size 2 for the chosen style. Constructors without a style use the field
 * default, white on black. paint draws the text first, then paintLineNumbers picks the drawing
 * method by style. Changing the style later changes only the number colors, not the colors or
 * border set at construction.
 */
package gpf.awt.basic;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.text.Document;

public class LText extends JTextArea {
	private static final long serialVersionUID = 0;
	public enum Style {BLACK_ON_WHITE, WHITE_ON_BLACK};
	/**
	 * Read by paintLineNumbers on every paint, while the constructors fix colors and border from
	 * its value at construction time.
	 */
	protected Style style = Style.WHITE_ON_BLACK;
	public Style getStyle() {
		return style;
	}
	public void setStyle(Style style) {
		this.style = style;
	}
	
	public LText(Document doc, Style style) {
		super(doc);
		this.style = style;
		// The matte border's 24-pixel left edge is the gutter the numbers are drawn in, and the
		// empty border pads the text away from it.
		switch(style) {
		case WHITE_ON_BLACK:
			setForeground(Color.lightGray);
			setBackground(Color.black);
			setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createMatteBorder(0, 24, 0, 0, Color.darkGray),
					BorderFactory.createEmptyBorder(6, 6, 6, 6)));
			break;
		case BLACK_ON_WHITE:
			setForeground(Color.black);
			setBackground(Color.lightGray);
			setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createMatteBorder(0, 24, 0, 0, Color.white),
					BorderFactory.createEmptyBorder(6, 6, 6, 6)));
			break;
		}
		setTabSize(2);
	}
	public LText(Document doc) {
		super(doc);
		// Switches on the default style, since field initializers have run by the time this body
		// executes.
		switch(style) {
		case WHITE_ON_BLACK:
			setForeground(Color.lightGray);
			setBackground(Color.black);
			setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createMatteBorder(0, 24, 0, 0, Color.darkGray),
					BorderFactory.createEmptyBorder(6, 6, 6, 6)));
			break;
		case BLACK_ON_WHITE:
			setForeground(Color.black);
			setBackground(Color.lightGray);
			setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createMatteBorder(0, 24, 0, 0, Color.white),
					BorderFactory.createEmptyBorder(6, 6, 6, 6)));
			break;
		}
		setTabSize(2);
	}
	public LText(String text, Style style) {
		super(text);
		this.style = style;
		switch(style) {
		case WHITE_ON_BLACK:
			setForeground(Color.lightGray);
			setBackground(Color.black);
			setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(0, 24, 0, 0, Color.darkGray),
				BorderFactory.createEmptyBorder(6, 6, 6, 6)));
			break;
		case BLACK_ON_WHITE:
			setForeground(Color.black);
			setBackground(Color.lightGray);
			setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(0, 24, 0, 0, Color.white),
				BorderFactory.createEmptyBorder(6, 6, 6, 6)));

			break;
		}
		setTabSize(2);
	}
	
	public LText(String text) {
		super(text);
		switch(style) {
		case WHITE_ON_BLACK:
			setForeground(Color.lightGray);
			setBackground(Color.black);
			setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createMatteBorder(0, 24, 0, 0, Color.darkGray),
					BorderFactory.createEmptyBorder(6, 6, 6, 6)));
			break;
		case BLACK_ON_WHITE:
			setForeground(Color.black);
			setBackground(Color.lightGray);
			setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createMatteBorder(0, 24, 0, 0, Color.white),
					BorderFactory.createEmptyBorder(6, 6, 6, 6)));
			break;
		}
		setTabSize(2);
	}
	
	public LText() {
		super();
		switch(style) {
		case WHITE_ON_BLACK:
			setForeground(Color.lightGray);
			setBackground(Color.black);
			setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createMatteBorder(0, 24, 0, 0, Color.darkGray),
					BorderFactory.createEmptyBorder(6, 6, 6, 6)));
			break;
		case BLACK_ON_WHITE:
			setForeground(Color.black);
			setBackground(Color.lightGray);
			setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createMatteBorder(0, 24, 0, 0, Color.white),
					BorderFactory.createEmptyBorder(6, 6, 6, 6)));
			break;
		}
		setTabSize(2);
	}
	
	/**
	 * Numbers are drawn after super.paint so they land on top of the gutter the border has already
	 * painted.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		paintLineNumbers(g);
	}
	
	public void paintLineNumbers(Graphics g) {
		switch(style) {
		case WHITE_ON_BLACK:
			paintLineNumbersWhiteOnBlack(g);
			break;
		case BLACK_ON_WHITE:
			paintLineNumbersBlackOnWhite(g);
			break;
		}
	}
	
	public void paintLineNumbersWhiteOnBlack(Graphics g) {
		int y = getInsets().top - 2;
		int rowh = this.getRowHeight();
		g.setColor(Color.black);
		for (int i = 0; i < this.getLineCount(); i++) {
			y += rowh;
			String n = Integer.toString(i + 1);
			// Numbers ending in 0 are drawn cyan and those ending in 5 gray, then the color goes
			// back to black. Both cases can never hold at once, so each reset restores the base
			// color: 10 is cyan, 15 is gray, 11 is black.
			boolean base10 = n.endsWith("0");
			boolean base5 = n.endsWith("5");
			if (base10) {
				g.setColor(Color.cyan);
			}
			if (base5) {
				g.setColor(Color.gray);
			}
			g.drawString(n, 2, y);
			if (base10) {
				g.setColor(Color.black);
			}
			if (base5) {
				g.setColor(Color.black);
			}
		}
	}
	
	/**
	 * Same placement as the white-on-black variant, but in light gray, with black for numbers
	 * ending in 0 and gray for those ending in 5.
	 */
	public void paintLineNumbersBlackOnWhite(Graphics g) {
		int y = getInsets().top - 2;
		int rowh = this.getRowHeight();
		g.setColor(Color.lightGray);
		for (int i = 0; i < this.getLineCount(); i++) {
			y += rowh;
			String n = Integer.toString(i + 1);
			boolean base10 = n.endsWith("0");
			boolean base5 = n.endsWith("5");
			if (base10) {
				g.setColor(Color.black);
			}
			if (base5) {
				g.setColor(Color.gray);
			}
			g.drawString(n, 2, y);
			if (base10) {
				g.setColor(Color.lightGray);
			}
			if (base5) {
				g.setColor(Color.lightGray);
			}
		}
	}
}
