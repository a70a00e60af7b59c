/*
 * A node that carries a typed body, where T is whatever content the block holds.
 */
package xltk.xxs;

public interface Block<T> extends Node {
    T body();

    void setBody(T body);

    void accept(Visitor visitor);
}
