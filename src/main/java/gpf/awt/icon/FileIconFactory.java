/*
 * Each request lowercases the name, returns a cached icon if there is one, and otherwise tries
 * source + name + ".gif" and then ".jpg" on the file system, caching only icons that were found.
 * setSource keeps a trailing slash on the folder. getDefault lazily creates a shared factory
 * rooted at the vendor resource folder's "icons" directory, and falls back to a class-path
 * SecureFileIconFactory when that raises a SecurityException. The debug, warn and print hooks have
 * empty bodies here.
 */
package gpf.awt.icon;

import gpf.adk.prefs.Vendor;
import gpf.util.IO;

import gpi.io.Factory;

import java.io.File;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
* loads gif or jpg icons from a source folder and caches them by name.
*/
public class FileIconFactory implements Factory<Icon, String>
	{
	final static public boolean DEBUG = false;
	final static public boolean VERBOSE = false;
	final static public boolean WARN = false;

    public String source;
    /**
     * Keys are lowercased names; Hashtable rejects null keys and values, so only found icons are
     * stored.
     */
    public Hashtable<String, Icon> map = new Hashtable<String, Icon>();
    final static public char FSLASH = '/';

    public FileIconFactory (String source)
    	{
        setSource (source);
    	}

    /**
     * Leaves source unset; the class-path subclasses use this and never read source.
     */
    public FileIconFactory ()
    	{
    	}

    /**
     * Shared instance returned by getDefault; setting it to null makes the next getDefault call
     * rebuild it.
     */
    static public FileIconFactory defaultFactory;

    static public void setDefault (FileIconFactory ifac)
    	{
        defaultFactory = ifac;
    	}

    public Icon instanciate (String name)
        {
    	if (name == null)
    		return null;
    	
		// Lowercasing makes lookups case-insensitive, so "Save" and "save" share one cache entry
		// and one file name.
		name = name.toLowerCase();
		
		if (map.containsKey(name) == true)
			return map.get (name);

		String gif = IO.pathToString (source , name);
		String jpg = gif;
		
		gif += ".gif";
		jpg += ".jpg";

		File gifFil = new File(gif);
		File jpgFil = new File(jpg);
		
		ImageIcon ii = null;

		// When both files exist the gif wins; the jpg is tried only if no gif was loaded.
		if (gifFil.exists() == true) 
			{
			debug("gif path:" + gif);
			ii = new ImageIcon (gif);
			}

		if (ii == null && jpgFil.exists() == true) 
			{
			debug("jpg path:" + jpg);
			ii = new ImageIcon (jpg);
			}

		if (ii != null)
			{
			map.put (name, ii);
			debug ("return: " + ii);
			}
		else
			{
			warn ("icon no found: " + ii);
			}

		return ii;
        }

    public void setSource (String source)
        {
        this.source = source;
        
        // Adds the trailing slash, e.g. "res/icons" becomes "res/icons/"; an empty string throws
        // StringIndexOutOfBoundsException and null throws NullPointerException.
        if (this.source.charAt (this.source.length() - 1) != FSLASH) 
			this.source += FSLASH;
        }

    public Icon[] instanciate (String[] names)
        {
        // Results line up with names by index, and names that are not found leave null entries.
        Icon result[] = new Icon[names.length];
        for (int i = 0 ; i < result.length ; i++)
            result[i] = instanciate (names[i]);
        
        return result;
        }
    
    static public FileIconFactory getDefault ()
    	{
    	if (defaultFactory != null) {
    		return defaultFactory;
    		}
    	else try {
			String rsc = Vendor.getDefaultVendor().getResourceFolder () + "/" + "icons";
			FileIconFactory ifac = new FileIconFactory (rsc);
			defaultFactory = ifac;
			return ifac;
    		}
    	catch (SecurityException e)
    	{
    		// This fallback is not stored, so each later call tries the vendor lookup again.
    		return new gpf.awt.icon.SecureFileIconFactory ();
    	}
    	}
    
	public void print (Object... objects) 
		{
		}

	public void debug (Object... objects) 
		{
		}

	public void warn (Object... objects) 
		{
		}
    }
