/*
 * Combines several tree models behind one MutableRootedTree by trying them in list order and using
 * the answer of the first one that does not throw. Mutating calls clear xbuf, record each failing
 * model's exception there and, when every model fails, print the stack traces through
 * displayErrors before throwing IllegalArgumentException. Read calls either skip failing models
 * silently or take a ReturnValueException as a valid answer carrying its value.
 */
package gpf.awt.tree;

import gpf.util.Format;

import gpi.core.ReturnValueException;
import gpi.pattern.MutableRootedTree;
import gpi.pattern.MutableTree;

import gpx.xml.VirtualElement;

import java.util.ArrayList;

/**model that is able to manage a structure according to multiple representations.
 * this class just checks multiple models and uses the first one without exception.
 * errors of the failing models are collected in xbuf.
 */
public class PolymorphicETM implements MutableRootedTree<Object, Object> {
		/**
		 * Tried from first to last on every call, so an earlier model always takes priority over
		 * later ones.
		 */
		public ArrayList<MutableTree<?,?>> models=new ArrayList<MutableTree<?, ?>>();
		public Object root;
		public Object getParent(Object child) {
        // A child listed directly under a VirtualElement root gets that root as parent without
        // asking any model, so a virtual root can stand above nodes the models do not know.
        if (root instanceof VirtualElement) {VirtualElement root2=(VirtualElement)root;if (root2.elements().contains(child)) {return root2;}}
			for (MutableTree model:models) {
				try {return model.getParent(child);}
				catch (ReturnValueException tho) {return tho.getValue();}
				catch (Exception e) {} 
			}
			// Null when there are no models or every model threw something other than
			// ReturnValueException.
			return null;
		}
		/**
		 * Exceptions of the models that failed during the last mutating call, getIndexOfChild or
		 * canAdd; cleared at the start of each, so it only describes one call.
		 */
		public ArrayList<Exception> xbuf=new ArrayList<Exception>();
		public Object add(Object parent, Object child) {
			xbuf.clear();
			for (MutableTree model:models) {
				try {return model.add(parent,child);}
				catch (Exception tho) {xbuf.add(tho);}
			}
			displayErrors();
			System.out.println("all delegates failed to add \n["+parent+"] to \n["+child+"]");
			throw new IllegalArgumentException("all delegates failed to add ["+parent+"] to ["+child+"]");
		}
		public Object add(Object parent, Object child, int insertion) {
			xbuf.clear();
			for (MutableTree model: models) {try {return model.add(parent,child,insertion);} catch (Exception e){xbuf.add(e);}}
			displayErrors();
			throw new IllegalArgumentException("all delegates failed");
		}
		public Object duplicate(Object deepcopySource) {
			xbuf.clear();
			for (MutableTree model:models) {try{return model.duplicate(deepcopySource);} catch (Exception e){ xbuf.add(e); } }
			displayErrors();
			throw new IllegalArgumentException("all delegates failed");
		}
		public Object detach(Object parent, int index) {
			xbuf.clear();
			for (MutableTree model:models) {
				try {return model.detach(parent,index);}
				catch (Exception e) {xbuf.add(e);}}
			displayErrors();
			throw new IllegalArgumentException("all delegates failed");
		}
		public void delete(Object parent, int index) {
			xbuf.clear();
			for (MutableTree model:models) {
				try {model.delete(parent,index);return;}
				catch (Exception e) {xbuf.add(e);}}
			displayErrors();
			throw new IllegalArgumentException("all delegates failed");
			
		}
		public Object getChild(Object src, int i) {
			for (MutableTree model:models) {
				try {return model.getChild(src,i);}
                catch (ReturnValueException
                        tho) {return tho.getValue();}
				catch (Exception e) {
                    // A failing model is reported through warn, a no-op here, and the next model
                    // is tried.
                    warn(e.getClass().getSimpleName()+": "+e.getMessage());{Throwable cause=e.getCause();if (cause!=null) {warn("caused by:\n"+cause.getClass().getSimpleName()+": "+cause.getMessage());}
                }}}
			throw new IndexOutOfBoundsException();
		}
		public int getChildCount(Object src) {
			for (MutableTree model:models) {
				try {return model.getChildCount(src);}
				catch (Exception e) {} }
			// Zero when no model accepts the parent, so an unknown node looks childless.
			return 0;
		}
		public int getIndexOfChild(Object src, Object child) {
			xbuf.clear();
			for (MutableTree model:models) {
				// A -1 is not taken as an answer: the next model is asked, and the -1 is not
				// recorded as a failure in xbuf.
				try {int report=model.getIndexOfChild(src,child);if (report==-1) { continue;} return report;}
				catch (Exception e) {xbuf.add(e);}
			}
			// Throws only if every model threw: with three models, two returning -1 and one
			// throwing leaves one entry in xbuf, so -1 is returned. With no models both sizes are
			// zero and it throws.
			if (xbuf.size()==models.size()) { 
				displayErrors();
				throw new RuntimeException("getIndexOfChild(): no model accepted child (see report in system.out) :"+Format.toString(child)); 
			}
			return -1;
		}
		public Object getRoot() {return root;}
		public boolean isLeaf(Object object) {
			for (MutableTree model:models) {
				try {return model.isLeaf(object);}
				catch (Exception e) {} }
			// A node no model can inspect is treated as a leaf.
			return true;
		}
		/**@param model model to add after the previous ones. the previous models have more weight (more prioritary) than this!*/
		public void addModel(MutableTree<?, ?> model){models.add(model);}
		public void removeModel(MutableTree<?, ?> model){models.remove(model);}
		/** the root may be virtualelement*/
		public void setRoot(Object virtualRoot){this.root=virtualRoot;}
		public PolymorphicETM(Object root) {this.root=root;}
		public PolymorphicETM() {}
		public boolean canAdd(Object src, Object organ) {
			xbuf.clear();
			for (MutableTree model:models) {
				// Only nested PolymorphicETM models can answer; any other model fails the cast and
				// is recorded, and the first nested one decides.
				try {return ((PolymorphicETM) model).canAdd(src, organ);}
				catch (ClassCastException e) {xbuf.add(e);}
			}
			if (xbuf.size()==models.size()) throw new RuntimeException("canAdd(): no model accepted child or parent: "+src+","+organ);
			return false;
		}
    /**
     * The debug calls are no-ops, so only the stack traces of the recorded exceptions reach the
     * output.
     */
    public void displayErrors() {
			debug("\n\n--- errors summary:---\n");
    	for (Exception e:xbuf) {
	    	debug(" - ",e.getClass().getName(),": ",e.getMessage());
    	}
    	debug("\n--- errors detail ---\n");
    	for (Exception e:xbuf) {
	    	e.printStackTrace();
    	}
    	debug("\n--- \\errors ---\n");
    }
    public static final boolean DEBUG=false;
    public static final boolean VERBOSE=false;
    public static final boolean WARN=false;
    public void print(Object ...pObjects) {}
    public void debug(Object ...pObjects) {}
    public void warn(Object ...pObjects) {}

}
