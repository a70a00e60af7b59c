/*
 * List cell renderer that keeps the default text and selection colors but always uses the dialog
 * font.
 */
package gpf.awt.basic;

import gpf.awt.Fonts;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class PlainListCellRenderer extends DefaultListCellRenderer {

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);			
		// Set after the superclass call, which would otherwise leave the list's own font in place.
		setFont(Fonts.dialog);

		return this;
	}
}
