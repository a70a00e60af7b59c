/*
 * Enumeration node of the Java tree; it sets only the name and passes itself to a Visitor, with
 * DType holding its members.
 */
package xltk.java.tree;

import xltk.java.Enumeration;
import xltk.java.Visitor;

public class DEnumeration extends DType implements Enumeration {
    public DEnumeration(String name) {
        this.name = name;
    }

    public DEnumeration() {}

    public void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
