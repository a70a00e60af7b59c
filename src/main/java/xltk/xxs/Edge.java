/*
 * Graph edge: an ordered list of element names plus a qualifier string.
 */
package xltk.xxs;

import java.util.List;

public interface Edge {
    List<String> elements();

    void setElements(List<String> elements);

    String qualifier();

    void setQualifier(String qualifier);
}
