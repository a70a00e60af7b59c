/*
 * Paints a small box for a Task whose size depends on the task's live count and on whether it has
 * text. The count is drawn only when it is above 1, completed tasks use a green fill, and tasks
 * with text get a line across the top. The size is worked out in one of two ways: before any paint
 * it uses fixed per-character widths, and after a paint it measures the text with the Graphics
 * that painted most recently.
 */
package x.pm.awt;

import gpf.awt.Fonts;
import gpf.awt.icon.AbstractIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import x.pm.Task;

/** 
 * Visual describes task state. 
 *
 * If the task has some text, a line is drawn across the
 * top of the icon. Completed tasks are painted in green.
 */
public class TaskIcon 
	extends AbstractIcon<Task> {
	/**
	 * Static and shared by every TaskIcon; null until the first paint, then overwritten by each
	 * paintIcon, so all later sizes are measured with the last painter's Graphics.
	 */
	protected static Graphics cachedGraphics;

	protected static final Color
	defaultColor   = new Color(0.9f,0.9f, 1f),
	validatedColor = new Color(0.7f,0.9f, 0.7f);

	/**
	 * Constructor for TaskIcon
	 */
	public TaskIcon(Task task) {
		super(task);
	}
	
	public int getCount() {
		return Task.liveTaskCount(client);
	}

	/**
	 * A count of 0 or 1 gives "", and 5 gives "5".
	 */
	public String getText() {
		int count=getCount();
		if (count<2) // only count > 1
			return "";
		return Integer.toString(count);
	}
	public int getIconWidth() {
		return getBounds().width;
	}
	public java.awt.Rectangle getBounds() {
		if (cachedGraphics==null)
			return getBounds1();
		return getBounds2();
	}
	/**
	 * Estimate used before any paint: count 0 gives 6x6, count 1 gives 6x4, and count 12 gives
	 * width 2*7+1=15 and height 12; text adds 3 to the height.
	 */
	public Rectangle getBounds1() {
		int _width, _height;
		_width = getText().length();
		int count=getCount();
		if (count==0) {
			_width=6;
		} else if (count==1) {
			_width=6;
		} else {
			_width = _width*7+1;
		}
		if (count==0) {
			_height=6;
		} else if (count==1) {
			_height=4;
		} else {
			_height = 12;
		} 
		if (client.hasText()) {
			_height +=3;
		}
		return new Rectangle(0,0,_width, _height);
	}
	
	/**
	 * Measured size: for counts above 1 the width is the text width plus 4 and the height is the
	 * text height plus 4; counts 0 and 1 keep the fixed sizes.
	 */
	public Rectangle getBounds2() {
		String text=getText();
		int _width, _height;
		_width = text.length();
		int count=getCount();
		Rectangle2D	textSize = Fonts.getBounds(text, cachedGraphics);
	
		if (count==0) {
			_width=6;
		} else if (count==1) {
			_width=6;
		} else {
			_width = (int)textSize.getWidth();
			_width +=4;
		}

		if (count==0) {
			_height=6;
		} else if (count==1) {
			_height=4;
		} else {
			_height = (int)textSize.getHeight()+4;
		} 

		if (client.hasText()) {
			_height =_height + 3;
		}
		return new Rectangle(0, 0, _width, _height);
	}
	
	public int getIconHeight() {
		return getBounds().height;
	}
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Stored before getBounds is called below, so this paint sizes itself with its own
		// Graphics.
		cachedGraphics=g; // set static
		String text;
		Graphics2D	g2d = (Graphics2D)g;
		Font origFont = g2d.getFont();
		g.setFont(Fonts.microDialog);
		// initiate anti-aliasing
		g2d.setRenderingHint (RenderingHints.KEY_TEXT_ANTIALIASING,
			RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		Color color = client.wasCompleted() ? validatedColor : defaultColor;

		g.setColor(color);
		// The offset is undone after drawing; the extra 1 shifts the box down one pixel.
		g.translate (x, y+1);
		// stack numbers > 1
		text=getText();
		boolean stacked = client.hasText();
		Rectangle bounds = getBounds();
		final int
			w=bounds.width,
			h=bounds.height;

		Rectangle2D size=Fonts.getBounds(text, g);
		double textW = size.getWidth();
		// Text is centred horizontally, e.g. w=15 and textW=9 give textX=3; the baseline sits 3
		// above the bottom, or 1 above it when the top line is drawn.
		int
			textX = (int)((w-textW)/2d),
			textY = h-3;
		if (stacked)
			textY += 2;
		g.fillRect(0,0,w,h);
		g.setColor(color.darker());
		// drawRect covers one pixel more than fillRect in each direction, so the darker border
		// frames the filled area.
		g.drawRect(0,0,w,h);
		if (stacked)
			g.drawLine(0,2,w,2);
		
		g.drawString(getText(), textX, textY);
		
		// reset translation
		g.translate (-x, -(y+1));

		// clear up rendering hint
		g2d.setRenderingHint (RenderingHints.KEY_TEXT_ANTIALIASING,
			RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		// restore default on exit
		g2d.setFont(origFont);
	}
}
