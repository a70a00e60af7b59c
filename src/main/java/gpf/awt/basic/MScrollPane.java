/*
 * Scroll pane whose constructors only pass through to JScrollPane.
 */
package gpf.awt.basic;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

public class MScrollPane extends JScrollPane {

	public MScrollPane(JComponent component) {
		super(component);
	}

	public MScrollPane() {
		super();
	}

}
