package gpf.mvc;

/** A view is a self contained unit.
 * 
 * If the model is already open, then the view should get model contents.
 *
 * A view with a null model should have a null model (and never display)
 * @param <M>
 */
public interface View<M> {
    /**
     * Per the interface note, a null model means the view never displays.
     */
    public void setModel(M model);
    public M getModel();

}
