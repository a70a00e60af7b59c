/*
 * Formats timestamps as clock time, year and day-of-year, and file-name stamps, and formats prices
 * to cents. Every time method first sets one shared static Calendar and then reads its fields.
 * Each call therefore overwrites the calendar state seen by the others, and results follow the
 * default time zone.
 */
package gpx.util;

import java.util.Calendar;

@Deprecated
public class WorldModel {

	public static Calendar calendar = Calendar.getInstance();

	public static String getHMS() {
		return getHMS(System.currentTimeMillis());
	}

	public static String getYD() {
		return getYD(System.currentTimeMillis());
	}

	/**
	 * Each field is padded to two digits, so 9 hours, 5 minutes and 7 seconds gives "09:05:07".
	 */
	public static String getHMS(long timestamp) {
		calendar.setTimeInMillis(timestamp);
		String hh = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
		if (hh.length() == 1)
			hh = "0" + hh;
		String mm = Integer.toString(calendar.get(Calendar.MINUTE));
		if (mm.length() == 1)
			mm = "0" + mm;
		String ss = Integer.toString(calendar.get(Calendar.SECOND));
		if (ss.length() == 1)
			ss = "0" + ss;
		return hh + ":" + mm + ":" + ss;
	}

	/**
	 * The day of the year is padded to three digits, so day 5 gives "005" and day 42 gives "042".
	 */
	public static String getYD(long timestamp) {
		calendar.setTimeInMillis(timestamp);
		String yyyy = Integer.toString(calendar.get(Calendar.YEAR));
		String day = Integer.toString(calendar.get(Calendar.DAY_OF_YEAR));
		if (day.length() == 1)
			day = "00" + day;
		else
			if (day.length() == 2) {
				day = "0" + day;
			}
		return yyyy + "." + day;
	}

	public static String formatPrice(float price) {
		// Rounds to whole cents, so a float just below a cent still counts it. For example, 2.5
		// becomes 250, then "2.5", and a zero is appended to give "2.50".
		float price1 = price * 100.0f;
		int price2 = Math.round(price1);
		float price3 = ((float)price2)/100.0f;
		String string = Float.toString(price3);
		int index = string.indexOf('.');
		if (index == -1)
			return string;
		// A value already showing two decimals, such as 3.25, is returned unchanged.
		if (index == string.length() - 3)
			return string;
		if (index == string.length() - 2)
			return string + "0";
		return string;
	}

	public static String getFileDateStamp(long timestamp) {
		calendar.setTimeInMillis(timestamp);
		String yyyy = Integer.toString(calendar.get(Calendar.YEAR));
		// Calendar months count from zero, so one is added to give 1 for the first month.
		String MM = Integer.toString(calendar.get(Calendar.MONTH) + 1);
		if (MM.length() == 1)
			MM = "0" + MM;
		String dd = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
		if (dd.length() == 1)
			dd = "0" + dd;
		String HH = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
		if (HH.length() == 1)
			HH = "0" + HH;
		String mm = Integer.toString(calendar.get(Calendar.MINUTE));
		if (mm.length() == 1)
			mm = "0" + mm;
		String ss = Integer.toString(calendar.get(Calendar.SECOND));
		if (ss.length() == 1)
			ss = "0" + ss;
		// Dashes and an underscore join the day-month-year and hour-minute-second parts without
		// using colons or slashes.
		return dd + "-" + MM + "-" + yyyy + "_" + HH + "-" + mm + "-" + ss;
	}

}
