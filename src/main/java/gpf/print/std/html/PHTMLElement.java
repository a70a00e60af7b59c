/*
 * Builds a printable tree from an HTML element tree, lays it out to a width, and paints it onto a
 * Graphics2D. The constructor walks the source's nodes, wrapping text in PText and turning each
 * element into its matching subclass through map, with add linking each child to its parent.
 * Layout groups children into logical rows that breaking elements close, then packs each logical
 * row into physical rows that fit this element's width, placed by an "align" attribute looked up
 * through the ancestors. Layout needs bounds already set with a non-zero width; paint lays out
 * first, then draws this element and its visible children, each in its own coordinates.
 */
package gpf.print.std.html;

import gpf.awt.GraphicsProvider;
import gpf.print.std.GraphicsContent;

import gpx.html.HTMLType;
import gpx.html.htom.Body;
import gpx.html.htom.Br;
import gpx.html.htom.HTML;
import gpx.html.htom.HTMLElement;
import gpx.html.htom.Head;
import gpx.html.htom.Hr;
import gpx.html.htom.Img;
import gpx.html.htom.P;
import gpx.html.htom.Table;
import gpx.html.htom.Title;
import gpx.html.htom.table.TBody;
import gpx.html.htom.table.TD;
import gpx.html.htom.table.THead;
import gpx.html.htom.table.TR;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Text;

/**
 * S is the type of the source element that supplies this node's child nodes and attributes.
 */
