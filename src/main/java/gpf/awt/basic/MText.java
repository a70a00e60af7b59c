/*
 * Scroll pane around an HLinesText whose vertical bar is an MScrollBar showing markers at
 * highlighted line positions.
 */
package gpf.awt.basic;

import gpf.util.Format2;

import javax.swing.JScrollBar;

public class MText extends MScrollPane {

	public HLinesText text = new HLinesText();
	
	public MText() {
		super();
		initialize();
	}
	
	public MText(String initialText) {
		super();
		initialize();
		setText(initialText);
	}
		
	public void setMarkers(int[] lines) {
		float[] markers = new float[lines.length];
		float linesCount = Format2.lineCount(text.getText());
		for(int i=0;i<markers.length;i++) {
			markers[i] = (((float) lines[i]) / linesCount);
		}
		MScrollBar vsb = (MScrollBar) this.getVerticalScrollBar();
		vsb.setMarkers(markers);
	}
	
	public void initialize() {
	
		this.setViewportView(text);
		
		new MScrollBar(JScrollBar.VERTICAL,this);
	}

	
	public void highlightLines(int[] lines) {
		setMarkers(lines);
		text.setHighlightedLines(lines);
	}
	
	public void setHighlightString(String string) {
	
	}

	public void setText(String text) {
		this.text.setText(text);
	}
	
	public void setTips(String[] tips) {
		this.text.setTips(tips);
	}
}
