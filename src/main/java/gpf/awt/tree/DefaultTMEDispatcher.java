/*
 * Fans GraphEvents out to each registered TreeModel2. For every model it converts the event into a
 * TreeModelEvent with TreeMethods.get, then calls that model's listeners according to the event
 * type. An ArrayIndexOutOfBoundsException from a listener is caught. Failed inserts and removals
 * fall back to a structure-changed event, and a failed change fires structure-changed on the
 * parent path. All three logging flags are false and print has an empty body, so debug and warn
 * output nothing.
 */
package gpf.awt.tree;

import gpf.pattern.GraphEvent;
import gpf.pattern.TreeMethods;
import gpf.pattern.TreeModel2;
import gpf.util.Format;

import java.util.Collection;
import java.util.HashSet;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * Class to dispatch tree model events and avoid refresh crashes
 *
 */
public class DefaultTMEDispatcher 
    implements TreeModelEventDispatcher {
  
  
  public void print(Object ... messages) {
  }
  
  
  /**
   * A HashSet, so registering the same model twice keeps one entry, and dispatch order between
   * models is unspecified.
   */
  public HashSet<TreeModel2> models = new HashSet<TreeModel2>();
  
  
  public static final boolean DEBUG = false;
  
  public static final boolean VERBOSE = false;
  
  public static final boolean WARN = false;
  
  
 
  public void register(TreeModel2 model) {
    models.add(model);
    if(VERBOSE) {
      debug("register:"+model);
      debug("    total models: "+models.size());
    }
  }
  
  
  public void release(TreeModel2 model) {
    models.remove(model);
    if(VERBOSE) {
      debug("release:"+model);
      debug("    total models: "+models.size());
    }
  }
  
  
  public void dispatchEvent(Object src, 
                          Object node, 
                          GraphEvent.Type type) {
    
    GraphEvent te = null;
    
    // The GraphEvent is built once, on the first model, and shared by all. With no models
    // registered nothing is created or sent.
    for(TreeModel2 model: models) {
      
      if(te == null) {
        te = new GraphEvent(src, node, type);
      } 
    
      dispatchEvent(te, model);
    }
  }
  
  
  public void dispatchEvent(GraphEvent te, TreeModel2 model) {
    debug("dispatch: "+te+" to "+model);
    // Converted per model because the path and child indices depend on that model's own structure.
    TreeModelEvent tme = TreeMethods.get(te, model);
    
    switch(te.getType()) {
      case CHANGED:
        fireNodesChanged(tme, model);
        break;
        
      case STRUCTURE_CHANGED:
        fireTreeStructureChanged(tme, model);
        break;
        
      case INSERTED:
        fireNodesInserted(tme, model);
        break;
        
      case REMOVED:
        fireNodesRemoved(tme, model);
        break;
        
      default:
        // Reached for any type other than the four handled above.
        throw new IllegalArgumentException("bad graph event type:"+te.getType());
    }
  }
  
  
  //listener failures are caught so that an exception does not leave the system in an unknown state
  
  public void fireNodesChanged(TreeModelEvent tme, TreeModel2 model) {
    debug("fire nodes changed: ", tme);
    Collection<TreeModelListener> listeners = model.getTreeModelListeners();
    for(TreeModelListener listener: listeners) {
      try {
        listener.treeNodesChanged(tme);
      } catch(ArrayIndexOutOfBoundsException e) {
        warn("fire node changed caused exception: "+e.getMessage());
        // Recovery fires structure-changed to all listeners of the model, including ones already
        // notified earlier in this loop.
        recoverNodeChangedFailure(tme, model);
      }
    }
  }
  
  
  public void fireTreeStructureChanged(TreeModelEvent tme, TreeModel2 model) {
    Collection<TreeModelListener> listeners = model.getTreeModelListeners();
    for(TreeModelListener listener: listeners) {
      try {
        listener.treeStructureChanged(tme);
      } catch(ArrayIndexOutOfBoundsException e) {
        warn("fire tree structure changed caused exception: "+e.getMessage());
        // No further fallback here, so a failure cannot trigger another recovery round.
        e.printStackTrace();
      }
    }
  }
  
  
  public void fireNodesRemoved(TreeModelEvent tme, TreeModel2 model) {
    debug("fire nodes removed: ", tme);
    Collection<TreeModelListener> listeners = model.getTreeModelListeners();
    for(TreeModelListener listener: listeners) {
      try {
        listener.treeNodesRemoved(tme);
      } catch(ArrayIndexOutOfBoundsException e) {
        warn("fire node removed caused exception: "+e.getMessage());
        warn("fire tree structure changed instead");
        // Reuses the same event, child indices included, and sends it to every listener of the
        // model, not only the one that failed.
        fireTreeStructureChanged(tme, model);
      }
    }
  }
  
  
  public void fireNodesInserted(TreeModelEvent tme, TreeModel2 model) {
    debug("fire nodes added: ", tme); 
    Collection<TreeModelListener> listeners = model.getTreeModelListeners();
    for(TreeModelListener listener: listeners) {
      try {
        listener.treeNodesInserted(tme);
      } catch(ArrayIndexOutOfBoundsException e) {
        warn("fire node inserted caused exception: "+e.getMessage());
        warn("fire tree structure changed instead");
        fireTreeStructureChanged(tme, model);
      }
    }
  }
  
  
  public TreeModelEvent createReplacementEvent(TreeModelEvent te, TreeModel2 model) {
    // Keeps only source and path, dropping child indices and children.
    return new TreeModelEvent(te.getSource(), te.getPath());
  }
  
  
  public void recoverNodeChangedFailure(TreeModelEvent tme, TreeModel2 model) {
    Object[] path = tme.getPath();
    
    if(path != null) {
      
      if(path.length > 0) {
        warn("fire tree structure changed for nodeChanged failure recovery");
        // Example: path [root, a, b] becomes [root, a], so the structure change is fired on b's
        // parent a.
        Object[] cleanedPath = new Object[path.length-1];
        //eliminating last element - it is the one that broke
        System.arraycopy(path, 0, cleanedPath, 0, cleanedPath.length);
        fireTreeStructureChanged(new TreeModelEvent(tme.getSource(),cleanedPath), model);
      } else {
        // An empty path is passed on unchanged.
        fireTreeStructureChanged(tme, model);
      }
      
    } else {
      warn("recovery impossible (path is null)");
    }
  }

  
  public void debug(Object ... messages) {
    if(DEBUG) {
      print(messages);
    } else if(VERBOSE) {
      // Only the first message is printed.
      System.out.println(Format.toString(messages[0]));
    }
  }
  
  
  public void warn(Object ... messages) {
    if(WARN) {
      print(messages);
    } else if(VERBOSE) {
      System.out.println(Format.toString(messages[0]));
    }
  }
}
