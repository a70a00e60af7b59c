/*
 * Paints a border by clearing its area with a background colour, then filling and outlining a
 * rounded rectangle set in from the edges by the outer margin. The inner margin sets the size of
 * the corner arcs. The insets are the sum of both margins on every side, so the component's
 * content starts inside the rounded shape. The colours can be changed through setters, but the
 * margins are fixed at construction.
 */
package gpf.awt.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public class RoundedBorder extends AbstractBorder{
  protected Color background;
  protected Color fill;
  protected Insets insets;
  protected Color line;
  protected int innerMargin;
  protected int outerMargin;
  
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
  
  
  public int getInnerMargin() {
	return innerMargin;
}

public int getOuterMargin() {
	return outerMargin;
}

/**
   * Uses the sum of both margins as insets on every side.
   */
  public RoundedBorder(int outerMargin,int innerMargin,Color background,Color line,Color fill) {
    this.outerMargin = outerMargin;
	this.innerMargin = innerMargin;
	this.background = background;
    this.fill = fill;
    this.line = line;
    // For example, outerMargin 4 and innerMargin 6 give insets of 10 on every side.
    int margin = innerMargin + outerMargin;
    this.insets = new Insets(margin, margin, margin, margin);
  }

  
  @Override
  public Insets getBorderInsets(Component c) {
    return(insets);
  }
  
  @Override
  public void paintBorder(Component c, Graphics g,
                          int x, int y,
                          int w, int h) {
	  int x1 = x+outerMargin;
	  int y1 = y+outerMargin;
	  // The shape is set in by outerMargin on both sides, so the margin is doubled by the shift.
	  // With w = 100 and outerMargin 4, this gives x1 = x+4 and w1 = 92.
	  int w1 = w - (outerMargin << 1);
	  int h1 = h - (outerMargin << 1);
      g.setColor(background);
      g.fillRect(x,y,w,h);
      g.setColor(fill);
      // innerMargin serves as both the arc width and the arc height of the corners.
      g.fillRoundRect(x1,y1,w1,h1,innerMargin,innerMargin);
      g.setColor(line);
      g.drawRoundRect(x1,y1,w1,h1,innerMargin,innerMargin);
  }
}
