/*
 * Shows the current time as label text formatted by a DateFormat, refreshed by one static
 * background thread that every JClock shares. Each constructor registers the label in a static set
 * and starts the thread if none exists yet. The thread then sleeps period milliseconds and
 * reformats every registered label, until keepRunning turns false.
 */
package gpf.time.awt;

import gpf.time.DateFormat;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JLabel;

public class JClock extends JLabel {
	protected DateFormat format;

	public DateFormat getFormat() {
		return format;
	}

	public void setFormat(DateFormat format) {
		this.format = format;
	}

	/**
	 * Milliseconds between refreshes, read again before each sleep, so a change applies from the
	 * next cycle.
	 */
	protected static long period = 1000;

	public static long getPeriod() {
		return period;
	}

	public static void setPeriod(long period) {
		JClock.period = period;
	}

	protected static boolean keepRunning = true;

	public static boolean getKeepRunning() {
		return keepRunning;
	}

	public static void setKeepRunning(boolean keepRunning) {
		JClock.keepRunning = keepRunning;
	}

	protected static ClockThread clockThread;
	protected static final Set<JClock> instances = new HashSet<JClock>(2);

	public JClock() {
		super();
		format = DateFormat.HMS;
		updateClockLabel(System.currentTimeMillis());
		instances.add(this);
		// The thread is created once; after its loop ends the field stays set, so later instances
		// do not restart it.
		if (clockThread == null) {
			clockThread = new ClockThread();
			clockThread.start();
		}
	}

	public JClock(DateFormat format) {
		this.format = format;
		updateClockLabel(System.currentTimeMillis());
		instances.add(this);
		if (clockThread == null) {
			clockThread = new ClockThread();
			clockThread.start();
		}
	}


	public void updateClockLabel(long time) {
		setText(format.format(time));
	}

	// 	Skip layout work on every text update
	@Override
	public void invalidate() {
	}

	@Override
	public void revalidate() {
	}

	@Override
	public void validate() {
	}

	protected static class ClockThread extends Thread {
		@Override
		public void run() {
			while (keepRunning) {
				try {
					sleep(period);
				} catch (InterruptedException e) {
				}
				for (JClock c : instances) {
					c.updateClockLabel(System.currentTimeMillis());
				}
			}
		}
	}
}
