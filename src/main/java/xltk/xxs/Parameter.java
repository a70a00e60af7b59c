/*
 * Typed parameter as a pair of type and name strings, which XXSFormat renders as "type name".
 */
package xltk.xxs;

public interface Parameter {
    String name();

    void setName(String name);

    String type();

    void setType(String type);
}
