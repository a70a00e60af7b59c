/*
 * Block whose body is a single String, with no members of its own.
 */
package xltk.xxs.lazy;

public class Text extends Block<String> implements xltk.xxs.Block<String> {}
