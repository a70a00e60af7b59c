package gpi.core;

/**
 * @category Standardized Format
 * @category Core Entity
 */
public interface CheckedDisposable {
}
