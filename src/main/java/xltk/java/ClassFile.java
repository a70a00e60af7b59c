/*
 * A named compilation unit holding an ordered list of top-level type definitions.
 */
package xltk.java;

import java.util.List;

public interface ClassFile {

	String name();

	void setName(String name);

	List<Type> typeDefinitions();

	void setTypeDefinitions(List<Type> definitions);
}
