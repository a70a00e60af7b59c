/*
 * Drives a text workspace end to end. A helper builds a Workspace around an object manager and
 * CRM, gives its model a file-to-string reader and a document pool, and gives its view an identity
 * path mapper. The tests open temporary text files and check several things: the browser models,
 * the Swing components placed in the workspace view, closing from a browser header, a CRM that
 * makes no view, and the widths the lane layout gives.
 */
package gpf.adk.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gpf.adk.core.CRM;
import gpf.adk.core.DefaultObjectManager;
import gpf.adk.core.PMComponent;
import gpf.awt.GridLayout3;
import gpf.awt.text.TextCRM;
import gpf.dm.DocumentPool;
import gpf.dm.FileToString;
import gpf.io.IdentityMapper;

import gpx.adk.text.XTextViewFactory;
import gpx.file.XDocumentEncoder;
import gpx.file.XDocumentLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.Test;

public class WorkspaceTest {

    /** A workspace wired as XWorkspace wires its text side: document pool, file mapper, text CRM. */
    private static Workspace<String> textWorkspace(CRM<Object, JComponent, String> crm, DocumentPool pool) {
        // The object manager asks the CRM to fill in each component; the third test relies on a
        // map that sets only the model and never a view.
        Workspace<String> ws = new Workspace<String>(new DefaultObjectManager<Object, JComponent, String>(crm));
        ws.getModel().setFileToD(new FileToString());
        ws.getModel().setDocumentPool(pool);
        ws.getView().setStringToPathDescriptor(new IdentityMapper<String>());
        return ws;
    }

    private static File textFile(String text) throws Exception {
        File f = File.createTempFile("note", ".txt");
        f.deleteOnExit();
        Files.writeString(f.toPath(), text);
        return f;
    }

    /**
     * The browser UI uses BorderLayout here and shows the current view as its CENTER child; the
     * cast fails if that layout changes.
     */
    private static Component shownView(BrowserUI<?> ui) {
        return ((BorderLayout) ui.getLayout()).getLayoutComponent(BorderLayout.CENTER);
    }

    @Test
    public void openingADocumentShowsItsViewInANewBrowser() throws Exception {
        DocumentPool pool = new DocumentPool(new XDocumentLoader(), new XDocumentEncoder());
        Workspace<String> ws = textWorkspace(new TextCRM(new XTextViewFactory(), pool), pool);
        File f = textFile("hello workspace");

        ws.openFile(f);

        // One opened file yields exactly one browser model, whose target is the file's path
        // string.
        assertEquals(1, ws.getModel().getBrowsers().size());
        BrowserModel<String> bm = ws.getModel().getBrowsers().iterator().next();
        assertEquals(f.toString(), bm.getTarget());
        BrowserUI<String> ui = ws.getBrowserUI(bm);
        // The browser UI is added as a direct child of the workspace view.
        assertSame(ws.getView(), ui.getParent());

        // the browser shows the view that the object manager holds for this document and browser
        Browser<String> browser = ws.browsers.get(0);
        PMComponent<?, JComponent, String> c = ws.getManager().getComponent(f.toString(), browser);
        assertSame(c.getView(), shownView(ui));
        // The view made for a text document is a JScrollPane around a JTextArea holding the loaded
        // text.
        JTextArea text = (JTextArea) ((JScrollPane) c.getView()).getViewport().getView();
        assertEquals("hello workspace", text.getText());
        assertTrue(ws.getFiles().contains(f));
    }

    @Test
    public void theCloseButtonOfABrowserTakesItsViewOffTheWorkspace() throws Exception {
        DocumentPool pool = new DocumentPool(new XDocumentLoader(), new XDocumentEncoder());
        Workspace<String> ws = textWorkspace(new TextCRM(new XTextViewFactory(), pool), pool);
        ws.openFile(textFile("a"));
        ws.openFile(textFile("b"));
        BrowserModel<String> first = ws.getModel().getBrowsers().iterator().next();
        BrowserUI<String> ui = ws.getBrowserUI(first);
        // Each opened file adds one browser UI to the workspace view, so there are two children
        // before the close.
        assertEquals(2, ws.getView().getComponentCount());

        // Clicking the header's close button must drop both the browser model and its UI; the ui
        // reference taken earlier is then left without a parent.
        ui.header.closeButton.doClick();

        assertEquals(1, ws.getModel().getBrowsers().size());
        assertEquals(1, ws.getView().getComponentCount());
        assertNull(ui.getParent());
    }

    @Test
    public void aDocumentForWhichNoViewIsMadeCannotBeOpened() throws Exception {
        // This CRM sets the component's model to its path but never a view, so opening must fail.
        CRM<Object, JComponent, String> noView = new CRM<Object, JComponent, String>() {
            public void map(PMComponent<Object, JComponent, String> c) { c.setModel(c.getPath()); }
            public void release(PMComponent<Object, JComponent, String> c) { }
        };
        // No pool is passed, since no document is ever loaded.
        Workspace<String> ws = textWorkspace(noView, null);
        try {
            ws.openPath("nothing.txt");
            fail("a target without a view was shown");
        } catch (NullPointerException e) {
            // The missing view surfaces as a NullPointerException with exactly this message.
            assertEquals("No view could be created for browser", e.getMessage());
        }
    }
    @Test
    public void threeBrowsersInAWorkspaceWideEnoughForTwoLanesKeepTheLaneWidth() throws Exception {
        DocumentPool pool = new DocumentPool(new XDocumentLoader(), new XDocumentEncoder());
        Workspace<String> ws = textWorkspace(new TextCRM(new XTextViewFactory(), pool), pool);
        ws.openFile(textFile("a"));
        ws.openFile(textFile("b"));
        ws.openFile(textFile("c"));
        WorkspaceUI<String> view = ws.getView();

        // Setting the size and calling doLayout by hand runs the layout without showing a window.
        view.setSize(800, 600);
        view.doLayout();

        // 800 pixels hold two lanes of at least 368, so the third browser goes to a second row
        assertEquals(3, view.getComponentCount());
        // Every browser, including the one on the second row, must get at least the layout's
        // minimum lane width.
        for (Component c : view.getComponents())
            assertTrue(c.getWidth() >= ((GridLayout3) view.getLayout()).getMinLaneSize());
    }
}
