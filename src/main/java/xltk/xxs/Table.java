/*
 * Block whose body is a String[][] grid of cells.
 */
package xltk.xxs;

public interface Table extends Block<String[][]> {}
