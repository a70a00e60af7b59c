/*
 * Prints a ticket's plain text through BufferPrinter. Each line is its run texts joined and ended
 * with a newline; styles, sizes and alignment are dropped.
 */
package gpf.print.ticket;

import gpf.print.std.BufferPrinter;

import java.awt.print.PrinterException;
import java.util.prefs.Preferences;

public class StdGraphicsTicketPrinter implements TicketPrinter{

	/**
	 * Both classes are in one package, so this class shares its preference node, and this key,
	 * with ProcessTicketPrinter.
	 */
	public static String getEncoding() {
		return Preferences.userNodeForPackage(StdGraphicsTicketPrinter.class).get("encoding","UTF-8");
	}

	public static void setEncoding(String _encoding) {
		Preferences.userNodeForPackage(StdGraphicsTicketPrinter.class).put("encoding",_encoding);
	}


	public void out(Ticket t) throws PrinterException {
		StringBuilder out = new StringBuilder();
		for(Line l:t)
			out.append(out(l)+"\n");
		BufferPrinter.print(out.toString(), false);
	}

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
