/*
 * Draws a small pale box whose label is a count taken from the client's data, and reports the box
 * size to Swing. Text appears only when the count is two or more; counts of zero and one give
 * fixed tiny boxes. Size comes from a fixed estimate until the first paint, and after that from
 * font metrics of the last Graphics passed to paintIcon. That Graphics is held in a static field,
 * so after any instance paints once, every instance switches to measured sizes.
 */
package gpx.xmlrt.core.awt;

import gpf.awt.Fonts;
import gpf.awt.icon.AbstractIcon;

import gpx.xmlrt.core.I;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

public class DocletIcon extends AbstractIcon<I> {

  public DocletIcon(I client) {
    super(client);
  }

  public int getCount() {
    return I.docletCount(client.getData());
  }
  
  /**
   * Zero and one both give an empty string, so those counts are shown only by box shape, never by
   * a digit.
   */
  public String getText() {
    int count = getCount();
    if (count < 2) {
      return "";
    }  
    return Integer.toString(count);
  }  
  
  public int getIconWidth() {
    return getBounds().width;
  }

  // last graphics used for painting, used to measure the text
  static protected Graphics cachedGraphics;
  
  
  public Rectangle getBounds() {
    if (cachedGraphics == null) {
      return getBounds1();
    }
    else {
      return getBounds2();
    }  
  }
  
  // estimated bounds, used before any painting happened
  public Rectangle getBounds1() {
    // Assumes about seven pixels per character; for a count of 25 the width is 2*7+1 = 15.
    int tl = getText().length();
    int count = getCount();
    
    int w = 0;
    int h = 0;
    
    if (count == 0) {
      w = 6;
    }
    else {
      if (count == 1) {
        w = 6;
      }
      else {
        w = tl*7 + 1;
      }
    }
    
    if (count == 0) {
      h = 6;
    }
    
    else {
      if (count == 1) {
        h = 4;
      }
      else {
        h = 12;
      }
    }
    
    // Adds three pixels of height for the strip drawn at the top when the client has text; for a
    // count of 5 that gives 12+3 = 15.
    if (client.hasText()) {
      h += 3;
    }  
    
    return new Rectangle(0,0,w,h);
  }
    
  
  // bounds measured with the cached graphics
  public Rectangle getBounds2() {
    String text = getText();
    int tl = text.length();
    int count = getCount();
    Rectangle2D r1 = Fonts.getBounds(text,cachedGraphics);
    
    int w = 0;
    int h = 0;
    
    if (count == 0) {
      w = 6;
    }
    else {
      if (count == 1) {
        w = 6;
      }
      else {
        // Four pixels of padding around the measured text.
        w = (int) r1.getWidth() + 4 ;
      }
    }
    
    if (count == 0) {
      h = 6;
    }
    
    else {
      if (count == 1) {
        h = 4;
      }
      else {
        h = (int) r1.getHeight() + 4;
      }
    }
    
    if (client.hasText()) {
      h += 3;
    }  
    
    return new Rectangle(0,0,w,h);
  }
    
  
  public int getIconHeight() {
    return getBounds().height;
  }

  static final protected Color defaultColor = new Color(1.0F,.95f,.8F);
  
  public void paintIcon(Component c, Graphics g, int x, int y) {
    // Stores this Graphics so later size queries measure with it.
    cachedGraphics = g;
    Graphics2D g2 = (Graphics2D) g;
    Font previous2 = g2.getFont();
    g.setFont(Fonts.microDialog);
    g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        
    Color color = defaultColor;
    g.setColor(color);
    // The extra pixel shifts the whole box down by one; it is undone by the matching translate at
    // the end.
    g.translate(x,y+1);
    
    // text;
    String text = getText();
    boolean hasText = client.hasText();
    Rectangle r = getBounds();
    int w = r.width;
    int h = r.height;
    
    // text position
    Rectangle2D r2 = Fonts.getBounds(text,g);
    // Centres the text across the box; the baseline sits three pixels above the bottom edge, or
    // one pixel above it when the strip is drawn.
    int xt = (int) ((w-r2.getWidth())/2.0);
    int yt = h - 3;
    if (hasText) {
      yt += 2;
    }
    
    Color bcolor = color.darker();
    g.fillRect(0,0,w,h);
    g.setColor(bcolor);
    g.drawRect(0,0,w,h);
    if (hasText) {
      g.drawLine(0,2,w,2); 
    }
    g.drawString(getText(),xt,yt);
    
    g.translate(-x,-(y+1));
    g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    g2.setFont(previous2);
  }
  
}
