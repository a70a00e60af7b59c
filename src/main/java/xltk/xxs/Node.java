package xltk.xxs;

import java.util.List;
import java.util.Map;

public interface Node {
    /*
     * Properties
     */
    /*
     * Kin is the species or class of the node, ie, the semantical notion that
     * defines
     * the semantics of the nodes attributes set.
     * Not to be confused with type, that is that name set by the programmer
     * So a node could have kind "variable" and type "String"
     */
    String kin();

    /**
     * Lang holds some kin values, such as SEPARATOR and DOCLET.
     */
    void setKin(String kin);

    /*
     * Name.
     * This property is for naming e node, in case it must be referenced.
     * Not to be confused with value. A node can be kind "expression" with no
     * name and value "1 + 1"
     */
    String name();

    void setName(String name);

    /*
     * Value of the node
     */
    String value();

    void setValue(String value);

    /*
     * Type of the node
     * This value is to be used with nodes who can be typed
     */
    String type();

    void setType(String type);

    /*
     * Modifiers (keywords) of the node.
     */
    List<String> modifiers();

    void setModifiers(List<String> modifiers);

    /**
     * In text, parameters are "type name" pairs joined by commas, as XXSFormat writes them.
     */
    List<Parameter> parameters();

    void setParameters(List<Parameter> parameters);

    List<String> superclasses();

    void setSuperclasses(List<String> superclasses);

    List<String> interfaces();

    void setInterfaces(List<String> interfaces);

    List<String> typeParameters();

    void setTypeParameters(List<String> typeParameters);

    List<Node> members();

    void setMembers(List<Node> members);

    /**
     * Unlike the name, the doclet is itself a Node.
     */
    Node doclet();

    void setDoclet(Node doclet);

    /**
     * Text form is dotted namespaces joined by commas, as XXSFormat.formatScope writes.
     */
    List<Namespace> scope();

    void setScope(List<Namespace> scope);

    Node parent();

    Map<String, String> attributes();

    Map<String, String> cloneAttributes();

    void put(String key, String value);

    String get(String key);

    /*
     * Node operations
     */

    void detach();

    /*
     * Accepts a visitor, which decides what to do on visit and on exit
     */
    void accept(Visitor visitor);
}
