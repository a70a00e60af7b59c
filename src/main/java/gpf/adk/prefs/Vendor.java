/*
 * Keeps one Vendor per id in a shared static table and gives each one a preference node named by
 * its id directly under the user root. The resource folder is read from that node's "rsc" key. If
 * the key is missing, the file-system roots are scanned for id/rsc and the result is cached there.
 * A static default id selects the vendor that getDefaultVendor returns.
 */
package gpf.adk.prefs;

import gpf.util.Format;

import java.io.File;
import java.util.Hashtable;
import java.util.prefs.Preferences;

public class Vendor
{
	public static Hashtable<String,Vendor> map
		= new Hashtable<String, Vendor>();

	public String id;
	public Preferences prefs;

          public static String defaultVendor = "tds";

	private Vendor()
	{
	}

	public static Vendor getVendor(String id)
	{
		// A repeated id returns the stored instance; a new id creates and registers one, with no
		// preference node until prefs is first called.
		if(map.containsKey(id))
		{
			return map.get(id);
		}
		Vendor v = new Vendor();
		v.id=id;
		map.put(id, v);
		return v;
	}

          public static Vendor getDefaultVendor()
          {
                    return getVendor(defaultVendor);
          }

	public String getResourceFolder()
	{
		String folder = prefs().get("rsc", null);
		if(folder!=null)
		{
			debug("return resources folder (defined in product preferences): " + folder);
			return folder;
		}
		// For id "x", each root such as C:\ is checked for x\rsc, and the first folder that exists
		// is cached in "rsc".
		String folderPath = id +"/"+ Constants.RESOURCE_FOLDER;
		File file;
		for(File root : File.listRoots())
		{
			file = new File(root, folderPath);
			if(file.exists())
			{
				prefs().put("rsc", file.toString());
				debug("return resources folder (found in system roots): " + file);
				return file.toString();
			}
		}
		throw new NullPointerException("resource folder not found: [X:]/"+folderPath);
	}

	public Preferences prefs()
	{
		if(prefs ==null)
		{
			// The node is created lazily and is reused on later calls through the field.
			prefs = Preferences.userRoot().node(id);
		}
		return prefs;
	}

	/**
	 * Only affects later getDefaultVendor calls; Vendor objects already returned are unchanged.
	 */
	public static void setDefaultVendor(String defaultVendor)
	{
		Vendor.defaultVendor = defaultVendor;
	}
	
	public void print(Object... o)
	{
		StringBuffer sb = new StringBuffer();
		for (Object object : o)
		{
			sb.append(Format.toString(object));
		}
		System.out.println(getClass().getName() + ": " + sb);
	}

	public void debug(Object... o)
	{
		if(DEBUG)
		{
			StringBuffer sb = new StringBuffer();
			for (Object object : o)
			{
				sb.append(Format.toString(object));
			}
			System.out.println(getClass().getName() + ": " + sb);
		}
	}

	public void warn(Object... o)
	{
		if(WARN)
		{
			StringBuffer sb = new StringBuffer();
			for (Object object : o)
			{
				sb.append(Format.toString(object));
			}
			System.out.println("WARNING: " + getClass().getName() + ": " + sb);
		}
	}

	public static final boolean DEBUG = true;
	public static final boolean VERBOSE = DEBUG && true;
	public static final boolean WARN = true;
}