public class PHTMLElement<S extends HTMLElement> implements GraphicsContent {
	/**
	 * Horizontal placement of a row narrower than the container; parsed from the upper-cased
	 * "align" attribute.
	 */
	public enum Align {
		CENTER, LEFT, RIGHT;
	}
	/**
	 * Wrap limit used when sizing rows before any width has been set.
	 */
	public static final int MAX_WIDTH = 1024;
	protected GraphicsProvider graphicsProvider;
	protected Graphics graphics;
	protected Rectangle bounds;
	/**
	 * Null until the first child is added.
	 */
	protected List<PHTMLElement> children;
	protected PHTMLElement<?> parent;
	/**
	 * Null when the no-argument constructor is used, in which case attribute lookup starts at the
	 * parent.
	 */
	protected S src;
	public void setGraphicsProvider(GraphicsProvider graphicsProvider) {
		this.graphicsProvider = graphicsProvider;
	}
	public void setParent(PHTMLElement<?> parent) {
		this.parent = parent;
	}
	/**
	 * width used in most recent layout - applied as check to avoid excessive layout
	 * operations
	 */
	protected int layoutWidth = 0;
	/**
	 * Text nodes become PText leaves and every other node is mapped to a subclass; add drops the
	 * null that map returns for an unrecognised type.
	 */
	public PHTMLElement(S src) {
		this.src = src;
		Iterator itr = src.nodeIterator();
		while (itr.hasNext()) {
			Object obj = itr.next();
			if (obj instanceof Text) {
				Text t = (Text) obj;
				this.add(new PText(t.getText()));
			} else
				this.add(map((HTMLElement) obj));
		}
	}
	public PHTMLElement() {
	}
	/**
	 * Null children are ignored; each added child gets this element as its parent.
	 */
	public void add(PHTMLElement pe) {
		if (pe == null)
			return;
		if (children == null)
			children = new ArrayList<PHTMLElement>();
		children.add(pe);
		pe.setParent(this);
	}
	/**
	 * Reruns layout only when the width has changed. For example, a first call at width 500 lays
	 * out, a second call at 500 returns at once, and a call after the width becomes 400 lays out
	 * again; a zero width, including unset bounds, keeps the old layout.
	 */
	public void layout() {
		final int w = getWidth();
		debug("layout: " + this + " with width:" + w);
		if (layoutWidth == w) {
			debug("skip layout - no change to layout width:" + layoutWidth);
			return;
		} else if (w == 0) {
			debug("skip layout: width is zero (keep current layout)");
			return;
		}
		doLayout();
		// doLayout only changes the height, so this records the width that was just used.
		layoutWidth = getWidth();
		debug(this + " final bounds: " + bounds.width + "," + bounds.height);
	}
	/**
	 * Returns the nearest provider up the parent chain, or null when no ancestor has one.
	 */
	public GraphicsProvider getGraphicsProvider() {
		System.out.println("get graphics: " + this);
		if (graphicsProvider != null)
			return graphicsProvider;
		else if (parent != null) {
			return parent.getGraphicsProvider();
		} else {
			System.out.println("WARNING: ROOT ELEMENT HAS NULL GRAPHICSPROVIDER");
			return null;
		}
	}
	/**
	 * Graphics set through the five-argument setBounds take priority, then the parent's; only the
	 * root falls back to its provider.
	 */
	public Graphics getGraphics() {
		if (graphics != null)
			return graphics;
		else if (parent != null)
			return parent.getGraphics();
		else
			return getGraphicsProvider().getGraphics();
	}
	public void setBounds(int x, int y, int w, int h) {
		bounds = new Rectangle(x, y, w, h);
	}
	/**
	 * Bounds are set before getPreferredSize runs because row wrapping in the preferred-size pass
	 * reads this element's width.
	 */
	public void setBounds(int x, int y, int w, int h, Graphics2D g) {
		debug("**** set bounds: " + getClass().getName());
		graphics = g;
		bounds = new Rectangle(x, y, w, h);
		Dimension d = getPreferredSize();
		// set height to:
		// preferred total height of all logical rows at this (width constrained)
		// size,
		bounds.height = d.height;
	}
	/**
	 * Splits children into logical rows and stacks them: a breaking child closes the current row
	 * and, if visible, takes a row of its own, while invisible non-breaking children are skipped.
	 * The running y that each row returns becomes the final height.
	 */
	public void doLayout() {
		debug("-------doLayout------" + this);
		if (children == null)
			return;
		if (children.isEmpty())
			return;
		int y = 0;
		List<PHTMLElement> row = new ArrayList<PHTMLElement>();
		for (PHTMLElement pe : children) {
			if (pe.isBreaking()) {
				// empty current row
				y = layoutLogicalRow(row, y);
				row.clear();
				if (pe.isVisible()) {
					// break row and add current element
					row.add(pe);
					// empty current row
					y = layoutLogicalRow(row, y);
					row.clear();
				}
			} else {
				if (pe.isVisible())
					row.add(pe);
			}
		}
		if (!row.isEmpty()) {
			y = layoutLogicalRow(row, y);
		}
		// update bounds next
		debug("---------------" + this + " correct bounds height:" + y);
		bounds.height = y;
	}
	/**
	 * Greedily packs elements into physical rows no wider than this element. For example, with
	 * width 100 and element widths 40, 50 and 30, the third element pushes the sum to 120, so [40,
	 * 50] is laid out with width 90 and 30 starts the next row.
	 */
	protected int layoutLogicalRow(List<PHTMLElement> row, int y) {
		if (row.isEmpty())
			return y;
		debug(this + " layout logical row(" + row.size() + " elements, " + getWidth() + "pixels ) at y=" + y + ":" + toString(row));
		List<PHTMLElement> pr = new ArrayList<PHTMLElement>();
		int width = 0;
		final int w = getWidth();
		for (PHTMLElement pe : row) {
			Dimension d = pe.getPreferredSize();
			width += d.width;
			if (width > w) {
				// If the first element alone overflows, pr is still empty and this call leaves y
				// unchanged, so that element starts its own row.
				y = layoutPhysicalRow(pr, width - d.width, y);
				pr.clear();
				width = d.width;
			}
			pr.add(pe);
		}
		if (!pr.isEmpty()) {
			y = layoutPhysicalRow(pr, width, y);
		}
		return y;
	}
	/**
	 * A lone element goes through the singleton path, which clamps its width to the container;
	 * several elements keep their preferred widths.
	 */
	protected int layoutPhysicalRow(List<PHTMLElement> pr, int requiredWidth, int limitY) {
		if (pr == null)
			return limitY;
		if (pr.isEmpty())
			return limitY;
		if (pr.size() > 1)
			return layoutPhysicalRowElements(pr, requiredWidth, limitY);
		else
			return layoutPhysicalRowSingleton(pr.get(0), requiredWidth, limitY);
	}
	/**
	 * upper bound for physical row is the container's width! (a 2048 pixel element
	 * will be constrained to max=this.width and will be wrapped as text internally)
	 */
	protected int layoutPhysicalRowSingleton(PHTMLElement pe, int rw, int limitY) {
		// Returns y unchanged when there is no element to place.
		if (pe == null)
			return limitY;
		final int W = getWidth();
		final int dW = W - rw;// delta width(positive of negative)
		final Align ALIGN = getAlign();
		final double stretch = (double) W / rw;
		Dimension d = pe.getPreferredSize();
		Dimension m = pe.getMinimumSize();
		// Clamps the preferred width to the container but never below the child's minimum. For
		// example, with W=300, preferred 500 and minimum 100, the width is 300.
		int width = Math.max(Math.min(d.width, W), m.width);
		final int height = d.height;
		int x;
		// Breaking elements span the full width from the left edge.
		if (pe.isBreaking()) {
			x = 0;
			width = W;
		} else {
			// Only leftover space moves the element. For example, with W=300, rw=200 and CENTER,
			// x=50; with RIGHT, x=100.
			if (dW > 0) {//space to move this
				switch (ALIGN) {
				case LEFT:
					x = 0;
					break;
				case RIGHT:
					x = dW;
					break;
				case CENTER:
					x = dW / 2;
					break;
				default:
					x = 0;
				}
			} else {
				x = 0;
			}
		}
		// Bounds must be set before the child's layout, which reads its own width and replaces its
		// height.
		pe.setBounds(x, limitY, width, height);
		x += width;// keep track
		pe.layout();
		// grab heights
		int maxH = pe.getBounds().height;
		debug("layout singleton:" + pe + " " + x + "," + limitY + "," + width + "," + maxH);
		// Returns the bottom of the row: the start y plus the child's height after layout.
		maxH += limitY;
		return maxH;
	}
	/**
	 * upper bound for physical row is the container's width! (a 2048 pixel element
	 * will be constrained to max=this.width and will be wrapped as text internally)
	 */
	protected int layoutPhysicalRowElements(List<PHTMLElement> row, int rw, int y) {
		// Places the elements left to right at their preferred sizes, starting from the alignment
		// offset, and returns y plus the tallest child's height after layout.
		debug(this + " layout physical row elements(" + row.size() + " elements, " + getWidth() + "pixels ) at y=" + y + ":" + toString(row));
		final int W = getWidth();
		final int dW = W - rw;// delta width(positive of negative)
		final Align ALIGN = getAlign();
		int maxH = 0;
		final double stretch = (double) W / rw;
		int x;
		if (dW > 0) {//space to move this
			switch (ALIGN) {
			case LEFT:
				x = 0;
				break;
			case RIGHT:
				x = dW;
				break;
			case CENTER:
				x = dW / 2;
				break;
			default:
				x = 0;
			}
		} else {
			x = 0;
		}
		PHTMLElement pe;
		int width;
		Dimension d;
		for (int i = 0; i < row.size(); i++) {
			pe = row.get(i);
			d = pe.getPreferredSize();
			width = d.width;
			pe.setBounds(x, y, width, d.height);
			x += width;// keep track
			pe.layout();
			// grab heights
			maxH = Math.max(pe.getBounds().height, maxH);
		}
		return y + maxH;
	}
	/**
	 * Uses the same row grouping as doLayout: the widest logical row gives the width and the row
	 * heights are summed; with no children the result is 0x0.
	 */
	public Dimension getPreferredSize() {
		Dimension prefSize = new Dimension();
		if (children == null)
			return prefSize;
		if (children.isEmpty())
			return prefSize;
		Dimension logicalRowSize;
		List<PHTMLElement> row = new ArrayList<PHTMLElement>();
		for (PHTMLElement pe : children) {
			if (pe.isBreaking()) {
				// determine width and add height to collector
				logicalRowSize = this.getPreferredLogicalRowSize(row);
				prefSize.width = Math.max(prefSize.width, logicalRowSize.width);
				prefSize.height = prefSize.height + logicalRowSize.height;
				// empty current row
				row.clear();
				if (pe.isVisible()) {
					// break row and add current element
					row.add(pe);
					logicalRowSize = this.getPreferredLogicalRowSize(row);
					prefSize.width = Math.max(prefSize.width, logicalRowSize.width);
					prefSize.height = prefSize.height + logicalRowSize.height;
					// empty current row
					row.clear();
				}
			} else {
				if (pe.isVisible())
					row.add(pe);
			}
		}
		if (!row.isEmpty()) {
			logicalRowSize = this.getPreferredLogicalRowSize(row);
			row.clear();
			prefSize.width = Math.max(prefSize.width, logicalRowSize.width);
			prefSize.height = prefSize.height + logicalRowSize.height;
		}
		return prefSize;
	}
	/**
	 * Stacks every child vertically regardless of visibility or breaking, taking the widest
	 * minimum width and summing minimum heights.
	 */
	public Dimension getMinimumSize() {
		Dimension minSize = new Dimension();
		if (children == null)
			return minSize;
		if (children.isEmpty())
			return minSize;
		Dimension childMinSize;
		List<PHTMLElement> row = new ArrayList<PHTMLElement>();
		for (PHTMLElement pe : children) {
			childMinSize = pe.getMinimumSize();
			minSize.width = Math.max(minSize.width, childMinSize.width);
			minSize.height = minSize.height + childMinSize.height;
		}
		return minSize;
	}
	protected Dimension getPreferredLogicalRowSize(List<PHTMLElement> row) {
		Dimension prefSize = new Dimension();
		if (row == null)
			return prefSize;
		if (row.isEmpty())
			return prefSize;
		int row_width = 0, row_height = 0, maxWidth = 0;
		Dimension d;
		final int w = getWidth();
		int totalHeight = 0;
		boolean wrapped = false;
		for (PHTMLElement pe : row) {
			d = pe.getPreferredSize();
			// On overflow the element starts a new line, so the widest line is compared with its
			// width alone.
			if ((row_width + d.width) > (w!=0?w:MAX_WIDTH)) {
				// max width for the new row's first element
				maxWidth = Math.max(maxWidth, d.width);
				// start row with this element's width
				row_width = d.width;
				// add current running height
				totalHeight += row_height;
				// store this element's height
				row_height = d.height;
				wrapped = true;
			} else {
				// add to width
				row_width += d.width;
				// keep running maximum of these:
				row_height = Math.max(row_height, d.height);
				maxWidth = Math.max(maxWidth, row_width);
			}
		}
		// add current running height
		totalHeight = totalHeight + row_height;
		prefSize = new Dimension(maxWidth, totalHeight);
		return prefSize;
	}
	/**
	 * Treats each element as its own line, using preferred sizes: the widest element gives the
	 * width and the heights are summed.
	 */
	protected Dimension getMinimumLogicalRowSize(List<PHTMLElement> row) {
		if (row == null)
			return new Dimension();
		if (row.isEmpty())
			return new Dimension();
		int row_height = 0, maxWidth = 0;
		Dimension d;
		for (PHTMLElement pe : row) {
			d = pe.getPreferredSize();
			maxWidth = Math.max(d.width, maxWidth);
			// add current running height
			row_height = row_height + d.height;
		}
		return new Dimension(maxWidth, row_height);
	}
	/**
	 * Follows parent links to the element that has no parent.
	 */
	public PHTMLElement root() {
		PHTMLElement e = this;
		while (e.parent != null) {
			e = e.parent;
		}
		return e;
	}
	/**
	 * Derives the type from the class name minus its first character, so PTable maps to Table; a
	 * name that is not an HTMLType constant makes valueOf throw.
	 */
	public HTMLType type() {
		return HTMLType.valueOf(this.getClass().getSimpleName().substring(1));
	}
	public boolean isBreaking() {
		return type().isBreaking();
	}
	public boolean isVisible() {
		return type().isVisible();
	}
	/**
	 * Each of these four getters returns 0 while bounds is unset.
	 */
	public int getX() {
		if (bounds == null)
			return 0;
		else
			return bounds.x;
	}
	public int getY() {
		if (bounds == null)
			return 0;
		else
			return bounds.y;
	}
	public int getWidth() {
		if (bounds == null)
			return 0;
		else
			return bounds.width;
	}
	public int getHeight() {
		if (bounds == null)
			return 0;
		else
			return bounds.height;
	}
	@Override
	public String toString() {
		return this.getClass().getSimpleName() + "(" + getX() + "," + getY() + "," + getWidth() + "," + getHeight() + ")";
	}
	/**
	 * Defaults to LEFT; upper-casing lets "center" match, while any other value makes valueOf
	 * throw.
	 */
	public Align getAlign() {
		String s = getInheritable("align");
		if (s == null)
			return Align.LEFT;
		else
			return Align.valueOf(s.toUpperCase());
	}
	/**
	 * looks up an attribute on the source of this element or, failing that, of the
	 * nearest ancestor that has it
	 */
	public String getInheritable(String key) {
		String s = null;
		PHTMLElement pe = this;
		// An element with no source starts the search at its parent.
		if (pe.src == null)
			pe = parent;
		while ((s == null) && (pe != null)) {
			if (pe.src != null) {
				s = pe.src.attributeValue(key, null);
			}
			pe = pe.parent;
			if (s != null)
				return s;
		}
		return null;
	}
	public Rectangle getBounds() {
		return bounds;
	}
	/**
	 * Order matters: layout fixes the child bounds before this element paints, and children paint
	 * on top.
	 */
	public void paint(Graphics2D g) {
		layout();
		paintComponent(g);
		paintChildren(g);
	}
	/**
	 * Only the width is applied; if it changed, layout runs here and the layout inside paint(g)
	 * then sees the same width and skips.
	 */
	public void paint(Graphics2D g, int x, int y, int width, int height) {
		System.out.println("get width:" + bounds.width + "*****************" + width);
		bounds.width = width;
		layout();
		paint(g);
	}
	public void paintComponent(Graphics2D g) {
		// nothing here
	}
	/**
	 * Translates to each visible child's origin so that the child paints in local coordinates,
	 * then translates back before the next child.
	 */
	public void paintChildren(Graphics2D g) {
		if (children == null) {
		} else {
			for (PHTMLElement pe : children) {
				if (pe.isVisible()) {
					int x = pe.getX();
					int y = pe.getY();
					debug("translate gfx:" + x + "," + y);
					debug("paint child:" + pe);
					g.translate(x, y);
					pe.paint(g);
					g.translate(-x, -y);
				}
			}
		}
	}
	/**
	 * Joins the elements with ", " and trims the trailing separator.
	 */
	protected String toString(List<PHTMLElement> row) {
		if (row.isEmpty())
			return "{}";
		else {
			StringBuilder sb = new StringBuilder();
			for (PHTMLElement pe : row) {
				sb.append(pe + ", ");
			}
			// Removes the final ", " that the loop left behind.
			sb.setLength(sb.length() - 2);
			return "{" + sb.toString() + "}";
		}
	}
	/**
	 * The source class's simple name must name an HTMLType constant; types without a case here
	 * fall through to null, which add ignores.
	 */
	public static PHTMLElement<?> map(HTMLElement element) {
		HTMLType type = HTMLType.valueOf(element.getClass().getSimpleName());
		switch (type) {
		case Body:
			return new PBody((Body) element);
		case Br:
			return new PBr((Br) element);
		case HTML:
			return new PHTML((HTML) element);
		case Head:
			return new PHead((Head) element);
		case Hr:
			return new PHr((Hr) element);
		case Img:
			return new PImg((Img) element);
		case P:
			return new PP((P) element);
		case Table:
			return new PTable((Table) element);
		case TBody:
			return new PTBody((TBody) element);
		case THead:
			return new PTHead((THead) element);
		case TR:
			return new PTR((TR) element);
		case TD:
			return new PTD((TD) element);
		case Title:
			return new PTitle((Title) element);
		}
		debug("element not recognised: " + type);
		return null;
	}
	/**
	 * print and debug discard their messages; warn prints through _ag_out.
	 */
	private static void print(String m) {
	}
	private static void debug(String m) {
	}
	private static void warn(String m) {
		_ag_out(m);
	}
	// prints the message indented by the current call stack depth
	private static void _ag_out(String m) {
		// Frames on the current stack, less one, set the indent, so deeper calls print further
		// right.
		int depth = Thread.currentThread().getStackTrace().length - 1;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < depth; i++)
			sb.append(' ');
		sb.append(m);
		System.out.println(sb);
	}
}
