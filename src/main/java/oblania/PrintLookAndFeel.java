/*
 * Builds an HTML reference of the Swing look-and-feel defaults, with screenshots of sample
 * components. `main` creates a `Robot` and a `JFrame`, then posts `ShowWindow` to the event
 * thread, which shows the frame and starts the `Evaluate` thread. `Evaluate` installs each
 * installed look and feel in turn and asks `LAFDescriptor` for its component keys and defaults.
 * For each key it captures an AWT and a Swing sample by adding the sample to the shared frame,
 * grabbing that screen area with the `Robot` and removing it again, and `applyValue` renders each
 * default into a table cell. The static fields `frame`, `robot`, `instance`, `swingSamples` and
 * `awtSamples` are shared by all of this, so `main` and the constructor must run before
 * `Evaluate`, which writes every page under "ldr/" and then exits the JVM.
 */
package oblania;

import gpf.util.Format2;

import gpx.html.htom.Body;
import gpx.html.htom.FrameSet;
import gpx.html.htom.HTML;
import gpx.html.htom.Table;
import gpx.html.htom.table.TD;
import gpx.html.htom.table.TR;
import gpx.imaging.Tools;
import gpx.xml.XML;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.ScrollPane;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;

public class PrintLookAndFeel
{
/**
 * Stored in place of a filename when the capture area is below the size threshold; `Evaluate`
 * compares it with `equals` and prints "N/A".
 */
protected static final String TOO_SMALL = "too_small";
/**
 * Prefix joined to an exception message in an image slot; `Evaluate` strips it with `replaceAll`
 * before printing the message.
 */
protected static final String NA = "not_available";
/**
 * Counter that makes icon filenames unique, e.g. icon_0.jpg, icon_1.jpg. It is never reset, so
 * numbering keeps rising across look-and-feel directories.
 */
protected static int iconIndex = 0;
protected static PrintLookAndFeel instance;
protected static JFrame frame;
protected static Robot robot;
/**
 * JPEG quality handed to `Tools.encodeJPEG` for every capture.
 */
protected static float quality = 0.75f;
protected static Runnable runnable;
protected static PrintLookAndFeel.SampleSwingComponents swingSamples;
protected static PrintLookAndFeel.SampleAWTComponents awtSamples;

/**
 * Sets the static sample factories and startup runnable; they are inner classes, so they need an
 * enclosing instance, and `instanciate` and `main` depend on this having run.
 */
public PrintLookAndFeel()
	{
	runnable = new ShowWindow();
	swingSamples = new SampleSwingComponents();
	awtSamples = new SampleAWTComponents();
	}

/**
 * Writes one default value into a table cell, choosing the rendering by runtime type in the order
 * below; a null value writes nothing, and `dir` is where icon captures are saved and is passed
 * down on every recursion.
 */
public static void applyValue(Object value, TD cell, String dir)
	{
	Object o = null;

	if (value==null) return;

	if (value instanceof Color)
		{
		Color color = (Color) value;
		// Each channel becomes two hex digits, e.g. red 10 gives "a", padded to "0a".
		String r = Integer.toHexString(color.getRed());
		if (r.length()==1) r = "0"+r;
		String g = Integer.toHexString(color.getGreen());
		if (g.length()==1) g = "0"+g;
		String b = Integer.toHexString(color.getBlue());
		if (b.length()==1) b = "0"+b;
		// Dark colours get white text: (100,100,50) sums to 250, below 255, so white; (100,100,60)
		// keeps the default text colour.
		if (color.getRed()+color.getGreen()+color.getBlue()<255)	cell.addAttribute("style","background: #"+r+g+b+"; color: white;");
		else cell.addAttribute("style","background: #"+r+g+b+";");
		cell.addText(color.getRed()+","+color.getGreen()+","+color.getBlue());
		}
	else
	if (value instanceof Font)
		{
		String s = value.toString();
		// Keeps only the text between the first "[" and "]" of Font.toString and reformats it,
		// e.g. "name=Dialog,style=plain,size=12" becomes "name: Dialog, style: plain, size: 12".
		cell.addText(s.substring(s.indexOf("[")+1,s.indexOf("]")).replaceAll(Pattern.quote("="),": ").replaceAll(Pattern.quote(","),", "));
		}
	else
	if (value instanceof List)
		{
		// A List becomes a nested table with one row and one recursively rendered cell per
		// element.
		List list = (List)value;

		Table table = new Table();
		TR tr = table.addRow();
		for (Object v: list)
			applyValue(v,tr.addCell(),dir);
		cell.add(table);
		}
	else
	if (value.getClass().isArray())
		{
		// Object arrays become a nested table with one row per element; a primitive array fails
		// the `Object[]` cast and is formatted as `int[]` by `Format2`. The `finally` block adds
		// `toString` output only when neither branch completed.
		boolean done = false;
		try
			{
			Object[] list  = (Object[]) value;
			Table table = new Table();
			for (Object v: list)
				applyValue(v,table.addRow().addCell(),dir);
			done = true;
			cell.add(table);
			}
		catch (ClassCastException e)
			{
			cell.addText(Format2.formatArray((int[])value,", "));
			done = true;
			}
		finally
			{
			if (!done) cell.addText(value.toString());
			}
		}
	else
	if (value instanceof Dimension)
		{
		Dimension dim = (Dimension) value;
		// Rendered as "width X height", e.g. "640 X 480".
		cell.addText(dim.width+" X "+dim.height);
		}
	else
	if (value instanceof Insets)
		{
		Insets is = (Insets) value;
		cell.addText("top: "+is.top+", left: "+is.left+", bottom: "+is.bottom+", right: "+is.right);
		}
	else
	if (value instanceof Icon)
		cell.addImage(instance.createIconImage((Icon)value,dir));
	else
	if (value instanceof InputMap)
		{
		// An `InputMap` becomes a two-column table; `allKeys` also returns bindings from parent
		// maps, and each keystroke and action is rendered recursively.
		InputMap map = (InputMap) value;
		KeyStroke[] keys = map.allKeys();

		Table table = new Table();
		table.addHead("keystroke","action");
		for (KeyStroke key: keys)
			{
			TR tr = table.addRow();
			applyValue(key,tr.addCell(),dir);
			applyValue(map.get(key),tr.addCell(),dir);
			}
		cell.add(table);
		}
	else
		if (value instanceof Border)
			cell.addText("[not rendered]");
		else
		cell.addText(value.toString());
	}

/**
 * Maps a page id to its link target, e.g. "misc" to "misc.html".
 */
public static String filename(String s) { return s+".html"; }

// [awt,swing]
public String[] createComponentImages(String name, String dir)
	{
	// Slot 0 holds the AWT result and slot 1 the Swing result. A slot stays null when
	// `instanciate` produced no component; otherwise it holds the JPEG filename or `TOO_SMALL`.
	String images[] = new String[]{null,null};

	// AWT
	try {
	// The key is used as a class suffix, e.g. "Button" gives java.awt.Button here and
	// javax.swing.JButton in the Swing pass.
	Component c = instanciate("java.awt."+name);
	if (c!=null)
		{
		// The size is the larger of preferred and minimum in each axis, and a non-positive side
		// becomes 32. It is then pinned so that the `pack` in `CompAdd` sizes the frame to it.
		Dimension min = c.getMinimumSize();
		Dimension dim = c.getPreferredSize();
		dim.width = Math.max(dim.width,min.width);
		dim.height = Math.max(dim.height,min.height);
		if (dim.width<=0) dim.width = 32;
		if (dim.height<=0) dim.height = 32;
		c.setPreferredSize(dim);
		c.setMinimumSize(dim);
		System.out.println(dim.width+","+dim.height);
		System.out.println("add component: "+c);
		// `invokeAndWait` runs the add and `pack` on the event thread and returns only after they
		// finish, so the capture below sees the new layout; any exception is ignored.
		try { SwingUtilities.invokeAndWait(new CompAdd(c)); } catch (Exception e) {}
		System.out.println("component added: "+c);

		// wait for JVM to settle the layout of the newly added component
		try { synchronized (this) { this.wait(50); }}
		catch (InterruptedException e) {}

		// get frame screenshot
		String filename = name+"_awt.jpg";
		Insets insets = frame.getInsets();
		Rectangle bounds = frame.getBounds();
		// Trims a fixed margin from the frame bounds: 4 px on the left and right, 23 px at the top
		// and 3 px at the bottom. For example, 100,100,200,150 becomes 104,123,192,124.
		bounds.x += 4;
		bounds.y += 23;
		bounds.width -= 8;
		bounds.height -= 26;

		// If either side is under 8 px nothing is captured and the marker is stored instead.
		if (bounds.width<8 || bounds.height<8) images[0] = TOO_SMALL;
		else
			{
			BufferedImage image = robot.createScreenCapture(bounds);
			Tools.encodeJPEG(image,dir+"/"+filename,quality);
			images[0] = filename;
			}

		System.out.println("remove component");
		// Removes the sample so the next component starts with an empty frame; the frame is
		// repacked only on the next add.
		try { SwingUtilities.invokeAndWait(new CompRemove(c)); } catch (Exception e) {}
		System.out.println("component removed");
		}
	} catch (UnsupportedOperationException e) { images[0] = NA+e.getMessage(); }

	// Swing
	try {
	// Swing pass, identical to the AWT one except for the class prefix and the `_swing.jpg`
	// filename suffix.
	Component c = instanciate("javax.swing.J"+name);
	if (c!=null)
		{
		Dimension min = c.getMinimumSize();
		Dimension dim = c.getPreferredSize();
		dim.width = Math.max(dim.width,min.width);
		dim.height = Math.max(dim.height,min.height);
		if (dim.width<=0) dim.width = 32;
		if (dim.height<=0) dim.height = 32;
		c.setPreferredSize(dim);
		c.setMinimumSize(dim);
		System.out.println(dim.width+","+dim.height);
		System.out.println("add component: "+c);
		try { SwingUtilities.invokeAndWait(new CompAdd(c)); } catch (Exception e) {}
		System.out.println("component added: "+c);

		// wait for JVM to settle the layout of the newly added component
		try { synchronized (this) { this.wait(50); }}
		catch (InterruptedException e) {}

		// get frame screenshot
		String filename = name+"_swing.jpg";
		Insets insets = frame.getInsets();
		Rectangle bounds = frame.getBounds();
		bounds.x += 4;
		bounds.y += 23;
		bounds.width -= 8;
		bounds.height -= 26;

		if (bounds.width<8 || bounds.height<8) images[1] = TOO_SMALL;
		else
			{
			BufferedImage image = robot.createScreenCapture(bounds);
			Tools.encodeJPEG(image,dir+"/"+filename,quality);
			images[1] = filename;
			}

		System.out.println("remove component: "+c);
		try { SwingUtilities.invokeAndWait(new CompRemove(c)); } catch (Exception e) {}
		System.out.println("component removed: "+c);
		}
	} catch (UnsupportedOperationException e) { images[1] = NA+e.getMessage(); }

	// Both slots are filled independently, so a key can have only an AWT image, only a Swing
	// image, both or neither.
	return images;
	}

/**
 * Renders an icon by wrapping it in a border-less `JLabel` and capturing it the same way as the
 * samples, with a threshold of 4 px. It returns the filename or `TOO_SMALL`, and the index is
 * consumed even when nothing is captured. `applyValue` calls it through `instance`.
 */
public String createIconImage(Icon icon, String dir)
	{
	String filename = "icon_"+(iconIndex++)+".jpg";
	Component c = new JLabel(icon);
	((JComponent)c).setBorder(null);
	Dimension min = c.getMinimumSize();
	Dimension dim = c.getPreferredSize();
	dim.width = Math.max(dim.width,min.width);
	dim.height = Math.max(dim.height,min.height);
	if (dim.width<=0) dim.width = 32;
	if (dim.height<=0) dim.height = 32;
	c.setPreferredSize(dim);
	c.setMinimumSize(dim);
	System.out.println(dim.width+","+dim.height);
	System.out.println("add component: "+c);
	try { SwingUtilities.invokeAndWait(new CompAdd(c)); } catch (Exception e) {}
	System.out.println("component added: "+c);

	// wait for JVM to settle the layout of the newly added component
	try { synchronized (this) { this.wait(50); }}
	catch (InterruptedException e) {}

	// get frame screenshot
	Insets insets = frame.getInsets();
	Rectangle bounds = frame.getBounds();
	bounds.x += 4;
	bounds.y += 23;
	bounds.width -= 8;
	bounds.height -= 26;

	if (bounds.width<4 || bounds.height<4) filename = TOO_SMALL;
	else
		{
		BufferedImage image = robot.createScreenCapture(bounds);
		Tools.encodeJPEG(image,dir+"/"+filename,quality);
		}

	System.out.println("remove component");
	try { SwingUtilities.invokeAndWait(new CompRemove(c)); } catch (Exception e) {}
	System.out.println("component removed");
	return filename;
	}

public static Component instanciate (String classname)
	throws UnsupportedOperationException
	{
	// Every `Throwable` raised inside, including the `UnsupportedOperationException`s thrown
	// below, is printed and turned into a null return.
	try
		{
		// Suffix checks run in order, and the "J" names must come first: "javax.swing.JTextArea"
		// also ends with "TextArea" and "JScrollPane" with "ScrollPane", so moving these lines
		// would return AWT samples for Swing keys.
		if (classname.endsWith("JTextArea")) return swingSamples.textarea();
		if (classname.endsWith("JEditorPane")) return swingSamples.editorpane();
		if (classname.endsWith("JCheckBox")) return swingSamples.checkbox();
		if (classname.endsWith("JList")) return swingSamples.list();
		if (classname.endsWith("JMenuBar")) return swingSamples.menubar();
		if (classname.endsWith("JProgressBar")) return swingSamples.progressbar();
		if (classname.endsWith("JScrollBar")) throw new UnsupportedOperationException("see 'JScrollPane'");
		if (classname.endsWith("JScrollPane")) return swingSamples.scrollpane();
		if (classname.endsWith("JTabbedPane")) return swingSamples.tabbedpane();
		if (classname.endsWith("JTable")) return swingSamples.table();
		if (classname.endsWith("TextArea")) return awtSamples.textarea();
		if (classname.endsWith("List")) return awtSamples.list();
		if (classname.endsWith("MenuBar")) throw new UnsupportedOperationException("N/A");
		if (classname.endsWith("Scrollbar")) throw new UnsupportedOperationException("see 'ScrollPane'");
		if (classname.endsWith("ScrollPane")) return awtSamples.scrollpane();

		// For any other name the class is loaded by reflection. A String constructor gets the
		// simple name as its label, e.g. new Button("Button"); otherwise the no-arg constructor is
		// used. An unknown class or a non-`Component` ends in the null return.
		Class c = Class.forName(classname);
		Object component = null, o = null;

		try { component = c.getConstructor(String.class).newInstance(c.getSimpleName()); }
		catch (Exception e) { component = c.getConstructor().newInstance(); }

		return (Component) component;
		}
	catch (Throwable e) { e.printStackTrace(); return null; }
	}

/**
 * Order matters: `robot` must exist before any capture, and `instance` must be built before
 * `invokeLater` because the constructor sets `runnable`.
 */
public static void main (String[] arg)
	{
	try
		{
		// If a `Robot` cannot be created the stack trace is printed and the program exits with
		// status 0.
		robot = new Robot();
		}
	catch (Exception e) { e.printStackTrace(); System.exit(0); }

	instance = new PrintLookAndFeel();

	frame = new JFrame();
	// The frame starts at 64,64 with a size of 640x640; `CompAdd`'s `pack` resizes it for each
	// sample.
	frame.setBounds(64,64,640,640);
	SwingUtilities.invokeLater(runnable);
	}

/**
 * Creates missing parent directories first; every caller passes a path under "ldr/", so a parent
 * always exists in the path. Write errors are printed, not thrown.
 */
public static void writeFile (HTML content, String filename)
	{
	System.out.println(">> "+filename);
	File file = new File(filename);
	File parent = file.getParentFile();
	if (!parent.exists()) parent.mkdirs();
	try { XML.writeElementToFile(content,file.getAbsoluteFile().toString()); }
	catch (Exception e) { e.printStackTrace(); }
	}

/**
 * Adds a component and packs the frame, which makes the frame bounds that the capture crops follow
 * the component's pinned size.
 */
public class CompAdd implements Runnable
	{
	protected Component c;

