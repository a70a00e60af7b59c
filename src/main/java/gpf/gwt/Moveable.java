package gpf.gwt;

/**
 * If a component implements Moveable it accepts the ability to move.
 */
public interface Moveable {
    
    /**
     * Moves the implementing component to x, y.
     */
    public void setLocation( int x, int y );
    
}
