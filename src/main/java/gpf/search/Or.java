/*
 * Accepts when either criterion accepts, skipping b once a accepts; the empty constructor leaves
 * both null.
 */
package gpf.search;

import gpi.search.Criterion;

/** trivial "OR" - use via specific criteria */
public class Or<T> implements Criterion<T> {	
	public Or(Criterion<? super T> a, Criterion<? super T> b){
		this.a=a;
		this.b=b;
	}	
	
	public Or(){
	}
	
	public boolean accept(T t) {		
		return a.accept(t) || b.accept(t);
	}
	public Criterion<? super T> a;
	public Criterion<? super T> b;
}
