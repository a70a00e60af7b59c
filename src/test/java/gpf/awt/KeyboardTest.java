/*
 * Tests the static Keyboard dispatcher with two listeners, one of which locks the keyboard to
 * itself during its first key press.
 */
package gpf.awt;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.junit.Test;

public class KeyboardTest {

	/** a listener may lock the keyboard from its callback; the owner then gets the keys alone */
	@Test
	public void aListenerLocksTheKeyboardFromItsCallback() {
		List<String> heard = new ArrayList<String>();
		KeyListener owner = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				heard.add("owner");
				if (!Keyboard.isLocked()) Keyboard.lock(this);
			}
		};
		KeyListener other = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				heard.add("other");
			}
		};
		// other is registered first, so it hears the first press before owner takes the lock; on
		// the second press only owner is called.
		Keyboard.addKeyListener(other);
		Keyboard.addKeyListener(owner);
		KeyEvent a = new KeyEvent(new JButton(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a');
		try {
			Keyboard.dispatchKeyEvent(a);
			Keyboard.dispatchKeyEvent(a);
			assertEquals(List.of("other", "owner", "owner"), heard);
		} finally {
			// Keyboard state is static, so the lock and both listeners are undone in finally and
			// later tests start without them.
			Keyboard.unlock(owner, false);
			Keyboard.removeKeyListener(owner);
			Keyboard.removeKeyListener(other);
		}
	}
}
