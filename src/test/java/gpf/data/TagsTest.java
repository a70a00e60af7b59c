/*
 * Tests tag handling on XML-backed objects and the static Tags helpers. Tags live in a
 * space-separated tg attribute, and incTag steps a key through its enumerated values. isSet
 * matches whole words. previousValue and nextValue wrap around an enumeration whose first entry is
 * null. retainKeys collects the values of given keys.
 */
package gpf.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gpx.xml.XML;
import gpx.xmlrt.AbstractXMLObject;
import gpx.xmlrt.XMLRuntime;

import java.io.File;
import java.nio.file.Files;

import org.dom4j.Document;
import org.dom4j.Element;
import org.junit.Test;

import x.dep.Fcopy;

public class TagsTest {

    @Test
    public void tagOfAnXMLObjectStepsToItsNextValueAndReadsBack() throws Exception {
        File xml = File.createTempFile("dist", ".xml");
        xml.deleteOnExit();
        Files.writeString(xml.toPath(), "<!DOCTYPE xmlrt-dep><distribution>"
                + "<fcopy src=\"a\" dst=\"b\" tg=\"bak\"/></distribution>");
        Document doc = XML.load(xml.getPath());
        // Registering x.dep lets XMLRuntime.wrap build an Fcopy for the fcopy element; it is
        // removed in finally so it does not stay registered.
        XMLRuntime.addPackage("x.dep");
        try {
            Element e = doc.getRootElement().element("fcopy");
            AbstractXMLObject copy = (AbstractXMLObject) XMLRuntime.wrap(e);
            assertTrue(copy instanceof Fcopy);
            assertTrue(((Fcopy) copy).getUse());

            // One step moves use from unset to x: x is appended to the tags, bak stays, and getUse
            // turns false.
            copy.incTag("use");
            assertEquals("x", copy.getTagValue("use"));
            assertEquals("bak", copy.getTagValue("bak"));
            assertFalse(((Fcopy) copy).getUse());
            assertEquals("bak x", e.attributeValue("tg"));

            // the last value steps back to the unset tag
            copy.incTag("use");
            assertNull(copy.getTagValue("use"));
            assertEquals("bak", e.attributeValue("tg"));
        } finally {
            XMLRuntime.removePackage("x.dep");
        }
    }

    @Test
    public void isSetMatchesWholeWordsAndNullTagsHoldNone() {
        // statics does not contain static as a whole word, and a null tag string holds nothing.
        assertTrue(Tags.isSet("public static", "static"));
        assertFalse(Tags.isSet("public statics", "static"));
        assertFalse(Tags.isSet((String) null, "x"));
    }

    @Test
    public void previousValueWrapsFromTheUnsetValueToTheLast() {
        String[] access = { null, "public", "protected", "private" };
        // Stepping back from null wraps to the last entry, private; stepping back from public
        // lands on null.
        assertEquals("private", Tags.previousValue(null, access));
        assertNull(Tags.previousValue("public", access));
        assertEquals("public", Tags.nextValue(null, access));
    }

    @Test(expected = IllegalArgumentException.class)
    public void steppingAValueOutsideTheEnumerationFails() {
        // package is not among the values, so stepping from it throws.
        Tags.previousValue("package", new String[] { null, "public" });
    }

    @Test
    public void retainKeysKeepsTheValuesOfTheKeysInKeyOrder() {
        Fcopy copy = new Fcopy(XML.getDocumentFactory().createElement("fcopy"));
        copy.setTags("bak x");
        // With tags bak x, use reads x; the result follows the order of the requested keys, not
        // the tag string.
        assertEquals("x bak", Tags.retainKeys(copy, new String[] { "use", "bak" }));
        assertEquals("bak", Tags.retainKeys(copy, new String[] { "bak" }));
        // Setting use to null drops x and leaves bak.
        Tags.setTagValue(copy, "use", null);
        assertEquals("bak", copy.getTags());
    }
}
