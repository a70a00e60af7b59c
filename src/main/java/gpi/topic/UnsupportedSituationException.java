package gpi.topic;

/**
 * Exception to indicate an operation is not supported for a situation.
 */
public class UnsupportedSituationException extends RuntimeException
{
	/**
	 * object must not be null: its toString() heads the message, followed by the situation.
	 */
	public UnsupportedSituationException(Situation situation, Object object)
	{
		super(object.toString() + " does not support: " + situation);
	}
}
