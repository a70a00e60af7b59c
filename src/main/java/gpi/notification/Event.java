/*
 * Read-only view of an event: a long time value and a source of type S.
 */
package gpi.notification;

public interface Event<S> {

    public long getTime();

    public S getSource();
}
