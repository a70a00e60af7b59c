package x.ide.matchtool;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

import gpf.awt.data.JNodeEditor;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import x.ide.X;

public class MatchModelTest {

	private static final String XML =
			"<project name='demo'><package name='p'>"
			+ "<class name='Alpha'><method name='run'>a needle here</method><field name='x' note='needle'/></class>"
			+ "<class name='Beta'><method name='stop'>nothing</method></class>"
			+ "</package></project>";

	/** a match model whose scope resolves the path "demo" to the document's root, as the IDE's scope resolves an open document */
	private static MatchModel model(final Document doc) {
		MatchModel model = new MatchModel();
		model.setScope(new MatchScope() {
			public Element resolve(String path) {
				return path.equals(doc.getRootElement().attributeValue("name")) ? doc.getRootElement() : null;
			}
		});
		return model;
	}

	private static String names(Iterable<Element> elements) {
		List<String> names = new ArrayList<String>();
		for (Element e : elements)
			names.add(e == null ? "-" : e.attributeValue("name"));
		return names.toString();
	}

	@Test
	public void findsTheElementsThatMatchAQueryWithTheirContext() throws Exception {
		MatchModel model = model(DocumentHelper.parseText(XML));
		model.updateSelection("demo", "needle", true, true, false);
		assertEquals("[run, x]", names(model.getSelection()));
		// the second match shares the first one's class, so its context is left out
		assertEquals("[Alpha, -]", names(model.getContext()));
	}

	@Test
	public void textOnlyAndTokensMode() throws Exception {
		MatchModel model = model(DocumentHelper.parseText(XML));
		// the attribute note='needle' is not searched; each word is a token of its own
		model.updateSelection("demo", "needle nothing", true, false, true);
		assertEquals("[run, stop]", names(model.getSelection()));
		assertEquals("[Alpha, Beta]", names(model.getContext()));
		// without tokens mode the whole string must occur
		model.updateSelection("demo", "needle nothing", true, false, false);
		assertEquals("[]", names(model.getSelection()));
	}

	@Test
	public void aReplacementWithADollarOrABackslashIsWrittenAsTyped() throws Exception {
		Element run = (Element) DocumentHelper.parseText(XML).selectSingleNode("//method[@name='run']");
		MatchModel.replace("needle", "$5 a\\b", true, false, new Object[] { run });
		assertEquals("a $5 a\\b here", run.getText());
	}

	@Test(timeout = 30000)
	public void selectingAMatchOfAPlainDocumentShowsItsEditorAndReplaceChangesIt() throws Exception {
		// no xmlrt- doctype: the runtime wraps nothing
		Document doc = DocumentHelper.parseText("<library name='demo'><book>a needle here</book><note>nothing</note></library>");
		X.setupIconFactory();
		SwingUtilities.invokeAndWait(() -> {
			MatchView view = new MatchView(model(doc));
			new JFrame().add(view);
			view.targetField.setText("demo");
			view.matchField.setText("needle");
			view.matchField.postActionEvent();
			view.table.setRowSelectionInterval(0, 0);
			assertEquals(1, view.view.getComponentCount());
			assertEquals("book", ((JNodeEditor) view.view.getComponent(0)).getModel().getName());
			view.matchToReplaceField.setText("needle");
			view.replaceField.setText("pin");
			view.replaceButton.doClick();
			// a second search in the same view drops the first one's selection and editor
			view.matchField.setText("nothing");
			view.matchField.postActionEvent();
			assertEquals(0, view.table.getSelectedRowCount());
			assertEquals(0, view.view.getComponentCount());
			view.table.setRowSelectionInterval(0, 0);
			assertEquals("note", ((JNodeEditor) view.view.getComponent(0)).getModel().getName());
			// a search that finds nothing leaves nothing to replace
			view.matchField.setText("zzqnotthere");
			view.matchField.postActionEvent();
			view.replaceButton.doClick();
			SwingUtilities.windowForComponent(view).dispose();
		});
		assertEquals("a pin here", doc.getRootElement().element("book").getText());
	}
}
