package gpf.print.misc;

import javax.print.DocFlavor;
import javax.print.StreamPrintServiceFactory;

/**
 * Reports which stream print service factories in the running JRE convert JPEG byte arrays to
 * PostScript.
 */
public class PostScriptServiceQuery
{
  public static void main( String[] args )
  {
    // specify that we want JPEG data and that the destination
    // for the data is a PostScript stream
    DocFlavor flavor = DocFlavor.BYTE_ARRAY.JPEG;
    DocFlavor destination = DocFlavor.BYTE_ARRAY.POSTSCRIPT;
    // ask for stream services that meet our needs
    StreamPrintServiceFactory[] factories = 
      StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
        flavor, destination.getMimeType() );
    // list the suitable factories, if any
    if( factories.length == 0 )
    {
      System.err.println("No suitable factories");
      System.exit( 0 );
    }
    else
    {
        System.out.println("found "+factories.length+" suitable factories");
        for(StreamPrintServiceFactory factory:factories){
            System.out.println(factory);
        }
      
    }
  }
}
