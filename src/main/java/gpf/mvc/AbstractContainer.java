/*
 * Keeps a container's children in a list and mirrors each add or remove into the view and the
 * model through abstract hooks that subclasses implement.
 */
package gpf.mvc;

import java.util.ArrayList;

/**
 * Use a proxy pattern to ensure view and model are attached
 */
public abstract class AbstractContainer<M,V,T,L> extends AbstractComponent<M,V> implements Container<M,V,T,L> {

    /**
     * Public and mutable: elements added or removed here directly never reach the view or model
     * hooks.
     */
    public ArrayList<T> children = new ArrayList<>();

    public AbstractContainer(M model, V view) {
        super(model, view);
    }

    /**
     * use setModel and setView
     */
    public AbstractContainer() {}

    
    @Override
    public T addChild(L location,T child,boolean autoAttach) {
        // The list is updated before the view, and the view before the model, so each hook already
        // sees the child counted in childCount().
        children.add(child);
        addToView(child);
        addToModel(child);
        return child;
    }

    @Override
    public T removeChild(T child) {
        // ArrayList.remove drops only the first equal element; if the child is absent, the list is
        // unchanged but both remove hooks still run.
        children.remove(child);
        removeView(child);
        removeModel(child);
        return child;
    }

    @Override
    public int childCount() {
        return children.size();
    }

    @Override
    public T getChild(int index) {
        // Throws IndexOutOfBoundsException unless index is between 0 and childCount() - 1.
        return children.get(index);
    }

    @Override
    public int indexOfChild(T child) {
        // Matches with equals and returns -1 when the child is not present.
        return children.indexOf(child);
    }

    public abstract Component<M,V> createComponent(M model);
    public abstract void addToView(T child);
    public abstract void addToModel(T child);
    public abstract void removeView(T child);
    public abstract void removeModel(T child);
}
