/*
 * A name and type pair; Format prints the type, then the name.
 */
package xltk.java;

public interface Parameter {

	String name();

	void setName(String name);

	String type();

	void setType(String type);
}
