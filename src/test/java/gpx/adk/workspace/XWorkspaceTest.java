/*
 * Tests XWorkspace.openView with a plain path and with a file: address carrying an anchor. It
 * checks which object each browser's tree editor is bound to.
 */
package gpx.adk.workspace;

import static org.junit.Assert.assertEquals;

import gpf.adk.workspace.BrowserModel;
import gpf.awt.JTreeEditor;

import gpx.file.DocumentFile;

import java.awt.BorderLayout;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.junit.Test;

import x.ide.X;

public class XWorkspaceTest {

    /** An address as the address bar hands it to XWorkspace.openView: the tree editor opens on the file, or on the node the anchor names. */
    @Test(timeout = 60000)
    public void anAddressOpensTheFileOrTheNodeItNames() throws Exception {
        X.setupStandaloneDocumentPool();
        File f = File.createTempFile("doc", ".xml");
        f.deleteOnExit();
        Files.writeString(f.toPath(), "<root><child n='1'/><child n='2'/></root>");
        XWorkspace ws = new XWorkspace();

        ws.openView(f.getPath(), false);
        // The anchor names the second child element, the one with n = 2.
        ws.openView("file:" + f.getPath() + "#/root/child[2]", false);

        List<Object> clients = new ArrayList<Object>();
        for (BrowserModel<String> bm : ws.getModel().getBrowsers())
            clients.add(((JTreeEditor<?, ?>) ((BorderLayout) ws.getBrowserUI(bm).getLayout()).getLayoutComponent(BorderLayout.CENTER)).getClient());
        // Browsers are read in opening order; the first editor's client wraps the file itself.
        assertEquals(f, ((DocumentFile) clients.get(0)).getWrapped());
        assertEquals("2", ((Element) clients.get(1)).attributeValue("n"));
    }
}
