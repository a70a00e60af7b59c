/*
 * Each constant bundles a font, two colours and an optional border, and apply copies them onto a
 * component. The mapper uppercases its input, so type names from AttributeType such as
 * "relative_path" resolve to RELATIVE_PATH.
 */
package x.awt;

import gpf.awt.CSSColours;
import gpf.awt.Fonts;
import gpf.awt.border.SimpleRaisedBevelBorder;

import gpi.io.Mapper;
import gpi.io.Modifier;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

/**
* Predefined types how to render attributes
**/
public enum AttributeRendering
  implements Modifier<JComponent>
{
  ANNOTATION  ( Fonts.miniDialog, CSSColours.indigo, CSSColours.whiteSmoke ),
  CODE        ( Fonts.code, CSSColours.black, CSSColours.whiteSmoke),
  /**
   * Colour components are floats in 0 to 1: pale blue-grey text (0.6, 0.6, 0.8) on a near-white
   * blue (0.9, 0.9, 1.0).
   */
  COMMAND_LINE( Fonts.smallCode, new Color( 0.6f, 0.6f, 0.8f ), new Color( 0.9f, 0.9f, 1.0f) ),
  DOC         ( Fonts.smallDialog, CSSColours.dimGray, CSSColours.lightYellow ),
  /**
   * The compound border puts a 2-pixel empty margin outside a raised bevel.
   */
  PATH        ( Fonts.dialog, CSSColours.black, CSSColours.whiteSmoke,
    BorderFactory.createCompoundBorder(
      BorderFactory.createEmptyBorder( 2, 2, 2, 2 ), SimpleRaisedBevelBorder.raisedBorder
      )
    ),
  RELATIVE_PATH( Fonts.dialog, CSSColours.black, CSSColours.whiteSmoke,
    BorderFactory.createCompoundBorder(
      BorderFactory.createEmptyBorder( 2, 2, 2, 2 ), SimpleRaisedBevelBorder.raisedBorder
      )
    );

  /**
  * Create a map from a string to its corresponding AttributeRendering
  **/
  public static class InternalMapper implements Mapper<Modifier<JComponent>, String>
  {
    /**
     * For example, "command_line" becomes COMMAND_LINE, and "code" (AttributeType's result for
     * unknown names) becomes CODE. A null code throws NullPointerException at toUpperCase.
     */
    public Modifier<JComponent> map( String code )
    {
      // type names are matched case-insensitively against the
      // uppercase enum constant names
      return valueOf( code.toUpperCase() );
    }
  }

  public static final InternalMapper mapper = new InternalMapper();
  
  protected Color foreground;
  public Color getForeground() { return foreground; }

  protected Font font;
  public Font getFont() { return font; }
  
  protected Color background;
  public Color getBackground() { return background; }
  
  protected Border border;
  public Border getBorder() { return border; }

  /**
   * Renderings built with this constructor have no border.
   */
  AttributeRendering( Font font, Color foreground, Color background )
  {
    this.font = font;
    this.foreground = foreground;
    this.background = background;
    this.border = null;
  }
  
  AttributeRendering( Font font, Color foreground, Color background, Border border )
  {
    this.font = font;
    this.foreground = foreground;
    this.background = background;
    this.border = border;
  }
  
  public void apply( JComponent component )
  {
    component.setForeground(foreground);
    component.setBackground( background );
    component.setFont( font );
    // Setting a null border removes any border already on the component, so a borderless rendering
    // also clears a previous PATH bevel.
    component.setBorder( border );
  }
}
