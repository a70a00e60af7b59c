package xltk.java.tree;

import java.util.List;

import xltk.java.Method;
import xltk.java.Visitor;

/**
 * Only the name is set at construction; the other properties start null.
 */
public class DMethod extends DFunction implements Method {
    public List<String> typeParameters;

    public DMethod(String name) {
        this.name = name;
    }

    public void setTypeParameters(List<String> typeParameters) {
        this.typeParameters = typeParameters;
    }

    public List<String> typeParameters() {
        return typeParameters;
    }

    public void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
