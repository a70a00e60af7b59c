/*
 * Sizes a GridLayout from the parent's child count. Each layout or size query first compares the
 * count with the last one seen and, when it differs, asks ExtensibleGrid.getGrid for a shape whose
 * first entry becomes the columns and second the rows.
 */
package gpf.awt;

import java.awt.Container;
import java.awt.Dimension;

public class GridLayout2 extends java.awt.GridLayout {
	private static final long serialVersionUID = 0L;
	
	protected int _componentCount = -1;
				
	public GridLayout2() {
		super();
	}
	
	public GridLayout2(int hgap, int vgap) {
		super(1, 1, hgap, vgap);
	}
	
	public void layoutContainer(Container parent){
		updateGrid(parent);
		super.layoutContainer(parent);
	}

	public Dimension minimumLayoutSize(Container parent) {
		updateGrid(parent);
		return super.minimumLayoutSize(parent);
	}
	
	public Dimension preferredLayoutSize(Container parent) {
		updateGrid(parent);
		return super.preferredLayoutSize(parent);
	}
	
	public void updateGrid(Container parent) {
		int componentCount = parent.getComponentCount();
		// The cache starts at -1, so the first query always recomputes, even for an empty parent.
		if(componentCount==_componentCount) return;
		_componentCount = componentCount;
		
		int xy[] = ExtensibleGrid.getGrid(componentCount+1);
		
		setRows(xy[1]); //y
		setColumns(xy[0]); //x

	}//updateGrid

}//class
