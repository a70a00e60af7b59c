package gpf.collection;

import java.util.List;

/**
 * A list that tells its listeners of every change made through it. Listeners that also implement
 * ListListener2 hear bulk additions and removals as one event.
 */
public interface NList<E> extends List<E> {
	public void addListListener(ListListener<? super E> listener);

	public void removeListListener(ListListener<? super E> listener);
}
