package gpi.categoric;

/**
 * @category Abstract Entity
 * @category Standardized Format
 */
public interface Signature {
}
