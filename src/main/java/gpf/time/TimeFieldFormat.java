/*
 * Turns an instant into the name of one of its calendar fields, using naming rules chosen by
 * locale. A table from locale to semantics starts with the English names set up by the constructor
 * and grows through putSemantics. getApplicableSemantics picks the set locale, then the default
 * locale, then English, and getTs keeps that choice after its first call. getFieldLabel reads the
 * field value from a shared calendar and passes it to those semantics to be named.
 */
package gpf.time;

import gpf.text.Concision;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

 public class TimeFieldFormat {

    /**
     * Shared by every instance and built for the default time zone, so labels follow local
     * wall-clock time.
     */
    private static final Calendar CALENDAR = Calendar.getInstance ();

    protected Map <Locale, TimeSemantics> semantics;
    protected Locale locale;
    protected Locale defaultLocale;

    public Locale getDefaultLocale () {
        return (defaultLocale);
    }

    public void setDefaultLocale (Locale defaultLocale) {
        this.defaultLocale = defaultLocale;
    }

    public Locale getLocale () {
        return locale;
    }

    public void setLocale (Locale locale) {
        this.locale = locale;
    }

    protected TimeSemantics ts;

    /**
     * The choice is made once: after the first call, setLocale, setDefaultLocale and putSemantics
     * no longer change what getTs returns.
     */
    public TimeSemantics getTs () {
        if (ts == null) {
            ts = getApplicableSemantics ();
        }
        return (ts);
    }


    public TimeFieldFormat () {
        Locale enLocale = new Locale ("en");
        String[] enWeek = {
                "monday",
                "tuesday",
                "wednesday",
                "thursday",
                "friday",
                "saturday",
                "sunday"
        };
        String enMonths[] = {
                "january",
                "february",
                "march",
                "april",
                "may",
                "june",
                "july",
                "august",
                "september",
                "october",
                "november",
                "december"
        };
        GregorianTimeSemantics enTs = new GregorianTimeSemantics (enWeek, enMonths, enLocale);
        putSemantics (enLocale, enTs);
    }

    /**
     * A locale counts only if semantics are registered for it; a null or unregistered locale falls
     * through to the next choice, and null comes back when neither qualifies.
     */
    public Locale getApplicableLocale () {

        if (locale != null) {
            if (semantics.containsKey (locale)) {
                return (locale);
            }
        }
        if (defaultLocale != null) {
            if (semantics.containsKey (defaultLocale)) {
                return (defaultLocale);
            }
        }
        return (null);
    }

    public TimeSemantics getApplicableSemantics () {
        Locale applicableLocale = getApplicableLocale ();
        // With no applicable locale, use the English names registered by the constructor, since
        // Hashtable rejects a null key with NullPointerException.
        if (applicableLocale == null) {
            applicableLocale = new Locale ("en");
        }
        return (semantics.get (applicableLocale));


    }

    public String[] getRepresentativeSet (TimeUnit theme, TimeUnit referent, Concision concision) {
        return (getTs ().getRepresentativeSet (theme, referent, concision));
    }

    /**
     * For MONTH the value is zero-based, as Calendar.MONTH is, and a WORK_DAY theme throws
     * IllegalArgumentException because it maps to no calendar field.
     */
    public String getFieldLabel (long instant, TimeUnit theme, TimeUnit referent, Concision concision) {

        CALENDAR.setTimeInMillis (instant);
        // DAY maps to DAY_OF_WEEK and HOUR to HOUR_OF_DAY, so the value is a position inside
        // the larger unit.
        int JFCCalendarFieldID = Utilities.timeUnitToJFCCalendarFieldID (theme);
        int value = CALENDAR.get (JFCCalendarFieldID);
        return (getTs ().getName (value, theme, referent, concision));
    }

    public void putSemantics (Locale locale, TimeSemantics ts) {
        if (semantics == null) {
            semantics = new Hashtable<> ();
        }
        semantics.put (locale, ts);
    }
}
