package gpf.awt.tree;

import gpf.pattern.GraphEvent;
import gpf.pattern.TreeModel2;

/**
 * Interface to track interest in a particular <code>TreeModel</code>.
 * 
 * 
 */
public interface TreeModelEventDispatcher {
    
  /**
   * Test if the request to register a model is acceptable. Note that
   * a registered model is a candididate for removal when no-one is interested
   * in it anymore. 
   */
  void register(TreeModel2 model);
  
  /**
   * TreeEditorCRM calls this with the model it registered in map.
   */
  void release(TreeModel2 model);
  
  void dispatchEvent(Object source, Object node, GraphEvent.Type type);
  
}
