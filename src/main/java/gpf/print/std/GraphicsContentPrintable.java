package gpf.print.std;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.text.TabExpander;

/*
 * Prints a GraphicsContent, one page-sized tile per page.
 */
public class GraphicsContentPrintable extends AbstractBufferPrintable<GraphicsContent> { 
    
    public GraphicsContentPrintable(PrinterJob job,Object format, GraphicsContent buffer,Font font,boolean blackOnWhite) {
      super(job,format,buffer,font,blackOnWhite);
    }

    protected int printPage(
        Graphics graphics,
        PageFormat pageFormat,
        int pageIndex,
        boolean blackOnWhite) {

        debug("printPage("+pageIndex+","+blackOnWhite+")");

        Graphics2D g2d = (Graphics2D)graphics;
        /*
         * get the page offset in relation to the printable area
         */
        double imageableX = pageFormat.getImageableX();
        double imageableY = pageFormat.getImageableY();
        
        double imageableWidth = pageFormat.getImageableWidth();
        double imageableHeight=pageFormat.getImageableHeight();
        
        debug("page bounds: "+imageableX+","+imageableY+","+imageableWidth+","+imageableHeight);
        
        // Width is fixed to the imageable width. Height -1 is passed, and the document size is
        // read back from getBounds(). This runs on every page.
        buffer.setBounds(0, 0, (int)imageableWidth, -1,g2d);
        
        Rectangle bounds=buffer.getBounds();
        debug("document bounds: "+bounds);
        
        // page tile
        Rectangle tile=new Rectangle(0,(int)(imageableHeight*pageIndex),(int)imageableWidth,(int)imageableHeight);
        debug("tile bounds: "+tile);
        
        // check if the tile intersects the document bounds
        if(!tile.intersects(bounds)){
            debug("NO SUCH PAGE: "+pageIndex);

            // nothing to paint
          return Printable.NO_SUCH_PAGE;            
        }
        debug("PAINT PAGE: "+pageIndex);


      // Clip and translations are undone before returning, so the Graphics is left as it was
      // received.
      Shape oldClip = g2d.getClip();


      /*
       * clip the drawing area 
       */
      g2d.setClip( (int)imageableX, (int)imageableY,
                  (int)imageableWidth,
                  (int)imageableHeight);

      /*
       * To temporarily locate the drawing to the (0,0) position, offset the
       * origin of the Graphics2D object to the apparent position at the
       * top-left corner -- (0,0) -- of the printable area, in whole units.
       */
      g2d.translate((int) imageableX, (int) imageableY);

      // Document point (tile.x, tile.y) now lands on the top-left corner of the imageable area.
      g2d.translate(-tile.x,-tile.y);
      buffer.paint(g2d,tile.x,tile.y,tile.width,tile.height);
      g2d.translate(tile.x,tile.y);

      /*
       * after printing, remember to translate back to the origin if you
       * translate the Graphics2D object
       */
      g2d.translate((int) -imageableX, (int) -imageableY);


      g2d.setClip(oldClip);


      return Printable.PAGE_EXISTS;
    }
 

  static class PrintTabExpander implements TabExpander {
    private double TAB_WIDTH;

    public PrintTabExpander(double tabWidth) {
      TAB_WIDTH = tabWidth;
    }

    /**
     * Returns the next tab stop after x.
     */
    public float nextTabStop(float x, int tabOffset) {
      // With width 8, x 0 or 6.5 gives 8, and x 7 gives 16.
      return (float)(((int)((x+1.0f) / TAB_WIDTH) +1) * TAB_WIDTH);
    }
  }

    private static void print(String s){
    }
    private static void debug(String s){
        _ag_out(s);
    }
    private static void warn(String s){
        _ag_out(s);
    }
    private static void _ag_out(String s){        
        // Indents by the current stack depth, so deeper callers print further right.
        int deep=Thread.currentThread().getStackTrace().length-1; 
        StringBuilder sb=new StringBuilder();
        for(int i=0;i<deep;i++)sb.append(' ');
        sb.append(s);
        System.out.println(sb);        
    }      
}
