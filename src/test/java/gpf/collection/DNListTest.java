/*
 * Tests DNList's change notifications. A recording ListListener and an NListAWTModel list-data
 * view watch bulk adds, iterator removal, set, remove by value, clear and removeAll. A
 * DNListAndSelector shows how its combo model selects items and deletes through a marker value.
 */
package gpf.collection;

import static org.junit.Assert.assertEquals;

import gpf.awt.collection.NListAWTModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.Test;

public class DNListTest {

	/** Records what a plain ListListener is told. */
	static class Recorder implements ListListener<String> {
		List<String> heard = new ArrayList<String>();
		public void added(String e, Object source) { heard.add("added " + e); }
		public void added(int i, String e, Object source) { heard.add("added " + i + " " + e); }
		public void allRetained(Collection<?> c, Object source) { heard.add("retained " + c); }
		public void cleared(Object source) { heard.add("cleared"); }
		public void removed(int i, Object source) { heard.add("removed " + i); }
		public void removed(Object e, Object source) { heard.add("removed " + e); }
		public void set(int i, String e, Object source) { heard.add("set " + i + " " + e); }
	}

	@Test
	public void bulkAdditionIsOneEventForListListener2AndOneByOneForTheOthers() {
		DNList<String> list = new DNList<String>();
		list.add("a");
		Recorder plain = new Recorder();
		list.addListListener(plain);
		NListAWTModel<String> model = new NListAWTModel<String>(list);
		List<String> ranges = new ArrayList<String>();
		model.addListDataListener(new ListDataListener() {
			public void intervalAdded(ListDataEvent e) { ranges.add(e.getIndex0() + ".." + e.getIndex1()); }
			public void intervalRemoved(ListDataEvent e) {}
			public void contentsChanged(ListDataEvent e) {}
		});

		// With a already at 0, adding b and c gives the Swing model one interval 1..2, while the
		// plain listener gets one indexed add per element.
		list.addAll(Arrays.asList("b", "c"));

		assertEquals(Arrays.asList("1..2"), ranges);
		assertEquals(Arrays.asList("added 1 b", "added 2 c"), plain.heard);
	}

	@Test
	public void changesThroughIteratorsAndReplacementsReachTheListeners() {
		DNList<String> list = new DNList<String>();
		list.addAll(Arrays.asList("a", "b", "c"));
		Recorder r = new Recorder();
		list.addListListener(r);
		// a second registration is ignored
		list.addListListener(r);

		Iterator<String> it = list.iterator();
		it.next();
		it.next();
		// Removal through the iterator drops b and is reported by its index, 1.
		it.remove();
		list.set(0, "z");
		list.remove("c");
		// Removing an absent element reports nothing, so four events in all.
		list.remove("absent");
		list.clear();

		assertEquals(Arrays.asList("removed 1", "set 0 z", "removed c", "cleared"), r.heard);
		list.removeListListener(r);
		list.add("d");
		// After the listener is removed, adding d reaches it no more; the count stays at four.
		assertEquals(4, r.heard.size());
	}

	@Test
	public void removeAllTellsPlainListenersOfEachElementActuallyRemoved() {
		DNList<String> list = new DNList<String>();
		list.addAll(Arrays.asList("a", "b", "a"));
		Recorder r = new Recorder();
		list.addListListener(r);

		// Both copies of a are removed and each is reported; x is absent and not reported.
		list.removeAll(Arrays.asList("a", "x"));

		assertEquals(Arrays.asList("b"), list);
		assertEquals(Arrays.asList("removed a", "removed a"), r.heard);
	}

	@Test
	public void deleteMarkerOfTheComboModelSelectsTheNeighbourThenRemoves() {
		DNListAndSelector<String> list = new DNListAndSelector<String>();
		list.addAll(Arrays.asList("a", "b", "c"));
		List<String> selections = new ArrayList<String>();
		list.addSelectionListener((value, source) -> selections.add(value));
		NListAWTModel<String> model = new NListAWTModel<String>(list);
		// The combo model uses the list as its selector, so its selected item is the list's
		// selection.
		model.setSelector(list);

		list.setSelection("b");
		// Selecting b a second time notifies nobody, as the recorded selections show.
		list.setSelection("b");
		assertEquals("b", model.getSelectedItem());

		// The empty string acts as a delete marker: a, the neighbour of the selected b, is
		// selected first, then b is removed.
		model.setSelectedItem("");
		assertEquals(Arrays.asList("a", "c"), list);
		assertEquals("a", list.getSelection());
		assertEquals(Arrays.asList("b", "a"), selections);
	}
}
