package gpi.data;

/**
 * @category Meta-Data Interface
 */
public interface Closeable {
  /**
   * Not java.io.Closeable: close here declares no IOException.
   */
  void close();

  /**
   * True once closed, until the object is opened again (e.g. given a new model).
   */
  boolean isClosed();

  void addCloseableListener(CloseableListener listener);

  void removeCloseableListener(CloseableListener listener);
}
