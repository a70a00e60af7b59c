/*
 * Runs removeDuplicateAttributes and then XMLRemoveExtraLines on one temporary file, and checks
 * the text after each step.
 */
package gpx.xml.patch;

import static org.junit.Assert.assertEquals;

import gpf.util.IO;

import java.io.File;

import org.junit.Test;

public class XMLPatchTest {

    @Test
    public void aDuplicateAttributeNearTheStartIsRemovedAndTheLineBreaksUndone() throws Exception {
        File file = File.createTempFile("patch", ".xml");
        file.deleteOnExit();
        IO.saveString(file, "<a><img width=\"1\" width=\"2\"/></a>");

        new XMLPatch().removeDuplicateAttributes(file);
        // Of the two width attributes the later value "2" is kept. The rewrite adds line breaks
        // around the element, which the next step then takes out again.
        assertEquals("<a>\n<img width=\"2\"/>\n</a>", IO.loadString(file));

        new XMLRemoveExtraLines().removeExtraLines(file);
        assertEquals("<a><img width=\"2\"/></a>", IO.loadString(file));
    }
}
