/*
 * Tests JNListEditor over a DNList. The add and up buttons and the delete key edit the backing
 * list. The Swing list model reports matching interval events. An item's editor view is placed
 * over its cell inside a frame's layered pane.
 */
package gpf.awt.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gpf.collection.DNList;
import gpf.mvc.View;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.Test;

public class JNListEditorTest {

	@Test
	public void addsMovesAndDeletesItemsThroughTheListAndItsSwingModel() {
		DNList<String> items = new DNList<String>();
		// The lambda maps the input text to the stored item; identity keeps typed strings as they
		// are.
		JNListEditor<String> editor = new JNListEditor<String>(items, s -> s);
		ListModel<?> shown = editor.getList().getModel();
		List<String> events = new ArrayList<String>();
		shown.addListDataListener(new ListDataListener() {
			public void intervalAdded(ListDataEvent e) { events.add("+" + e.getIndex0()); }
			public void intervalRemoved(ListDataEvent e) { events.add("-" + e.getIndex0()); }
			public void contentsChanged(ListDataEvent e) {}
		});

		for (String s : new String[] {"alpha", "beta", "gamma"}) {
			editor.input.setText(s);
			editor.add.doClick();
		}
		assertEquals(Arrays.asList("alpha", "beta", "gamma"), items);
		assertEquals(Arrays.asList("+0", "+1", "+2"), events);
		// Each add appends at the end, fires one added interval at the new index, and empties the
		// input field.
		assertEquals("", editor.input.getText());

		editor.getList().setSelectedIndex(2);
		// Moving the selected last item up swaps it with the one before: alpha, beta, gamma
		// becomes alpha, gamma, beta.
		editor.up.doClick();
		assertEquals(Arrays.asList("alpha", "gamma", "beta"), items);
		assertEquals("gamma", shown.getElementAt(1));

		events.clear();
		editor.getList().setSelectedIndex(0);
		// The delete key removes the selected row 0, which gives a single removal event at index
		// 0.
		editor.keyPressed(new KeyEvent(editor.getList(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
		assertEquals(Arrays.asList("gamma", "beta"), items);
		assertEquals(2, shown.getSize());
		assertEquals("gamma", shown.getElementAt(0));
		assertEquals(Arrays.asList("-0"), events);
	}

	@Test
	public void theEditorOfAnItemOpensOverItsCellInAPlainFrame() {
		class LabelView extends JLabel implements View<String> {
			String model;
			public void setModel(String m) { model = m; setText(m); }
			public String getModel() { return model; }
		}
		DNList<String> items = new DNList<String>();
		items.add("alpha");
		JNListEditor<String> editor = new JNListEditor<String>(items, s -> s);
		LabelView view = new LabelView();
		editor.setEditor(view);
		// editorPane is static; it is reset before and after so a pane from another test cannot
		// carry over.
		JNListEditor.editorPane = null;
		JFrame frame = new JFrame();
		JPanel content = new JPanel(new BorderLayout());
		// The 40-pixel inset moves the list away from the frame's corner, so a wrong origin for
		// the editor shows up in the screen-position check.
		content.setBorder(BorderFactory.createEmptyBorder(40, 40, 0, 0));
		content.add(editor);
		frame.setContentPane(content);
		frame.setBounds(100, 100, 240, 320);
		frame.setVisible(true);
		try {
			Rectangle cell = editor.getList().getCellBounds(0, 0);
			editor.showEditor("alpha", cell);

			assertEquals("alpha", view.getText());
			assertTrue(view.isShowing());
			assertTrue(SwingUtilities.isDescendingFrom(view, frame.getLayeredPane()));
			Point at = editor.getList().getLocationOnScreen();
			at.translate(cell.x, cell.y);
			// The view's screen position must equal the list's plus the cell offset, so the cell
			// bounds are taken relative to the list and converted when placed in the layered pane.
			assertEquals(at, view.getLocationOnScreen());
		} finally {
			frame.dispose();
			JNListEditor.editorPane = null;
		}
	}

	@Test
	public void deleteRemovesTheSelectedRowWhenAnEqualItemComesFirst() {
		DNList<String> items = new DNList<String>();
		items.addAll(Arrays.asList("alpha", "beta", "alpha"));
		JNListEditor<String> editor = new JNListEditor<String>(items, s -> s);

		// alpha sits at rows 0 and 2; deleting the selected row 2 must remove that row and not the
		// first equal item, leaving alpha, beta.
		editor.getList().setSelectedIndex(2);
		editor.keyPressed(new KeyEvent(editor.getList(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
		assertEquals(Arrays.asList("alpha", "beta"), items);
	}
}
