package xltk.java.tree;

import java.util.ArrayList;
import java.util.List;

import xltk.java.Initializer;
import xltk.java.Modifier;
import xltk.java.Visitor;

/**
 * The static flag is stored only as a STATIC modifier, not as a separate field; an instance
 * initializer keeps a null modifier list.
 */
public class DInitializer extends DFunction implements Initializer {
    public DInitializer(String body, boolean isStatic) {
        this(isStatic);
        this.body = body;
    }

    public DInitializer(boolean isStatic) {
        if (isStatic)
            modifiers = new ArrayList<Modifier>(List.of(Modifier.STATIC));
    }

    public void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
