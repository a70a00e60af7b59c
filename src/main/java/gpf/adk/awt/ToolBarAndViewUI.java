/*
 * Panel with a BorderLayout that holds an optional toolbar of palettes on one edge and child
 * components shown either as tabs in a JTabbedPane or tiled in a grid panel. The toolbar, tab pane
 * and grid are created lazily by the ensure methods. The constructors call initComponents,
 * initLayout and initActions in that order as hooks for subclasses. Children added through
 * addChildComponent go to the container named by the current layout mode, and setLayoutMode moves
 * existing children from one container to the other.
 */
package gpf.adk.awt;

import gpf.awt.GridLayout2;
import gpf.awt.mvc.JSVPanel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.border.Border;

public class ToolBarAndViewUI<M> extends JSVPanel<M>
{
    public enum LayoutMode {TABBED,TILED};
    
    /**
     * Defaults to tabbed; before either container exists, changing the mode only records the new
     * value.
     */
    protected LayoutMode layoutMode= LayoutMode.TABBED;

    public LayoutMode getLayoutMode()
    {
        return layoutMode;
    }

    protected JPanel grid;
    protected JTabbedPane tabs;
    protected JToolBar toolbar;

    public JPanel getGrid()
    {
        // The grid is created and attached to this panel on first access, whatever the current
        // layout mode.
        if (grid == null) ensureGrid(true);
        return grid;
    }

    public JTabbedPane getTabs()
    {
        if (tabs == null) ensureTabs(true);
        return tabs;
    }
    
    public JToolBar getToolbar()
    {
        ensureToolbar();
        return toolbar;
    }    
    
    protected int toolbarOrientation= JToolBar.VERTICAL;
    
    /**
     * For example, {@link javax.swing.JToolBar#VERTICAL}. If not called it
     * defaults to vertical. It must be called BEFORE any call for 'ensureToolbar'.
     * @param value 
     */
    public void setToolbarOrientation(int value)
    {
        toolbarOrientation= value;
    }
    
    protected String toolbarPosition= BorderLayout.WEST;    // BorderLayout.WEST = default
    
    /**
     * For example, {@link java.awt.BorderLayout#WEST}.
     * It must be called BEFORE any call for 'ensureToolbar'.  
     */    
    public void setToolbarPosition(String value)
    {
        toolbarPosition= value;
    }
    
    public ToolBarAndViewUI()
    {
        // Subclass overrides of these hooks run before the subclass's own field initializers, so
        // they must not rely on those fields.
        initComponents();
        initLayout();
        initActions();
    }
    
    public ToolBarAndViewUI(M model)
    {
        // The model is set before the hooks run so that they can use it.
        this.model= model;
        initComponents();
        initLayout();
        initActions();
    }
    
    public void setLayoutMode(LayoutMode mode)
    {
        if (mode == layoutMode) return;
        // With neither container built yet, only the mode is recorded; the matching container is
        // created when the first child is added.
        if ((grid == null) && (tabs == null))
        {
            layoutMode= mode;
            return;
        }
        switch (mode)
        {
            case TABBED->
            {
                // grid -> tabbedPane.
                Component [] children= grid.getComponents();
                ensureTabs(false);
                remove(grid);
                for (Component child:children)
                {
                    grid.remove(child);
                    tabs.add(child.getName(), child);
                }
                add(tabs);
                layoutMode= mode;
            }
            case TILED ->
            {
                // tabbedPane -> grid.
                Component [] children= tabs.getComponents();
                remove(tabs);
                ensureGrid(false);
                for (Component child:children)
                {
                    tabs.remove(child);
                    grid.add(child);
                }
                add(grid);
                layoutMode= mode;
            }
        }
    }
    
    /**
     * A position of -1 appends at the end; any other value inserts at that index in the toolbar.
     */
    public void addPalette(int position, Component c)
    {
        ensureToolbar();
        if (position == -1) toolbar.add(c);
        else toolbar.add(c, position);
    }
    
    public void addPalette(Component c)
    {
        int position= -1;
        ensureToolbar();
        if (position == -1) toolbar.add(c);
        else toolbar.add(c, position);
    }
    
