/*
 * Pairs a model with its UI, plus setup and close.
 */
package gpf.gwt;

public interface MVC<M, V> {
    
    public void close();
    
    public void setup();
    
    public M getModel();
    
    public V getUI();
    
}
