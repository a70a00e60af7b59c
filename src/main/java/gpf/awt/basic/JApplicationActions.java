/*
 * The action tree behind JApplication's File menu. It holds a "file" group with the file actions
 * built from the given names and an "exit" group with two quit actions. setClient gives the
 * application to the quit actions and the application's file manager to the file actions.
 */
package gpf.awt.basic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class JApplicationActions extends JActions<JApplication> {
    protected Action exit = new ExitAction(true),
            exitWithoutSaving = new ExitAction(false);
    protected JFileActions fileActions;
    protected JActions appActions = new JActions("exit");


    public JApplicationActions(String[]... actionNames) {
        super("file");
        initComponents(false, actionNames);
    }

    public JApplicationActions(boolean decorate, String[]... actionNames) {
        super("file");

        initComponents(decorate, actionNames);
    }

    /**
     * Fills both groups before adding them, so the tree is complete once either constructor
     * returns.
     */
    public void initComponents(boolean decorate, String[][] actionNames) {
        fileActions = new JFileActions(decorate, actionNames);
        appActions.add(exit);
        appActions.add(exitWithoutSaving);

        add(fileActions);
        add(appActions);
    }

    /**
     * app.getModel() must already be set, which JApplication.initialise ensures by creating the
     * model before calling this.
     */
    public void setClient(JApplication app) {
        super.setClient(app);
        fileActions.setClient(app.getModel().getFileManager());
    }

    /**
     * Both quit actions ask before acting. The saving one calls querySaveAndExit, which prompts
     * for each file, rather than exit, so the model's exit mode plays no part.
     */
    public class ExitAction extends AbstractAction {
        private static final long serialVersionUID = 0L;
        public boolean saveBeforeExit;

        public ExitAction(boolean saveBeforeExit) {
            super();

            putValue(Action.NAME, (saveBeforeExit) ? "quit" : "quit without saving");
            putValue(Action.SHORT_DESCRIPTION,
                    (saveBeforeExit) ? "quit (save all files)"
                            : "quit without saving - last changes will be lost");

            this.saveBeforeExit = saveBeforeExit;

        }

        public void actionPerformed(ActionEvent ev) {
            if (saveBeforeExit) {
                JApplicationActions.this.client.querySaveAndExit();
            } else {
                JApplicationActions.this.client.exitWithoutSaving();
            }
        }
    }

    /**
     * Logging calls on this class print nothing.
     */
    public void print(Object... texts) {}

    public void debug(Object... texts) {}

    public void warn(Object... texts) {}

    public static final boolean DISABLE_IO = false;

    public static final boolean DEBUG = false, VERBOSE = false, WARN = false;

}
