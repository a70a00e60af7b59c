package gpf.print.std;

import gpf.awt.Fonts;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

/**
 * Prints a buffer on the default printer's job, after the print dialog when asked; text in a
 * small fixed-width font, so columns padded with spaces stay aligned.
 */
public class BufferPrinter {

	/**
	 * Content that is taller than a page goes on as many pages as it needs.
	 */
	public static void print(GraphicsContent content, boolean usePrintDialog) throws PrinterException {
		PrinterJob job = PrinterJob.getPrinterJob();
		PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
		print(job, new GraphicsContentPrintable(job, attributes, content, Fonts.miniCode, true), attributes, usePrintDialog);
	}

	/**
	 * The text goes on as many pages as it needs, one line per line break.
	 */
	public static void print(String text, boolean usePrintDialog) throws PrinterException {
		PrinterJob job = PrinterJob.getPrinterJob();
		PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
		print(job, new StringPrintable(job, attributes, text, Fonts.miniCode, true), attributes, usePrintDialog);
	}

	/**
	 * A cancelled dialog prints nothing.
	 */
	protected static void print(PrinterJob job, AbstractBufferPrintable<?> printable, PrintRequestAttributeSet attributes, boolean usePrintDialog) throws PrinterException {
		job.setPrintable(printable);
		if (usePrintDialog && !job.printDialog(attributes))
			return;
		printable.print();
	}
}
