package gpi.io;

import gpi.search.NotFoundException;

/**
 * @param <T>
 * @param <S>
 * @category IO Interface
 */
public abstract class RetentionMapper<T,S>
implements Mapper<T,S> {
	/**
	 * One shared instance, so its stack trace is the one from class loading.
	 */
	public static final NotFoundException notFound = new NotFoundException();

	public Factory<? extends T,? super S> factory;

	/**
	 * Leaves factory null; set it before a miss, or map throws NullPointerException.
	 */
	public RetentionMapper(){}
	
	public RetentionMapper(Factory<? extends T,? super S> factory) {
		this.factory = factory;
	}

	public void setFactory(Factory<? extends T,? super S> factory) {
		this.factory = factory;
	}

	public Factory<? extends T,? super S> getFactory() {
		return factory;
	}
	
	/* Creates and retains the value through the factory when it is not yet mapped. */
	public T map(S key) {
		try {
			return checkMap(key);
		} catch (NotFoundException e) {
			T data = factory.instanciate(key);
			// Stored before returning, so the next map of this key is a hit.
			put(key, data);
			return data;
		}
	};

	/**
	 * Must throw NotFoundException on a miss; a returned null is passed on as a hit.
	 */
	public abstract T checkMap(S key) throws NotFoundException;

	public abstract void put(S key, T data);
}
