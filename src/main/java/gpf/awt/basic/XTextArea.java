package gpf.awt.basic;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * XTextArea enhances JTextArea with line number computation capacity
 * 
 */
public class XTextArea extends JTextArea {

  // Display line number
  public boolean paintLN = false;

  // Border to display line number
  public static Border clearBorderLN;
  public static Border darkBorderLN;

  // Default border
  public static Border defaultBorder;

  // Scheme
  public enum Scheme {
    CLEAR, INVERT
  }

  // Current scheme
  public Scheme scheme = Scheme.CLEAR;

  static {
    // Runs at class load, so the borders exist before any constructor calls applyScheme.
    initialise();
  }

  /**
   * Constructor
   */
  public XTextArea() {
    // Set default tabulation to 2
    setTabSize(2);
    // With the field defaults (CLEAR, paintLN false), a new area is black on white with the plain
    // 6-pixel border.
    applyScheme();
  }

  /**
   * Paint line numbers.
   *
   * @param g the graphic context.
   */
  public void paintLN(Graphics g) {
    // Avec un style de représentation en mode "suite de lignes
    // horizontales", TextArea provoque un artefact d'affichage. Les
    // numéros de lignes ne se mettent pas à jour ou se mettent à jour
    // de façon incomplète : il manque parfois les derniers chiffres. Pour
    // pallier à cela, j'ajoute une légère marge au premier numéro de
    // ligne affiché.
    int y = getInsets().top - 2;
    // Each baseline is advanced by one row height before drawing. With a top inset of 6 and h of
    // 16, baselines fall at 20, 36, 52 and so on.
    int h = getRowHeight();
    // Set the default color and draw all line numbers
    g.setColor(Color.black);
    for (int i = 0; i < getLineCount(); i++) {
      y += h;
      String number = Integer.toString(i + 1);
      // Only the last digit is tested, so at most one colour applies: lines ending in 0 are
      // yellow, lines ending in 5 are gray. Black is restored after each line.
      boolean zero = number.endsWith("0");
      boolean five = number.endsWith("5");
      // Set color
      if (zero) {
        g.setColor(Color.yellow);
      }
      if (five) {
        g.setColor(Color.gray);
      }

      // x = 2 keeps the numbers inside the 24-pixel left matte strip.
      g.drawString(number, 2, y);
      // Set back the default color
      if (zero) {
        g.setColor(Color.black);
      }
      if (five) {
        g.setColor(Color.black);
      }
    }
  }

  /**
   * Paint the component
   *
   * @param g the graphic context.
   */
  public void paint(Graphics g) {
    super.paint(g);
    // Draw line number if requested
    if (paintLN) {
      paintLN(g);
    }
  }

  /**
   * Apply the invert scheme.
   */
  public void applyInvertScheme() {
    this.setForeground(Color.lightGray);
    this.setBackground(Color.black);
    // The border colour follows the scheme field, not which apply method ran.
    setPaintLN(paintLN);
  }

  /**
   * Apply the clear scheme.
   */
  public void applyClearScheme() {
    this.setForeground(Color.black);
    this.setBackground(Color.white);
    setPaintLN(paintLN);
  }

  /**
   * Initialise statics
   */
  public static void initialise() {
    // With numbers shown, the 24-pixel matte plus the 6-pixel empty border give the text a left
    // inset of 30.
    defaultBorder = BorderFactory.createEmptyBorder(6, 6, 6, 6);
    clearBorderLN = BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 24, 0, 0, Color.lightGray),
            defaultBorder);
    darkBorderLN = BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 24, 0, 0, Color.darkGray),
            defaultBorder);
  }

  /**
   * Set indicator for displaying line numbers.
   *
   * @param b the boolean indicator.
   */
  public void setPaintLN(boolean b) {
    // Record the indicator and adjust the border; numbers are drawn when the paintLN field is set.
    paintLN = b;
    if (!b) {
      this.setBorder(defaultBorder);
      return;
    }
    switch (scheme) {
    case CLEAR:
      this.setBorder(clearBorderLN);
      break;
    case INVERT:
      this.setBorder(darkBorderLN);
      break;
    }
  }

  /**
   * Apply given scheme.
   */
  public void applyScheme() {
    switch (scheme) {
    case CLEAR:
      applyClearScheme();
      break;
    case INVERT:
      applyInvertScheme();
      break;
    }
  }
}
