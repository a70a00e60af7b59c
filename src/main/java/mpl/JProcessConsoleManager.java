/*
 * Toolbar view holding one console per process manager of a process list, kept in step with the
 * list through list callbacks. Adding an element builds a console at the current font and adds it
 * under the manager's name. Removal, retain and clear drop the matching consoles, while replacing
 * an element is refused. Bottom toolbar buttons zoom every console by one point and switch between
 * tiled and tabbed display, starting tiled. Consoles are matched to elements by identity of their
 * model, and every child component is cast to a console.
 */
package mpl;

import gpf.adk.awt.ToolBarAndViewUI;
import gpf.collection.ListListener;
import gpf.collection.NList;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.SwingConstants;

  public class
    JProcessConsoleManager
  extends    ToolBarAndViewUI<ProcessList>
  implements ActionListener, ListListener<ProcessManager>
  {
    protected JButton
      fontPlus, fontMinus,

      layoutToggle      ;
    
    public
    JProcessConsoleManager ()
    {}
    
    public
    JProcessConsoleManager (ProcessList model)
    {
      super (model);
    }
    // ----------------------------------------------------------------------
    //
    //  EVENT HANDLING
    // 
    //
    public void actionPerformed (ActionEvent ev)
    {
      Object
        src = ev.getSource ();        
      // The source is compared by reference to tell which of the three buttons fired.
      if (src == fontPlus)
      {
        changeFont (+1);
      }
      else if (src == fontMinus)
      {
        changeFont (-1);
      }
      else if (src == layoutToggle)
        switch (getLayoutMode ())
        {
          // The button label names the mode the next press switches to, so in tiled mode it reads
          // tab and in tabbed mode it reads tile.
          case TABBED:
            setLayoutMode (LayoutMode.TILED );
            layoutToggle.setText ("tab" );
            break;
          case TILED:
            setLayoutMode (LayoutMode.TABBED);
            layoutToggle.setText ("tile");
          default:  
        }
    }

    /**
     * Each added manager gets its own console titled with its current name; the indexed overload
     * below ignores its position and does the same.
     */
    public void added (ProcessManager addedElement, Object source)
    {
      JProcessConsole
        psc = createProcessConsole (addedElement);

      addChildComponent (
        addedElement.getName (), 
        psc
        );
    }

    /**
     * Keeps the consoles whose model is, by identity, one of the retained elements and removes
     * every other one. Example: with consoles for A, B and C and retained elements A and C, only
     * B's console is removed.
     */
    public void allRetained (Collection<?> retainedElements, Object source)
    {
      java.util.List<JProcessConsole>
        processConsoles = new ArrayList<JProcessConsole> ();

      for (Object object : retainedElements)
      {
          for (Component childComponent : getChildComponents ())
          {
            JProcessConsole
              processConsole = (JProcessConsole) childComponent;

            if (processConsole.getModel () == object)
              processConsoles.add (processConsole);
          }
      }

      // Removal happens in a second pass, so the set to keep is fully known before the children
      // change.
      for (Component childComponent : getChildComponents ())
      {
        JProcessConsole
          processConsole = (JProcessConsole) childComponent;

        if (!processConsoles.contains (processConsole))
          removeChildComponent (processConsole);
      }
    }

    public void cleared (Object source)
    {
      clearChildComponents ();
    }

    public void added (int index, ProcessManager addedElement, Object source)
    {
      JProcessConsole
        psc = createProcessConsole (addedElement);

      addChildComponent (
        addedElement.getName (), 
        psc
        );
    }

    /**
     * The index is not used. Instead, the source list is taken as the state after removal, and any
     * console whose model is no longer in it is dropped. The outer loop repeats the same
     * membership test for each element, so the result does not depend on it. Example: removing the
     * last manager leaves the list empty, so every console is removed.
     */
    public void removed (int index, Object source)
    {
      java.util.List<JProcessConsole>
        processConsoles = new ArrayList<JProcessConsole> ();

      NList<ProcessManager>
        processStarters = (NList<ProcessManager>) source;

      for (ProcessManager processStarter : processStarters)
      {
        for (Component childComponent : getChildComponents ())
        {
          JProcessConsole
            processConsole = (JProcessConsole) childComponent;

          if (processStarters.contains (processConsole.getModel ()))
            processConsoles.add (processConsole);
        }
      }

      for (Component childComponent : getChildComponents ())
      {
        JProcessConsole
          processConsole = (JProcessConsole) childComponent;

        if (!processConsoles.contains (processConsole))
        {
          // Layout and painting are redone after each removal so the remaining consoles fill the
          // space.
          removeChildComponent (processConsole);
          
          revalidate();
          repaint();
        }
      }
    }

    /**
     * Matches the removed element by identity, so an equal but distinct manager leaves its console
     * in place.
     */
    public void removed (Object removedElement, Object source)
    {
      for (Component childComponent : getChildComponents ())
      {
        JProcessConsole
          processConsole = (JProcessConsole) childComponent;

        if (processConsole.getModel () == removedElement) 
        {
          removeChildComponent (processConsole);
          
          revalidate();
          repaint();
        }
      }
    }

    public void set (
      int index, ProcessManager replacedElement, Object replacedByElement
      )
    {throw new UnsupportedOperationException("cannot synchronize UI when set method is used on underlying list");}
    
    /**
     * Steps the font size by sc points and applies the result to every console and to this panel,
     * so consoles created later by createProcessConsole start at the new size. Example: at 12
     * points, F- gives 11 and F+ gives 13; at 6 points, F- returns without change.
     */
    protected void
    changeFont (int sc)
    {
      float
        currentSize;
        
      Font
        font = getFont (),
        zoomedFont;
      
      currentSize = font.getSize ();

      // only shrinking is limited, so a minimal font can still grow
      if (sc < 0 && currentSize <= 6.0F) return;

      zoomedFont = font.deriveFont (currentSize + sc);      

      for (Component childComponent : getChildComponents ())
        childComponent.setFont (zoomedFont);
      
      setFont (zoomedFont);
    }
    
    protected JProcessConsole
    createProcessConsole(ProcessManager pm)
    {
      JProcessConsole
        psc = new JProcessConsole(pm);
     
      // The new console takes the panel's current font, so it matches any zoom applied so far.
      psc.setFont(getFont());
      
      return psc;
    }

    protected void
    initActions ()
    {
      super   .initActions ();
      fontMinus   .addActionListener (this);
      fontPlus  .addActionListener (this);
      layoutToggle.addActionListener (this);
      
      // Without a model the list callbacks are never registered, so consoles appear only for a
      // panel built from a process list.
      if (model != null)
       {
         model
          .getProcesses()
          .addListListener(this);
       }
    }

    protected void
    initComponents ()
    {
      super   .initComponents ();

      fontPlus   = new JButton ("F+");
      fontMinus    = new JButton ("F-");
      layoutToggle= new JButton ("tab");
    }

    protected void
    initLayout ()
    {
      super.initLayout ();
      
      setToolbarOrientation(SwingConstants.HORIZONTAL);
      setToolbarPosition(BorderLayout.SOUTH);

      addPalette (fontMinus   );
      addPalette (fontPlus  );
      addPalette (layoutToggle);
      
      // Starts tiled, which matches the tab label the toggle button was created with.
      setLayoutMode (LayoutMode.TILED);
    }
  }
