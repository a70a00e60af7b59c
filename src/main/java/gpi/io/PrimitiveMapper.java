package gpi.io;

import java.util.Comparator;

/**
 * {@see DMapper}, {@see FMapper}, {@see IMapper}  
 * 
 * 
 * @param <S>
 * @category IO Interface
 */

abstract class PrimitiveMapper<S> 
implements Comparator<S> {
  /** -1: equal values kept distinct; 0: equivalent values */
  protected int eqv = -1;

  /** Makes equal mapped values compare as equivalent. */
  public void strict() {
    // After this, equal mapped values compare as 0 rather than -1; nothing resets it.
    eqv = 0;
  }

}
