/*
 * Finds calendar boundaries around an instant: the start of its current second, minute, hour, day,
 * week, month or year, and the next and previous such starts. The helpers for each unit set the
 * smaller fields to their minimums and then step one unit with add or roll. nextTop, previousTop
 * and currentTop pick a helper by unit, and for WEEK and MONTH they compare the result with the
 * month and year boundaries. getLockingUnit works the other way, reporting the smallest unit at
 * which an instant is not already aligned.
 */
package gpf.time;

import java.util.Calendar;

/**
 * Every method works on one static Calendar in the default time zone. Each call resets its time
 * first, so no state survives between calls, and the methods that use it are synchronized.
 */
public class TimeScanner {


    private static final Calendar CALENDAR = Calendar.getInstance ();

    /**
     * Checks fields from smallest to largest and returns the first that is off its minimum, so
     * 10:00:00.000 on the 5th gives HOUR, midnight on the 1st of a month other than January gives
     * MONTH, and only midnight on January 1 gives YEAR. WEEK is never returned.
     */
    public static synchronized TimeUnit getLockingUnit (long now) {
        CALENDAR.setTimeInMillis (now);

        if (CALENDAR.get (Calendar.MILLISECOND) != CALENDAR.getActualMinimum (Calendar.MILLISECOND)) {
            return (TimeUnit.MILLISECOND);
        }
        if (CALENDAR.get (Calendar.SECOND) != CALENDAR.getActualMinimum (Calendar.SECOND)) {
            return (TimeUnit.SECOND);
        }
        if (CALENDAR.get (Calendar.MINUTE) != CALENDAR.getActualMinimum (Calendar.MINUTE)) {
            return (TimeUnit.MINUTE);
        }
        if (CALENDAR.get (Calendar.HOUR_OF_DAY) != CALENDAR.getActualMinimum (Calendar.HOUR_OF_DAY)) {
            return (TimeUnit.HOUR);
        }
        if (CALENDAR.get (Calendar.DAY_OF_MONTH) != CALENDAR.getActualMinimum (Calendar.DAY_OF_MONTH)) {
            return (TimeUnit.DAY);
        }

        if (CALENDAR.get (Calendar.MONTH) != CALENDAR.getActualMinimum (Calendar.MONTH)) {
            return (TimeUnit.MONTH);
        }
        // Reached only when the month, the day of month and every time field sit at their
        // minimums.
        return (TimeUnit.YEAR);


    }

    /**
     * Each helper resets the shared calendar itself, so the several calls made for WEEK and MONTH
     * don't depend on one another. For WEEK the earliest of next week, next month and next year
     * wins, so when a month starts mid-week its 1st comes back before the next week start.
     * WORK_DAY has no case and throws IllegalArgumentException.
     */
    public static long nextTop (long now, TimeUnit referent) {
        switch (referent) {


            case MILLISECOND: {
                return (nextMillisecond (now));
            }
            case SECOND: {
                return (nextSecond (now));
            }
            case MINUTE: {
                return (nextMinute (now));
            }
            case HOUR: {
                return (nextHour (now));
            }
            case DAY: {
                return (nextDay (now));
            }
            case WEEK: {
                return (Math.min (Math.min (nextWeek (now), nextMonth (now)), nextYear (now)));
            }
            case MONTH: {
                return (Math.min (nextMonth (now), nextYear (now)));
            }
            case YEAR: {
                return (nextYear (now));
            }
        }
        throw (new IllegalArgumentException ("invalid time unit:" + referent));
    }

    /**
     * Mirrors nextTop, taking the latest of the candidate starts instead of the earliest; WORK_DAY
     * likewise throws.
     */
    public static long previousTop (long now, TimeUnit referent) {
        switch (referent) {

            case MILLISECOND: {
                return (previousMillisecond (now));
            }
            case SECOND: {
                return (previousSecond (now));
            }
            case MINUTE: {
                return (previousMinute (now));
            }
            case HOUR: {
                return (previousHour (now));
            }
            case DAY: {
                return (previousDay (now));
            }
            case WEEK: {
                return (Math.max (Math.max (previousWeek (now), previousMonth (now)), previousYear (now)));
            }
            case MONTH: {
                return (Math.max (previousMonth (now), previousYear (now)));
            }
            case YEAR: {
                return (previousYear (now));
            }
        }
        throw (new IllegalArgumentException ("invalid time unit:" + referent));
    }

    /**
     * For WEEK the latest of week, month and year start is kept: if a month begins on a Wednesday,
     * any instant from that Wednesday to the end of its week maps to the 1st rather than to a week
     * start in the prior month.
     */
    public static long currentTop (long now, TimeUnit referent) {
        switch (referent) {


            case MILLISECOND: {
                return (currentMillisecond (now));
            }
            case SECOND: {
                return (currentSecond (now));
            }
            case MINUTE: {
                return (currentMinute (now));
            }
            case HOUR: {
                return (currentHour (now));
            }
            case DAY: {
                return (currentDay (now));
            }
            case WEEK: {
                return (Math.max (Math.max (currentWeek (now), currentMonth (now)), currentYear (now)));
            }
            case MONTH: {
                return (Math.max (currentMonth (now), currentYear (now)));
            }
            case YEAR: {
                return (currentYear (now));
            }
        }
        throw (new IllegalArgumentException ("invalid time unit:" + referent));
    }

