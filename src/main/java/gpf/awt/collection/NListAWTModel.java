/*
 * Adapts an NList to the Swing list and combo-box model interfaces, so a JList or JComboBox can
 * show the list and edit it. NList change callbacks come in through the ListListener2 methods and
 * go out as ListDataEvents. Objects from the UI are turned into list elements by
 * objectToListObject.mapForward, and selection is kept by a Selector whose changes come back
 * through selectionChanged. The cached size field holds the row count last announced, so removal
 * events can cover rows the list no longer has. With no list set, the model shows one placeholder
 * row.
 */
package gpf.awt.collection;

import gpf.awt.JModal;
import gpf.collection.ListListener2;
import gpf.collection.NList;

import gpi.data.SelectionListener;
import gpi.data.Selector;
import gpi.io.BidiMapper;

import java.util.Collection;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

public class NListAWTModel<E> extends AbstractListModel implements ListListener2<E>, MutableComboBoxModel, SelectionListener<E> {

    /**
     * The list on display; while null, getSize reports 1 and row 0 is the "<NOT SET>" placeholder.
     */
    protected NList<E> model;
    /**
     * Turns UI-side objects into list elements; addElement, insertElementAt and removeElement need
     * it set.
     */
    protected BidiMapper<Object, E> objectToListObject;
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

    /**
     * Row count last reported to listeners; the removal callbacks compare it with the list's new
     * size to find which tail rows to report.
     */
    protected int size = 0;
    private static final long serialVersionUID = 0;

    /**
     * Registers as a listener so later list changes reach the callbacks below; with null, nothing
     * is registered.
     */
    public NListAWTModel(NList<E> l) {
        this.model = l;
        if (l == null) {
            return;
        }
        size = l.size();
        l.addListListener(this);
    }

    public NListAWTModel() {
    }

    /**
     * Detaches from the old list, reports every previously announced row as removed, then
     * announces the new rows, or one placeholder row for null. Example: with 3 announced rows and
     * a new list of 5, rows 0..2 are removed and then rows 0..4 are added.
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

    /**
     * Moves the selection-listener registration from the old selector to the new one, so only the
     * current selector triggers selectionChanged.
     */
    public void setSelector(Selector<E> selector) {
        if (this.selector != null) {
            this.selector.removeSelectionListener(this);
        }
        this.selector = selector;
        if (selector != null) {
            selector.addSelectionListener(this);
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
     * Returns the selector's list element as it is, without mapping it back, and "NA" when there
     * is no selector.
     */
    public Object getSelectedItem() {
        if (selector == null) {
            return "NA";
        }
        return selector.getSelection();
    }

    /**
     * Null is ignored and an empty string deletes the current selection; any other item is mapped
     * to a list element and then selected.
     */
    public void setSelectedItem(Object anItem) {
        if (anItem == null) {
            return;
        }
        if (anItem instanceof String && ((String) anItem).length() == 0) {
            //marker for delete
            if (selector == null) {
                JModal.error("can't delete item (no selector available)");
                return;
            }
            debug("delete current item");
            Object current = selector.getSelection();
            if (model.isEmpty()) {
                return;
            }
            // With a single element, the list is cleared and the selection set to null, since
            // there is no neighbour left to select.
            if (model.size() == 1) {
                model.clear();
                selector.setSelection(null);
                return;
            }
            // The previous element becomes the new selection, or the next one when the current one
            // is first. Example: in [a, b, c] with a selected, index 0 gives nindex -1, so b at
            // index 1 is selected and then index 0 is removed. The selection is set before the
            // removal, while nindex still points at the neighbour.
            int index = model.indexOf(current);
            int nindex = index - 1;
            if (nindex < 0) {
                nindex = index + 1;
            }
            selector.setSelection(model.get(nindex));
            model.remove(index);
            return;
        }
        if (selector == null) {
            JModal.error("can't select item (no selector available)");
            return;
        }
        debug("set selected item:" + anItem);
        if (objectToListObject == null) {
            JModal.error("can't select item (object to list object mapper not set)");
        } else {
            selector.setSelection(objectToListObject.mapForward(anItem));
        }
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

    /**
     * The index goes straight to the list, with no mapping.
     */
    public void removeElementAt(int index) {
        model.remove(index);
    }

    /**
     * Raises the visibility from protected to public so other code can force a repaint of a row
     * range.
     */
    @Override
    public void fireContentsChanged(Object source, int index0, int index1) {
        super.fireContentsChanged(source, index0, index1);
    }

    /**
     * A contents-changed event makes a listening JComboBox re-read getSelectedItem and update what
     * it shows.
     */
    public void selectionChanged(E newOne, Object source) {
        fireContentsChanged(this, 0, 0); //this will bind the selector
    }

    public void added(int index, E e1, Object source) {
        fireIntervalAdded(this, index, index);
        size = this.getSize();
    }

    /**
     * The element was appended, so its row is the last one in the already-grown list. Example: a
     * list grown to 4 gives row 3.
     */
    public void added(E e1, Object source) {
        int i = getSize() - 1;
        fireIntervalAdded(this, i, i);
        size = this.getSize();
    }

    /**
     * The cached size is still the pre-append count, so the new rows start there. Example: a size
     * of 3 with 2 added reports rows 3..4.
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
     * The callback does not say which rows went, so the rows from the new size to the old cached
     * size are reported removed and all rows left are marked changed. Example: going from 5 to 3
     * removes rows 3..4 and changes rows 0..2.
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
     * Returns early when nothing was announced, so no event is fired with the range 0..-1.
     */
    public void cleared(Object source) {
        if (size == 0) {
            return;
        }
        fireIntervalRemoved(this, 0, size - 1);
        size = 0;
    }

    /**
     * Example: 4 announced rows and 3 left reports row 3 removed and rows 0..2 changed.
     */
    public void removed(Object o, Object source) {
        //this doesn't contain any information on where the deletion took place
        int size = model.size();
        fireIntervalRemoved(this, size, this.size - 1);
        fireContentsChanged(this, 0, size - 1); //this will bind the selector
        //this fires contentschanged events that are not strictly neccessary but ok
        this.size = this.getSize();
    }

    public void removed(int i, Object source) {
        fireIntervalRemoved(this, i, i);
        size = model.size();
    }

    /**
     * Replacing an element changes neither the row count nor the cached size.
     */
    public void set(int index, E e1, Object source) {
        fireContentsChanged(this, index, index);
    }

    /**
     * Prints to standard output, prefixed with the runtime class's simple name.
     */
    public void debug(String s) {
        System.out.println(getClass().getSimpleName() + ": " + s);
    }
}
