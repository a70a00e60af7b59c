/*
 * XMLRTSearch.elementsForPathInDocuments resolves a dotted path by matching each segment against
 * the name attribute, one level deeper per segment.
 */
package gpx.xmlrt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

public class XMLRTSearchTest {

    /**
     * Two c elements hold an m named "open", but only the first c is named "ui" and the second has
     * no name. "app.ui.open" must therefore single out one element.
     */
    protected Document document() throws Exception {
        return DocumentHelper.parseText("<p name=\"app\"><c name=\"ui\"><m name=\"open\"/></c>"
                + "<c><m name=\"open\"/></c><c name=\"io\"><m name=\"close\"/></c></p>");
    }

    @Test
    public void findsTheElementByItsNameAttributeAlongThePath() throws Exception {
        Document doc = document();
        List<Element> found = new XMLRTSearch().elementsForPathInDocuments(
                Collections.singleton(doc), "app.ui.open");
        assertEquals(1, found.size());
        // assertSame shows the search returns the node inside the parsed document, namely the
        // first c's m, and not a copy.
        assertSame(doc.getRootElement().element("c").element("m"), found.get(0));
    }

    @Test
    public void aSegmentThatMatchesNothingEmptiesTheResult() throws Exception {
        List<Element> found = new XMLRTSearch().elementsForPathInDocuments(
                Collections.singleton(document()), "app.db.open");
        assertTrue(found.isEmpty());
    }
}
