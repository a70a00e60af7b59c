/*
 * A block whose body is a single string; it adds no members of its own.
 */
package xltk.xxs.tree;

public class Text extends Block<String> implements xltk.xxs.Block<String> {

}
