import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

public class FixSourceTest {

    @Test
    public void highlightsTheLineThatTheParserReports() throws Exception {
        File xml = File.createTempFile("malformed", ".xml");
        xml.deleteOnExit();
        Files.writeString(xml.toPath(), "<a>\n<b>\n<c></b>\n</a>\n<d/>\n");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            FixSource.main(new String[] { xml.getPath() });
        } finally {
            System.setOut(old);
        }
        assertEquals("error line: 3\n<b>\n>> <c></b> <<\n</a>\n", out.toString().replace("\r", ""));
    }
}
