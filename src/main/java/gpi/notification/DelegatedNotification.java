/*
 * Single accessor returning a delegate object of type S.
 */
package gpi.notification;

public interface DelegatedNotification<S> {

    public S getNotificationDelegate();
}
