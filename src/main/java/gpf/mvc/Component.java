package gpf.mvc;

/**
 * Gives access to both halves of a model/view pair.
 */
public interface Component<M,V> {
    /**
     * Return the View
     */
    public V getView();

    /**
     * Return the Model
     */
    public M getModel();
}
