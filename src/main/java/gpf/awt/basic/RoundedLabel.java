/*
 * A label drawn on a rounded rectangle with an optional vertical gradient derived from its
 * background color, each side rounded or square. Sizes add one height for each rounded side. When
 * a labelFor component is set, the label takes that component's preferred and maximum heights.
 * Painting and color derivation follow the same steps as RoundedButton.
 */
package gpf.awt.basic;

import gpf.awt.Fonts;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

public class RoundedLabel extends JLabel {
	private static final long serialVersionUID = 0;

	protected boolean roundLeft;
	protected boolean roundRight;
	
	public boolean getRoundLeft() {
		return roundLeft;
	}
	public void setRoundLeft(boolean roundLeft) {
		this.roundLeft = roundLeft;
	}

	public boolean getRoundRight() {
		return roundRight;
	}
	public void setRoundRight(boolean roundRight) {
		this.roundRight = roundRight;
	}
	
	protected boolean useGradient = true;

	public boolean getUseGradient() {
		return useGradient;
	}
	public void setUseGradient(boolean useGradient) {
		this.useGradient = useGradient;
	}

	public RoundedLabel(String text, boolean roundLeft, boolean roundRight) {
		super(text);
		this.roundLeft = roundLeft;
		this.roundRight = roundRight;
		setForeground(Color.white);
		setBorder(null);
		setHorizontalAlignment(JLabel.CENTER);
		setFont(Fonts.dialog);
	}
	
	public Dimension getMaximumSize() {
		Dimension d = super.getMaximumSize();
		// Copying the labeled component's height makes both come out equally tall.
		if(getLabelFor() != null) {
			d.height = getLabelFor().getMaximumSize().height;
		}
		
		if(roundLeft)
			d.width = d.width + d.height;

		if(roundRight)
			d.width = d.width + d.height;
		
		return d;
	}

	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		if(getLabelFor() != null) {
			d.height = getLabelFor().getPreferredSize().height;
		}
		
		if(roundLeft)
			d.width = d.width + d.height;

		if(roundRight)
			d.width = d.width + d.height;
		
		return d;
	}
	
	protected Color bgA;
	protected Color bgB;
	protected GradientPaint gradientPaint;

	public void setBackground (Color bg) {
		super.setBackground(bg);
		// Only the first three components, the red, green and blue of an sRGB color, are used, so
		// the derived shades are opaque.
		float col[] = bg.getComponents(null);
		float coA[] = new float[3];
		float coB[] = new float[3];
		for(int i=0;i<3;i++) {
			coA[i] = Math.min(1f,col[i]*1.10f); // brighten by 10%
			coB[i] = Math.max(0f,col[i]*.90f); // darken by 10%
		}
		bgB = new Color(coA[0],coA[1],coA[2]);
		bgA = new Color(coB[0],coB[1],coB[2]);
		
		gradientPaint = new GradientPaint(0, 0, bgA, 0, getHeight(), bgB);
	}
	
	public void paint(Graphics g) {
		int x1 = 0;
		int y1 = 0;
		int x2 = this.getWidth();
		int h = this.getHeight();
		int arc = h;

		// For a square side the rectangle is extended one height past the edge so the arc falls
		// outside the visible area. With only the right side square, width 80 and height 20 give a
		// shape from x 0 to 100.
		if(!roundLeft) {			
			x1 = x1 - arc;
			x2 = x2 + arc;
		}
		if(!roundRight) {
			x2 = x2 + arc;
		}
		
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(
				RenderingHints.KEY_TEXT_ANTIALIASING,
		        RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		
		// With the gradient turned off, or before any background has been set, the plain
		// background color fills the shape.
		if(useGradient && (bgA != null) && (bgB != null)) {
			gradientPaint = new GradientPaint(0, 0, bgA, 0, getHeight(), bgB);
			g2.setPaint(gradientPaint);
		}
		else {
			g.setColor(getBackground());
		}
		
		g.fillRoundRect(x1, y1, x2, h, arc, arc);
		super.paintComponent(g);
	}
}
