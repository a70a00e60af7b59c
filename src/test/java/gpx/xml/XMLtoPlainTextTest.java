/*
 * Loads a small XML file and checks the one-line text that XMLtoPlainText.format gives for it.
 */
package gpx.xml;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class XMLtoPlainTextTest {

    @Test
    public void formatsAFileIntoTheTextOfItsWindow() throws Exception {
        File xml = File.createTempFile("route", ".xml");
        xml.deleteOnExit();
        Files.writeString(xml.toPath(),
                "<route name=\"r1\"><pt lat=\"1\" lon=\"2\"/>hello<pt lat=\"3\" lon=\"4\">x</pt></route>");
        String text = new XMLtoPlainText().format(XML.load(xml.getPath()));
        // An element prints as name(attr:value, ...), its children follow in braces and text
        // appears in brackets. The empty first pt therefore prints with no braces, while the
        // second, holding "x", prints as pt(lat:3, lon:4) {[x]}.
        assertEquals("route(name:r1) {pt(lat:1, lon:2) [hello] pt(lat:3, lon:4) {[x]}}", text);
    }
}
