/*
 * Draws a two-variable Field as a colour map in a Swing panel. It samples the field at every
 * pixel, with the origin moved to the panel centre. Negative values shade blue, positive values
 * red and zero black; main shows a Quartic field through Utilities.frame.
 */
package gpf.math.awt;

import gpf.awt.Utilities;
import gpf.math.Field;
import gpf.math.field.Quartic;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class FieldPlotter
extends JPanel {
    public Field field;
    public float scale = .01f;
    
    public
    FieldPlotter(Field field) {
        this.field = field;
    }
    public void
    paint(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        int hw = w >> 1;
        int hh = h >> 1;
        
        g.translate(hw, hh);
        
        for(int x = -hw;x<hw;x++) {
            for(int y = -hh;y<hh;y++) {
                // Pixel offsets become field coordinates through scale: at .01, a pixel 150 right
                // of centre samples x = 1.5.
                float v = field.get(x*scale,y*scale);
                Color c;
                if(v<0) {
                    v = -v;
                    // Clamped because the float Color constructor rejects components above 1.
                    if(v>1) v = 1;
                    c = new Color(0,0,v);
                }
                else if(v>0) {
                    if(v>1) v = 1;
                    c = new Color(v,0,0);
                }
                else {
                    c = Color.black;
                }
                
                g.setColor(c);
                g.fillRect(x,y,1,1);
            }
        }
    }
    
    public static void
    main(String[] args) {
        Quartic field = new Quartic();
        Utilities.frame(new FieldPlotter(field), 16,16, 300,300);
    }
}
