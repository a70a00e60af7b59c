/*
 * Builds a value of type T by running the subclass's doEvaluate, either on a new thread for each
 * asynchronous build or synchronously on behalf of a client factory. build(PatientConsumer)
 * registers the consumer as a progress listener and runs doEvaluate on a FactoryThread. The thread
 * then hands the result (null if evaluation threw) to the consumer, unregisters it, and drops
 * itself from the shared threads list, which is guarded by the factory's monitor.
 * build(SlowFactory) records the client so that getSlowTaskListeners forwards progress to that
 * client's listeners. Capability observers receive a BooleanEvent naming this factory each time
 * fireCapabilityChanged is called.
 */
package gpf.io.concurrent;

import gpf.notification.BooleanEvent;

import gpi.notification.CapabilityObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AbstractSlowFactory<T> extends AbstractSlowTask implements SlowFactory<T>{

	/**
	 * Live build threads; the list is created lazily and is changed only while holding this
	 * factory's monitor.
	 */
	protected List<AbstractSlowFactory<T>.FactoryThread> threads;
	protected SlowFactory<?> client;
	
	@Override
	public boolean isReady() {
		return true; // a factory is always ready
	}

	/**
	 * Subclasses must implement this method
	 * @return the object being constructed by this factory
	 */
	protected abstract T doEvaluate();

	@Override
	public void build(PatientConsumer<T> listener) {
		FactoryThread future=new FactoryThread(listener);
		synchronized(this){
			if(threads==null){
				threads=new ArrayList<FactoryThread>();
			}
			threads.add(future);
		}
		// The thread is added to the list before it starts, so the removal in its finally block
		// always finds it.
		future.start();
	
	}

	public T build(SlowFactory<?> client) {
		// The client is set once and never cleared here, so any second call throws.
		if(this.client!=null){
			throw new RuntimeException("multiple simultaneous clients is not supported by AbstractSlowFactory");
		}
		this.client=client;
		return doEvaluate();
	}

	public int getThreadCount(){
		if(threads==null){
			return 0;
		}
		return threads.size();
	}
	@Override
	public List<SlowTaskListener> getSlowTaskListeners(){// when building for a client, progress goes to the client's listeners
		if(client!=null){
			return client.getSlowTaskListeners();
		}else{
			return slowTaskListeners;
		}
	}

	protected Set<CapabilityObserver<BooleanEvent<SlowFactory<T>>>> capabilityObservers;

	
	@Override
	public void addCapabilityObserver(
			CapabilityObserver<BooleanEvent<SlowFactory<T>>> observer) {
		if(capabilityObservers== null){
			capabilityObservers =new HashSet<CapabilityObserver<BooleanEvent<SlowFactory<T>>>>();
		}
		capabilityObservers.add(observer);
	}

	@Override
	public void fireCapabilityChanged(boolean capable) {
		if(capabilityObservers == null)
			return;
		if(capabilityObservers.isEmpty()){
			return;
		}
		// One event object is built and shared with every observer.
		BooleanEvent<SlowFactory<T>> event=new BooleanEvent<SlowFactory<T>>(capable, this);
		
		for(CapabilityObserver<BooleanEvent<SlowFactory<T>>> observer:capabilityObservers){
			observer.capabilityChanged(event);
		}
		
	}

	@Override
	public void removeCapabilityObserver(
			CapabilityObserver<BooleanEvent<SlowFactory<T>>> observer) {
		if(capabilityObservers == null)
			return;
		capabilityObservers.remove(observer);
		
	}

	public class FactoryThread extends Thread{
		private PatientConsumer<T> consumer;
		public FactoryThread(PatientConsumer<T> consumer){
			this.consumer=consumer;
		}

		public void run(){
			addSlowTaskListener(consumer);
			
			T result=null;
			try{
				System.out.println("try to load neural net data");
				// Any Exception from doEvaluate is printed and turned into a null result, so the
				// consumer is still notified.
				result= doEvaluate();
			}catch(Exception e){
				e.printStackTrace();
				result=null;
			}
			try{
				consumer.objectCreated(result,AbstractSlowFactory.this);
			}finally{
				removeSlowTaskListener(consumer);
				synchronized(AbstractSlowFactory.this){
					threads.remove(this);
				}
			}
		

		}

	}

	

}
