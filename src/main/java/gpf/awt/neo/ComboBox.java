/*
 * Combo box whose border, and the borders, colors and fonts of its child components, are re-synced
 * by tuneUI. This happens after construction, after UI updates and after each background,
 * foreground or font change. When HexaUIManager.getStandard is true, each child copies the child
 * at the same index in a shared plain JComboBox, up to the shorter of the two counts. Otherwise
 * every border is removed and each child takes the stored background plus this box's foreground
 * and font.
 */
package gpf.awt.neo;

import gpf.awt.HexaComponent;
import gpf.awt.HexaUIManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

public class ComboBox extends JComboBox implements HexaComponent

{
	/**
	 * Last color passed to setBackground; tuneUI gives it to every child outside standard mode.
	 */
	protected Color protectedBG;
	protected static JComboBox standard = new JComboBox();

	@SuppressWarnings("unchecked")
	public ComboBox() {
		super();
		tuneUI();
	}

	@SuppressWarnings("unchecked")
	public ComboBox(ComboBoxModel model) {
		super(model);
		tuneUI();
	}

	@SuppressWarnings("unchecked")
	public ComboBox(Object[] items) {
		super(items);
		tuneUI();
	}

	@SuppressWarnings("unchecked")
	public ComboBox(Vector<?> vector) {
		super(vector);
		tuneUI();
	}

	@Override
	public void setBackground(Color protectedBG) {
		super.setBackground(protectedBG);
		this.protectedBG = protectedBG;
		tuneUI();
	}

	@Override
	public void setForeground(Color color) {
		super.setForeground(color);
		tuneUI();
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		tuneUI();
	}

	@Override
	public void updateUI() {
		super.updateUI();
		tuneUI();
	}

	public void tuneUI() {
		if (HexaUIManager.getStandard()) {
			setBorder(standard.getBorder());
			Component[] components = getComponents();
			Component[] standardComponents = standard.getComponents();
			for (int i = 0; i < Math.min(components.length, standardComponents.length); i++) {
				Component component = components[i];
				Component standardComponent = standardComponents[i];
				// A child that is not a JComponent throws ClassCastException here. It is caught so
				// that its colors and font are still copied.
				try {
					((JComponent) component).setBorder(((JComponent) standardComponent).getBorder());
				} catch (ClassCastException e) {
				}
				component.setBackground(standardComponent.getBackground());
				component.setForeground(standardComponent.getForeground());
				component.setFont(standardComponent.getFont());
			}
		} else {
			setBorder(null);
			Component[] components = getComponents();
			for (int i = 0; i < components.length; i++) {
				Component component = components[i];
				try {
					((JComponent) component).setBorder(null);
				} catch (ClassCastException e) {
				}
				component.setBackground(protectedBG);
				component.setForeground(getForeground());
				component.setFont(getFont());
			}
		}
	}
}
