package gpx.imaging;

/**
 * A Filter whose strength is set by a single float amount.
 */
public interface ScalableFilter extends Filter {
  
  /**
   * set scale amount
   */
  public void setAmount(float amount);
}
