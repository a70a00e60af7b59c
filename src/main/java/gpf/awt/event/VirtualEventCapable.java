package gpf.awt.event;

import java.awt.AWTEvent;

/**
 * Indicates that the component with this interface has its own {@link #processEvent(AWTEvent)} method, simmilar to event component. <br>
 * Implement this interface and perform all event-recognition functionality in {@link #processEvent(AWTEvent)} to provide
 * event processing even if component is used as a sub component, e.g. in a JTable. <br>
 * Normally, only {@link MouseEvent} and {@link MouseMotionEvent} events are probably used. <br>
 * If the method is called, the event should be processed simmilarly as in case when component was a full component and
 * the event occured on it.
 * 
 * 
 */
public interface VirtualEventCapable
{
	
	/**
	 * Invoked when some event is performed. Note that even focus events need to be handled.
	 * 
	 * @param e 
	 * 			event to be processed on virtual component
	 */
	public void processEvent(AWTEvent e);
}
