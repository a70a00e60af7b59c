/*
 * Places a list of components into equal grid cells inside a rectangle, each inset by spacing on
 * every side. The grid shape comes from getGrid for the component count. Setting bounds, location
 * or size lays the components out again; adding or removing one does not.
 */
package gpf.awt.basic;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;

public class LayoutGrid extends ExtensibleGrid {
	
	public java.awt.Rectangle bounds;
	public ArrayList<Component> components = new ArrayList<Component>();
	public int spacing = 4;
	
	public LayoutGrid(int x, int y, int w, int h) {
		bounds = new java.awt.Rectangle(x, y, w, h);
	}
	
	public void setBounds(int x, int y, int w, int h) {
		setLocation(x, y);
		setSize(w, h);
		doLayout();
	}
	
	public void setLocation(int x, int y) {
		bounds.x = x;
		bounds.y = y;
		doLayout();
	}
	
	public void setSize(int w, int h) {
		bounds.width = w;
		bounds.height = h;
		doLayout();
	
	}
	
	/**
	 * Fills row by row in list order and stops when the components run out. For example, width 200
	 * over 2 columns gives 100-pixel cells, so column 1 starts at bounds.x + 104 and is 92 wide.
	 */
	public void doLayout() {
		int[] gridSize = getGrid(components.size());
		float colWidth = (float) bounds.width / gridSize[0];
		float rowHeight = (float) bounds.height / gridSize[1];
		Iterator i = components.iterator();
		for(int row = 0; row < gridSize[1]; row++) {
			for(int col = 0; col < gridSize[0]; col++) {
				if(!i.hasNext())
					return;
				Component cur = (Component) i.next();
				cur.setBounds(
					(int) (colWidth * col)  + spacing+ bounds.x, 
					(int) (rowHeight * row) + spacing+ bounds.y, 
					(int) (colWidth - spacing*2), 
					(int) (rowHeight - spacing*2));
	
			}
		}
	}
	
	public void addComponent(Component c) {
		components.add(c);
	}
	
	public void removeComponent(Component c) {
		components.remove(c);
	}
}
