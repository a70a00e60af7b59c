package gpf.world.locator;

public class PostcodeException extends Exception
{
    /**
     * Classifies why a postcode was rejected or changed.
     */
    public static enum Type
    {
        ILLEGAL_CHARACTER,
        CHARACTER_CORRECTION,
        TOO_LONG,
        TOO_SHORT
    }

    protected Type type;

    /**
    get exception type

    @return exception type
    */
    public Type getType(){ return type; }

    /**
    @param type exception type
    @param msg exception message
    */
    public PostcodeException(Type type,String msg)
    {
        // The type is kept apart from the message so callers can branch on it.
        super( msg );

        this.type = type;
    }
}
