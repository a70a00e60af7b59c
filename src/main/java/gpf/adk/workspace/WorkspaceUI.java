/*
 * Swing panel that lays out BrowserUI panels in a GridLayout3 and serves as a Desktop of
 * components indexed by integer. It owns the string mapper that each BrowserUI reads to convert
 * between strings and path descriptors. It creates browser views for browser models and records
 * them in a map and a set, so they can be found and removed again. The preferred size is always
 * capped, and the minimum size only when clamping is enabled.
 */
package gpf.adk.workspace;

import gpf.awt.GridLayout3;
import gpf.gwt.Desktop;
import gpf.util.Format;

import gpi.io.BidiMapper;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;

public class WorkspaceUI<D> extends JPanel implements Desktop<Component, Integer>{

	private static final long serialVersionUID = 0L;

	/**
	 * Caps for the minimum size, 320 by 240, applied by getMinimumSize only while
	 * clampSizeRequirements is true.
	 */
	protected static final int MMH = 240;
	protected static final int MMW = 320;
	
	/**
	 * Caps for the preferred size, 960 by 680, always applied by getPreferredSize.
	 */
	protected static final int MPH = 680;
	protected static final int MPW = 960;
	
	protected BidiMapper<String, D> stringToPathDescriptor;
	
	public BidiMapper<String, D> getStringToPathDescriptor() {
		return stringToPathDescriptor;
	}

	public void setStringToPathDescriptor(
			BidiMapper<String, D> stringToPathDescriptor) {
		this.stringToPathDescriptor = stringToPathDescriptor;
	}

	protected boolean clampSizeRequirements = true;

	public boolean getClampSizeRequirements() {
		return clampSizeRequirements;
	}

	public void setClampSizeRequirements(boolean clampSizeRequirements) {
		this.clampSizeRequirements = clampSizeRequirements;
	}

	protected GridLayout gridLayout;
	/**
	 * Each BrowserUI is stored as both key and value, so getFrames yields the views themselves.
	 */
	protected Map<Component, BrowserUI> map = new Hashtable();
	protected Set<BrowserUI> children = new HashSet();

	// --------------------------------------------------
	// workspace-ui
	// --------------------------------------------------
	
	public WorkspaceUI(BidiMapper<String, D> stringToPathDescriptor) {
		super(new GridLayout3());
		this.stringToPathDescriptor = stringToPathDescriptor;
	}

	public Component addChild(Integer index, Component comp, boolean clip) {
		// Only clip set to false is accepted.
		if (clip)
			throw new IllegalArgumentException("clone not supported in GridLayoutDesktop");
		
		try {
			index.intValue();
		} catch (NullPointerException npe) {
			childCount();
		}
		// add once, skipping a component that is already a child
		if (comp.getParent() != this) {
		add(comp);
		
		}
		
		return comp;
	}

	public int childCount() {
		return getComponentCount();
	}

	public Component getChild(int index) {
		return getComponent(index);
	}
	
	@Override
	public Dimension getPreferredSize() {
		Dimension dim = super.getPreferredSize();
		// A grid wanting 1200 by 500 reports 960 by 500; smaller sizes pass through unchanged.
		if (dim.width > MPW)
			dim.width = MPW;
		if (dim.height > MPH)
			dim.height = MPH;
		return dim;
	}
	
	@Override
	public Dimension getMinimumSize() {
		Dimension dim = super.getMinimumSize();
		if (!clampSizeRequirements) 
			return dim; 
		if (dim.width > MMW)
			dim.width = MMW;
		if (dim.height > MMH)
			dim.height = MMH;
		return dim;
	}
	
	public int indexOfChild(Component child) {
		for (int c=0;c<getComponents().length;c++) {
			if (getComponents()[c]==child)
				return c;
		}
		// Compares by identity; returns -1 when the component is not a child.
		return -1;
	}

	public Component removeChild(Component comp) {
		remove(comp);
		// Revalidate and repaint so the grid lays out the remaining browsers again.
		revalidate();
		repaint();
		return comp;
	}

	public BrowserUI<D> createUI(BrowserModel<D> browserModel) {
		BrowserUI<D> browserUI = new BrowserUI<D>(browserModel, this, true);
		boolean addAuto = true;
		// addAuto is fixed to true, so this overload always adds the view to the panel.
		if (addAuto)
			addChild(null, browserUI, false);
		map.put(browserUI, browserUI);
		children.add(browserUI);
		return browserUI;
	}
	
	public BrowserUI<D> createUI(BrowserModel<D> browserModel, boolean createAuto) {
		BrowserUI<D> browserUI = new BrowserUI<D>(browserModel, this, true);
		// With createAuto true the view is not attached here; Workspace.browserAdded passes true
		// and then attaches the view itself through addChild.
		if (!createAuto)
			addChild(null, browserUI, false);
		map.put(browserUI, browserUI);
		children.add(browserUI);
		return browserUI;
	}
	
	/**
	 * Detaches the view and drops it from both the map and the set, so getUI and getFrames no
	 * longer return it.
	 */
	public void removeUI(BrowserUI ui) {
		removeChild(ui);
		map.remove(ui);
		children.remove(ui);
	}

	public Collection<BrowserUI> getFrames() {
		return map.values();
	}
	
	public BrowserUI getUI(BrowserModel<?> browserModel) {
		// Linear search by identity of the model; returns null when no view belongs to it.
		for(BrowserUI ui : children) {
			if (ui.getModel()==browserModel)
				return ui;
		}
		return null;
	}

	// ------------------------------
	//
	// Output routines
	//
	// ------------------------------

	/** debug */
	public static final boolean DEBUG = true;

	public static final boolean VERBOSE = true;

	public static final boolean WARN = true;

	/**
	 * Joins the formatted arguments and prints them prefixed by the class name; debug and warn do
	 * the same because their flags are true, warn adding a WARNING prefix.
	 */
	public void print(Object... object) {
		StringBuffer sb = new StringBuffer();
		for (Object o : object)
			sb.append(Format.toString(o));
		System.out.println(getClass().getName() + ": " + sb);
	}

	public void debug(Object... object) {
		if (DEBUG) {
			StringBuffer sb = new StringBuffer();
			for (Object o : object)
				sb.append(Format.toString(o));
			System.out.println(getClass().getName() + ": " + sb);
		}
	}

	public void warn(Object... object) {
		if (WARN) {
			StringBuffer sb = new StringBuffer();
			for (Object o : object)
				sb.append(Format.toString(o));
			System.out.println("WARNING: " + getClass().getName() + ": " + sb);
		}
	}

}
