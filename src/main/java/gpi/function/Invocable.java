package gpi.function;

/**
 * @param <R> return
 * @param <M> parameters
 * @category Functional Interface
 * @category Interface '<Function>'
 */
public interface Invocable<R,M> {
  /**
   * R is the result and M the one argument.
   */
  public R invoke(M entity);
}
