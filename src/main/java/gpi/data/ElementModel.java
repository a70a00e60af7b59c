package gpi.data;

import gpi.core.Nameable2;
import gpi.core.Typed;

/**
 * @param <F>
 * @param <M>
 * @category Meta-Data Interface
 */
public interface ElementModel<F, M>
extends Nameable2<String>,Typed<String> {
	/**
	 * Value is a String, as are name and type through the superinterfaces.
	 */
	public void setValue(String value);

	public String getValue();

	public F[] getOperations();

	public M getModel();

	public void applyOperation(String operation);

}
