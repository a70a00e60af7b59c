/*
 * Holds one colour per access level as public static fields that are not final, so any code may
 * read or reassign them.
 */
package x.oo.java.awt;

import gpf.awt.CSSColours;

import java.awt.Color;

public class ColourPalette {

	public static Color packageAccessColour = CSSColours.lightGreen;
	public static Color protectedAccessColour = CSSColours.gold;
	public static Color publicAccessColour = CSSColours.lightSkyBlue;
	public static Color privateAccessColour = CSSColours.orangeRed;
	
}
