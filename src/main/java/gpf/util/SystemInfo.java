package gpf.util;

import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Reads the system properties, one at a time or as a group sharing a first name part.
 */
public class SystemInfo
{
	/**
	 * The system property of that name, or null if it is not set.
	 */
	public static String getProperty(String name)
	{
		return System.getProperty(name);
	}

	/**
	 * The system properties in a group, by full name in name order; for example "os" gives
	 * os.name, os.version and os.arch.
	 */
	public Map<String, String> getProperties(String group)
	{
		Map<String, String> ans = new TreeMap<String, String>();
		Properties properties = System.getProperties();
		for (String name : properties.stringPropertyNames())
			if (name.startsWith(group + "."))
				ans.put(name, properties.getProperty(name));
		return ans;
	}
}
