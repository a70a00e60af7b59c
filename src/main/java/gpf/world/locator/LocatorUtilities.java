package gpf.world.locator;

/**
Locator related utilities
*/
public class LocatorUtilities
{
    protected static Locator instance = null;

    /**
    gets the application locator singleton
    @return singleton Locator
    */
    public static Locator getLocatorInstance()
    {
        // Always the GeoData singleton; the first call starts a background coordinate load.
        return GeoData. getInstance();
    }

    private static void print(String msg){ printIndented(msg); }

    private static void debug(String msg){ printIndented(msg); }

    private static void warn(String msg){ printIndented(msg); }

    /**
    log string preceded by a number of spaces matching the stack depth

    @param msg log message
    */
    private static void printIndented(String msg)
    {
        // One space per stack frame below the top, so a depth of 10 gives 9 spaces.
        StackTraceElement[] ste = Thread.currentThread(). getStackTrace();
        int indent = ste. length-1;
        StringBuilder sb = new StringBuilder();
        for( int i=0; i<indent; i++ ){ sb. append( ' ' ); }
        sb. append( msg );
        System. out. println( sb );
    }
}
