/*
 * Holds named colours as shared constants that drawing code can pass wherever a java.awt.Color is
 * wanted. Each one is built once, when the class loads, with the Color(int) constructor, which
 * reads the int as 0xRRGGBB and makes the colour fully opaque.
 */
package gpf.awt;

import java.awt.Color;

/**
 * Colours named as in CSS, with the CSS values.
 */
public class CSSColours {
	/**
	 * The int packs red, green and blue in one byte each, red in the high byte; for example,
	 * 0xF0F8FF gives red 240, green 248 and blue 255.
	 */
	public static final Color aliceBlue = new Color(0xF0F8FF);
	public static final Color black = new Color(0x000000);
	public static final Color blanchedAlmond = new Color(0xFFEBCD);
	public static final Color coral = new Color(0xFF7F50);
	public static final Color cornFlowerBlue = new Color(0x6495ED);
	public static final Color darkBlue = new Color(0x00008B);
	public static final Color darkGoldenRod = new Color(0xB8860B);
	public static final Color darkSeaGreen = new Color(0x8FBC8F);
	public static final Color deepSkyBlue = new Color(0x00BFFF);
	public static final Color dimGray = new Color(0x696969);
	public static final Color dodgerBlue = new Color(0x1E90FF);
	public static final Color gainsboro = new Color(0xDCDCDC);
	public static final Color gold = new Color(0xFFD700);
	public static final Color goldenRod = new Color(0xDAA520);
	public static final Color indigo = new Color(0x4B0082);
	public static final Color ivory = new Color(0xFFFFF0);
	public static final Color lightBlue = new Color(0xADD8E6);
	public static final Color lightGreen = new Color(0x90EE90);
	public static final Color lightGrey = new Color(0xD3D3D3);
	public static final Color lightSkyBlue = new Color(0x87CEFA);
	public static final Color lightSteelBlue = new Color(0xB0C4DE);
	public static final Color lightYellow = new Color(0xFFFFE0);
	/**
	 * Only the green byte is full, so lime is pure RGB green: 0, 255, 0.
	 */
	public static final Color lime = new Color(0x00FF00);
	public static final Color mediumTurquoise = new Color(0x48D1CC);
	public static final Color midnightBlue = new Color(0x191970);
	public static final Color orangeRed = new Color(0xFF4500);
	public static final Color plum = new Color(0xDDA0DD);
	public static final Color royalBlue = new Color(0x4169E1);
	public static final Color steelBlue = new Color(0x4682B4);
	public static final Color tomato = new Color(0xFF6347);
	public static final Color white = new Color(0xFFFFFF);
	public static final Color whiteSmoke = new Color(0xF5F5F5);
	/**
	 * Color(int) ignores any bits above the low 24, so every colour here is opaque.
	 */
	public static final Color yellow = new Color(0xFFFF00);
}
