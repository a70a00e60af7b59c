/*
 * Receives pointer moves and clicks, in source-image coordinates, from a Player.
 */
package gpx.video.awt;

public interface SequencePointerListener {

	void pointerMoved(SequencePointer target);

	void pointerActivated(SequencePointer target);
}
