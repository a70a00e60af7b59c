/*
 * Callback run on each generated document with its folder path inside the input tree.
 */
package gpx.html.util;

import java.util.List;

import org.dom4j.Element;

public interface ElementProcessor {
	
	public void process(Element element, List<String> path);
}
