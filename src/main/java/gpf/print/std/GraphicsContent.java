package gpf.print.std;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface GraphicsContent {

    public void paint(Graphics2D g2d);
    /*
    * Draw a rectangular section of the content
    * into the given graphics context.
    */
    public void paint(Graphics2D g2d,int x, int y, int width, int height);
    /**
     * GraphicsContentPrintable passes height -1, then reads getBounds() for the resulting document
     * size.
     */
    public void setBounds(int x, int y, int width, int height,Graphics2D g2d);
    public Rectangle getBounds();

 
}
