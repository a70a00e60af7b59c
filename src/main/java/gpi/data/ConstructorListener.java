package gpi.data;

/**
 * @category Meta-Data Interface
 */
public interface ConstructorListener {
  /**
   * Both arguments are Object, so listeners must cast to use them.
   */
  void created(Object componentType, Object component);
}
