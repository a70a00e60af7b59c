package gpi.io;

import java.io.IOException;

/**
 * @param <T>
 * @param <S>
 * @category IO Interface
 */
public interface Encoder<T, S> {

  /**
   * Returns an S, so calls can chain when it is the stream passed in.
   */
  public S encode(T data, S stream) throws IOException;

}
