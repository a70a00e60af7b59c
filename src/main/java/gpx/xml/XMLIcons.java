/*
 * Supplies small Swing icons for dom4j tree nodes: a circle for elements, documents and other node
 * types, a square for attributes and a lined box for text, each shaded by whether the node is
 * empty. Loading the class runs initialise, whose constructor fills the static element, text and
 * attribute icons. getShared and get(String) hand out those single instances, and getShared
 * re-points them at a new node on each call. get(Node) and getOwned build a fresh icon per call.
 * Painting asks XMLUtilities.isEmpty and treats a NullPointerException from a null node as a case
 * of its own.
 */
package gpx.xml;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import org.dom4j.Attribute;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.Text;

public class XMLIcons {
  /**
   * These colour fields are non-final, and paintIcon reads them on every paint, so a reassignment
   * shows at the next repaint.
   */
  public static Color ELEMENT_COLOR = new Color(.5F, .5F, .6F);

  public static Color TEXT_COLOR = new Color(.5F, .5F, .5F);

  public static Color ATTRIBUTE_COLOR = new Color(.5F, .6F, .6F);

  /**
   * Each new XMLIcons replaces all three shared icons. Because getShared re-targets them, an icon
   * returned earlier paints whatever node was passed in last.
   */
  public static ElementIcon element;

  public static TextIcon text;

  public static AttributeIcon attribute;

  public static XMLIcons instance;

  static {
    // The colour fields are declared above this block, so they are already set when the icons that
    // paint with them are built.
    initialise();
  }

  /**
   * This is an inner, non-static class, so every instance needs an enclosing XMLIcons, which is
   * why the static code goes through instance.
   */
  public class ElementIcon implements Icon {
    public Element element;

    public void set(Element e) {
      element = e;
    }

    public int getIconHeight() {
      return 5;
    }

    public int getIconWidth() {
      return 5;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
      try {
        // A non-empty element is filled and an empty one gets the outline only. A null element
        // makes isEmpty throw, so a null element is filled too.
        if (!XMLUtilities.isEmpty(element)) {
          // fill oval with type color
          g.setColor(ELEMENT_COLOR);
          g.fillOval(x, y, 4, 4);
        }
      } catch (NullPointerException npe) {
        g.setColor(ELEMENT_COLOR);
        g.fillOval(x, y, 4, 4);
      }
      // draw outline
      g.setColor(Color.black);
      // A 4x4 oval outline spans 5 pixels each way, which matches the reported 5x5 size.
      g.drawOval(x, y, 4, 4);
    }
  }

  public class AttributeIcon implements Icon {
    public Attribute attribute;

    public void set(Attribute a) {
      attribute = a;
    }

    public int getIconHeight() {
      return 5;
    }

    public int getIconWidth() {
      return 5;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
      // set color of attribute icon
      g.setColor(ATTRIBUTE_COLOR);
      // A null attribute makes isEmpty throw, so it is drawn like an empty one, as an outline
      // only. A 4x4 fill covers 4 pixels, while a 4x4 outline covers 5.
      try {
        if (!XMLUtilities.isEmpty(attribute))
          // if attribute not empty draw filled rectangle
          g.fillRect(x, y, 4, 4);
        else
          // if empty draw outline only
          g.drawRect(x, y, 4, 4);
      } catch (NullPointerException npe) {
        g.drawRect(x, y, 4, 4);
      }
    }
  }

  public class TextIcon implements Icon {
    public Text text;

    public void set(Text t) {
      text = t;
    }

    public int getIconHeight() {
      return 9;
    }

    public int getIconWidth() {
      return 9;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
      // set color of text icon
      g.setColor(TEXT_COLOR);
      // The box is 7 by 9 pixels, with three short lines at rows 2, 4 and 6 running from x+2 to
      // x+4. The lines appear for non-blank or null text, but not for whitespace-only text.
      int xs[] = { 2, 4 };
      int ys[] = { 2, 4, 6 };
      // draw surrounding rectangle
      g.drawRect(x, y, 6, 8);
      try {
        if (!XMLUtilities.isEmpty(text))
          // if text non-empty draw lines
          for (int j = 0; j < ys.length; j++)
            g.drawLine(x + xs[0], y + ys[j], x + xs[1], y + ys[j]);
      } catch (NullPointerException npe) {
        // if text non-existent draw lines
        for (int j = 0; j < ys.length; j++)
          g.drawLine(x + xs[0], y + ys[j], x + xs[1], y + ys[j]);
      }
    }
  }

  public XMLIcons() {
    element = new ElementIcon();
    text = new TextIcon();
    attribute = new AttributeIcon();
  }

  public static void initialise() {
    instance = new XMLIcons();
  }

  /**
   * A document node, or any type not listed, sets the element icon to null, so it paints as a
   * filled circle.
   */
  public static Icon getShared(Node n) {
    // cycle through the node types and return
    // shared icons based upon the node type
    switch (n.getNodeType()) {
    case Node.DOCUMENT_NODE:
      element.set((Element) null);
      return element;
    case Node.ELEMENT_NODE:
      element.set((Element) n);
      return element;
    case Node.TEXT_NODE:
      text.set((Text) n);
      return text;
    case Node.ATTRIBUTE_NODE:
      attribute.set((Attribute) n);
      return attribute;
    default:
      element.set((Element) null);
      return element;
    }
  }

  public static Icon get(Node n) {
    return instance.getOwned(n);
  }

  /**
   * This uses the same mapping as getShared but builds a new icon on each call, so the result
   * keeps its node after later calls.
   */
  public Icon getOwned(Node n) {
    // cycle through the node types and return
    // icons based upon the node type
    Icon icon = null;
    switch (n.getNodeType()) {
    case Node.DOCUMENT_NODE:
      icon = new ElementIcon();
      ((ElementIcon) icon).set(null);
      break;
    case Node.ELEMENT_NODE:
      icon = new ElementIcon();
      ((ElementIcon) icon).set((Element) n);
      break;
    case Node.TEXT_NODE:
      icon = new TextIcon();
      ((TextIcon) icon).set((Text) n);
      break;
    case Node.ATTRIBUTE_NODE:
      icon = new AttributeIcon();
      ((AttributeIcon) icon).set((Attribute) n);
      break;
    default:
      icon = new ElementIcon();
      ((ElementIcon) icon).set(null);
    }
    return icon;
  }

  public static Icon get(String nodeType) {
    // get icon based upon its node type
    // given its name,
    if (nodeType.equals("element"))
      return element;
    if (nodeType.equals("attribute"))
      return attribute;
    if (nodeType.equals("text"))
      return text;

    // Names are matched case-sensitively, and a null name throws NullPointerException from equals.
    throw new IllegalArgumentException(nodeType + " is not a valid XML node type");

  }
}
