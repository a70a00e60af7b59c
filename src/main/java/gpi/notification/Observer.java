/*
 * Single callback receiving the changed value of type T.
 */
package gpi.notification;

@SuppressWarnings("static")
public interface Observer<T> {

    public void changed(T observable);

}
