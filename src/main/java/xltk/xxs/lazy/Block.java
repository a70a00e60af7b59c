/*
 * Concrete Block on the lazy Node that keeps the body in one field, with no conversion.
 */
package xltk.xxs.lazy;

public class Block<T> extends Node implements xltk.xxs.Block<T> {
    protected T body;

    public void setBody(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
