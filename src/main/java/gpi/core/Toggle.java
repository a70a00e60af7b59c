package gpi.core;

/**
 * @category Standardized Format
 * @category Core Entity
 */
public interface Toggle {
  /**
   * Plain boolean state, so there is no third, unset value.
   */
  public boolean getEnabled();
  
  public void setEnabled(boolean enabled);
}
