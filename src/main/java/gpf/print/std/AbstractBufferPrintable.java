/*
 * Base Printable that holds the content to print together with its job, attribute set, font and
 * colour choice. print() runs the job; each page callback captures a font render context once,
 * then leaves the drawing to the subclass's printPage.
 */
package gpf.print.std;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterAbortException;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.attribute.PrintRequestAttributeSet;

public abstract class AbstractBufferPrintable<T> implements Printable {
    
    /*
    * The content of the pages to be printed.
    */
    protected T buffer;
    protected Font font;
    /**
     * Must be null or a PrintRequestAttributeSet, because print() casts it; null prints with the
     * job's own settings.
     */
    protected Object format;
    /**
     * Taken from the first page's Graphics2D and reused for every later page.
     */
    protected FontRenderContext frc;
    protected PrinterJob job;
    private boolean blackOnWhite;

    public AbstractBufferPrintable(PrinterJob job,Object format,T buffer,Font font,boolean blackOnWhite) {
      super();
      this.job=job;
      this.format=format;
      this.buffer = buffer;
      this.font = font;	     
      this.blackOnWhite = blackOnWhite;
    }

    /*
    * Print the buffer with the printer job
    */
    public void print() throws PrinterException {
        // A PrinterAbortException is printed and swallowed, so print() returns normally; other
        // PrinterExceptions reach the caller.
        try{
            if(format==null){
                job.print(); //try without format
            }else{
                job.print((PrintRequestAttributeSet)format);
            }
        // The job did not successfully complete
        }catch(PrinterAbortException e){
            e.printStackTrace();;
        }

    }


    /*
* Print the pages of the buffer.
* @see java.awt.print.Printable
*/
public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException 
{

    // The graphics must be a Graphics2D, or the cast throws ClassCastException.
    if (frc == null)
    {
      Graphics2D g2d = (Graphics2D)graphics; 

      // Create a fontrendercontext that can be used for creating TextLayoutObjects
      frc = g2d.getFontRenderContext();
      debug("Font render context is "+frc);      
    }
    debug("Asked to print page " + pageIndex);
    // The subclass answers with Printable.PAGE_EXISTS or NO_SUCH_PAGE; the printing system keeps
    // asking for pages until it gets NO_SUCH_PAGE.
    return printPage(graphics,pageFormat, pageIndex, blackOnWhite);
    }
    protected abstract int printPage(Graphics graphics, PageFormat pageFormat, int pageIndex,boolean blackOnWhite);
    private static void print(String s){
    }
    private static void debug(String s){
        _ag_out(s);
    }
    private static void warn(String s){
        _ag_out(s);
    }
    private static void _ag_out(String s){        
        int deep=Thread.currentThread().getStackTrace().length-1; 
        StringBuilder sb=new StringBuilder();
        for(int i=0;i<deep;i++)sb.append(' ');
        sb.append(s);
        System.out.println(sb);        
    }    
}
