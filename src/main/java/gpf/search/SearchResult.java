package gpf.search;

import gpi.search.SearchClient;

/**
 * Forces user to wait until search is over to read result
 *
 */
public class SearchResult<T> implements SearchClient<T> {
	
	public void found(T t) {
		synchronized(this){
			result=t;
			found=true;
			notify();
		}
	}

	public T get() {
		// Loops so that a wakeup or interrupt before found is set just waits again; interrupts are
		// swallowed.
		while (!found){
			try {
				synchronized(this){
						if (!found) wait();
				}
			} catch (InterruptedException e) {
			}
		}
		return result;
	}

	private T result;
	private boolean found=false;
	
}
