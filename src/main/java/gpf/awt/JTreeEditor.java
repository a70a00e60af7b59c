package gpf.awt;

import gpf.adk.event.DesktopEvent;
import gpf.adk.event.DesktopEventManager;
import gpf.adk.event.ManagedDesktopEventSource;
import gpf.awt.basic.JFloatingPane;
import gpf.awt.data.BranchEditor;
import gpf.awt.data.NodeEditor;
import gpf.awt.tree.EditableTreeModel;

import gpi.data.Closeable;
import gpi.data.CloseableListener;
import gpi.data.ConstructorListener;
import gpi.io.BidiMapper;
import gpi.io.Factory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * a base class for a tree editor.
 * A right click on a node of the target tree accesses openEditor(Object pathObject, Rectangle rect)
 * to open the proper editor in a floating pane.
 * This handler does also redirect the mouse double clics on the tree and make corresponding desktop event.
 * This class implements ConstructorListener to deal with objects created by an editor. Objects are
 * considered to be inserted in the JEditableTree.
 */
public class JTreeEditor<T, D> extends JPanel implements TreeSelectionListener, ConstructorListener, CloseableListener, ManagedDesktopEventSource<D>, HexaComponent {
    /**
     * debug and print discard their message; only warn reaches standard output, through _ag_out.
     */
    private static void debug(String message) {}
    private static void print(String message) {}
    private static void warn(String message) { _ag_out(message); }

