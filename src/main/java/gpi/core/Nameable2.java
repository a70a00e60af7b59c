package gpi.core;

/**
 * @param <L>
 * @category Standardized Format
 * @category Core Entity
 */
public interface Nameable2<L> extends Nameable<L> {  
  /**
   * Adds a renameability flag next to the inherited name accessors.
   */
  boolean isRenameable();
}
