/*
 * Shows an EditableTreeModel in a JTree that paints its own gradient background and a caret. It
 * turns the selection into TreeLocator arrays for an EditMethods helper and asks the user to
 * confirm deletions. Every constructor installs the caret and EditMethods before setting the
 * renderer. Mouse and key events reach a GestureManager only after the first TreeActionListener is
 * added; the manager matches each event against the gesture map and sends the mapped command
 * string, together with the tree path concerned, to every listener.
 */
package gpf.awt;

import gpf.adk.event.DragListener;
import gpf.awt.edit.EditMethods;
import gpf.awt.edit.EditMethodsUI;
import gpf.awt.tree.EditableTreeModel;
import gpf.awt.tree.JTreeCaret;
import gpf.awt.tree.PolymorphicTCR;
import gpf.awt.tree.TreeActionEvent;
import gpf.awt.tree.TreeActionListener;
import gpf.awt.tree.TreeEditMethodsModel;
import gpf.pattern.TreeLocator;

import gpi.core.CheckedDisposable;
import gpi.core.Nameable;
import gpi.core.ReturnValueException;
import gpi.topic.Position;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * 
 * Note that this uses the located objects Nameable, when available, to determine the name when confirming deletions.
 * 
 */
public class JEditableTree extends JTree implements EditMethodsUI<TreeLocator[]> {
	
	private static final long serialVersionUID = 0L;

	
	/**
	 * Painted over the rows at the end of paint; it also receives the drag listeners.
	 */
	protected JTreeCaret caret;
	/**
	 * Built over a TreeEditMethodsModel that wraps this tree's model, with this tree acting as its
	 * UI.
	 */
	protected EditMethods<TreeLocator[]> editMethods;
	
	protected Object markedRemoved;
	protected Object markedCopy;
	
	/**
	 * Maps a gesture to a command string; each gesture that accepts an event fires an event of its
	 * own.
	 */
	protected Map<Gesture, String> gestureMap = new Hashtable<Gesture, String>();
	protected GestureManager gestureManager = null;
	protected Set<TreeActionListener> treeActionListeners;
	
