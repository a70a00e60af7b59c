/*
 * Marks initializer blocks, a Function whose modifiers Format writes before the brace.
 */
package xltk.java;

public interface Initializer extends Function {
}
