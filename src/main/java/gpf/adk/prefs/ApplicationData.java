/*
 * Finds the preference nodes and the user data folder for one product, and caches each one on
 * first use. The product node is the user preference node for the package of the product object's
 * class, with "user" and "session" children. The user folder is the stored "path" value, or else
 * user.home/vendor/name, and is created on demand. Session files are the values stored under
 * session/file and can be loaded through the loader. getInstance keeps one instance per
 * vendor_name key in a shared static table.
 */
package gpf.adk.prefs;

import gpf.util.Format;
import gpf.util.SystemInfo;

import gpi.io.Loader;

import java.io.File;
import java.util.Hashtable;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class ApplicationData
{
	public Product application;
	/**
	 * These fields are filled lazily by the accessor methods of the same name, so reading them
	 * directly can give null.
	 */
	public Preferences product;
	public Preferences user;
	public Preferences session;
	public File userHome;

	public static final String USER_NODE = "user";
	public static final String SESSION_NODE = "session";
	public static final String FILES_NODE = "file";
	public static final String PATH = "path";

	public Loader<?,File> loader;

	public static Hashtable<String,ApplicationData> map
		= new Hashtable<String, ApplicationData>();

	public ApplicationData(Product application, Loader<?,File> loader)
	{
		this.application =application;
		this.loader = loader;
	}

	public Preferences product()
	{
		if(product==null)
		{
			// Keyed on the package of the product's runtime class, so two products in the same
			// package share one node.
			product = Preferences.userNodeForPackage(application.getClass());
		}
		return product;
	}

	public Preferences user()
	{
		if(user==null)
		{
			user = product().node(USER_NODE);
		}
		return user;
	}

	public File userHome()
	{
		if(userHome==null)
		{
			// A stored path overrides the default folder; mkdirs runs only on the first call, and
			// its result is not checked.
			String path = user().get(PATH, null);
			if(path==null)
			{
				userHome = getDefaultUserHome();
			} else
			{
				userHome = new File(path);
			}
			userHome.mkdirs();
		}
		return userHome;
	}

	public File getUserFile(String name)
	{
		return new File(userHome(), name);
	}

	public <T> T getUserDocument(String name, Loader<T,File> loader)
	{
		return loader.load(getUserFile(name));
	}

	public Preferences session()
	{
		if(session==null)
		{
			session = product().node(SESSION_NODE);
		}
		return session;
	}

	public File[] getSessionFiles() throws Exception
	{
		Preferences sessNode = session().node(FILES_NODE);
		try
		{
			// Every key under the file node is read and its value is used as a path; the order
			// follows what the backing store returns.
			String[] fileKeys = sessNode.keys();
			File[] files = new File[fileKeys.length];
			int i=0;
			for (String key : fileKeys)
			{
				files[i++]=new File(sessNode.get(key, null));
			}
			return files;
		} catch (BackingStoreException bse)
		{
			// A backing store failure reaches the caller as a plain Exception with a fixed
			// message.
			throw new Exception("Could not retrieve file list from backing store");
		}
	}

	public Object[] getSessionObjects() throws Exception
	{
		File[] files = getSessionFiles();
		Object[] objects = new Object[files.length];
		int i=0;
		for (File file : files)
		{
			// Each file is loaded with this instance's loader, in the same order as
			// getSessionFiles.
			objects[i++]= loader.load(file);
		}
		return objects;
	}

	/**
	 * get (C:|H:)\Users\{{user}}\{{vendor-name}}
	 */
	public File getDefaultUserHome()
	{
		String path = SystemInfo.getProperty("user.home");
		File file = new File(path, application.getVendor());
		return new File(file, application.getName());
	}

	public String getResourceFolder()
	{
		// A cached "rsc" entry in the product node wins. Otherwise each file-system root is tried
		// for name/rsc, for example C:\Name\rsc, and the first match that exists is stored back
		// for later calls.
		String folder = product().get("rsc", null);
		if(folder!=null)
		{
			debug("return resources folder (defined in product preferences): " + folder);
			return folder;
		}
		String folderPath = application.getName()+"/"+ Constants.RESOURCE_FOLDER;
		File file;
		for(File root : File.listRoots())
		{
			file = new File(root, folderPath);
			if(file.exists())
			{
				product().put("rsc", file.toString());
				debug("return resources folder (found in system roots): " + file);
				return file.toString();
			}
		}
		// When no root holds the folder, this is reported as a NullPointerException rather than a
		// checked exception.
		throw new NullPointerException("resource folder not found: [X:]/"+folderPath);
	}

	public static ApplicationData getInstance(Product application)
	{
		// Vendor and name are joined by an underscore, so vendor "v" and name "app" give the key
		// "v_app".
		String key = application.getVendor()+"_"+application.getName();
		if(map.containsKey(key))
		{
			return map.get(key);
		}
		// The private constructor sets only the product, so instances made here have a null
		// loader.
		ApplicationData data = new ApplicationData(application);
		map.put(key, data);
		return data;
	}

	private ApplicationData(Product application)
	{
		this.application = application;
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
