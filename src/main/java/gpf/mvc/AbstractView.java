package gpf.mvc;

/**
 * A view that keeps its model in a field; subclasses state how far they follow the model by
 * themselves.
 */
public abstract class AbstractView<M> implements View<M> {

    protected M model;

    @Override
    public void setModel(M model) {
        this.model = model;
    }

    @Override
    public M getModel() {
        return model;
    }

    /**
     * True when edits in the view reach the model as they are made, so nothing is left to write
     * back on close.
     */
    public abstract boolean boundToModel();

    /**
     * True when changes of the model reach the view without a reload.
     */
    public abstract boolean boundFromModel();
}
