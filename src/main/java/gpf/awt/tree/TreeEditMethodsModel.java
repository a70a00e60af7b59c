/*
 * Implements move, copy, add, delete and remove for a tree by resolving each TreeLocator against
 * the EditableTreeModel held in model, then calling that model's add, detach, duplicate and
 * delete. Every insertion accepts exactly one target locator and places the items at consecutive
 * indices from the target's insertion index, so they keep their order. Diagnostic output goes to
 * System.out, indented by call depth.
 */
package gpf.awt.tree;

import gpf.awt.edit.EditMethodsModel;
import gpf.pattern.TreeLocator;

import gpi.core.ReturnValueException;

/** using EditableTreeModel as data holder, implements copy/paste behaviours.
 * it uses TreeLocator instead of TreePath to perform operations. */
public class TreeEditMethodsModel implements EditMethodsModel<TreeLocator[]> {
  public EditableTreeModel model;
  public TreeEditMethodsModel(EditableTreeModel dataStore) {this.model=dataStore;}
  /** detach the selected sources and insert them at the single target location
   **/
  public void move(TreeLocator[] selectedSources, TreeLocator[] selectedTargets) {
		debug("move "+selectedSources+" to "+selectedTargets);
		if (selectedTargets.length!=1) {throw new IllegalArgumentException("cannot move to multiple locations simultaneously");}
		Object[] data=detach(selectedSources);
		// The target index and parent are resolved only after the sources are detached, so the
		// locator is read against the tree as it is without them.
		int insertionIndex=selectedTargets[0].getInsertionIndex(model);
		// Indices rise by one per item: an insertion index of 2 with three items uses 2, 3 and 4.
		for (Object topic:data) {model.add(topic, selectedTargets[0].getInsertionParent(model),insertionIndex++);}
  }
	/** add unknown data to locator*/
	public void add(Object[] data, TreeLocator[] selectedTargets) {
		debug("add data to "+selectedTargets);
		if (selectedTargets.length!=1) {throw new IllegalArgumentException("cannot move to multiple locations simultaneously");}
		int insertionIndex=selectedTargets[0].getInsertionIndex(model);
		for (Object topic:data) {model.add(topic, selectedTargets[0].getInsertionParent(model),insertionIndex++);}
	}
  public void copy(TreeLocator[] elements, TreeLocator[] selectedTargets) {
		debug("copy "+elements+" to "+selectedTargets);
		if (selectedTargets.length!=1) {throw new IllegalArgumentException("cannot copy to multiple locations simultaneously");}
		// Items are duplicated through the model before insertion, so the located originals stay
		// where they are.
		Object[] data=duplicateData(get(elements));
		int insertionIndex=selectedTargets[0].getInsertionIndex(model);
		for (Object topic:data) {model.add(topic, selectedTargets[0].getInsertionParent(model),insertionIndex++);}
  }
  public void copyData(Object[] data, TreeLocator[] selectedTargets) {
		debug("copy "+data+" to "+selectedTargets);
		if (selectedTargets.length!=1) {throw new IllegalArgumentException("cannot copy to multiple locations simultaneously");}
		Object[] dtaClone=duplicateData(data);
		int insertionIndex=selectedTargets[0].getInsertionIndex(model);
		for (Object topic:dtaClone) {model.add(topic, selectedTargets[0].getInsertionParent(model),insertionIndex++);}
  }
  /** delete the located nodes one by one*/
  public void delete(TreeLocator[] elements) {
    // Each locator is resolved when its turn comes, against the tree as already changed by the
    // earlier deletions; a ReturnValueException is printed and the remaining locators are still
    // processed.
    for (TreeLocator selected:elements) {
      try {model.delete(selected.getParent(model), selected.getLeafIndex(model));} 
      catch (ReturnValueException tho) {tho.printStackTrace();}
    }
    
  }
  /** detach the elements from the model and return their data*/
  public Object[] remove(TreeLocator[] elements) {debug("remove "+elements);Object[] result=detach(elements);debug("REMOVE RESULT:"+result);return result;}
  /** just get data and place it in an array. not duplicated */
  public Object[] get(TreeLocator[] elements) {
  	Object[] result=new Object[elements.length];
  	int i=0;
    for (TreeLocator selected: elements) {
      // A locator that reports its node through ReturnValueException still yields that node.
      try {result[i]=selected.get(model);} catch (ReturnValueException tho) {result[i]=tho.getValue();}
      i++;
    }
    return result;
  }
  /* overridables */
  protected Object[] detach(TreeLocator[] elements) {
   	Object[] result=new Object[elements.length];
  	int i=0;
    for (TreeLocator selected: elements) {
      // Result slots follow locator order; as in delete, each locator is resolved after the
      // previous detachments.
      try {result[i]=model.detach(selected.getParent(model), selected.getLeafIndex(model));} catch (ReturnValueException tho) {result[i]=tho.getValue();}
      i++;
    }
    return result;
  }
  protected Object[] duplicateData(Object[] src) {
  	Object[] result=new Object[src.length];
  	int i=0;
  	for (Object selected: src) {result[i++]=model.duplicate(selected);}
    return result;
  }
	private static void print(final String s) {writeOutput(s);}
	private static void debug(final String s) {writeOutput(s);}
	private static void warn(final String s) {writeOutput(s);}
	private static void writeOutput(String s) {
		// One space per stack frame below the current one, so output from deeper calls prints
		// further right.
		final int m=Thread.currentThread().getStackTrace().length-1;// indent the output by the depth of the current stack
		final StringBuilder res = new StringBuilder();
		for (int i=0;i<m;i++) {res.append(' ');}
		res.append(s);
		System.out.println(res);
	}

}
