package gpf.collection;

import gpi.data.SelectionListener;
import gpi.data.Selector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A DNList with one selected element. The selection is not checked against the list, and removing
 * the selected element leaves it selected.
 */
public class DNListAndSelector<E> extends DNList<E> implements Selector<E> {
	protected E selection;
	protected List<SelectionListener<? super E>> selectionListeners = new CopyOnWriteArrayList<SelectionListener<? super E>>();

	public E getSelection() {
		return selection;
	}

	/**
	 * Listeners are told only when another element (or null) is selected.
	 */
	public void setSelection(E selection) {
		if (this.selection == selection) return;
		this.selection = selection;
		for (SelectionListener<? super E> l : selectionListeners) {
			l.selectionChanged(selection, this);
		}
	}

	/**
	 * Registered once, by identity, like list listeners.
	 */
	public void addSelectionListener(SelectionListener<? super E> listener) {
		for (SelectionListener<? super E> l : selectionListeners) {
			if (l == listener) return;
		}
		selectionListeners.add(listener);
	}

	public void removeSelectionListener(SelectionListener<? super E> listener) {
		selectionListeners.removeIf(l -> l == listener);
	}
}
