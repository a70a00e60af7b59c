package gpf.util;

import gpf.pattern.TreeMethods;

import java.awt.Component;

import javax.swing.event.TreeModelEvent;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Text;

/**
 * String formatting helpers for debug output.
 */
public
class Format
{
////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Element to String.
	 * <br>Outputs &lt;element-name&gt;
	 */
	public static
	String toString(Element e) { return "<" + e.getName() + ">";}

	/**
	 * Attribute to String.
	 * <br>Outputs (DOM4J) toString
	 */
	public static
	String toString(Attribute a) { return a.toString();}	

	/**
	 * Document to String.
	 * <br>Outputs name
	 */
	public
	static String toString(Document d) { return "xml-doc:" + d.getName();}

	/**
	 * Text to String.
	 * <br>Outputs {Text}
	 */
	public
	static String toString(Text t) { return "{" + t.getText() + "}";}

	/**
	 * Component to String.
	 * <br>Outputs className
	 */
	public static
	String toString(Component c) { return c.getClass().getName();}

	/**
	 * Object to String.
	 * <br>Uses all possible distinctions to dispatch, fails gracefully
	 */
	public static
	String toString(Object o)
	{	if (o == null) return "null";
		// Type dispatch is done by trial casts, so order matters. int[] is tried first because it
		// is not an Object[]. Any other object array, such as String[], takes the Object[] branch.
		// Objects matching no cast fall back to their own toString.
		try {
			return toString((int[])o);
		} catch (ClassCastException e) {}
		try {
			return toString((Object[])o);
		} catch (ClassCastException e) {}
		try {
			return toString((Element)o);
		} catch (ClassCastException e) {}
		try {
			return toString((Text)o);
		} catch (ClassCastException e) {}
		try {
			return toString((Attribute)o);
		} catch (ClassCastException e) {}
		try {
			return toString((Document)o);
		} catch (ClassCastException e) {}
		try {
			return toString(TreeMethods.toString((TreeModelEvent)o));
		} catch (ClassCastException e) {}
		return o.toString();
	}
	
	/**
	 * A[] to String
	 */
	public static
	String toString(Object[] o)
	{	StringBuffer b = new StringBuffer("[");
		for (int i = 0; i < o.length; i++) {
			// Elements are formatted recursively, so nested arrays and XML nodes get their
			// specialised forms.
			b.append(toString(o[i]));
			// The separator is skipped after the last element, and an empty array gives "[]".
			if (i < o.length - 1) b.append(", ");
		}
		b.append("]");
		return b.toString();
	}

	/**
	 * Compactly format an Object[] as having general information about the array.
	 * Each [] is displayed as either a "*" if the array element is non-null.
	 * Otherwise, a "." is inserted.
	 */
	public static
	String allocToString(Object[] o)
	{	StringBuffer b = new StringBuffer("[");
		// For {a, null, b} the result is "[*.*]".
		for (int i = 0; i < o.length; i++)
				b.append(o[i] == null ? "." : "*");
		b.append("]");
		return b.toString();
	}

	/**
	 * Int[] to String.
	 * <br>Outputs [e1, e2, ...]
	 */
	public static
	String toString(int[] i)
	{	StringBuffer b = new StringBuffer("[");
		for (int j = 0; j < i.length; j++) {
			b.append(Integer.toString(i[j]));
			// For {1, 2} the result is "[1, 2]".
			if (j < i.length - 1) b.append(", ");
		}
		b.append("]");
		return b.toString();
	}

////////////////////////////////////////////////////////////////////////////////////////////////////

}
