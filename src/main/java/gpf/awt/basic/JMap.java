/*
 * Shows a map as a read-only snapshot in a two-column key/value table inside a scroll pane.
 */
package gpf.awt.basic;

import java.awt.BorderLayout;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class JMap<K, V> extends JPanel {
  public JMap(Map<K, V> map) {
    super(new BorderLayout());
    this.map = map;
    build();
  }

  /**
   * Rows follow the map's entry iteration order, and each cell gets a trailing newline. Later map
   * changes are not shown, and calling build again adds a second table.
   */
  public void build() {
    StringBuffer key = new StringBuffer();
    StringBuffer value = new StringBuffer();

    Object[][] data = new Object[map.size()][2];
    int i = 0;
    for (Map.Entry<K, V> entry : map.entrySet()) {
      data[i][0] = keyToString(entry.getKey()) + NL;
      data[i][1] = valueToString(entry.getValue()) + NL;
      i++;
    }
    
    JTable editor = new JTable(data, new String[]{"key", "value"});
    add(new JScrollPane(editor));
  }

  public String valueToString(V value) {
    return value.toString();
  }

  public String keyToString(K key) {
    return key.toString();
  }

  public Map<K, V> map;
  public final static char NL = '\n';
}
