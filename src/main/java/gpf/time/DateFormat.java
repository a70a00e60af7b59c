package gpf.time;

import gpf.util.Format2;

import java.util.Calendar;

/**
 * Formats an instant (not a duration, unlike TimeFormat) as the time of day or as the date.
 */
public enum DateFormat {

    /**
     * Time of day, two digits each: 09:05:00.
     */
    HMS {
        public String format (long instant) {
            Calendar c = Calendar.getInstance ();
            c.setTimeInMillis (instant);
            String sep = Character.toString (TimeFormat.getTimeSeparator ());
            return (Format2.formatNumber (c.get (Calendar.HOUR_OF_DAY), 2) + sep
                    + Format2.formatNumber (c.get (Calendar.MINUTE), 2) + sep
                    + Format2.formatNumber (c.get (Calendar.SECOND), 2));
        }
    },
    /**
     * Day, month and two-digit year, as TimeFormat.DMY writes them: 17.12.26.
     */
    DMY {
        public String format (long instant) {
            return (TimeFormat.DMY.format (instant));
        }
    };

    public abstract String format (long instant);
}
