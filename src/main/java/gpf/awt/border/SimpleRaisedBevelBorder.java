/*
 * Draws a one-pixel raised bevel from the component's own background: the top and left edges use
 * that colour, and the bottom and right edges use a darker shade of it. The insets are one pixel
 * on every side, and raisedBorder is a ready instance shared through a static field.
 */
package gpf.awt.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

public class SimpleRaisedBevelBorder extends AbstractBorder{
  protected static final Insets INSETS = new Insets(1, 1, 1, 1);
  public static final Border raisedBorder = new SimpleRaisedBevelBorder();
  
  @Override
  public Insets getBorderInsets(Component c) {
    return(INSETS);
  }
  
  @Override
  public void paintBorder(Component c, Graphics g,
                          int x, int y,
                          int w, int h) {
      // x2 and y2 are the last pixel column and row inside the rectangle, hence the minus one.
      int x2 = x+w-1;
      int y2 = y+h-1;
      Color background =  c.getBackground();
      g.setColor(background);
      g.drawLine(x,y, x2,y);
      g.drawLine(x,y, x,y2);
      g.setColor(background.darker());
      g.drawLine(x,y2, x2,y2);
      g.drawLine(x2,y, x2,y2);
  }
}
