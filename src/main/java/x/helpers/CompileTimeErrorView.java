/*
 * Shows compile errors in a tabbed Swing view with one tab per source file, holding that file's
 * text with error lines highlighted and messages as tips. getTabs rebuilds the single JTabbedPane
 * of an instance on each call. The MText panes are pooled in textPanes and handed out by
 * getAnMText; clearTabs resets the pool counter so earlier panes are reused. One static JFrame,
 * created when the class loads, is shared by every instance, and getFrame puts the tabs into it.
 */
package x.helpers;

import gpf.awt.Fonts;
import gpf.awt.basic.MText;
import gpf.util.IO;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class CompileTimeErrorView {

	protected CompileTimeErrorParser jcer;
	/**
	 * Created by initialise in the static block, so it exists before any instance and is replaced
	 * if initialise is called again.
	 */
	protected static JFrame frame;
	protected JTabbedPane tabs;

	static {
		initialise();
	}

	public CompileTimeErrorView() {
		super();
		this.jcer = new CompileTimeErrorParser();
		this.tabs = new JTabbedPane();
		this.textPanes = new ArrayList<MText>();
		this.nextFreeText = 0;
	}

	public void parse(String compilerReport) {
		jcer.parse(compilerReport);
	}

	public static void initialise() {
		JFrame.setDefaultLookAndFeelDecorated(true);
		frame = new JFrame();
	}

	public void releaseTextPanes() {
		this.nextFreeText = 0;
	}

	public void clearTabs() {
		tabs.removeAll();
		releaseTextPanes();
	}

	public MText getText(List<CompileTimeError> errorsInFile, String file) {
		int[] lines = new int[errorsInFile.size()];
		String[] descriptions = new String[errorsInFile.size()];

		int c = 0;
		for (CompileTimeError e : errorsInFile) {
			lines[c] = e.getLine();
			descriptions[c++] = e.getMessage();
		}

		MText text = getAnMText();

		// If loading fails, the stack trace is printed and the tab still appears. The pane then
		// shows the error instead of source, with no highlights.
		try {
			file = file.trim();
			text.setText(new String(IO.loadString(file)));
			text.highlightLines(lines);
			text.setTips(descriptions);
		} catch (Exception e) {
			e.printStackTrace();
			text.setText(e.toString());
			text.highlightLines(new int[0]);
			text.setTips(new String[0]);
		}

		text.text.setFont(Fonts.code);

		return text;
	}

	public JFrame getFrame(Map<String, List<CompileTimeError>> errors) {
		JTabbedPane t = getTabs(errors);

		if (t == null) {
			return null;
		}

		JFrame frame = getFrame();

		// Swapping the content pane only when it differs avoids resetting the frame on repeated
		// reports.
		if (!frame.getContentPane().equals(t)) {
			frame.setContentPane(t);
		}

		// Bounds are set only on first display; later calls keep the user's placement and just
		// refresh the tabs.
		if (!frame.isVisible()) {
			frame.setBounds(576, 64, 380, 640);
			frame.setVisible(true);
		} else {
			t.revalidate();
			t.repaint();
		}

		return frame;
	}

	/**
	 * If parsing or display throws, a separate small frame shows the exception text instead.
	 */
	public JFrame getFrame(String compilerReport) {
		JFrame frame;

		try {
			return getFrame(jcer.parse(compilerReport));
		} catch (Exception e) {
			e.printStackTrace();
			frame = new JFrame("X JCER");
			frame.setContentPane(new JTextArea(e.toString()));
			frame.setBounds(640, 180, 260, 512);
			frame.setVisible(true);
		}

		return frame;
	}

	public static JFrame getFrame() {
		return frame;
	}

	/**
	 * Panes below nextFreeText are in use for the current tabs; those at or above it are free for
	 * reuse.
	 */
	protected List<MText> textPanes;
	protected int nextFreeText;

	public JTabbedPane getTabs(Map<String, List<CompileTimeError>> errors) {
		Collection<List<CompileTimeError>> errorLists = errors.values();
		// Tabs are cleared before the empty check, so an empty map leaves the pane empty and
		// returns null.
		clearTabs();
		MText text;
		File f;
		String file;

		if (errorLists.isEmpty()) {
			return null;
		}

		for (List<CompileTimeError> errorList : errorLists) {
			// The path comes from the list's first error; the parser never stores an empty list.
			file = errorList.iterator().next().file;
			f = new File(file);
			text = getText(errorList, file);

			// Tabs are titled with the bare file name, so two files with the same name in
			// different folders get equal titles.
			tabs.addTab(f.getName(), text);
		}

		return tabs;
	}

	public MText getAnMText() {
		int next = nextFreeText;
		int size = textPanes.size();

		// The pool grows until index next exists, e.g. with two panes and nextFreeText 2 one new
		// MText is added.
		while (next >= textPanes.size()) {
			textPanes.add(new MText());
		}

		nextFreeText++;

		return textPanes.get(next);
	}

}
