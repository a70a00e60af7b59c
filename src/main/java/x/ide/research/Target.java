/*
 * Pairs a color with a Source; the update method has an empty body.
 */
package x.ide.research;

import java.awt.Color;

public class Target {
	protected Color color;
	protected Source source;
	
	public void update(){
	}
}
