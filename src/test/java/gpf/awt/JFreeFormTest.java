/*
 * Checks that a JFreeForm binds two text fields and a radio-button group, added in between, each
 * to its own key in a map-backed model. The check covers values read into the widgets and edits
 * written back.
 */
package gpf.awt;

import static org.junit.Assert.assertEquals;

import gpf.awt.form.AbstractFreeFormModel;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Test;

public class JFreeFormTest {

	/** with a radio button group between two fields, each field and the group keep their own key */
	@Test
	public void fieldsAfterARadioGroupKeepTheirKeys() {
		final Map<String, Object> values = new HashMap<String, Object>(Map.of("name", "Ann", "colour", "red", "town", "Leeds"));
		JFreeForm form = new JFreeForm();
		JTextField name = form.addField("name", "name", 8);
		JRadioButton[] colours = form.addRadioButtons("colour", "red", "blue");
		JTextField town = form.addField("town", "town", 8);
		form.setModel(new AbstractFreeFormModel() {
			public Object getValue(String key) { return values.get(key); }
			public void putValue(String key, Object value) { values.put(key, value); }
			public boolean getEnabled(String key) { return true; }
		});
		assertEquals("Ann", name.getText());
		assertEquals("Leeds", town.getText());

		colours[1].doClick();
		town.setText("York");
		// Clicking the second button puts blue under colour, and the action event on the town
		// field puts York under town; name must stay Ann.
		town.postActionEvent();
		assertEquals(Map.of("name", "Ann", "colour", "blue", "town", "York"), values);
	}
}
