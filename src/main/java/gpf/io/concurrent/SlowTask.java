package gpf.io.concurrent;

import java.util.List;

/** a 'slow' object is an object that takes some amount of time to produce, 
 * generally because it is built from some data source that is slow. for instance, 
 * it might be an object that loads some data from the internet, or a database. 
 * its the factory job is to construct and return the object. implementors
 * may choose to base their implementation of this factory in a thread pool*/
public interface SlowTask {
	/**
	 * May return null: AbstractSlowTask keeps no list until the first listener is added.
	 */
	public List<SlowTaskListener> getSlowTaskListeners();
	public void addSlowTaskListener(SlowTaskListener listener);
	public void removeSlowTaskListener(SlowTaskListener listener);

}
