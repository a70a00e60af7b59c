package gpx.video.op;

import gpx.video.SequenceOp;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

/**
 * A stack of frame operations, applied to each frame in turn.
 */
public class SequenceOpStack implements SequenceOp {

	public List<SequenceOp> ops = new ArrayList<SequenceOp>();

	public void add(SequenceOp op) {
		ops.add(op);
	}

	/**
	 * Applies the operations in insertion order, each to the previous output, at the same
	 * position; an empty stack returns the source frame.
	 */
	public Image filter(Image src, float pos) {

		Image image = src;

		for (SequenceOp op : ops) {
			image = op.filter(image, pos);
		}
		return image;
	}

	public void remove(SequenceOp op) {
		ops.remove(op);
	}
}
