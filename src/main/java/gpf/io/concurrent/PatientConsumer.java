package gpf.io.concurrent;

/** objects that implement this interface are expecting to recieve an object at some 
 * point in time in the future. For example, a consumer may exist in a graphical user interface, 
 * and it is 'watching' the progress of a job. When the job is complete, and the consumer recives
 * the object that the job was intended to create, the consumer can do something with it (for
 * example, present the object in some graphical representation)
 * */
public interface PatientConsumer<T> extends SlowTaskListener{
	
	/**
	 * Called on the thread that built the object. When called from AbstractSlowFactory, object is
	 * null if building threw.
	 */
	public void objectCreated(T object,SlowFactory<T> factory);

}
