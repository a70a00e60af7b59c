/*
 * Holds display settings, reads them from and writes them to the user preferences node for this
 * package, and pushes them into the look and feel and the UI manager. Construction runs load, then
 * apply. Most instance setters write a field and call updateUI, which sets the manager's modes and
 * refreshes the application frame if there is one. Most settings are static and so shared by every
 * instance, while uiStyle and verbose belong to each instance. Nothing is saved until store runs.
 */
package x.ide.view;

import gpf.awt.HexaUIManager;
import gpf.awt.JEditableTree;
import gpf.awt.LookAndFeel;

import java.util.prefs.Preferences;

import javax.swing.JFrame;

import x.ide.X;

public class ViewParameters{
	/**
	 * Preference keys. Renaming one loses any value already stored under the old key.
	 */
	protected static final String BROWSER_GRADIENTS = "browser_gradients";
	protected static final String LOOK_AND_FEEL = "l&f";
	protected static final String UI_STYLE = "ui_style";
	
	protected static final String DETAILED_CELL_RENDERING = "detailed_cell_rendering";
	
	protected static final String FAST_SCROLLING = "fast_scroll";
	protected static final String SMALL_SCROLLBARS = "small_scrollbars";
	protected static final String VERTICAL_SCROLLBARS = "vscroll";
	protected static final String HORIZONTAL_SCROLLBARS = "hscroll";
	protected static final String SMOOTH_SMALL_FONTS = "smooth_small_fonts";
	protected static final String USE_SMALL_FONTS = "use_small_fonts";
	protected static final String VERBOSE = "verbose";
	
	/**
	 * Values for uiStyle. updateUI treats anything other than the classic value as non-standard.
	 */
	protected static final String UI_STYLE_CLASSIC = "classic";
	protected static final String UI_STYLE_FINE = "fine";
	
	protected static String lookAndFeel;

	protected String uiStyle;
	protected static boolean smoothSmallFonts;
	protected static boolean useGradientsInBrowser;
	protected boolean verbose;
	protected static boolean detailedCellRendering;
	protected static boolean smallScrollbars;
	protected static boolean fastScrolling;
	protected static boolean horizontalScrollbars;
	protected static boolean verticalScrollbars;
	
	public static String getLookAndFeel() {
		return lookAndFeel;
	}
	
	public String getUiStyle(){
		return uiStyle;
	}
	
	public void setUiStyle(String uiStyle){
		this.uiStyle = uiStyle;
		updateUI();
	}
	
	/**
	 * @return true if small fonts should be smoothed
	 */
	public static boolean getSmoothSmallFonts() {
		return smoothSmallFonts;
	}
	/**
	 * @return true if the browser tree should be painted with gradients
	 */
	public static boolean getUseGradientsInBrowser() {
		return useGradientsInBrowser;
	}
	
	public boolean getVerbose(){
		return verbose;
	}
	
	public void setVerbose(boolean verbose){
		this.verbose = verbose;
		updateUI();
	}
	
	public static boolean getDetailedCellRendering(){
		return detailedCellRendering;
	}

	public static boolean getSmallScrollbars() {
		return smallScrollbars;
	}

	/**
	 * The scrollbar setters only record the flag; they neither refresh the UI nor persist it.
	 */
	public static void setSmallScrollbars(boolean smallScrollbars) {
		ViewParameters.smallScrollbars = smallScrollbars;
	}

	public static boolean getFastScrolling() {
		return fastScrolling;
	}

	public static void setFastScrolling(boolean fastScrolling) {
		ViewParameters.fastScrolling = fastScrolling;
	}

	public static boolean getHorizontalScrollbars() {
		return horizontalScrollbars;
	}

	public static void setHorizontalScrollbars(boolean horizontalScrollbars) {
		ViewParameters.horizontalScrollbars = horizontalScrollbars;
	}

	public static boolean getVerticalScrollbars() {
		return verticalScrollbars;
	}

	public static void setVerticalScrollbars(boolean verticalScrollbars) {
		ViewParameters.verticalScrollbars = verticalScrollbars;
	}

