/*
 * Single method accepting one piece of data of type T.
 */
package gpi.notification;

public interface Consumer<T> {

	public void submit(T data);
}
