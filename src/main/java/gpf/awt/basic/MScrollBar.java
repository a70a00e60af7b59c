/*
 * A scroll bar that stands in for a host bar, takes its increments from it, and paints red marker
 * lines across its track at given fractions of its length.
 */
package gpf.awt.basic;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class MScrollBar extends JScrollBar {

	protected JScrollBar host;

	/**
	 * Swaps itself into the pane in place of that orientation's existing bar, keeps the old bar as
	 * host and copies its range and value. Any orientation other than horizontal or vertical
	 * throws.
	 */
	public MScrollBar(int orientation, JScrollPane pane) {
		super(orientation);
		
		switch (orientation) {
		case JScrollBar.HORIZONTAL:
			host = pane.getHorizontalScrollBar();
			pane.setHorizontalScrollBar(this);
			break;
		case JScrollBar.VERTICAL:
			host = pane.getVerticalScrollBar();
			pane.setVerticalScrollBar(this);
			break;
		default:
			throw new RuntimeException(
					"bad direction parameter to MScrollBar constructor");
		}

		setOrientation(host.getOrientation());
		setValue(host.getValue());
		setVisibleAmount(host.getVisibleAmount());
		setMinimum(host.getMinimum());
		setMaximum(host.getMaximum());
		
		
	
	}

	public MScrollBar(JScrollBar host) {
		super(host.getOrientation(), host.getValue(), host.getVisibleAmount(),
				host.getMinimum(), host.getMaximum());
		this.host = host;
	}
	
	/**
	 * Increments come from host, so scrolling steps match what the original bar would give.
	 */
	public int getBlockIncrement(int direction) {
		return host.getBlockIncrement(direction);
	}

	public int getUnitIncrement(int direction) {
		return host.getUnitIncrement(direction);
	}
	
	/**
	 * Fractions from 0 to 1 along the track; when null, paint draws no markers.
	 */
	public float[] markers = null;

	public void setMarkers(float[] markers) {
		this.markers = markers;
	}

	public void paint(Graphics g) {
		super.paint(g);
		if (markers != null) {
			paintMarkers(g);
		}
	}

	/**
	 * The track is taken as the height minus two widths, as if each arrow button were square. With
	 * width 16 and height 232, h is 200, and a marker at 0.5 lands at y 116.
	 */
	public void paintMarkers(Graphics g) {
		g.setColor(Color.red);
		int w = this.getWidth();
		int h = this.getHeight() - w - w;
		for (int i = 0; i < markers.length; i++) {
			int iY = w + new Float(h * markers[i]).intValue();
			g.drawLine(0, iY, w, iY);
		}
	}
}
