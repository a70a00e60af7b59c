package gpi.cyber;

/**
 * @param <S> 
 * @param <R> 
 * @category GI-Actor Interface
 * @category Interface '<Actor>'
 */
public interface BidiAgent<S,R> {
 /**
  * Statement and reply may carry different types, S and R.
  */
 public void statement(S sentence);
 
 public void reply(R sentence);
}
