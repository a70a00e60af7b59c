/*
 * View side of an application: file actions, menu bar components, main content component and icon,
 * which the application starter reads to build the window.
 */
package gpf.adk.awt;

import gpf.awt.basic.JFileActions;

import java.awt.Component;

import javax.swing.Icon;

public interface ApplicationUI2
{
    public JFileActions getFileActions();
    public Component[] getMenuBarElements();
    public Component getContentElement();
    public Icon getApplicationIcon();
}
