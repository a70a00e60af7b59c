/*
 * Shows an NList as a Swing list or combo-box model and passes each ListListener2 change callback
 * on as a ListDataEvent, with the row count kept in the cached size field. Edits from the UI go
 * through objectToListObject.mapForward before they reach the list. The selector is only stored,
 * never listened to, so selection changes fire no events here. With no list set, one "<NOT SET>"
 * placeholder row is shown.
 */
package gpf.awt.collection;

import gpf.collection.ListListener2;
import gpf.collection.NList;

import gpi.data.Selector;
import gpi.io.BidiMapper;

import java.util.Collection;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

/**
 * Marked deprecated; NListAndSelectorComboBoxModel extends it.
 */
@Deprecated
public class NListListModel<E> extends AbstractListModel implements ListListener2<E>, MutableComboBoxModel {

    protected NList<E> model;
    protected BidiMapper<Object, E> objectToListObject;
    /**
     * Read by getSelectedItem and written by setSelectedItem; no listener is registered on it.
     */
    protected Selector<E> selector;

    public NList<E> getModel() {
        return model;
    }

    public BidiMapper<Object, E> getObjectToListObject() {
        return objectToListObject;
    }

    public void setObjectToListObject(BidiMapper<Object, E> objectToListObject) {
        this.objectToListObject = objectToListObject;
    }

    public Selector<E> getSelector() {
        return selector;
    }

    public void setSelector(Selector<E> selector) {
        this.selector = selector;
    }

    /**
     * The last row count reported to listeners, used for ranges after the list has already
     * changed.
     */
    protected int size = 0;

    /**
     * With null, size stays 0 and no listener is registered; with a list, its current size is
     * cached and callbacks start arriving.
     */
    public NListListModel(NList<E> l) {
        this.model = l;
        if (l == null) {
            size = 0;
        } else {
            size = l.size();
            l.addListListener(this);
        }
    }

    public NListListModel() {
    }

    /**
     * Reports all old rows removed, then adds the new list's rows or a single placeholder row when
     * l is null.
     */
    public void setModel(NList<E> l) {
        if (this.model != null) {
            this.model.removeListListener(this);
        }
        this.model = l;
        if (size > 0) {
            super.fireIntervalRemoved(this, 0, size - 1);

        }
        size = 0;
        if (l == null) {
            size = 1;
            fireIntervalAdded(this, 0, 0);
        }
        if (l != null) {
            l.addListListener(this);
            size = l.size();
            if (size > 0) {
                fireIntervalAdded(this, 0, size - 1);
            }
        }
    }

    public Object getElementAt(int index) {
        if (model == null) {
            if (index == 0) {
                return "<NOT SET>";
            } else {
                throw new IndexOutOfBoundsException("index out of bounds:" + index);
            }
        }
        return model.get(index);
    }

    public int getSize() {
        if (model == null) {
            return 1;
        }
        return model.size();
    }

    /**
     * Returns null when there is no selector, so a combo box then shows no selection.
     */
    public Object getSelectedItem() {
        if (selector == null) {
            return null;
        }
        return selector.getSelection();
    }

    /**
     * Needs both selector and objectToListObject set, because neither is checked for null.
     */
    public void setSelectedItem(Object anItem) {
        selector.setSelection(objectToListObject.mapForward(anItem));
    }

    public void addElement(Object anObject) {
        model.add(objectToListObject.mapForward(anObject));
    }

    public void insertElementAt(Object anObject, int index) {
        model.add(index, objectToListObject.mapForward(anObject));
    }

    public void removeElement(Object anObject) {
        model.remove(objectToListObject.mapForward(anObject));
    }

    public void removeElementAt(int index) {
        model.remove(index);
    }

    @Override
    public void fireContentsChanged(Object source, int index0, int index1) {
        super.fireContentsChanged(source, index0, index1);
    }

    public void added(int index, E e1, Object source) {
        fireIntervalAdded(this, index, index);
        size = this.getSize();
    }

    public void added(E e1, Object source) {
        int i = getSize() - 1;
        fireIntervalAdded(this, i, i);
        size = this.getSize();
    }

    /**
     * Uses the pre-append cached size as the first new row. Example: a size of 2 with 3 added
     * reports rows 2..4.
     */
    public void allAdded(Collection<? extends E> e1, Object source) {
        fireIntervalAdded(this, size, size + e1.size() - 1);
        size = this.getSize();
    }

    public void allAdded(int i1, Collection<? extends E> e1, Object source) {
        fireIntervalAdded(this, i1, i1 + e1.size() - 1);
        size = this.getSize();
    }

    /**
     * The changed rows are unknown, so the tail from the new size up to the old cached size is
     * reported removed and every remaining row is refreshed.
     */
    public void allRemoved(Collection<?> e1, Object source) {
        int size = model.size();
        fireIntervalRemoved(this, size, this.size - 1);
        fireContentsChanged(this, 0, size - 1); //this will bind the selector
        //this fires contentschanged events that are not strictly neccessary but ok
        this.size = this.getSize();
    }

    public void allRetained(Collection<?> e1, Object source) {
        int size = model.size();
        fireIntervalRemoved(this, size, this.size - 1);
        fireContentsChanged(this, 0, size - 1); //this will bind the selector
        //this fires contentschanged events that are not strictly neccessary but ok
        this.size = this.getSize();
    }

    /**
     * The early return avoids firing the empty range 0..-1.
     */
    public void cleared(Object source) {
        if (size == 0) {
            return;
        }
        fireIntervalRemoved(this, 0, size - 1);
        size = 0;
    }

    public void removed(Object o, Object source) {
        //this doesn't contain any information on where the deletion took place
        int size = model.size();
        fireIntervalRemoved(this, size, this.size - 1);
        fireContentsChanged(this, 0, size - 1); //this will bind the selector
        //this fires contentschanged events that are not strictly neccessary but ok
        this.size = this.getSize();
    }

    /**
     * The index is exact here, so only that row is reported and the cache is resynced from the
     * list.
     */
    public void removed(int i, Object source) {
        fireIntervalRemoved(this, i, i);
        size = model.size();
    }

    public void set(int index, E e1, Object source) {
        fireContentsChanged(this, index, index);
    }
}
