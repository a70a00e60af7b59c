/*
 * Abstract factory for xxs elements, so XXSParser can build parameters, namespaces, scopes and
 * lists without depending on one concrete implementation.
 */
package xltk.xxs;

import java.util.List;

public interface XXSFactory {
    /*
     * Fundamental set of elements
     */

    Node node();

    /**
     * Raw Block type: the body type is left open for the caller.
     */
    Block block();

    Graph graph();

    Table table();

    Edge edge();

    Namespace namespace(List<String> elements, boolean isStatic);

    Parameter parameter(String type, String name);

    List<Namespace> scope(List<Namespace> namespaces);

    <T> List<T> list(List<T> list);

    <T> List<T> list(T[] array);
}
