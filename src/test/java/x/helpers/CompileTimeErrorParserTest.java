/*
 * Feeds javac-style report text to CompileTimeErrorParser.parse and checks the map it returns.
 * Each file path maps to its errors in report order, each with a line number and a message.
 */
package x.helpers;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CompileTimeErrorParserTest {

    @Test
    public void parsesAJavacErrorIntoFileLineAndMessage() {
        String report = "/tmp/p/src/demo/Hello.java:3: error: cannot find symbol\n"
                + "    Bar bar;\n"
                + "    ^\n"
                + "  symbol:   class Bar\n"
                + "  location: class Hello\n"
                + "1 error\n";
        Map<String, List<CompileTimeError>> errors = new CompileTimeErrorParser().parse(report);
        assertEquals(1, errors.size());
        List<CompileTimeError> inFile = errors.get("/tmp/p/src/demo/Hello.java");
        assertEquals(1, inFile.size());
        assertEquals(2, inFile.get(0).getLine());
        // The message is the text after "error: " with the rest of the "symbol:" line appended:
        // "cannot find symbol" plus ":   class Bar".
        assertEquals("cannot find symbol:   class Bar", inFile.get(0).getMessage());
    }

    @Test
    public void groupsErrorsByFileAndSkipsLinesWithoutALineNumber() {
        String report = "src/a/A.java:5: error: package foo does not exist\n"
                + "import foo.Bar;\n"
                + "          ^\n"
                + "src/a/B.java:1: error: class, interface, enum, or record expected\n"
                + "src/a/A.java:9: error: ';' expected\n"
                + "Note: src/a/C.java uses unchecked or unsafe operations.\n"
                + "Note: Recompile with -Xlint:unchecked for details.\n"
                + "3 errors\n";
        Map<String, List<CompileTimeError>> errors = new CompileTimeErrorParser().parse(report);
        // Only A.java and B.java have "path:number: error:" lines. The Note lines name C.java
        // without a line number, so C gets no entry and the map has 2 keys.
        assertEquals(2, errors.size());
        List<CompileTimeError> a = errors.get("src/a/A.java");
        assertEquals(2, a.size());
        assertEquals("package foo does not exist", a.get(0).getMessage());
        // A.java:9 comes back as 8.
        assertEquals(8, a.get(1).getLine());
        // B.java:1 comes back as 0.
        assertEquals(0, errors.get("src/a/B.java").get(0).getLine());
    }
}
