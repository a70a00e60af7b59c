/*
 * Builds a two-column form with one trailing-aligned label and one text field per key, and looks
 * the fields up by key afterwards. set rebuilds the whole panel and replaces both the key array
 * and the key-to-field map, so getText, setText, setEnabled and store need a prior set call or a
 * keyed constructor. valuesAsInt and valuesAsFloat parse the fields in key-array order. Subclasses
 * can change how rows look by overriding the factory methods.
 */
package gpf.awt.basic;

import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

public class JForm<K> extends JPanel {

  public JForm(K[] keys) {
    super(new SpringLayout());
    set(keys);
    this.keys = keys;
  }

  public JForm(K[] keys, String[] values) {
    super(new SpringLayout());
    set(keys, values);
    this.keys = keys;
  }

  public JForm() {
    super(new SpringLayout());
  }

  /**
   * Removes all existing rows first, so calling set again replaces the form rather than adding to
   * it. The grid is laid out as n rows by 2 columns with 6-pixel spacing. A duplicated key gets
   * two rows but the map keeps only the later field. Hashtable rejects a null key with a
   * NullPointerException.
   */
  public void set(K[] keys) {
    removeAll();
    int n = keys.length;
    map = new Hashtable<K, JTextField>();
    for (int i = 0; i < n; i++) {
      JLabel key = createLabel(keys[i]);
      add(key);
      JTextField value = createTextField();
      key.setLabelFor(value);
      add(value);
      map.put(keys[i], value);
    }
    SpringUtilities.makeCompactGrid(this, n, 2, 6, 6, 6, 6);
    this.keys = keys;
  }

  /**
   * Works like set(keys) but fills each field from values[i], so values must have at least
   * keys.length entries.
   */
  public void set(K[] keys, String[] values) {
    removeAll();
    int n = keys.length;
    map = new Hashtable<K, JTextField>();
    for (int i = 0; i < n; i++) {
      JLabel key = createLabel(keys[i]);
      add(key);
      JTextField value = createTextField(values[i]);
      key.setLabelFor(value);
      add(value);
      map.put(keys[i], value);
    }
    SpringUtilities.makeCompactGrid(this, n, 2, 6, 6, 6, 6);
    this.keys = keys;
  }

  public void setEnabled(K key, boolean enabled) {
    map.get(key).setEnabled(enabled);
  }

  public void setText(K key, String text) {
    map.get(key).setText(text);
  }

  /**
   * Follows the key array's order, so the result lines up with keys. An empty or non-numeric field
   * throws NumberFormatException, for example "12a" or "".
   */
  public int[] valuesAsInt() {
    int[] ans = new int[keys.length];
    int i = 0;
    for (K key : keys) {
      ans[i++] = Integer.parseInt(this.getText(key));
    }
    return ans;
  }

  public float[] valuesAsFloat() {
    float[] fa = new float[keys.length];
    int i = 0;
    for (K key : keys) {
      fa[i++] = Float.parseFloat(this.getText(key));
    }
    return fa;
  }

  /**
   * Capping the maximum at the preferred size stops stretching layouts from widening the form.
   */
  public Dimension getMaximumSize() {
    return this.getPreferredSize();
  }

  // ACCESSORS
  public String getText(K key) {
    return map.get(key).getText();
  }

  /**
   * Walks the map rather than the key array, so entry order is whatever the Hashtable gives and
   * duplicate keys are written once.
   */
  public void store(Map<K, String> prefs) {
    for (Map.Entry<K, JTextField> entry : map.entrySet()) {
      prefs.put(entry.getKey(), entry.getValue().getText());
    }
  }

  // FACTORIES
  protected JLabel createLabel(K key) {
    JLabel label = createLabel();
    label.setText(key.toString());
    return label;
  }

  protected JLabel createLabel() {
    JLabel ans = new JLabel();
    ans.setHorizontalAlignment(SwingConstants.TRAILING);
    return ans;
  }

  protected JTextField createTextField() {
    return new JTextField(10);
  }

  protected JTextField createTextField(String value) {
    JTextField field = createTextField();
    field.setText(value);
    return field;
  }

  // DATA
  protected K[] keys;
  protected Map<K, JTextField> map;
}
