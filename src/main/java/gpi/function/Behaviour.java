package gpi.function;

/**
 * @category Functional Interface
 * @categoric GI-Function
 */
public interface Behaviour {
}
