/*
 * Accepts a value only when every criterion in the array accepts, stopping at the first rejection.
 */
package gpf.search;

import gpi.search.Criterion;

import java.util.Collection;

public class Intersection<T> implements Criterion<T> {	
	public Criterion<? super T>[] getCriteria() {
		return criteria;
	}

	public void setCriteria(Criterion<? super T>[] criteria) {
		this.criteria = criteria;
	}
	
	public Intersection(Criterion<T> ... criteria){
		this.criteria=criteria;
	}
	
	public Intersection(Collection<Criterion<T>> criteria){
		this.criteria=criteria.toArray(new Criterion[0]);
	}

	/**
	 * An empty array accepts everything, since the loop never runs and true is returned.
	 */
	public boolean accept(T t) {
		for (Criterion<? super T> c : criteria){
			if (!c.accept(t)){
				return false;	
			}			
		}
		return true;	
	}

	
	protected Criterion<? super T>[] criteria;
}
