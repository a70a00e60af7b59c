/*
 * Maps time units onto one another and onto java.util.Calendar fields; TimeFieldFormat uses the
 * field mapping to read a unit's value from an instant.
 */
package gpf.time;

import java.util.Calendar;

public class Utilities {


    /**
     * Returns the next larger unit that a theme is counted within, passing over WORK_DAY: DAY is
     * counted within WEEK and WEEK within MONTH. YEAR has none and gives null, and WORK_DAY
     * reaches the default and throws IllegalArgumentException.
     */
    public static TimeUnit getNaturalReferent (TimeUnit theme) {
        switch (theme) {

            case MILLISECOND: {
                return (TimeUnit.SECOND);
            }
            case SECOND: {
                return (TimeUnit.MINUTE);
            }
            case MINUTE: {
                return (TimeUnit.HOUR);
            }
            case HOUR: {
                return (TimeUnit.DAY);
            }
            case DAY: {
                return (TimeUnit.WEEK);
            }

            case WEEK: {
                return (TimeUnit.MONTH);
            }
            case MONTH: {
                return (TimeUnit.YEAR);
            }
            case YEAR: {
                return (null);
            }
            default: {
                throw (new IllegalArgumentException ("unsupported time unit:" + theme));
            }
        }
    }


    /**
     * YEAR and MONTH map to the plain Calendar fields and WEEK to WEEK_OF_MONTH; WORK_DAY has no
     * case and throws IllegalArgumentException.
     */
    public static int timeUnitToJFCCalendarFieldID (TimeUnit timeUnit) {
        switch (timeUnit) {

            case YEAR: {
                return (Calendar.YEAR);
            }
            case MONTH: {
                return (Calendar.MONTH);
            }
            case WEEK: {
                return (Calendar.WEEK_OF_MONTH);
            }
            case DAY: {
                return (Calendar.DAY_OF_WEEK);
            }
            case HOUR: {
                // The 24-hour field (0–23), the same HOUR_OF_DAY that TimeScanner uses.
                return (Calendar.HOUR_OF_DAY);
            }
            case MINUTE: {
                return (Calendar.MINUTE);
            }
            case SECOND: {
                return (Calendar.SECOND);
            }
            case MILLISECOND: {
                return (Calendar.MILLISECOND);
            }
        }
        throw (new IllegalArgumentException ("invalid time unit:" + timeUnit));
    }

}
