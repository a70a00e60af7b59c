/*
 * Turns text into a boolean by looking it up in two fixed word sets filled once when the class
 * loads: the true set is checked first, then the false set, and any other string raises
 * BooleanFormatException while null raises NullPointerException.
 */
package gpf.util;

import java.util.HashSet;

public class BooleanParser {
    protected static HashSet<String> truehoodIdentifiers = new HashSet<String>();
    protected static HashSet<String> falsehoodIdentifiers = new HashSet<String>();

    static {
       for (String identifier: new String[] {
           "true",
           "yes",
           "ok",
           "y",
           "t"
       }) {
            truehoodIdentifiers.add(identifier);
        }

        for (String identifier: new String[] {
           "false",
           "no",
           "n",
           "f"
        }) {
            falsehoodIdentifiers.add(identifier);
        }
    }

    public static boolean valueOf(String string)
        throws BooleanFormatException {
        if (string == null) {
            throw new NullPointerException(
                "null is not a valid argument for BooleanParser"
            );
        }

        // Lookup is exact and case-sensitive, so "Yes" or " yes" is rejected.
        if (truehoodIdentifiers.contains(string)) return true;

        if (falsehoodIdentifiers.contains(string)) return false;

        throw new BooleanFormatException();
    }
}
