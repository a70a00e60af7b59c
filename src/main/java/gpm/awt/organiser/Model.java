/*
 * Defines the contract for organiser storage: notes and a task summary keyed by a time stamp, plus
 * saving to a file. The constants name the organiser, year, month and day entries and their value
 * key.
 */
package gpm.awt.organiser;

import java.io.File;

public interface Model {
    
    /**
     * Organiser item constants
     */
    static final String 
        TYPE_ORGANISER  = "organiser",
        TYPE_YEAR       = "year"    ,
        TYPE_MONTH      = "month"   ,
        TYPE_DAY        = "day"     ,
        KEY_VALUE       = "v"        
            ;

	String getNote(long date);

    void save(File file);

    void setNote(long date, String note);
    
    String tasksToString(long date);

}
