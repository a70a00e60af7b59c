/*
 * Tests the command-line tool that reports where an XML file fails to parse. Each case writes the
 * text to a temporary file and runs the tool's main on it with standard output captured. It then
 * compares the printed report: the error line number, then that line between markers with one line
 * of context on each side.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

public class FixSourceTest {

    private static String fixSource(String text) throws Exception {
        File xml = File.createTempFile("malformed", ".xml");
        xml.deleteOnExit();
        Files.writeString(xml.toPath(), text);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // Output is swapped only for the call and restored in finally, so a throwing main cannot
        // leave System.out pointing at the buffer.
        System.setOut(new PrintStream(out, true));
        try {
            FixSource.main(new String[] { xml.getPath() });
        } finally {
            System.setOut(old);
        }
        // Carriage returns are dropped so that expected strings written with a bare newline also
        // match where println ends lines with a carriage return and newline.
        return out.toString().replace("\r", "");
    }

    @Test
    public void highlightsTheLineThatTheParserReports() throws Exception {
        assertEquals("error line: 3\n<b>\n>> <c></b> <<\n</a>\n", fixSource("<a>\n<b>\n<c></b>\n</a>\n<d/>\n"));
    }

    /** an error on the first line, and one past the last (an unclosed root): only the lines that exist */
    @Test
    public void printsOnlyTheLinesThatExistAtTheFileEnds() throws Exception {
        assertEquals("error line: 1\n>> <a></b> <<\n</a>\n", fixSource("<a></b>\n</a>\n"));
        assertEquals("error line: 3\n<b></b>\n", fixSource("<a>\n<b></b>\n"));
    }
}
