/*
 * Turns xxs text into model objects: comma-separated lists, "type name" parameters, and scopes of
 * namespaces, each namespace optionally prefixed by "static". Each parse pair either builds a new
 * list through the factory or appends into a list the caller passes in and returns it. The factory
 * must be set, by constructor or setFactory, before any method that reaches it runs.
 */
package xltk.xxs.text;

import java.util.Arrays;
import java.util.List;

import gpf.util.Parser;
import xltk.xxs.Lang;
import xltk.xxs.Namespace;
import xltk.xxs.Parameter;
import xltk.xxs.XXSFactory;

public class XXSParser {
    /**
     * Null after the no-argument constructor, yet every parse method except parseList(string,
     * list) reaches it.
     */
    protected XXSFactory factory;

    public XXSFactory getFactory() {
        return factory;
    }

    public void setFactory(XXSFactory factory) {
        this.factory = factory;
    }

    public XXSParser() {}

    public XXSParser(XXSFactory factory) {
        this.factory = factory;
    }

    public List<String> parseList(String string) {
        return factory.list(Parser.split(string,  ','));
    }

    public List<String> parseList(String string, List<String> list) {
        // Appends to the given list rather than replacing it, so existing entries stay in front;
        // the list must be modifiable.
        list.addAll(Arrays.asList(Parser.split(string, ',')));

        return list;
    }

    public Parameter parseParameter(String string) {
        String[] split;

        // The text is split at the space; split[0] is the type and split[1] the name, matching
        // formatParameter, and any parts after the second are not read.
        split = Parser.split(string, ' ');

        return factory.parameter(split[0], split[1]);
    }

    public Namespace parseNamespace(String string) {
        String[] split;
        boolean isStatic;

        // Trimming first lets "  static a.b" be recognised, because the keyword test below looks
        // at the very start of the string.
        string = string.trim();
        isStatic = false;

        // Counts as static only when "static" is followed by whitespace. So "static
        // java.lang.Math" is static, while "staticx.y" and a bare "static" are read as ordinary
        // names.
        if (string.startsWith(Lang.STATIC) && string.length() > Lang.STATIC.length()
                && Character.isWhitespace(string.charAt(Lang.STATIC.length()))) {
            isStatic = true;
            // Drops the keyword and the spaces after it: "static  a.b" becomes "a.b".
            string = string.substring(Lang.STATIC.length()).trim();
        }

        // Split at each '.', so "java.util.List" becomes the elements java, util and List.
        split = Parser.split(string, '.');

        // Arrays.asList gives a fixed-size list backed by the array, and it is passed to the
        // factory as is.
        return factory.namespace(Arrays.asList(split), isStatic);
    }

    public List<Parameter> parseParameters(String string) {
        String[] split;
        Parameter[] array;

        split = Parser.split(string, ',');
        // One Parameter per comma-separated piece, each read by parseParameter: "int x,String s"
        // gives two parameters.
        array = new Parameter[split.length];

        for (int i = 0; i < split.length; i++) {
            array[i] = parseParameter(split[i]);
        }

        // Passed through factory.list, so the factory chooses the returned list implementation.
        return factory.list(Arrays.asList(array));
    }

    public List<Parameter> parseParameters(String string, List<Parameter> parameters) {
        String[] split;
        Parameter[] array;

        split = Parser.split(string, ',');
        array = new Parameter[split.length];

        for (int i = 0; i < split.length; i++) {
            array[i] = parseParameter(split[i]);
        }

        // Appends the parsed parameters after any already in parameters, which must be modifiable.
        parameters.addAll(Arrays.asList(array));

        return parameters;
    }

    public List<Namespace> parseScope(String string) {
        String[] split;
        Namespace[] array;

        // The split on ',' happens before namespaces are parsed, so a namespace cannot contain a
        // comma; parseNamespace then trims each piece and checks it for static.
        split = Parser.split(string, ',');
        array = new Namespace[split.length];

        for (int i = 0; i < split.length; i++) {
            array[i] = parseNamespace(split[i]);
        }

        // factory.scope receives the fixed-size, array-backed list.
        return factory.scope(Arrays.asList(array));
    }

    public List<Namespace> parseScope(String string, List<Namespace> scope) {
        String[] split;
        Namespace[] array;

        split = Parser.split(string, ',');
        array = new Namespace[split.length];

        for (int i = 0; i < split.length; i++) {
            array[i] = parseNamespace(split[i]);
        }

        // Appends to the caller's scope and returns that same list.
        scope.addAll(Arrays.asList(array));

        return scope;
    }
}