    public static long currentMillisecond (long now) {
        return (now);
    }

    /**
     * Each currentX method sets every field smaller than X to its minimum (0, or 1 for day of
     * month and day of year), so 14:37:52.250 becomes 14:37:52.000 here, 14:37:00.000 in
     * currentMinute and 14:00:00.000 in currentHour.
     */
    public static synchronized long currentSecond (long now) {
        CALENDAR.setTimeInMillis (now);
        CALENDAR.set (Calendar.MILLISECOND, CALENDAR.getMinimum (Calendar.MILLISECOND));
        return (CALENDAR.getTimeInMillis ());
    }

    public static synchronized long currentMinute (long now) {
        CALENDAR.setTimeInMillis (now);
        CALENDAR.set (Calendar.MILLISECOND, CALENDAR.getMinimum (Calendar.MILLISECOND));
        CALENDAR.set (Calendar.SECOND, CALENDAR.getMinimum (Calendar.SECOND));
        return (CALENDAR.getTimeInMillis ());
    }


    public static synchronized long currentHour (long now) {
        CALENDAR.setTimeInMillis (now);
        CALENDAR.set (Calendar.MILLISECOND, CALENDAR.getMinimum (Calendar.MILLISECOND));
        CALENDAR.set (Calendar.SECOND, CALENDAR.getMinimum (Calendar.SECOND));
        CALENDAR.set (Calendar.MINUTE, CALENDAR.getMinimum (Calendar.MINUTE));
        return (CALENDAR.getTimeInMillis ());
    }

    /**
     * Gives midnight in the calendar's default time zone rather than rounding down by DAY.ms().
     */
    public static synchronized long currentDay (long now) {
        CALENDAR.setTimeInMillis (now);
        CALENDAR.set (Calendar.MILLISECOND, CALENDAR.getMinimum (Calendar.MILLISECOND));
        CALENDAR.set (Calendar.SECOND, CALENDAR.getMinimum (Calendar.SECOND));
        CALENDAR.set (Calendar.MINUTE, CALENDAR.getMinimum (Calendar.MINUTE));
        CALENDAR.set (Calendar.HOUR_OF_DAY, CALENDAR.getMinimum (Calendar.HOUR_OF_DAY));
        return (CALENDAR.getTimeInMillis ());
    }

    /**
     * Which weekday starts the week comes from the calendar's default locale.
     */
    public static synchronized long currentWeek (long now) {
        CALENDAR.setTimeInMillis (now);
        CALENDAR.set (Calendar.MILLISECOND, CALENDAR.getMinimum (Calendar.MILLISECOND));
        CALENDAR.set (Calendar.SECOND, CALENDAR.getMinimum (Calendar.SECOND));
        CALENDAR.set (Calendar.MINUTE, CALENDAR.getMinimum (Calendar.MINUTE));
        CALENDAR.set (Calendar.HOUR_OF_DAY, CALENDAR.getMinimum (Calendar.HOUR_OF_DAY));
        // The calendar's first day of week marks the start of the current week.
        CALENDAR.set (Calendar.DAY_OF_WEEK, CALENDAR.getFirstDayOfWeek ());
        return (CALENDAR.getTimeInMillis ());
    }

    public static synchronized long currentMonth (long now) {
        CALENDAR.setTimeInMillis (now);
        CALENDAR.set (Calendar.MILLISECOND, CALENDAR.getMinimum (Calendar.MILLISECOND));
        CALENDAR.set (Calendar.SECOND, CALENDAR.getMinimum (Calendar.SECOND));
        CALENDAR.set (Calendar.MINUTE, CALENDAR.getMinimum (Calendar.MINUTE));
        CALENDAR.set (Calendar.HOUR_OF_DAY, CALENDAR.getMinimum (Calendar.HOUR_OF_DAY));
        CALENDAR.set (Calendar.DAY_OF_MONTH, CALENDAR.getMinimum (Calendar.DAY_OF_MONTH));
        return (CALENDAR.getTimeInMillis ());
    }

    public static synchronized long currentYear (long now) {
        CALENDAR.setTimeInMillis (now);
        CALENDAR.set (Calendar.MILLISECOND, CALENDAR.getMinimum (Calendar.MILLISECOND));
        CALENDAR.set (Calendar.SECOND, CALENDAR.getMinimum (Calendar.SECOND));
        CALENDAR.set (Calendar.MINUTE, CALENDAR.getMinimum (Calendar.MINUTE));
        CALENDAR.set (Calendar.HOUR_OF_DAY, CALENDAR.getMinimum (Calendar.HOUR_OF_DAY));
        CALENDAR.set (Calendar.DAY_OF_YEAR, CALENDAR.getMinimum (Calendar.DAY_OF_YEAR));
        return (CALENDAR.getTimeInMillis ());
    }

