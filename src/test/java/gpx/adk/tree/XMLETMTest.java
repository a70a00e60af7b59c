/*
 * Tests that XMLETM.add with an attribute sets it on the element without adding a node to its
 * content.
 */
package gpx.adk.tree;

import static org.junit.Assert.assertEquals;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

public class XMLETMTest {

    @Test
    public void anAttributeAddedWhileAttributesAreHiddenGoesToTheAttributesOnly() {
        Element element = DocumentHelper.createElement("item");
        element.addElement("child");

        new XMLETM().add(DocumentHelper.createAttribute(null, "id", "7"), element);

        assertEquals("7", element.attributeValue("id"));
        // nodeCount counts content only, so the one existing child is all there is.
        assertEquals(1, element.nodeCount());
    }
}
