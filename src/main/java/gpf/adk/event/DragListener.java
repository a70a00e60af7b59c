/*
 * Called once for each drag event delivered to this listener.
 */
package gpf.adk.event;

public interface DragListener<T> {
	
	public void dragPerformed(DragEvent<T> e);

}
