package gpf.awt.tree;

import gpf.adk.event.DragEvent;
import gpf.adk.event.DragListener;
import gpf.adk.event.DragSource;
import gpf.awt.Utilities;
import gpf.pattern.TreeLocator;

import gpi.topic.Position;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.HashSet;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**caret used to move or copy rows of a JTree by dragging them with the right mouse button*/
public final class JTreeCaret implements MouseListener, MouseMotionListener,DragSource<TreeLocator[]>{
    /**
     * True only while the current target is an acceptable drop; paint draws nothing otherwise.
     */
    protected boolean dragging=false;
    /**
     * Row indices from getClosestRowForLocation, so a point below the last row maps to the last
     * row.
     */
    protected int draggingSource,draggingTarget;
    protected Position draggingTargetPosition=null;
    protected JTree tree;
		/**
		 * A listener added twice is notified once, and the notification order is unspecified.
		 */
		protected HashSet<DragListener<TreeLocator[]>> dragListeners=new HashSet<DragListener<TreeLocator[]>>();
		/**
		 * Set from the shift key at press time and sent in the DragEvent to ask for a copy instead
		 * of a move.
		 */
		protected boolean copyDrag=false;
    public JTreeCaret(JTree tree) {
        this.tree=tree;
        tree.addMouseListener(this);
        tree.addMouseMotionListener(this);
    }
    /** @return true if deep is derivate of reference */
    public boolean isDescendant(TreePath deep, TreePath reference) {
        Object[] deeps=deep.getPath();
        Object[] refs=reference.getPath();
        if (deeps.length<refs.length) {return false;}
        for (int i=0;i<refs.length;i++) {
            // test contrario
            if (deeps[i]==null&&refs[i]!=null) {return false;}
            if (deeps[i]!=null&&refs[i]==null) {return false;}
            // Reached only when both entries are null or both are non-null; two nulls count as
            // equal.
            if ((deeps[i]!=null||refs[i]!=null)&&!deeps[i].equals(refs[i])) {return false;}
        }
        return true;
    }
    /** draw the caret line before or after the target row, or an arrow at its end when dropping as first child.
     * dragging source is painted thanks tree selection behavior*/
    public void paint(Graphics aCanvas) {
        if (!isPainted()) {return;}
        Rectangle rect=tree.getRowBounds(draggingTarget);
        switch (draggingTargetPosition) {
            case PREVIOUS:debug("previous");
                int lx=(int)(rect.getX());
                int lw=(int)rect.getWidth();
                // One pixel above the row, so the line sits between it and the row before.
                int ly=(int)(rect.getY()-1);
                aCanvas.drawLine(lx,ly,lx+lw,ly);
                break;
            case NEXT:debug("next");
                int lx1=(int)(rect.getX());
                int lw1=(int)rect.getWidth();
                int ly1=(int)(rect.getY()+(int)rect.getHeight()-1);
                aCanvas.drawLine(lx1,ly1,lx1+lw1,ly1);
                break;
            case FIRST:debug("first");
                // The arrow sits at the right end of the row, vertically centred, with size 8.
                Utilities.fillRightTriangleArrow((int)rect.getX()+(int)rect.getWidth(),(int)(rect.getY()+(int)rect.getHeight()/2),8,aCanvas);
                break;
            // updateDraggingTarget only sets PREVIOUS, NEXT or FIRST.
            default:throw new RuntimeException("illegal dragging target position:"+draggingTargetPosition);
        }
    }
    public void selectDraggingSource(int x, int y, boolean shiftDown) {
        draggingSource=tree.getClosestRowForLocation(x,y);
				copyDrag=shiftDown;
    }
    /** change draggingtarget and position values then calls repaint if they changed.*/
    public void updateDraggingTarget(int x, int y) {
        int oldTarget=draggingTarget;
        Position oldPosition=draggingTargetPosition;
        boolean oldDragging=dragging;
        draggingTarget=tree.getClosestRowForLocation(x,y);
        Rectangle rect=tree.getRowBounds(draggingTarget);
        // For a row at y=40 with height 18, topBorder is 46 and margin is 49.
        double topBorder=(rect.getY()+rect.getHeight()/3);
        double margin=(rect.getY()+rect.getHeight()/2);
        //if expanded y in first third -> target in previous sibling
        //      outside of third position->first child
        //if collapsed y in top half -> target in previous sibling
        //      outside of half position->next sibling.
        if (!tree.isExpanded(draggingTarget)) {
            if (y<margin) {draggingTargetPosition=Position.PREVIOUS;}
            else {draggingTargetPosition=Position.NEXT;}
        }
        else {
            if (y<topBorder) {draggingTargetPosition=Position.PREVIOUS;}
            else {draggingTargetPosition=Position.FIRST;}
        }
        dragging=true;
        //invalidate 
        if (draggingTarget==(draggingSource-1)&&draggingTargetPosition==Position.NEXT)
            {dragging=false;}
        else if (draggingTarget==draggingSource+1&&draggingTargetPosition==Position.PREVIOUS)
            {dragging=false;}
        else if (isDescendant(tree.getPathForRow(draggingTarget),tree.getPathForRow(draggingSource)))
            {dragging=false;}
        else if (draggingTargetPosition==Position.PREVIOUS&&draggingTarget>draggingSource)
            {if (isDescendant(tree.getPathForRow(draggingTarget-1),tree.getPathForRow(draggingSource))) {dragging=false;}}
        // Repaint only on a visible change, because mouseDragged fires on every move.
        if (dragging!=oldDragging||draggingTarget!=oldTarget||draggingTargetPosition!=oldPosition) {tree.repaint();}
    }
    /** invoked on mouse release. 
     * it validates the change if target values are consistent.
     * 
     */
    public void validateDraggingTarget(int x,int y) {
        // x and y are not read. The target comes from the last drag update, and a release without
        // a valid right-button drag does nothing.
        if (!dragging) {return;}
        //--invalidate drops-------------------
        if (draggingTarget==draggingSource) {dragging=false;return;}
        if (draggingTarget==(draggingSource-1)&&draggingTargetPosition==Position.NEXT) {dragging=false;return;}
        if (draggingTarget==draggingSource+1&&draggingTargetPosition==Position.PREVIOUS) {dragging=false;return;}
        //
        dragging=false;
        TreePath sourcePath=tree.getPathForRow(draggingSource);
        TreePath targetPath=tree.getPathForRow(draggingTarget);
        // MATCH marks the source node itself. The target position is relative to the target row.
        fireDragPerformed(sourcePath, Position.MATCH,targetPath,draggingTargetPosition);
    }
		public void removeDragListener(DragListener<TreeLocator[]> reas) {dragListeners.remove(reas);}
		public void addDragListener(DragListener<TreeLocator[]> reas) {this.dragListeners.add(reas);}
		/** allows to create a drag event, according to {@link DragSource} operation semantics.*/
		public void fireDragPerformed(TreePath src, Position srcOperation, TreePath trg, Position trgOperation) {
			DragEvent<TreeLocator[]> drg=new DragEvent<TreeLocator[]>(this,new TreeLocator[]{new TreeLocator(src,srcOperation)},new TreeLocator[]{new TreeLocator(trg,trgOperation)},this.copyDrag);
			for (DragListener<TreeLocator[]> reas:dragListeners) {reas.dragPerformed(drg);}}
    public boolean isPainted() {return dragging;}
    /* invoked when mouse dragged.
     * update dragging target data and repaint if needed.
     */
    public void mouseDragged(MouseEvent arg0) {if (SwingUtilities.isRightMouseButton(arg0)) {updateDraggingTarget(arg0.getX(),arg0.getY());}}
    public void mouseReleased(MouseEvent arg0) {validateDraggingTarget(arg0.getX(),arg0.getY());}
    /* non mandatory methods */
    public void mouseClicked(MouseEvent e) {}
    /**
     * Only the right button starts a drag. Shift held at press selects copy.
     */
    public void mousePressed(MouseEvent e) {if (SwingUtilities.isRightMouseButton(e)) {selectDraggingSource(e.getX(), e.getY(), e.isShiftDown()) ;}}
    public void mouseEntered(MouseEvent e) {}
    public void mouseMoved(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
    public static final boolean DEBUG=false;
    public static final boolean VERBOSE=false;
    public static final boolean WARN=false;
    public void print(Object ...pObjects) {}
    public void debug(Object ...pObjects) {}
    public void warn(Object ...pObjects) {}
}
