/*
 * Looks icons up on the class path through the given class's loader under a folder prefix
 * ("icons/" by default), trying name + ".gif" and then ".jpg", and caches the icons it finds by
 * lowercased name. The prefix is joined as is, so it needs its own trailing slash.
 */
package gpf.awt.icon;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ResourceIconFactory extends FileIconFactory
	{
	protected Class clss;
	protected String path = "icons/";
	protected ClassLoader loader;
	
    public ResourceIconFactory (Class clas)
    	{
    	clss = clas;
    	loader = clas.getClassLoader();
    	}

    public ResourceIconFactory (Class clas, String path)
    	{
    	this.path = path;
    	clss = clas;
    	loader = clas.getClassLoader();
    	}

    public Icon instanciate (String name)
		{
		if (name == null)
			return null;
		
		name = name.toLowerCase();
		
		if (map.containsKey (name) == true)
			return map.get (name);
		
		URL url = null;
		
		try {
			// ClassLoader.getResource resolves from the class path root, not from the class's
			// package.
			url = loader.getResource (path + name + ".gif");
			
			if (url == null)
				url = loader.getResource (path + name + ".jpg");

			// A missing resource returns null without caching; any exception while resolving or
			// building the image is printed and also returns null.
			if (url == null)
				return null;
			else {
		        Image i = Toolkit.getDefaultToolkit().createImage (url);
				ImageIcon ii = new ImageIcon (i);
		        
				map.put (name, ii);
				
				return ii;
				}
			}
		catch (Exception e) {
			e.printStackTrace();

			return null;
			}
		}
    }
