/*
 * Resolves icons from the class-path folder "icons/" through this class's loader instead of the
 * file system, tries only ".gif", and caches found icons by lowercased name.
 * FileIconFactory.getDefault falls back to it when reading the vendor resource folder raises a
 * SecurityException.
 */
package gpf.awt.icon;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class SecureFileIconFactory extends FileIconFactory
	{
    public Icon instanciate (String name)
    	{
		if (name == null)
			return null;
		
		name = name.toLowerCase();
		
		if (map.containsKey (name) == true)
			return map.get (name);

		// A missing resource leaves url null, which yields a null icon below.
		URL url = getClass().getClassLoader().getResource ("icons/" + name + ".gif");
        Object i = null;
		ImageIcon ii = url == null ? null : new ImageIcon (url);

		// ii is null when no resource was found; only found icons are cached.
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
	}
