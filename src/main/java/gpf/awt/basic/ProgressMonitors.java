/*
 * Creates or updates a progress bar from a progress event's value, range and remaining time.
 */
package gpf.awt.basic;

import gpf.io.concurrent.ProgressEvent;
import gpf.time.TimeFormat;

import javax.swing.JProgressBar;

public class ProgressMonitors {

	public static JProgressBar progressBarForProgressEvent(ProgressEvent pe, JProgressBar progressBar, String label) {

		long time = pe.getTimeRemaining();
		int value = pe.getValue();
		int minimum = pe.getStartValue();
		int maximum = pe.getEndValue();
		
		// A new bar gets the range 0 to 1000 and the label as its text. An existing bar keeps its
		// current string unless a remaining time is known.
		if(progressBar == null) {
			progressBar = new JProgressBar(JProgressBar.HORIZONTAL,0,1000);
			progressBar.setStringPainted(true);		
			progressBar.setString(label);
		}
		

		// A negative value means progress is unknown, so the bar animates instead of taking the
		// event's range.
		if(value < 0) {
			progressBar.setIndeterminate(true);
		}
		else {
			progressBar.setIndeterminate(false);
				
			progressBar.setMinimum(minimum);
			progressBar.setMaximum(maximum);
			progressBar.setValue(value);
			progressBar.repaint();
		}
		
		// Appends the remaining time, formatted by TimeFormat.HMS, directly after the label.
		if(time > 0) {
			progressBar.setString(label +TimeFormat.HMS.format(time));
		}
		
		return progressBar;
	}

}
