package gpx.file;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;

import org.junit.Test;

public class FileTest {

    @Test
    public void aFileCopiedOntoItsOwnFolderGetsAPlusBeforeItsExtension() throws Exception {
        java.io.File folder = new java.io.File(Files.createTempDirectory("copy").toFile(), "my.docs");
        folder.mkdir();
        java.io.File note = new java.io.File(folder, "note.txt");
        Files.writeString(note.toPath(), "hello");

        File copy = File.getInstance(note).moveTo(File.getInstance(folder), true);

        assertEquals(new java.io.File(folder, "note+.txt"), copy.getWrapped());
        assertEquals("hello", Files.readString(copy.getWrapped().toPath()));
    }
}
