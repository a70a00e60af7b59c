/*
 * Turns the notes window into a tabbed window: notes come first, then one tab for each utility
 * tool, and the window title follows the selected tab. The inherited constructor calls
 * initComponents, initActions and initLayout in that order, so the utilities are built and
 * configured before any tab or listener exists.
 */
package x.hoverbug;

import gpf.adk.ExitBehaviour;
import gpf.adk.Utility;
import gpf.adk.prefs.ApplicationData;
import gpf.awt.JSystemInfo;
import gpf.awt.Utilities;

import gpm.awt.organiser.Organiser;

import gpx.java.awt.ClassView;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import x.ide.X;
import x.ide.matchtool.MatchTool;
import x.pm.XTaskManager;

public class HoverBug2 extends HoverBug implements ExitBehaviour, ChangeListener
{
//organiser
	protected Organiser organiser;
	public Organiser getOrganiser()
	 {	return organiser;
	 }

	public HoverBug2(ApplicationData data)
	 {	super(data);
 	 }

	public HoverBug2()
	 {
 	 }

//children
	protected Utility[]utilities;
	/**
	 * Runs inside the superclass constructor; these fields have no initializers, so the values set
	 * here survive it.
	 */
	protected void initChildren()
	 {
		utilities=new Utility[]
		 {new MatchTool()
		 ,new XTaskManager()
		 ,new ClassView()
		 ,new JSystemInfo()
		 ,organiser=new Organiser()
		 };
	 }

//components
	protected JTabbedPane pane;
	protected void initComponents()
	 {	super.initComponents();
		initChildren();
		pane=new JTabbedPane();

		//configure utilities from application data
		loadConfig();
	 }

//layout
	protected void initLayout()
	 {	pane.addTab("",Utilities.getIcon("doclet"),super.getContent());		//notes tab

		for(Utility u:utilities)
			pane.addTab("",u.getIcon(),u.getView());
	 }

//actions
	protected synchronized void initActions()
	 {	super.initActions();
		pane.addChangeListener(this);
	 }
	
//opening 
	protected void loadConfig()
	 {//configure utilities
		for(Utility u:utilities)
		 u.loadConfig(appData);
	 }

//application shell
	public static void main(String[]arg)
	 {	X.setupIconFactory();
		X.initXMLRT();
		X.setupStandaloneDocumentPool();
		// frame(true) registers this::exit, which dispatches to the override below, so closing
		// also exits every utility.
		new HoverBug2().frame(true);
	 }

	public void exit()
	 {	super.exit();
		for(Utility u:utilities)
		 u.exit();
	 }

//content
	public JComponent getContent()
	 {	return pane;
	 }

//change listener
	public void stateChanged(ChangeEvent event)
	 {	int selected=pane.getSelectedIndex();
		JFrame frame=(JFrame)SwingUtilities.getRoot(pane);

		// Null while the pane is not yet in a window, as when initLayout adds the first tab after
		// the listener is attached.
		if (frame==null)return;

		// Tab 0 is the notes tab added first, so tab i maps to utilities[i-1]; e.g. tab 3 is the
		// ClassView.
		if (selected==0)frame.setTitle("notes");
		else frame.setTitle(utilities[selected-1].getName());
	 }
}
