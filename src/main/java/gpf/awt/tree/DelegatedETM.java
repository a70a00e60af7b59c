package gpf.awt.tree;

import gpi.core.ReturnValueException;
import gpi.pattern.MutableRootedTree;

import javax.swing.tree.TreePath;

/** basic implementation of EditableTreeModel.
 * it has been designed for delegation: all tree methods are forwarded to a {@link MutableRootedTree}.*/
public class DelegatedETM extends AbstractETM {
    /**
     * Every tree query and edit is forwarded to this delegate, so it must be set before the model
     * is used.
     */
    protected MutableRootedTree<Object, Object> delegate;
	/** change model according to delegate's structure */
	public void setDelegate(MutableRootedTree<Object, Object> newDelegate) {this.delegate=newDelegate;}
	/** @param delegate source of tree methods */
	public DelegatedETM(MutableRootedTree<Object, Object> delegate,TreeModelEventDispatcher eventSource) {
	    super(eventSource);
		this.delegate=delegate;
	}
	/** use {@link #setDelegate(MutableRootedTree)} later. */
	public DelegatedETM(MutableRootedTree<Object, Object> delegate) {this.delegate=delegate;}
    public DelegatedETM() {super((TreeModelEventDispatcher)null);}
    // implement abstract methods
    @Override public Object addImp(Object parent, Object child) {return delegate.add(parent,child);}
    @Override public Object addImp(Object parent, Object child, int index) {return delegate.add(parent,child,index);}
    @Override public Object duplicateImp(Object child) {return delegate.duplicate(child);}
    @Override public Object detachImp(Object parent, int index) {return delegate.detach(parent,index);}
    @Override public void deleteImp(Object parent, int index) {delegate.delete(parent,index);}

    @Override
    public Object getParent(Object node) {
        // A ReturnValueException carries a result instead of an error; its value is returned as
        // the parent.
        try {return delegate.getParent(node);} catch (ReturnValueException e) {return e.getValue();}
    }

    @Override
    public Object getChild(Object parent, int index) {
        // Same convention as getParent: the value carried by the exception is the child.
        try {return delegate.getChild(parent,index);} catch (ReturnValueException e) {return e.getValue();}
    }

    @Override
    public int getChildCount(Object parent) {return delegate.getChildCount(parent);}

    @Override
    public int getIndexOfChild(Object parent, Object child) {return delegate.getIndexOfChild(parent,child);}

    @Override
    public Object getRoot() {return delegate.getRoot();}

    @Override
    public boolean isLeaf(Object node) {return delegate.isLeaf(node);}

    @Override
    public void valueForPathChanged(TreePath arg0, Object arg1) {}

    /**@param newRoot new root to use for this model. it does not propagate any event.*/
    public void setRoot(Object newRoot) {delegate.setRoot(newRoot);};
}
