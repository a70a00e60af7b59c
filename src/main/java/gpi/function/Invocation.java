package gpi.function;

/**
 * @category Functional Interface
 * @category GI-Function
 */
public interface Invocation {
}
