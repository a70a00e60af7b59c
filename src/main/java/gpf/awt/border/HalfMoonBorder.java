/*
 * Paints a border by clearing its whole rectangle with the background colour, then filling and
 * outlining an oval that is twice the border's height, so the oval's upper half lies inside the
 * rectangle. The insets come from the top and side margins, with no bottom inset, and are fixed at
 * construction. The colours can be changed through setters and take effect on the next paint.
 */
package gpf.awt.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public class HalfMoonBorder extends AbstractBorder{
  protected Color background;
  protected Color fill;
  protected Insets insets;
  protected Color line;
  protected int topMargin;
  protected int sideMargin;
  
  public Color getBackground() {
    return background;
  }

  public void setBackground(Color background) {
    this.background = background;
  }

  public Color getFill() {
    return fill;
  }

  public void setFill(Color fill) {
    this.fill = fill;
  }

  public Color getLine() {
    return line;
  }

  public void setLine(Color line) {
    this.line = line;
  }
  
  
  public int getTopMargin() {
	return topMargin;
}

public int getSideMargin() {
	return sideMargin;
}

/**
   * Uses the margins as insets; the bottom inset is zero.
   */
  public HalfMoonBorder(int topMargin,int sideMargin,Color background,Color line,Color fill) {
    this.topMargin = topMargin;
	this.sideMargin = sideMargin;
	this.background = background;
    this.fill = fill;
    this.line = line;
    // Built once and returned as this same object by getBorderInsets, so every caller shares it.
    // The margins have no setters, so the insets never change.
    this.insets = new Insets(topMargin, sideMargin, 0, sideMargin);
  }

  
  @Override
  public Insets getBorderInsets(Component c) {
    return(insets);
  }
  
  @Override
  public void paintBorder(Component c, Graphics g,
                          int x, int y,
                          int w, int h) {
      // Filling the whole rectangle first gives the corners outside the oval the background
      // colour.
      g.setColor(background);
      g.fillRect(x,y,w,h);
      g.setColor(fill);
      // The oval's height is h*2, so its widest point sits on the bottom edge. For example, with y
      // = 0 and h = 20 the oval spans 0 to 40 and is widest at 20.
      g.fillOval(x,y,w,h*2);
      g.setColor(line);
      g.drawOval(x,y,w,h*2);
  }
}
