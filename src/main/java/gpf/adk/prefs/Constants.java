/*
 * Resource folder name used by the root-scanning resource folder lookups.
 */
package gpf.adk.prefs;

public class Constants
{
	public static final String RESOURCE_FOLDER = "rsc";
}
