package gpf.time;

import gpf.text.Concision;
import gpf.util.Parser;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date helpers on instants in milliseconds, in the default time zone. Weeks start on Monday, and
 * names come in English, lower case, from a TimeFieldFormat.
 */
public class Time {

    protected static final TimeFieldFormat FIELDS = new TimeFieldFormat ();

    static {
        FIELDS.setDefaultLocale (new Locale ("en"));
    }

    /**
     * The current instant.
     */
    public static long time () {
        return (System.currentTimeMillis ());
    }

    protected static Calendar calendar (long date) {
        Calendar c = Calendar.getInstance ();
        c.setTimeInMillis (date);
        return (c);
    }

    // -----------------------------------------------------------------------
    // formats
    // -----------------------------------------------------------------------

    /**
     * As TimeFormat.DMY: "17.12.26".
     */
    public static String formatDMYTime (long date) {
        return (TimeFormat.DMY.format (date));
    }

    /**
     * The pieces of formatDMYTime: day, month, year.
     */
    public static String[] formatDMYTimeToArray (long date) {
        return (Parser.split (formatDMYTime (date), TimeFormat.getDateSeparator ()));
    }

    /**
     * As TimeFormat.DMY, but text that does not parse gives 0.
     */
    public static long parseDMYTime (String s) {
        try {
            return (TimeFormat.DMY.parse (s));
        }
        catch (NumberFormatException e) {
            return (0);
        }
    }

    /**
     * The text written back in full form, so "5.1" becomes "05.01.26" in 2026.
     */
    public static String correctDMYTime (String s) {
        return (formatDMYTime (parseDMYTime (s)));
    }

    /**
     * A duration from hours and minutes, as TimeFormat.HM.
     */
    public static long parseHMTime (String s) {
        return (TimeFormat.HM.parse (s));
    }

    /**
     * A duration in work days, hours and minutes, as TimeFormat.WDHM.
     */
    public static String formatWDHMTime (long duration) {
        return (TimeFormat.WDHM.format (duration));
    }

    // -----------------------------------------------------------------------
    // names and fields
    // -----------------------------------------------------------------------

    /**
     * "monday" ... "sunday".
     */
    public static String dayOfWeekToString (long date) {
        return (FIELDS.getFieldLabel (date, TimeUnit.DAY, TimeUnit.WEEK, Concision.FULL));
    }

    /**
     * "m" for monday.
     */
    public static String dayOfWeekInitial (long date) {
        return (FIELDS.getFieldLabel (date, TimeUnit.DAY, TimeUnit.WEEK, Concision.MINI));
    }

    /**
     * "january" ... "december".
     */
    public static String monthToString (long date) {
        return (FIELDS.getFieldLabel (date, TimeUnit.MONTH, TimeUnit.YEAR, Concision.FULL));
    }

    public static String dayOfMonthToString (long date) {
        return (Integer.toString (calendar (date).get (Calendar.DAY_OF_MONTH)));
    }

    public static String yearToString (long date) {
        return (Integer.toString (calendar (date).get (Calendar.YEAR)));
    }

    /**
     * 0 for January, as Calendar.MONTH.
     */
    public static int getMonth (long date) {
        return (calendar (date).get (Calendar.MONTH));
    }

    /**
     * 1 for January 1.
     */
    public static int getDayOfYear (long date) {
        return (calendar (date).get (Calendar.DAY_OF_YEAR));
    }

    public static boolean sameDay (long a, long b) {
        Calendar ca = calendar (a);
        Calendar cb = calendar (b);
        return ((ca.get (Calendar.YEAR) == cb.get (Calendar.YEAR))
                && (ca.get (Calendar.DAY_OF_YEAR) == cb.get (Calendar.DAY_OF_YEAR)));
    }

    // -----------------------------------------------------------------------
    // weeks and months
    // -----------------------------------------------------------------------

    /**
     * Midnight of the Monday that starts the week of date.
     */
    protected static Calendar weekStart (long date) {
        Calendar c = calendar (TimeScanner.currentDay (date));
        c.add (Calendar.DAY_OF_MONTH, -((c.get (Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7));
        return (c);
    }

    /**
     * The seven days, at midnight, of the week of date, Monday first.
     */
    public static long[] weekDays (long date) {
        Calendar c = weekStart (date);
        long[] days = new long[7];
        for (int i = 0; i < days.length; i++) {
            days[i] = c.getTimeInMillis ();
            c.add (Calendar.DAY_OF_MONTH, 1);
        }
        return (days);
    }

    /**
     * The Mondays that start the weeks holding a day of the month of date: four to six of them.
     */
    public static long[] weeksOverlappingMonth (long date) {
        int month = getMonth (date);
        Calendar c = weekStart (TimeScanner.currentMonth (date));
        long[] weeks = new long[6];
        int count = 0;
        // The first week always holds the 1st; the others start inside the month.
        do {
            weeks[count++] = c.getTimeInMillis ();
            c.add (Calendar.DAY_OF_MONTH, 7);
        }
        while (c.get (Calendar.MONTH) == month);
        long[] result = new long[count];
        System.arraycopy (weeks, 0, result, 0, count);
        return (result);
    }

    /**
     * For each day, whether it falls in month (0 for January).
     */
    public static boolean[] getMonthMask (long[] days, int month) {
        boolean[] mask = new boolean[days.length];
        for (int i = 0; i < days.length; i++) {
            mask[i] = (getMonth (days[i]) == month);
        }
        return (mask);
    }

    // -----------------------------------------------------------------------
    // stepping, at the same time of day
    // -----------------------------------------------------------------------

    protected static long add (long date, int field, int amount) {
        Calendar c = calendar (date);
        c.add (field, amount);
        return (c.getTimeInMillis ());
    }

    public static long nextDay (long date) {
        return (add (date, Calendar.DAY_OF_MONTH, 1));
    }

    public static long previousDay (long date) {
        return (add (date, Calendar.DAY_OF_MONTH, -1));
    }

    public static long nextWeek (long date) {
        return (add (date, Calendar.DAY_OF_MONTH, 7));
    }

    public static long previousWeek (long date) {
        return (add (date, Calendar.DAY_OF_MONTH, -7));
    }

    /**
     * The same day of the next month, or its last day when the month is shorter.
     */
    public static long nextMonth (long date) {
        return (add (date, Calendar.MONTH, 1));
    }

    public static long previousMonth (long date) {
        return (add (date, Calendar.MONTH, -1));
    }
}
