/*
 * Lays out and paints a run of text as a sequence of words. The constructor splits the string at
 * spaces into PWord children, and each word keeps a trailing space. Fonts are static and shared by
 * every instance: all start as Fonts.miniDialog and are replaced by applyFont or the setters. Each
 * word picks its font from inheritable attributes and measures itself with a render context cached
 * statically on first use. It paints with an alignment offset and can draw a strike line.
 */
package gpf.print.std.html;

import gpf.awt.Fonts;
import gpf.print.PrintDefaults;
import gpf.util.Parser;

import gpx.html.htom.HTMLElement;
import gpx.html.htom.Text;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

public class PText extends PHTMLElement<Text> {

	protected static Font bigFont=Fonts.miniDialog;
	public static Font getBigFont() {
		return bigFont;
	}
	public static void setBigFont(Font bigFont) {
		PText.bigFont = bigFont;
	}


	protected static Font boldFont=Fonts.miniDialog;
	public static Font getBoldFont() {
		return boldFont;
	}
	public static void setBoldFont(Font boldFont) {
		PText.boldFont = boldFont;
	}

	protected static Font font=Fonts.miniDialog;
	public static void setFont(Font font) {
		PText.font = font;
	}

	protected static Font zhFont=Fonts.miniDialog;

public static void setZhFont(Font zhFont) {
		PText.zhFont = zhFont;
	}
	
	public static FontRenderContext getCachedFRC() {
		return cachedFRC;
	}
	public static void setCachedFRC(FontRenderContext cachedFRC) {
		PText.cachedFRC = cachedFRC;
	}

	protected static FontRenderContext cachedFRC;

	/**
	 * A null string leaves the node without words. For example, "a b" becomes the words "a " and
	 * "b ".
	 */
	public PText(String s){
		super();
		if (s==null) return;
		if (children==null){
			children=new ArrayList<PHTMLElement>();
		}
		for (String w : Parser.split(s,' ')){
			children.add(new PWord(w+" "));
		}
	}

	/**
	 * Derives every font from the print defaults. With size 10, the normal font is 10, big is 20,
	 * bold is bold 12 and the wide-character font is bold 13.
	 */
	static void applyFont(){
		int si=PrintDefaults.getFontSize();
		int style=PrintDefaults.getFontStyle();
		String face=PrintDefaults.getFontName();
		font=new Font(face,style, si);
		bigFont=new Font(face,style, si*2);
		boldFont=new Font(face,Font.BOLD, si+2);
		zhFont=new Font(face,Font.BOLD, si+3);
	}

	public Dimension getMaximumSize(){
		Dimension d=super.getPreferredSize();
		// The width is unbounded, so the text can stretch as far as its container allows.
		d.width=Integer.MAX_VALUE;
		return d;
	}

	/**
	 * Stacks the words one per line, so the width is the widest word and the heights add up. Words
	 * of 30x15 and 50x15 give 50x30.
	 */
	public Dimension getMinimumSize(){
		Dimension d=new Dimension();
		for (PHTMLElement e : children){
			Dimension dd=e.getMinimumSize();
			d.width=Math.max(d.width, dd.width);
			d.height+=dd.height;
		}
		return d;
	}


	public class PWord extends PHTMLElement<HTMLElement>{
		public PWord(String s){
			run=s;
			// Ties the word to its enclosing text as its parent.
			parent=PText.this;
		}
		protected String run;

		protected boolean big(){
			String v=getInheritable("font");
			if (v==null) return false;
			if (v.equals("big")) return true;
			return false;
		}

		protected boolean crossed(){
			// A strike line is requested by the inheritable "void" attribute being exactly "true".
			String v=getInheritable("void");
			if (v==null) return false;
			if (v.equals("true"))
				return true;
			return false;
		}

		protected boolean bold(){
			String v=getInheritable("font-style");
			if (v==null) return false;
			if (v.equals("bold"))
				return true;
			return false;
		}

		public void layout(){
		}


		/**
		 * Later tests override earlier ones, so a wide-character word uses zhFont even when it is
		 * big or bold, and a bold big word uses boldFont.
		 */
		public Font getFont(){
			Font f=big()?bigFont:font;
			if (bold()) f=boldFont;
			if (hasZhContent()) f=zhFont;
			return f;
		}

		public Graphics getGraphics(){
			return PText.this.getGraphics();
		}

		public Dimension getPreferredSize(){
			Font f=getFont();
			// The first word measured fixes the render context used by every later measurement in
			// all instances.
			if (cachedFRC==null){
				cachedFRC = ((Graphics2D)getGraphics()).getFontRenderContext();
			}
			Rectangle2D r=f.getStringBounds(run,cachedFRC);
			Dimension d= new Dimension((int)r.getWidth(), (int)r.getHeight());
			// Adds a quarter of the height as line spacing, so 16 becomes 20. The last positive
			// height is kept in the static _h.
			d.height=d.height+(d.height>>2);

			if (d.height>0) _h=d.height;

			debug("text pref size:"+d);
			return d;
		}


		public Dimension getMinimumSize(){
			return getPreferredSize();
		}

		public boolean hasZhContent(){
			if (run.length()==0)
				return false;
			// Only the first character is tested: any code above 255, which is outside Latin-1,
			// selects the wide-character font.
			return run.charAt(0)>=256;
		}

		public boolean isBreaking(){
			return false;
		}

		public boolean isVisible(){
			return true;
		}

		public void paint(Graphics2D g){
			Font f=getFont();
			FontRenderContext frc=g.getFontRenderContext();
			Rectangle2D r=f.getStringBounds(run,frc);
			LineMetrics lm=f.getLineMetrics(run, frc);
			int offset=0;
			// Center alignment shifts by half the spare width and right alignment by all of it;
			// any other alignment starts at 0. Measurement here uses the graphics' own render
			// context, not the cached one.
			switch (getAlign()){
			case CENTER:
				offset=((int)(getWidth()-r.getWidth())>>1);
				break;
			case RIGHT:
				offset=(int)(getWidth()-r.getWidth());
				break;
			}
			debug("offset: "+offset);
			g.setColor(Color.black);
			g.setFont(f);
			g.drawString(run, offset,lm.getHeight());

			if (run!=null && run.length()>0){
				if (crossed()){
					//now give me the lower case x's height:
					int h=(int)lm.getHeight();
					h=h>>1;
					// The line is drawn at three quarters of the line height: a height of 16 gives
					// h = 8, and the line falls at y = 12.
					g.drawLine(offset, h+h/2, offset+(int)r.getWidth(), h+h/2);
				}
			}
		}

		public String toString(){
			return "{"+run+"}";
		}
	}
	static public int _h=0;
	private static void print(String text) {	} 
	private static void debug(String text) {	} 
	private static void warn(String text) { _ag_out(text); } 
	private static void _ag_out(String text) {
		int depth=Thread.currentThread().getStackTrace().length-1;
		StringBuilder sb=new StringBuilder();
		for (int i=0; i<depth; i++){
		  sb.append(' ');
		}
		sb.append(text);
		System.out.println(sb);
	}
}