	public CompAdd(Component c) { this.c = c; }
	public void run()
		{
		frame.add(this.c);
		frame.pack();
		}
	}

/**
 * Removes a component; it is run through `invokeAndWait`, so removal ends before the next sample
 * is added.
 */
public class CompRemove implements Runnable
	{
	protected Component c;

	public CompRemove(Component c) { this.c = c; }
	public void run()
		{
		frame.remove(this.c);
		}
	}

/**
 * Builds Swing samples with visible content so that the captures show more than an empty widget.
 */
public class SampleSwingComponents
	{
	public JTextArea textarea()
		{ return new JTextArea("This is a JTextArea\nSuggest a quote to quotes.example?"); }

	public JEditorPane editorpane()
		{
		return new JEditorPane("text/html","<html>"+
			"<code>JEditorPane</code> supports <b>HTML</b> too<br>"+
			"Suggest a quote to <a href='www.quotes.example'>quotes.example?</a></html>");
		}

	public JCheckBox checkbox()
		{ return new JCheckBox("JCheckBox",true); }

	public JList list()
		{ return new JList(new Object[]{"kangaroo","giraffe","zebra"}); }

	public JMenuBar menubar()
		{
		JMenuBar b = new JMenuBar();
		b.add(new JMenu("file"));
		b.add(new JMenu("options"));
		b.add(new JMenu("help"));
		return b;
		}

