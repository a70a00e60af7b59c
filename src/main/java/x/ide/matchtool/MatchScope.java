package x.ide.matchtool;

import org.dom4j.Element;

/**
 * interface of a provider of scope to the match tool.
 * 
 */
public interface MatchScope
{
	/**
	 * Maps a path typed by the user to the element the search starts from, or null when it cannot
	 * be resolved.
	 */
	public Element resolve(String path);
}
