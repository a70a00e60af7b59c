package gpf.awt;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

/**
 * Shared Font constants in the Courier and Dialog families, from 5 to 12 points, plus a helper
 * that measures a string.
 */
public class Fonts {
	/* CODE */ 
	public static final Font microCode = new Font("Courier", Font.PLAIN, 7);
	
	public static final Font miniCode = new Font("Courier", Font.PLAIN, 9);
	
	public static final Font smallCode = new Font("Courier", Font.PLAIN, 11);
	
	public static final Font smallItalic = new Font("Courier", Font.ITALIC, 11);
	
	public static final Font code = new Font("Courier", Font.PLAIN, 12);
	


	/* DIALOG */
	public static final Font nanoDialog = new Font("Dialog", Font.PLAIN, 5);
	
	public static final Font microDialog = new Font("Dialog", Font.PLAIN, 8);
	
	public static final Font miniDialog = new Font("Dialog", Font.PLAIN, 9);	
	
	public static final Font smallDialog = new Font("Dialog", Font.PLAIN, 11);	

	public static final Font dialog = new Font("Dialog", Font.PLAIN, 12);
	
	public static final Font dialogItalic = new Font("Dialog", Font.ITALIC, 12);
	
	public static final Font boldDialog = new Font("Dialog", Font.BOLD, 12);

	/**
	 * miniText and smallText are both plain 9-point Dialog, the same as miniDialog.
	 */
	public static final Font microText = new Font("Dialog", Font.PLAIN, 7);

	public static final Font miniText = new Font("Dialog", Font.PLAIN, 9);

	public static final Font smallText = new Font("Dialog", Font.PLAIN, 9);
	
	/**
	 * Gets the bounds of a string using the font metrics of the given <code>Graphics</code>.
	 * 
	 * @param arg
	 * @param graphics
	 * @return
	 */
	public static Rectangle2D getBounds(String arg, Graphics graphics) {
		// The bounds use the font currently set on the Graphics, not any of these constants, so
		// set the font on the Graphics before measuring.
		return(graphics.getFontMetrics().getStringBounds(arg, graphics));		
	}
}
