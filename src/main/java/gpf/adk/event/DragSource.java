/*
 * Anything that lets DragListeners register and unregister for drag events.
 */
package gpf.adk.event;

public interface DragSource<T>  {
	
	public void addDragListener(DragListener<T> l);
	
	public void removeDragListener(DragListener<T> l);

}
