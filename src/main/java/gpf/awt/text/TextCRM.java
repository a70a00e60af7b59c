/*
 * Binds text documents and views to PMComponent instances. map resolves the component's path to a
 * DocumentFile, takes the Swing Document of its TextContent through the DocumentPool, builds a
 * view for it with viewFactory and installs both on the component, while release does nothing, so
 * they stay attached. The inner TextModelFactory, held by modelMapper, builds a PlainDocument from
 * a URL's text via URLTextEndec; TextViewFactory wraps a document in a scrolling text area.
 */
package gpf.awt.text;

import gpf.adk.core.CRM;
import gpf.adk.core.PMComponent;
import gpf.dm.DocumentPool;
import gpf.io.MapRetentionMapper;

import gpi.io.CoDec;
import gpi.io.Factory;
import gpi.io.RetentionMapper;

import gpx.file.DocumentFile;
import gpx.text.TextContent;

import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class TextCRM
implements CRM<Object, JComponent, String>
  {
    protected RetentionMapper<Document, URL> modelMapper = new MapRetentionMapper<Document, URL>(new TextModelFactory());
    protected DocumentPool pool;
    protected Factory<JComponent, Document> viewFactory;

    public TextCRM(Factory<JComponent, Document> viewFactory, DocumentPool pool)
      { 
        this.pool = pool; 
        this.viewFactory = viewFactory;
      }

    /**
     * Leaves pool null and uses the default TextViewFactory for views.
     */
    public TextCRM()
      { viewFactory =  new TextViewFactory(); }

    public void map(PMComponent<Object, JComponent, String> component)
      {
        // Any failure in the chain, such as a ClassCastException when the file's content is not
        // TextContent, is wrapped in a RuntimeException.
        try
          {
            DocumentFile file = DocumentFile.getInstance(component.getPath());
            TextContent textContent = (TextContent) file.content(pool).content();
            Document document = textContent.getDocument();
            JComponent view = viewFactory.instanciate(document);
            // Model and view are set only after the view has been built, so a failure in the
            // factory leaves the component unchanged.
            component.setModel(document);
            component.setView(view);
          }
        catch (Exception e)
          { throw new RuntimeException(e); }
      }

    public void release(PMComponent<Object, JComponent, String> component)
      { }

    public class TextModelFactory
    implements Factory<Document, URL>
      {
        public CoDec<String, URL> endec = new URLTextEndec();
        
        /**
         * Loads the whole text from the URL and inserts it at offset 0 of a new, empty
         * PlainDocument; offset 0 is valid in an empty document, so a BadLocationException is not
         * expected and is rethrown unchecked.
         */
        public Document instanciate(URL url)
          {
            Document result = new PlainDocument();
            String text = endec.load(url);
            try
            { result.insertString(0, text, null); }
            catch (BadLocationException ble)
              { throw new RuntimeException(ble); }
            return result;
          }
      }

    public class TextViewFactory
    implements Factory<JComponent, Document>
      {
        public JComponent instanciate(Document document)
          {
            JTextArea textArea = new JTextArea(document);
            JScrollPane scrollPane = new JScrollPane(textArea);
            // The scroll pane, not the text area, is returned, so callers receive the wrapper; tab
            // stops are two columns apart.
            textArea.setTabSize(2);
            return scrollPane;
          }
      }
  }
