/*
 * Builds a scrollable view of a Swing text document: a black-on-white LText area over the
 * document, with tab size 2, inside a JScrollPane.
 */
package gpx.adk.text;

import gpf.awt.basic.LText;

import gpi.io.Factory;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.Document;

public class XTextViewFactory implements Factory<JComponent, Document> {
  

  
  public JComponent instanciate( Document document )  {
    JTextArea lText = new LText(document, LText.Style.BLACK_ON_WHITE );
    JScrollPane scroller = new JScrollPane( lText );
    lText.setTabSize( 2 );
    return scroller;
  }


  
}
