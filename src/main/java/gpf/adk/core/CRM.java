package gpf.adk.core;

/**
 * CRM (component relation manager) is a class that accepts PMComponent's and
 * create their contract relation.
 */
public interface CRM<M,V,D> {
	
	/**
	 * Assigns a class implementing PresentationModel to a PMComponent
	 * @param c
	 */
	public void map(PMComponent<M,V,D> c);
	
	/**
	 * release component
	 */
	public void release(PMComponent<M,V,D> c);

}
