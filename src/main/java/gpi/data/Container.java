package gpi.data;

/**
 * @param <T> 
 * @category Meta-Data Interface
 */
public interface Container<T> {
  /**
   * Read side only; NodeModel adds its own content setter.
   */
  public T getContent();
}
