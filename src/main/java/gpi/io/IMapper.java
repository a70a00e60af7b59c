package gpi.io;

/**
 * @param <S>
 * @category IO Interface
 */
public abstract class IMapper<S> 
extends PrimitiveMapper<S> {
  
  public abstract int map(S data);

  /* Orders by mapped value; equal values yield eqv. */
  public int compare(S data1,S data2) {
    // Compares rather than subtracts, so no int overflow; equal values return eqv.
    int i1 = map(data1);
    int i2 = map(data2);
    if(i1<i2) {
      return -1;
    }
    if(i1>i2) {
      return 1;
    }
    return eqv;
  };
  
}
