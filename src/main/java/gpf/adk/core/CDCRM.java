/*
 * Routes each component to one of several CRM delegates by testing the component's path against
 * each delegate's Criterion in list order. When no criterion accepts the path, the component goes
 * to the default delegate.
 */
package gpf.adk.core;

import gpf.pattern.Pair;

import gpi.search.Criterion;

import java.util.ArrayList;
import java.util.List;

/** class delegator CRM
 */
public class CDCRM<M, V, D> implements CRM<M, V, D> {
	
	/** list where CRM delegates are stored
	 */
	public List<Pair<Criterion<D>,CRM<M,V,D>>> delegates;
	
	{
		delegates  = new ArrayList<>();
	}
	
	/** default delegate
	 */
	public CRM<M,V,D> defaultDelegate;
	

	@Override
	public void map(PMComponent<M, V, D> c) {
		debug("instanciate in CDFactory: ", c);
		// The first accepting criterion wins and the loop returns at once; if none accepts and no
		// default delegate was set, the call below throws NullPointerException.
		for (Pair<Criterion<D>,CRM<M,V,D>> p : delegates) {
			Criterion<D> crit = p.getA();
			debug("submit to criterion: ", crit);
			boolean b = crit.accept(c.getPath());
			debug("criterion returns: ", b);
			if (b) {
				debug("object accepted: ", crit);
				p.getB().map(c);
				return;
			}
		}
		// used default
		debug ("use default delegate");
		defaultDelegate.map(c);
	}

	@Override
	public void release(PMComponent<M, V, D> c) {
		warn("CDCRM does not implement release(PMComponent)");
	}
	
	public void addDelegate(Criterion<D> crit, CRM<M,V,D> factory) {
		Pair<Criterion<D>,CRM<M,V,D>> pair = 
			new Pair<Criterion<D>,CRM<M,V,D>>(crit, factory);
		// Inserting at index 0 gives later delegates priority: adding A then B gives the order B,
		// A, so B's criterion is tested first.
		delegates.add(0,pair);
	}
	
	public void setDefaultDelegate(CRM<M,V,D> defDele) {
		defaultDelegate = defDele;
	}
	
	public void print(Object... o) {
	}

	public static final boolean DEBUG = false;
	
	public void debug(Object... o) {
	}
	
	public static final boolean VERBOSE = false;

	public static final boolean WARN = false;

	public void warn(Object... objects) {
	}

}
