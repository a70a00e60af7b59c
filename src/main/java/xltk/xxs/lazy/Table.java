/*
 * Block holding a String[][] body, with no members of its own.
 */
package xltk.xxs.lazy;

public class Table extends Block<String[][]> implements xltk.xxs.Block<String[][]> {}
