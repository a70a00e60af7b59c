/*
 * Saves a CWorkspaceConfiguration into a "user" element, turns it into XML text, and parses that
 * text back. The parsed element is loaded into a fresh instance, and the projects, configs, views
 * and both levels of selection are compared. A second test loads an element with no workspace data
 * and checks the default project and config created instead.
 */
package pm2;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

public class WorkspaceConfigurationTest {

    @Test
    public void aWorkspaceWithTwoProjectsIsSavedAsXmlAndLoadedBack() throws Exception {
        CWorkspaceConfiguration<Object> saved = new CWorkspaceConfiguration<Object>();
        // getModel returns the workspace that save reads, so filling it here fills what gets
        // saved.
        WorkspaceConfiguration<Object> workspace = saved.getModel();
        Project alpha = new Project("alpha");
        Project beta = new Project("beta");
        Config debug = new Config("debug");
        debug.add(new View("file:/work/a.xml", Arrays.asList("file:/work/a.xml", "file:/work/b.xml")));
        beta.add(debug);
        beta.setSelection(debug);
        workspace.add(alpha);
        workspace.add(beta);
        workspace.setSelection(beta);
        Element user = DocumentHelper.createElement("user");
        saved.save(user);

        CWorkspaceConfiguration<Object> loaded = new CWorkspaceConfiguration<Object>();
        // Passing through asXML and parseText means only what was written as XML text can reach
        // the loaded copy.
        loaded.load(DocumentHelper.parseText(user.asXML()).getRootElement());

        WorkspaceConfiguration<Object> back = loaded.getModel();
        assertEquals(2, back.size());
        assertEquals("alpha", back.get(0).getName());
        // alpha had no config added, yet it comes back with a selected config named "default".
        assertEquals("default", back.get(0).getSelection().getName());
        Project project = back.getSelection();
        assertEquals("beta", project.getName());
        // Only debug was added to beta, yet the size is 2: debug plus one other config.
        assertEquals(2, project.size());
        Config config = project.getSelection();
        assertEquals("debug", config.getName());
        assertEquals("file:/work/a.xml", config.get(0).getTarget());
        assertEquals(Arrays.asList("file:/work/a.xml", "file:/work/b.xml"), config.get(0).getHistory());
    }

    @Test
    public void aMissingWorkspaceElementLoadsADefaultProject() throws Exception {
        CWorkspaceConfiguration<Object> loaded = new CWorkspaceConfiguration<Object>();
        loaded.load(DocumentHelper.createElement("user"));
        // With no workspace data, load yields a selected project named "default project" whose
        // selected config is "default".
        assertEquals("default project", loaded.getModel().getSelection().getName());
        assertEquals("default", loaded.getModel().getSelection().getSelection().getName());
    }
}
