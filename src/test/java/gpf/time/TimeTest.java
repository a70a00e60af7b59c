/*
 * Tests calendar helpers in Time and TimeScanner against instants that date() builds in the
 * default time zone. The checks cover day and month steps, including clamping to the last day of a
 * shorter month, and the Monday-start weeks that cover a month. They also cover day-of-month
 * masks, DMY text formatting and parsing, and that TimeScanner.nextMonth gives steady results when
 * two threads call it at once.
 */
package gpf.time;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class TimeTest {

    private static long date(int year, int month, int day, int hour) {
        // month is a zero-based Calendar constant, and minutes, seconds and milliseconds are all
        // zero.
        return new GregorianCalendar(year, month, day, hour, 0).getTimeInMillis();
    }

    @Test
    public void aMonthStepKeepsTheDayOrTakesTheLastOfAShorterMonth() {
        // 31 January plus a month clamps to 28 February, since 2027 is not a leap year.
        assertEquals(date(2027, Calendar.FEBRUARY, 28, 9), Time.nextMonth(date(2027, Calendar.JANUARY, 31, 9)));
        assertEquals(date(2026, Calendar.DECEMBER, 15, 9), Time.previousMonth(date(2027, Calendar.JANUARY, 15, 9)));
        assertEquals(date(2027, Calendar.JANUARY, 1, 9), Time.nextDay(date(2026, Calendar.DECEMBER, 31, 9)));
    }

    @Test
    public void aMonthIsCoveredByFourToSixWeeksStartingOnMonday() {
        // February 2021 starts on a Monday and has 28 days
        assertEquals(4, Time.weeksOverlappingMonth(date(2021, Calendar.FEBRUARY, 10, 12)).length);
        // May 2021 starts on a Saturday and ends on a Monday
        long[] may = Time.weeksOverlappingMonth(date(2021, Calendar.MAY, 10, 12));
        // May 2021 runs from Saturday 1 to Monday 31, so its weeks start on Monday 26 April
        // through Monday 31 May: six in all.
        assertEquals(6, may.length);
        assertEquals(date(2021, Calendar.APRIL, 26, 0), may[0]);
        assertEquals(date(2021, Calendar.MAY, 31, 0), may[5]);
        // The mask of the first week against May is false for Monday 26 to Friday 30 April and
        // true for Saturday 1 and Sunday 2 May.
        assertArrayEquals(new boolean[] {false, false, false, false, false, true, true},
                Time.getMonthMask(Time.weekDays(may[0]), Calendar.MAY));
        assertEquals("sunday", Time.dayOfWeekToString(date(2021, Calendar.MAY, 2, 12)));
    }

    /** two threads scanning at once each get the month of their own instant */
    @Test
    public void scannersOnTwoThreadsKeepTheirOwnInstants() throws Exception {
        long[] instants = {date(2021, Calendar.MAY, 10, 12), date(2027, Calendar.JANUARY, 31, 9)};
        // The expected values are computed on this thread before any concurrent calls start.
        long[] expected = {TimeScanner.nextMonth(instants[0]), TimeScanner.nextMonth(instants[1])};
        int[] wrong = new int[2];
        Thread[] threads = new Thread[2];
        for (int t = 0; t < 2; t++) {
            int i = t;
            threads[t] = new Thread(() -> {
                for (int n = 0; n < 100000; n++) {
                    // Each thread counts mismatches in its own slot, because a failed assertion on
                    // another thread would not fail the test.
                    if (TimeScanner.nextMonth(instants[i]) != expected[i]) wrong[i]++;
                }
            });
            threads[t].start();
        }
        // join also makes each thread's writes to wrong visible here before they are compared.
        for (Thread thread : threads) thread.join();
        assertArrayEquals(new int[2], wrong);
    }

    @Test
    public void datesAreWrittenDayMonthYearAndBadTextGivesZero() {
        long d = date(2027, Calendar.JANUARY, 5, 9);
        // Day, month and year are each written as two digits, separated by dots.
        assertEquals("05.01.27", Time.formatDMYTime(d));
        // Single-digit parts are padded: "5.1.27" becomes "05.01.27".
        assertEquals("05.01.27", Time.correctDMYTime("5.1.27"));
        // Text that doesn't parse gives 0 rather than an exception.
        assertEquals(0, Time.parseDMYTime("5.x.27"));
        assertEquals("09:00:00", DateFormat.HMS.format(d));
    }
}
