package gpf.awt.neo;

import gpf.awt.icon.TriangleIcon;

/**
 * Tree handle of a collapsed node: a triangle pointing right.
 */
public class CollapsedIcon extends TriangleIcon {

	public CollapsedIcon() {
		super(10, Orientation.RIGHT);
	}
}
