package gpf.search;

/** a client of {@link Filter}*/
public interface FilterClient <T>{
	
	/**
	 * @param t accepted value
	 */
	void accepted(T t);
	
	/**protocol guarantees:
	 *  - acquired value is not null
	 *  @param t rejected value
	 */
	void rejected(T t);

	/**
	 * Informs client that filter phase is completed.
	 * @param filter terminated filter 
	 */
	void filteringCompleted(Filter filter);
}
