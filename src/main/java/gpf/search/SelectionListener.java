package gpf.search;

/** listener for Selection notifications */
public interface SelectionListener <T> {
	/** called whenever selection operation completes */
	void selectionCompleted(Selection<?> selection);	
	/** called whenever element added */
	void elementAdded(T t);	
}
