/*
 * Tests the Organiser window's navigation and note keeping. next() and previous() move the open
 * date by the period of the selected tab (a day on tab 0, a week on tab 1, a month on tab 2) and
 * refresh the selection text and view titles. The second test checks that a note typed for a day
 * survives moving away and back, is written into organiser.xml under the configured user home by
 * exit(), and is read back by a new Organiser. Both tests set Utilities.iconFactory to give null
 * for every name, so buttons are built without icons.
 */
package gpm.awt.organiser;

import static org.junit.Assert.assertEquals;

import gpf.adk.prefs.ApplicationData;
import gpf.awt.Utilities;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class OrganiserTest {

    private static long date(int year, int month, int day, int hour) {
        // month is a zero-based Calendar constant, and minutes are zero.
        return new GregorianCalendar(year, month, day, hour, 0).getTimeInMillis();
    }

    @Test
    public void nextAndPreviousMoveTheOpenViewByItsPeriod() {
        // blank buttons: the icons of the vendor's resource folder are not needed here
        Utilities.iconFactory = name -> null;
        Organiser organiser = new Organiser();
        long d = date(2026, Calendar.DECEMBER, 31, 10);
        organiser.setDate(d);

        organiser.next();
        // 31 December 2026 plus one day is 1 January 2027, shown as dd.MM.yy.
        assertEquals("01.01.27", organiser.selection.getText());
        // Only the first 19 characters are compared: weekday, month, day and time, without what
        // follows in the title.
        assertEquals("Fri Jan 01 10:00:00", organiser.day.title.getText().substring(0, 19));
        organiser.previous();
        // Stepping back restores the exact instant, hour included.
        assertEquals(d, organiser.date);

        organiser.tabs.setSelectedIndex(1);
        organiser.next();
        // 31 December 2026 is a Thursday in the week of Monday 28 December, so the next week runs
        // from Monday 4 to Sunday 10 January, each day at midnight.
        assertEquals(date(2027, Calendar.JANUARY, 4, 0), organiser.week.days[0].date);
        assertEquals(date(2027, Calendar.JANUARY, 10, 0), organiser.week.days[6].date);
        organiser.previous();
        assertEquals(date(2026, Calendar.DECEMBER, 28, 0), organiser.week.days[0].date);

        organiser.tabs.setSelectedIndex(2);
        organiser.next();
        assertEquals("january 2027", organiser.month.title.getText());
        // 31 December plus a month keeps day 31, since January has 31 days.
        assertEquals("31.01.27", organiser.selection.getText());
        organiser.previous();
        assertEquals("december 2026", organiser.month.title.getText());
        assertEquals(d, organiser.date);
    }

    @Test
    public void aNoteEditedThenLeftForTheNextDayIsSavedOnExit() throws Exception {
        Utilities.iconFactory = name -> null;
        File home = Files.createTempDirectory("organiser").toFile();
        Files.writeString(new File(home, "organiser.xml").toPath(),
                "<organiser><year v=\"26\"><month v=\"12\"><day v=\"31\">dentist</day></month></year></organiser>");
        ApplicationData data = new ApplicationData(null, null);
        // The data's user home is pointed at the temporary directory, so the organiser reads and
        // writes the file there.
        data.userHome = home;
        long d = date(2026, Calendar.DECEMBER, 31, 10);

        Organiser organiser = new Organiser();
        organiser.setDate(d);
        // Loaded after setDate, so the open day shows the note from the file.
        organiser.loadConfig(data);
        organiser.day.notes.setText("dentist at ten");
        organiser.next();
        // Moving away and back must keep the edited text rather than show the file's "dentist"
        // again.
        organiser.previous();
        assertEquals("dentist at ten", organiser.day.notes.getText());
        organiser.exit();

        // A fresh Organiser reads the file again, so the note must have reached disk through
        // exit().
        Organiser again = new Organiser();
        again.setDate(d);
        again.loadConfig(data);
        assertEquals("dentist at ten", again.day.notes.getText());
    }
}
