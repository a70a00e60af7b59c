package x.hoverbug;

import gpf.adk.prefs.ApplicationData;
import gpf.awt.Fonts;
import gpf.awt.Utilities;

import java.awt.Color;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Always-on-top notes window. The notes are kept in the user Preferences node of the runtime
 * class's package under the key "notes", so subclasses in the same package share them.
 */
public class HoverBug
{	protected ApplicationData appData;								//can be null

	protected JTextArea text;
	protected JScrollPane textContainer;
	protected JFrame frame;

	public HoverBug()
	 {	initComponents();
		// initComponents must run first, because subclass overrides of initActions and initLayout
		// use the fields it creates.
		initActions();
		initLayout();

		//load configuration 
		Preferences p=Preferences.userNodeForPackage(getClass());
		text.setText(p.get("notes",""));
 	 }

	public HoverBug(ApplicationData data)
	 {	appData=data;
		initComponents();
		initActions();
		initLayout();

		//load configuration 
		Preferences p=Preferences.userNodeForPackage(getClass());
		text.setText(p.get("notes",""));
 	 }

//components
	protected void initComponents()
	 {	text=new JTextArea();
		textContainer=new JScrollPane(text);
		text.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
		// The two ints widen to floats, so this is the float constructor: pale yellow with red
		// 1.0, green 1.0 and blue 0.8 (about 204 of 255).
		text.setBackground(new Color(1,1,0.8f));
		text.setTabSize(2);
		text.setFont(Fonts.smallCode);
	 }

//actions
	protected void initActions()
	 {}

//layout
	protected void initLayout()
	 {}

//termination
	//called once the application shell is closing
	public void exit()
	 {	if (text!=null)Preferences.userNodeForPackage(getClass()).put("notes",text.getText());
	 }

//application shell
	public static void main(String[]arg)
	 {	new HoverBug().frame(true);
	 }

	/**
	 * Builds the frame lazily with HIDE_ON_CLOSE, so closing only hides it and this call can show
	 * it again. NORMAL also restores a minimised window.
	 */
	public void ensureVisible()
	 {	if (frame==null)frame(false);
		if (!frame.isVisible())frame.setVisible(true);
		frame.toFront();
		frame.setExtendedState(JFrame.NORMAL);
	 }

//content
	public void frame(boolean exit)
	 {	frame=Utilities.frame(getContent(),640,368,320,380,exit?this::exit:null);

		// If the icon is null or not an ImageIcon, the exception is caught and a title is shown
		// instead.
		try
		 {
			Icon icn=Utilities.getIcon("utilities");
			System.out.println(icn.getClass().getName());
			ImageIcon icon=(ImageIcon)icn;
			frame.setIconImage(icon.getImage());
		 }
		catch (Exception x)
		 {frame.setTitle(":~)");			//icon not usable, title set as alternative
		 }
		frame.setAlwaysOnTop(true);

		// true is used only by the standalone main. Closing then runs exit() and ends the JVM.
		if (exit)frame.setDefaultCloseOperation(frame.EXIT_ON_CLOSE);
		else frame.setDefaultCloseOperation(frame.HIDE_ON_CLOSE);
	 }

	//to be overridden and amended
	public JComponent getContent()
	 {	return textContainer;
	 }
}
