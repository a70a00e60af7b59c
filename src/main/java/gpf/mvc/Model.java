/*
 * Declares an empty marker type with no methods.
 */
package gpf.mvc;

public interface Model {
}
