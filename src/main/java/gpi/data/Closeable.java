package gpi.data;

/**
 * @category Meta-Data Interface
 */
public interface Closeable {
  /**
   * Not java.io.Closeable: close here declares no IOException.
   */
  void close();

  void addCloseableListener(CloseableListener listener);

  void removeCloseableListener(CloseableListener listener);
}
