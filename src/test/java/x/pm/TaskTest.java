/*
 * Tests two task features. The postpone and advance node operations shift the day.month.year dates
 * of a task and of its dated descendants by one day. The task manager model filters the tasks of
 * one chosen project by schedule tag and reports each match together with its context.
 */
package x.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import gpf.awt.icon.FileIconFactory;
import gpf.awt.icon.ResourceIconFactory;

import gpf.dm.DocumentPool;

import gpx.file.XDocumentEncoder;
import gpx.file.XDocumentLoader;
import gpx.xml.DataTagCriterion;
import gpx.xml.XML;
import gpx.xmlrt.XMLObjectNodeModel;
import gpx.xmlrt.XMLRuntime;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.util.UserDataDocumentFactory;
import org.junit.BeforeClass;
import org.junit.Test;

import x.DocumentPoolUtilities;
import x.oo.Project;

public class TaskTest {

    @BeforeClass
    public static void setUpRuntime() {
        // as x.ide.X does
        FileIconFactory.setDefault(new ResourceIconFactory(TaskTest.class));
        XML.setDocumentFactory(UserDataDocumentFactory.getInstance());
        for (String p : new String[] { "gpx.xmlrt.core", "x.oo", "x.oo.java", "x.pm" })
            if (!XMLRuntime.packages.contains(p))
                XMLRuntime.addPackage(p);
    }

    @Test
    public void postponeAndAdvanceMoveTheDatedTasksOfASubtreeByADay() {
        Task plan = (Task) XMLRuntime.create(Task.class, "plan");
        // plan is only a container; the node model below is bound to release, so the operations
        // act on release and its subtree.
        Task task = (Task) XMLRuntime.wrap((Element) plan.create("release", Constants.TYPE_TASK));
        task.getData().addAttribute("date", "10.06.24");
        Element check = (Element) task.create("check", Constants.TYPE_TASK);
        check.addAttribute("date", "30.06.24");
        Element undated = (Element) task.create("notes", Constants.TYPE_TASK);
        // the operations of the tree's node menu, as the IDE applies them
        XMLObjectNodeModel node = new XMLObjectNodeModel();
        node.setModel(task);

        // Postpone adds one day to each dated task: 10.06.24 becomes 11.06.24, and 30.06.24 rolls
        // over the month end to 01.07.24, while the undated notes task gets no date attribute.
        node.applyOperation(Constants.OP_POSTPONE);
        assertEquals("11.06.24", task.getData().attributeValue("date"));
        assertEquals("01.07.24", check.attributeValue("date"));
        assertNull(undated.attributeValue("date"));

        // Two advances step back two days from 11.06.24 and 01.07.24, giving 09.06.24 and, across
        // the month boundary again, 29.06.24.
        node.applyOperation(Constants.OP_ADVANCE);
        node.applyOperation(Constants.OP_ADVANCE);
        assertEquals("09.06.24", task.getData().attributeValue("date"));
        assertEquals("29.06.24", check.attributeValue("date"));
    }

    @Test
    public void theTaskManagerListsTheTasksOfOneProjectThatCarryAScheduleTag() throws Exception {
        File dir = Files.createTempDirectory("tasks").toFile();
        DocumentPool pool = new DocumentPool(new XDocumentLoader(), new XDocumentEncoder());
        for (String name : new String[] { "a", "b" }) {
            File f = new File(dir, name + ".xml");
            // Each file holds project a or b with one package p and two classes whose tg
            // attributes differ only in their last tag.
            Files.writeString(f.toPath(), "<!DOCTYPE xmlrt-java><project name='" + name + "'><package name='p'>"
                    + "<class name='" + name + "Urgent' tg='public pending dd'/><class name='" + name + "Later' tg='public pending yy'/>"
                    + "</package></project>");
            pool.load(f);
        }
        XTaskManagerModel model = new XTaskManagerModel(pool);
        // Selecting only project a keeps bUrgent out of the result.
        for (Project p : DocumentPoolUtilities.getProjectList(pool))
            if (p.getName().equals("a"))
                model.setSelectedProject(p);
        // Every schedule criterion is disabled except the one tagged TAG_URGENT, which keeps
        // aLater out.
        for (Object c : model.getScheduleCriteria())
            ((DataTagCriterion) c).setEnabled(((DataTagCriterion) c).getTag().equals(Constants.TAG_URGENT));

        model.updateSelection();

        List<String> names = new ArrayList<String>();
        for (Element e : model.getSelection())
            names.add(e.attributeValue("name"));
        assertEquals("[aUrgent]", names.toString());
        // The first context entry is the package p that holds the match.
        assertEquals("p", model.getContext().get(0).attributeValue("name"));
    }
}
