/*
 * Accepts a value when any criterion in the array accepts, stopping at the first that does.
 */
package gpf.search;

import gpi.search.Criterion;

import java.util.Collection;

/** trivial "OR" - use via specific criteria */
public class Union<T> implements Criterion<T> {	
	
	public Criterion<? super T>[] getCriteria() {
		return criteria;
	}

	public void setCriteria(Criterion<? super T>[] criteria) {
		this.criteria = criteria;
	}

	public Union(Criterion<T> ... criteria){
		this.criteria=criteria;
	}
	
	public Union(Collection<Criterion<T>> criteria){
		this.criteria=criteria.toArray(new Criterion[0]);
	}
	
	/**
	 * An empty array rejects everything, since the loop never runs and false is returned.
	 */
	public boolean accept(T t) {
		for (Criterion<? super T> c : criteria){
			if (c.accept(t)){
				return true;	
			}			
		}
		return false;	
	}
		
	protected Criterion<? super T>[] criteria;
}
