/*
 * Serves gif icons from a jar: the constructor indexes non-directory ".gif" entries under their
 * lowercased base file name, and instanciate loads an entry's image on first request and caches it
 * in the inherited map. Entries with the same base name in different folders overwrite each other,
 * and the last one enumerated wins. The jar path also becomes the inherited source folder.
 */
package gpf.awt.icon;

import gpx.imaging.Tools;

import java.awt.Image;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JarIconFactory extends FileIconFactory
	{
	protected JarFile jar;
	protected Map<String,JarEntry> jarmap = new Hashtable<String, JarEntry>();
	
	public JarIconFactory (String path) throws IOException 
		{
		super (path);
		
		jar = new JarFile (path);
		
		Enumeration e = jar.entries();
		
		while (e.hasMoreElements())
			{
			JarEntry entry = (JarEntry)(e.nextElement());
			String name = entry.getName();
			
			// The suffix test runs before lowercasing, so entries ending in ".GIF" are not
			// indexed.
			if (entry.isDirectory() == false && entry.getName().endsWith (".gif") == true) 
				{
				name = name.toLowerCase();
				
				// Keys keep the extension, e.g. "img/Open.gif" is stored as "open.gif", so callers
				// must ask for "open.gif".
				int index = name.lastIndexOf ("/");
				
				if (index != -1)
					name = name.substring (index + 1);
				
				jarmap.put (name, entry);
				}
			}
		}

	public Icon instanciate (String name) 
		{
		if (name == null)
			return null;
		
		name = name.toLowerCase();
		
		if (map.containsKey (name) == true) {
			return map.get (name);
			}
		else if (jarmap.containsKey (name) == true) {
			try {
				Image i = Tools.loadImage (jar, jarmap.get (name));
				ImageIcon ii = new ImageIcon (i);
				
				map.put (name, ii);
				
				return ii;
				}
			catch (IOException e) {
				warn ("IO exception while loading jar icon: " + name);
				return null;
				}
			}
		else {
			warn ("icon not found: " + name);
			return null;
			}
		}
	}
