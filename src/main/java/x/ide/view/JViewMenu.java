/*
 * Menu that edits a ViewParameters object. Items are built and registered with this menu as their
 * listener, then loadModel copies the model's state into them. actionPerformed matches the event
 * source against the item fields and forwards the new state to the model. Toggles pass their
 * selection state, radio items pass a fixed name or style constant, and the scrollbar flags go
 * through static setters. Look-and-feel items share one button group and style items another, so
 * at most one item per group stays selected.
 */
package x.ide.view;

import gpf.awt.JModal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

public class JViewMenu extends JMenu implements ActionListener{
	private static final long serialVersionUID = 0L;
	protected JRadioButtonMenuItem gtkLookAndFeel;
	protected JRadioButtonMenuItem javaLookAndFeel;
	protected JRadioButtonMenuItem motifLookAndFeel;
	protected JRadioButtonMenuItem platformLookAndFeel;
	protected JRadioButtonMenuItem uiStyleClassic;
	protected JRadioButtonMenuItem uiStyleFine;
	
	protected JCheckBoxMenuItem detailedCellRendering;
	protected JCheckBoxMenuItem useSmallFonts;
	protected JCheckBoxMenuItem useGradientsInBrowser;
	protected JCheckBoxMenuItem smoothSmallFonts;
	protected JCheckBoxMenuItem verbose;
	
	protected JCheckBoxMenuItem smallScrollbars;
	protected JCheckBoxMenuItem fastScrolling;
	protected JCheckBoxMenuItem horizontalScrollbars;
	protected JCheckBoxMenuItem verticalScrollbars;
	
	protected ViewParameters model;
	
	public JViewMenu(ViewParameters model){
		super("view");
		this.model = model;
		initComponents();
		loadModel();
	}
	
	public void actionPerformed(ActionEvent e) {
		// Sources are matched by identity against the item fields.
		Object src = e.getSource();
		if (src == detailedCellRendering){
			model.setDetailedCellRendering(detailedCellRendering.isSelected());
		}else if (src == useGradientsInBrowser){
			model.setUseGradientsInBrowser(useGradientsInBrowser.isSelected());
		}else if (src == smoothSmallFonts){
			model.setSmoothSmallFonts(smoothSmallFonts.isSelected());
		}else if (src == gtkLookAndFeel){
			// These names must match the strings tested by loadModel and by
			// ViewParameters.applyLookAndFeel.
			model.setLookAndFeel("gtk");
		}else if (src == javaLookAndFeel){
			model.setLookAndFeel("java");
		}else if (src == platformLookAndFeel){
			model.setLookAndFeel("platform");
		}else if (src == motifLookAndFeel){
			model.setLookAndFeel("motif");
		}else if (src == smallScrollbars){
			// The static setters only record the flag; unlike the model's instance setters, they
			// do not refresh the UI.
			ViewParameters.setSmallScrollbars(smallScrollbars.isSelected());
		}else if (src == fastScrolling){
			ViewParameters.setFastScrolling(fastScrolling.isSelected());
		}else if (src == verticalScrollbars){
			ViewParameters.setVerticalScrollbars(verticalScrollbars.isSelected());
		}else if (src == horizontalScrollbars){
			ViewParameters.setHorizontalScrollbars(horizontalScrollbars.isSelected());
		}else if (src == verbose){
			System.out.println("SET MODEL TO VERBOSE");
			model.setVerbose(verbose.isSelected());
		}else if (src == uiStyleClassic){
			// The style constants passed here are the same values loadModel compares against.
			model.setUiStyle(ViewParameters.UI_STYLE_CLASSIC);
		}else if (src == uiStyleFine){
			model.setUiStyle(ViewParameters.UI_STYLE_FINE);
		}
		
	}

	/**
	 * Items appear in the order their helpers are called, because jcbmi and jrbmi append each item
	 * as they create it. addSeparator places dividers between these runs.
	 */
	protected void initComponents(){
		javaLookAndFeel = jrbmi("java");
		platformLookAndFeel = jrbmi("platform default");
		addSeparator();
		ButtonGroup bgLF = new ButtonGroup();
		bgLF.add(gtkLookAndFeel);
		bgLF.add(motifLookAndFeel);
		bgLF.add(javaLookAndFeel);
		bgLF.add(platformLookAndFeel);
		uiStyleClassic  = jrbmi("classic");
		uiStyleFine = jrbmi("neo");
		ButtonGroup bgStyle = new ButtonGroup();
		bgStyle.add(uiStyleClassic);
		bgStyle.add(uiStyleFine);
		addSeparator();
		useGradientsInBrowser = jcbmi("gradients in browser");
		smoothSmallFonts = jcbmi("smooth small fonts");
		addSeparator();
		detailedCellRendering = jcbmi("detailed element info in tree");
		addSeparator();
		verbose = jcbmi("learning mode");
	}
	
	/**
	 * Creates a check item, makes this menu its listener and appends it. The caller keeps the
	 * returned reference so it can read the state later.
	 */
	public JCheckBoxMenuItem jcbmi(String title){
		JCheckBoxMenuItem jcbmi = new JCheckBoxMenuItem(title);
		jcbmi.addActionListener(this);
		add(jcbmi);
		return jcbmi;
	}
	
	public JRadioButtonMenuItem jrbmi(String title){
		JRadioButtonMenuItem jrbmi = new JRadioButtonMenuItem(title);
		jrbmi.addActionListener(this);
		add(jrbmi);
		return jrbmi;
	}
	/**
	 * Must run after initComponents, because it writes into the items created there.
	 */
	public void loadModel(){
		String laf = model.getLookAndFeel();
		try{
			// Any NullPointerException raised while selecting the look-and-feel item is ignored,
			// so the remaining items still load. A name matching none of the three tests selects
			// nothing.
			if (laf.equals("java")) javaLookAndFeel.setSelected(true);
			else if (laf.equals("gtk")) gtkLookAndFeel.setSelected(true);
			else if (laf.equals("platform")) platformLookAndFeel.setSelected(true);
		}catch (NullPointerException e){}
		
		// Any style other than the classic constant selects the neo item.
		if (model.getUiStyle().equals(ViewParameters.UI_STYLE_CLASSIC)) uiStyleClassic.setSelected(true);
		else uiStyleFine.setSelected(true);
		
		useGradientsInBrowser.setSelected(model.getUseGradientsInBrowser());
		smoothSmallFonts.setSelected(model.getSmoothSmallFonts());
		detailedCellRendering.setSelected(model.getDetailedCellRendering());
		verbose.setSelected(model.getVerbose());
	}
	
	public void willApplyOnRestart(){
		JModal.info("setting will apply when application is restarted");
	}
}
