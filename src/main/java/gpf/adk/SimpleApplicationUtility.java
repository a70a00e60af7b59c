package gpf.adk;

import gpf.adk.awt.ApplicationUI2;
import gpf.adk.core.FileManager;
import gpf.awt.Utilities;
import gpf.awt.icon.FileIconFactory;
import gpf.awt.icon.ResourceIconFactory;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class SimpleApplicationUtility
{
    /**
     * Builds the application's frame and menu bar, and points the file actions at the model's file
     * manager. Configuration loads last, after the window exists.
     */
    public static void start(Application<?> application)
    {
        Class c= application.getClass();
        
        // 1.0 set the 'factory' for icons used by the file menu
        FileIconFactory.setDefault(new ResourceIconFactory(c));
        
        // 2.0 get the 'graphical user interface'
        ApplicationUI2 view = application.getView();
        
        // 2.1 now, create a window for this view. Use the
        // utility class Utilities
        JFrame frame = Utilities.frame(view.getContentElement(), c, application, new JMenu[0]);
        
        // 2.2 set up the menubar from the view's menu bar elements
        Component[] entries = view.getMenuBarElements();
        // A null or empty list leaves the frame without a menu bar.
        if ((entries != null) && (entries.length > 0))
        {
            JMenuBar menubar= new JMenuBar();    
            for (Component entry:entries) menubar.add(entry);
            frame.setJMenuBar(menubar);
        }
    
        // 3. configure the application's window
        frame.setTitle(application.getName() + " v"+application.getVersion());
        frame.validate();

        // the view's file actions work on the model's file manager
        FileManager fileManager= application.getModel().getFileManager();
        // Requires a non-null view, file actions, model and file manager.
        application.getView().getFileActions().setClient(fileManager);
        
        // load configuration information
        application.loadConfiguration();
    }   
}
