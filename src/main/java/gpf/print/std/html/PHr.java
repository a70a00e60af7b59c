/*
 * Draws a horizontal rule with a fixed 60-pixel preferred and minimum width, as tall as PText._h.
 * Painting ignores children and the element's own width, drawing a 2-pixel black bar across the
 * root's width.
 */
package gpf.print.std.html;

import gpx.html.htom.Hr;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

public class PHr extends PHTMLElement<Hr> {
	public PHr(Hr src) {
		super(src);
	}
	public Dimension getPreferredSize() {
		return new Dimension(60, PText._h);
	}
	public Dimension getMinimumSize() {
		return new Dimension(60, PText._h);
	}
	public void paint(Graphics2D g) {
		// Halving the height centres the bar vertically; for example, a height of 20 puts it at
		// y=10.
		final int y = getHeight() >> 1;
		final int x = 0;
		// The root's width is used so the rule spans the whole page, not just this element's 60
		// pixels.
		int width = this.root().getWidth();
		g.setColor(Color.black);
		g.fillRect(x, y, width, 2);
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
