/*
 * Button whose look follows HexaUIManager flags, reapplied on each updateUI. When getStandard is
 * true, it copies border, background and font from a shared plain JButton. Otherwise it drops the
 * border, uses Fonts.dialog and the stored nsBackground. When getEasy is false, a button with an
 * icon hides its text and keeps it in textBackup so that easy mode can restore it.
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
import javax.swing.JButton;

public class Button extends JButton implements HexaComponent

{
	protected Color nsBackground;
	/**
	 * Shared reference instance; its border gets wrapped in a one-pixel empty margin.
	 */
	protected static JButton stdButton = new JButton();

	protected String textBackup;

	public Button() {
		super();
	}

	public Button(Action action) {
		super(action);
	}

	public Button(Icon icon) {
		super(icon);
	}

	public Button(String text) {
		super(text);
	}

	public Button(String text, Icon icon) {
		super(text, icon);
	}

	public void setNSBackground(Color nsBackground) {
		this.nsBackground = nsBackground;
		if (!HexaUIManager.getStandard())
			setBackground(nsBackground);
	}

	@Override
	public void updateUI() {
		super.updateUI();
		if (HexaUIManager.getStandard()) {
			setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1),
					stdButton.getBorder()));
			setBackground(stdButton.getBackground());
			setFont(stdButton.getFont());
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
				// After the first pass the text is null, so a later non-easy updateUI keeps the
				// earlier backup.
				if (getText() != null)
					textBackup = getText();
				setText(null);
				Utilities.ensureNiceSize(this);
			}
		}
	}
}
