package gpf.awt;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

public class ScrollingUtilities {

	// pages are numbered 0,1,2,3,... not 1,2,3,...

	// current page is zero-based current vertical scroll position divided by
	// page height
	public static int getCurrentPage(JScrollPane p) {
		int y = p.getViewport().getViewPosition().y;
		int h = p.getViewportBorderBounds().height;
		// Rounds down, so a partly scrolled page counts as the one shown: y 250 with h 100 gives page
		// 2. A zero viewport height throws ArithmeticException.
		int q = y / h;
		if (q > (double) y / h)
			q--;
		return q;
	}

	// page count is total height of view divided by page height
	public static int getPageCount(JScrollPane p) {
		int y = p.getViewport().getView().getHeight();
		int h = p.getViewportBorderBounds().height;
		// Ceiling division: a view 250 high with h 100 gives 3 pages.
		int q = y / h;
		if (q < (double) y / h)
			q++;

		return q;
	}

	public static void setCurrentPage(int v, JScrollPane p) {
		int h = p.getViewportBorderBounds().height;
		// The page number is not clamped; a past-the-end position is left to the viewport.
		Point pt = new Point(0, v * h);
		p.getViewport().setViewPosition(pt);
	}

	public static void scrollRectToVisible(JComponent c, Rectangle rect) {
		c.scrollRectToVisible(rect);
	}

	public static void scrollToEnd(JScrollPane p) {
		// The view must be a JComponent. Its preferred height, not its current height, decides the
		// end.
		Dimension view = ((JComponent)p.getViewport().getView()).getPreferredSize();
		int h = p.getViewport().getHeight();
		int y = Math.max(view.height - h, 0);
		Point pos = new Point(0, y);
		p.getViewport().setViewPosition(pos);
	}

	// because scroll panes may have different view sizes, the current page
	// number is
	// the minimum of the current page numbers
	public static int getCurrentPage(JScrollPane[] panes) {
		// An empty array returns -1.
		int q = -1;
		for (JScrollPane p : panes) {
			int y = getCurrentPage(p);
			if (q == -1)
				q = y;
			else
				q = Math.min(q, y);
		}
		return q;
	}

	// because scroll panes may have different views, a page is counted
	// if it applies to atleast one scroll pane, for this purpose
	public static int getPageCount(JScrollPane[] panes) {
		// An empty array returns 0.
		int n = 0;
		for (JScrollPane p : panes) {
			n = Math.max(n, getPageCount(p));
		}
		return n;
	}

	public static void setCurrentPage(int v, JScrollPane[] panes) {
		for (JScrollPane p : panes) {
			setCurrentPage(v, p);
		}
	}

	public static void scrollToEnd(JScrollPane[] panes) {
		for (JScrollPane p : panes) {
			scrollToEnd(p);
		}
	}

	public static void nextPage(JScrollPane[] panes, boolean rotate) {
		int y = getCurrentPage(panes);
		// With no pages ymax is -1, so a rotating call goes to page 0.
		int ymax = getPageCount(panes) - 1;
		int yy = y + 1;
		debug("current index: " + y);
		debug("max index: " + ymax);
		debug("next index: " + yy);
		if (yy > ymax) {
			if (!rotate) {
				debug("max index reached");
				return;
			} else {
				yy = 0;
				debug("go back to index 0");
			}
		}
		setCurrentPage(yy, panes);
	}

	public static void previousPage(JScrollPane[] panes, boolean rotate) {
		int y = getCurrentPage(panes);
		if (y <= 0) {
			if (!rotate)
				return;
			// Wraps to the last page.
			y = getPageCount(panes) - 1;
		} else y--;
		setCurrentPage(y, panes);
	}

	private static void print(String s) {
	}

	private static void debug(String s) {
		out(s);
	}

	private static void warn(String s) {
		out(s);
	}

	// prints the message indented by the current call stack depth
	private static void out(String s) {

		// The depth includes the frames for getStackTrace and out itself, so even top-level calls
		// are indented.
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();  
		int maxDepth = stack.length-1;  

		StringBuilder sb = new StringBuilder();
		for(int i=0;i<maxDepth;i=i+1){
			sb.append(' ');
		}
		sb.append(s);
		System.out.println(sb);
		
	}

}
