/*
 * Loads a model into the view when one is set and writes the view back into the model on close,
 * unless the view reports that it is bound to the model. An open/closed flag guards close, so
 * repeated closes do nothing. setModel closes the current model before switching, so edits always
 * reach the model they came from. Closeable listeners are held in a lazily created set and told
 * each time an open view closes.
 */
package gpf.mvc;

import gpi.data.Closeable;
import gpi.data.CloseableListener;

import java.util.HashSet;

/**
 *
 * @param <M> the model
 */
public class MutableView<M> extends AbstractView<M>  implements Closeable {

    public HashSet<CloseableListener> closeableListeners;
    /**
     * Starts true, so a view built by either constructor counts as closed and close() does nothing
     * until setModel opens it.
     */
    public boolean isClosed = true;

    public MutableView(M model){
        initialise(model);
    }

    public MutableView() {
        initialise(null);
    }

    /**
     * Loads the model only when it is non-null and never changes isClosed, so a constructed view
     * stays closed.
     */
    public void initialise(M model){
        this.model = model;
        if ( model != null) {
            loadModel();
        }
    }

    /**
     * If the view is currently closed, then nothing happens.
     * Otherwise, unless the view is bound to the model, the model is
     * modified to reflect the view.
     *
     * isClosed set to true
     * closeableListner.wasClosed issued
     */
    @Override
    public void close() {
        if(isClosed) return;
        if(model != null && !boundToModel())
            effectModel();
        // Listeners run before the flag is set, so isClosed() still returns false inside
        // wasClosed.
        fireWasClosed();
        isClosed = true;
    }

    @Override
    public boolean isClosed() {
        return isClosed;
    }

    @Override
    public void setModel(M model) {
        // Closing first writes the view into the previous model; loadModel then runs even for a
        // null model, and the view is marked open.
        close();
        super.setModel(model);
        loadModel();
        isClosed = false;
    }
    /**
     * Both hooks are empty here; subclasses override them to copy data between the view and the
     * model.
     */
    public void effectModel(){}
    public void loadModel(){}

    @Override
    public void addCloseableListener(CloseableListener listener) {
        if(closeableListeners==null)
            closeableListeners = new HashSet<>();
        closeableListeners.add(listener);
    }

    @Override
    public void removeCloseableListener(CloseableListener listener) {
        if(closeableListeners==null)
            return;
        closeableListeners.remove(listener);
    }


   
    public void fireWasClosed(){
        if ( closeableListeners == null ) {
            return;
        }
        // A HashSet holds each listener only once and gives no notification order.
        for ( CloseableListener listener : closeableListeners ) {
            listener.wasClosed(this);
        }
    }

    /**
     * Returning false makes close() write back whenever a model is set; subclasses that override
     * it to return true skip effectModel.
     */
    @Override
    public boolean boundToModel(){return false;};

    @Override
    public boolean boundFromModel(){return false;};
}
