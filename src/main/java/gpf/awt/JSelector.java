/*
 * An editable combo box panel that mirrors the items of a SelectorModel and turns what the user
 * types or picks into calls on that model. Construction builds the combo, registers the panel as
 * its action listener, lays it out, and fills it from the model through modelChanged. On each
 * combo action, selectorActivated compares the entry with the last accepted entry in the value
 * field. An empty entry leads to a confirmed removal, a known hint selects the model's item, and
 * any other text either renames the current item or creates a new one. choicesChanged refills the
 * items while keeping the current selection.
 */
package gpf.awt;

import gpf.awt.selector.SelectorModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class JSelector extends JPanel
	implements ActionListener, HexaComponent {

	public JSelector (SelectorModel<String> model) {
		this.model = model;
		initialise();
		}

	public JSelector () {
		initialise();
		}

	protected void initialise () {
		initComponents();
		initActions();
		initLayout();
		}

	protected void initComponents () {
		selector = Neo.createCombo(null, comboForeground, comboFont);
		selector.setEditable(true);
		selector.setBackground(getBackground());
		selector.setForeground(getForeground());
		// The combo must exist before this call, which clears it and refills it from the model;
		// with no model it stays empty.
		modelChanged();
		}

	protected void initActions () {
		selector.addActionListener(this);
		}

	protected void initLayout () {
		setLayout(new BorderLayout());
		add(selector);
		}

	/**
	 * The one file chooser is static, created on first use and shared by all instances; the result
	 * is the chosen file's path, or null on cancel or error.
	 */
	public String selectPath () {
		if (finder == null) finder = new JFileChooser();
		int returnValue = finder.showOpenDialog(null);
		switch (returnValue) {
			case JFileChooser.CANCEL_OPTION:
				return null;
			case JFileChooser.APPROVE_OPTION:
				return finder.getSelectedFile().toString();
			case JFileChooser.ERROR_OPTION:
				return null;
			}
		// Reached only if the dialog returns a code other than the three handled above.
		throw new RuntimeException(
			"invalid return value for finder.showOpenDialog()");
		}

	public void setSelection (String selection) {
		selector.setSelectedItem(selection);
		}

	public String getSelection () {
		return (String)selector.getSelectedItem();
		}

	public void setBackground (Color rColor) {
		super.setBackground(rColor);
		// The combo can be null when the panel's own construction sets colours before
		// initComponents runs; initComponents then copies the panel colours itself.
		if (selector != null) selector.setBackground(rColor);
		}

	public void setForeground (Color rColor) {
		super.setForeground(rColor);
		if (selector != null) selector.setForeground(rColor);
		}

	public void setSelectorFont (Font font) {
		super.setFont(font);
		selector.setFont(font);
		}

	public void modelChanged () {
		selector.removeAllItems();
		if (model == null) return;
		int size = model.getItemCount();
		for (int c = 0 ; c < size ; c++)
			selector.addItem(model.getItem(c));
		}

	public void choicesChanged () {
		// The selection is saved first because removeAllItems drops it; it is restored after
		// refilling, which also resets value.
		String selection = getSelection();
		selector.removeAllItems();
		int size = model.getItemCount();
		for (int c = 0 ; c < size ; c++)
			selector.addItem(model.getItem(c));
		selectionChanged(selection);
		}

	public void selectionChanged (String selection) {
		selector.setSelectedItem(selection);
		value = selection;
		}

	public void actionPerformed (ActionEvent event) {
		Object source = event.getSource();
		if (source == selector) selectorActivated();
		}

	protected void selectorActivated () {
		// Reads the typed or picked entry; null means nothing is selected.
		String selection = (String)selector.getSelectedItem();
		if (selection == null) return;

		//an empty entry asks for removal of the current value
		if (selection.equals(EMPTY)) {
			System.out.println("validate delete value:" + value);
			validateRemove();
			return;
			}

		//return if unmodified
		if (selection.equals(value)) return;

		//select a known item, otherwise change or create one
		if (model.containsItemForHint(selection)) {
			Object item = model.itemForHint(selection);
			model.selectItem(item);
			}
		else
			changeOrNew(selection);
		// Recording the accepted entry makes a repeated action event with the same text return
		// early.
		value = selection;
		}

	protected void validateRemove () {
		// Removal needs the model's consent and a current value.
		if (!model.allowRemove()) return;
		if (value == null) return;
		
		int itemCount = selector.getItemCount();
		// At least two items are required so one remains to select; with items a and b and value
		// a, a is removed and b becomes the value.
		if (itemCount <= 1) return;

		if (Utilities.ask("delete '" + value + "'?")) {
			model.removeItem(value);
			selector.removeItem(value);
			value = (String)selector.getItemAt(0);
			selector.setSelectedItem(value);
			model.selectItem(value);
			}
		}

	protected void changeOrNew (String selection) {
		// If the model forbids changes or the user cancels, the text becomes a new item.
		boolean change = false;
		if (model.allowChange())
			change = Utilities.ask(
				"Change '" + value + "' to '" + selection +
				"' (cancel to create a new project)?");

		//change or new
		if (change) {
			// The renamed entry is removed and appended, so it moves to the end of the combo list.
			model.changeItem(value, selection);
			selector.removeItem(value);
			selector.addItem(selection);
			}
		else {
			Object item = model.createItem(selection);
			model.addItem(item);
			selector.addItem(selection);
			model.selectItem(selection);
			}
		}

	/**
	 * Last entry accepted from the combo; null until one is accepted or set through
	 * selectionChanged.
	 */
	protected Object value = null;

	protected SelectorModel<String> model;	
	private static final long serialVersionUID = 0L;

	protected static final Border comboBorder = 
		BorderFactory.createEmptyBorder(0, 3, 0, 3);
	protected static final Font comboFont = 
		new Font("dialog", Font.PLAIN, 11);;
	protected static final Color comboForeground = new Color(0.5f, 0.5f, 0.6f);
	protected static final String EMPTY = "";

	protected JComboBox selector;

	/**
	 * Shared by every JSelector so the dialog keeps its last directory between uses.
	 */
	protected static JFileChooser finder;
	}
