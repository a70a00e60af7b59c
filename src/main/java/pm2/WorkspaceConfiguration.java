/*
 * A selectable list of Projects that also follows the selected project's Config selection. When
 * the config changes, it encodes the workspace into the outgoing config, tells config listeners,
 * and then loads the workspace from the incoming config through the mapper. setSelection moves
 * this listener from the old project to the new one and replays that project's current config. The
 * list reads from and writes to a dom4j "workspace" element with one "project" element per entry.
 */
package pm2;

import gpf.awt.JModal;
import gpf.collection.DNListAndSelector;

import gpi.data.SelectionListener;
import gpi.io.CoDec2;

import java.util.HashSet;
import java.util.Set;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class WorkspaceConfiguration<W>
extends DNListAndSelector<Project> 
implements SelectionListener<Config>{

  public WorkspaceConfiguration() {
  }
  
  public WorkspaceConfiguration(
      W workspace, 
      CoDec2<? super W, Config> mapper) {
    this.mapper = mapper;
    this.workspace = workspace;
  }
  protected Set<SelectionListener<Config>> configSelectionListeners;
  
  public WorkspaceConfiguration(Element element) {
    readXMLElement(element);
  }
  
  /**
   * Removing the listener first stops a deselected project from driving config switches. Calling
   * selectionChanged right away brings the workspace in line with the new project's selected
   * config.
   */
  public void setSelection(Project project) {
    if (selection != null) {
      selection.removeSelectionListener(this);
    }
    super.setSelection(project);
    if (selection != null) {
      selection.addSelectionListener(this);
      selectionChanged(selection.getSelection(), this);
    }
  }
  
  
  public Project forName(String key) {
    for (Project p : this) {
      if (key.equals(p.getName()))
        return p;
    }
    return null;
  }
  
  protected Config currentConfig;
  protected CoDec2<? super W, Config> mapper;
  protected W workspace;
  
  public void commitCurrentConfiguration() {
    if (mapper != null && currentConfig != null) {
      System.out.println("save configuration: " + currentConfig);
      mapper.encode(workspace, currentConfig);
    }
  }
  
  public void selectionChanged(Config config, Object source) {
    // Re-selecting the current config returns early, so the workspace is neither saved nor
    // reloaded. The old config must be committed before currentConfig is replaced, or the
    // workspace state would be encoded into the new one.
    if (currentConfig == config) return;
    commitCurrentConfiguration();
    fireConfigurationSelected(config);
    currentConfig = config;
    if (mapper != null)
      mapper.load(workspace, currentConfig);
  }
  
  
  public void addConfigSelectionListener(SelectionListener<Config> listener) {
    // The set is created on first use, and a HashSet ignores a listener that is added twice.
    if (configSelectionListeners == null) configSelectionListeners = new HashSet<SelectionListener<Config>>();
    configSelectionListeners.add(listener);
  }
  
  public void removeConfigSelectionListener(SelectionListener<Config> listener) {
    if (configSelectionListeners == null) return;
    configSelectionListeners.remove(listener);
  }
  
  public void fireConfigurationSelected(Config config) {
    if (configSelectionListeners == null) return;
    for (SelectionListener<Config> l : configSelectionListeners) {
      l.selectionChanged(config, this);
    }
  }
  
  public void readXMLElement(Element element) {
    clear();
    for (Object px : element.elements()) {
      add(new Project((Element) px));
    }
    String key = element.attributeValue("selection");
    if (key == null) {
      if (isEmpty()) {
        return;
      }
      setSelection(get(0));
    } else {
      Project selected = forName(key);
      if (selected == null) {
        JModal.warn("no project for name [" + key + "]");
      }
      setSelection(selected);
    }
  }
  
  public Element asXMLElement() {
    Element result = DocumentHelper.createElement("workspace");
    // Without a selected project the selection attribute is left out.
    if (selection != null)
      result.addAttribute("selection", selection.getName());
    for (Project x : this) {
      result.add(x.asXMLElement());
    }
    return result;
  }
  
}