    // prints the message indented by the current stack depth
    private static void _ag_out(String message) {
        // Indent width follows the caller's stack depth, so deeper calls print further right; a
        // 12-frame stack gives 11 leading spaces.
        int depth = Thread.currentThread().getStackTrace().length - 1;
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < depth; index++) {
            builder.append(' ');
        }
        builder.append(message);
        System.out.println(builder);
    }

    private static final long serialVersionUID = 0;

    /**
     * Static, so every JTreeEditor shares one floating pane and one current editor; opening an
     * editor from any tree closes the editor opened from another.
     */
    protected static JFloatingPane editorPane;
    protected static NodeEditor currentEditor = null;

    protected boolean available = true;
    protected JLabel errorLabel;
    protected String errorMessage; // != null means error
    protected JEditableTree tree;
    protected JScrollPane scrollpane;
    protected Object root = null;
    protected TreePath lastSelectedPath = null;
    // path of the node being edited
    protected TreePath editingPath = null;
    protected DesktopEventManager<D> desktopEventManager;
    protected T client;
    // instanciate new editor for selected object
    protected Factory<? extends NodeEditor, Object> editorFactory;
    // where to open editors, according to this choice, either use the mouse location or a place outside or inside the target tree.
    protected EditorLocation editorLocation = EditorLocation.INSIDE_TREE;
    // convert the tree node to tree model - may throw exception.
    protected BidiMapper<D, T> pathToObject;

    public static enum EditorLocation { INSIDE_TREE, OUTSIDE_TREE, OVER_TARGET, SCREEN_CORNER };

    /**
     * This constructor leaves pathToObject null, so setPathToObjectMapper and
     * setDesktopEventManager must be called before a double click, or the handler throws
     * NullPointerException.
     */
    public JTreeEditor(JEditableTree tree, Factory<? extends NodeEditor, Object> creator, T client) {
        super(new BorderLayout());
        this.editorFactory = creator;
        this.tree = tree;
        this.client = client;
        initComponents();
        initActions();
        initLayout();
        tree.expandRow(0);
    }

    public JTreeEditor(JEditableTree tree, Factory<? extends NodeEditor, Object> creator, D treePath, BidiMapper<D, T> pathToObject) {
        super(new BorderLayout());
        this.editorFactory = creator;
        this.tree = tree;
        this.pathToObject = pathToObject;
        tree.setBackground(Colors.getPseudoRandomPastel(treePath));
        if (treePath != null) {
            tree.setBackgroundImageCue(treePath.toString());
        }
        // Any exception from the mapping, including one from a null mapper, leaves client null,
        // sets the error text and makes initLayout show errorLabel instead of the tree.
        try {
            this.client = this.pathToObject.mapForward(treePath);
        } catch (Exception nse) {
            errorMessage = treePath+" "+nse.getMessage();
            available = false;
        }
        // Must run after the mapping attempt: initComponents reads errorMessage into errorLabel,
        // and initLayout needs both components built.
        initComponents();
        initActions();
        initLayout();
        tree.expandRow(0);

    }

    public T getClient() {
       return client;
    }
    public JEditableTree getTree() {
        return tree;
    }

    protected void initActions() {
        tree.addTreeSelectionListener(this);
        tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int count = e.getClickCount();
                // A single click outside any row is ignored; a right click opens the node editor
                // and a left click calls openActions.
                if (count == 1) {
                    TreePath path = tree.getPathForLocation(e.getX(), e.getY());
                    if (path == null) return;
                    Object node = path.getLastPathComponent();
                    Rectangle rect = tree.getPathBounds(path);
                    if (SwingUtilities.isRightMouseButton(e)){
                        if (path != null) {
                            openEditor(node, rect);
                            // remember current path to be able to deal with insertion or deletion events
                            editingPath = path;
                            lastSelectedPath = path;
                        }
                    } else if (SwingUtilities.isLeftMouseButton(e)) {
                        openActions(node, rect);
                    }
                }

                // A double click maps the selected node back to D through an unchecked cast to T
                // and fires OPEN_REQUESTED; needs both pathToObject and desktopEventManager set.
                if (count >= 2) {
                    Object node = tree.getLastSelectedPathComponent();
                    tree.collapsePath(tree.getSelectionPath());
                    debug("open object:"+node);
                    D object = pathToObject.mapBackward((T) node);
                    desktopEventManager.fireDesktopEvent(object, DesktopEvent.Type.OPEN_REQUESTED, JTreeEditor.this);
                }
            }
        });
    }

    protected void initLayout() {
        // Exactly one child is added: the scrolled tree when the client was mapped, the error
        // label otherwise.
        if(available)
            add(scrollpane);
        else
            add(errorLabel);
    }

    protected void initComponents() {
        scrollpane = new JScrollPane(tree);
        scrollpane.setBorder(null);
        tuneScrollBars();
        // Always built, even when the tree is shown; "NA" is its text when no error was recorded.
        errorLabel = new JLabel(errorMessage == null ? "NA" : errorMessage);
    }

    /**
     * default only prints the node, subclass should open a generic pop-up menu
     * providing generic actions to applie on the subject that the client handler represents.
     */
    public void openActions(Object node, Rectangle rect) {
        System.out.println("open actions:"+node);
    }

    /**
     * assign an desktop event handler to receive desktop events.
     */
    public void setDesktopEventManager(DesktopEventManager<D> mgr) {
        this.desktopEventManager = mgr;
    }

    /**
     * set a path to object mapper.
     */
    public void setPathToObjectMapper(BidiMapper<D, T> pathToObject) {
        this.pathToObject = pathToObject;
    }   


    /**
     * called by a BranchEditor when a new object is created and attached as a child to some node.
     */
    public void created(Object node, Object context) {
        // this is the EditableTreeModel
        EditableTreeModel m = tree.getEditableTreeModel();
        // Requires a prior right click to have set editingPath, or this throws
        // NullPointerException; the index is used only for the debug line.
        Object o = editingPath.getLastPathComponent();
        int index = m.getIndexOfChild(o, node);
        debug("item was added at index:"+index);
        m.fireTreeNodeInserted(node);
    }

    // The TreeSelectionListenr methods
    public void valueChanged(TreeSelectionEvent evt) {
    }

    public NodeEditor createEditor(Object pathObject) {
        return editorFactory.instanciate(pathObject);
    }

    /**
     * closes the current editor, creates a new one for the given node through
     * the editor factory and shows it in the floating editor pane.
     */
    public void openEditor(Object pathObject, Rectangle rect) {
        debug("OPEN EDITOR FOR: "+pathObject);
        debug("close previous editor: "+currentEditor);
        // Closing happens while this is still a close listener of the old editor, so wasClosed can
        // run here before the new editor exists.
        if (currentEditor != null) currentEditor.close();

        debug("create editor using factory");
        NodeEditor editor = createEditor(pathObject);
        // A null editor leaves the closed previous editor as currentEditor and its listeners still
        // attached.
        if (editor == null) {
            debug("editor was null");
            return;
        }
        // Listeners are swapped only when the factory returns a new object; constructor listening
        // applies only to BranchEditor, and the failed cast for other editors is swallowed on
        // purpose.
        if (editor != currentEditor) {
            // remove myself as close listener to the previous editor
            if (currentEditor != null) {
                try {
                    ((BranchEditor)currentEditor).removeConstructorListener(this);
                    debug("removed this, no longer listener of branch editor: "+currentEditor);
                } catch (ClassCastException lftcx) { }
                currentEditor.removeCloseableListener(this);
            }
                
            // set myself as close listener to the new editor
            editor.addCloseableListener(this);

            // set myself as object creation listener when this editor is also a branch editor
            try {
               ((BranchEditor) editor).addConstructorListener(this);
               debug("added this, now listener of branch editor: "+editor);
            } catch (ClassCastException lftcx) {
            }
            currentEditor = editor;
        }
        // Created on first use and bound to the JTreeEditor that opened the first editor; later
        // trees reuse it.
        if (editorPane == null) {
            editorPane =  JFloatingPane.getInstance(this);
        }
        // Positioning shows the component first; setCloseableContent then makes the pane close the
        // editor.
        locateEditorPane(rect, editor);
        editorPane.setCloseableContent(editor);


        debug("EDITOR OPENED: "+editor);
    }

    public void setEditorFactory(Factory<NodeEditor, Object> factory) {
        editorFactory = factory;
    }

    public void locateEditorPaneOnScreen(Rectangle rect, NodeEditor editor) {
        Point location = getLocationOnScreen();
        int W = getWidth();
        int H = getHeight();
        Dimension treeDim = tree.getPreferredSize();
        int SW = Screen.getWidth();
        int SH = Screen.getHeight();
        int padding = Screen.getPadding();
        int gap = 4;
        Dimension editorDim = editor.getComponent().getPreferredSize();

        int x = 0, y = 0;
        switch (editorLocation) {
            case OVER_TARGET:
                x = location.x + rect.x;
                y = location.y + rect.y;
                break;
            case OUTSIDE_TREE:
                // Overflow is tested with the tree width W, not the editor width.
                x = location.x + W + gap;
                // try to justify the window on the right of the tree
                if (x+W > SW) {
                    debug("move to left of tree");
                    x = location.x - editorDim.width - padding;
                    if (x < 0) {
                        debug("move inside, right justified");
                        x = location.x + W - editorDim.width - gap;
                    }
                }
                y = location.y + gap;
                break;
            case INSIDE_TREE:
                debug("inside tree");
                // Starts just right of the tree's preferred width but never beyond the component's
                // own right edge minus gap.
                x = location.x + Math.min(treeDim.width+gap, W-gap);
                debug("justified following tree:"+(treeDim.width+gap));
                debug("justified on right of editor:"+(W-gap));
                // try to justify the window on the right of the tree
                if (x+editorDim.width > SW) {
                    debug("move to left of tree");
                    x = SW - padding - editorDim.width;
                    if (x < 0) {
                        debug("move inside, right justified");
                        x = location.x + W - editorDim.width - gap;
                    }
                }
                y = location.y + gap;
                break;
            case SCREEN_CORNER:
                x = SW - editorDim.width - padding;
                if (y < location.y) x = padding;
                y = padding;
                break;
        }
        debug("show editor pane at["+x+","+y+"]");
        editorPane.reset();
        editorPane.show(x, y, editor.getComponent());
    }

    /**
     * set up the create editor pane. Note that when the layered pane reflect
     * another parent comp, locations are corrected to reflect those changes.
     */
    public void locateEditorPane(Rectangle rect, NodeEditor editor) {
        JLayeredPane p = editorPane.getLayeredPane();
        Point zero = p.getLocationOnScreen();
        int W = getWidth();
        int H = getHeight();
        int wx = p.getWidth();
        int wy = p.getHeight();
        // SW and SH are the screen coordinates of the layered pane's right and bottom edges, so
        // placement stays within that pane rather than the whole screen.
        int SW = zero.x + wx, SH = zero.y + wy,
            zeroX = zero.x, zeroY = zero.y;

        Point location = getLocationOnScreen();
        Dimension treeDim = tree.getPreferredSize();
        int padding = Screen.getPadding();
        int gap = 4;

        Dimension editorDim = editor.getComponent().getPreferredSize();

        int x = 0, y = 0;
        switch (editorLocation) {
            case OVER_TARGET:
                x = location.x + rect.x;
                y = location.y + rect.y;
                break;
            case OUTSIDE_TREE:
                x = location.x + W + gap;
                // try to justify the window on the right of the tree
                if (x+W > wx) {
                    debug("move to left of tree");
                    x = location.x - editorDim.width - padding;
                    if (x < 0) {
                        debug("move inside, right justified");
                        x = location.x + W - editorDim.width - gap;
                    }
                }
                y = location.y + gap;
                break;
            case INSIDE_TREE:
                debug("inside tree");
                int blank = treeDim.width + gap;
                // Caps the offset at two thirds of the width; with W 300 and tree width 250, blank
                // is 254, cut to 200, so x = location.x + 200.
                if (blank > 2*W/3) {
                    blank = 2 * W / 3;
                }
                x = location.x + Math.min(blank, W-gap);
                debug("justified following tree:"+(treeDim.width+gap));
                debug("justified on right of editor:"+(W-gap));
                // try to justify the window on the right of the tree
                if (x + editorDim.width > SW) {
                    debug("move to left of tree");
                    x = SW - padding - editorDim.width;
                    if (x < zeroX) {
                        debug("move inside, right justified");
                        x = location.x + W - editorDim.width - gap;
                    }
                }
                y = location.y + gap;
                break;
            case SCREEN_CORNER:
                x = wx - editorDim.width - padding;
                if (y < location.y) x = padding;
                y = padding;
                break;
        }
        debug("show editor pane at["+x+","+y+"]");
        editorPane.reset();
        editorPane.show(x, y, editor.getComponent());
    }

    public void tuneScrollBars() {
        Dimension scrollbarDimension = new Dimension();
        // Easy and standard modes both use 16 pixel bars; any other mode gives 0 by 0, hiding the
        // bars while scrolling still works.
        if (HexaUIManager.getEasy()){
            scrollbarDimension.width = 16;
            scrollbarDimension.height = 16;
        } else if (HexaUIManager.getStandard()){
            scrollbarDimension.width = 16;
            scrollbarDimension.height = 16;
        } else {
            scrollbarDimension.width = 0;
            scrollbarDimension.height = 0;
        }
        scrollpane.getVerticalScrollBar().setPreferredSize(scrollbarDimension);
        scrollpane.getHorizontalScrollBar().setPreferredSize(scrollbarDimension);
    }


    /**
     * Notification to the UI when the L&F changes.
     * Current update the scrollbar policy.
     * @see JComponent#updateUI
     */
    public void updateUI() {
        super.updateUI();
        // The JPanel constructor calls updateUI before initComponents has built the scroll pane.
        if (scrollpane == null) return;
        tuneScrollBars();
    }

    public void wasClosed(Closeable closeable) {
        debug("WAS CLOSED: "+closeable);
        tree.revalidate();
        tree.repaint();
        try {
            // restore the editor status, update the node upon this is all done.
            EditableTreeModel m = tree.getEditableTreeModel();
            // A NullPointerException here comes from editingPath never being set or from a root
            // path with no parent; it is caught and reported through warn.
            TreePath parent = editingPath.getParentPath();
            Object node = editingPath.getLastPathComponent();
        
            // The index only feeds the debug line; fireTreeNodeChanged alone refreshes the node.
            int index = m.getIndexOfChild(parent.getLastPathComponent(), node);
            debug("item changed at index:"+index+"("+node+")");
            m.fireTreeNodeChanged(node);
            debug("changed item confirmation:"+node);
        } catch (NullPointerException npe) { 
            warn("wasClosed() triggered a NullPointerException: "+npe.getMessage());
        }
    }

}
