package gpf.world.locator;

/**
Error management for Locator interface
*/
public class LocatorException extends Exception
{
    /**
    @param message of the exception
    */
    public LocatorException(String message){ super(message); }

    /**
    @param message of the exception
    @param ancestor base exception that triggered this one
    */
    public LocatorException(String message,Throwable ancestor){ super(message,ancestor); }
}
