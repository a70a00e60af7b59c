/*
 * Converts between a DefaultLocator and an XML file whose root holds e elements, each with
 * postcode p, optional address a and optional coordinates x and y. loadXML fills a new locator
 * from those elements; saveXML writes one element per postcode with a street, adding coordinates
 * when it has them, then one per postcode that has coordinates only.
 */
package gpf.world.locator;

import gpx.xml.XML;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
@deprecated
*/
@Deprecated
public class LocatorXMLForm
{
    public static final String ENTRY = "e";
    public static final String LOCATOR = "locator";
    public static final String POSTCODE = "p";
    public static final String ADDRESS = "a";
    public static final String X = "x";
    public static final String Y = "y";

    /**
    load dynamic locator data from persistent storage

    @param file pathname
    @exception DocumentException if the file cannot be parsed
    */
    public static DefaultLocator loadXML(File file) throws DocumentException
    {
        Document doc = XML.load( file );
        Element xml = doc. getRootElement();
        DefaultLocator locator = new DefaultLocator();

        for( Element e: xml. elements() )
        {
            // Only e children count; other elements are ignored.
            if( ! ENTRY. equals( e. getName() ) )
                continue;

            String postcode = e. attributeValue( POSTCODE, null );
            String address = e. attributeValue( ADDRESS, null );
            String sx = e. attributeValue( X, null );
            String sy = e. attributeValue( Y, null );

            // Entries without p are skipped even if they carry other attributes.
            if( postcode == null )
                continue;

            if( address != null )
                locator. putStreet( postcode, address );

            // Coordinates need both x and y; an address alone is still kept above.
            if( sx == null || sy == null )
                continue;

            // Double.parseDouble throws NumberFormatException on a non-numeric value, which
            // escapes loadXML and ends the whole load.
            locator. putCoordinates(
            postcode,
            new double[]
            {
                Double. parseDouble( sx ),
                Double. parseDouble( sy )
            });
        }

        return locator;
    }

    /**
    save dynamic locator data to persistent storage

    @param locator object
    @param f pathname
    @exception IOException if the file cannot be written
    */
    public static void saveXML(DefaultLocator locator,File f) throws IOException
    {
        Element xml;
        Document doc = DocumentHelper.createDocument();

        xml = DocumentHelper.createElement( LOCATOR );
        doc.setRootElement( xml );

        Element e;
        Map<String,String> m1 = locator. getPostcodeToStreet();
        Map<String,double[]> m2;

        // Copied so the removals below leave the locator's own map untouched; a null map makes the
        // Hashtable constructor throw NullPointerException, which here means no coordinates.
        try {
            m2 = new Hashtable<>( locator. getPostcodeToCoordinates() );
        }
        catch( NullPointerException ex ){
            m2 = new Hashtable<>();
        }

        for( Map.Entry<String,String> me1:m1.entrySet() )
        {
            e = xml.addElement( ENTRY );

            String postcode = me1.getKey();

            e.addAttribute( POSTCODE, postcode );
            e.addAttribute( ADDRESS, me1.getValue() );

            // Coordinates of a postcode that also has a street go into the same element.
            if( m2.containsKey( postcode ) )
            {
                final double v[] = m2.get( postcode );

                e.addAttribute( X, Double.toString(v[0]) );
                e.addAttribute( Y, Double.toString(v[1]) );

                // Removed so the second loop writes only postcodes without a street.
                m2.remove( postcode );
            }
        }

        // remaining entries have coordinates only
        for( Map.Entry<String,double[]> me2:m2.entrySet() )
        {
            e = xml.addElement( ENTRY );

            String postcode = me2.getKey();

            e.addAttribute( POSTCODE, postcode );

            final double[] v = me2.getValue();

            e.addAttribute( X, Double.toString(v[0]) );
            e.addAttribute( Y, Double.toString(v[1]) );
        }

        XML. writeDocumentToFile( doc, f. toString() );
    }
}
