/*
 * Marker interface for widgets; it declares no methods.
 */
package gpf.awt;

public interface Widget {

}
