/*
 * Represents a paragraph, laid out like any other element, and adds a maximum size that keeps the
 * preferred height but allows unlimited width.
 */
package gpf.print.std.html;

import gpx.html.htom.P;

import java.awt.Dimension;

public class PP extends PHTMLElement<P> {
	public PP(P src) {
		super(src);
	}
	public Dimension getMaximumSize() {
		// The inherited preferred size is computed at the current width, so its height reflects
		// wrapping at that width.
		Dimension d = super.getPreferredSize();
		d.width = Integer.MAX_VALUE;
		return d;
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
		int depth = Thread.currentThread().getStackTrace().length - 1;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < depth; i++)
			sb.append(' ');
		sb.append(m);
		System.out.println(sb);
	}
}