	public JProgressBar progressbar()
		{
		JProgressBar b = new JProgressBar();
		b.setValue(40);
		b.setString("JProgressBar");
		b.setStringPainted(true);
		return b;
		}

	public JScrollBar scrollbar()
		{
		JScrollBar b = new JScrollBar(JScrollBar.HORIZONTAL,30,60,0,120);
		b.setPreferredSize(new Dimension(24,64));
		b.setMinimumSize(new Dimension(24,64));
		return b;
		}

	public JScrollPane scrollpane()
		{
		JTextArea a = new JTextArea("JScrollPane\nSuggest a quote to quotes.example?");
		JScrollPane p = new JScrollPane(a);
		p.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		p.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		// Both scroll bars are forced on and the size is fixed at 128x128, so the bars always
		// appear in the capture.
		p.setPreferredSize(new Dimension(128,128));
		return p;
		}

	public JTabbedPane tabbedpane()
		{
		JTabbedPane t = new JTabbedPane();
		for (int i = 0; i<3; i++)
			{
			JTextArea a = new JTextArea("JTabbedPane\nSuggest a quote to quotes.example?");
			t.addTab("tab n."+i,a);
			}
		return t;
		}

	public JTable table()
		{
		AbstractTableModel m = new javax.swing.table.AbstractTableModel()
			{
			public int getColumnCount() { return 3; }
			public int getRowCount() { return 3;}
			// Each cell shows row shifted left by column, e.g. row 2, column 2 gives 8.
			public Object getValueAt(int row, int col) { return new Integer(row<<col); }
			};
		JTable t = new JTable(m);
		JScrollPane p = new JScrollPane(t);
		return t;
		}
	}

/**
 * Builds AWT samples used by `instanciate` for TextArea, List and ScrollPane.
 */
public class SampleAWTComponents
	{
	public TextArea textarea()
		{
		return new TextArea("This is a TextArea\nSuggest a quote to quotes.example?");
		}

