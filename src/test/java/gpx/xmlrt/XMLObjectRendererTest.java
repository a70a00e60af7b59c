/*
 * Checks that XMLObjectBCR and both XMLObjectLCR renderers draw a string cell correctly right
 * after an element cell. Each renderer object draws the element first and then the string, so any
 * icon left from the element would show on the string cell. The selected string cell must also
 * take the component's selection background.
 */
package gpx.xmlrt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

public class XMLObjectRendererTest {

	/** a selected string cell after an element cell has the selection colours and no icon */
	@Test
	public void stringCellAfterAnElementCell() {
		// no icon of its own, so the element gets the shared one
		XMLObjectIcons.setIconFactory(type -> null);
		// The factories of both packages are set because renderers from both packages are tested
		// below.
		gpx.xmlrt.awt.XMLObjectIcons.setIconFactory(type -> null);
		Element element = DocumentHelper.createElement("item");
		JTable table = new JTable(2, 1);
		XMLObjectBCR cell = new XMLObjectBCR();
		// The element cell, unselected in row 0, must come back with an icon.
		assertNotNull(((JLabel) cell.getTableCellRendererComponent(table, element, false, false, 0, 0)).getIcon());
		JLabel label = (JLabel) cell.getTableCellRendererComponent(table, "text", true, false, 1, 0);
		assertEquals("text", label.getText());
		assertNull(label.getIcon());
		assertEquals(table.getSelectionBackground(), label.getBackground());

		JList<Object> list = new JList<Object>(new Object[] { element, "text" });
		// The same two-cell sequence runs against each list renderer in turn.
		for (ListCellRenderer<Object> renderer : new ListCellRenderer[] { new XMLObjectLCR(), new gpx.xmlrt.awt.XMLObjectLCR() }) {
			assertNotNull(((JLabel) renderer.getListCellRendererComponent(list, element, 0, false, false)).getIcon());
			label = (JLabel) renderer.getListCellRendererComponent(list, "text", 1, true, false);
			assertEquals("text", label.getText());
			assertNull(label.getIcon());
			assertEquals(list.getSelectionBackground(), label.getBackground());
		}
	}
}
