package gpf.time;

import gpf.text.Concision;

import java.util.Locale;

 /**
 Provides conventions for naming time membership in time units.
 */
public interface TimeSemantics {

    /**
     * Locale whose naming conventions this semantics supplies.
     */
    public Locale getLocale ();

    /**
     Returns from the naming conventions, the unit (e.g. day of week) which supervenes the considered ieme.
     @param ieme The specific ieme, concerned by the operation.
     */

    public String getName (int ieme, TimeUnit theme, TimeUnit referent, Concision concision);

    public String[] getRepresentativeSet (TimeUnit theme, TimeUnit referent, Concision concision);
}
