/*
 * Sends a ticket as plain text straight to the default print service. Each line is its run texts
 * plus a newline. The text is encoded to UTF-8 and submitted as a byte array whose format the
 * service detects, with one copy on ISO A8 media.
 */
package gpf.print.ticket;

import java.nio.charset.Charset;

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

public class StdTicketPrinter implements TicketPrinter {

	public void out(Ticket t) {
		StringBuilder out = new StringBuilder();
		for(Line l:t)
			out.append(out(l)+"\n");
		PrintService defaultService =
		    PrintServiceLookup.lookupDefaultPrintService();
		// lookupDefaultPrintService returns null when there is no default printer.
		if (defaultService == null) {
		    // Apart from this console message the ticket is discarded, and the method returns
		    // normally.
		    System.out.println("NO DEFAULT PRINT SERVICE");
		    return;
		}
		DocPrintJob job = defaultService.createPrintJob();
		DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
		byte[] d = null;
		try{
			// UTF-8 is a charset every Java platform must support, so this lookup does not fail in
			// practice.
			d= out.toString().getBytes(Charset.forName("UTF-8"));
		}catch(Exception e){
			throw new RuntimeException(e);
		}
		DocAttributeSet das = new HashDocAttributeSet();
		//I create a new Doc to print
		Doc doc = new SimpleDoc(d, flavor, null);
		// create attribute set for print
		PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
		pras.add(new Copies(1));
		// A8 is the small ISO sheet of 52 by 74 mm.
		pras.add( MediaSizeName.ISO_A8 );
		try {
		    System.out.println("PRINT THE JOB");
		    // Print failures are passed to the caller as a RuntimeException.
		    job.print( doc, pras );
		} catch (PrintException e) {throw new RuntimeException(e);}
	}

	/**
	 * Run texts are joined with nothing between them, so any spacing must come from the runs
	 * themselves, for example through Ticket.addSpaces.
	 */
	protected String out(Line l){
		StringBuilder buf = new StringBuilder();
		for(Run r:l)
			out(r,buf);
		return buf.toString();
	}

	protected void out(Run r, StringBuilder buf) {
		buf.append(r.getText());
	}


}
