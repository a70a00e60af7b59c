package gpf.awt;

import java.util.EventObject;

/**
 * An action asked for on one item of a list widget: open it, or show a menu for it. x and y give
 * the point of the request in the widget's coordinates.
 */
public class ListActionEvent extends EventObject {
	private static final long serialVersionUID = 0;

	public static enum Type {
		OPEN_ACTION,
		MENU_ACTION
	}

	protected int index;
	protected Object item;
	protected Type type;
	protected int x, y;

	public ListActionEvent(int index, Object item, Object source, Type type) {
		super(source);
		this.index = index;
		this.item = item;
		this.type = type;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
}
