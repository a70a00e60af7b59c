package gpf.awt.event;

/**
 * Event send with {@link AttentionRequestListener} listeners to signalize some information, warning or error.
 * 
 * 
 */
public class AttentionRequestEvent
{
	/**
	 * Severity of the request. Listeners decide how to react to each.
	 */
	public static enum Type
	{
		ERROR, INFO, WARNING
	}

	/**
	 * possible source object calling the request attention event
	 */
	protected Object source;

	public Object getSource()
	{
		return source;
	}

	/**
	 * event type
	 */
	protected Type type;

	/**
	 * get event type
	 */
	public Type getType()
	{
		return type;
	}

	/**
	 * create a new attention event
	 * 
	 * @param type
	 *            event type
	 * @param source
	 *            possible event source (possible null)
	 */
	public AttentionRequestEvent(Type type, Object source)
	{
		// Neither argument is checked. source may be null.
		this.type = type;
		this.source = source;
	}
}
