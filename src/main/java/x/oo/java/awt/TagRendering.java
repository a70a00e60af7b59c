/*
 * Maps a construct's access tag to colours for drawing: a main colour, a fill colour and a line
 * colour. Each method reads the tag once through Tags and compares it with public, protected and
 * private. A missing tag counts as package access, and any other value falls back to gray.
 */
package x.oo.java.awt;

import gpf.data.Tags;

import java.awt.Color;

import x.oo.java.Construct;

public class TagRendering
{
public static Color getAccessColor(Construct c) {
  String accessTag = Tags.getTagValue(c,"access");
  if (accessTag == null)
    return ColourPalette.packageAccessColour;
  if(accessTag.equals("public"))
	  return ColourPalette.publicAccessColour;
  if(accessTag.equals("protected"))
	  return ColourPalette.protectedAccessColour;
  if(accessTag.equals("private"))
	  return ColourPalette.privateAccessColour;
  return Color.gray;
}

public static Color getAccessFillColor(Construct c) {
  String accessTag = Tags.getTagValue(c,"access");
  if (accessTag == null)
    return ColourPalette.packageAccessColour;
  // Public gives null here rather than a palette colour, unlike the main and line colour methods.
  if(accessTag.equals("public"))
	  return null;
  if(accessTag.equals("protected"))
	  return ColourPalette.protectedAccessColour;
  if(accessTag.equals("private"))
	  return ColourPalette.privateAccessColour;
  return Color.gray;
}

public static Color getAccessLineColor(Construct c) {
  String accessTag = Tags.getTagValue(c,"access");
  // Line colours are darker() shades of the palette colours, except for public, which uses light
  // gray.
  if (accessTag == null)
    return ColourPalette.packageAccessColour.darker();
  if(accessTag.equals("public"))
	  return Color.lightGray;
  if(accessTag.equals("protected"))
	  return ColourPalette.protectedAccessColour.darker();
  if(accessTag.equals("private"))
	  return ColourPalette.privateAccessColour.darker();
  return Color.gray;
}

}
