/*
 * Each constant bundles a font, a foreground colour and a background colour, and apply copies all
 * three onto a Swing component. InternalMapper turns a string into a constant through valueOf, so
 * a string can select a rendering.
 */
package x;

import gpf.awt.CSSColours;
import gpf.awt.Fonts;

import gpi.io.Mapper;
import gpi.io.Modifier;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;

/**
* Predefined types how to render attributes
**/
public enum AttributeRendering
  implements Modifier<JComponent>
{
  ANNOTATION  ( Fonts.dialog, CSSColours.aliceBlue, CSSColours.indigo ),
  CODE        ( Fonts.code, CSSColours.whiteSmoke, CSSColours.black),
  COMMAND_LINE( Fonts.code, CSSColours.lightGrey, CSSColours.black),
  DOC         ( Fonts.dialog, CSSColours.dimGray, CSSColours.lightYellow ),
  PATH        ( Fonts.dialog, CSSColours.black, CSSColours.white ),
  RELATIVE_PATH( Fonts.dialog, CSSColours.black, CSSColours.gainsboro );

  /**
  * Create a map from a string to its corresponding AttributeRendering
  **/
  public static class InternalMapper implements Mapper<Modifier<JComponent>, String>
  {
    public Modifier<JComponent> map( String code )
    {
      // Matching is exact and case-sensitive, so only the constant names such as "CODE" resolve.
      // Any other string makes valueOf throw IllegalArgumentException, and null throws
      // NullPointerException.
      return valueOf( code );
    }
  }

  public static final InternalMapper mapper = new InternalMapper();
  
  protected Color foreground;
  public Color getForeground() { return foreground; }

  protected Font font;
  public Font getFont() { return font; }
  
  protected Color background;
  public Color getBackground() { return background; }
    
  /**
   * Arguments come in the order font, foreground, background; DOC, for example, paints dimGray
   * text on a lightYellow background.
   */
  AttributeRendering( Font font, Color foreground, Color background )
  {
    this.font = font;
    this.foreground = foreground;
    this.background = background;
  }
  
  /**
   * All three properties are overwritten each time, whatever the component held before.
   */
  public void apply( JComponent component )
  {
    component.setForeground(foreground);
    component.setBackground( background );
    component.setFont( font );
  }
}
