/*
 * Prints a ticket by writing its plain text to a file and running an external command on that
 * file. Default command prefix and suffix, and an encoding, are kept in user preferences. Each
 * instance copies the defaults when constructed, and the setters override them for that instance
 * only. out joins each line's run texts and ends the line with a newline, dropping styles, sizes
 * and alignment. It then asks the user for an encoding, writes the file and launches the command.
 */
package gpf.print.ticket;

import gpf.awt.JModal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.prefs.Preferences;

public class ProcessTicketPrinter implements TicketPrinter {

	
	
	/**
	 * The preference node is per package, so this encoding key is the same one
	 * StdGraphicsTicketPrinter reads and writes.
	 */
	public static String getEncoding() {
		return Preferences.userNodeForPackage(ProcessTicketPrinter.class).get("encoding","UTF-8");
	}

	public static void setEncoding(String encoding) {
		Preferences.userNodeForPackage(ProcessTicketPrinter.class).put("encoding",encoding);
	}

	
	public static String getDefaultCommandPrefix() {
		return Preferences.userNodeForPackage(ProcessTicketPrinter.class).get("defaultCommandPrefix","");
	}
	public static void setDefaultCommandPrefix(String defaultCommandPrefix) {
		Preferences.userNodeForPackage(ProcessTicketPrinter.class).put("defaultCommandPrefix",defaultCommandPrefix);
	}
	
	public static String getDefaultCommandSuffix() {
		return Preferences.userNodeForPackage(ProcessTicketPrinter.class).get("defaultCommandSuffix","");
	}
	public static void setDefaultCommandSuffix(String defaultCommandSuffix) {
		Preferences.userNodeForPackage(ProcessTicketPrinter.class).put("defaultCommandSuffix",defaultCommandSuffix);
	}

	protected String commandPrefix = null;
	public void setCommandPrefix(String commandPrefix) {this.commandPrefix = commandPrefix;}
	
	
	protected String commandSuffix = null;
	public void setCommandSuffix(String commandSuffix) {this.commandSuffix = commandSuffix;}

	public ProcessTicketPrinter(){
		this.commandPrefix = getDefaultCommandPrefix();
		this.commandSuffix = getDefaultCommandSuffix();
	}
	public void out(Ticket t) {
		StringBuilder out = new StringBuilder();
		for(Line l:t)
			out.append(out(l)+"\n");
		try {
			// The name is relative, so the file lands in the working directory, and each print
			// truncates and overwrites the previous file.
			File f = new File("_gp_ticket.txt");
			FileOutputStream fs = new FileOutputStream(f);
			String e = JModal.input("Encoding: ", "");
			// A null or blank answer selects the platform default charset, which is then reported
			// to the user.
			if(e == null)
				e = "";
			OutputStreamWriter wr;
			if(e.equals(""))
			{
				wr = new OutputStreamWriter(fs);
				JModal.info("using default encoding: "+wr.getEncoding());
			}else{
				try {
					wr = new OutputStreamWriter(fs,e);
				} catch (UnsupportedEncodingException uee) {
					// The stream is closed before the unsupported-encoding error is rethrown; the
					// outer handler then wraps it.
					fs.close();
					throw uee;
				}
			}
			String v = out.toString();
			wr.write(v,0,v.length());
			wr.close();
			fs.close();
			// exec splits the joined string on whitespace, so the prefix needs a trailing space:
			// prefix "p " with an empty suffix gives p /abs/dir/_gp_ticket.txt.
			Runtime.getRuntime().exec( commandPrefix + f.getAbsoluteFile() + commandSuffix);
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any failure is printed and then rethrown unchecked, so callers get a
			// RuntimeException rather than a PrinterException.
			throw new RuntimeException(ex);
		}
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
