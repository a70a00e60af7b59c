/*
 * Criterion on elements of type T, adding only the type parameters R and P.
 */
package gpi.search;

public interface Match<T, R, P> extends Criterion<T> {

}
