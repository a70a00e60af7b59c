/*
 * Tests that XMLElementCBM, used as the model of a JComboBox, passes a selection made on the model
 * to the combo box and its item listeners.
 */
package gpx.adk.awt;

import static org.junit.Assert.assertEquals;

import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import gpx.xml.NodeTypeCriterion;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.junit.Test;

public class XMLElementCBMTest {

	/** an element selected in the model is selected in the combo box, and its item listeners are told */
	@Test
	public void selectionReachesTheComboBox() {
		Element root = DocumentHelper.createElement("list");
		root.addElement("a");
		Element b = root.addElement("b");
		XMLElementCBM model = new XMLElementCBM(root);
		// Only element nodes pass, so a sits at index 0 and b at index 1.
		model.setFilter(new NodeTypeCriterion(new int[] { Node.ELEMENT_NODE }));
		JComboBox<Object> combo = new JComboBox<Object>(model);
		List<Object> selected = new ArrayList<Object>();
		// Only SELECTED events are recorded, not the matching DESELECTED ones.
		combo.addItemListener(e -> { if (e.getStateChange() == ItemEvent.SELECTED) selected.add(e.getItem()); });
		model.setSelectedItem(b);
		assertEquals(List.of(b), selected);
		assertEquals(1, combo.getSelectedIndex());
	}
}
