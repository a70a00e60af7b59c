/*
 * Minimal application view on top of the toolbar-and-view panel: it creates a file-actions object
 * during component setup, and it offers itself as the content and a single file menu as the menu
 * bar.
 */
package gpf.adk.awt;

import gpf.awt.basic.JFileActions;
import gpf.awt.tree.JTreeMenu;

import java.awt.Component;

import javax.swing.Icon;

public class SimpleApplicationUI<M> extends ToolBarAndViewUI<M> implements ApplicationUI2
{
    protected JFileActions fileActions;

    @Override
    public JFileActions getFileActions()
    {
        return fileActions;
    }

    public SimpleApplicationUI(M model)
    {
        super(model);
    }
    
    public SimpleApplicationUI()
    {
    }
    
    @Override
    protected void initActions()
    {
        super.initActions();
    }

    @Override
    protected void initComponents()
    {
        super.initComponents();
        // This runs from the superclass constructor, and because the field has no initializer, the
        // value assigned here survives once construction finishes.
        fileActions = new JFileActions(true, true, true, false, false, new String[][]{{"new"}});
    }

    @Override
    protected void initLayout()
    {
        super.initLayout();
    }

    /**
     * The content element is the first component displayed by the interface:
     * this panel itself.
     */
    @Override
    public Component getContentElement()
    {
        return this;
    }

    /**
     * Returns the application's icon; this implementation returns null.
     */
    @Override
    public Icon getApplicationIcon()
    {
        return null;
    }
    
    @Override
    public Component[] getMenuBarElements()
    {
        // A new menu is built on every call, so repeated calls give separate menus that share the
        // same file actions.
        JTreeMenu fileMenu= new JTreeMenu(fileActions, "file");
        System.out.println("return file menu");
        return new Component[] {fileMenu};
    }
    
    @Override
    public void update()
    {
        // prototype: do nothing
    }
}
