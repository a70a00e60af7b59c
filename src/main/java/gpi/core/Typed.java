package gpi.core;

/**
 * @param <L>
 * @category Standardized Format
 * @category Core Entity
 */
public interface Typed<L> {

	/**
	 * Type is of the generic L; ElementModel fixes it to String.
	 */
	public L getType();

	public void setType(L type);

}