	public java.awt.List list()
		{
		// Shows four visible rows in single-selection mode; five items make the list scrollable.
		java.awt.List l = new java.awt.List(4,false);
		l.add("Hazelnut");
		l.add("Peanut");
		l.add("Pecan");
		l.add("Brazil");
		l.add("Walnut");
		return l;
		}

	public MenuBar menubar()
		{
		MenuBar b = new MenuBar();
		b.add(new Menu("file"));
		b.add(new Menu("options"));
		b.add(new Menu("help"));
		return b;
		}

	public Scrollbar scrollbar()
		{
		return new Scrollbar(Scrollbar.HORIZONTAL,0,1,0,255);
		}

	public ScrollPane scrollpane()
		{
		// The pane has no child, only always-visible scroll bars at 128x128.
		ScrollPane p = new ScrollPane(ScrollPane.SCROLLBARS_ALWAYS);
		p.setPreferredSize(new Dimension(128,128));
		return p;
		}
	}

/**
 * Runs on the event thread, shows the frame, then starts `Evaluate` on its own thread, since
 * `invokeAndWait`, which `Evaluate` uses through the capture methods, cannot be called from the
 * event thread.
 */
public class ShowWindow implements Runnable
	{
	public void run()
		{
		frame.setVisible(true);
		new Evaluate().start();
		}
	}

/**
 * Drives the whole report: it loads every look and feel, then writes per-look directories of
 * component pages and menus, and finally the shared frameset pages.
 */
public class Evaluate extends Thread
	{
	public void run ()
		{
		// instanciate all L&F
		UIManager.LookAndFeelInfo[] lafs = UIManager.getInstalledLookAndFeels();
		// `laf[i]` stays null when that look and feel fails to install; `lafs` and `laf` share an
		// index.
		LookAndFeel[] laf = new LookAndFeel[lafs.length];
		for (int i = 0; i<lafs.length; i++)
			{
			System.out.println("set look and feel:"+lafs[i].getName());
			try
				{
				UIManager.setLookAndFeel(lafs[i].getClassName());
				laf[i] = UIManager.getLookAndFeel();
				System.out.println("fetched L&F:"+laf[i]);
				}
			catch (Exception e) { e.printStackTrace(); }
			}

		// frames

		HTML root = new HTML("Look and Feel defaults reference");
		FrameSet f1 = root.addFrameSet();
		// The root splits into a 20% menu column and an 80% "content" frame that the component
		// links target.
		f1.setColumns("20%,80%");
		f1.addFrame("menus","menus.html");
		f1.addFrame("content");

		HTML menus = new HTML();
		FrameSet f2 = menus.addFrameSet();
		// The menu column splits 30/70 into the look-and-feel list and a "component_menu" frame.
		f2.setRows("30%,70%");
		f2.addFrame("laf_menu","laf_menu.html");
		f2.addFrame("component_menu");

		// master look and feel menu

		HTML lafMenu = new HTML();
		Body lafBody = lafMenu.getBody();
		lafBody.addHeading("look & feel",2);

		// -----------------------------------------------------------------------
		// look & feel
		// -----------------------------------------------------------------------

		int i = 0;
		// `i` walks `lafs` alongside `laf`; a null entry makes `setLookAndFeel` fail, which is
		// ignored.
		for (LookAndFeel ldr: laf)
			{
			try { UIManager.setLookAndFeel(ldr); } catch (Throwable t) {}

			//
			// Look & Feel
			//

			LAFDescriptor d = new LAFDescriptor(ldr);
			// `evaluate` runs before the getters below read the component defaults, keys and
			// unmapped keys.
			d.evaluate();

			String s = lafs[i++].getName();
			System.out.println("generate html for LaF: "+s);
			// Builds a directory-safe id: spaces become "_" and "/" becomes "-", e.g. "A B/C"
			// gives "A_B-C".
			String id = s.replaceAll(Pattern.quote(" "),"_").replaceAll(Pattern.quote("/"),"-");
			// The link is relative to ldr/laf_menu.html and opens id/_menu.html in the component
			// menu frame.
			lafBody.addLink(PrintLookAndFeel.filename(id+"/_menu"),"component_menu",id);
			lafBody.addBreak();

			// components and keys
			Map defaults = d.getComponentDefaults();
			Set keys = d.getComponentKeys();
			Set extra = d.getUnmapped();

			//
			// component menu
			//

			HTML menu = new HTML();
			Body body = menu.getBody();
			body.addHeading("Keys/Component",3);


			for (Object key: keys)
				{
				// component window
				System.out.println("generate html for:"+key);
				// The link is relative to ldr/id/_menu.html and opens key.html in the content
				// frame.
				body.addLink(PrintLookAndFeel.filename((String)key),"content",(String)key);
				body.addBreak();

				//
				// page
				//

				HTML page = new HTML("component Look and Feel defaults","../s.css");
				Body pageBody = page.getBody();

				// Captures go into this look and feel's directory, so each look gets its own
				// images.
				String[] images = instance.createComponentImages((String)key,"ldr/"+id);
				// The image table appears only when at least one slot is non-null, and the header
				// names only the slots that are present.
				if (images[0]!=null || images[1]!=null)
					{
					Table t = pageBody.addTable();
					t.addAttribute("width","100%");
					boolean awt = false;
					if (images[0]!=null && images[1]!=null)
						t.addHead("component","awt","swing");
					if (images[0]==null && images[1]!=null)
						t.addHead("component","swing");
					if (images[0]!=null && images[1]==null)
						t.addHead("component","awt");

					TD cText = null, cAWT = null, cSwing = null;
					TR r = t.addRow();
					cText = r.addCell();
					if (images[0]!=null) { cAWT = r.addCell(); }
					if (images[1]!=null) { cSwing = r.addCell(); }

					if (images[0]!=null)
						{
						cText.addText("java.awt."+key);
						awt = true;
						if (images[0].equals(TOO_SMALL))
							cAWT.addText("N/A");
						else if (images[0].startsWith(NA))
							cAWT.addText(images[0].replaceAll(NA,""));
						else
							cAWT.addImage(images[0]);
						}
					if (images[1]!=null)
						{
						// The break separates the two class names only when the AWT name was
						// written first.
						if (awt) cText.addBreak();
						cText.addText("javax.swing.J"+key);
						if (images[1].equals(TOO_SMALL))
							cSwing.addText("N/A");
						else if (images[1].startsWith(NA))
							cSwing.addText(images[1].replaceAll(NA,""));
						else
							cSwing.addImage(images[1]);
						}
					}
				Table t = pageBody.addTable();
				t.addAttribute("width","100%");
				t.addHead("key","value class","value");

				// `defaults` maps a component key to a set of property suffixes, and the full
				// default name joins them with a dot, e.g. "Button" and "font" give "Button.font".
				// A missing value leaves both cells empty.
				for (Object k: (Set)defaults.get(key))
					{
					TR r = t.addRow();
					r.addCell((String)k);
					TD cClass = r.addCell();
					TD cVal = r.addCell();

					Object o = ldr.getDefaults().get(key+"."+k);
					String sClass = "";
					String sVal = "null";
					if (o!=null)
						{
						sClass = o.getClass().getName();
						applyValue(o,cVal,"ldr/"+id);
						}
					cClass.addText(sClass);
					}
				// This path matches the relative link written into the component menu.
				PrintLookAndFeel.writeFile(page,"ldr/"+id+"/"+((String)key)+".html");
				}

			body.addBreak();
			body.addLink(PrintLookAndFeel.filename("misc"),"content","other keys");

			HTML page = new HTML("miscellaneous Look and Feel defaults","../s.css");
			Table t = page.getBody().addTable();
			t.addAttribute("width","100%");
			t.addHead("key","value class","value");

			// Unmapped keys are looked up directly and shown as plain `toString` output rather
			// than through `applyValue`.
			for (Object k: extra)
				{
				Object o = ldr.getDefaults().get(k);
				String sClass = "";
				String sVal = "null";
				if (o!=null)
					{
					sVal = o.toString();
					sClass = o.getClass().getName();
					}
				t.addRow((String)k,sClass,sVal);
				}

			PrintLookAndFeel.writeFile(page,"ldr/"+id+"/misc.html");
			PrintLookAndFeel.writeFile(menu,"ldr/"+id+"/_menu.html");
			}

		// The shared pages are written after all looks are processed, and `System.exit` then
		// closes the frame and ends the JVM.
		PrintLookAndFeel.writeFile(lafMenu,"ldr/laf_menu.html");
		PrintLookAndFeel.writeFile(menus,"ldr/menus.html");
		PrintLookAndFeel.writeFile(root,"ldr/index.html");

		System.exit(0);
		}
	}
}
