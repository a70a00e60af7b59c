/*
 * Checks that DocumentPool.save writes an edited in-memory XML document back to its file. The
 * previous content must be kept as a single backup in the file's path plus .bak/user. The backup's
 * name must start with the file's name.
 */
package gpf.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gpx.file.XDocumentEncoder;
import gpx.file.XDocumentLoader;
import gpx.xml.XMLContent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class DocumentPoolTest {

    @Test
    public void savingAFileWritesItFromMemoryAndKeepsTheOldVersionUnderBak() throws Exception {
        File f = new File(Files.createTempDirectory("save").toFile(), "notes.xml");
        Files.writeString(f.toPath(), "<notes><n>old</n></notes>");
        DocumentPool pool = new DocumentPool(new XDocumentLoader(), new XDocumentEncoder());
        ((XMLContent) pool.load(f)).get().getRootElement().element("n").setText("new");

        pool.save(f);

        assertTrue(Files.readString(f.toPath()).contains("<n>new</n>"));
        // listFiles returns null if that directory is missing, so a missing backup fails here with
        // an exception rather than an assertion.
        File[] backups = new File(f + ".bak/user").listFiles();
        assertEquals(1, backups.length);
        assertTrue(backups[0].getName(), backups[0].getName().startsWith("notes.xml."));
        assertEquals("<notes><n>old</n></notes>", Files.readString(backups[0].toPath()));
    }
}
