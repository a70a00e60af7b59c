package gpi.io;

/**
 * @param <T> 
 * @param <D>
 * @category IO Interface
 */
public interface Factory<T, D> extends Interface<T, D> {
  /**
   * RetentionMapper calls this on a miss, then stores the result.
   */
  public T instanciate(D data);
}
