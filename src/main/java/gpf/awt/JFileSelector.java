package gpf.awt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A path field with a "select" button. Each time the text names an existing file, that file
 * becomes the selection and listeners receive its path as the command.
 */
public class JFileSelector
extends JPanel
implements ActionListener
{
	public JFileChooser getFinder(){return finder;}
	public JTextField getPath(){return path;}
	public File getSelection(){return selection;}
	
	public JFileSelector()
	{
		initComponents();
		initLayout();
		initActions();
	}
	
	public void setPath( String path )
	{
		this.path.setText( path );
		validatePath();
	}
	
	public void setPath( URL url )
	{
		if(url==null) return;
		// URL.getFile keeps percent escapes and any query string, so the result may not name a
		// file on disk.
		File f = new File( url.getFile() );
		path.setText( f.toString() );
		validatePath();
	}
	
	/**
	* Requires a "File" object.
	*/
	public void setPath( File file )
	{
		// A null file throws NullPointerException.
		path.setText( file.toString() );
		validatePath();
	}

	/**
	* Conventional listener suppport.
	*/
	public void addActionListener( ActionListener li )
	{
		if( listeners == null ) listeners = new HashSet<ActionListener>();
		listeners.add(li);
	}

	/**
	* Conventional listener suppport.
	*/
	public void removeActionListener( ActionListener li )
	{
		if( listeners == null ) return;
		listeners.remove(li);
	}

	/**
	* Create an event referencing the panel, and sequentially invoke all of its listeners with the event.
	*/
	public void fireActionPerformed()
	{
		if( listeners == null ) return;
		if( listeners.isEmpty()) return;

		// 'selection' must already be set. Called before any existing path has been validated,
		// this throws.
		ActionEvent event = new ActionEvent(
			this,
			-1,
			selection.toString() );
		for( ActionListener li: listeners ) li.actionPerformed( event );
	}

	/**
	* Handles actions from the path field and the select button.
	*/
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if( source == path )
			validatePath();
		else if( source == select )
			browse();
	}

	protected void initActions()
	{
		select.addActionListener(this);
		path.addActionListener(this);
	}

	protected void initLayout()
	{
		setLayout( new BorderLayout() );
		add( path );
		add( select, BorderLayout.EAST );
	}

	protected void initComponents()
	{
		select = new JButton("select");
		path = new JTextField();
	}

	/**
	* Use a dialog to choose a file.
	*/
	protected void browse()
	{
		// Created on first use and reused, so later dialogs start where the previous one left off.
		if( finder == null )
			finder = new JFileChooser();
		int option = finder.showDialog( this, "select" );
		if( option != JFileChooser.APPROVE_OPTION ) return;
		File file = finder.getSelectedFile();
		path.setText( file.toString() );
		validatePath();
	}

	/**
	* Color the path blue if the specified file exists, otherwise red. An existing
	* file becomes the selection and listeners are notified.
	*/
	public void validatePath()
	{
		String dest = path.getText();
		// Empty text leaves the colour and the selection unchanged.
		if( dest.length() == 0 ) return;
		File file = new File( dest );
		boolean exists = file.exists();
		path.setForeground( exists ? Color.blue : Color.red );

		// A missing file keeps the previous selection.
		if( !exists ) return;

		selection = file;

		// Fires on every successful validation, even when the file is unchanged.
		fireActionPerformed();
	}
	
	// === attributes ================================
	
	protected JFileChooser finder;
	protected Set<ActionListener> listeners;
	protected JButton select;
	protected JTextField path;
	protected File selection;
}
