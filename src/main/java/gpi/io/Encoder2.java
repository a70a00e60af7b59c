package gpi.io;

/**
 * @param <T>
 * @param <S>
 * @category IO Interface
 */
public interface Encoder2<T, S> {

  /**
   * Unlike Encoder, returns nothing and declares no IOException.
   */
  public void encode(T source, S data);

}
