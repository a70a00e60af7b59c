/*
 * Callback receiving each ProgressEvent that a slow task fires to its listeners.
 */
package gpf.io.concurrent;

public interface SlowTaskListener {
	void progressNotify(ProgressEvent event);
	
}
