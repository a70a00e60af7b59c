package gpf.awt.edit;

/**
 * this exception used to define edit violations
 */
public class EditException extends RuntimeException
{
	private static final long serialVersionUID = 0L;
	
	/**
	 * Unchecked, so model methods need not declare it. EditMethods.move and copy catch it.
	 */
	public EditException(String msg)
	{
		super(msg);
	}
}
