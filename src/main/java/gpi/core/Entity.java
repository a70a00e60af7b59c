package gpi.core;

/**
 * Standard Format
 *    
 * @category Standardized Format
 * @category Core Entity
 */
public interface Entity {
}
