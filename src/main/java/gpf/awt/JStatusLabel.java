/*
 * A label that temporarily shows queued messages in place of its own text. displayMessage appends
 * a message and its duration to the label's queue. One static background thread, started by the
 * first label created, wakes every period milliseconds; for each live label it takes the next
 * queued message once the current one has expired, then repaints. getText returns the current
 * message while it is unexpired and the ordinary label text after that.
 */
package gpf.awt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JLabel;

public class JStatusLabel extends JLabel {

	public static long getPeriod () {
		return period;
		}

	public static void setPeriod (long p) {
		period = p;
		}

	public static boolean getKeepRunning () {
		return keepRunning;
		}

	public static void setKeepRunning (boolean b) {
		keepRunning = b;
		}

	/**
	 * Messages show in arrival order, and each duration counts from when the update thread takes
	 * it, not from this call.
	 */
	public void displayMessage (String message, long ms) {
		synchronized (messageQueue) {
			messageQueue.add(new Message(message, ms));
			}
		revalidate();
		repaint();
		}

	public JStatusLabel () {
		super();
		instances.add(this);
		// Only the first label created starts the thread, which then serves every label.
		if (updateThread == null) {
			updateThread = new UpdateThread();
			updateThread.start();
			}
		}
		
	public JStatusLabel (String name) {
		super(name);
		instances.add(this);
		if (updateThread == null) {
			updateThread = new UpdateThread();
			updateThread.start();
			}
		}
		
	public JStatusLabel (String name, int align) {
		super(name, align);
		instances.add(this);
		if (updateThread == null) {
			updateThread = new UpdateThread();
			updateThread.start();
			}
		}

	/**
	 * Empty overrides turn off layout validation, so the revalidate call in displayMessage does
	 * nothing and only the repaint has effect.
	 */
	public void validate () {}
	public void invalidate () {}
	public void revalidate () {}

	public String getText () {
		if (System.currentTimeMillis() > messageExpiryDate)
			return super.getText();
		else if (message == null)
			return "-";
		else
			return message;
		}

	protected void updateMessage () {
		long now = System.currentTimeMillis();
		// Example: a 3000 ms message taken at time t holds until t+3000; with the default period
		// of 1000 the next message is taken on the first tick at or after that.
		if (now >= messageExpiryDate) {
			synchronized (messageQueue) {
				if (messageQueue.isEmpty())
					message = null;
				else {
					Message m = messageQueue.remove(0);
					message = m.getText();
					messageExpiryDate = now + m.getDuration();
					}
				}
			}
		}

	public class Message {

		public long getDuration () {
			return duration;
			}

		public String getText () {
			return text;
			}

		public Message (String text, long duration) {
			this.text = text;
			this.duration = duration;
			}

		protected long duration;
		protected String text;
		}

	protected volatile long messageExpiryDate = 0;
	protected volatile String message = null;

	protected List<Message> messageQueue = new ArrayList<Message>(5);

	protected static long period = 1000;
	/**
	 * Clearing this ends the update loop after its current sleep; later labels do not restart it
	 * because updateThread stays set.
	 */
	protected static boolean keepRunning = true;
	protected static UpdateThread updateThread;
	/**
	 * Weak keys let labels be garbage-collected without being removed by hand; the loop locks this
	 * set while iterating, as a synchronized set requires.
	 */
	protected static final Set<JStatusLabel> instances = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<JStatusLabel, Boolean>(2)));

	protected static class UpdateThread extends Thread {
		public void run () {
			Iterator<JStatusLabel> i;
			while (keepRunning) {
				try {
					sleep(period);
					}
				catch (InterruptedException exception) {};
				synchronized (instances) {
					i = instances.iterator();
					while (i.hasNext()) {
						JStatusLabel instance = i.next();
						instance.updateMessage();
						instance.repaint();
						}
					}
				}
			}
		}
	}
