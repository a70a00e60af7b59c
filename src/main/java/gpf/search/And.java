/*
 * Accepts a value only when both criteria accept, skipping b once a rejects; the empty constructor
 * leaves both null.
 */
package gpf.search;

import gpi.search.Criterion;

/** trivial "AND" - use via specific criteria */
public class And <T>  implements Criterion<T> {

	public And (Criterion<? super T> a, Criterion<? super T> b){
		this.a=a;
		this.b=b;
	}	
	
	public And(){
	}
	
	public boolean accept(T t) {	
		return a.accept(t) && b.accept(t);
	}

	public Criterion<? super T> a;
	public Criterion<? super T> b;
}
