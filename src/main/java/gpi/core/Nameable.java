package gpi.core;

/**
 * @param <L>
 * @category Standardized Format
 * @category Core Entity
 */
public interface Nameable<L> {
  /**
   * The name type L is left open; ElementModel fixes it to String.
   */
  public L getName();
  
  public void setName(L name);
}
