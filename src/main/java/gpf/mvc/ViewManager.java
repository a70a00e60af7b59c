package gpf.mvc;

/** Central management of views supporting one view per model.
 * Furthermore the views are centrally cached and have usage counts.
 */
public interface ViewManager<V,T,C> {
     
    public V getView(T model,C origin);

    /**
     * Release goes by origin, so callers must pass the same origin they gave to getView.
     */
    public void releaseView(C origin);
}
