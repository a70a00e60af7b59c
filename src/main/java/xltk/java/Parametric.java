/*
 * Holds type parameter strings; Format joins them with commas inside angle brackets.
 */
package xltk.java;

import java.util.List;

public interface Parametric {

	List<String> typeParameters();

	void setTypeParameters(List<String> typeParameters);
}
