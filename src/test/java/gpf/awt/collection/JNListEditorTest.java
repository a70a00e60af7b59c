package gpf.awt.collection;

import static org.junit.Assert.assertEquals;

import gpf.collection.DNList;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.Test;

public class JNListEditorTest {

	@Test
	public void addsMovesAndDeletesItemsThroughTheListAndItsSwingModel() {
		DNList<String> items = new DNList<String>();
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
		assertEquals("", editor.input.getText());

		editor.getList().setSelectedIndex(2);
		editor.up.doClick();
		assertEquals(Arrays.asList("alpha", "gamma", "beta"), items);
		assertEquals("gamma", shown.getElementAt(1));

		events.clear();
		editor.getList().setSelectedIndex(0);
		editor.keyPressed(new KeyEvent(editor.getList(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
		assertEquals(Arrays.asList("gamma", "beta"), items);
		assertEquals(2, shown.getSize());
		assertEquals("gamma", shown.getElementAt(0));
		assertEquals(Arrays.asList("-0"), events);
	}
}
