package gpf.mvc;

/**
 * A plain model/view pair, filled through setModel and setView.
 */
public class DefaultComponent<M,V> extends AbstractComponent<M,V> {
}
