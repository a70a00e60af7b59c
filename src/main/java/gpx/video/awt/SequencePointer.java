/*
 * Carries one pointer event: source-image pixel coordinates, the button and the sequence being
 * shown.
 */
package gpx.video.awt;

import gpx.video.Sequence;

public class SequencePointer {

	public enum Button {
		LEFT, RIGHT, CENTER, NONE
	};

	public int x;
	public int y;
	public Sequence target;

	public Button getButton() {
		return button;
	}

	public Sequence getTarget() {
		return target;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public Button button;

	/**
	 * Used for mouse moves, so the button is NONE.
	 */
	public SequencePointer(int x, int y, Sequence image) {
		super();
		this.x = x;
		this.y = y;
		this.target = image;
		this.button = Button.NONE;
	}

	public SequencePointer(int x, int y, Button button, Sequence image) {
		super();
		this.x = x;
		this.y = y;
		this.target = image;
		this.button = button;
	}

}
