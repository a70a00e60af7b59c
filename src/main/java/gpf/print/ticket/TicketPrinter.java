/*
 * Common contract for sending one whole ticket to an output.
 */
package gpf.print.ticket;

import java.awt.print.PrinterException;

public interface TicketPrinter {	public void out(Ticket t) throws PrinterException;}
