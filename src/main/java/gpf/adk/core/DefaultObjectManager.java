/*
 * Keeps a cache of PMComponents matched by path and client. getComponent returns a cached match,
 * or else creates one, has the CRM map it, then stores it. The CRM must be set, by constructor or
 * setCRM, before a new component is created, or crm.map throws NullPointerException.
 */
package gpf.adk.core;

import java.util.HashSet;
import java.util.Set;

public class DefaultObjectManager<M, V, D> implements ObjectManager<M, V, D> {
	
	protected Set<PMComponent<M, V, D>> components;
	
	protected CRM<M, V, D> crm;
	
	{
		components = new HashSet<>();
	}
	
	public DefaultObjectManager(CRM<M, V, D> crm) {
		this.crm = crm;
	}
	
	public DefaultObjectManager() {	}
	
	public void discardComponent(Object o) {
		// Only the first component whose client equals o is removed, even if several match.
		PMComponent<?, ?, ?> pm = mapComponent(o);
		if (pm != null) {
			components.remove(pm);
		}
	}
	
	@Override
	public void saveData(Object o) {
		throw unsupported;
		
	}
	
	@Override
	public void saveAllData() {
		throw unsupported;
		
	}
	
	@Override
	public void reloadAllData() {
		throw unsupported;
	}
	
	public void setCRM(CRM<M, V, D> crm) {
		this.crm = crm;
	}
	
	@Override
	public PMComponent<M, V, D> getComponent(D d, Object o) {
		PMComponent<M, V, D> c = mapComponent(d, o);
		if (c != null) { return c; }
		c = new PMComponent<M, V, D>(d, o);
		crm.map(c);
		components.add(c);
		return c;
	}
	
	@Override
	public Set<D> getData(Object o) {
		throw unsupported;
	}
	
	public PMComponent<M, V, D> mapComponent(D d, Object client) {
		// A linear scan; since a HashSet has no fixed order, when several components match, which
		// one is returned is not defined.
		for (PMComponent<M, V, D> pm : components) {
			if (pm.matches(d, client)) {	return pm;	}
		}
		return null;
	}
	
	public PMComponent<M, V, D> mapComponent(Object client) {
		for (PMComponent<M, V, D> pm : components) {
			if (pm.matches(client)) {	return pm;	}
		}
		return null;
	}
	
	@Override
	public Set<D> getAllData() {
		throw unsupported;
	}
	
	public static final UnsupportedOperationException unsupported = 
			new UnsupportedOperationException();
}