    /**
     * No calendar is used, so no lock is needed.
     */
    public static long nextMillisecond (long now) {
        now++;
        return (now);
    }


    /**
     * Truncates before stepping, so the result is always after now: 12:00:05.400 and 12:00:05.000
     * both give 12:00:06.000. The class lock is reentrant, so calling currentSecond while holding
     * it does not block and the truncation and add run under one lock.
     */
    public static synchronized long nextSecond (long now) {
        now = currentSecond (now);
        CALENDAR.setTimeInMillis (now);
        // add carries into larger fields, so second 59 moves to second 0 of the next minute.
        TimeScanner.CALENDAR.add (Calendar.SECOND, 1);
        return (CALENDAR.getTimeInMillis ());
    }

    public static synchronized long nextMinute (long now) {
        now = currentMinute (now);
        CALENDAR.setTimeInMillis (now);
        TimeScanner.CALENDAR.add (Calendar.MINUTE, 1);
        return (CALENDAR.getTimeInMillis ());
    }

    public static synchronized long nextHour (long now) {
        now = currentHour (now);
        CALENDAR.setTimeInMillis (now);
        TimeScanner.CALENDAR.add (Calendar.HOUR_OF_DAY, 1);
        return (CALENDAR.getTimeInMillis ());
    }

    public static synchronized long nextDay (long now) {
        now = currentDay (now);
        CALENDAR.setTimeInMillis (now);
        // Adding to DAY_OF_WEEK moves one whole day, crossing into the next week when needed.
        TimeScanner.CALENDAR.add (Calendar.DAY_OF_WEEK, 1);
        return (CALENDAR.getTimeInMillis ());
    }

    public static synchronized long nextWeek (long now) {
        now = currentWeek (now);
        CALENDAR.setTimeInMillis (now);
        TimeScanner.CALENDAR.add (Calendar.WEEK_OF_MONTH, 1);
        return (CALENDAR.getTimeInMillis ());
    }

    /**
     * Starting from the 1st, adding one month always lands on the next 1st whatever the month
     * length, such as January 1 to February 1.
     */
    public static synchronized long nextMonth (long now) {
        now = currentMonth (now);
        CALENDAR.setTimeInMillis (now);
        TimeScanner.CALENDAR.add (Calendar.MONTH, 1);
        return (CALENDAR.getTimeInMillis ());
    }

    /**
     * roll moves only the year field; the smaller fields already sit at January 1 midnight, so the
     * result is the start of the next year.
     */
    public static synchronized long nextYear (long now) {
        now = currentYear (now);
        CALENDAR.setTimeInMillis (now);
        TimeScanner.CALENDAR.roll (Calendar.YEAR, true);
        return (CALENDAR.getTimeInMillis ());
    }

    public static long previousMillisecond (long now) {
        now--;
        return (now);
    }


    /**
     * Steps back from the start of the current second, so 12:00:05.400 gives 12:00:04.000, not
     * 12:00:05.000; the other previous helpers keep the same rule for their unit.
     */
    public static synchronized long previousSecond (long now) {
        now = currentSecond (now);
        CALENDAR.setTimeInMillis (now);
        TimeScanner.CALENDAR.add (Calendar.SECOND, -1);
        return (CALENDAR.getTimeInMillis ());
    }

    public static synchronized long previousMinute (long now) {
        now = currentMinute (now);
        CALENDAR.setTimeInMillis (now);
        TimeScanner.CALENDAR.add (Calendar.MINUTE, -1);
        return (CALENDAR.getTimeInMillis ());
    }

    public static synchronized long previousHour (long now) {
        now = currentHour (now);
        CALENDAR.setTimeInMillis (now);
        TimeScanner.CALENDAR.add (Calendar.HOUR_OF_DAY, -1);
        return (CALENDAR.getTimeInMillis ());
    }

    public static synchronized long previousDay (long now) {
        now = currentDay (now);
        CALENDAR.setTimeInMillis (now);
        // Like nextDay, this moves one whole day, crossing into the previous week when needed.
        TimeScanner.CALENDAR.add (Calendar.DAY_OF_WEEK, -1);
        return (CALENDAR.getTimeInMillis ());
    }

    /**
     * add on WEEK_OF_MONTH moves a full seven days, so the result is the start of the previous
     * week even when that lies in the prior month.
     */
    public static synchronized long previousWeek (long now) {
        now = currentWeek (now);
        CALENDAR.setTimeInMillis (now);
        TimeScanner.CALENDAR.add (Calendar.WEEK_OF_MONTH, -1);
        return (CALENDAR.getTimeInMillis ());
    }

    public static synchronized long previousMonth (long now) {
        now = currentMonth (now);
        CALENDAR.setTimeInMillis (now);
        TimeScanner.CALENDAR.add (Calendar.MONTH, -1);
        return (CALENDAR.getTimeInMillis ());
    }

    public static synchronized long previousYear (long now) {
        now = currentYear (now);
        CALENDAR.setTimeInMillis (now);
        TimeScanner.CALENDAR.roll (Calendar.YEAR, false);
        return (CALENDAR.getTimeInMillis ());
    }
}
