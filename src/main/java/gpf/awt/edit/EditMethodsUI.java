/*
 * View contract that EditMethods drives. Selection and paste location feed cut, copy and paste,
 * the mark methods flag pending items, and the listener registration methods may throw
 * UnsupportedOperationException, which EditMethods tolerates.
 */
package gpf.awt.edit;

import gpf.adk.event.DragListener;
import gpf.adk.event.DragSource;
import gpf.adk.event.KeySource;

import java.awt.event.KeyListener;

/**
 * provides methods for edit
 *
 */
public interface EditMethodsUI<D> extends DragSource<D>, KeySource
{
	public boolean confirmDelete(D path);

	public void markRemoved(D path);

	public void markCopy(D path);

	public D getSelection();

	public D getPasteLocation();

	public void addKeyListener(KeyListener l);

	public void addDragListener(DragListener<D> l);

	public void revalidate();

	public void repaint();
}
