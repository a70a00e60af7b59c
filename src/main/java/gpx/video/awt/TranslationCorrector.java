package gpx.video.awt;

import gpx.video.FileSequence;
import gpx.video.Sequence;

/**
 * Left click shifts the current frame's horizontal offset so the clicked point
 * is centered; right click carries the offset to the next frame and advances
 */
public class TranslationCorrector extends PlayerUI {

	public TranslationCorrector(Sequence file) {
		super(file);
	}

	public void pointerActivated(SequencePointer target) {
		FileSequence images = (FileSequence) player.getSequence();
		int index = (int) player.getIndex();
		// Offsets live in a static table on FileSequence, created on first use with one [x, y] row
		// per frame.
		float[][] offsets = FileSequence.getOffsets();
		if (offsets == null) {
			offsets = new float[(int) images.getFrameCount()][2];
			FileSequence.setOffsets(offsets);
		}
		int width = player.getImage().getWidth(null);
		switch (target.getButton()) {
		case LEFT:
			System.out.println("left button");
			// increase offset
			int xDelta = (width / 2 - target.getX());
			offsets[index][0] += xDelta;
			offsets[index][1] = 0;
			player.getHitCoordinates()[0] = width / 2;

			player.reloadFrame();
			break;

		case RIGHT:
			System.out.println("right button");
			// On the last frame the offsets are printed instead of carried forward.
			if (index + 1 < images.getFrameCount()) {
				offsets[index + 1][0] = offsets[index][0];
				offsets[index + 1][1] = offsets[index][1];
			} else {
				for (float[] xy : offsets) {
					System.out.println(xy[0] + ",");
				}
			}
			// Does nothing on the last frame.
			player.nextFrame();
			break;
		case CENTER:
			break;
		case NONE:
			break;
		}
	}

}
