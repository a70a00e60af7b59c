package gpf.search;

import gpi.search.Criterion;

public class StringCriterion implements Criterion<Object>{

	public StringCriterion(String reference, Relation relation){
		this.reference=reference;
		this.relation=relation;
	}

	public enum Relation{
		MATCH,
		FRAGMENT,
		CONTAINER,
	}	
	
	public boolean accept(Object t) {
		return accept(getStringRepresentation(t));
	}

	public boolean accept(String test){
		switch (relation){
			case FRAGMENT:
				// FRAGMENT accepts when the tested string contains reference, CONTAINER when
				// reference contains it: with reference "abc", FRAGMENT accepts "xabcx" and
				// CONTAINER accepts "bc".
				return test.indexOf(reference)!=-1;
			case CONTAINER:		
				return reference.indexOf(test)!=-1;
			case MATCH:
				return test.equals(reference);
			default:
				return true;		
		}			
	}
	
	/**
	 * Override to get string representation.
	 * @param t object to represent
	 * @return the string representation of the object
	 */
	public String getStringRepresentation(Object t){
		// A null argument throws NullPointerException.
		return t.toString();
	}
	
	public Relation relation;
	public String reference;

}
