/*
 * Assigns a paint to each registered client object and hands out one shared stroke. Clients and
 * their paints sit in two lists kept at matching indices. Adding a client or setting the count
 * hint recomputes every colour as evenly spaced hues.
 */
package gpf.awt.irdv;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.List;

public class RenderingAttributeManager {

	protected int clientCountHint;

	public int getClientCountHint() {
		return clientCountHint;
	}

	public void setClientCountHint(int clientCountHint) {
		this.clientCountHint = clientCountHint;

		int c = clientCountHint;
		if(clientCountHint == -1)
			c = clients.size();

		evaluatePaint();
	}

	protected float paintBrightness = 0.5f;

	public float getPaintBrightness() {
		return paintBrightness;
	}

	/**
	 * A new brightness or saturation takes effect only at the next recomputation, triggered by
	 * addClient or setClientCountHint.
	 */
	public void setPaintBrightness(float paintBrightness) {
		this.paintBrightness = paintBrightness;
	}

	protected float paintSaturation = 0.5f;

	public float getPaintSaturation() {
		return paintSaturation;
	}

	public void setPaintSaturation(float paintSaturation) {
		this.paintSaturation = paintSaturation;
	}

	protected Stroke stroke = new BasicStroke();

	public Stroke getStroke() {
		return stroke;
	}

	public void setStroke(Stroke stroke) {
		this.stroke = stroke;
	}

	protected List<Object> clients = new ArrayList<Object>();
	protected List<Paint> paint = new ArrayList<Paint>();

	public RenderingAttributeManager() {
	}

	public void addClient(Object client) {
		clients.add(client);
		paint.add(null);

		evaluatePaint();
	}

	public void removeClient(Object client) {
		// An unknown client gives index -1, and remove then throws IndexOutOfBoundsException; a
		// duplicate client is found at its first position, and the remaining clients keep their
		// colours because nothing is recomputed.
		int idx = clients.indexOf(client);
		clients.remove(idx);
		paint.remove(idx);
	}

	public Paint getPaint(Object client) {
		return paint.get(clients.indexOf(client));
	}

	public Stroke getStroke(Object client) {
		return stroke;
	}

	// spreads the client hues evenly over the larger of the hint and the client count
	protected void evaluatePaint() {

		// With three clients and hint 0 the hues are 0, 1/3 and 2/3; with hint 6 they are 0, 1/6
		// and 2/6, so clients added up to six keep their existing hues.
		float c = clientCountHint;
		if (c < clients.size())
			c = clients.size();

		for (int i = 0; i < clients.size(); i++) {
			Color color = Color.getHSBColor(i/c, paintSaturation,paintBrightness);
			paint.set(i, color);
		}
	}

	private static final void print(String msg) {
	}

	private static final void debug(String msg) {
	}

	private static final void warn(String msg) {
		_ag_out(msg);
	}

	private static final void _ag_out(String msg) {
		int depth = Thread.currentThread().getStackTrace().length - 1;
		StringBuilder indent = new StringBuilder();
		for (int i = 0; i < depth; i++)
			indent.append(' ');

		indent.append(msg);
		System.out.println(indent);
	}

}
