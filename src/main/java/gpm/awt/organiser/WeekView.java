/*
 * Shows one week as seven DayViews side by side, with an optional title giving the month and year.
 * setDate spreads the timestamps from Time.weekDays over the days by index, and the two-argument
 * form also hides days that a month mask excludes. Model, font, task loading and saving are
 * forwarded to every day. The week keeps its own date and title, but not the model.
 */
package gpm.awt.organiser;

import gpf.awt.Fonts;
import gpf.time.Time;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class WeekView extends TimeView
{
  protected JPanel content;
  /**
   * Always seven, one per grid column; setDate indexes this array by the entries of Time.weekDays.
   */
  protected DayView[] days;
  protected GridLayout layout;

  public JLabel title;
  
  public WeekView()
  {
    // Days titled with the day of the week and of the month, with the title shown.
    this(DayView.DOW_DOM,true);
  }
  
  /**
   * Days are created with the title mode before the layout adds them and, if asked, the title.
   */
  public WeekView(int titleMode, boolean showTitle)
  {
    super(new BorderLayout());
    initComponents(titleMode);
    initActions();
    initLayout(showTitle);
  }

  public void initActions()
  {
  }
  
  public void initComponents(int titleMode)
  {
    this.content = new JPanel();
    
    this.days = new DayView[7];
    for (int i=0; i<this.days.length; i++)
    {
      days[i] = new DayView(titleMode);
    }
    
    this.title = new JLabel("?");
    title.setFont(Fonts.smallDialog);
  }
  
  public void initLayout(boolean showTitle)
  {
    // One row of seven equal cells with one-pixel gaps.
    this.layout = new GridLayout(1,7,1,1);
    this.content.setLayout(layout);
    
    for (DayView day:days)
      content.add(day);
    
    add(content);
    
    if (showTitle) add(this.title,"North");
  }
  
  public void loadTasks()
  {
    for (DayView day:days)
    {
      day.loadTasks();
    }
  }
  
  public void saveData()
  {
    for (int i=0; i<days.length; i++)
    {
      days[i].saveData();
    }
  }
  
  public void setDate(long date)
  {
    // Entries are assigned to days by index, so their order sets the column order.
    long[] weekDays = Time.weekDays(date);
    
    System.out.println("\nweek days:");
    
    for (long time:weekDays)
    {
      System.out.println(new Date(time));
    }
    
    for (int i=0; i<weekDays.length; i++)
    {
      days[i].setDate( weekDays[i] );
    }
    
    // Relayout and repaint so the days show their new dates.
    revalidate();
    repaint();
    this.date = date;
    // The title is built from the date passed in, so it shows that date's month and year.
    updateTitle(date);
  }
  
  public void setTextFont(Font font)
  {
    super.setFont(font);
    for (DayView day:days)
    {
      day.setTextFont(font);
    }
  }
  
  public void setModel(Model model)
  {
    // Each day keeps its own reference to the model.
    for (DayView day:days)
    {
      day.setModel(model);
    }
  }
  
  public void updateTitle(long date)
  {
    this.title.setText( Time.monthToString(date) + " " + Time.yearToString(date) );
  }

  // a month mask is needed when first and last week of month
  // don't belong to month
  
  public void setDate(long date, int month)
  {
    long[] weekDays = Time.weekDays(date);
    
    // Built by Time.getMonthMask from the week and month; a false entry hides that day, so a first
    // or last week of a month shows only some of its days.
    boolean[] monthMask = Time.getMonthMask(weekDays,month);
    
    for (int i=0; i<weekDays.length; i++)
    {
      days[i].setDate( weekDays[i] );
      days[i].setVisible(monthMask[i]);
    }
    
    revalidate();
    repaint();
    this.date = date;
    updateTitle(date);
  }
}
