/*
 * Collects a look and feel's default keys and groups them by the text before the first dot, which
 * names a component. Nothing is computed until evaluate is called, so every getter returns null
 * before then. Each call builds fresh collections.
 */
package oblania;

import java.util.Comparator;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.LookAndFeel;

public class LAFDescriptor {

  public LAFDescriptor(LookAndFeel laf) {
    this.laf = laf;
  }
  
  // laf  
  protected LookAndFeel laf;

  public LookAndFeel getLaf() {
    return laf;
  }
  
  //get defaults (all) for the associated look and feel
  public void evaluate() { 
    // Sorting by toString makes the grouping alphabetical, and keys with equal strings count once.
    SortedSet<Object> keys = new TreeSet<Object>(new Comparator<Object>() {
      public int compare(Object a, Object b) {
        return a.toString().compareTo(b.toString());
      }
    });
    keys.addAll(laf.getDefaults().keySet());
    componentDefaults = new Hashtable();
    componentKeys = new TreeSet();
    unmapped = new TreeSet();
    int i = 0;
    for (Object ko: keys) {
      String k = ko.toString();
      // Only the first dot splits: "Tree.line.color" files "line.color" under "Tree", and
      // "Button.font" files "font" under "Button".
      i = k.indexOf(".");
      if (i != -1) {
        String t = k.substring(0,i);
        componentKeys.add(t);
        if (!componentDefaults.containsKey(t)) {
          componentDefaults.put(t,new TreeSet());
        }
        componentDefaults.get(t).add(k.substring(i+1));
      }
      else {
        // Keys with no dot have no component prefix and are kept whole here.
        unmapped.add(k);
      }  
    }
  } 
  
  // componentDefaults
  protected Map<String,Set<String>> componentDefaults;
  
  public Map<String, Set<String>> getComponentDefaults() {
    return componentDefaults;
  }
  
  /**
   * Holds the same names as the keys of componentDefaults, kept sorted.
   */
  protected Set<String> componentKeys;

  public Set<String> getComponentKeys() {
    return componentKeys;
  }
  
  protected Set<String> unmapped;

  public Set<String> getUnmapped() {
    return unmapped;
  }
  
}
