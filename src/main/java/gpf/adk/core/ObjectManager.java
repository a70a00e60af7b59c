/*
 * Contract for handing out PMComponents per data item and client, and for saving, reloading and
 * listing that data.
 */
package gpf.adk.core;

import java.util.Set;

public interface ObjectManager<M, V, D> {
	
	public PMComponent<M, V, D> getComponent(D o, Object c);
	
	public void discardComponent(Object o);
	
	public Set<D> getData(Object o);
	
	public void saveData(Object o);
	
	public void saveAllData();
	
	public void reloadAllData();
	
	public Set<D> getAllData();

}
