/*
 * Displays the frames of a Sequence in a Swing panel and plays them on a background PlayerThread.
 * loadFrame fetches a frame, records its source size in imageSize and stores a possibly reduced
 * copy in image. paint centers that copy and adds a hit target and a label. The thread and the UI
 * share status, index and the frameRequested/requestedFrame handoff, and the thread loops while
 * the thread field is non-null. MouseTool maps panel clicks and moves back to source-image pixels
 * and forwards them to SequencePointerListeners.
 */
package gpx.video.awt;

import gpf.time.Time;
import gpf.time.TimeFormat;

import gpx.imaging.Tools;
import gpx.video.FileSequence;
import gpx.video.Sequence;
import gpx.video.Sequences;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class Player extends JPanel {

	/**
	 * PLAY_ALL shows every frame in turn; KEEP_FRAME_RATE skips frames when loading a frame takes
	 * longer than one frame duration.
	 */
	public enum Playback {
		PLAY_ALL, KEEP_FRAME_RATE;
	}

	/**
	 * loadFrame only handles SCALE_TO_FIT and REDUCE_TO_FIT; CENTER and SCALE_UNIFORM show the
	 * frame at its source size.
	 */
	public enum Rendering {
		CENTER, SCALE_TO_FIT, REDUCE_TO_FIT, SCALE_UNIFORM;
	}

	public enum Status {
		PLAYING, PAUSED, STOPPED
	}

	/**
	 * Mouse tool broadcast map coordinates (not player input coordinates, as an
	 * offset and scale are applied)
	 */
	public class MouseTool implements MouseListener, MouseMotionListener {

		/**
		 * Created on first add; the player only builds a MouseTool inside
		 * addSequencePointerListener, which adds a listener at once.
		 */
		public Set<SequencePointerListener> listeners;

		/**
		 * Uses the last position recorded by mouseMoved, not the click point, and reports any
		 * non-left button as RIGHT. Nothing is sent until the mouse has moved over a displayed
		 * image.
		 */
		public void fireSequencePointerActivated(MouseEvent event) {
			if (mouseCoordinates == null) {
				return;
			}
			if (SwingUtilities.isLeftMouseButton(event)) {
				SequencePointer p = new SequencePointer(mouseCoordinates[0],
						mouseCoordinates[1], SequencePointer.Button.LEFT, sequence);
				for (SequencePointerListener listener : listeners) {
					System.out.println("notify:" + listener);
					listener.pointerActivated(p);
				}
			} else {
				SequencePointer p = new SequencePointer(mouseCoordinates[0],
						mouseCoordinates[1], SequencePointer.Button.RIGHT, sequence);
				for (SequencePointerListener listener : listeners) {
					listener.pointerActivated(p);
				}
			}
		}

		public void fireSequencePointerMoved() {
			if (mouseCoordinates == null) {
				return;
			}
			SequencePointer p = new SequencePointer(mouseCoordinates[0],
					mouseCoordinates[1], sequence);
			for (SequencePointerListener listener : listeners) {
				listener.pointerMoved(p);
			}
		}

		public void removeSequencePointerListener(
				SequencePointerListener listener) {
			if (listeners == null) {
				return;
			}
			listeners.remove(listener);
		}

		public void addSequencePointerListener(SequencePointerListener listener) {
			if (listeners == null) {
				listeners = new HashSet<SequencePointerListener>();
			}
			listeners.add(listener);
		}

		/**
		 * A left click stores the hit in source pixels so paintTarget draws the cross there; every
		 * click, left or not, is then forwarded to listeners.
		 */
		public void mouseClicked(MouseEvent event) {
			System.out.println("click");
			if (SwingUtilities.isLeftMouseButton(event)) {
				hitCoordinates = mouseToImageCoord(event);
				Player.this.repaint();
			}
			fireSequencePointerActivated(event);
		}

		public void mouseEntered(MouseEvent event) {

		}

		public void mouseExited(MouseEvent event) {

		}

		/**
		 * Updates the position both fire methods use; listeners receive a pointer with
		 * Button.NONE.
		 */
		public void mouseMoved(MouseEvent event) {
			mouseCoordinates = mouseToImageCoord(event);
			fireSequencePointerMoved();

		}

		public void mouseDragged(MouseEvent event) {

		}

		public void mousePressed(MouseEvent event) {

		}

		public void mouseReleased(MouseEvent event) {

		}

		/**
		 * Find the coordinates of the image under mouse, in image frame of
		 * reference
		 * 
		 * @param event
		 * @return coordinates like image[x, y], or null if nothing is displayed
		 */
		public int[] mouseToImageCoord(MouseEvent event) {
			if (image == null) {
				return null;
			}
			int imageWidth = image.getWidth(null);
			int imageHeight = image.getHeight(null);
			// Centers the displayed image the same way paint does; when the image is wider than
			// the panel the difference is negative and >>1 rounds down, e.g. -5 gives -3.
			int imageXOffset = (getWidth() - imageWidth) >> 1;
			int imageYOffset = (getHeight() - imageHeight) >> 1;
			float mouseX = (float) event.getX();
			float mouseY = (float) event.getY();
			// Normalises to the displayed size, then scales to the source size in imageSize.
			// Example: panel 400 wide, displayed 320, source 640 gives offset 40, so mouse x 200
			// becomes 160/320 = 0.5, hence x 320. Points outside the image yield negatives or
			// values past the size, and nothing clamps them.
			float mouseImageBasedX = (mouseX - imageXOffset) / (imageWidth);
			float mouseImageBasedY = (mouseY - imageYOffset) / (imageHeight);
			int mouseMapBasedX = (int) (mouseImageBasedX * imageSize[0]);
			int mouseMapBasedY = (int) (mouseImageBasedY * imageSize[1]);
			return new int[] { mouseMapBasedX, mouseMapBasedY };
		}

	}

	public class PlayerThread extends Thread {

		public void run() {

			long duration = Sequences.getFrameDuration(sequence);
			long totalDuration = Sequences.getDuration(sequence);
			long playStarted = Time.time();
			long nextPainting = playStarted + duration;
			long nextIndex = 0;
			// While not playing the loop polls once a second, so clearing thread can take up to a
			// second to end it.
			while (isActive()) {

				// do not schedule painting while not playing
				if (status != Status.PLAYING) {
					while (status != Status.PLAYING && isActive()) {
						try {
							sleep(1000);
						} catch (InterruptedException e) {
						}
					}
					if (!isActive()) {
						break;
					}
					debug("RESUME" + index);
					long current = Time.time();
					// Rebases the start so index frames count as already played: with index 50 and
					// duration 40, playStarted lies 2000 before now, keeping the elapsed-time
					// arithmetic of KEEP_FRAME_RATE consistent after a pause.
					playStarted = current - index * duration;
					nextPainting = current + duration;
				}
				// load next frame
				long loadStarted = Time.time();
				loadFrame(index);
				long now = Time.time();
				long loading = now - loadStarted;
				debug("LOADING TIME:" + loading);
				// Sleeps only for the remainder, in milliseconds; if loading overran the schedule
				// the frame is painted at once.
				if (now < nextPainting) {
					debug("WAIT " + (nextPainting - now)
							+ " MS FOR SCHEDULED PAINTING");
					try {
						sleep(nextPainting - now);
					} catch (InterruptedException e) {
					}
				}
				// PAINT
				repaint();
				switch (playback) {
				// Schedules the next frame one duration after this paint, so slow loading
				// stretches playback instead of skipping frames.
				case PLAY_ALL:
					// next frame
					if (index < getSequence().getFrameCount() - 1) {
						index++;
					} else {
						Player.this.stop();
					}
					nextPainting = Time.time() + duration;
					break;
				case KEEP_FRAME_RATE:
					// On a slow load the next index comes from elapsed time: frameCount 100,
					// totalDuration 4000, 1000 played and 60 loading give 1060*100/4000 = 26, by
					// integer division.
					if (loading < duration) {
						debug("NEXT FRAME IS NEXT INDEX (short loading time)");
						if (index < getSequence().getFrameCount() - 1) {
							index++;
						} else {
							Player.this.stop();
						}
					} else {
						// take sequence duration + loading time into account to
						// find next index
						long playDuration = Time.time() - playStarted;
						// average over estimated total play duration
						index = (playDuration + loading)
								* getSequence().getFrameCount() / totalDuration;
						// stop() resets index to 0 and loads frame 0 on this thread, so the
						// nextPainting computed below uses index 0.
						if (index > getSequence().getFrameCount() - 1) {
							Player.this.stop();
						}
						debug("NEXT FRAME IS:" + index);
					}
					// The schedule is absolute from playStarted, so per-frame delays do not add
					// up.
					nextPainting = playStarted + index * duration;
					debug("NEXT PAINTING TIME IN:" + (nextPainting - now));
					break;
				default:
					break;
				}
				// A stop issued from the UI during this iteration also restarts from the first
				// frame.
				if (status == Status.STOPPED) {
					index = 0;
				}
				// custom index
				if (frameRequested) {
					status = Status.PAUSED;
					index = requestedFrame;
					frameRequested = false;
					loadFrame(index);
					repaint();
				}
			}
		}

	}

	protected Sequence sequence;

	public Sequence getSequence() {
		return sequence;
	}

	protected Image image = null;

	public Image getImage() {
		return image;
	}

	/**
	 * Null until play, pause or stop runs; the thread treats null like any state other than
	 * PLAYING.
	 */
	protected volatile Status status;
	protected volatile Player.PlayerThread thread = null;
	protected Playback playback = Playback.KEEP_FRAME_RATE;

	public Playback getPlayback() {
		return playback;
	}

	public void setPlayback(Playback playback) {
		this.playback = playback;
	}

	protected Rendering rendering = Rendering.REDUCE_TO_FIT;

	public Rendering getRendering() {
		return rendering;
	}

	public void setRendering(Rendering rendering) {
		this.rendering = rendering;
	}

	/**
	 * Image size returned by source (to be able to convert input mouse
	 * coordinates)
	 */
	protected int[] imageSize = new int[] { -1, -1 };
	/**
	 * Set by goToFrame while playing and cleared by the thread once served; requestedFrame holds
	 * the index.
	 */
	public boolean frameRequested = false;
	public long requestedFrame;

	/**
	 * Current frame; written both by the player thread and by the stepping methods on the caller's
	 * thread.
	 */
	public volatile long index = 0;

	public long getIndex() {
		return index;
	}

	public boolean paintCanvas = true;

	/**
	 * Input map coordinates
	 */
	protected int[] mouseCoordinates;

	/**
	 * @return the mouseCoordinates
	 */
	public int[] getMouseCoordinates() {
		return mouseCoordinates;
	}

	/**
	 * Input map coordinates of last hit
	 */
	protected int[] hitCoordinates = new int[] { -1, -1 };
	public MouseTool mouseTool;

	/**
	 * Returns the stored array itself, so writes through it move the target drawn by paintTarget;
	 * -1 in either slot hides it.
	 */
	public int[] getHitCoordinates() {
		return hitCoordinates;
	}

	public void setHitCoordinates(int[] hitCoordinates) {
		this.hitCoordinates = hitCoordinates;
	}

	// DEBUGGING
	public void debug(String message) {
	}

	public void goToFrame(long i) {
		// If the thread is playing, it picks up the request at the end of its current iteration.
		requestedFrame = i;
		frameRequested = true;
		// Unless the thread is playing, the frame is loaded and painted straight away, and steps go
		// on from it.
		if (!isActive() || status != Status.PLAYING) {
			frameRequested = false;
			index = i;
			loadFrame(i);
			repaint();
		}
	}

	public boolean isActive() {
		return thread != null;
	}

	/**
	 * Starting creates and starts a new PlayerThread; nulling the field ends its loop at the next
	 * isActive check.
	 */
	public void setActive(boolean active) {
		if (active && thread == null) {
			thread = new PlayerThread();
			thread.start();
		} else {
			thread = null;
		}
	}

	public Player(String filename, float fps) {
		super();
		Sequence images = new FileSequence(new File(filename));
		images.setFrameRate(fps);
		this.sequence = images;
		setBackground(Color.black);
		// A new panel has zero size, so this load usually records only imageSize and leaves image
		// null until a later load.
		loadFrame(0);
		repaint();
	}

	public Player(Sequence is) {
		super();
		this.sequence = is;
		setBackground(Color.black);
		loadFrame(0);
		repaint();
	}

	public Player() {
		super();
		setBackground(Color.black);
	}

	public void pause() {
		status = Status.PAUSED;
	}

	public void play() {
		// The thread starts before status becomes PLAYING and polls until it sees it.
		if( ! isActive()){
			this.setActive(true);
		}
		status = Status.PLAYING;
	}

	/**
	 * Runs on whichever thread calls it, including the player thread when playback reaches the
	 * end.
	 */
	public void stop() {
		status = Status.STOPPED;
		this.index = 0;
		loadFrame(0);
		repaint();
		debug("STOPPED");
	}

	/**
	 * @param i
	 *            index
	 */
	protected void loadFrame(long i) {
		// imageSize is set before the size check so mouse mapping and paintTarget always have the
		// source dimensions.
		Image originalImage = sequence.getFrame(i);
		imageSize[0] = originalImage.getWidth(null);
		imageSize[1] = originalImage.getHeight(null);
		// An exception from scaling leaves image at its previous value.
		try {
			if (getWidth() <= 0 || getHeight() <= 0) {
				return;
			}
			switch (rendering) {
			case SCALE_TO_FIT:
				image = Tools.scaleToFit(originalImage, getWidth(),
						getHeight(), Image.SCALE_SMOOTH);
				break;

			case REDUCE_TO_FIT:
				int w = originalImage.getWidth(null);
				int h = originalImage.getHeight(null);
				// Only shrinks: a 200x100 frame in a 640x480 panel is kept as is, while an 800x600
				// one is scaled down.
				if (w > getWidth() || h > getHeight()) {
					image = Tools.scaleToFit(originalImage, getWidth(),
							getHeight(), Image.SCALE_SMOOTH);
				} else {
					image = originalImage;
				}
				break;
			default:
				image = originalImage;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Reload current frame
	 */
	protected void reloadFrame() {
		// Rebuilds image for the same index, e.g. after rendering or frame offsets change.
		loadFrame(index);
	}

	/**
	 * Paint the current frame centered in the panel, with target and status
	 */
	public void paint(Graphics g) {
		super.paint(g);
		if (image != null) {
			int w = image.getWidth(this);
			int h = image.getHeight(this);
			// mouseToImageCoord repeats this centering to invert the mapping, so both must change
			// together.
			int x = (this.getWidth() - w) >> 1;
			int y = (this.getHeight() - h) >> 1;
			g.drawImage(image, x, y, this);
			paintTarget(x, y, g);
			// paint image frame
			if (paintCanvas) {
				g.setColor(Color.darkGray);
				g.drawRect(x, y, w, h);
			}
		} else {
			System.out.println("image is null");
		}
		// paint status
		if (sequence != null) {
			g.setColor(Color.white);
			// The top-left label reads "start" on the first frame, "end" on the last, and
			// otherwise the elapsed time and index.
			if (index == 0) {
				g.drawString("start", 16, 16);
			} else if (index == (sequence.getFrameCount() - 1)) {
				g.drawString("end", 16, 16);
			} else {
				g.drawString(TimeFormat.HMS.format(index
						* Sequences.getFrameDuration(sequence)) + "(" + index + ")", 16,
						16);
				try {
					// Sequences that are not a FileSequence throw ClassCastException here, which
					// only skips the file-name line.
					FileSequence fileimages = (FileSequence) sequence;
					g.drawString(new File(fileimages.getFilename(index))
							.getName(), 16, 32);
				} catch (ClassCastException e) {

				}
			}
		}
	}

	/**
	 * @param imageX
	 *            real image position relative to panel
	 * @param imageY
	 * @param g
	 */
	public void paintTarget(int imageX, int imageY, Graphics g) {
		// paint target
		if (hitCoordinates[0] == -1) {
			return;
		}
		if (hitCoordinates[1] == -1) {
			return;
		}
		// Hit coordinates are in source pixels, so they are scaled to the displayed size: hit x
		// 100 with source 640 and displayed 320 lands 50 px right of imageX.
		g.setColor(Color.orange);

		// target on displayed image
		int targetX = imageX + (hitCoordinates[0] * image.getWidth(null))
				/ imageSize[0];
		int targetY = imageY + (hitCoordinates[1] * image.getHeight(null))
				/ imageSize[1];
		// Draws a 12-pixel cross and an 8-pixel circle centered on the target.
		g.drawLine(targetX - 6, targetY, targetX + 6, targetY);
		g.drawLine(targetX, targetY - 6, targetX, targetY + 6);
		g.drawOval(targetX - 4, targetY - 4, 8, 8);

	}

	/**
	 * Stepping runs on the caller's thread and stops at the last frame; previousFrame likewise
	 * stops at 0.
	 */
	public void nextFrame() {
		if (index < sequence.getFrameCount() - 1) {
			loadFrame(++index);
			repaint();
		}
	}

	public void previousFrame() {
		if (index > 0) {
			loadFrame(--index);
			repaint();
		}
	}

	/**
	 * The MouseTool is built and registered for mouse and motion events only once, with the first
	 * listener.
	 */
	public void addSequencePointerListener(SequencePointerListener listener) {
		if (mouseTool == null) {
			mouseTool = new MouseTool();
			addMouseListener(mouseTool);
			addMouseMotionListener(mouseTool);
		}
		mouseTool.addSequencePointerListener(listener);
	}

	public void removeSequencePointerListener(SequencePointerListener listener) {
		if (mouseTool == null) {
			return;
		}
		mouseTool.removeSequencePointerListener(listener);
	}

}
