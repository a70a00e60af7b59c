/*
 * Dotted name split into its elements plus a static flag; XXSParser builds these from text.
 */
package xltk.xxs;

import java.util.List;

public interface Namespace {
    List<String> get();

    void set(List<String> elements);

    boolean isStatic();

    void setStatic(boolean isStatic);
}
