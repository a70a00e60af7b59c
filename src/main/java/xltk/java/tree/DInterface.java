/*
 * Interface node of the Java tree; it sets only the name and passes itself to a Visitor.
 */
package xltk.java.tree;

import xltk.java.Interface;
import xltk.java.Visitor;

public class DInterface extends DType implements Interface {
    public DInterface(String name) {
        this.name = name;
    }

    public DInterface() {}

    public void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
