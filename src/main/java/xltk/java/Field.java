/*
 * A member with a type name and initial value text; Format omits the value when null.
 */
package xltk.java;

public interface Field extends Member {

	String type();

	void setType(String type);

	String value();

	void setValue(String value);
}
