/*
 * Block whose body is a list of Edge values.
 */
package xltk.xxs;

import java.util.List;

public interface Graph extends Block<List<Edge>> {}
