/*
 * Shows a day bar and a week bar of activity time, each measured against a load held by a
 * ClockInModel. Clicking a bar asks for a new load in hours and stores it in milliseconds in the
 * model and in that bar. Change events from the model copy all four values back into the bars.
 * Both constructors build the bars before layout and listeners, since those steps use them.
 */
package gpf.time.awt;

import gpf.awt.Fonts;
import gpf.awt.JModal;
import gpf.awt.basic.SpringUtilities;
import gpf.time.TimeUnit;
import gpf.time.clock_in.ClockInModel;
import gpf.time.clock_in.DefaultClockInModel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JClockIn extends JPanel implements ChangeListener, ActionListener {
	private static final long serialVersionUID = 0l;
	protected static final String DAILY_LOAD_STRING = "daily load (hours)";
	protected static final String WEEKLY_LOAD_STRING = "weekly load (hours)";
	protected JDurationBar dayView;
	protected JDurationBar weekView;
	protected ClockInModel model;

	public JClockIn(ClockInModel workTimeModel) {
		this.model = workTimeModel;
		initComponents();
		initLayout();
		initActions();
		workTimeModel.addChangeListener(this);
		this.setOpaque(false);
	}

	public JClockIn(Class cl) {
		// The model's values persist in the preferences node of the given class's package.
		this.model = new DefaultClockInModel(cl);
		initComponents();
		initLayout();
		initActions();
		model.addChangeListener(this);
		this.setOpaque(false);
	}

	protected void initActions() {
		dayView.addActionListener(this);
		weekView.addActionListener(this);

	}

	protected void initComponents() {
		Dimension durationBarDimensions = new Dimension(128, 4);
		dayView = new JDurationBar(model.getDailyLoad());
		dayView.setPreferredSize(durationBarDimensions);
		dayView.setMinimumSize(durationBarDimensions);
		dayView.setTimeValue(model.getCurrentDayValue());
		dayView.setToolTipText("daily counter - click to change load");
		weekView = new JDurationBar(model.getWeeklyLoad());
		weekView.setPreferredSize(durationBarDimensions);
		weekView.setMinimumSize(durationBarDimensions);
		weekView.setToolTipText("weekly counter - click to change load");
		weekView.setTimeValue(model.getCurrentWeekValue());
		// The week bar ticks every 4 hours, while the day bar keeps its default tick spacing.
		weekView.setTickSpacing(TimeUnit.HOUR.ms() * 4);
	}


	protected void initLayout() {
		SpringUtilities.setLabelFont(Fonts.miniDialog);
		SpringUtilities.makeForm(
				new String[]{"dy", "wk"},
				new JComponent[]{dayView, weekView},
				this, 0, 0, 0, 0
		);

	}

	/**
	 * Parses the reply as hours and scales to milliseconds, so "7.5" becomes 7.5 times
	 * TimeUnit.HOUR.ms(); a non-numeric reply makes parseFloat throw NumberFormatException.
	 */
	protected long inputTimeValue(String labelText, String defaultText) {
		return (long) (Float.parseFloat(JModal.input(labelText + " :", defaultText)) * TimeUnit.HOUR.ms());
	}

	/**
	 * Float division keeps fractions, so a six-hour load is offered as "6.0".
	 */
	protected String timeValueToInputString(long timeValue) {
		return Float.toString((float) timeValue / (TimeUnit.HOUR.ms()));
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == dayView) {
			long newTimeValue = inputTimeValue(DAILY_LOAD_STRING, timeValueToInputString(model.getDailyLoad()));
			model.setDailyLoad(newTimeValue);
			// The reference is set here too, because DefaultClockInModel's setters store the load
			// without firing a change event.
			dayView.setReferenceTime(newTimeValue);
		} else if (source == weekView) {
			long newTimeValue = inputTimeValue(WEEKLY_LOAD_STRING, timeValueToInputString(model.getWeeklyLoad()));
			model.setWeeklyLoad(newTimeValue);
			weekView.setReferenceTime(newTimeValue);
		}
		this.revalidate();
		this.repaint();
	}

	/**
	 * Runs when the model fires, as DefaultClockInModel does after adding buffered activity; loads
	 * are reread too, so a load changed elsewhere also shows.
	 */
	public void stateChanged(ChangeEvent e) {
		dayView.setTimeValue(model.getCurrentDayValue());
		dayView.setReferenceTime(model.getDailyLoad());
		weekView.setTimeValue(model.getCurrentWeekValue());
		weekView.setReferenceTime(model.getWeeklyLoad());
		dayView.repaint();
		weekView.repaint();
	}


}
