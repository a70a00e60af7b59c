/*
 * Holds static font defaults for printing, set once when the class loads and changeable later
 * through the static setters; every caller shares the same values.
 */
package gpf.print;

import gpf.world.Utilities;

import java.awt.Font;

public class PrintDefaults {
    protected static String fontName="dialog";
    protected static int fontSize;
    protected static int fontStyle;
    
    static{
        // macOS gets a plain 25-point size, every other platform a plain 9-point size; the name
        // stays dialog on both.
        if(Utilities.isMacOS()){
            fontSize=25;
            fontStyle=Font.PLAIN;            
        }else{
            System.out.println("USE PC FONT SIZE:10");
            fontSize=9;
            fontStyle=Font.PLAIN;
        }   
    }

    public static String getFontName() {
        return fontName;
    }

    public static void setFontName(String aFontName) {
        fontName = aFontName;
    }

    public static int getFontSize() {
        return fontSize;
    }

    public static void setFontSize(int aFontSize) {
        fontSize = aFontSize;
    }

    public static int getFontStyle() {
        return fontStyle;
    }

    public static void setFontStyle(int aFontStyle) {
        fontStyle = aFontStyle;
    }
}
