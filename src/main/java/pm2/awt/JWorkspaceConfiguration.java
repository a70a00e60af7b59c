/*
 * A horizontal Swing panel with two editable combo boxes: one picks the project of a
 * WorkspaceConfiguration, and one picks a config of the selected project. Each combo's list model
 * uses its collection as both the list and the selector. A key mapper turns typed text back into
 * an entry: an existing one by name, a new one, or the renamed selection after asking the user.
 * The panel listens for project selection on the model and rebinds the config combo to the newly
 * selected project.
 */
package pm2.awt;

import gpf.awt.HexaComponent;
import gpf.awt.HexaUIManager;
import gpf.awt.Neo;
import gpf.awt.basic.RoundedLabel;
import gpf.awt.collection.NListAWTModel;
import gpf.awt.mvc.JSVPanel;

import gpi.data.SelectionListener;
import gpi.io.BidiMapper;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import pm2.Config;
import pm2.Project;
import pm2.WorkspaceConfiguration;

public class JWorkspaceConfiguration
extends JSVPanel<WorkspaceConfiguration<?>> 
implements SelectionListener<Project>, HexaComponent {
  /**
   * Fill colour that updateUI reapplies to both combos on every call.
   */
  protected Color comboBG;
  protected JLabel configLabel;
  protected NListAWTModel<Config> configSelectorModel;
  /**
   * Maps between combo entries and the Configs of one project: mapBackward gives the name shown,
   * and mapForward resolves what the user picked or typed.
   */
  public class KeyToConfig 
  implements BidiMapper<Object, Config> {
    /**
     * The project searched by mapForward; it must be set first, since mapForward reads its size
     * straight away.
     */
    protected Project collection;
    public Project getCollection() { return collection; }
    
    public void setCollection(Project collection) { this.collection = collection; }

    
    public Object mapBackward(Config value) {
      return value.getName();
    }
    
    /**
     * Order of resolution: a Config passes through, and a name match returns that config. An empty
     * project or a missing selection gets a new Config named by the text, and a selection with an
     * empty name is renamed. Otherwise the user chooses. Example: typing "test" while "default" is
     * selected and no config is named "test" opens the dialog.
     */
    public Config mapForward(Object key) {
      System.out.println("check for: " + key + " in a list of " + collection.size() + " elements");
      // The Config check sits before the loop, so it also applies when the project has no
      // configs.
      if (key instanceof Config) return (Config) key;
      for (Config c : collection) {
        if (key.equals(c.getName())) return c;
        System.out.println("mismatch: " + c + "!=" + key);
      }
      Config selection = collection.getSelection();
      String nn = key.toString();
      // A null selection name counts as empty, so such a selection is renamed below without
      // asking.
      String selectionName = "";
      if (selection != null) {
        if (selection.getName() != null) {
          selectionName = selection.getName();
        }
      } 
      
      if (collection.isEmpty() || selection == null) {
        Config c = new Config(nn);
        collection.add(c);
        return c;
      }
      
      if (selectionName.length() == 0) {
        selection.setName(nn);
        return selection;
      }
      String msg = "rename [" + selection.getName() + "] to [" + nn + "] or create new configuration?";
      // Button index 0 means rename and 1 means create new. Closing the dialog returns
      // CLOSED_OPTION, which, like cancel, keeps the selection unchanged.
      int i = JOptionPane.showOptionDialog(
          JWorkspaceConfiguration.this, 
          msg,
          "rename config or create new",
          JOptionPane.YES_NO_OPTION,
          JOptionPane.QUESTION_MESSAGE,
          null,
          new String[] {"rename", "create new"},
          null);
      switch (i) {
      case 0:
        selection.setName(nn);
        return selection;
      case 1:
        Config c = new Config(nn);
        collection.add(c);
        return c;
      case JOptionPane.CANCEL_OPTION: 
        return selection;
      }
      return selection;
    }
    
    public void debug(String msg) {
      System.out.println(getClass().getSimpleName() + ": " + msg);
    }
  }
  /**
   * One mapper per panel, pointed at the selected project by update and by selectionChanged.
   */
  protected KeyToConfig keyToConfig = new KeyToConfig();
  
  protected JComboBox projectSelector;
  protected NListAWTModel<Project> projectSelectorModel;
  
  /**
   * Uses the same resolution rules as KeyToConfig over the workspace's projects; a newly created
   * Project gets its own "default" config from its constructor.
   */
  public class KeyToProject 
  implements BidiMapper<Object, Project> {
    protected WorkspaceConfiguration<?> collection;
    public WorkspaceConfiguration<?> getCollection() { return collection; }
    
    public void setCollection(WorkspaceConfiguration<?> collection) { this.collection = collection; }

    public Object mapBackward(Project value) {
      return value.getName();
    }
    public Project mapForward(Object key) {
      System.out.println("check for: " + key + " in a list of " + collection.size() + " elements");
      if (key instanceof Project) return (Project) key;
      for (Project p : collection) {
        if (key.equals(p.getName())) return p;
        System.out.println("mismatch: " + p + "!=" + key);
      }
      Project selection = collection.getSelection();
      String nn = key.toString();
      String selectionName = "";
      if (selection != null) {
        if (selection.getName() != null) {
          selectionName = selection.getName();
        }
      } 
      
      if (collection.isEmpty() || selection == null) {
        Project p = new Project(nn);
        collection.add(p);
        return p;
      }
      
      if (selectionName.length() == 0) {
        selection.setName(nn);
        return selection;
      }
      String msg = "rename [" + selection.getName() + "] to [" + nn + "] or create new project?";
      int i = JOptionPane.showOptionDialog(
          JWorkspaceConfiguration.this, 
          msg,
          "rename project or create new",
          JOptionPane.YES_NO_OPTION,
          JOptionPane.QUESTION_MESSAGE,
          null,
          new String[] {"rename", "create new"},
          null);
      switch (i) {
      case 0:
        selection.setName(nn);
        return selection;
      case 1:
        Project p = new Project(nn);
        collection.add(p);
        return p;
      case JOptionPane.CANCEL_OPTION: 
        return selection;
      }
      return selection;
    }
    public void debug(String msg) {
      System.out.println(getClass().getSimpleName() + ": " + msg);
    }
  }
  protected KeyToProject keyToProject = new KeyToProject();
  
  protected JComboBox configSelector;
  
  private static final long serialVersionUID = 0L;
  protected JLabel workspaceLabel;
  
  public JWorkspaceConfiguration() {
    initComponents();
    initActions();
    initLayout();
  }
  
  /**
   * The components must exist before setModel, because update binds the combo models that
   * initComponents created.
   */
  public JWorkspaceConfiguration(
    WorkspaceConfiguration<?> model) {
    initComponents();
    initActions();
    initLayout();
    setModel(model);
    updateUI();
  }

  
  /**
   * Moves the project-selection listener from the old model to the new one, so only the current
   * model drives the config combo.
   */
  public void setModel(WorkspaceConfiguration<?> model) {
    if (this.model != null) {
      this.model.removeSelectionListener(this);
    }
    this.model = model; 
    update();
    if (model != null) {
      model.addSelectionListener(this);
    }
  }
  
  /**
   * Binds the project combo to the model, and the config combo and its mapper to the selected
   * project. Giving each mapper the same collection as its combo makes typed names resolve against
   * the list the combo shows.
   */
  public void update() {
    System.out.println("UPDATE JWCM");
    projectSelectorModel.setSelector(model);
    projectSelectorModel.setModel(model);
    projectSelectorModel.setObjectToListObject(keyToProject);
    keyToProject.setCollection(model);
    
    Project projectSelection = model.getSelection();
    configSelectorModel.setSelector(projectSelection);
    configSelectorModel.setModel(projectSelection);
    configSelectorModel.setObjectToListObject(keyToConfig);
    keyToConfig.setCollection(projectSelection);
    
  }
  protected void initActions() {
    if (model != null) {
      model.addSelectionListener(this);
    }
  }
  
  protected void initComponents() {
    projectSelectorModel = new NListAWTModel<Project>(); 
    configSelectorModel = new NListAWTModel<Config>();
    Color back = new Color(0.85f, 0.85f, 1f);
    Color labelBack = new Color(0.65f, 0.65f, 0.9f);
    Color border = new Color(0.5f, 0.5f, 0.6f);
    Font font = new Font("dialog", Font.PLAIN, 11);
    comboBG = back;
    projectSelector = Neo.createCombo(projectSelectorModel, back, border, font);
    configSelector = Neo.createCombo(configSelectorModel, back, border, font);
    projectSelector.setToolTipText("select/create/delete workspace");
    configSelector.setToolTipText("select/create/delete configuration");
    // Editable so the user can type a name, which the key mappers turn into an existing, new or
    // renamed entry.
    projectSelector.setEditable(true);
    configSelector.setEditable(true);
    
    
    System.out.println("\\INIT JWORKSPACECONFIGURATION");
    workspaceLabel = new RoundedLabel("workspace", true, false); 
    workspaceLabel.setBackground(labelBack);
    configLabel = new RoundedLabel("view", false, true);
    configLabel.setBackground(labelBack);
    // Ties each label to its combo so that accessibility and mnemonics point at the right control.
    configLabel.setLabelFor(configSelector);
    workspaceLabel.setLabelFor(projectSelector);
  }
  
  protected void initLayout() {
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    add(workspaceLabel);
    add(projectSelector);
    add(configSelector);
    add(configLabel);
    
    updateUI();
  }
  
  /**
   * The null checks cover calls made before initComponents has created the combos.
   */
  public void updateUI() {
    super.updateUI();
    if (projectSelector == null) return;
    if (configSelector == null) return;
    
    
    // In easy mode the labels read "view" and "workspace"; otherwise their text is blanked.
    if (HexaUIManager.getEasy()) {
      configLabel.setText("view");
      workspaceLabel.setText("workspace");
    } else {
      configLabel.setText("");
      workspaceLabel.setText("");
    }
    projectSelector.setBackground(comboBG);
    configSelector.setBackground(comboBG);
    // With a null background and opacity off, the parent shows through around the combos.
    setBackground(null);
    setOpaque(false);
    
  }

  /**
   * Runs when the model's selected project changes and rebinds only the config combo and its
   * mapper to that project; the project combo keeps its binding.
   */
  public void selectionChanged(Project collection, Object source) {
    configSelectorModel.setSelector(collection);
    configSelectorModel.setModel(collection);
    keyToConfig.setCollection(collection);
  }
  
}
