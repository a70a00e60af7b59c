package gpf.collection;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Default NList, kept in an ArrayList. Every change, including those made through iterators and
 * sub lists, goes through the methods below and reaches the listeners with this list as source.
 */
public class DNList<E> extends AbstractList<E> implements NList<E> {
	protected List<E> list = new ArrayList<E>();
	/**
	 * A listener may add or remove listeners while it is told of a change.
	 */
	protected List<ListListener<? super E>> listeners = new CopyOnWriteArrayList<ListListener<? super E>>();

	/**
	 * A listener is registered once and removed by identity, since lists holding equal elements
	 * are equal yet are distinct listeners.
	 */
	public void addListListener(ListListener<? super E> listener) {
		for (ListListener<? super E> l : listeners) {
			if (l == listener) return;
		}
		listeners.add(listener);
	}

	public void removeListListener(ListListener<? super E> listener) {
		listeners.removeIf(l -> l == listener);
	}

	@Override
	public E get(int index) {
		return list.get(index);
	}

	@Override
	public int size() {
		return list.size();
	}

	@Override
	public boolean add(E element) {
		list.add(element);
		for (ListListener<? super E> l : listeners) {
			l.added(element, this);
		}
		return true;
	}

	@Override
	public void add(int index, E element) {
		list.add(index, element);
		for (ListListener<? super E> l : listeners) {
			l.added(index, element, this);
		}
	}

	@Override
	public boolean addAll(Collection<? extends E> c) {
		List<E> added = new ArrayList<E>(c);
		int index = list.size();
		if (!list.addAll(added)) return false;
		for (ListListener<? super E> l : listeners) {
			if (l instanceof ListListener2) {
				((ListListener2<? super E>) l).allAdded(added, this);
			} else {
				// Told one by one once all are in, so index + i is where each element now stands.
				for (int i = 0; i < added.size(); i++) {
					l.added(index + i, added.get(i), this);
				}
			}
		}
		return true;
	}

	@Override
	public boolean addAll(int index, Collection<? extends E> c) {
		List<E> added = new ArrayList<E>(c);
		if (!list.addAll(index, added)) return false;
		for (ListListener<? super E> l : listeners) {
			if (l instanceof ListListener2) {
				((ListListener2<? super E>) l).allAdded(index, added, this);
			} else {
				for (int i = 0; i < added.size(); i++) {
					l.added(index + i, added.get(i), this);
				}
			}
		}
		return true;
	}

	@Override
	public E remove(int index) {
		E removed = list.remove(index);
		for (ListListener<? super E> l : listeners) {
			l.removed(index, this);
		}
		return removed;
	}

	/**
	 * Removes the first occurrence; nothing is told when the element is not in the list.
	 */
	@Override
	public boolean remove(Object element) {
		if (!list.remove(element)) return false;
		for (ListListener<? super E> l : listeners) {
			l.removed(element, this);
		}
		return true;
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		List<E> removed = new ArrayList<E>();
		for (E e : list) {
			if (c.contains(e)) removed.add(e);
		}
		if (!list.removeAll(c)) return false;
		for (ListListener<? super E> l : listeners) {
			if (l instanceof ListListener2) {
				((ListListener2<? super E>) l).allRemoved(c, this);
			} else {
				for (Object o : removed) {
					l.removed(o, this);
				}
			}
		}
		return true;
	}

	@Override
	public boolean retainAll(Collection<?> c) {
		if (!list.retainAll(c)) return false;
		for (ListListener<? super E> l : listeners) {
			l.allRetained(c, this);
		}
		return true;
	}

	@Override
	public void clear() {
		list.clear();
		for (ListListener<? super E> l : listeners) {
			l.cleared(this);
		}
	}

	@Override
	public E set(int index, E element) {
		E replaced = list.set(index, element);
		for (ListListener<? super E> l : listeners) {
			l.set(index, element, this);
		}
		return replaced;
	}
}
