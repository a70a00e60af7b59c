/*
 * Constructor node of the Java tree; it builds on DFunction's parameter, return-type and body
 * fields and passes itself to a Visitor.
 */
package xltk.java.tree;

import java.util.List;

import xltk.java.Constructor;
import xltk.java.Parameter;
import xltk.java.Visitor;

public class DConstructor extends DFunction implements Constructor {
    /**
     * Stores the caller's list reference itself; name, return type and body stay null until set.
     */
    public DConstructor(List<Parameter> parameters) {
        this.parameters = parameters;
    }

    public DConstructor() {}

    public void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
