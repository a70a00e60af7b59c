/*
 * Prints a ticket as rendered HTML through a Swing component. format builds the HTML with
 * HTMLTicketFormat and loads it into an editor pane. It keeps that pane in image and returns it
 * wrapped in a scroll pane for display. out calls format, then submits this object as a Printable
 * job to the default print service. The service calls print back to paint image, so print needs
 * format to have run first.
 */
package gpf.print.ticket;

import gpf.awt.Fonts;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.DocAttributeSet;
import javax.print.attribute.HashDocAttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SwingTicketFormat implements Printable {

	/**
	 * The editor pane that print paints; it is null until format runs.
	 */
	protected Component image; 
	public void out(Ticket t) {
		// I create the Component for print
		Component c = format(t);
		PrintService service = PrintServiceLookup.lookupDefaultPrintService();
		if (service == null) {
		    System.out.println("NO DEFAULT PRINT SERVICE");
		    return;
		}
		DocPrintJob job = service.createPrintJob();
		// With this flavor the print service asks the object to paint pages instead of reading
		// bytes.
		DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
		DocAttributeSet das = new HashDocAttributeSet();
		//I create a new Doc to print
		Doc doc = new SimpleDoc(this, flavor, null);
		// create attribute set for print
		PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
		pras.add(new Copies(1));
		pras.add( MediaSizeName.ISO_A8 );
		try {
		    System.out.println("PRINT THE JOB");
		    // Print errors are only printed to the console here, whereas StdTicketPrinter rethrows
		    // them.
		    job.print( doc, pras );
		} catch (PrintException e) {e.printStackTrace();}
	}

	/**
	 * Paints the component on the first page only; later page indexes return
	 * Printable.NO_SUCH_PAGE.
	 */
	public int print(Graphics graphics, PageFormat pageFormat,
			int pageIndex) {
			if (pageIndex > 0) {
				return NO_SUCH_PAGE;
			}
			this.image.paint(graphics);
		return PAGE_EXISTS;
	}
	
	public Component format(Ticket t){
		JPanel panel = new JPanel();
		JEditorPane editorPane;
		editorPane = new JEditorPane();
		editorPane.setContentType("text/html");
		editorPane.setFont(Fonts.code);
		editorPane.setText(new HTMLTicketFormat().format(t));
		panel.add(editorPane);
		image = editorPane;
		return new JScrollPane(panel);
	}

}
