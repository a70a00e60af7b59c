package gpi.data;

/**
 * @category Meta-Data Interface
 */
public interface CloseableListener {
  /**
   * Gets the closed object, so one listener can watch several Closeables.
   */
  void wasClosed(Closeable closed);
}
