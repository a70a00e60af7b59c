/*
 * Deprecated Observer whose callback receives a Mutable of the listener's own type parameter.
 */
package gpi.notification;

@Deprecated
@SuppressWarnings("static")
public interface MutableListener<T extends Mutable<T>> extends Observer<Mutable<T>> {
}
