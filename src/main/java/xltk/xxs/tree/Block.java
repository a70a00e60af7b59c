/*
 * Mutable tree node that carries one body value of a generic type, stored by setBody and returned
 * unchanged by body.
 */
package xltk.xxs.tree;

public class Block<T> extends Node implements xltk.xxs.Block<T> {
	protected T body;

	public void setBody(T obj) {
		this.body = obj;
	}

	@Override
	public T body() {
		return this.body;
	}
}