    public void addPalette(String label, int position, JComponent c)
    {
        ensureToolbar();
        if (position == -1) toolbar.add(c);
        else toolbar.add(c, position);
        // The titled border shows the label and replaces any border the component had.
        c.setBorder(BorderFactory.createTitledBorder(label));
    }
    
    public void addPalette(String label, JComponent c)
    {
        int position= -1;
        ensureToolbar();
        if (position == -1) toolbar.add(c);
        else toolbar.add(c, position);
        c.setBorder(BorderFactory.createTitledBorder(label));
    }

    /**
     * For tabs, the name is also the label.
     * @deprecated 
     */
    @Deprecated
    public void addTab(String label, Component c)
    {
        // The tab is added whatever the layout mode, and the tab pane is created and attached if
        // needed.
        ensureTabs(true);
        c.setName(label);
        tabs.addTab(label, c);
    }
    
    public void addChildComponent(String id, Component c)
    {
        // The id is stored as the component's name so that a later mode switch can reuse it as the
        // tab title.
        c.setName(id);
        switch (layoutMode)
        {
            case TABBED ->
            {
                ensureTabs(true);
                tabs.addTab(id, c);
            }
            case TILED ->
            {
                ensureGrid(true);
                grid.add(c);
                // A grid already on screen needs revalidate and repaint to lay out and show the
                // new child.
                grid.revalidate();
                grid.repaint();
            }
            default -> throw new UnsupportedOperationException("cannot add child: unsupported layout mode");
        }
    }
    
    public void removeChildComponent(Component c)
    {
        switch (layoutMode)
        {
            case TABBED ->
            {
                // Removal uses the container named by the current mode, which must already exist.
                tabs.remove(c);
            }
            case TILED ->
            {
                grid.remove(c);
            }
            default -> throw new UnsupportedOperationException("cannot add child: unsupported layout mode");
        }
    } 
    
    public void clearChildComponents()
    {
        switch (layoutMode)
        {
            case TABBED ->
            {
                // The null checks let clearing run before any child was ever added.
                if (tabs != null) tabs.removeAll();
            }
            case TILED ->
            {
                if (grid != null) grid.removeAll();
            }
            default -> throw new UnsupportedOperationException("cannot add child: unsupported layout mode");
        }
    }    
    
    public Component [] getChildComponents()
    {
        switch (layoutMode)
        {
            case TABBED ->
            {
                // The container for the current mode must already exist here.
                return tabs.getComponents();
            }
            case TILED ->
            {
                return grid.getComponents();
            }
            default -> throw new UnsupportedOperationException("cannot return children components: unknown layout mode");
        }
    }
    
    public Border getToolBarBorder()
    {
        // Read once, when the toolbar is created; subclasses may override it to change the
        // toolbar's border.
        return BorderFactory.createRaisedBevelBorder();
    }

    // implementation
    
    protected void initActions()
    {
    }

    protected void initComponents()
    {
    }
    
    protected void initLayout()
    {
        // BorderLayout places the toolbar at toolbarPosition, and the tabs or grid, added without
        // a constraint, fill the center.
        setLayout(new BorderLayout());
    }
    
    public void update()
    {
    }
    
    /*
     * utility methods
     */
    
    protected void ensureToolbar()
    {
        if (toolbar == null)
        {
            // Orientation and position are read only here, so setters called after the toolbar
            // exists have no effect.
            toolbar= new JToolBar(toolbarOrientation);
            toolbar.setBorder(getToolBarBorder());
            add(toolbar, toolbarPosition);
        }
    }
    
    protected void ensureTabs(boolean associate)
    {
        if (tabs == null)
        {
            tabs = new JTabbedPane();
            // Passing false builds the pane without attaching it, so setLayoutMode can fill it
            // first.
            if (associate) add(tabs);
        }
    }
   
    protected void ensureGrid(boolean associate)
    {
        if (grid == null)
        {
            grid = new JPanel(new GridLayout2());
            if (associate) add(grid);
        }
    }    
}
