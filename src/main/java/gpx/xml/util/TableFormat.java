/*
 * Turns delimited text into dom4j elements, one per data row. load reads the file into a string,
 * parseContent swaps the configured row and cell separators for internal characters and splits on
 * them, and parseData builds an element for each row after an optional header through
 * createElement. Each attribute of an element is named by targetProperties at one position and
 * filled from the fmap pattern at the same position. remapComplex resolves that pattern into row
 * cells through the name-to-index table that the constructor builds from targetProperties.
 */
package gpx.xml.util;

import gpf.util.IO;
import gpf.util.Parser;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Pattern;

import org.dom4j.DocumentFactory;
import org.dom4j.Element;

public class TableFormat<C> {
    
    /**
     * One pattern per output attribute; a pattern names cells by their targetProperties names,
     * joined by '#' and optionally ending in '_' (see remapComplex).
     */
    protected String[] fmap;
    
    protected String element;
    public String getElement() { return element; }

    protected boolean includeHeader;
    public boolean getIncludeHeader() { return includeHeader; }

    protected String rowSeparator;
    public String getRowSeparator() { return rowSeparator; }
    
    protected String cellSeparator;
    public String getCellSeparator() { return cellSeparator; }

    /**
     * The internal characters stand in for the configured separators, so input text that already
     * contains them is split at those places too.
     */
    protected char internalCellSeparator = '^';
    public char getInternalCellSeparator() { return internalCellSeparator; }
    public void setInternalCellSeparator(char internalCellSeparator) {
        this.internalCellSeparator = internalCellSeparator;
    }
    
    protected char internalRowSeparator = '@';
    public char getInternalRowSeparator() { return internalRowSeparator; }
    public void setInternalRowSeparator(char internalRowSeparator) {
        this.internalRowSeparator = internalRowSeparator;
    }
    
    protected String[] srcProperties;
    public String[] getSrcProperties() { return srcProperties; }
    
    /**
     * Maps each target property name to its position, which remapSimple uses as the cell index
     * within a row; filled by evalTargetIndices.
     */
    protected Map<String,Integer> targetIndices = null;

    protected String[] targetProperties;
    public String[] getTargetProperties() { return targetProperties; }
    
    protected String[] rmap;
    public String[] getRmap() { return rmap; }
    
    protected DocumentFactory factory = DocumentFactory.getInstance();
    
    public String[] getFmap() { return fmap; }
    
    public TableFormat(
            String element,
            String[] srcProperties, // map these model attributes ..
            String[] targetProperties, // ... to these xml-attributes
            String[] fmap, // in this format
            String rowSeparator,
            String cellSeparator,
            boolean includeHeader
            ) {
        this.element = element;
        this.srcProperties = srcProperties;
        this.targetProperties = targetProperties;
        this.fmap = fmap;
        this.rowSeparator = rowSeparator;
        this.cellSeparator = cellSeparator;
        this.includeHeader = includeHeader;
        
        // Must run before any load, since remapSimple reads the table this builds.
        evalTargetIndices();
    }
    
    /** loads the file and creates an element for each data row */
    public Element[] load(String fileName, String encoding) throws IOException {
        String content = loadFile(fileName,encoding);
        String[][] data = parseContent(content);
        return parseData(data);
    }
    
    public Element[] load(File file, String encoding) throws IOException {
        String content = loadFile(file,encoding);
        String[][] data = parseContent(content);
        return parseData(data);
    }

    public void save(Iterable<C> trips, File xmlFile, String xmlEncoding) {
        throw new UnsupportedOperationException();
    }
    
    /** Builds an element for each data row, skipping the header row
     * if there is one. */
    protected Element[] parseData(String[][] data) {
        // With a header the first row yields no element; Math.max keeps the size at zero rather
        // than -1 when there are no rows.
        Element[] result = new Element[ includeHeader ? Math.max(0, data.length - 1) : data.length ];
        
        int row = 0;
        for( String[] rowData: data ) {
            // are we a heading?
            
            if( row > 0 || ! includeHeader ) {
                // nope - let's create an element
                Element item =  createElement(rowData);
                // When the header row is skipped, indices shift down by one, so row 1 lands in
                // slot 0.
                result[ row - (includeHeader?1:0) ] = item;
            }
            row++;
        }
        return result;
    }

    protected Element createElement(String[] rowData) {
        Element element = factory.createElement(this.element);
        
        // for each xml attribute name ..
        int col = 0;
        // fmap may not be longer than targetProperties, since col indexes both arrays in step.
        for( String xMap: fmap ) {
            String value = remapComplex( xMap, rowData );
            element.addAttribute(targetProperties[col++], value);
        }
        
        return element;
    }
    
    /* splits the content into rows and the rows into cells */ 
    protected String[][] parseContent(String content) {
        
        // Cells are replaced before rows; each separator is quoted so characters such as '|' or
        // '.' match literally rather than as regex syntax.
        content = content.replaceAll(Pattern.quote(cellSeparator), Character.toString(internalCellSeparator) );
        content = content.replaceAll(Pattern.quote(rowSeparator), Character.toString(internalRowSeparator) );
        
        String[] rows = Parser.split( content, internalRowSeparator );
        String[][] result = new String[rows.length][0];
        
        int row = 0;
        for( String currentRow: rows ) {
            result[row++] = Parser.split( currentRow, internalCellSeparator );
        }
        return result;
    }

    protected String loadFile(File file, String encoding) throws IOException {
        return IO.loadString(file, encoding);
    }

    protected String loadFile(String fileName, String encoding) throws IOException {
        return loadFile(new File(fileName), encoding);
    }

    /**
     * Example: with targetProperties {"a","b"} and row {"1","2"}, pattern "a#b_" gives "1 2",
     * "a#b" gives "12" and "b" gives "2".
     */
    protected String remapComplex( String pattern, String[] rowData ) {
        
        String result = null;
        
        // shall we separate complex fields?
        boolean sep = pattern.endsWith("_");
        
        // Removes every underscore, not only the trailing one, so names used in patterns cannot
        // contain '_'.
        pattern = pattern.replaceAll( Pattern.quote("_"), "");
        
        // shall we extract a hodgepodge of values? 
        if( pattern.indexOf('#') != -1 ) {
            String[] fields = Parser.split(pattern,'#');
            
            StringBuilder res = new StringBuilder();
            
            for( String p: fields ) {
                res.append( remapSimple(p, rowData ));
                if( sep ) {
                    res.append(" ");
                }
            }
            // strip space
            if( sep ) {
                // Drops the space appended after the last field.
                res.setLength( res.length() - 1 );
            }
            result = res.toString();
        } else {
            result = remapSimple( pattern, rowData);
        }
        return result;
    }

    protected String remapSimple(String targetName, String[] rowData) {
        // A name missing from targetIndices makes get return null, and unboxing that to int throws
        // NullPointerException.
        int index = targetIndices.get( targetName );
        
        return rowData[ index ];
    }

    protected void evalTargetIndices() {
        targetIndices = new Hashtable<String,Integer>();
        for( int i=0; i<targetProperties.length; i++ ) {
            String p = targetProperties[i];
            // A repeated property name keeps the index of its last occurrence; Hashtable rejects a
            // null name with NullPointerException.
            targetIndices.put( p, i );
        }
    }

}
