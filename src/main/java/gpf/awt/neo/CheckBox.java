/*
 * Check box whose look follows HexaUIManager flags, reapplied on each updateUI. When getStandard
 * is true, it copies border, background and font from a shared plain JCheckBox. Otherwise it has
 * no border, uses Fonts.dialog and uses the stored nsBackground when one is set. When getEasy is
 * false, a box with an icon has its text cleared and saved in textBackup, which easy mode puts
 * back.
 */
package gpf.awt.neo;

import gpf.awt.Fonts;
import gpf.awt.HexaComponent;
import gpf.awt.HexaUIManager;
import gpf.awt.Utilities;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;

public class CheckBox extends JCheckBox implements HexaComponent

{
	protected Color nsBackground;
	/**
	 * Shared reference instance for standard mode; its border is wrapped in a one-pixel empty
	 * margin.
	 */
	protected static JCheckBox stdCheckBox = new JCheckBox();

	protected String textBackup;

	public CheckBox() {
		super();
	}

	public CheckBox(Action action) {
		super(action);
	}

	public CheckBox(Icon icon) {
		super(icon);
	}

	public CheckBox(Icon icon, boolean selected) {
		super(icon, selected);
	}

	public CheckBox(String text) {
		super(text);
	}

	public CheckBox(String text, boolean selected) {
		super(text, selected);
	}

	public CheckBox(String text, Icon icon) {
		super(text, icon);
	}

	public CheckBox(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
	}

	public void setNSBackground(Color nsBackground) {
		this.nsBackground = nsBackground;
		// In standard mode the color is only stored, and a later updateUI outside that mode
		// applies it.
		if (!HexaUIManager.getStandard())
			setBackground(nsBackground);
	}

	@Override
	public void updateUI() {
		super.updateUI();
		if (HexaUIManager.getStandard()) {
			setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1),
					stdCheckBox.getBorder()));
			setBackground(stdCheckBox.getBackground());
			setFont(stdCheckBox.getFont());
		} else {
			setBorder(null);
			setFont(Fonts.dialog);
			if (nsBackground != null)
				setBackground(nsBackground);
		}
		if (HexaUIManager.getEasy()) {
			if (textBackup != null)
				setText(textBackup);
		} else {
			if (getIcon() != null)
			{
				// The null check keeps an earlier backup once the text has already been cleared by
				// a previous pass.
				if (getText() != null)
					textBackup = getText();
				setText(null);
				Utilities.ensureNiceSize(this);
			}
		}
	}
}
