package gpx.util;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Node;

/**
 * Evaluates expressions of the form
 * <tt>for VAR in XPATH return EXPR</tt>,
 * where VAR in EXPR is replaced by the unique path of each selected node.
 * Returns null if the expression does not have this form.
 */
public class ForExpression {

	/**
	 * Example: "for $c in //contact return $c/name" becomes "$c#//contact#$c/name". Each $c is
	 * then replaced by a node's unique path, and the result is evaluated from that node.
	 */
	public static List parse(String expr,Node start){
		 String expr1 = expr.replace("for ", "");
		 if ( expr1.equals(expr) )
			 return null;
		 String   expr2 = expr1.replace(" in ", "#");
		 if ( expr2.equals(expr1) )
			 return null;
		 String expr3 = expr2.replace(" return ", "#");
		 if ( expr3.equals(expr2) )
			 return null;
		// Any "#" in the XPath or the expression changes the number of parts, and the method
		// returns null.
		String[] comps = expr3.split("#");
		if (comps.length!=3)
			return null;
		List nodes = start.selectNodes(comps[1]);
		ArrayList result = new ArrayList();
		for (Object item : nodes){
			Node node = (Node)item;
			String path = node.getUniquePath();
			String expr_i = comps[2].replace(comps[0], path);
			result.add(node.selectObject(expr_i));
		}
		return result;
	}
	
}
