/*
 * Builds a temporary folder tree in which exactly one folder meets all four criteria, then runs a
 * FileSelection over it and gathers its results through a SelectionListener. Each match comes
 * through elementAdded and the end of the search through selectionCompleted. The matches go into a
 * CopyOnWriteArrayList, and the test waits on a latch before reading them, so results added from
 * another thread are seen. The check is that the search both finishes and returns only the one
 * folder that passes every criterion.
 */
package gpx.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gpf.search.Selection;
import gpf.search.SelectionListener;
import gpf.search.StringCriterion;
import gpf.util.FolderFileFilter;
import gpf.util.SubpathFileFilter;

import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class FileSelectionTest {

    /** the JDK search's selection: a folder named *jdk* that holds bin/java.exe and bin/javac.exe */
    @Test
    public void aSearchWithSeveralCriteriaCompletesAndFindsTheOneFolderThatMeetsThemAll() throws Exception {
        java.io.File root = Files.createTempDirectory("search").toFile();
        // jdk-17 holds both bin/java.exe and bin/javac.exe. jdk-8 lacks javac.exe, and jre holds
        // both files but has no "jdk" in its name, so only jdk-17 passes all four criteria.
        for (String path : new String[] { "jdk-17/bin/java.exe", "jdk-17/bin/javac.exe",
                "jdk-8/bin/java.exe", "jre/bin/java.exe", "jre/bin/javac.exe" }) {
            java.io.File f = new java.io.File(root, path);
            f.getParentFile().mkdirs();
            f.createNewFile();
        }
        for (int i = 0; i < 200; i++)
            new java.io.File(root, "other/file" + i).getParentFile().mkdirs();
        FileSelection selection = new FileSelection(root);
        selection.addCriterion(new FileFilterCriterion(new FolderFileFilter()));
        selection.addCriterion(new StringCriterion("jdk", StringCriterion.Relation.FRAGMENT));
        selection.addCriterion(new FileFilterCriterion(new SubpathFileFilter("bin/java.exe")));
        selection.addCriterion(new FileFilterCriterion(new SubpathFileFilter("bin/javac.exe")));
        List<File> found = new CopyOnWriteArrayList<File>();
        CountDownLatch done = new CountDownLatch(1);
        selection.addSelectionListener(new SelectionListener<File>() {
            public void selectionCompleted(Selection<?> s) { done.countDown(); }
            public void elementAdded(File f) { found.add(f); }
        });
        selection.build();
        // The 30-second bound makes a search that never reports completion fail instead of hanging
        // the run.
        assertTrue("search completed", done.await(30, TimeUnit.SECONDS));
        assertEquals(1, found.size());
        // getWrapped exposes the java.io.File behind the match, so the result is compared by path.
        assertEquals(new java.io.File(root, "jdk-17"), found.get(0).getWrapped());
    }
}
