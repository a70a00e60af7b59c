/*
 * Pairs a WorkspaceConfiguration model with its Swing panel and moves it to and from a dom4j
 * element. load reads the "workspace" child, or builds a default project when that child is
 * missing. save first encodes the live workspace into the current config, then replaces any old
 * "workspace" child with a freshly written one.
 */
package pm2;

import gpf.awt.Utilities;
import gpf.mvc.SControl;

import gpi.io.CoDec2;

import org.dom4j.Element;

import pm2.awt.JWorkspaceConfiguration;

public class CWorkspaceConfiguration<W> extends SControl<WorkspaceConfiguration<W>, JWorkspaceConfiguration> {

  
  public CWorkspaceConfiguration() {
    model = new WorkspaceConfiguration<W>();
    view = new JWorkspaceConfiguration(model);
  }
  
  /**
   * Adds and selects a project named "default project"; the Project constructor has already given
   * it a selected "default" config.
   */
  public void initDefaultProject() {
    Project defaultProject = new Project("default project");
    model.add(defaultProject);
    model.setSelection(defaultProject);
  }
  
  public static void main(String[] args) {
    WorkspaceConfiguration config = new WorkspaceConfiguration();
    JWorkspaceConfiguration jConfig = new JWorkspaceConfiguration(config);
    int x = 16;
    int y = 16;
    Utilities.frame(jConfig, x, y, 320, 80);
  }
  
  public CWorkspaceConfiguration(
      W workspace,
      CoDec2<? super W, Config> mapper) {
    model = new WorkspaceConfiguration<W>(workspace, mapper);
    view = new JWorkspaceConfiguration(model);
  }
  public void load(Element element)
  throws ConfigException {
    Element workspaceElement = element.element("workspace");
    if (workspaceElement == null) {
      initDefaultProject();
    }  else {
      try {
        model.readXMLElement(workspaceElement);
      } catch (RuntimeException ex) {
        // Unwraps a ConfigException cause; any other runtime exception is rethrown as is.
        if (ex.getCause() instanceof ConfigException) {
          throw (ConfigException) ex.getCause();
        }
        throw ex;
      }
    }
  }
  public void save(Element element) {
    // Committing first makes the written XML hold the workspace state as it is now, not as it was
    // when the config was last switched.
    model.commitCurrentConfiguration();
    // Detaching the old child keeps the element at one "workspace" child, however often save is
    // called.
    Element oldElement = element.element("workspace");
    if (oldElement != null) {
      oldElement.detach();
    }
    Element workspaceConfig = model.asXMLElement();
    element.add(workspaceConfig);
  }
}
