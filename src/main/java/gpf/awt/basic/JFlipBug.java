/*
 * An always-on-top frame holding a JFlipPane; components passed to add(JComponent) go into that
 * pane.
 */
package gpf.awt.basic;

import gpf.awt.JFlipPane;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class JFlipBug extends JFrame
{
	static
	{
		// Runs at class load, before any instance exists, so these frames get look-and-feel window
		// decorations.
		JFrame.setDefaultLookAndFeelDecorated( true );
	}
	
	public JFlipBug()
	{
		super();
		
		// flipPane's initialiser has already run once super() returned, so it is non-null here.
		super.add( flipPane );

		setAlwaysOnTop( true );
		
		setBounds( 20, 20, 320, 240 );
		
		setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
	}
	
	public JFlipPane flipPane = new JFlipPane();
	
	public Component add( JComponent c )
	{
		return flipPane.add( c );
	}
}
