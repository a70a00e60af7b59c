/*
 * Shows a file's text in a Swing text area loaded with a given character set, with a label above
 * that reports the numeric code of the character at the caret. The constructor builds the
 * components, attaches the caret listener and lays out the panel before loading the file, because
 * the listener and layout use the components. main takes the file path and charset name as its two
 * arguments.
 */
package x.util;

import gpf.awt.Utilities;
import gpf.util.IO;

import java.awt.BorderLayout;
import java.io.IOException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class CharCodeTextArea extends JPanel implements CaretListener {

	protected JTextArea area;
	protected String content;
	protected JLabel label;

	/**
	 * Components must exist before listeners and layout.
	 */
	public CharCodeTextArea( String path, String charSet ) throws IOException {
		
		initComponents();
		
		initActions();
		
		initLayout();
		
		content = IO.loadString( path, charSet );
		
		area.setText( content );
	}
	
//-------------------------------------------------------------------------------------------	

	public void caretUpdate( CaretEvent event ){
		
		// The caret dot is an index between characters, so it equals the text length when the
		// caret sits after the last character, e.g. dot 2 in "ab", which yields the out-of-range
		// message.
		int index = event.getDot();
		// the text as edited, not as loaded
		String text = area.getText();
		
		if( index < text.length() ){
		
			char ch = text.charAt( index );
			
			// The cast shows the UTF-16 code unit, e.g. 65 for 'A'.
			label.setText( "charcode: " + (int)ch );
			
		}else label.setText( "index out of range" );
	}
	
//-------------------------------------------------------------------------------------------	

	protected void initActions(){
		
		area.addCaretListener( this );
	}
	
//-------------------------------------------------------------------------------------------	
	
	protected void initComponents(){
		
		area = new JTextArea();
		label = new JLabel();
		
		area.setTabSize( 2 );
	}
	
//-------------------------------------------------------------------------------------------	

	protected void initLayout(){
	
		setLayout( new BorderLayout() );
		add( new JScrollPane( area ) );
		add( label, BorderLayout.NORTH );
	
		Utilities.frame( this, getClass() );
	}
	
//-------------------------------------------------------------------------------------------	

	public static void main( String[] args ){
		
		// Fewer than two arguments raise ArrayIndexOutOfBoundsException, which the catch prints
		// along with any load failure.
		try{ new CharCodeTextArea( args[ 0 ], args[ 1 ] );
		}catch( Exception ex ){ ex.printStackTrace(); }
		
	}

//-------------------------------------------------------------------------------------------	

}
