package gpf.time.clock_in;

import javax.swing.event.ChangeListener;

/**
 * A model of the work-time and duty-time of the user.
 */
public interface ClockInModel {
	/**
	 * @return the amount of time elapsed the current day
	 */
	public long getCurrentDayValue();

	/**
	 * @return the amount of time elapsed the current week
	 */
	public long getCurrentWeekValue();

	/**
	 * @return the user's daily duty time in milliseconds
	 */
	public long getDailyLoad();

	/**
	 * @return the user's weekly duty time in milliseconds
	 */
	public long getWeeklyLoad();

	/**
	 * Sets the user's daily duty time to the amount given in milliseconds
	 *
	 * @param newDailyLoad duty time in milliseconds
	 */
	public void setDailyLoad(long newDailyLoad);

	/**
	 * Sets the user's weekly duty time to the amount given in milliseconds
	 *
	 * @param newWeeklyLoad duty time in milliseconds
	 */
	public void setWeeklyLoad(long newWeeklyLoad);

	/**
	 * Listeners get a ChangeEvent when the counters change.
	 */
	public void addChangeListener(ChangeListener l);

	public void removeChangeListener(ChangeListener l);

}