	protected AlphaComposite composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.95f);
	
	protected static boolean useBackgroundImage = true;
	
	public static boolean getUseBackgroundImage() {
		return useBackgroundImage;
	}

	public static void setUseBackgroundImage(boolean useBackgroundImage) {
		JEditableTree.useBackgroundImage = useBackgroundImage;
	}

	/**
	 * The width the cached gradient was built for; it starts at 0, so the first paint at a nonzero
	 * width builds the gradient.
	 */
	protected int _w;
	protected GradientPaint _bgPaint;
	
	/**
	 * Scales each colour component toward black for the far end of the gradient, so a grey
	 * background of 200 ends near 150.
	 */
	protected static float gradientMultiplier = .75f;
	
	/**
	 * Static, so the choice applies to every tree.
	 */
	protected static boolean isGradientPainted = true;
	
	public static boolean getIsGradientPainted() {
		return isGradientPainted;
	}

	public static void setIsGradientPainted(boolean isGradientPainted) {
		JEditableTree.isGradientPainted = isGradientPainted;
	}

	protected String backgroundImageCue;
	
	public String getBackgroundImageCue() {
		return backgroundImageCue;
	}

	public void setBackgroundImageCue(String backgroundImageCue) {		
		this.backgroundImageCue = backgroundImageCue;
	}

	public JEditableTree(EditableTreeModel editableTreeModel, TreeCellRenderer cellRenderer) {
		// JTree's constructor installs the model through the overridden setModel, so the model
		// must be an EditableTreeModel.
		super(editableTreeModel);
		// Must come after super, so that getEditableTreeModel already sees the model.
		installEditMethodComponents();

		setCellRenderer(cellRenderer);
		
		initActions();
		
		setOpaque(false); //we paint the background ourselves
		
		setBorder(BorderFactory.createEmptyBorder(2, 2, 0, 0));
	}
	
	
	
	public JEditableTree(EditableTreeModel editableTreeModel) {
		super(editableTreeModel);
		installEditMethodComponents();
		
		// A PolymorphicTCR is the renderer that addCellRenderer and removeCellRenderer cast to.
		setCellRenderer(new PolymorphicTCR());
		
		initActions();
		
		setBorder(BorderFactory.createEmptyBorder(2, 2, 0, 0));
		setOpaque(false); //we paint the background ourselves
		
	}//constructor
	
	
	/**
	 * Called once, when the first TreeActionListener is added.
	 */
	protected void initGestureManager() {
		gestureManager = new GestureManager();
		addMouseListener(gestureManager);
		addKeyListener(gestureManager);
	}
	
	protected void initActions() {
		
	}
	
	protected void installEditMethodComponents() {		
		caret = new JTreeCaret(this);
		editMethods = new EditMethods<TreeLocator[]>(this, new TreeEditMethodsModel( this.getEditableTreeModel() ) );
	}
	
	
	/**
	 * Casts the current renderer, so this throws ClassCastException unless the renderer is a
	 * PolymorphicTCR, as the one-argument constructor installs.
	 */
	public void addCellRenderer(TreeCellRenderer cellRenderer) {
		((PolymorphicTCR)this.getCellRenderer()).addDelegate(cellRenderer);
	}
	
	public void removeCellRenderer(TreeCellRenderer cellRenderer) {
		((PolymorphicTCR)this.getCellRenderer()).removeDelegate(cellRenderer);
	}


	
	@Override
	public void setModel(TreeModel editableTreeModel) {
		// Any model that is not an EditableTreeModel throws ClassCastException here.
		super.setModel((EditableTreeModel)editableTreeModel);
	}

	/**
	 * Because the tree is non-opaque, the clipped area is filled before the rows are drawn. The
	 * gradient runs from the background colour at the top-left corner to the darker colour at (w,
	 * w/8), so a tree 400 wide ends it at (400, 50), and it is rebuilt only when the width
	 * changes.
	 */
	@Override
	public void paint(Graphics g) {
		
		//rebuild the background gradient lazily upon width changes:
		
		Graphics2D g2 = (Graphics2D)g;
		
		if(isGradientPainted) {
			int w = getWidth();
			int h = getHeight();
			
			if(_w!=w) {
				
				Color c;
				c = getBackground();
				
				// getComponents also returns alpha, which gets scaled too but is not passed to the
				// new Color.
				float components[] = c.getComponents(null);
	
				for(int i=0; i<components.length; i++) components[i] *= gradientMultiplier;
				
				c = new Color(components[0], components[1], components[2]);
						
				_bgPaint = new GradientPaint(0, 0, getBackground(), w, w>>3, c);
				
				_w = w;
		
			}
			
			g2.setPaint(_bgPaint);
		}
		else{
			g2.setPaint(getBackground());
		}

		Rectangle clip = g2.getClipBounds();
		g2.fillRect(clip.x, clip.y, clip.width, clip.height);

		super.paint(g);
		
		//paint the caret above text and images:
		caret.paint(g);
		
	}//paint
	
	/**
	 * Null until the gradient has first been built.
	 */
	public Paint getBackgroundPaint() {return _bgPaint;}
	
	/**
	 * Compares by identity, not with equals.
	 */
	public boolean isMarkedRemoved(Object obj) {
		return markedRemoved==obj;
	}
	
	public boolean isMarkedCopy(Object obj) {
		return markedCopy==obj;
	}
	
	public EditableTreeModel getEditableTreeModel() {
		return (EditableTreeModel) getModel();
	}
	
	/**
	 * The first listener also installs the gesture manager; removing listeners later leaves the
	 * manager in place.
	 */
	public void addTreeActionListener(TreeActionListener listener) {
		if(treeActionListeners==null) {
			treeActionListeners = new HashSet<TreeActionListener>();
			initGestureManager();
		}
		treeActionListeners.add(listener);
	}
	
	public void removeTreeActionListener(TreeActionListener listener) {
		if(treeActionListeners==null) return;
		treeActionListeners.remove(listener);
	}
	
	/**
	 * Putting an equal gesture again replaces its command.
	 */
	public void putGesture(Gesture gesture, String commandString) {
		gestureMap.put(gesture, commandString);
	}
	
	public void removeGesture(Gesture gesture) {
		gestureMap.remove(gesture);
	}
	
	/**
	 * Every mouse and key callback funnels into one of two handlers, so a Gesture sees presses,
	 * releases, clicks, entries and exits alike and decides on its own which to accept.
	 */
	public class GestureManager implements MouseListener, KeyListener {
		
		public void keyPressed(KeyEvent event) { //keyDown=keyPress
			processKeyEvent(event);
		}
	
		public void keyReleased(KeyEvent event) { //keyUp=keyRelease
			processKeyEvent(event);
		}
	
		public void keyTyped(KeyEvent event) {
			processKeyEvent(event);
		}
	
		public void mousePressed(MouseEvent event) { //mouseDown=mousePress
			processMouseEvent(event);
		}
	
		public void mouseReleased(MouseEvent event) { //mouseUp=mouseRelease
			processMouseEvent(event);
		}
	
		public void mouseEntered(MouseEvent event) {
			processMouseEvent(event);
		}
	
		public void mouseExited(MouseEvent event) {
			processMouseEvent(event);
		}
	
		public void mouseClicked(MouseEvent event) {
			processMouseEvent(event);
		}
		
		protected void processKeyEvent(KeyEvent event) {
			// Key events act on the anchor of the selection; with nothing selected they are
			// ignored.
			TreePath path = JEditableTree.this.getAnchorSelectionPath();
			if(path==null) return;
			for(Map.Entry<Gesture, String> entry: JEditableTree.this.gestureMap.entrySet()) {
				if(entry.getKey().accept(event)) {
					fireActionPerformed(path, event.getModifiers(), entry.getValue());
				}
			} //foreach gesture
		}
		
		
		
		protected void processMouseEvent(MouseEvent event) {
			
			// Uses the row nearest the pointer even when the event lies beside it; the path is
			// null only when the tree has no row.
			TreePath path = getClosestPathForLocation(event.getX(), event.getY());
			if(path==null) return;
			
			for(Map.Entry<Gesture, String> entry: JEditableTree.this.gestureMap.entrySet()) {
				if(entry.getKey().accept(event)) {
					fireActionPerformed(path, event.getModifiers(), entry.getValue());
				}
			}
			
			
		}//processMouseEvent
		
		
		/**
		 * Builds one TreeActionEvent with id 0 lazily and shares it among listeners; with no
		 * listeners nothing fires.
		 */
		protected void fireActionPerformed(TreePath path, int modifiers, String commandString) {
			if(JEditableTree.this.treeActionListeners==null) return;
			TreeActionEvent event = null;
			for(TreeActionListener listener: JEditableTree.this.treeActionListeners) {
				if(event==null) {
					event = new TreeActionEvent(JEditableTree.this, 0, commandString, modifiers, path);
				}
				listener.treeActionPerformed(event);
			}
		}
		
	}//gestureManager
	
	/**
	 * Drops any selected path that lies under another selected path, so a subtree is returned only
	 * once: selecting /a, /a/b and /c gives locators for /a and /c. Since isDescendant counts a
	 * path as its own descendant, an equal but distinct duplicate is dropped as well and one copy
	 * is kept; the identity check only skips comparing a path with itself.
	 */
	public TreeLocator[] getSelection() {
		TreePath[] paths = getSelectionPaths();
		// No selection yields an empty array, not null.
		if(paths==null) return new TreeLocator[0];
		
		int count = paths.length;
		
		TreePath path;
		for(int i=0; i<paths.length; i++) {
			path = paths[i];
			if(path==null) continue;
			for(int j=0; j<paths.length; j++) {
				
				if(paths[j]==null) continue;
				if(paths[j]==path) continue;
				
				//we should delete the child if otherwise selected:
				if(path.isDescendant(paths[j])) { 
					paths[j] = null;
					count--;
				}
				
			}
		}//for 1 to n
		
		// count now equals the number of non-null entries, so the array is filled exactly.
		TreeLocator[] locators = new TreeLocator[count];
		
		int i=0;
		for(TreePath p: paths) {
			if(p==null) continue;
			locators[ i++ ] = new TreeLocator(p);
		}
		return(locators);
	}//getSelection
	
	
	/**
	 * A single tree locator.
	 */
	public TreeLocator[] getPasteLocation() {
		// An expanded reference gets Position.FIRST; anything else gets Position.PREVIOUS.
		TreeLocator locator = new TreeLocator(getSelectionPath());
		if( isExpanded( locator.getReference() ) ) locator.setRelation(Position.FIRST);
		else locator.setRelation(Position.PREVIOUS);
		return new TreeLocator[] { locator };
	}
	
	/**
	 * Lists the names of all located CheckedDisposable objects in one prompt. Objects of other
	 * types are left out of the prompt and do not block the delete. When no name was collected,
	 * the method returns true without asking.
	 */
	public boolean confirmDelete(TreeLocator[] objects) {

		StringBuilder builder = new StringBuilder();
		
		String name;
		CheckedDisposable disposable;
				
		for(TreeLocator obj: objects) {
			try{
				
				try{
					// A locator may report its result by throwing ReturnValueException carrying
					// the value, which is handled the same way.
					disposable = (CheckedDisposable)obj.get(getEditableTreeModel());
				}
				catch(ReturnValueException e) {
					disposable = (CheckedDisposable)e.getValue();
				}
				
				try {
					name = ((Nameable)disposable).getName().toString();
				} catch (ClassCastException e) {
					// An object that is not Nameable is named by its class name plus " instance".
					name = disposable.getClass().getName() + " instance";
				}
				
				if(builder.length()!=0) builder.append(", ");
				builder.append(name);
			}
			catch(ClassCastException e) {}
		}//end of loop
		
		if(builder.length() > 0) {
			
			// A long list is cut to 64 characters, possibly in the middle of a name.
			if(builder.length() > 64) {
				builder.setLength(64);
			}
			
			int action = JOptionPane.showConfirmDialog(this, "delete all? " + builder, "confirm delete operation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			// YES_OPTION and OK_OPTION share the same value, so Yes confirms, while No or closing
			// the dialog returns false.
			if(action!=JOptionPane.OK_OPTION) return false;
		}
		
		return true;
	}//confirmDelete
	
	/**
	 * Single-locator variant with the same name lookup and no truncation; an object that is not a
	 * CheckedDisposable returns true without any dialog.
	 */
	public boolean confirmDelete(TreeLocator obj) {
	
		String name;
		CheckedDisposable disposable;
		
		try{
			try{
				disposable = (CheckedDisposable)obj.get(getEditableTreeModel());
			}
			catch(ReturnValueException e) {
				disposable = (CheckedDisposable)e.getValue();
			}
			
			try {
				name = ((Nameable)disposable).getName().toString();
			} catch (ClassCastException e) {
				name = disposable.getClass().getName() + " instance";
			}
			
			int action = JOptionPane.showConfirmDialog(this, "delete " + name, "confirm delete operation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if(action!=JOptionPane.OK_OPTION) return false;			
		}
		catch(ClassCastException e) {}
		
		return true;
	}
	
	@Override
	public void addDragListener(DragListener<TreeLocator[]> listener) {
		// Drag handling is delegated to the caret.
		caret.addDragListener(listener);
	}
	
	@Override
	public void removeDragListener(DragListener<TreeLocator[]> listener) {
		caret.removeDragListener(listener);
	}

	public void markRemoved(TreeLocator[] objects) {
		
	}

	public void markCopy(TreeLocator[] objects) {
		
	}
	
	/**
	 * print, debug and warn all write the same way through _ag_out, so more deeply nested calls
	 * print further to the right.
	 */
	private static void print(String message) {
		_ag_out(message);
	}
	
	private static void debug(String message) {
		_ag_out(message);
	}
	
	private static void warn(String message) {
		_ag_out(message);
	}
	
	//indents the message by the current stack depth
	private static void _ag_out(String message) {
		int depth = Thread.currentThread().getStackTrace().length - 1;
		StringBuilder builder = new StringBuilder();
		for(int i=0; i<depth; i++) builder.append(' ');
		builder.append(message);
		System.out.println(builder);
	}

}//class
