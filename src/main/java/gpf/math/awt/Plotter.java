/*
 * Plots one-variable Functions as polylines in a Swing panel, with the origin at the panel centre
 * and y pointing up. paint clears the panel through super.paint, translates, then passes each
 * function to paintSegments. paintSegments samples x from min toward max in sampleRate steps.
 */
package gpf.math.awt;

import gpf.awt.Utilities;
import gpf.math.Function;
import gpf.math.function.Sin;

import java.awt.Graphics;

import javax.swing.JPanel;

public class Plotter
extends JPanel {
    public Function[] functions;
    public float max = 5;
    public float min = 0;
    public float sampleRate = .1f;
    public float scale = 10;
    
    public
    Plotter(Function ...functions) {
        this.functions = functions;
    }
    
    public static void
    main(String[] args) {
        Sin sin = new Sin(1);
        Utilities.frame(new Plotter(sin), 16,16, 300,300);
    }
    
    @Override public void
    paint(Graphics g) {
        super.paint(g);
        
        int w2 = getWidth()>>1;
        int h2 = getHeight()>>1;
        g.translate(w2,h2);

        for(Function function:functions) {
            paintSegments(function, g);
        }
    }
    
    public void
    paintSegments(Function function, Graphics g) {
        int lX = -1;
        int lY = -1;
        
        for(float x = min;x<max;x+=sampleRate) {
            int cX = (int)(x*scale);
            // x is scaled by scale but y by a fixed 100, so a value of 0.5 lands 50 pixels above
            // centre.
            int cY = (int)(function.get(x)*100);
            // The pair (-1,-1) marks that no earlier sample exists, so the first sample only
            // starts the line.
            if(lX!=-1 || lY!=-1) {
                // y is negated because screen y grows downward.
                g.drawLine(lX,-lY,cX,-cY);
            }
            lX = cX;
            lY = cY;
        }
    }
    
    public void
    paintPoints(Function function, Graphics g) {
        for(float x = min;x<max;x+=sampleRate) {
            g.drawRect((int)(x*scale),-(int)(function.get(x)*100),1,1);
        }
    }
}
