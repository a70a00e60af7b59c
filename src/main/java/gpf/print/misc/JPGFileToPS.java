package gpf.print.misc;

import gpf.awt.JModal;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.SimpleDoc;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaSizeName;

/**
 * Converts a JPEG file to a PostScript file next to it, using the first stream print service that
 * takes JPEG input and produces PostScript.
 */
public class JPGFileToPS
{
  public static void main( String[] args )
  {
      String imagePath=JModal.input("jpg file path", "D:/sample.jpg");
      JPGFileToPS test=new JPGFileToPS();
      test.print(imagePath);
  }
  
  public void print(String jpgPath)
  {
    // specify that we want a stream of JPEG data and that the destination
    // for the data is a PostScript stream
    DocFlavor flavor = DocFlavor.INPUT_STREAM.JPEG;
    DocFlavor tpe = DocFlavor.BYTE_ARRAY.POSTSCRIPT;
    // ask for stream services that meet our needs
    StreamPrintServiceFactory[] factories = 
      StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
        flavor, tpe.getMimeType() );
    // stop if no factory is suitable, otherwise the first one is used
    if( factories.length == 0 )
    {
      System.err.println("No suitable factories");
      System.exit( 0 );
    }
    try
    {
        FileInputStream fis = new FileInputStream(jpgPath);
        try
        {
        // the extension .jpg or .jpeg, in any case, becomes .ps
        String ps=jpgPath.replaceAll("(?i)\\.jpe?g$", "") + ".ps";
        FileOutputStream fos=new FileOutputStream(ps);
        try
        {
        // The service writes its PostScript into fos, which must stay open until job.print
        // returns.
        PrintService service = factories[0].getPrintService(fos);
        DocPrintJob job = service.createPrintJob();
        PrintRequestAttributeSet aset = new 
            HashPrintRequestAttributeSet();
        aset.add( new Copies( 1 ) );
        // One copy on ISO A7 media.
        aset.add( MediaSizeName.ISO_A7 );
        Doc doc = new SimpleDoc( fis, flavor, null );
        job.print( doc, aset );
        }
        finally
        {
          fos.close();
        }
        }
        finally
        {
          fis.close();
        }
    }
    catch( PrintException pe )
    {
      System.err.println( pe );
    }
    catch( IOException ioe )
    {
      System.err.println( ioe );
    }
  }
}
