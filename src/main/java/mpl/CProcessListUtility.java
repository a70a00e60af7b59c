/*
 * Controller that ties the process-list model to its Swing view and acts as a pluggable utility.
 * The constructor builds the model first and then a view of that model. main puts the view in the
 * default layer of a pane that stretches its single default-layer component to full size, frames
 * it, and then loads the saved configuration, warning if that fails. The configuration is loaded
 * through loadConfig or main, and exit writes it back.
 */
package mpl;

import gpf.adk.Utility;
import gpf.adk.prefs.ApplicationData;
import gpf.awt.JModal;
import gpf.awt.Utilities;
import gpf.mvc.SControl;

import java.awt.Component;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;

public class
  CProcessListUtility
extends    SControl <ProcessListUtility, JProcessListUtility>
implements Utility         
{
  protected LayeredPane
    layeredPane = new LayeredPane();
  
  public  LayeredPane
  getLayeredPane()
   {return layeredPane;}

  public
  CProcessListUtility()
   {
     // The model must exist before the view, because the view is built from it.
     model  = new ProcessListUtility();
     view   = new JProcessListUtility (model);
   }
  
  public static void
  main(String[] args)
  {
    CProcessListUtility
      utility = new CProcessListUtility();
    
    LayeredPane
      lp = utility.getLayeredPane();
    
    lp.add(utility.getView(), JLayeredPane.DEFAULT_LAYER);
    
    Utilities.frame (
      lp, utility.getClass(), utility, 
      new JMenu[0]
      );
    
    // Loading comes after framing, so a failed load still leaves a window with an empty process
    // list.
    try    {utility.getModel().loadConfiguration();}
    catch(IOException x)
     {JModal.warn("could not load configuration");}
  }

  public void
  setName(String name)
   {throw new UnsupportedOperationException();}

  public void loadConfig(ApplicationData data)
  {
    try
     {getModel().loadConfiguration();}
    catch(Exception x)
     {x.printStackTrace();}
  }

  public String
  getName()
   {return "process manager";}

  public Icon
  getIcon()
   {return Utilities.getIcon("mpl");}
  
  /**
   * Only records which file is open; the process list itself is not written here.
   */
  public void
  exit()
   {model.saveConfiguration();}

  public class
    LayeredPane
   extends JLayeredPane
  {
    private static final long serialVersionUID = 0L;

    public void
    doLayout()
    {
      Component[] 
        comp = getComponentsInLayer(JLayeredPane.DEFAULT_LAYER)     ;
      
      if (comp.length > 1)
       {
         System.out.println(
           "WARNING: JApplication.LayeredPane doesn't handle multiple components on JLayeredPane.DEFAULT_LAYER:"+
           comp.length
           );
       }
      
      // Only the first default-layer component is sized, to fill the whole pane; any extra
      // component is reported above but left unsized.
      comp[0].setBounds(0, 0, getWidth(), getHeight());
    }
  }
}
