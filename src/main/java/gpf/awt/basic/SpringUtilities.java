package gpf.awt.basic;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.Spring;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

/**
 * Grid layouts made of SpringLayout constraints: each column as wide as its widest cell, each row
 * as tall as its tallest cell.
 */
public class SpringUtilities {

  /** Font of the labels that makeForm creates; null keeps the look and feel's font. */
  protected static Font labelFont = null;

  public static void setLabelFont(Font font) {
    labelFont = font;
  }

  /**
   * One row per label, the label right-aligned before its component, 6 pixels around and between
   * cells. The container's layout is replaced by a SpringLayout.
   */
  public static void makeForm(String[] labels, JComponent[] components, Container parent) {
    makeForm(labels, components, parent, 6, 6, 6, 6);
  }

  /**
   * As makeForm(labels, components, parent), with the grid placed at (x, y) and cells xPad and
   * yPad apart.
   */
  public static void makeForm(String[] labels, JComponent[] components, Container parent, int x, int y, int xPad, int yPad) {
    parent.setLayout(new SpringLayout());
    for (int i = 0; i < labels.length; i++) {
      JLabel label = new JLabel(labels[i], SwingConstants.TRAILING);
      if (labelFont != null) label.setFont(labelFont);
      label.setLabelFor(components[i]);
      parent.add(label);
      parent.add(components[i]);
    }
    makeCompactGrid(parent, labels.length, 2, x, y, xPad, yPad);
  }

  /**
   * Lays the first rows × cols components of parent, which must have a SpringLayout, row by row
   * into a grid starting at (x, y), with xPad between columns and yPad between rows. The parent's
   * preferred size then fits the grid plus one pad to the right and below.
   */
  public static void makeCompactGrid(Container parent, int rows, int cols, int x, int y, int xPad, int yPad) {
    SpringLayout layout = (SpringLayout) parent.getLayout();

    Spring[] widths = new Spring[cols];
    Spring[] heights = new Spring[rows];
    Arrays.fill(widths, Spring.constant(0));
    Arrays.fill(heights, Spring.constant(0));
    for (int r = 0; r < rows; r++) {
      for (int c = 0; c < cols; c++) {
        SpringLayout.Constraints cell = layout.getConstraints(cell(parent, cols, r, c));
        widths[c] = Spring.max(widths[c], cell.getWidth());
        heights[r] = Spring.max(heights[r], cell.getHeight());
      }
    }

    Spring top = Spring.constant(y);
    for (int r = 0; r < rows; r++) {
      Spring left = Spring.constant(x);
      for (int c = 0; c < cols; c++) {
        SpringLayout.Constraints cell = layout.getConstraints(cell(parent, cols, r, c));
        cell.setX(left);
        cell.setY(top);
        cell.setWidth(widths[c]);
        cell.setHeight(heights[r]);
        left = Spring.sum(left, Spring.sum(widths[c], Spring.constant(xPad)));
      }
      top = Spring.sum(top, Spring.sum(heights[r], Spring.constant(yPad)));
    }

    Spring right = Spring.constant(x);
    for (int c = 0; c < cols; c++) right = Spring.sum(right, Spring.sum(widths[c], Spring.constant(xPad)));
    SpringLayout.Constraints bounds = layout.getConstraints(parent);
    bounds.setConstraint(SpringLayout.EAST, right);
    bounds.setConstraint(SpringLayout.SOUTH, top);
  }

  protected static Component cell(Container parent, int cols, int row, int col) {
    return parent.getComponent(row * cols + col);
  }
}
