package gpi.io;

/**
 * @param <S>
 * @category IO Interface
 */
public abstract class FMapper<S> 
extends PrimitiveMapper<S> {

  public abstract float map(S data);  
  
  /* Orders by mapped value; equal values yield eqv. */
  public int compare(S data1,S data2) {
    // Equal or NaN mapped values return eqv: -1 by default, 0 after strict().
    float f1 = map(data1);
    float f2 = map(data2);
    if(f1<f2) {
      return -1;
    }
    if(f1>f2) {
      return 1;
    }
    return eqv;
  };
  
}
