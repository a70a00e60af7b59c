/*
 * Registry of postcode validators keyed by lower-case country code, filled once when the class
 * loads. getInstance lower-cases its argument, so "UK" and "uk" return the same validator.
 */
package gpf.world.locator;

import gpf.world.locator.uk.UKPostcodeValidator;

import java.util.Hashtable;
import java.util.Map;

public abstract class PostcodeValidator
{
    private static final Map<String, PostcodeValidator> map=new Hashtable<String, PostcodeValidator>();

    // plug in validators for different countries here:
    static
    {
        map.put("uk", new UKPostcodeValidator());
    }

    public abstract String validate(String input) throws PostcodeException, RuntimeException;

    public static PostcodeValidator getInstance(String country)
    {
        // An unregistered country yields null, and a null country throws NullPointerException.
        return map.get(country.toLowerCase());
    }
}
