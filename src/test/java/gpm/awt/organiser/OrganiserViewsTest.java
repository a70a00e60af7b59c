package gpm.awt.organiser;

import static org.junit.Assert.assertEquals;

import gpf.time.Time;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * The views stepped as Organiser.next and previous step them.
 */
public class OrganiserViewsTest {

    private static long date(int year, int month, int day, int hour) {
        return new GregorianCalendar(year, month, day, hour, 0).getTimeInMillis();
    }

    @Test
    public void viewsMoveToTheNextAndPreviousPeriod() {
        long d = date(2026, Calendar.DECEMBER, 31, 10);

        DayView day = new DayView(DayView.DOW_DOM);
        day.setDate(Time.nextDay(d));
        assertEquals("friday 1", day.title.getText());
        day.setDate(Time.previousDay(Time.nextDay(d)));
        assertEquals("thursday 31", day.title.getText());

        WeekView week = new WeekView();
        week.setDate(Time.nextWeek(d));
        assertEquals(date(2027, Calendar.JANUARY, 4, 0), week.days[0].date);
        assertEquals(date(2027, Calendar.JANUARY, 10, 0), week.days[6].date);
        assertEquals("january 2027", week.title.getText());
        week.setDate(Time.previousWeek(Time.nextWeek(d)));
        assertEquals(date(2026, Calendar.DECEMBER, 28, 0), week.days[0].date);

        MonthView month = new MonthView();
        month.setDate(Time.nextMonth(d));
        assertEquals("january 2027", month.title.getText());
        assertEquals(5, month.weekCount);
        month.setDate(Time.previousMonth(Time.nextMonth(d)));
        assertEquals("december 2026", month.title.getText());
        assertEquals(5, month.weekCount);
    }
}
