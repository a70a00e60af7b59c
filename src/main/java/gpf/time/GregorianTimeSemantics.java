package gpf.time;

import gpf.text.Concision;

import java.util.Calendar;
import java.util.Locale;

/**
 * Names the days of the week and the months of the Gregorian calendar in one language. Iemes are
 * the values of the java.util.Calendar fields: DAY_OF_WEEK (SUNDAY is 1) and MONTH (JANUARY is
 * 0). Other units are named by their number.
 */
public class GregorianTimeSemantics implements TimeSemantics {

    protected String[] week;
    protected String[] months;
    protected Locale locale;

    /**
     * @param week the seven day names, starting on Monday
     * @param months the twelve month names, starting on January
     */
    public GregorianTimeSemantics (String[] week, String[] months, Locale locale) {
        this.week = week;
        this.months = months;
        this.locale = locale;
    }

    public Locale getLocale () {
        return (locale);
    }

    public String getName (int ieme, TimeUnit theme, TimeUnit referent, Concision concision) {
        switch (theme) {
            case DAY: {
                // Calendar counts from SUNDAY (1); the week list starts on Monday.
                return (shorten (week[(ieme - Calendar.MONDAY + 7) % 7], concision));
            }
            case MONTH: {
                return (shorten (months[ieme], concision));
            }
            default: {
                return (Integer.toString (ieme));
            }
        }
    }

    public String[] getRepresentativeSet (TimeUnit theme, TimeUnit referent, Concision concision) {
        String[] names;
        switch (theme) {
            case DAY: {
                names = week;
                break;
            }
            case MONTH: {
                names = months;
                break;
            }
            default: {
                throw (new IllegalArgumentException ("no names for time unit:" + theme));
            }
        }
        String[] result = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            result[i] = shorten (names[i], concision);
        }
        return (result);
    }

    /**
     * FULL keeps the name, SHORT keeps three letters and MINI the initial.
     */
    protected String shorten (String name, Concision concision) {
        switch (concision) {
            case SHORT: {
                return (name.substring (0, Math.min (3, name.length ())));
            }
            case MINI: {
                return (name.substring (0, Math.min (1, name.length ())));
            }
            default: {
                return (name);
            }
        }
    }
}
