package gpf.io.concurrent;

import gpf.notification.BooleanEvent;

import gpi.notification.CapabilityNotification;

/** a 'slow' object is an object that takes some amount of time to produce, 
 * generally because it is built from some data source that is slow. for instance, 
 * it might be an object that loads some data from the internet, or a database. 
 * its the factory job is to construct and return the object. implementors may choose to 
 * base their implementation of this factory in a thread pool*/
public interface SlowFactory<T> extends SlowTask,CapabilityNotification<BooleanEvent<SlowFactory<T>>>{
	
	/**
	 * starts building the object. when the object is finished building, the consumer
	 * will recieve it.
	 * */
	public void build(PatientConsumer<T> consumer);
	
	/**
	 * AbstractSlowFactory always answers true; changes can be announced to capability observers
	 * through fireCapabilityChanged.
	 */
	public boolean isReady();

	/**
	 * Tells the capability observers whether this factory can build now.
	 */
	public void fireCapabilityChanged(boolean capable);
	

}
