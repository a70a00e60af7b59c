/*
 * Tests that DefaultClockInModel adds the time between user activity, here synthetic mouse clicks,
 * to day and week totals kept in a Preferences node. Each test starts with that node removed and
 * the size of Mouse.mouseListeners recorded. Afterwards it drops the listeners added since then
 * and removes the node again, so totals and clicks don't carry over between tests. clockIn()
 * builds a model with a nominal period of zero and counts its change notifications in changes.
 */
package gpf.time.clock_in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gpf.awt.Mouse;

import java.awt.event.MouseEvent;
import java.util.prefs.Preferences;

import javax.swing.JPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DefaultClockInModelTest {

    /**
     * Serves only as the source component for the synthetic clicks and is never shown.
     */
    private final JPanel desk = new JPanel();
    /**
     * Counts change notifications from every model built by clockIn() in the current test.
     */
    private int changes;
    /**
     * Size of the global listener list before the test, used afterwards to drop the listeners the
     * test's models added.
     */
    private int mouseListeners;

    private Preferences node() {
        // The same node the model reads and writes when given this class, so tests can seed or
        // clear its totals directly.
        return Preferences.userNodeForPackage(getClass()).node(DefaultClockInModel.WORKTIME_MODEL_BS_KEY);
    }

    @Before
    public void freshCounters() throws Exception {
        // Clears totals left by earlier runs, so every test starts from zero.
        node().removeNode();
        mouseListeners = Mouse.mouseListeners.size();
    }

    @After
    public void dropModels() throws Exception {
        // the models of a test stay registered with the mouse; keep them from counting later clicks
        while (Mouse.mouseListeners.size() > mouseListeners)
            Mouse.mouseListeners.remove(Mouse.mouseListeners.size() - 1);
        // Models built during the test also stored their totals, so the node is removed again.
        node().removeNode();
    }

    private void click() {
        // A single MOUSE_CLICKED at (1, 1), dispatched directly on the calling thread rather than
        // queued.
        desk.dispatchEvent(new MouseEvent(desk, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false));
    }

    private DefaultClockInModel clockIn() {
        DefaultClockInModel model = new DefaultClockInModel(getClass());
        model.setNominalPeriod(0);
        model.addChangeListener(e -> changes++);
        return model;
    }

    @Test
    public void clockingInThenOutAddsTheElapsedTimeAndKeepsIt() throws Exception {
        // start is taken before the model exists, so the time since start bounds the added time
        // from above.
        long start = System.currentTimeMillis();
        DefaultClockInModel model = clockIn();
        Thread.sleep(100);
        click();
        long elapsed = System.currentTimeMillis() - start;

        long day = model.getCurrentDayValue();
        // The added time is at least the 100 ms slept and at most the whole span since start.
        assertTrue("added " + day + " of " + elapsed, day >= 100 && day <= elapsed);
        // This is the only activity of the week, so the week total equals the day total.
        assertEquals(day, model.getCurrentWeekValue());
        assertEquals(1, changes);
        // a later start on the same day goes on from the kept total
        assertEquals(day, new DefaultClockInModel(getClass()).getCurrentDayValue());
    }

    @Test
    public void aPauseLongerThanTheMaximumLagIsNotCounted() throws Exception {
        DefaultClockInModel model = clockIn();
        // The 120 ms gap before the next click exceeds the 50 ms lag, so it adds nothing and no
        // change is fired.
        model.setMaxLagTime(50);
        Thread.sleep(120);
        click();
        assertEquals(0, model.getCurrentDayValue());
        assertEquals(0, changes);

        // the next event measures from the end of the pause, not across it
        Thread.sleep(20);
        click();
        long day = model.getCurrentDayValue();
        // The 20 ms gap falls within the lag and is counted; a total above 50 ms would mean part
        // of the long pause had been counted too.
        assertTrue("added " + day, day >= 20 && day <= 50);
        assertEquals(1, changes);
    }

    @Test
    public void activityUnderTheNominalPeriodStaysBuffered() throws Exception {
        DefaultClockInModel model = clockIn();
        // The 30 ms of activity stays below the 60 s nominal period, so nothing reaches the total
        // and no listener is told.
        model.setNominalPeriod(60000);
        Thread.sleep(30);
        click();
        assertEquals(0, model.getCurrentDayValue());
        assertEquals(0, changes);
    }

    @Test
    public void aStartOnTheSameWeekdayAWeekLaterStartsNewTotals() throws Exception {
        // The last use falls exactly seven days back: the same weekday as today but an earlier
        // week, so the stored 5000 and 9000 must both be dropped.
        node().putLong(DefaultClockInModel.LAST_USE_DATE_BS_KEY, System.currentTimeMillis() - 7 * 24 * 3600000L);
        node().putLong(DefaultClockInModel.CURRENT_DAY_VALUE_BS_KEY, 5000);
        node().putLong(DefaultClockInModel.CURRENT_WEEK_VALUE_BS_KEY, 9000);
        DefaultClockInModel model = clockIn();
        assertEquals(0, model.getCurrentDayValue());
        assertEquals(0, model.getCurrentWeekValue());
    }
}
