package gpf.awt.neo;

import gpf.awt.HexaComponent;
import gpf.awt.HexaUIManager;
import gpf.awt.border.SimpleRaisedBevelBorder;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.text.Document;

public class TextArea extends JTextArea implements HexaComponent

{
	public TextArea() {
		super();
	}

	public TextArea(Document doc) {
		super(doc);
	}

	public TextArea(Document doc, String text, int rows, int columns) {
		super(doc, text, rows, columns);
	}

	public TextArea(int rows, int columns) {
		super(rows, columns);
	}

	public TextArea(String text) {
		super(text);
	}

	public TextArea(String text, int rows, int columns) {
		super(text, rows, columns);
	}

	@Override
	public void updateUI() {
		// This extends the superclass updateUI. The border follows the mode:
		// lowered bevel in easy mode, simple raised bevel otherwise.
		super.updateUI();
		if (HexaUIManager.getEasy())
			setBorder(BorderFactory.createLoweredBevelBorder());
		else
			setBorder(new SimpleRaisedBevelBorder());
	}
}
