/*
 * Shows one day's panel in the organiser: a title above a two-row grid that holds a read-only task
 * summary and an editable notes area. setDate first saves pending edits for the old date, then
 * sets the title by titleMode, recolors both areas by season and loads the new date's note from
 * the Model. A document listener on the notes sets changed, and saveData checks that flag so only
 * edited notes go back through model.setNote. Task text is filled separately by loadTasks, which
 * also scrolls both areas back to the top.
 */
package gpm.awt.organiser;

import gpf.awt.Colors;
import gpf.awt.Fonts;
import gpf.time.Time;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.RenderingHints;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DayView extends TimeView implements DocumentListener {
    private static final long serialVersionUID = 0L;

    /**
     * Title display modes.
     */
    public static final int DATE = 0, DOM = 1, DOW_DOM = 2, DOW = 3, SDOW_DOM = 4;

    /**
     * One instance is shared by every DayView, since the season color depends only on the date.
     */
    static DateColorModel colors = new DateColorUsingSeason();

    protected JPanel body;

    /**
     * Any edit to the notes sets this, and loading a date or a model clears it, so saveData skips
     * writing a note the user never touched.
     */
    protected boolean changed = false;

    protected Model model;

    protected JTextArea notes;

    protected JScrollPane notesScroll;

    protected JScrollPane taskSummaryScroll;

    protected JTextArea taskSummary;

    protected JLabel title;

    /**
     * Holds one of DATE, DOM, DOW_DOM, DOW or SDOW_DOM; any other value leaves the title text
     * untouched in setDate.
     */
    protected int titleMode = DATE;

    /**
     * Handy constant to indicate the top or _default_ scroll position.
     */
    protected static final Point ORIGIN = new Point(0, 0);

    public DayView() {
        super(new BorderLayout());
        // The order matters because initActions and initLayout use the components that
        // initComponents creates.
        initComponents();
        initActions();
        initLayout();
    }

    public DayView(int p_titleMode) {
        super(new BorderLayout());
        this.titleMode = p_titleMode;
        initComponents();
        initActions();
        initLayout();
    }

    public void changedUpdate(DocumentEvent p_evt) {
        changed = true;
    }

    /**
     * Both scroll bars are hidden, but code can still move the viewport, as loadTasks does when it
     * resets it to ORIGIN.
     */
    protected JScrollPane createScrollPane(Component c) {
        JScrollPane p = new JScrollPane(c);
        p.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        p.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        p.setBorder(null);
        return p;
    }

    public void initActions() {
        notes.getDocument().addDocumentListener(this);
    }

    public void initComponents() {
        body = new JPanel(new GridLayout(2, 1));

        notes = new JTextArea();
        notes.setBackground(Colors.LIGHT_YELLOW);
        notes.setLineWrap(true);
        notes.setWrapStyleWord(true);

        title = new JLabel("?");

        taskSummary = new JTextArea();
        taskSummary.setBackground(Colors.CLEAR_YELLOW);
        taskSummary.setLineWrap(true);
        taskSummary.setWrapStyleWord(true);
        taskSummary.setEditable(false);

        Font font = Fonts.smallDialog;
        notes.setFont(font);
        title.setFont(font);
        taskSummary.setFont(font);
    }

    public void initLayout() {
        taskSummaryScroll = createScrollPane(taskSummary);
        notesScroll = createScrollPane(notes);

        body.add(taskSummaryScroll);
        body.add(notesScroll);

        add(body);
        add(title, BorderLayout.NORTH);
    }

    public void insertUpdate(DocumentEvent p_evt) {
        changed = true;
    }

    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        super.paint(g2);
    }

    public void removeUpdate(DocumentEvent p_evt) {
        changed = true;
    }

    public void saveData() {
        if (model == null)
            return;

        if (!changed)
            return;

        model.setNote(date, notes.getText());
    }

    public void setDate(long date) {
        // The save runs before the date field changes, so pending edits are stored under the date
        // they were typed for.
        saveData();

        switch (titleMode) {
        case DATE:
            title.setText((new Date(date)).toString());
            break;
        case DOM:
            title.setText(Time.dayOfMonthToString(date));
            break;
        case DOW_DOM:
            title.setText(Time.dayOfWeekToString(date) + " " + Time.dayOfMonthToString(date));
            break;
        case DOW:
            title.setText(Time.dayOfWeekToString(date));
            break;
        case SDOW_DOM:
            // This mode puts the day of the month first and the weekday initial second.
            title.setText(Time.dayOfMonthToString(date) + " " + Time.dayOfWeekInitial(date));
            break;
        }

        this.date = date;

        // The task summary gets the full-opacity season color, and the notes get the same color at
        // 0.9 alpha.
        Color c = colors.getColor(date);
        Color bg = colors.getColor(date, 0.9f);
        notes.setBackground(bg);
        taskSummary.setBackground(c);

        if (model != null) {
            String noteStr = model.getNote(date);
            // When the model has no note, an empty area is shown instead of leaving the previous
            // date's text.
            if (noteStr != null) {
                notes.setText(noteStr);
            } else {
                notes.setText("");
            }
        } else {
            System.out.println("model is null - can't retrieve data:" + new Date(date));
            notes.setText("");
            taskSummary.setText("");
        }

        // The setText calls above fire document events that set changed, so resetting it last
        // keeps the loaded text from counting as an edit.
        changed = false;
    }

    public void loadTasks() {
        if (model != null) {
            // This reads the date stored by setDate, so it shows tasks for whichever date was set
            // last.
            String tasksStr = model.tasksToString(date);
            // repaint the tasks, reset the scroller to the top and repaint
            if (tasksStr != null) {
                taskSummary.setText(tasksStr);
            } else {
                taskSummary.setText("");
            }
            taskSummary.repaint();
            // The scroll position is reset after the text changes, because new text would
            // otherwise keep the old offset.
            taskSummaryScroll.getViewport().setViewPosition(ORIGIN);
            taskSummaryScroll.revalidate();
            taskSummaryScroll.repaint();

            notesScroll.getViewport().setViewPosition(ORIGIN);
            notesScroll.revalidate();
            notesScroll.repaint();
        } else {
            notes.setText("");
            taskSummary.setText("");
        }

    }

    /**
     * Set the font to be used for all text elements on the panel.
     * 
     * @param f
     *            the text font.
     */
    public void setTextFont(Font f) {
        taskSummary.setFont(f);
        notes.setFont(f);
    }

    public void setModel(Model model) {
        this.model = model;

        // The note is looked up for the current date, and when none exists the notes area keeps
        // whatever text it already had.
        String note = model.getNote(date);

        if (note == null)
            return;

        notes.setText(note);
        // A view just loaded is not changed, so saveData does not write this copy over later edits.
        changed = false;
    }
}
