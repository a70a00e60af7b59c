/*
 * Shared state for callable members such as DConstructor and DInitializer. It adds a return type,
 * a parameter list and a body string to DMember's name, modifiers and doclet.
 */
package xltk.java.tree;

import java.util.List;

import xltk.java.Function;
import xltk.java.Parameter;

public abstract class DFunction extends DMember implements Function {
    public String returnType;

    public List<Parameter> parameters;

    /**
     * The body is kept as raw source text, not as parsed statements.
     */
    public String body;

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public void setParameters(List<Parameter> parameters) {
        this.parameters = parameters;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String body() {
        return body;
    }

    public List<Parameter> parameters() {
        return parameters;
    }

    public String returnType() {
        return returnType;
    }
}
