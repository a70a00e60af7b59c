/*
 * Holds a pattern and a condition as public fields for Match implementations.
 */
package gpf.search;

import gpi.search.Match;

public abstract class AbstractMatch<T,R,P> implements Match<T,R,P> {

	public AbstractMatch(P pattern, R condition) {		
		this.condition=condition;
		this.pattern=pattern;
	}		

	public R condition;
	public P pattern;
}
