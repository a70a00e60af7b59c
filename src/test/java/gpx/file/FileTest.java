/*
 * Exercises two operations of the gpx.file.File wrapper on real temporary files. One moves a file
 * onto the folder it already sits in, which yields a renamed copy. The other calls makeTemp, after
 * which the wrapper must point at the file's new location.
 */
package gpx.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.file.Files;

import org.junit.Test;

public class FileTest {

    @Test
    public void aFileCopiedOntoItsOwnFolderGetsAPlusBeforeItsExtension() throws Exception {
        // The folder name holds a dot, so the test shows that the "+" goes before the file's own
        // extension and not at a dot in the folder path.
        java.io.File folder = new java.io.File(Files.createTempDirectory("copy").toFile(), "my.docs");
        folder.mkdir();
        java.io.File note = new java.io.File(folder, "note.txt");
        Files.writeString(note.toPath(), "hello");

        // The target is the file's own folder, so the result must be a second file beside the
        // first, with the same content.
        File copy = File.getInstance(note).moveTo(File.getInstance(folder), true);

        assertEquals(new java.io.File(folder, "note+.txt"), copy.getWrapped());
        assertEquals("hello", Files.readString(copy.getWrapped().toPath()));
    }

    @Test
    public void aFileMadeTemporaryFollowsItsNewPath() throws Exception {
        java.io.File note = new java.io.File(Files.createTempDirectory("temp").toFile(), "notes.txt");
        Files.writeString(note.toPath(), "hello");
        File file = File.getInstance(note);

        file.makeTemp();

        // After makeTemp the old path is gone, but the same wrapper now reaches the relocated file
        // with its content intact.
        assertEquals(false, note.exists());
        assertEquals("hello", Files.readString(file.getWrapped().toPath()));
        // Looking up the new path returns the very same wrapper object, so the instance lookup
        // follows the move.
        assertSame(file, File.getInstance(file.getWrapped()));
    }
}
