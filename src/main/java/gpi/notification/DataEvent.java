/*
 * An Event that also carries a readable and replaceable data payload of type D.
 */
package gpi.notification;

public interface DataEvent<D, S> extends Event<S> {

    public D getData();

    public void setData(D data);

}
