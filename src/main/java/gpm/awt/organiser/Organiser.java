/*
 * Shows a calendar panel with day, week and month tabs over one shared Model, plus back and
 * forward buttons, an editable date field and a progress bar. Every date change goes through
 * setDate, which pushes the date into the views, raises the dateChanged flag and wakes
 * UpdateThread. That background loop then calls loadTasks on the selected tab's view and turns off
 * the progress bar's indeterminate state. The model is loaded and saved either through a file path
 * kept in user Preferences or through the organiser.xml user file of an ApplicationData; the
 * second route is used once loadModel has been given non-null data. Before saving, the selected
 * view's edits are flushed into the model with saveData, and stop ends the update loop before it
 * saves.
 */
package gpm.awt.organiser;

import gpf.adk.Utility;
import gpf.adk.prefs.ApplicationData;
import gpf.awt.Fonts;
import gpf.awt.JModal;
import gpf.awt.Utilities;
import gpf.time.Time;

import gpx.xml.XML;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.dom4j.Document;
import org.dom4j.DocumentException;

public class Organiser extends JPanel implements ActionListener,ChangeListener,Utility
{
  private static final long serialVersionUID = 0L;
  /**
   * Set only by loadModel with non-null data; when present, saveModel writes to its organiser.xml
   * instead of the Preferences path.
   */
  protected ApplicationData applicationData;
  protected JPanel buttons;
  /**
   * Currently shown date in milliseconds, as from System.currentTimeMillis; next and previous step
   * from it.
   */
  protected long date;
  /**
   * Raised by setDate and cleared by UpdateThread before each task load, so several changes before
   * the thread wakes lead to a single load.
   */
  protected boolean dateChanged = false;
  /**
   * Cleared only by stop, which ends the UpdateThread loop.
   */
  protected boolean keepRunning = true;
  protected Model model;
  public Model getModel() { return model; }
  
  protected DayView day;
  protected JPanel header;
  protected JPanel header2;
  protected MonthView month;
  protected JButton next;
  protected JButton previous;
  protected JProgressBar progress;
  protected JTextField selection;
  protected JTabbedPane tabs;
  /**
   * Created with the panel and started at the end of the constructor; it is also the monitor used
   * for wait and notify.
   */
  protected UpdateThread updateThread = new UpdateThread();
  protected WeekView week;

