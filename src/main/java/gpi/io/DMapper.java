package gpi.io;

/**
 * @param <S>
 * @category IO Interface
 */
public abstract class DMapper<S> 
extends PrimitiveMapper<S> {

  public abstract double map(S data);

  /* Orders by mapped value; equal values yield eqv. */
  public int compare(S data1,S data2) {
    // Equal or NaN mapped values return eqv: -1 by default, 0 after strict().
    double d1 = map(data1);
    double d2 = map(data2);
    if(d1<d2) {
      return -1;
    }
    if(d1>d2) {
      return 1;
    }
    return eqv;
  };
  
}
