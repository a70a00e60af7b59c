/*
 * Builds the Swing side of a document application. It creates a model over the document pool, a
 * tree of file and exit actions behind a File menu, and a layered pane. The pane's default layer
 * holds either a BorderLayout panel wrapping the content or the content alone. It listens to the
 * model for file events and carries out the model's exit mode, asking the user through modal
 * dialogs before saving or discarding. getContent and addImage throw here, and the two create
 * methods can be overridden to supply a different model or actions.
 */
package gpf.awt.basic;

import gpf.adk.ExitBehaviour;
import gpf.adk.core.FileManager;
import gpf.adk.model.Application;
import gpf.adk.model.ApplicationListener;
import gpf.adk.model.DefaultApplication;
import gpf.awt.JModal;
import gpf.awt.LookAndFeel;
import gpf.awt.tree.JTreeMenu;
import gpf.dm.DocumentPool;
import gpf.util.Format;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

public class JApplication implements ApplicationListener, ExitBehaviour {

    protected boolean defaultLookAndFeelDecorated = false;

    public boolean getDefaultLookAndFeelDecorated() {
        return defaultLookAndFeelDecorated;
    }

    public void setDefaultLookAndFeelDecorated(boolean defaultLookAndFeelDecorated) {
        this.defaultLookAndFeelDecorated = defaultLookAndFeelDecorated;
    }

    protected JMenuBar menuBar;
    protected JMenu fileMenu;
    protected Application model;
    protected JApplicationActions actions;

    public JMenuBar getMenuBar() {
        return menuBar;
    }

    public JMenu getFileMenu() {
        return fileMenu;
    }

    public Application getModel() {
        return model;
    }

    protected String title = null;
    protected boolean useLayout = true;
    protected JPanel layout;
    protected LayeredPane layeredPane;

    /**
     * Stretches the first component in the default layer over the whole pane, and initialise puts
     * the top container there. Any further components only trigger a printed warning and keep
     * their own bounds.
     */
    public class LayeredPane extends JLayeredPane {
        private static final long serialVersionUID = 0L;

        public void doLayout() {
            Component[] c = getComponentsInLayer(JLayeredPane.DEFAULT_LAYER);
            if (c.length > 1)
                System.out.println(
                        "WARNING: JApplication.LayeredPane doesn't handle multiple components on JLayeredPane.DEFAULT_LAYER" + ":" + c.length);
            c[0].setBounds(0, 0, getWidth(), getHeight());
        }
    }

    public LayeredPane getLayeredPane() {
        return layeredPane;
    }
    protected DocumentPool pool;


    /**
     * Each pool-taking constructor stores the pool, and the title where given, before calling
     * initialise, because createApplicationModel reads the pool and setup reads the title.
     */
    public JApplication(DocumentPool pool, String[]... actionNames) {
        this.pool = pool;
        initialise(false, actionNames);
    }

    public JApplication(DocumentPool pool, boolean decorated, String[]... actionNames) {
        this.pool = pool;
        initialise(decorated, actionNames);
    }

    public JApplication(DocumentPool pool, String title, String[]... actionNames) {
        this.pool = pool;
        this.title = title;
        initialise(false, actionNames);
    }

    public JApplication(DocumentPool pool, String title, boolean decorated, String[]... actionNames) {
        this.pool = pool;
        this.title = title;
        initialise(decorated, actionNames);
    }

    /**
     * Builds nothing, and model, actions and panes stay null until initialise is called.
     */
    public JApplication() {}

    /**
     * Actions and model are created only if not already set. The model must exist before
     * actions.setClient, since JApplicationActions.setClient asks it for the file manager. With
     * useLayout, getContent is added to the BorderLayout panel with no constraint, which places it
     * in the centre, so it must be overridden or construction throws.
     */
    public void initialise(boolean decorateWindows, String[][] actionNames) {
        if (actions == null) actions = createApplicationActions(decorateWindows, actionNames);
        if (model == null) model = createApplicationModel();
        model.addApplicationListener(this);
        fileMenu = new JTreeMenu(actions, "file");



        actions.setClient(this);

        layeredPane = new LayeredPane();
        if (useLayout) getLayout().add(getContent());

        layeredPane.add(getTopContainer(), JLayeredPane.DEFAULT_LAYER);
    }

    /**
     * Registers the frame with LookAndFeel and sets the frame title only when one was given.
     */
    public void setup(JFrame jFrame) {
        LookAndFeel.register(jFrame);
        if (title != null) jFrame.setTitle(title);
    }

    protected Application createApplicationModel() {
        return new DefaultApplication(pool);
    }

    protected JApplicationActions createApplicationActions(boolean decorate, String[][] actionNames) {
        return new JApplicationActions(decorate, actionNames);
    }


