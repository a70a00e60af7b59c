/*
 * A text area that holds an XML syntax validity flag and an error message set from outside, and
 * can draw a small status mark for them.
 */
package gpf.awt.basic;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JTextArea;

public class JXMLText extends JTextArea {
	
	public boolean isValidXMLSyntax = true;
	public boolean isXMLEditor = false;
	public String message = null;

	public JXMLText() {
		super();
	}

	/**
	 * Stores the result, shows the message as the tooltip (a null message removes it), and
	 * repaints so the mark follows the new state.
	 */
	public void validateXMLSyntax(boolean isValid, String errorMessage) {
		isValidXMLSyntax = isValid;
		message = errorMessage;
		setToolTipText(message);
		repaint();
	}

	public void setEditXML(boolean editXML) {
		isXMLEditor = editXML;
	}

	/**
	 * Draws a 6-pixel mark 12 pixels in from the right edge w: a green dot when the syntax is
	 * valid, otherwise a red cross plus the message at (4,16).
	 */
	public void paintExtras(int w, int x, Graphics g) {
		int xMark = w - 12;
		int yMark = 6;
		if (isValidXMLSyntax) {
			g.setColor(Color.green);
			g.fillOval(xMark, yMark, 6, 6);
		} else {
			g.setColor(Color.red);
			g.drawLine(xMark, yMark, xMark + 6, yMark + 6);
			g.drawLine(xMark, yMark + 6, xMark + 6, yMark);
			if(message != null) {
				g.drawString(message,4,16);
			}
		}
	}
}
