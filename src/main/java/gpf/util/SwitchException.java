/*
 * Unchecked exception that only carries a message, so callers need not declare it.
 */
package gpf.util;

public class SwitchException extends RuntimeException
{
    public SwitchException(String string)
    {
        super(string);
    }
}
