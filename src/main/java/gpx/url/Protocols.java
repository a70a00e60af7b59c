package gpx.url;

/**
 * Helpers on URL protocol names.
 */
public class Protocols {

	/**
	 * Protocol names are case-insensitive, so "FILE" matches "file".
	 */
	public static boolean match(String protocol, String name) {
		return protocol.equalsIgnoreCase(name);
	}

}
