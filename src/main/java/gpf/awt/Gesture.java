package gpf.awt;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Describes a mouse or key gesture as an event id plus optional constraints, and tests whether an
 * event matches it. The base accept methods refuse every event. Mouse overrides only the
 * MouseEvent test and Key only the KeyEvent test, and in both a constraint of -1 means any value.
 */
public abstract class Gesture {	
	protected int id;
	protected int modifiers;
	
	public int getID() {
		return(id);
	}
	
	public boolean accept(MouseEvent evt) {
		return(false);
	}
	
	public boolean accept(KeyEvent evt) {
		return(false);
	}
	
	public static class Mouse extends Gesture {
		protected int clickCount = -1;
		
		public int getClickCount() {
			return(clickCount);
		}

		/**
		 * Shadows Gesture.modifiers: the constructors and getModifiers use this field, and the
		 * inherited one is not assigned.
		 */
		protected int modifiers = -1;
		
		public int getModifiers() {
			return(modifiers);
		}
		
		public Mouse(int id) {
			this.id = id;
		}
		
		public Mouse(int id, int clickCount) {
			this.id = id;
			this.clickCount = clickCount;
		}
		
		public Mouse(int id, int clickCount, int modifiers) {
			this.id = id;
			this.clickCount = clickCount;
			this.modifiers = modifiers;
		}
		
		@Override
		public boolean accept(MouseEvent evt) {
			if(evt.getID() != id) return(false);
			if(clickCount != -1 && evt.getClickCount() != clickCount) return(false);
			// Modifiers must match exactly, so an extra held modifier key rejects the event.
			if(modifiers != -1 && evt.getModifiers() != modifiers) return(false);
			return(true);
		}
	}
	
	public static class Key extends Gesture {
		protected int keycode = -1;
		
		public int getKeycode() {
			return(keycode);
		}

		/**
		 * Shadows Gesture.modifiers, as in Mouse.
		 */
		protected int modifiers = -1;
		
		public int getModifiers() {
			return(modifiers);
		}
		
		public Key(int id) {
			this.id = id;
		}
		
		public Key(int id, int keycode) {
			this.id = id;
			this.keycode = keycode;
		}
		
		public Key(int id, int keycode, int modifiers) {
			this.id = id;
			this.keycode = keycode;
			this.modifiers = modifiers;
		}		
		
		@Override
		public boolean accept(KeyEvent evt) {
			if(evt.getID() != id) return(false);
			// The same exact comparison applies: with modifiers set, pressing the key with any
			// other combination fails.
			if(modifiers != -1 && evt.getModifiers() != modifiers) return(false);
			if(keycode != -1 && evt.getKeyCode() != keycode) return(false);
			return(true);
		}
	}
}
