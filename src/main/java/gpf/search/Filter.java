package gpf.search;

import gpf.util.Format;

import gpi.search.Criterion;

import java.util.Vector;

/** implements a single filter: accuracy has priority over performance */ 
public class Filter <T> extends Thread {
	
	
	public Filter(Criterion<? super T> criterion, FilterClient<? super T>client){
		this.criterion=criterion;
		this.client=client;
	}	
	
	/** async */
	public void abort(){
		cont=false;
	}
		
	/** since this filters elements in batch, we need an output queue */
	public void run() {
			
		int rec=0; // recovered from X
		int x=0;   // idle count
		int s=0;   // success count
		int rej=0; // rejected count
			
		int it=0;
		
		// Runs until cont is cleared and input is empty, so queued elements are still filtered
		// after completeAndExit or abort.
		while (cont||!input.isEmpty()){
			it++;
			while (!input.isEmpty()){
				T element=null;
				// The size check and the removal happen under the input lock so another thread
				// cannot shrink the vector in between; elements are taken from the end.
				synchronized (input){
					int lastIndex = input.size()-1;
					if (lastIndex!=-1){
						element = input.remove(lastIndex);
					}
				}
				if (element!=null){
					// x counts passes that found the vector emptied by the time the lock was held;
					// the next successful take pays one back into rec.
					if (x>0){
						x--;
						rec++;
					} else {
						s++;
					}
					if (criterion.accept(element)){
						output.add(element);
						client.accepted(element);						
					}else{						
						client.rejected(element);
						rej++;
					}
				} else {
					x++;
				}
				
			}
			
			if (cont){
				try {
					// Sleeps on the client's monitor until the client calls notifyAll or the
					// thread is interrupted; cont and input are then checked again.
					synchronized(client){
						client.wait();
					}
				} catch (InterruptedException xee){}				
			}
		}
		// Wakes any other thread waiting on the client before reporting completion.
		synchronized(client){
			client.notifyAll();
		}
		client.filteringCompleted(this);
		
		debug("report - it:" + it + ", success "+s+", X " + x+", rec. "
				+ rec+ ", rej. "+rej+", left "+input.size() + " (" + this + ")");
	}

	/** sync */
	public void completeAndExit(){
		cont=false; // the thread keeps running until the input collection is drained
	}
	
	public void add(T t){
		input.add(t);
	}

	public void remove(T object) {
		if (object==null){
			warn( "attempt to remove null element from filter");
		}
		try {
			input.remove(object);
			output.remove(object);
		}catch (NullPointerException npe){			
			warn("failed to remove:" + object + "(collection contained element?:"+ input.contains(object)+")");
		}
	}

	public int getInputSize() {
		return input.size();
	}

	public boolean wasAccepted(T o) {
		return output.contains(o);	
	}
	
	/** the set of input objects */ 
	protected Vector<T> input = new Vector<T>();		
	
	/** the set of accepted objects */ 
	protected Vector<T> output = new Vector<T>();

	/*property*/
	protected Criterion<? super T> criterion;
		
	/** async - terminates thread*/
	protected volatile boolean cont=true;	
	
	/*property*/
	protected FilterClient<? super T> client;

	// TODO: move these to some other class
	public void print(Object... whatever){
		if (VERBOSE){		
			StringBuffer sb = new StringBuffer();
			for (Object obj : whatever){
				sb.append(Format.toString(obj));
			}
			System.out.println(getClass().getName() +" : "+sb);
		}
	}
	public void debug(Object... whatever){
		if (DEBUG){
			print(whatever);
		}
	}
	
	public void warn(Object... whatever){
		if (WARN){
			StringBuffer sb = new StringBuffer();
			for (Object obj : whatever){
				sb.append(Format.toString(obj));
			}
			System.out.println("WARNING: " +this.getClass().getName() + ": "  +sb);
		}
	}

	
	public static final boolean DEBUG=false;
	public static final boolean VERBOSE=false;
	public static final boolean WARN=true;	
	
}
