package gpf.awt.neo;

import gpf.awt.icon.TriangleIcon;

/**
 * Tree handle of a expanded node: a triangle pointing down.
 */
public class ExpandedIcon extends TriangleIcon {

	public ExpandedIcon() {
		super(10, Orientation.DOWN);
	}
}
