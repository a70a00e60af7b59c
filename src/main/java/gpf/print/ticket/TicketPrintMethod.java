/*
 * Picks a printer for a print method; the no-argument form uses STDG, and JPOS gets the process
 * printer.
 */
package gpf.print.ticket;

public enum TicketPrintMethod {	JPOS,PROCESS,STD,STDG;
	
	public static TicketPrinter get(){
		return get(STDG);
	}
	
	public static TicketPrinter get(TicketPrintMethod method){
		// A null method makes the switch throw NullPointerException.
		switch(method)
		{
		case STD: return new StdTicketPrinter();
		case STDG: return new StdGraphicsTicketPrinter();
		case PROCESS: return new ProcessTicketPrinter();
		case JPOS: return new ProcessTicketPrinter();
		}
		throw new IllegalArgumentException("unsupported print method: "+ method);
	}

}
