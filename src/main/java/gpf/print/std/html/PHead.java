/*
 * Wraps a head element; the base constructor builds its children and it uses the inherited layout
 * and painting, with the same logging helpers as the base class.
 */
package gpf.print.std.html;

import gpx.html.htom.Head;

public class PHead extends PHTMLElement<Head> {
	public PHead(Head src) {
		super(src);
	}
	private static void print(String m) {
	}
	private static void debug(String m) {
	}
	private static void warn(String m) {
		_ag_out(m);
	}
	// prints the message indented by the current call stack depth
	private static void _ag_out(String m) {
		// The indent grows with call depth.
		int depth = Thread.currentThread().getStackTrace().length - 1;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < depth; i++)
			sb.append(' ');
		sb.append(m);
		System.out.println(sb);
	}
}
