/*
 * Declares an empty public class in this package, with no members.
 */
package x.oo.awt;

public class AttributeRendering{
}
