/*
 * Gives each time unit a fixed length in milliseconds, built up from smaller units; MONTH and YEAR
 * are fixed at 30 and 365 days, so they don't match calendar months or leap years.
 */
package gpf.time;

 /**
 Elementary time units.
 */
public enum TimeUnit {


    MILLISECOND {
        public long ms () {
            return (1);
        }
    },
    SECOND {
        public long ms () {
            return (1000);
        }
    },
    MINUTE {
        public long ms () {
            return (60 * SECOND.ms ());
        }
    },
    HOUR {
        public long ms () {
            return (60 * MINUTE.ms ());
        }
    },
    DAY {
        public long ms () {
            return (24 * HOUR.ms ());
        }
    },
    WORK_DAY {
        public long ms () {
            return (workDay);
        }
    },
    WEEK {
        public long ms () {
            return (7 * DAY.ms ());
        }
    },
    MONTH {
        public long ms () {
            return (30 * DAY.ms ());
        }
    },
    YEAR {
        public long ms () {
            return (365 * DAY.ms ());
        }
    };

    public abstract long ms ();

    /**
     * Defaults to six hours, 21,600,000 ms; setWorkDay changes WORK_DAY.ms() for all callers,
     * TimeFormat.WDHM among them.
     */
    protected static long workDay = (6 * 3600) * 1000;


    public static long getWorkDay () {
        return (workDay);
    }


    public static void setWorkDay (long workDay) {
        TimeUnit.workDay = workDay;
    }

}
