/*
 * Edits one element model with text fields for its name and, when the model supports them, its
 * type and value. A tags panel or an icon sits on the left, and a popup menu of operations on the
 * right. loadModel probes the model's optional features by catching ClassCastException and
 * UnsupportedOperationException, and shows only the parts that succeed. effectModel then writes
 * back only the fields that were shown. In easy mode the fields stack vertically, each under a
 * caption label; otherwise they sit in one line and carry tooltips. Menu items forward their
 * action command to the model's applyOperation.
 */
package gpf.awt.data;

import gpf.awt.Actions;
import gpf.awt.CSSColours;
import gpf.awt.Colors;
import gpf.awt.Fonts;
import gpf.awt.HexaComponent;
import gpf.awt.HexaUIManager;
import gpf.awt.Neo;
import gpf.awt.icon.TriangleIcon;
import gpf.awt.mvc.JCloseableView;

import gpi.data.ElementModel;
import gpi.data.ElementModelDocumentation;
import gpi.data.TagsModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

public class JElement extends JCloseableView<ElementModel<Action, Action>> implements ActionListener, HexaComponent {

	private static final long serialVersionUID = 0;

	protected JTags tags;

	protected JPopupMenu actionsMenu;

	/**
	 * Menu items kept across reloads so loadMenu can reuse them. The list may hold more items than
	 * itemCount after a model with fewer operations.
	 */
	protected ArrayList<JMenuItem> items = new ArrayList<JMenuItem>();

	/**
	 * Number of items that are currently in actionsMenu.
	 */
	protected int itemCount = 0;

	protected JTextField type;

	protected JTextField name;

	protected JTextField value;

	protected JButton menuButton;

	protected JPanel layout;

	protected JLabel icon;
	protected JLabel nameLabel;
	protected JLabel typeLabel;
	protected JLabel valueLabel;

	public void doLayout() {
		super.doLayout();
		// In easy mode the menu button is made square, using its width from the normal layout
		// pass.
		if (!HexaUIManager.getEasy()) return;
		int s = menuButton.getWidth();
		menuButton.setSize(s, s);
	}

	@Override
	public void initComponents() {
		super.initComponents();
		type = Neo.createTextField(Colors.LIGHT_YELLOW);
		name = Neo.createTextField();
		value = Neo.createTextField(Colors.LIGHT_BLUE);
		icon = Neo.createLabel("-");
		valueLabel = Neo.createLabel("value");
		nameLabel = Neo.createLabel("name");
		typeLabel = Neo.createLabel("type");
		// Left-aligns fields and labels in the vertical box layout.
		for (JComponent c : new JComponent[] { type, name, value, valueLabel, typeLabel, nameLabel })
			c.setAlignmentX(LEFT_ALIGNMENT);
		for (JComponent c : new JComponent[] { valueLabel, typeLabel, nameLabel }) {
			c.setForeground(CSSColours.darkBlue);
			c.setFont(Fonts.miniDialog);
		}
		TriangleIcon menuIcon = new TriangleIcon(12, TriangleIcon.Orientation.RIGHT);
		menuIcon.setFillColor(CSSColours.darkBlue);
		menuIcon.setStrokeColor(CSSColours.darkBlue);
		menuButton = Neo.createButton(menuIcon);
		menuButton.setPreferredSize(new Dimension(20, 20));
		menuButton.setMinimumSize(new Dimension(16, 16));
		menuButton.setToolTipText("actions");
		layout = new JPanel();
		actionsMenu = new JPopupMenu();
		tags = new JTags() {
			@Override
			protected void modelChangeHint() {
				JElement.this.modelChangeHint();
			}
		};
	}

	@Override
	public void initLayout() {
		super.initLayout();
		add(layout);
		layout.add(name);
		updateUI();
	}

	@Override
	public void clearModel() {
		layout.remove(icon);
		layout.remove(value);
		layout.remove(type);
		layout.remove(nameLabel);
		layout.remove(typeLabel);
		layout.remove(valueLabel);
		remove(menuButton);
		remove(icon);
		remove(tags);
	}

