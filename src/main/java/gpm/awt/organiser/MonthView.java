/*
 * Builds a month panel from up to six WeekView children, one for each week start that
 * Time.weeksOverlappingMonth returns. setDate clears and refills the grid each time, adding only
 * the weeks that month needs, and picks the grid shape from that count. saveData and loadTasks
 * reach only those active weeks, while setModel and setTextFont reach all six.
 */
package gpm.awt.organiser;

import gpf.awt.Fonts;
import gpf.time.Time;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class MonthView extends TimeView {
    protected GridLayout layout;

    protected JPanel panel;

    protected JLabel title;

    /**
     * Number of weeks in month displayed.
     */
    protected int weekCount;

    protected WeekView[] weeks;

    public MonthView() {
        super(new BorderLayout());
        initComponents();
        initActions();
        initLayout();
    }

    public void initActions() {
    }

    public void initLayout() {
        layout = new GridLayout(1, 1);
        panel.setLayout(layout);
        add(panel);
        add(title, BorderLayout.NORTH);
    }

    public void initComponents() {
        // Six is the most weeks kept, so weeksOverlappingMonth must return at most six starts or
        // setDate indexes past this array.
        weeks = new WeekView[6];

        for (int i = 0; i < weeks.length; i++) {
            weeks[i] = new WeekView(DayView.DOM, false);
        }

        panel = new JPanel();

        title = new JLabel("?");
        title.setFont(Fonts.smallDialog);
    }

    public void loadTasks() {
        // weekCount is zero until the first setDate, so before that this loop and the one in
        // saveData do nothing.
        for (int i = 0; i < weekCount; i++) {
            weeks[i].loadTasks();
        }
    }

    public void saveData() {
        for (int i = 0; i < weekCount; i++) {
            weeks[i].saveData();
        }
    }

    public void setDate(long date) {
        panel.removeAll();

        long[] weekStarts = Time.weeksOverlappingMonth(date);
        weekCount = weekStarts.length;

        for (int i = 0; i < weekCount; i++) {
            // Each week receives the month of the given date along with its own start.
            weeks[i].setDate(weekStarts[i], Time.getMonth(date));
            panel.add(weeks[i]);
        }

        // Three weeks give a 3x1 grid and four give 2x2; any other count, such as 5 or 6, gets 3x2
        // so up to six cells fit.
        switch (weekCount) {
        case 3:
            layout.setColumns(3);
            layout.setRows(1);
            break;
        case 4:
            layout.setColumns(2);
            layout.setRows(2);
            break;
        default:
            layout.setColumns(3);
            layout.setRows(2);
            break;

        }

        title.setText(Time.monthToString(date) + " " + Time.yearToString(date));

        revalidate();
        repaint();

        this.date = date;
    }

    public void setTextFont(Font f) {
        super.setFont(f);
        for (WeekView wv : weeks) {
            wv.setTextFont(f);
        }

    }

    public void setModel(Model model) {
        for (WeekView wv : weeks) {
            wv.setModel(model);
        }

    }
}
