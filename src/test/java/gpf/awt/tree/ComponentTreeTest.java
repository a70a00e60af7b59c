/*
 * Tests ComponentTree building a JMenuBar from a tree of JActions. A named JActions list becomes a
 * menu and its actions become items. The menu keeps following later additions to and removals from
 * the list.
 */
package gpf.awt.tree;

import static org.junit.Assert.assertEquals;

import gpf.awt.basic.JActions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.junit.Test;

public class ComponentTreeTest {

	/**
	 * A named action that does nothing; only its name matters, as the item text.
	 */
	static Action action(String name) {
		return new AbstractAction(name) {
			public void actionPerformed(ActionEvent e) {}
		};
	}

	@Test
	public void actionsAddedToANamedListAppearOnceEachInItsMenu() {
		JActions<Object> root = new JActions<Object>();
		JActions<Object> file = new JActions<Object>("file");
		file.add(action("open"));
		root.add(file);
		JMenuBar bar = new JMenuBar();
		// The instance is not kept; the menu must still change when the list does.
		new ComponentTree(bar, root);
		JMenu menu = (JMenu) bar.getComponent(0);
		assertEquals("file", menu.getText());
		assertEquals(1, menu.getItemCount());

		file.add(action("save"));
		file.add(action("close"));

		// The one existing item plus two added gives three, each added once and in insertion
		// order.
		assertEquals(3, menu.getItemCount());
		assertEquals("save", menu.getItem(1).getText());
		assertEquals("close", menu.getItem(2).getText());
	}

	/** an action removed from its list by object leaves the menu too */
	@Test
	public void anActionRemovedByObjectLeavesItsMenu() {
		JActions<Object> root = new JActions<Object>();
		JActions<Object> file = new JActions<Object>("file");
		Action save = action("save");
		file.add(action("open"));
		file.add(save);
		root.add(file);
		JMenuBar bar = new JMenuBar();
		new ComponentTree(bar, root);
		JMenu menu = (JMenu) bar.getComponent(0);

		// The action is removed by object, not by index.
		file.remove(save);

		assertEquals(1, menu.getItemCount());
		assertEquals("open", menu.getItem(0).getText());
	}
}