	@Override
	public void loadModel() {
		// These flags record which fields were inserted, so that captions are added only for
		// fields that are present.
		boolean tagsOk = true, valueOk = true, typeOk = true;
		try {
			TagsModel tm = (TagsModel) model;
			System.out.println("set tags model from element");
			tags.setModel(tm);
			add(tags, BorderLayout.WEST);
		} catch (ClassCastException e) {
			tagsOk = false;
			e.printStackTrace();
		} catch (UnsupportedOperationException e) {
			tagsOk = false;
			e.printStackTrace();
		}
		// Without tags, the model's own Action supplies the icon on the left. A model that doesn't
		// support it shows neither.
		if (!tagsOk) try {
			Action a = model.getModel();
			Actions.setup(icon, a);
			add(icon, BorderLayout.WEST);
		} catch (UnsupportedOperationException e) {}
		name.setText(model.getName());
		name.setEditable(model.isRenameable());
		try {
			String v = model.getValue();
			value.setText(v);
			layout.add(value);
		} catch (UnsupportedOperationException e) {
			valueOk = false;
		}
		try {
			String t = model.getType();
			type.setText(t);
			// Inserted at index 0 so the panel reads type, name, value.
			layout.add(type, 0);
		} catch (UnsupportedOperationException e) {
			typeOk = false;
		}
		try {
			ElementModelDocumentation emd = (ElementModelDocumentation) model;
			if (HexaUIManager.getEasy()) {
				// each label goes right before its field, hence the step of two
				int L = 0;
				if (typeOk) {
					typeLabel.setText(emd.getTypeTip());
					layout.add(typeLabel, L++);
					L++;
				}
				nameLabel.setText(emd.getNameTip());
				layout.add(nameLabel, L++);
				L++;
				if (valueOk) {
					valueLabel.setText(emd.getValueTip());
					layout.add(valueLabel, L++);
				}
			} else {
				name.setToolTipText(emd.getNameTip());
				value.setToolTipText(emd.getValueTip());
				type.setToolTipText(emd.getTypeTip());
			}

		} catch (ClassCastException cf) {}
		try {
			loadMenu();
		} catch (UnsupportedOperationException e) {}

	}

	@Override
	public void initActions() {
		super.initActions();
		menuButton.addActionListener(this);
	}

	@Override
	public void effectModel() {
		if (model.isRenameable()) model.setName(name.getText());
		try {
			// The value field is in the panel only when loadModel could read a value, so only then
			// is it written back; the same holds for type below.
			if (value.getParent() == layout) model.setValue(value.getText());
		} catch (UnsupportedOperationException e) {}
		try {
			if (type.getParent() == layout) model.setType(type.getText());
		} catch (UnsupportedOperationException e) {}
	}

	public void loadMenu() {
		// Trace: with 3 items shown and 2 actions, both existing items are reused and one surplus
		// item is removed. With 4 actions after that, items 0 to 2 are reused, one new item is
		// created, and items 2 and 3 are appended to the menu. An empty operation list returns
		// early, so the previous menu items remain.
		Action[] actions = model.getOperations();
		if (actions.length == 0) return;
		add(menuButton, BorderLayout.EAST);
		int k = items.size();
		for (int i = 0; i < actions.length; i++) {
			Action a = actions[i];
			JMenuItem item;
			if (i < k) item = items.get(i);
			else {
				item = new JMenuItem();
				item.addActionListener(this);
				items.add(item);
			}
			item.setIcon(Actions.getIcon(a));
			item.setText(Actions.getName(a).replace('_', ' '));
			item.setActionCommand(Actions.getCommand(a));
			// Positions already in the menu keep their item; only positions beyond the old count
			// are appended.
			if (i >= itemCount) actionsMenu.add(item);
		}
		int l = itemCount - actions.length;
		for (int i = 0; i < l; i++)
			actionsMenu.remove(actions.length);
		itemCount = actions.length;
	}

	@Override
	public void closeChildren() {
		// Tags is attached only when the model was a TagsModel, so it is closed only in that case.
		if (tags.getParent() == this) tags.close();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == menuButton) {
			int w = menuButton.getWidth();
			// Opens the popup at the button's right edge, level with its top.
			actionsMenu.show(menuButton, w, 0);
		} else {
			String actionCommand = e.getActionCommand();
			model.applyOperation(actionCommand);
		}
	}

	public void updateUI() {
		// Guards against calls made before initComponents has created the panel.
		if (layout == null) return;
		if (HexaUIManager.getEasy()) {
			layout.setLayout(new BoxLayout(layout, BoxLayout.PAGE_AXIS));
			layout.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		} else {
			layout.setLayout(new BoxLayout(layout, BoxLayout.LINE_AXIS));
			layout.setBorder(null);
			// Captions belong only to easy mode, so they are taken out of the panel when easy mode
			// is off.
			layout.remove(nameLabel);
			layout.remove(typeLabel);
			layout.remove(valueLabel);
		}
	}

	protected void modelChangeHint() {
		System.out.println("got the hint in element editor");

	}

}
