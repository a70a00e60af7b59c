/*
 * Deprecated self-typed marker that is Observable, with MutableListener observers of the same
 * type.
 */
package gpi.notification;

@Deprecated
public interface Mutable<T extends Mutable<T>> extends Observable<MutableListener<T>> {
}
