/*
 * A panel holding one scrollable text area styled for code: tab width 2, a whitesmoke background,
 * the shared code font and a small inner margin. The constructor runs initComponents, initActions
 * and initLayout in that order, and initLayout needs the area and scroll pane that initComponents
 * creates. getArea exposes the text area so callers can read or set the code.
 */
package x.ide.code_editor;

import gpf.awt.CSSColours;
import gpf.awt.Fonts;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import x.oo.java.Block;

/**
 * Code editor 
 * 
 */
public class CodeEditor extends JPanel
{
	protected JTextArea area;
	/**
	 * @return the area
	 */
	public JTextArea getArea()
	{
		return area;
	}
	/**
	 * @return the client
	 */
	public Block getClient()
	{
		return client;
	}
	/**
	 * @param client the client to set
	 */
	public void setClient(Block client)
	{
		this.client = client;
	}
	protected Block client;
	
	protected JScrollPane scroll;
	protected JList tokens;
	/**
	 * Constructor
	 */
	public CodeEditor()
	{
		super();
		initComponents();
		initActions();
		initLayout();
	}
	protected void initActions()
	{
	}
	protected void initComponents()
	{
		area=new JTextArea();
		area.setTabSize(2);
		area.setBackground(CSSColours.whiteSmoke);
		area.setFont(Fonts.code);
		area.setBorder(BorderFactory.createEmptyBorder(4,4,2,2));
		scroll=new JScrollPane();
		// With no border on the scroll pane, the area's own empty border of 4,4,2,2 is the only
		// margin.
		scroll.setBorder(null);
		
	}
	protected void initLayout()
	{
		setLayout(new BorderLayout());
		scroll.setViewportView(area);
		add(scroll);
	}
}
