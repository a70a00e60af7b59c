/*
 * Switches the Swing look and feel at runtime and repaints the frames it knows about. One shared
 * instance is the ActionListener for the radio buttons built by getSelector and getMenu. Each
 * button's action command is either the keyword SYSTEM or XPLATFORM, or a full look-and-feel class
 * name. set resolves the command, installs it through UIManager, then walks the static frames
 * list. Frames must be added with register to be refreshed and taken out with release; init only
 * sets the default and refreshes nothing.
 */
package gpf.awt;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class LookAndFeel implements ActionListener{

	/**
	 * SYSTEM and XPLATFORM are keywords resolved through UIManager; the other constants are class
	 * names passed straight to UIManager.setLookAndFeel.
	 */
	public final static String SYSTEM = "system";
	public final static String XPLATFORM = "xplatform";
	public final static String METAL = "javax.swing.plaf.metal.MetalLookAndFeel";
	public final static String MOTIF = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
	public final static String GTK = "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";

	/**
	 * Shared static list; register does not check for duplicates, and release removes one
	 * occurrence.
	 */
	protected final static List<JFrame> frames = new ArrayList<JFrame>();
	protected static LookAndFeel instance = new LookAndFeel();

	public static LookAndFeel getInstance() {
		return instance;
	}

	// this can be registered with buttons to handle user events
	public void actionPerformed(ActionEvent e) {
		String s = e.getActionCommand();
		try {
			// set already maps both keywords itself, so each branch ends the same as set(s); any
			// exception here, including a null command, is swallowed.
			if (s.equals(XPLATFORM)) {
				set(UIManager.getCrossPlatformLookAndFeelClassName());
			} else if (s.equals(SYSTEM)) {
				set(UIManager.getSystemLookAndFeelClassName());
			} else {
				set(s);
			}
		} catch (Exception ex) {
		}
	}

	// return a component with radio buttons to choose L&F
	public static JComponent getSelector() {
		// One grid row per button; only the first button's label matches its action command.
		JComponent selector = new JPanel(new GridLayout(5, 1));
		JRadioButton[] boxes = new JRadioButton[] { new JRadioButton(SYSTEM),
				new JRadioButton("cross-platform"), new JRadioButton("metal"),
				new JRadioButton("CDE/Motif"), new JRadioButton("GTK") };
		boxes[0].setActionCommand(SYSTEM);
		boxes[1].setActionCommand(XPLATFORM);
		boxes[2].setActionCommand(METAL);
		boxes[3].setActionCommand(MOTIF);
		boxes[4].setActionCommand(GTK);
		// The group keeps the choices mutually exclusive; no button is selected at start, so the
		// selection does not show the current look and feel.
		ButtonGroup g = new ButtonGroup();
		for (JRadioButton b : boxes) {
			g.add(b);
			// Every button shares the singleton as its listener, so a click goes through
			// actionPerformed to set.
			b.addActionListener(getInstance());
			selector.add(b);
		}
		return selector;
	}

	// return a menu to choose L&F
	public static JMenu getMenu() {
		JMenu menu = new JMenu("select L&F");
		JRadioButtonMenuItem[] boxes = new JRadioButtonMenuItem[] {
				new JRadioButtonMenuItem(SYSTEM),
				new JRadioButtonMenuItem("cross-platform"),
				new JRadioButtonMenuItem("metal"),
				new JRadioButtonMenuItem("CDE/Motif"),
				new JRadioButtonMenuItem("GTK") };
		boxes[0].setActionCommand(SYSTEM);
		boxes[1].setActionCommand(XPLATFORM);
		boxes[2].setActionCommand(METAL);
		boxes[3].setActionCommand(MOTIF);
		boxes[4].setActionCommand(GTK);
		// Same wiring as getSelector, but the items are placed in a menu.
		ButtonGroup g = new ButtonGroup();
		for (JRadioButtonMenuItem b : boxes) {
			g.add(b);
			b.addActionListener(getInstance());
			menu.add(b);
		}
		return menu;
	}

	// set the default L&F for any frame created after this is invoked
	public static void init(String name) {
		try {
			// Any name other than the two keywords is ignored here, and registered frames are not
			// refreshed, so this suits startup before frames exist.
			if (name.equals(XPLATFORM)) {
				UIManager.setLookAndFeel(UIManager
						.getCrossPlatformLookAndFeelClassName());
			} else if (name.equals(SYSTEM)) {
				UIManager.setLookAndFeel(UIManager
						.getSystemLookAndFeelClassName());
			}
		} catch (Exception ex) {
		}
	}

	// ensure that a certain JFrame is updated when the L&F is changed
	public static void register(JFrame f) {
		// The frame stays referenced until release is called with it.
		frames.add(f);
	}

	public static void release(JFrame f) {
		frames.remove(f);
	}

	// update all known frames to use the new L&F
	public static void set(String s) {
		// Maps the keywords to real class names before installing; any other string is used as a
		// class name.
		if (s.equals(SYSTEM))
			s = UIManager.getSystemLookAndFeelClassName();
		if (s.equals(XPLATFORM))
			s = UIManager.getCrossPlatformLookAndFeelClassName();
		try {
			System.out.println("SET LOOK AND FEEL:" + s);
			// If the class cannot be loaded, the exception is swallowed, the previous look and
			// feel stays, and the frames are still refreshed below.
			UIManager.setLookAndFeel(s);
		} catch (Exception ex) {
		}
		for (JFrame f : frames) {
			// Re-applies UI delegates across the frame's whole component tree, so frames already
			// on screen pick up the change.
			SwingUtilities.updateComponentTreeUI(f);
		}
	}

}
