package gpf.print.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

public class JPGFileToPSTest {

    /** an upper-case .JPG is kept, and its PostScript goes beside it under .ps */
    @Test
    public void upperCaseJpgGivesAPostScriptFileBesideIt() throws Exception {
        assertConvertedBeside("PIC3.JPG", "PIC3.ps");
    }

    /** a JPEG without a .jpg or .jpeg extension is kept, and its PostScript gets .ps added */
    @Test
    public void otherExtensionKeepsTheImage() throws Exception {
        assertConvertedBeside("pic.jfif", "pic.jfif.ps");
    }

    private static void assertConvertedBeside(String name, String psName) throws Exception {
        File dir = Files.createTempDirectory("jpg").toFile();
        dir.deleteOnExit();
        File jpg = new File(dir, name), ps = new File(dir, psName);
        jpg.deleteOnExit();
        ps.deleteOnExit();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        byte[] image = Files.readAllBytes(jpg.toPath());
        new JPGFileToPS().print(jpg.getPath());
        assertArrayEquals(image, Files.readAllBytes(jpg.toPath()));
        assertTrue(Files.readString(ps.toPath()).startsWith("%!PS"));
    }
}
