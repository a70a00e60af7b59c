package gpf.time.clock_in;

import gpf.awt.Keyboard;
import gpf.awt.Mouse;
import gpf.time.Time;
import gpf.time.TimeUnit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.prefs.Preferences;

/**
 * A backing-store persisted record of the time a user has been active,
 * accumulated from mouse clicks and key strokes.
 * <p/>
 * Think of the time clocks employers
 * used to use to record when their workers got to work.
 */
public class DefaultClockInModel extends AbstractClockInModel {
	public static final String LAST_USE_DATE_BS_KEY = "last_use_date";
	public static final String WEEKLY_LOAD_BS_KEY = "weekly_load";
	public static final String DAILY_LOAD_BS_KEY = "daily_load";
	public static final String CURRENT_DAY_VALUE_BS_KEY = "day_value";
	public static final String CURRENT_WEEK_VALUE_BS_KEY = "week_value";
	public static final String WORKTIME_MODEL_BS_KEY = "gp_work_time";
	/**
	 * A gap between two input events longer than this (5 minutes) counts as idle and is dropped.
	 */
	protected long maxLagTime = 5 * TimeUnit.MINUTE.ms();

	public long getMaxLagTime() {
		return maxLagTime;
	}

	public void setMaxLagTime(long maxLagTime) {
		this.maxLagTime = maxLagTime;
	}

	/**
	 * Activity is buffered and written to preferences only once it exceeds this (one minute). This
	 * limits both writes and change events.
	 */
	protected long nominalPeriod = TimeUnit.MINUTE.ms();

	public long getNominalPeriod() {
		return nominalPeriod;
	}

	public void setNominalPeriod(long nominalPeriod) {
		this.nominalPeriod = nominalPeriod;
	}

	protected long bufferedDuration = 0;
	protected Class client;
	protected long lastUpdate;


	public DefaultClockInModel(Class client) {
		// Set at construction, so the first event measures from here, within maxLagTime.
		lastUpdate = System.currentTimeMillis();
		this.client = client;
		long lastUse = bsp().getLong(LAST_USE_DATE_BS_KEY, 0);
		long now = System.currentTimeMillis();
		// Reset the day's work at the new day
		if (!Time.sameDay(lastUse, now)) {
			bsp().putLong(CURRENT_DAY_VALUE_BS_KEY, 0);

			// Reset the week's work when the last use was in an earlier week
			if (Time.weekDays(lastUse)[0] != Time.weekDays(now)[0]) {
				bsp().putLong(CURRENT_WEEK_VALUE_BS_KEY, 0);
			}
		}
		// Stamped on every start, so the next start compares its day and week against this one.
		bsp().putLong(LAST_USE_DATE_BS_KEY, now);
		// Each mouse click or typed key counts as activity.
		MouseAdapter ma = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				update();
			}
		};

		Keyboard.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent keyEvent) {
				update();
			}
		});

		Mouse.addMouseListener(ma);
	}

	public void setWeeklyLoad(long newWeeklyLoad) {
		bsp().putLong(WEEKLY_LOAD_BS_KEY, newWeeklyLoad);
	}

	public void setDailyLoad(long newDailyLoad) {
		bsp().putLong(DAILY_LOAD_BS_KEY, newDailyLoad);
	}

	public long getWeeklyLoad() {
		return bsp().getLong(WEEKLY_LOAD_BS_KEY, TimeUnit.HOUR.ms() * 36);
	}

	public long getDailyLoad() {
		return bsp().getLong(DAILY_LOAD_BS_KEY, TimeUnit.HOUR.ms() * 6);
	}

	public long getCurrentWeekValue() {
		return bsp().getLong(CURRENT_WEEK_VALUE_BS_KEY, 0);
	}

	public long getCurrentDayValue() {
		return bsp().getLong(CURRENT_DAY_VALUE_BS_KEY, 0);
	}

	protected void setCurrentDayValue(long newValue) {
		bsp().putLong(CURRENT_DAY_VALUE_BS_KEY, newValue);
	}

	protected void setCurrentWeekValue(long newValue) {
		bsp().putLong(CURRENT_WEEK_VALUE_BS_KEY, newValue);
	}

	/**
	 * One node per package of client. Every counter and load lives under it.
	 */
	protected Preferences bsp() {
		return Preferences.userNodeForPackage(client).node(WORKTIME_MODEL_BS_KEY);
	}

	/**
	 * With events at 0 s, 30 s and 70 s, the buffer reaches 70 s, which is over 60 s. Both
	 * counters then gain 70 s, the buffer clears and listeners fire.
	 */
	protected void update() {
		final long now = System.currentTimeMillis();
		final long lag = now - lastUpdate;
		// Advanced before the idle check, so after a long pause the next event measures from here
		// and not across the pause.
		lastUpdate = now;
		// Long pauses are not counted as active time
		if (lag > maxLagTime) {
			return;
		}
		// Until it is flushed, up to one minute of activity exists only in this object.
		bufferedDuration += lag;
		if (bufferedDuration > nominalPeriod) {
			setCurrentDayValue(getCurrentDayValue() + bufferedDuration);
			setCurrentWeekValue(getCurrentWeekValue() + bufferedDuration);
			bufferedDuration = 0;
			this.fireChanged();
		}
	}

}
