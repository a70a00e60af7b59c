/*
 * Tests that an editor built by XNodeEditorFactory for an element of a plain XML document renames
 * it and adds a child, with both changes landing in the document itself.
 */
package gpx.adk.data;

import static org.junit.Assert.assertEquals;

import gpf.awt.data.JConstructor;
import gpf.awt.data.JElement;
import gpf.awt.data.JNodeEditor;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

public class XNodeEditorFactoryTest {

	/** the first component of the given type in c, c included */
	private static <T> T find(Component c, Class<T> type) {
		// A depth-first, pre-order search that gives null when no component of the type exists.
		if (type.isInstance(c)) return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null) return found;
			}
		return null;
	}

	@Test(timeout = 30000)
	public void renamesAnElementOfAPlainXMLFileAndAddsAChild() throws Exception {
		// no xmlrt- doctype: the runtime binds nothing, the editor gets a plain element model
		Document doc = DocumentHelper.parseText("<library><book id='1'/><book id='2'/></library>");
		List<Element> books = doc.getRootElement().elements();
		XNodeEditorFactory factory = new XNodeEditorFactory();
		// The editor is built and driven on the event dispatch thread; invokeAndWait makes the
		// document check wait until it is done.
		SwingUtilities.invokeAndWait(() -> {
			JNodeEditor editor = (JNodeEditor) factory.instanciate(books.get(0));
			// The first text field inside the JElement holds the element's name, and the final XML
			// shows "volume" applied.
			find(find(editor, JElement.class), JTextField.class).setText("volume");
			JTextField param = find(find(editor, JConstructor.class), JTextField.class);
			param.setText("chapter");
			// Posting the action in the constructor's field adds a child named by its text.
			param.postActionEvent();
			editor.close();
			// the shared editor takes the next element
			factory.instanciate(books.get(1)).close();
		});
		assertEquals("<library><volume id=\"1\"><chapter/></volume><book id=\"2\"/></library>", doc.getRootElement().asXML());
	}
}
