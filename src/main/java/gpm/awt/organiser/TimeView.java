/*
 * Base panel for calendar views, holding the date each view currently shows.
 */
package gpm.awt.organiser;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public abstract class TimeView extends JPanel
{
  protected long date;
  
  public TimeView()
  {
  }
  
  public TimeView(LayoutManager manager)
  {
    super(manager);
  }
}
