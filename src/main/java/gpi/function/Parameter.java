package gpi.function;

/**
 * details type signature, optionality, etc

 * @category Interface '<Function>'
 * @category Functional Interface
 * @category GI-Function
 */
public interface Parameter {

}
