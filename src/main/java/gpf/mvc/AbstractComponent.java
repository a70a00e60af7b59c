package gpf.mvc;

/**
 * Holds a model and its view; subclasses decide how the two are attached.
 */
public abstract class AbstractComponent<M,V> implements Component<M,V> {

    protected M model;
    protected V view;

    public AbstractComponent(M model, V view) {
        this.model = model;
        this.view = view;
    }

    /**
     * use setModel and setView
     */
    public AbstractComponent() {}

    @Override
    public M getModel() {
        return model;
    }

    /**
     * Only replaces the model; the view is not told.
     */
    public void setModel(M model) {
        this.model = model;
    }

    @Override
    public V getView() {
        return view;
    }

    public void setView(V view) {
        this.view = view;
    }
}
