/*
 * Inverts one wrapped criterion; the empty constructor leaves it null, so set it before accept.
 */
package gpf.search;

import gpi.search.Criterion;

/** trivial "NOT" - use via specific criteria */
public class Not<T> implements Criterion<T> {
	public Not(Criterion<? super T> a){
		this.criterion=a;
	}	
	
	public Not(){
	}
	
	public boolean accept(T t) {	
		return !criterion.accept(t);
	}
	public Criterion<? super T> criterion;
}
