package gpf.gwt;

/**
 * A resizable component is a UI component
 */
public interface Resizable {
    
    /**
     * Sets the component's width and height.
     */
    public void setSize( int width, int height );
    
}
