package gpi.io;

/**
 * @param <T>
 * @param <S>
 * @category IO Interface
 */
public interface Mapper<T, S> extends Interface<T, S> {

  /**
   * RetentionMapper implements this by creating missing values through a Factory.
   */
  public T map(S data);

}
