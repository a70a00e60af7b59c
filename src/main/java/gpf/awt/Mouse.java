/*
 * Collects mouse events for the whole application from the AWT toolkit and passes press, release
 * and click events to static listeners. It also turns a click outside a registered component into
 * a synthetic focus-lost event for it. A single Mouse is installed lazily by ensureInitialised,
 * which both add methods call first; removing listeners never uninstalls it. eventDispatched
 * forwards each event to dispatchMouseEvent, which runs dispatchFocusEvents after the click
 * listeners.
 */
package gpf.awt;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Hashtable;

public class Mouse extends Device implements AWTEventListener {

	public static Mouse instance;
	public static ArrayList<MouseListener> mouseListeners = new ArrayList<MouseListener>();
	/**
	 * One focus listener per component; adding again for the same component replaces the earlier
	 * one.
	 */
	public static Hashtable<Component, FocusListener> mouseFocusListeners = new Hashtable<Component, FocusListener>();

	public static void addMouseListener(MouseListener listener) {
		Mouse.ensureInitialised();
		Mouse.mouseListeners.add(listener);
	}

	public static void removeMouseListener(MouseListener listener) {
		Mouse.mouseListeners.remove(listener);
	}

	public static void ensureInitialised() {
		if (Mouse.instance != null)
			return;
		Mouse.instance = new Mouse();
		// The mask also delivers enter and exit events, which match no case in dispatchMouseEvent
		// and are dropped.
		toolkit.addAWTEventListener(Mouse.instance, AWTEvent.MOUSE_EVENT_MASK);
	}

	public static void dispatchMouseEvent(MouseEvent e) {
		switch (e.getID()) {
		case MouseEvent.MOUSE_PRESSED:
			for (MouseListener listener : Mouse.mouseListeners)
				listener.mousePressed(e);
			break;
		case MouseEvent.MOUSE_RELEASED:
			for (MouseListener listener : Mouse.mouseListeners)
				listener.mouseReleased(e);
			break;
		case MouseEvent.MOUSE_CLICKED:
			for (MouseListener listener : Mouse.mouseListeners)
				listener.mouseClicked(e);
			Mouse.dispatchFocusEvents(e);
			break;
		}
	}

	public static void addMouseFocusListener(FocusListener listener, Component c) {
		Mouse.ensureInitialised();
		Mouse.mouseFocusListeners.put(c, listener);
	}

	public static void removeMouseFocusListener(Component c) {
		Mouse.mouseFocusListeners.remove(c);
	}

	// notify registered components of a click outside their bounds
	public static void dispatchFocusEvents(MouseEvent e) {
		// Loops over a copy of the keys so a focusLost handler may remove its own entry without
		// disturbing the iteration.
		for (Component c : new ArrayList<Component>(Mouse.mouseFocusListeners.keySet())) {
			// getLocationOnScreen throws if a component is not showing; catching per component
			// lets the rest still be checked.
			try {
				if (!contains(c, e))
					mouseFocusListeners.get(c).focusLost(new FocusEvent(c,
							FocusEvent.FOCUS_LOST));
			} catch (Exception ex) {
				System.out.println(ex.getMessage());
			}
		}

	}

	/**
	 * Edges are inclusive: a component at (100,50) of size 20x10 contains x from 100 to 120 and y
	 * from 50 to 60.
	 */
	public static boolean contains(Component c, MouseEvent e) {
		Point lt = c.getLocationOnScreen();
		Dimension d = c.getSize();
		Point ep = getLocationOnScreen(e);
		if (ep.x < lt.x)
			return false;
		if (ep.y < lt.y)
			return false;
		if (ep.x > lt.x + d.width)
			return false;
		if (ep.y > lt.y + d.height)
			return false;
		return true;
	}

	public static Point getLocationOnScreen(MouseEvent e) {
		// Event coordinates are relative to the source, so adding them to its screen origin gives
		// a screen point: source at (200,300), event (5,7) gives (205,307).
		Point scrParent = ((Component) e.getSource()).getLocationOnScreen();
		scrParent.x += e.getX();
		scrParent.y += e.getY();
		return scrParent;
	}

	public void eventDispatched(AWTEvent e) {
		// The cast holds because only the mouse event mask was registered.
		Mouse.dispatchMouseEvent((MouseEvent) e);
	}

}