    /**
     * EXIT_ONLY still asks for confirmation, DISABLE throws, and any other mode does nothing.
     */
    public void exit() {
        switch (model.getExitMode()) {
            case EXIT_ONLY:
                exitWithoutSaving();
                break;
            case SAVE_AND_EXIT:
                saveAndExit();
                break;
            case QUERY_SAVE_AND_EXIT:
                querySaveAndExit();
                break;
            case DISABLE:
                throw new UnsupportedOperationException("DISABLE EXIT mode support discontinued");
            default:
        }

    }

    /**
     * Asks once per file whether to save. After a failed save a retry is offered, and declining
     * moves on to the next file. The model is closed after the loop whatever the answers.
     */
    public void querySaveAndExit() {
        FileManager fileManager = model.getFileManager();
        for (File file : fileManager.getFiles()) {
            boolean retry = JModal.ask("save ", file.toString());
            while (retry)
                try {
                    fileManager.saveFile(file);
                    retry = false;
                } catch (IOException e) {
                    retry = JModal.ask("save " + file.getName() + " failed: ", e.getMessage(), "retry?");
                }
        }
        model.close();
    }


    /**
     * Saves every file without asking first. A failing file is retried for as long as the user
     * accepts the retry prompt. Unsaved files are counted, and accepting the final prompt repeats
     * the pass over all files, including ones already saved. With 3 files, one failing and retry
     * refused, the prompt reads "failed to save 1 files". Declining there still closes the model.
     */
    public void saveAndExit() {
        FileManager fileManager = model.getFileManager();
        boolean retry = true;
        boolean saveOK = false;
        ArrayList<File> failures = null;

        while (retry && !saveOK) {
            for (File file : fileManager.getFiles()) {
                boolean ignoreFailure = true;
                boolean fileSaved = false;

                while (ignoreFailure && !fileSaved) {

                    try {
                        fileManager.saveFile(file);
                        fileSaved = true;
                    } catch (IOException e) {
                        ignoreFailure = JModal.ask("save " + file.getName() + " failed: ", e.getMessage(), "retry?");
                    }
                }

                if (!fileSaved) {
                    if (failures == null) failures = new ArrayList<>();
                    failures.add(file);
                }
            }

            if (failures != null) {
                retry = JModal.ask("failed to save " + failures.size() + " files", "retry?");
                failures = null;
            } else saveOK = true;
        }
        model.close();
    }

    /**
     * Closes the model only on confirmation, and otherwise nothing changes.
     */
    public void exitWithoutSaving() {
        if (JModal.ask("quit without saving (changes will be lost) ?")) {
            model.close();
        }
    }

    public void addImage(Object thing)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * An IOException from the file manager reaches the caller.
     */
    public void openFile(String path) throws IOException {
        debug("open file:" + path);
        model.getFileManager().openFile(new File(path));
    }

    public JComponent getContent() {
        throw new UnsupportedOperationException();
    }

    /**
     * Creates the panel on first use and returns the same one afterwards. getTopContainer skips
     * this call when useLayout is false, which would throw.
     */
    public JComponent getLayout() {
        if (!useLayout) throw new UnsupportedOperationException();
        if (layout == null) layout = new JPanel(new BorderLayout());
        return layout;
    }

    public JComponent getTopContainer() {
        if (useLayout) return getLayout();
        else return getContent();
    }

    /**
     * Forwards to addImage, which throws here, so handling opened files needs addImage overridden.
     */
    public void fileOpened(File file) {
        addImage(file);
    }

    public void fileClosed(File file) {
    }

    public void fileAdded(File file) {
    }

    public void fileRemoved(File file) {
    }

    public boolean appWillClose() {
        return true;
    }

    public void appWasClosed() {
    }

    public void appExitCancelled() {}

    /**
     * print, debug and warn join their arguments through Format.toString with no separator and
     * print to standard output. Each line is prefixed with the runtime class name, so output from
     * a subclass names the subclass.
     */
    public void print(Object... texts) {
        StringBuffer sb = new StringBuffer();
        for (Object i : texts)
            sb.append(Format.toString(i));
        System.out.println(getClass().getName() + ": " + sb);
    }

    public void debug(Object... texts) {
        StringBuffer sb = new StringBuffer();
        for (Object i : texts)
            sb.append(Format.toString(i));
        System.out.println(getClass().getName() + ": " + sb);
    }

    public void warn(Object... texts) {
        StringBuffer sb = new StringBuffer();
        for (Object i : texts)
            sb.append(Format.toString(i));
        System.out.println("WARNING: " + getClass().getName() + ": " + sb);
    }

    public static final boolean DEBUG = true;
    public static final boolean VERBOSE = true;
    public static final boolean WARN = true;
}
