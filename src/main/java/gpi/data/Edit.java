package gpi.data;

/**
 * @param <T>
 * @category Meta-Data Interface
 */
public interface Edit<T> {
  /**
   * Same shape as gpi.io.Modifier; applies to data and returns nothing.
   */
  public void apply(T data);
}
