/*
 * Renders xxs values back to text. Lists and scopes are joined with ",", parameters become "type
 * name", and namespace elements are joined with ".". formatParameters and formatScope call
 * formatParameter and formatNamespace for each entry, using the same separators XXSParser splits
 * on.
 */
package xltk.xxs.text;

import java.util.List;

import xltk.xxs.Lang;
import xltk.xxs.Namespace;
import xltk.xxs.Parameter;

public class XXSFormat {
    public static String formatList(List<String> list) {
        StringBuilder builder;
        int i, c;

        builder = new StringBuilder();
        i = 0;
        c = list.size();

        for (String element : list) {
            builder.append(element);
            // The pre-increment counts the elements written so far, so a separator goes between
            // elements and never after the last. ["a","b","c"] gives "a,b,c", one element gives
            // "a", and an empty list gives "".
            if (++i < c)
                builder.append(Lang.LIST_SEPARATOR);
        }
        return builder.toString();
    }

    public static String formatParameter(Parameter parameter) {
        // Type and name joined by one space: type "int" and name "x" give "int x".
        return parameter.type() + Lang.__ + parameter.name();
    }

    public static String formatNamespace(Namespace namespace) {
        StringBuilder builder;
        List<String> elements;
        int i, c;

        builder = new StringBuilder();
        // Only the elements are written; isStatic is not included, so a static namespace renders
        // the same as a plain one.
        elements = namespace.get();
        i = 0;
        c = elements.size();

        for (String element : elements) {
            builder.append(element);
            // ["java","util","List"] yields "java.util.List".
            if (++i < c)
                builder.append(Lang.NAME_SEPARATOR);
        }
        return builder.toString();
    }

    public static String formatParameters(List<Parameter> parameters) {
        StringBuilder builder;
        int i, c;

        builder = new StringBuilder();
        i = 0;
        c = parameters.size();

        for (Parameter parameter : parameters) {
            builder.append(formatParameter(parameter));
            // Parameters are separated by "," with no space: int x and String s give "int x,String
            // s".
            if (++i < c)
                builder.append(Lang.LIST_SEPARATOR);
        }

        return builder.toString();
    }

    public static String formatScope(List<Namespace> scope) {
        StringBuilder builder;
        int i, c;

        builder = new StringBuilder();
        i = 0;
        c = scope.size();

        for (Namespace namespace : scope) {
            builder.append(formatNamespace(namespace));
            // Each namespace is written in dotted form and separated by ",", for example
            // "java.util,java.io".
            if (++i < c)
                builder.append(Lang.LIST_SEPARATOR);
        }

        return builder.toString();
    }
}
