/*
 * Detects macOS by checking whether the lower-cased os.name property contains "mac".
 */
package gpf.world;

import gpf.util.SystemInfo;

public class Utilities
{
	public static boolean isMacOS()
	{
		return SystemInfo.getProperty("os.name").toLowerCase().indexOf("mac") != -1;
	}
}
