/*
 * Subclass that adds nothing and behaves like the raw NListListModel it extends.
 */
package gpf.awt.collection;

public class NListAndSelectorComboBoxModel extends NListListModel {
}
