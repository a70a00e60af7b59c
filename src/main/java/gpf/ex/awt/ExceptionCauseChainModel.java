package gpf.ex.awt;

import javax.swing.AbstractListModel;

/** A model for keeping track of the chain of causes of a Throwable by
    referring to each Throwable in the cause chain.
 */
public class ExceptionCauseChainModel extends AbstractListModel {

  protected Throwable[] chain = new Throwable[8];

  protected int size = 0;

  /** Set the Throwable at the head of the model. All the causes (recursive
      for the cause of the cause) are entered into the model as well.
   */
  public void setModel(Throwable t) {
    if (size > 0) fireIntervalRemoved(this, 0, size - 1);
    fillInChain(t, 0);
    if (size > 0) fireIntervalAdded(this, 0,  size - 1);
  }

  public Object getElementAt(int index) {
    return chain[index];
  }

  public int getSize() {
    return size;
  }

  /** Recursivly add to the chain.
   */
  protected void fillInChain(Throwable t, int index) {
    Throwable cause = t.getCause();
    if (cause != null) {
      fillInChain(cause, index + 1);
    } else {
      if (chain.length <= index) {
        // resize
        chain = new Throwable[index << 1];
      }
      size = index + 1;
    }
    chain[index] = t;
  }
}
