package gpf.mvc;

/**
 * Base of a controller: subclasses create or receive their model and view and set the inherited
 * fields, usually in their constructor.
 */
public class SControl<M,V> extends AbstractComponent<M,V> {
}
