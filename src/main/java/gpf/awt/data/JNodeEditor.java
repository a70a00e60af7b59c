/*
 * Edits one JNodeModel node: a JElement header on top and, below it, a vertical panel that holds
 * an attribute list, a constructor and a text editor. Each of the three is added only if the model
 * supports that part. loadModel tests each part by calling it and treats
 * UnsupportedOperationException as absence. clearModel empties the panel and stops listening for
 * constructor events. Creation events from the model are passed on to listeners registered with
 * this editor, and updateUI switches borders between looks.
 */
package gpf.awt.data;

import gpf.awt.HexaComponent;
import gpf.awt.HexaUIManager;
import gpf.awt.basic.JFloatingPane;
import gpf.awt.basic.JTextEditor;
import gpf.awt.border.SimpleRaisedBevelBorder;
import gpf.awt.mvc.JCloseableView;

import gpi.data.ConstructorListener;
import gpi.data.ConstructorModel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.HashSet;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class JNodeEditor
extends JCloseableView<JNodeModel>
implements
  BranchEditor<JNodeModel>,
  ConstructorListener,
  HexaComponent
{

  protected JElement element;
  protected JConstructor constructor;
  protected JAttributeList attributes;
  protected JTextEditor text;

  /**
   * Created on first add; while it is null, created() forwards nothing.
   */
  protected HashSet<ConstructorListener> constructorListeners;

  protected JPanel layout;

  /**
   * A single static instance is shared by all editors that are not in the standard look.
   */
  protected static final Border NEO_BORDER =
    BorderFactory.createCompoundBorder (
      new SimpleRaisedBevelBorder (),
      BorderFactory.createEmptyBorder (2, 2, 2, 2)
    );

  /**
   * Overridable factory, so subclasses can supply their own attribute list.
   */
  protected JAttributeList createAttributeList () {
    return new JAttributeList ();
  }

  public void initActions () {
    super.initActions ();
  }

  public void initComponents () {
    super.initComponents ();

    /* create element header (heading, actions etc) */
    element = new JElement () {
      // The header's change hint reloads the attribute display and the floating parent.
      protected void modelChangeHint () { JNodeEditor.this.reloadModel(); }
    };

    /* create components for model fields */
    attributes = createAttributeList ();
    constructor = new JConstructor ();
    text = new JTextEditor ();

    /* hide border since we already have border-ings - add border manually
     * since otherwise no background */
    text.getScrollPane().setBorder (null);

    /* create layout panel to hold components */
    layout = new JPanel ();
    // Index errors from BoxLayout are swallowed while loadModel and clearModel add and remove
    // children.
    layout.setLayout (new BoxLayout (layout, BoxLayout.Y_AXIS) {
      public void layoutContainer (Container target) {
        try {
          super.layoutContainer (target);
        } catch (ArrayIndexOutOfBoundsException ex) {
          /* ignore index errors while the children change */
        }
      }
    });
  }

  public void initLayout () {
    super.initLayout ();

    add (element, BorderLayout.NORTH);
    add (layout);

    // Applies borders now that the children exist; updateUI returns early until the text editor is
    // created.
    updateUI ();
  }

  public void loadModel () {

    /* fill in model information */
    element.setModel (model);

    /* test existence of optional model elements
     * - attribute model is optional
     * - constructor model is optional
     * - text model is optional
     */

    boolean gotAttributes = false;
    boolean gotComponentTypes = false;
    boolean gotText = false;

    // Each probe only checks for UnsupportedOperationException; the returned values are discarded.
    try {
      model.getAttributeKeys (); gotAttributes = true;
    } catch (UnsupportedOperationException ex) {}
    try {
      model.getComponentTypes (); gotComponentTypes = true;
    } catch (UnsupportedOperationException ex) {}
    try {
      model.getText (); gotText = true;
    } catch (UnsupportedOperationException ex) {}

    /* add editors to handle the optional models that are present */

    if (gotAttributes) {
      attributes.setModel (model);
      layout.add (attributes);
    }
    if (gotComponentTypes) {
      constructor.setModel (model);
      layout.add (constructor);
      // Constructor events are received only when the model has component types.
      model.addConstructorListener (this);
    }
    if (gotText) {
      text.setModel (model);
      layout.add (text);
    }
  }

  public void clearModel () {
    // Only a warning is printed; clearing goes ahead off the event thread too.
    if (! SwingUtilities.isEventDispatchThread ()) {
      System.out.println ("*** WARNING ***");
      System.out.println ("clearModel() in JNodeEditor without event " +
        "dispatch thread");
      System.out.println ("***************");
    }
    layout.removeAll ();
    // Called even if loadModel never registered this editor.
    model.removeConstructorListener (this);
  }

  public void addConstructorListener (ConstructorListener cll) {
    if (constructorListeners == null) {
      constructorListeners = new HashSet<ConstructorListener>();
    }
    constructorListeners.add (cll);
  }

  public void reloadModel () {
    /* only attributes currently
     * constructor and text do not use models for syncing display */
    attributes.reloadModel ();

    /* relayout the floating parent, if any */
    try {
      // A parent that is not a JFloatingPane prints a stack trace instead of failing; a null
      // parent is skipped.
      JFloatingPane pane = (JFloatingPane) getParent ();
      if (pane != null) pane.updateLayout ();
    } catch (ClassCastException ex) {
      ex.printStackTrace ();
    }
  }

  public void removeConstructorListener (ConstructorListener cll) {
    if (constructorListeners == null) {
      System.out.println ("WARNING: attempt to remove a listener, but " +
        "constructor listener list is null");
    } else {
      constructorListeners.remove (cll);
    }
  }

  public String[] getComponentTypes () { return model.getComponentTypes (); }
  public Action getComponentTypeModel (String name) {
    return model.getComponentTypeModel (name);
  }
  public void effectModel () {}
  /**
   * The constructor component is not closed here.
   */
  public void closeChildren () { element.close (); attributes.close(); text.close(); }

  public Object create (String name, String text) {
    return model.create (name, text);
  }

  public ConstructorModel<Action> constructorModel () {
    return constructor.getModel ();
  }

  /* implements gpf.awt.HexaComponent */
  public JComponent getComponent () { return this; }

  /* implements gpi.data.ConstructorListener */
  public void created (Object o, Object parent) {
    // Events are dropped until a listener has been added.
    if (constructorListeners == null) return;
    for (ConstructorListener cl : constructorListeners) {
      cl.created (o, parent);
    }
  }

  public void updateUI () {
    super.updateUI ();

    // The standard look gets a plain raised bevel; other looks get NEO_BORDER.
    if (HexaUIManager.getStandard ()) {
      setBorder (BorderFactory.createRaisedBevelBorder ());
    } else {
      setBorder (NEO_BORDER);
    }

    /* not yet initialized */
    if (text == null) return;

    // Text and constructor are created together in initComponents, so the null check on text
    // guards both.
    if (HexaUIManager.getEasy()) {
      text.setBorder (
        BorderFactory.createCompoundBorder (
          BorderFactory.createEmptyBorder (4, 4, 4, 4),
          BorderFactory.createLoweredBevelBorder()
        )
      );
      constructor.setBorder (BorderFactory.createEmptyBorder (4, 4, 4, 4));
    } else {
      text.setBorder (new SimpleRaisedBevelBorder ());
      constructor.setBorder (null);
    }
  }
}