	public ViewParameters(){
		load();
		apply();
	}
	/**
	 * Installs the look and feel before updateUI refreshes the component tree, and passes the
	 * gradient flag to the browser tree.
	 */
	public void apply(){
		applyLookAndFeel();
		JEditableTree.setIsGradientPainted(useGradientsInBrowser);
		updateUI();
	}
	/**
	 * Each recognized name maps to one LookAndFeel.set argument. An unknown name changes nothing,
	 * and a null name throws.
	 */
	public void applyLookAndFeel(){
		String lf = lookAndFeel;
		if (lf.equals("gtk")){
			LookAndFeel.set("com.sun.java.swing.plaf.gtk.GTKLookAndFeel");
		}
		if (lf.equals("java")){
			LookAndFeel.set("xplatform");
		}
		if (lf.equals("platform")){
			LookAndFeel.set("system");
		}
		if (lf.equals("motif")){
			LookAndFeel.set("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
		}
		
	}

	/**
	 * Unlike the other instance setters, this one installs the look and feel but does not call
	 * updateUI.
	 */
	public void setLookAndFeel(String lookAndFeel) {
		ViewParameters.lookAndFeel = lookAndFeel;
		applyLookAndFeel();
	}
	
	public void setSmoothSmallFonts(boolean flag){
		smoothSmallFonts = flag;
		updateUI();
	}

	public void setDetailedCellRendering(boolean flag){
		detailedCellRendering = flag;
		updateUI();
	}

	public void setUseGradientsInBrowser(boolean flag) {
		useGradientsInBrowser = flag;
		JEditableTree.setIsGradientPainted(flag);
		updateUI();
	}
	
	/**
	 * Preferences.put throws on a null value. load guarantees a non-null lookAndFeel and uiStyle
	 * by supplying defaults.
	 */
	public void store(){
		Preferences prefs = Preferences.userNodeForPackage(getClass());
		prefs.put(LOOK_AND_FEEL, lookAndFeel);
		prefs.put(UI_STYLE, uiStyle);
		prefs.putBoolean(SMOOTH_SMALL_FONTS, smoothSmallFonts);
		prefs.putBoolean(BROWSER_GRADIENTS, useGradientsInBrowser);
		prefs.putBoolean(HORIZONTAL_SCROLLBARS, horizontalScrollbars);
		prefs.putBoolean(VERTICAL_SCROLLBARS, verticalScrollbars);
		prefs.putBoolean(SMALL_SCROLLBARS, smallScrollbars);
		prefs.putBoolean(FAST_SCROLLING, fastScrolling);
		prefs.putBoolean(VERBOSE, verbose);
		prefs.putBoolean(DETAILED_CELL_RENDERING, detailedCellRendering);
	}
	
	/**
	 * When a key is absent, the defaults apply: the java look and feel, the classic style, and
	 * true for every flag.
	 */
	public void load(){
		Preferences prefs = Preferences.userNodeForPackage(getClass());
		lookAndFeel = prefs.get(LOOK_AND_FEEL, "java");
		uiStyle = prefs.get(UI_STYLE, UI_STYLE_CLASSIC);
		smoothSmallFonts = prefs.getBoolean(SMOOTH_SMALL_FONTS, true);
		useGradientsInBrowser = prefs.getBoolean(BROWSER_GRADIENTS, true);
		fastScrolling = prefs.getBoolean(FAST_SCROLLING, true);
		verticalScrollbars = prefs.getBoolean(VERTICAL_SCROLLBARS, true);
		horizontalScrollbars = prefs.getBoolean(HORIZONTAL_SCROLLBARS, true);
		smallScrollbars = prefs.getBoolean(SMALL_SCROLLBARS, true);
		verbose = prefs.getBoolean(VERBOSE, true);
		detailedCellRendering = prefs.getBoolean(DETAILED_CELL_RENDERING, true);
	}
	
	protected void updateUI(){
		// Verbose switches the easy mode, and the standard mode is on only for the classic style.
		HexaUIManager.setEasy(verbose);
		HexaUIManager.setStandard(uiStyle.equals(UI_STYLE_CLASSIC));
		JFrame frame = X.getInstance().getFrame();
		// With no frame yet, only the manager flags change and nothing is repainted.
		if (frame != null){
			HexaUIManager.updateComponentTreeUI(frame);
			X.getInstance().getFrame().repaint();
		}
	}
}
