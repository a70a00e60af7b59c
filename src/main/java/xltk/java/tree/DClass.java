/*
 * Class node of the Java tree; it sets only the name and relies on DType for supertypes, type
 * parameters and members.
 */
package xltk.java.tree;

import xltk.java.Visitor;

public class DClass extends DType implements xltk.java.Class {
    public DClass(String name) {
        this.name = name;
    }

    public DClass() {}

    public void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
