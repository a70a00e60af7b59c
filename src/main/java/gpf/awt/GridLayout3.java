/*
 * Lays children out in a GridLayout whose column count is the number of minLaneSize-wide lanes
 * that fit in the parent's current width. Every layout, preferred-size and minimum-size query
 * refreshes the shape before delegating to GridLayout. The shape is recomputed only when the child
 * count or the width differs from the values cached by the previous query.
 */
package gpf.awt;

import java.awt.Container;
import java.awt.Dimension;

public class GridLayout3 extends java.awt.GridLayout {
	private static final long serialVersionUID = 0L;
	
	protected int minLaneSize = 368;
	
	public int getMinLaneSize() {
		return minLaneSize;
	}

	public void setMinLaneSize(int minLaneSize) {
		this.minLaneSize = minLaneSize;
	}

	protected int _componentCount = -1;
	protected int _w = -1;
				
	public GridLayout3() {
		super();
	}
	
	public GridLayout3(int hgap, int vgap) {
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
	}//preferredLayoutSize
	
	/**
	 * Both caches start at -1, so the first call always recomputes.
	 */
	public void updateGrid(Container parent) {
		int componentCount = parent.getComponentCount();
		int w = parent.getWidth();
		
		boolean changed = false;
		
		if(componentCount!=_componentCount) changed = true;
		if(w!=_w) changed = true;
		
		if(!changed) return;
		
		_componentCount = componentCount;
		_w = w;
		
		// Integer division: a width of 800 with the default 368 gives 2 lanes, so 3 children take
		// 2 rows of 2 columns while 2 children fit one row of 2 columns.
		int maxLaneCount = w / minLaneSize;
		System.out.println("max lane count:" + maxLaneCount);
		//a container narrower than one lane still gets a single lane
		if(maxLaneCount < 1) maxLaneCount = 1;
		
		// Zero children give 1 row and 0 columns, which GridLayout accepts because the row count
		// is nonzero.
		if(componentCount<=maxLaneCount) {
			setRows(1);
			setColumns(componentCount);
		}
		else{
			// Rounded up: 9 children over 2 lanes give 5 rows.
			setRows((componentCount + maxLaneCount - 1) / maxLaneCount);
			setColumns(maxLaneCount);
		}

	}//updateGrid

}//class
