/*
 * Text field whose border follows HexaUIManager.getStandard. In easy mode, while the field is
 * empty, unfocused and has a tooltip, it paints "> " plus the tooltip over itself. That text comes
 * from a shared stamp field, sized and colored to match by configureStamp, and the size methods
 * report the stamp's sizes in the same case. Otherwise the preferred and minimum sizes are widened
 * to at least their height.
 */
package gpf.awt.neo;

import gpf.awt.HexaComponent;
import gpf.awt.HexaUIManager;
import gpf.awt.border.SimpleRaisedBevelBorder;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.text.Document;

public class TextField extends JTextField implements HexaComponent

{
	protected static final Border NEO_BORDER = BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(0, 2, 0, 0), new SimpleRaisedBevelBorder());

	/**
	 * Shared by all instances and changed on each configureStamp, so every caller configures it
	 * right before use.
	 */
	protected static final TextField stamp = new TextField();
	protected static final JTextField stdVersion = new JTextField();

	public TextField() {
		super();
	}

	public TextField(Document doc, String text, int columns) {
		super(doc, text, columns);
	}

	public TextField(int columns) {
		super(columns);
	}

	public TextField(String text, int columns) {
		super(text, columns);
	}

	public void configureStamp() {
		int w = getWidth();
		int h = getHeight();
		stamp.setBounds(0, 0, w, h);
		stamp.setBackground(getBackground());
		stamp.setForeground(getBackground().darker());
		stamp.setText("> " + getToolTipText());
	}

	@Override
	public Dimension getPreferredSize() {
		if (HexaUIManager.getEasy() && getText().length() == 0 && !hasFocus() && getToolTipText() != null) {
			configureStamp();
			return stamp.getPreferredSize();
		}
		Dimension d = super.getPreferredSize();
		// For example, 20 wide by 24 tall becomes 24 by 24.
		if (d.height > d.width)
			d.width = d.height;
		return d;
	}

	@Override
	public Dimension getMinimumSize() {
		if (HexaUIManager.getEasy() && getText().length() == 0 && !hasFocus() && getToolTipText() != null) {
			configureStamp();
			return stamp.getMinimumSize();
		}
		Dimension d = super.getMinimumSize();
		if (d.height > d.width)
			d.width = d.height;
		return d;
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);

		if (HexaUIManager.getEasy() && getText().length() == 0 && !hasFocus() && getToolTipText() != null) {
			configureStamp();
			stamp.paint(g);
		}
	}

	public void tuneUI() {
		if (HexaUIManager.getStandard()) {
			// stdVersion is declared after stamp, so it is still null while stamp's own
			// constructor runs updateUI.
			if (stdVersion != null)
				setBorder(stdVersion.getBorder());
		} else
			setBorder(NEO_BORDER);
	}

	@Override
	public void updateUI() {
		super.updateUI();
		tuneUI();
		// While stamp is being built it is still null here, and stamp must not update itself
		// again.
		if (stamp != null && stamp != this)
			stamp.updateUI();
	}
}
