package xltk.java.tree;

import xltk.java.Initializer;
import xltk.java.Modifier;
import xltk.java.Visitor;

/**
 * The static flag is stored only as a STATIC modifier, not as a separate field.
 */
public class DInitializer extends DFunction implements Initializer {
    public DInitializer(String body, boolean isStatic) {
        this.body = body;
        if (isStatic)
            add(Modifier.STATIC);
    }

    public DInitializer(boolean isStatic) {
        if (isStatic)
            add(Modifier.STATIC);
    }

    public void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