  /**
   * Components must exist before listeners and layout use them. The initial setDate raises
   * dateChanged before the thread starts, so its first pass loads tasks without waiting.
   */
  public Organiser()
  {
    super(new BorderLayout());
    this.initComponents();
    this.initActions();
    this.initLayout();
    this.setDate(System.currentTimeMillis());
    this.updateThread.start();
  }
  
  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    if (source==this.previous) previous();
    else if (source==this.next) next();
    else if (source==this.selection)
    {
      // Pressing Enter in the date field parses its text with Time.parseDMYTime and jumps to that
      // date.
      this.setDate(Time.parseDMYTime( this.selection.getText() ) );
    }
  }
  
  public void initActions()
  {
    this.previous.addActionListener(this);
    this.next.addActionListener(this);
    this.selection.addActionListener(this);
    // Tab switches re-run setDate through stateChanged, so the newly shown view is reloaded.
    this.tabs.addChangeListener(this);
  }
  
  public void initComponents()
  {
    this.day = new DayView();
    
    this.week = new WeekView();
    this.week.setTextFont(Fonts.miniDialog);
    
    this.month = new MonthView();
    this.month.setTextFont(Fonts.nanoDialog);
    
    this.selection = new JTextField("?");
    
    this.next = Utilities.createIconButton("forward");
    next.setBorder(null);
    
    this.previous = Utilities.createIconButton("back");
    previous.setBorder(null);
    
    this.progress = new JProgressBar(0,100);
    this.tabs = new JTabbedPane();
    this.header = new JPanel(new BorderLayout());
    this.header2 = new JPanel(new GridLayout(1,2) );
    this.buttons = new JPanel(new GridLayout(1,2));
  }
  
  public void initLayout()
  {
    // This tab order fixes the indices used by every switch on getSelectedIndex: 0 is day, 1 is
    // week and 2 is month.
    this.tabs.addTab("day", this.day );
    this.tabs.addTab("week", this.week );
    this.tabs.addTab("month", this.month );
    
    this.buttons.add(this.previous);
    this.buttons.add(this.next);
    this.header2.add(this.selection);
    this.header2.add(this.progress);
    
    // Buttons sit at the right of the header; the date field and progress bar split the centre
    // into equal halves.
    this.header.add(this.buttons,"East");
    this.header.add(this.header2);
    
    this.add(this.tabs);
    this.add(this.header,"North");
  }
  
  /**
   * Null data selects the Preferences route and leaves applicationData as it was. Otherwise the
   * data is remembered, so later saves go back to the same user file.
   */
  public void loadModel(ApplicationData data) throws DocumentException
  {
    if (data==null)
    {
      loadModel1();
    }
    else
    {
      loadModel2(data);
      applicationData = data;
    }
  }
  
  public void loadModel() throws DocumentException
  {
    loadModel1();
  }
  
  public void loadModel1() throws DocumentException
  {
    Preferences preferences = Preferences.userNodeForPackage(this.getClass());
    File path = null;
    
    // A path remembered by an earlier saveModel1 is reused without asking. A file picked here is
    // not stored; that happens only on save.
    String oldPath = preferences.get("path",null);
    if (oldPath!=null) path = new File(oldPath);
    
    if( (path==null) && JModal.ask("load existing organiser?") )
      path = JModal.selectFile();
    
    Document doc = null;
    if (path!=null)
      doc = XML.load(path);
    else
      JModal.info("a new organiser will be created");
    
    // With no file, or a load that yields null, the organiser starts from an empty DefaultModel.
    if( doc== null ) model = new DefaultModel();
    else model = new DefaultModel(doc);
    
    setModel(model);
  }
  
  public void loadModel2(ApplicationData data) throws DocumentException
  {
    // A missing organiser.xml is not an error: the user is told and an empty model is used, and
    // the file is written on the next saveModel2.
    File path = data.getUserFile("organiser.xml");
    Document doc = null;
    if (path.exists())
      doc = XML.load(path);
    else
      JModal.info("a new organiser will be created");
    
    if( doc== null ) model = new DefaultModel();
    else model = new DefaultModel(doc);
    
    setModel(model);
  }
  
  public void saveData()
  {
    // Only the selected view flushes its edits into the model; the other tabs are not asked.
    switch( tabs.getSelectedIndex() )
    {
      case 0 : day.saveData(); break;
      case 1 : week.saveData(); break;
      case 2 : month.saveData(); break;
    }
  }
  
  public void saveModel()
  {
    if (applicationData==null)
    {
      saveModel1();
    }
    else
    {
      saveModel2(applicationData);
    }
  }
  
  public void saveModel1()
  {
    saveData();
    
    Preferences preferences = Preferences.userNodeForPackage(this.getClass());
    File path = null;
    
    String oldPath = preferences.get("path",null);
    if (oldPath!=null) path = new File(oldPath);
    
    // With no remembered path the user picks one, and it is stored under the key path so later
    // loads and saves reuse it.
    if( path==null )
    {
      path = JModal.selectFile();
      if (path!=null)
        preferences.put("path",path.toString());
    }
    
    if (path==null)
    {
      // If the picker is cancelled, nothing is written and the model stays only in memory.
      JModal.warn("organiser data will be lost");
    }
    else
    {
      model.save(path);
    }
  }
  
  public void saveModel2(ApplicationData data)
  {
    saveData();
    
    File path = data.getUserFile("organiser.xml");
    model.save(path);    
  }
  
  public static void main(String[] args)
  {
    Organiser p = new Organiser();
    try
    {
      p.loadModel();
      // Closing the window runs the organiser's own exit, which saves the model, then ends.
      Utilities.frame(p,30,30,320,240,() -> { p.exit(); System.exit(0); });
    }
    catch (DocumentException e)
    {
      e.printStackTrace();
    }
  }
  
  public void next()
  {
    // The step follows the selected tab: one day, one week or one month from the current date.
    switch( tabs.getSelectedIndex() )
    {
      case 0 : setDate( Time.nextDay(date) ); break;
      case 1 : setDate( Time.nextWeek(date) ); break;
      case 2 : setDate( Time.nextMonth(date) ); break;
    }
  }
  
  public void previous()
  {
    // Mirrors next, stepping backwards by the selected tab's unit.
    switch( tabs.getSelectedIndex() )
    {
      case 0 : setDate( Time.previousDay(date) ); break;
      case 1 : setDate( Time.previousWeek(date) ); break;
      case 2 : setDate( Time.previousMonth(date) ); break;
    }
  }
  
  public void setDate(long date)
  {
    // All three views get the date, so switching tabs shows the same period. The selected one is
    // set again below, together with starting the progress indicator.
    day.setDate(date);
    month.setDate(date);
    week.setDate(date);
    
    this.date = date;
    
    String txt = Time.formatDMYTime(date);
    selection.setText(txt);
    
    dateChanged=true;
    
    switch( tabs.getSelectedIndex() )
    {
      case 0 :
      {
        day.setDate( date );
        break;
      }
      case 1 :
      {
        // Only week and month start the indeterminate bar; UpdateThread turns it off after
        // loadTasks.
        progress.setIndeterminate(true);
        week.setDate( date );
        break;
      }
      case 2 :
      {
        progress.setIndeterminate(true);
        month.setDate( date  );
        break;
      }
    }
    
    // Wakes UpdateThread if it is waiting; the monitor is the thread object itself, the one it
    // waits on.
    synchronized(updateThread)
    {
      updateThread.notify();
    }
  }
  
  /**
   * Called from UpdateThread rather than the event thread, and loads tasks only for the selected
   * view.
   */
  public void loadTasks()
  {
    switch( tabs.getSelectedIndex() )
    {
      case 0 :
      {
        day.loadTasks();
        break;
      }
      case 1 :
      {
        week.loadTasks();
        break;
      }
      case 2 :
      {
        month.loadTasks();
        break;
      }
    }
  }
  
  public void setModel(Model model)
  {
    // The views share this one model instance, so edits saved by any tab end up in the same model
    // that saveModel writes.
    this.model = model;
    month.setModel(model);
    week.setModel(model);
    day.setModel(model);
  }
  
  public void stateChanged(ChangeEvent e)
  {
    // Re-applies the current date so the newly selected tab gets its date, its progress state and
    // a task load.
    setDate(date);
  }
  
  /**
   * Sleeps until dateChanged or stop, then clears the flag before loading, so a date set during
   * loadTasks triggers another pass.
   */
  public class UpdateThread extends Thread
  {
    public void run()
    {
      while(keepRunning)
      {
        while( !dateChanged && keepRunning ) 
        {
          System.out.println("wait until update required");
          try
          {
            synchronized(this)
            {
              // The flags are rechecked inside the monitor, so a flag raised by setDate before
              // this point keeps the thread from waiting.
              if( !dateChanged && keepRunning ) this.wait();
            }
          }
          catch (InterruptedException e)
          {
            // An interrupt is only logged; the loop goes back to checking the flags.
            System.out.println("update thread interrupted");
          }
        }
        // stop may have woken the thread, in which case it exits without loading.
        if (!keepRunning) break;
        dateChanged = false;
        System.out.println("load tasks");
        loadTasks();
        System.out.println("stop progress indeterminate");
        progress.setIndeterminate(false);
        System.out.println("stopped");
      }
    }
  }
  
  public void stop()
  {
    // The update thread checks this between passes and while waiting.
    keepRunning=false;
    // Wakes a waiting UpdateThread so it sees keepRunning false and ends; the model is saved
    // afterwards.
    synchronized(updateThread)
    {
      updateThread.notify();
    }
    saveModel();
  }
  
  public void loadConfig(ApplicationData data)
  {
    try
    {
      // A load failure is printed, and since the model is assigned only after a successful load,
      // the current model stays in place.
      loadModel(data);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public void exit()
  {
    try
    {
      // Saves without stopping UpdateThread. Any exception, not only a document error, is reported
      // to the user instead of propagating.
      saveModel();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      JModal.warn("organiser data could not be saved");
    }
  }
  
  public void setName(String name)
  {
    // The name is fixed, and getName always returns calendar.
    throw new UnsupportedOperationException();
    
  }
  
  public Component getView()
  {
    return this;
  }
  
  public String getName()
  {
    return "calendar";
  }
  
  public Icon getIcon()
  {
    return Utilities.getIcon("calendar");
  }
  
}
