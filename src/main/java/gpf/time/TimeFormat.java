/*
 * Converts between millisecond values and short text forms, with one enum constant per form, each
 * supplying its own parse and format. DMY reads and writes calendar dates, and the others treat
 * the value as a duration split into work days, hours, minutes or seconds. All constants share one
 * static calendar, one three-slot buffer for date parts and two settable separator characters, so
 * changing a separator changes parsing and formatting for every constant.
 */
package gpf.time;

import gpf.util.Format2;
import gpf.util.Parser;

import java.util.Calendar;

 public enum TimeFormat {

    DMY {
        // Parts come from splitting on the date separator, day first; a missing year or month
        // keeps the current one, and the time of day stays at the current clock time, so "5.3"
        // gives March 5 of this year at the present hour. A non-numeric part throws
        // NumberFormatException.
        public long parse (String s) {
            String[] itemsS;
            itemsS = Parser.split (s, dateSeparator);
            int[] items;
            items = new int[itemsS.length];
            for (int i = 0; i < items.length; i++) {
                items[i] = Integer.valueOf (itemsS[i]);
            }
            CALENDAR.setTimeInMillis (System.currentTimeMillis ());
            if (items.length > 2) {
                int thisYear = CALENDAR.get (Calendar.YEAR);
                // A year under 100 gets the current century: with a current year of 2031, "20"
                // plus "00" gives 2000, so 7 becomes 2007.
                if (thisYear > 99) {
                    if (items[2] < 100) {
                        String thisCentary = Integer.toString (thisYear);
                        thisCentary = thisCentary.substring (0, thisCentary.length () - 2);
                        int centenary = Integer.valueOf (thisCentary + "00");
                        items[2] += centenary;
                    }
                }
            }
            if (items.length > 2) {
                CALENDAR.set (Calendar.YEAR, items[2]);
            }
            if (items.length > 1) {
                CALENDAR.set (Calendar.MONTH, items[1] - 1);
            }
            if (items.length > 0) {
                CALENDAR.set (Calendar.DAY_OF_MONTH, items[0]);
                return (CALENDAR.getTimeInMillis ());
            }
            return (0);
        }

        public String format (long l) {
            CALENDAR.setTimeInMillis (l);
            _date[0] = Format2.formatNumber (CALENDAR.get (Calendar.DAY_OF_MONTH), 2);
            // Calendar.MONTH counts from 0, so 1 is added; the year keeps only the characters
            // after its first two, so 2031 prints as 31.
            _date[1] = Format2.formatNumber (CALENDAR.get (Calendar.MONTH) + 1, 2);
            _date[2] = Integer.toString (CALENDAR.get (Calendar.YEAR)).substring (2);

            return (Format2.formatArray (_date, Character.toString (dateSeparator)));
        }

    },
    WDHM {
        public long parse (String s) {
            throw (new UnsupportedOperationException ());
        }

        public String format (long l) {
            String sWD;
            // Whole work days come first, using the settable WORK_DAY length rather than 24 hours,
            // then hours and minutes; seconds are dropped. With the default six-hour work day,
            // 27,000,000 ms (7.5 h) gives 1 work day, 1 hour and 30 minutes.
            long wd = l / TimeUnit.WORK_DAY.ms ();
            l -= wd * TimeUnit.WORK_DAY.ms ();
            long h = l / TimeUnit.HOUR.ms ();
            l -= h * TimeUnit.HOUR.ms ();
            long m = l / TimeUnit.MINUTE.ms ();
            sWD = Long.toString (wd);
            if (sWD.equals ("0")) {
                sWD = null;
            }
            // Zero work days are passed on as null rather than "0"; when hours and minutes are
            // both zero the result is empty or just the work days with the "d." suffix.
            if ((h != 0) || (m != 0)) {
                return (Format2.and (sWD, "d. ") + Long.toString (h) + timeSeparator + Long.toString (m));
            }
            if (sWD == null) {
                return ("");
            }
            return (sWD + "d.");
        }
    },
    HM {
        public long parse (String s) {
            if (s == null) {
                return (0);
            }
            s = s.trim ();
            if (s.length () == 0) {
                return (0);
            }
            long result = 0;
            // Only the first separator splits hours from minutes, and with none the whole string
            // is read as minutes. "1:30" gives 3,600,000 + 1,800,000 = 5,400,000 ms, and either
            // side may be empty, so ":45" is 45 minutes. The int times the long from ms() is a
            // long product.
            int i = s.indexOf (timeSeparator);
            if (i == -1) {
                int mn = Integer.parseInt (s);
                result = mn * TimeUnit.MINUTE.ms ();
                return (result);
            }
            String sH = s.substring (0, i);
            String sM = s.substring (i + 1, s.length ());
            if (sH.length () > 0) {
                int hours = Integer.parseInt (sH);
                result += hours * TimeUnit.HOUR.ms ();
            }
            if (sM.length () > 0) {
                int min = Integer.parseInt (sM);
                result += min * TimeUnit.MINUTE.ms ();
            }
            return (result);
        }

        public String format (long l) {
            // Numbers are not zero-padded and hours are not capped at 24, so 25 h 5 min prints as
            // "25:5".
            long h = l / TimeUnit.HOUR.ms ();
            l -= h * TimeUnit.HOUR.ms ();
            long m = l / TimeUnit.MINUTE.ms ();
            return (Long.toString (h) + timeSeparator + Long.toString (m));
        }
    },
    HMS {
        public long parse (String s) {
            throw (new UnsupportedOperationException ());
        }

        public String format (long l) {
            long h = l / TimeUnit.HOUR.ms ();
            l -= h * TimeUnit.HOUR.ms ();
            long m = l / TimeUnit.MINUTE.ms ();
            l -= m * TimeUnit.MINUTE.ms ();
            long s = l / TimeUnit.SECOND.ms ();
            return (Long.toString (h) + timeSeparator + Long.toString (m) + timeSeparator + Long.toString (s));
        }
    },
    MS {
        public long parse (String s) {
            if (s == null) {
                return (0);
            }
            s = s.trim ();
            if (s.length () == 0) {
                return (0);
            }
            long result = 0;
            // Same rules as HM one unit down: "2:15" is 120,000 + 15,000 = 135,000 ms, while a
            // bare "2" still means two minutes, not seconds.
            int i = s.indexOf (timeSeparator);
            if (i == -1) {
                int mn = Integer.parseInt (s);
                result = mn * TimeUnit.MINUTE.ms ();
                return (result);
            }
            String sM = s.substring (0, i);
            String sS = s.substring (i + 1, s.length ());
            if (sM.length () > 0) {
                int mn = Integer.parseInt (sM);
                result += mn * TimeUnit.MINUTE.ms ();
            }
            if (sS.length () > 0) {
                int se = Integer.parseInt (sS);
                result += se * TimeUnit.SECOND.ms ();
            }
            return (result);
        }

        public String format (long l) {
            // Minutes are not capped at 60, so 90 minutes prints as "90:0".
            long m = l / TimeUnit.MINUTE.ms ();
            l -= m * TimeUnit.MINUTE.ms ();
            long s = l / TimeUnit.SECOND.ms ();
            return (Long.toString (m) + timeSeparator + Long.toString (s));
        }
    },
    M {
        // Parses exactly as MS does, so seconds after the separator are counted even though format
        // drops them.
        public long parse (String s) {
            if (s == null) {
                return (0);
            }
            s = s.trim ();
            if (s.length () == 0) {
                return (0);
            }
            long result = 0;
            int i = s.indexOf (timeSeparator);
            if (i == -1) {
                int mn = Integer.parseInt (s);
                result = mn * TimeUnit.MINUTE.ms ();
                return (result);
            }
            String sM = s.substring (0, i);
            String sS = s.substring (i + 1, s.length ());
            if (sM.length () > 0) {
                int mn = Integer.parseInt (sM);
                result += mn * TimeUnit.MINUTE.ms ();
            }
            if (sS.length () > 0) {
                int se = Integer.parseInt (sS);
                result += se * TimeUnit.SECOND.ms ();
            }
            return (result);
        }

        public String format (long l) {
            // Truncates to whole minutes: 90,500 ms gives "1mn".
            long m = l / TimeUnit.MINUTE.ms ();
            return (Long.toString (m) + "mn");
        }
    };

    private static final Calendar CALENDAR = Calendar.getInstance ();

    public abstract long parse (String t);

    public abstract String format (long l);

    /**
     * Reused by every DMY.format call, so its contents are overwritten each time.
     */
    protected static final String[] _date = new String[3];

    protected static char timeSeparator = ':';

    protected static char dateSeparator = '.';

    public static char getTimeSeparator () {
        return (timeSeparator);
    }

    public static void setTimeSeparator (char timeSeparator) {
        TimeFormat.timeSeparator = timeSeparator;
    }

    public static char getDateSeparator () {
        return (dateSeparator);
    }

    public static void setDateSeparator (char dateSeparator) {
        TimeFormat.dateSeparator = dateSeparator;
    }
}
