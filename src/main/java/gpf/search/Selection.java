package gpf.search;

import gpf.traversal.IterableVisit;

import gpi.core.Nameable;
import gpi.search.Criterion;
import gpi.traversal.Visitor;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

/** Implementation of a constraint-based selection operation: 
 * every criterion runs in its own {@link Filter} and an element is selected 
 * once all filters accepted it. */
public class Selection < T > implements gpi.search.Selection<T, Criterion<? super T>>, Visitor<T>, FilterClient<T>,Nameable<String> { 

	/*property*/
	protected HashSet<Criterion<? super T>> criteria=new HashSet<Criterion<? super T>>();
	
	public Collection<T> getContent() {
		return input;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	protected String name;

	public String getName(){ 
		if (name!=null){
			return name;
		} else {
			// Without an explicit name, the source's string form is used.
			return source.toString();
		}
	}

	/**
	 * @param source the source of values for selection */
	
	public Selection(Iterable<T> source){		
		this.source=source;
	}

	public Selection(Iterable<T> source, String name){		
		this.source=source;
		this.name=name;
	}
		
	
	public void abort(){
		// Valid only after build, since visit is null until then.
		this.visit.abort();		
		for (Filter<? super T> filter : filters){			
			filter.abort();
			// The interrupt wakes filters waiting on this selection so they see cont cleared.
			filter.interrupt();
		}
	}
	
	public void addCriterion(Criterion<? super T> criterion) {
		criteria.add(criterion);
	}
		
	/**
	 * @param slistener listener to notify
	 */
	public void addSelectionListener(SelectionListener slistener){
		listeners.add(slistener);
	}
	

	/** @see FilterClient#accepted(Object) */
	public synchronized void accepted(T t) {
		// An element is selected only when every filter built, finished or not, has it in its
		// output; checking and dropping under one lock keeps two filters from selecting it twice.
		boolean bi=true;
		for (Filter<? super T> filter : built){
			bi = bi && filter.wasAccepted(t);
		}
		if (bi){			
			// Dropping the element from every filter keeps it from being selected twice and
			// shrinks the backlog.
			for (Filter<? super T> filter : built){ // remove from all 
				filter.remove(t);
			}
			output.add(t);
			fireElementAdded(t);
		}
	}

	/** 
	 * Creates filters and starts... 
	 */
	public void build() {
		// Filters are made from the criteria present now; criteria added after build are ignored.
		this.visited=0;
		this.startDate=System.currentTimeMillis();		
		nextTick=startDate+tick;
		visit = new IterableVisit<T>(source, this);
		for (Criterion<? super T> c : criteria){		
			Filter<? super T>filter=new Filter<T>(c, this);
			this.filters.add(filter);
			this.built.add(filter);
		}
		
		/* order is important here */
		new Thread(visit).start();
		for (Filter<? super T>filter:filters){
			filter.start();
		}		
	}
	
	/** helper for logging */
	public boolean checkTick(){
		if (System.currentTimeMillis() >=nextTick){			
			// Advances in fixed steps, not from now: with tick 5000 and nextTick 5000, a call at
			// 12000 returns true twice, leaving nextTick at 15000.
			nextTick=nextTick+tick;
			return true;			
		}
		return false;		
	}

	
	public void clear() {
		criteria.clear();
		input.clear();
	}
	/**
	 * @see FilterClient#filteringCompleted(Filter)
	 */
	public void filteringCompleted(Filter filter) {
		// Emptying filters ends the wait loop in visitCompleted; notifyAll wakes it.
		filters.remove(filter); // successful removal triggers completion
		synchronized(this){
			this.notifyAll();
		}
	}

	/**
	 *  fires event to notify listeners that search is completed.
	 */
	public void fireSelectionCompleted(){

		for (SelectionListener slistener : listeners){
			slistener.selectionCompleted(this);
		}
	}
	
	// for notifications
	public void fireElementAdded(T t) {
		for (SelectionListener slistener : listeners){
			slistener.elementAdded(t);
		}	
	}

	public int getUnfilteredCount(){
		int count=0;
		// Returns the largest backlog: sizes 3, 1200 and 40 give 1200.
		for (Filter<? super T> filter : filters){ // keep track of the "slowest" poke
			int s=filter.getInputSize();			
			if (s>count){
				count=s;
			}
		}	
		return count;
	}


	public void removeCriterion(Criterion<? super T> criterion) {
		criteria.remove(criterion);
	}
	
	/** @see FilterClient#rejected(Object)
	 *  @param t rejected value*/
	public void rejected(T t) {
		// One rejection is enough to drop the element from every filter and from input.
		for (Filter<? super T>filter : filters){
			filter.remove(t);
		}
		input.remove(t); // this can be expensive...
	}
	
	/** strategy to force filters to go through all the file system 
	 * without out of memory */
	// note: processing is handled elsewhere - this is just used to transfer to collection
	public void visit(T t) {
		visited++;		
		for (Filter<? super T>filter : filters){
			filter.add(t);
		}	 		
		
		// ensure we don't go out of memory
		input.add(t); // protect buffer
		int count=getUnfilteredCount(); // front of filters	
		// At exactly 1000 the filters are woken but the visit is not slowed; at 1001 both happen.
		if (count >= INPUT_BUFFER_SIZE){
			synchronized(this){
				notifyAll(); // let filters walk.
			}
		}
		
		if (count > INPUT_BUFFER_SIZE){
			IterableVisit.slowDown();
		}else{
			IterableVisit.speedUp();
		}					
	}

	public void visitAborted() {
	}
	
	/**
	 * @see Visitor#visitCompleted()
	 */
	public void visitCompleted(){		
		System.out.println("visit completed.");
		// let every filter drain its input, then wait for all of them to finish
		for (Filter<? super T> filter : filters){			
			// completeAndExit lets each filter drain its input; the interrupt wakes those waiting
			// on this selection.
			filter.completeAndExit();
			filter.interrupt();
		}
					
		System.out.println("nearly finished.");
		
		while (!filters.isEmpty()){										
			try {
				synchronized(this){
					// The timeout makes the loop check filters again even if a notification is
					// missed.
					this.wait(tick);					
					System.out.println("u'd:"+this.getUnfilteredCount());
				}
			} catch (InterruptedException e) {							
			}
		}
		long elapsed = (System.currentTimeMillis()-this.startDate)/1000;
		
		fireSelectionCompleted();
	}
	
	/** removes a selection listener */	
	public void removeSelectionListener(SelectionListener slistener) {
		listeners.remove(slistener);		
	}
	
	/** input stream to action */ 
	protected Vector<T> input=new Vector<T>();
	/** processed stream ready for action*/
	protected Vector<T> output=new Vector<T>();
	/** active filters; filter threads remove themselves while others iterate, so iteration works on a snapshot */ 
	protected List<Filter<? super T>> filters=new CopyOnWriteArrayList<Filter<? super T>>();	
	/** every filter made by build, kept after it finishes */
	protected List<Filter<? super T>> built=new CopyOnWriteArrayList<Filter<? super T>>();
	/** selection listeners */
	protected HashSet<SelectionListener> listeners=new HashSet<SelectionListener>();

	/** delay tracker */ 
	protected long startDate; 

	/** report tick */ 
	protected long tick=5000;
	/** tracks next tick */
	protected long nextTick;
	protected  long visited=0;

	/*property*/
	protected Iterable<T> source;	
	
	protected IterableVisit<T> visit;	

/** max buffer size before blocking */	
	protected static int INPUT_BUFFER_SIZE=1000;

	

}
