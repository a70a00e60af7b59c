package gpf.text;

/**
 * an enumeration for constraints placed on abbreviations.<p>
 * use FULL to get the full name, SHORT for a short (normally<br>
 * 3 letter code), or MINI for the shortest possible.
 */
public enum Concision {
	/**
	 * Ordered from longest form to shortest form.
	 */
	FULL, SHORT, MINI
}
