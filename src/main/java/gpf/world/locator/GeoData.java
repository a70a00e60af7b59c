/*
 * Keeps postcode data for lookups in two stores: a list of entries, each with a postcode, optional
 * grid and longitude/latitude pairs and street names, read from and saved to an XML file, and maps
 * of raw coordinate pairs keyed by postcode, filled mainly from a binary file of fixed-size
 * records. getInstance creates the single instance, loads the XML entries at once, then reads the
 * binary file either inline or on a new thread. Each Locator method first waits in ensureLoaded,
 * which blocks until endLoading sets the shared loaded flag and notifies the instance's monitor.
 * Coordinate lookups try the entry list first, then the maps, dropping one trailing character at a
 * time until a key matches, and report how many characters were dropped.
 */
package gpf.world.locator;

import gpf.awt.JModal;
import gpf.util.Parser;

import gpx.xml.XML;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;
import java.util.regex.Pattern;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;

public class GeoData implements Locator
{
    /**
     * Element and attribute names of the XML file: e per entry, p postcode, x and y grid, u
     * longitude and v latitude, under a geodata root.
     */
    private static final String ENTRY = "e";
    private static final String POSTCODE = "p";
    private static final String GRID_X = "x";
    private static final String GRID_Y = "y";
    private static final String LATITUDE = "v";
    private static final String LONGITUDE = "u";
    private static final String ROOT_ELEMENT_NAME = "geodata";
    /**
     * Both default file names are resolved against the working directory when no path is stored in
     * preferences.
     */
    private static final String FILE_NAME = "geodata.xml";
    private static final String COORDINATE_FILE_NAME = "geodata.dat";

    /**
     * Double.MIN_VALUE is the smallest positive double, not the most negative; it marks an unset
     * coordinate, so a stored value exactly equal to it reads as absent.
     */
    public static final double INVALID_COORD = Double.MIN_VALUE;

    /**
     * Assigned by getInstance before any loading starts, since the loaders, the Reader and
     * endLoading all act on it.
     */
    private static GeoData instance = null;
    /**
     * Set by endLoading, once the data are read or could not be; ensureLoaded blocks until it is true.
     */
    protected static volatile boolean loaded = false;
    /**
     * Entries from the XML file plus those added by the setters; looked up by linear scan on the
     * exact postcode.
     */
    protected List<PostcodeData> list;
    /**
     * Keyed by the postcode with its spaces removed when filled by Reader.read; values are the two
     * longs of each record as read.
     */
    protected Map<String,long[]> sphere; // raw data
    /**
     * Grid pairs for postcodes that had no list entry when setGridCoordinates was called.
     */
    protected Map<String, double[]> grid; // raw data

    /**
     * get the path to the data file
     */
    protected static String getPath(){

        // Stored in the preferences node of this package under the key path; the empty string when
        // never set.
        return Preferences.userNodeForPackage(GeoData.class).get("path","");
    }

    /**
     * set the path to the data file
     */
    protected static void setPath(String pathname){

        Preferences.userNodeForPackage(GeoData.class).put("path",pathname);
    }

    /// secondary file, for large coordinate data file

    /**
     * get the path to the secondary data file (for large coordinate data file)
     */
    protected static String getPath2()
    {
        // Stored under the key path2 in the same preferences node; the empty string when never
        // set.
        return Preferences.userNodeForPackage(GeoData.class).get("path2","");
    }

    /**
     * set the path to the secondary data file (for large coordinate data file)
     */
    protected static void setPath2(String pathname)
    {
        Preferences.userNodeForPackage(GeoData.class).put("path2",pathname);
    }


    /**
     * Private, so getInstance is the only way to get an object; the Hashtables reject null keys
     * and values.
     */
    private GeoData(){
        list = new ArrayList<PostcodeData>();
        sphere = new Hashtable<String,long[]>();
        grid = new Hashtable<String,double[]>();
    }

    /**
     * Appends a bare entry at the end of the list, outside the sorted order createPostcodeData
     * keeps, and does nothing when the postcode already has an entry.
     */
    public void addPostcode(String postcode){

        PostcodeData d = getPostcodeData( postcode );
        if( d == null )
            createUnindexedPostcodeData( postcode );
    }

    /**
     * Renames an entry, creating it first in sorted position if absent; the entry keeps its
     * position after the rename.
     */
    public void setPostcode(String postcode,String p2){

        PostcodeData d = getPostcodeData( postcode );
        if( d == null )
            d = createPostcodeData( postcode );

        d.setPostcode( p2 );
    }

    /**
     * An existing entry takes the pair itself; otherwise the pair goes into the grid map, where
     * getGridCoordinates can also match it by prefix.
     */
    public void setGridCoordinates(String postcode,double[] coord){

        PostcodeData d = getPostcodeData( postcode );
        if( d != null )
            d.setGrid( coord );
        else
            grid.put( postcode, coord );
    }

    /**
     * Writes only the map, never a list entry; a sphere pair held by a list entry still takes
     * precedence in getSphereCoordinates.
     */
    public void setSphereCoordinates(String postcode,long[] coord){

        sphere.put( postcode, coord );
    }

    /**
     * Like the other single-value setters, creates the entry in sorted position if missing; the
     * other half of the pair stays INVALID_COORD until set.
     */
    public void setLongitude(String postcode,double lon){

        PostcodeData d = getPostcodeData(postcode);
        if( d == null )
            d = createPostcodeData( postcode );

        d.setLongitude( lon );
    }
    public void setLatitude(String postcode,double lat){

        PostcodeData d = getPostcodeData(postcode);
        if( d == null )
            d = createPostcodeData( postcode );

        d.setLatitude( lat );
    }
    public void setGridX(String postcode,double x){

        PostcodeData d = getPostcodeData(postcode);
        if( d == null )
            d = createPostcodeData( postcode );

        d.setGridX(x);
    }
    public void setGridY(String postcode,double y){

        PostcodeData d = getPostcodeData(postcode);
        if( d == null )
            d = createPostcodeData( postcode );

        d.setGridY(y);
    }
    public void addStreet(String postcode,String s){

        PostcodeData d = getPostcodeData( postcode );
        if( d == null )
            d = createPostcodeData( postcode );

        d.addStreet(s);
    }
    /**
     * The postcode must be in the list: getPostcodeDataIndex returns -1 otherwise, and
     * List.remove(-1) throws IndexOutOfBoundsException.
     */
    public void remove(String postcode){

        int index = getPostcodeDataIndex( postcode );
        list.remove(index);
    }
    /**
     * Returns only once loading has ended, whether it succeeded or failed.
     */
    public void waitFor(){ ensureLoaded(); }

    //// Locator interface methods

    public boolean hasCoordinates(String postcode){

        ensureLoaded();
        // True also when only a shorter prefix of the postcode has coordinates.
        return getSphereCoordinates( postcode ) != null;
    }

    /**
     * Get coordinates quality index: the number of characters truncated from the postcode
     * before coordinates were found, 0 being the best score.
     * Returns NOT_FOUND when no coordinates are found.
     */
    public int coordinatesQualityIndex(String postcode)
    {
        ensureLoaded();

        // For example AB12CD matched only as AB12 scores 2.
        QSite q = getSphereCoordinates( postcode );

        if( q == null )
            return NOT_FOUND;
        else
            return q.index();
    }

    /**
     * Returns the longest prefix of the postcode, itself included, that has sphere coordinates:
     * the full postcode if its list entry holds a pair, else the first key of the sphere map met
     * while dropping trailing characters; null for null or empty input or when nothing matches.
     */
    public String getNearestTruncation(String postcode)
    {
        ensureLoaded();

        if( postcode == null )
            return null;

        PostcodeData d = getPostcodeData( postcode );
        if( d != null )
        {
            double[] sph = d.getSphere();
            if( sph != null )
                return postcode;
        }

        long[] strCoord = null;
        int len = postcode.length();
        int cm = 0;
        while( postcode.length() > 0 )
        {
            strCoord = sphere.get( postcode );

            if( strCoord != null )
                return postcode;

            // len tracks the current length, so each pass drops one trailing character: AB12CD is
            // tried as AB12CD, AB12C, AB12, AB1, A.
            postcode = postcode.substring( 0, --len );
            cm++;
        }

        return null;
    }

    /**
     * Distance in kilometres between the pairs found for each postcode, each possibly by prefix;
     * the quality index is the sum of both truncation counts, so an exact match plus one found
     * after dropping two characters gives 2.
     */
    public QDistance getDistance(String postcode1,String postcode2) throws LocatorException
    {
        ensureLoaded();

        QSite q1 = getSphereCoordinates(postcode1);
        QSite q2 = getSphereCoordinates(postcode2);

        if( q1 == null )
            throw new LocatorException( "unknown coordinates:"+postcode1 );

        if( q2 == null )
            throw new LocatorException( "unknown coordinates:"+postcode2 );

        // Element 0 is passed as longitude and element 1 as latitude, the order setLongitude and
        // setLatitude use.
        double d = GeoDistance.getKilometres( q1.get()[0],q1.get()[1], q2.get()[0],q2.get()[1] );
        int index = q1.index() + q2.index();

        return new QDistance( d, index );
    }

    /**
     * Does not wait for loading; the entry's own grid wins with index 0, then the grid map is
     * searched by shrinking prefix with the count of dropped characters as index. The postcode
     * must not be null.
     */
    public QSite getGridCoordinates(String postcode)
    {
        PostcodeData d = getPostcodeData(postcode);
        if( d != null )
        {
            double[] gd = d.getGrid();
            if( gd != null )
                return new QSite( gd, 0 );
        }

        double[] strCoord = null;
        int len = postcode.length();
        int cm = 0;
        while( postcode.length() > 0 )
        {
            strCoord = grid.get( postcode );

            if( strCoord != null )
                return new QSite(strCoord,cm);

            postcode = postcode.substring( 0, --len );
            cm++;
        }

        return null;
    }

    /**
     * Same search as getGridCoordinates, over the entry's sphere pair and then the sphere map
     * filled from the coordinate file; it does not wait itself, so before loading ends it sees
     * only the records read so far.
     */
    public QSite getSphereCoordinates(String postcode)
    {
        PostcodeData d = getPostcodeData(postcode);
        if( d != null )
        {
            double[] sd = d.getSphere();
            if( sd != null )
                return new QSite(sd,0);
        }

        long[] strCoord = null;
        int len = postcode.length();
        int cm = 0;
        while( postcode.length() > 0 )
        {
            strCoord = sphere.get( postcode );

            if( strCoord != null )
                return new QSite(strCoord,cm);

            postcode = postcode.substring( 0, --len );
            cm++;
        }

        return null;
    }

    /**
     * Returns the entry's own list, null when it has no streets; the postcode must have an entry.
     */
    public List<String> getStreets(String postcode){

        PostcodeData d = getPostcodeData( postcode );
        return d. getStreets();
    }

    /**
     * The index follows list order and does not wait for loading.
     */
    public String getPostcode( int index){

        return list.get( index ). getPostcode();
    }

    public int size(){

        ensureLoaded();
        return list.size();
    }

    //// Locator interface methods

    public double[] coordinatesForPostcode(String postcode){

        ensureLoaded();

        // The truncation count is dropped here; coordinatesQualityIndex reports it.
        QSite site = getSphereCoordinates(postcode);
        if( site == null )
            throw new RuntimeException( "coordinates not available for postcode:"+postcode );

        double[] coord = site.get();
        if( coord == null )
            throw new RuntimeException( "coordinates not available for postcode:"+postcode );

        return coord;
    }

    /**
     * returns the first street associated with the given postcode
     */
    public String streetForPostcode(String postcode){

        ensureLoaded();

        // Any failure, whether a missing entry, a null street list or an empty one, surfaces as
        // the same RuntimeException.
        try
        {
            PostcodeData d = getPostcodeData(postcode);
            List<String> sstreets = d.getStreets();
            return sstreets.get(0);
        }
        catch(Exception e){
            throw new RuntimeException( "street not available for postcode:"+postcode );
        }
    }

    /**
     * The instance is assigned before loading because the loaders and endLoading act on it; an
     * IOException from loading still ends loading so ensureLoaded does not block forever.
     */
    public static GeoData getInstance()
    {
        boolean loadInBackground = true;

        if( instance != null )
            return instance;

        instance = new GeoData();
        try
        {
            loadGeoData(loadInBackground);
        }
        catch( IOException e ){

            e. printStackTrace();
            endLoading();
        }

        return instance;
    }

    /**
     * Same as getInstance() with the loading mode chosen; once an instance exists, later calls
     * return it whatever loadInBg says.
     */
    public static GeoData getInstance(boolean loadInBg)
    {
        if( instance != null )
            return instance;

        instance = new GeoData();
        try
        {
            loadGeoData(loadInBg);
        }
        catch( IOException e ){

            e. printStackTrace();
            endLoading();
        }

        return instance;
    }

    /**
     * Writes only the list entries, not the coordinate maps, to the stored path or, if it is
     * blank, to geodata.xml in the working directory, then stores that path so the next load reads
     * the same file. getInstance must have run first, since the entries are read from instance.
     */
    public static void saveGeoData()
    {
        DocumentFactory f = new DocumentFactory();

        String pathname = getPath();

        if( pathname != null)
            if( pathname.length() == 0 )
                pathname = null;

        if( pathname == null ){

            File file = new File(FILE_NAME);
            pathname = file.getAbsoluteFile(). toString();
        }

        System.out.println("SAVE TO FILE:"+pathname);

        Document doc = f. createDocument();
        Element root = f. createElement(ROOT_ELEMENT_NAME);
        doc. setRootElement(root);
        for(PostcodeData d:instance.list)
            root. add(d.toXML(f));

        XML.save(doc,pathname);
        setPath(pathname);
    }

    /**
     * Load the application specific data from geodata.xml, then the coordinate data from geodata.dat,
     * optionally in a background thread
     */
    public static void loadGeoData(boolean loadInBg) throws IOException
    {
        // First load application specific mapping data

        loadApplicationData();

        // The XML stage above always runs on the calling thread; only the binary file may move to
        // a new thread, so the entries exist before getInstance returns.
        if( loadInBg)
        {
            Thread t = new Thread()
            {
                @Override
                public void run()
                {
                    // On success Reader.read calls endLoading itself; the catch does so on
                    // failure, so waiters wake either way.
                    try { loadCoordinateData(); }
                    catch( Exception e )
                    {
                        JModal.warn( "could not load coordinate data:"+getCoordinateFile()+"\n"+ e.getClass().getSimpleName()+":"+e.getMessage() );
                        e.printStackTrace();
                        endLoading();
                    }

                    System.out.println("GEODATA LOADED");
                }
            };
            t.start();
        }
        else
        {
            loadCoordinateData();
        }
    }

    /**
     * Each child element of the root becomes one entry, appended in file order whatever its name.
     * Parse failures are shown to the user and rethrown as IOException, which getInstance turns
     * into an ended load.
     */
    public static void loadApplicationData() throws IOException
    {
        File f = null;

        try
        {
            f = getApplicationFile();
            if( f == null )
                return;

            System.out.println( "reload from:"+ f );

            Document doc = XML.load(f);
            Element e = doc.getRootElement();
            List ee = e. elements();
            for( Object to : ee)
                instance. loadPostcodeData( (Element) to );
        }
        catch( DocumentException e )
        {
            e.printStackTrace();

            JModal.warn( "could not load application specific geographic data:"+ f. getAbsoluteFile() + "\n"+ e.getClass().getSimpleName()+":"+e.getMessage() );
            throw new IOException("could not reload geographic data");
        }
    }

    public static void loadCoordinateData() throws IOException
    {
        // Reader.read ends loading when it finishes; if the file cannot be opened, FileInputStream
        // throws FileNotFoundException before that.
        File f = getCoordinateFile();
        Reader reader = new Reader();
        reader.read( f );
    }

    public static File getCoordinateFile()
    {
        String pathname = getPath2();
        // A stored path that is blank or only whitespace counts as unset.
        if( pathname != null && pathname.trim().equals("") )
            pathname = null;
        if( pathname == null )
            pathname = COORDINATE_FILE_NAME;
        return new File(pathname). getAbsoluteFile();
    }

    public static File getApplicationFile()
    {
        String pathname = getPath();
        if( pathname != null && pathname.trim().equals("") )
            pathname = null;
        if( pathname == null )
            pathname = FILE_NAME;
        return new File(pathname). getAbsoluteFile();
    }

    /**
     * Marks loading as ended and wakes the waiters of ensureLoaded; set before notifyAll so woken
     * waiters see it on their recheck.
     */
    protected static void endLoading()
    {
        loaded = true;
        // Notifies on instance, the object ensureLoaded waits on as this.
        synchronized( instance ){ instance. notifyAll(); }
    }

    /**
     * Waits on this instance's monitor, which endLoading notifies. The loop rechecks after every
     * wakeup, and interrupts are swallowed so waiting continues.
     */
    protected void ensureLoaded()
    {
        // loaded is static and only ever set to true, so once the first load ends every later call
        // returns at once.
        while(! loaded )
        {
            try {
                // Checked again under the monitor, so a notification sent before wait is not lost.
                synchronized( this ){ if(! loaded ) wait(); }
            }
            catch( InterruptedException e ){}
        }
    }

    protected PostcodeData getPostcodeData(String postcode)
    {
        int i = getPostcodeDataIndex( postcode );

        if( i == -1 )
            return null;
        else
            return list.get(i);
    }

    /**
     * Linear scan comparing exact strings, so spaces and case must match; -1 when absent. Each
     * entry's postcode must be non-null, since equals is called on it.
     */
    protected int getPostcodeDataIndex(String postcode)
    {
        PostcodeData x;

        int j = list.size();
        for( int i = 0; i < j; i++ ){

            x = list.get(i);
            if( x.getPostcode().equals( postcode ) )
                return i;
        }

        return -1;
    }

    /**
     * Keeps entries inserted here in sorted order: the scan stops at the first postcode greater
     * than the new one and inserts there, so for A1, B2, D4 and C3 it stops at D4 (index 2),
     * giving A1, B2, C3, D4. An exact match met before that point is returned; if nothing is
     * greater, i equals the size and the entry is appended.
     */
    protected PostcodeData createPostcodeData(String postcode)
    {
        PostcodeData x = null;

        int i = 0;
        int j = list.size();
        for( i = 0; i < j; i++ )
        {
            x = list.get( i );
            String px = x.getPostcode();

            if( px.equals( postcode ) )
                return x;
            else
            if( px.compareTo( postcode ) > 0 )
                break;
        }

        x = new PostcodeData( postcode );
        list.add( i, x );

        return x;
    }

    protected PostcodeData createUnindexedPostcodeData(String postcode)
    {
        PostcodeData x = new PostcodeData( postcode );

        list.add( x );

        return x;
    }

    /**
     * Appends in file order without sorting.
     */
    protected void loadPostcodeData(Element to)
    {
        list.add(new PostcodeData(to));
    }

    /**
     * An inner class, so each entry belongs to a GeoData object; grid and sphere hold two values
     * each, index 0 for x or longitude and 1 for y or latitude, with INVALID_COORD marking an
     * unset half.
     */
    public class PostcodeData
    {
        protected String postcode;

        public String getPostcode(){ return postcode; }

        public void setPostcode(String p){

            postcode = p;
        }

        protected List<String> streets = null;

        public List<String> getStreets(){ return streets; }

        public void setStreets(List<String> l){ streets = l; }

        protected double[] grid = null;
        public double[] getGrid(){ return grid; }
        public void setGrid(double[] x){ grid = x; }

        protected double[] sphere = null;

        public double[] getSphere(){ return sphere; }

        public void setSphere(double[] x){ sphere = x; }

        public PostcodeData(String p){ postcode = p; }

        /**
         * Builds an entry from one XML element; a pair is kept when its first value parses, even
         * if the second is missing and stays INVALID_COORD.
         */
        protected PostcodeData(Element e)
        {
            postcode = e. attributeValue(POSTCODE, null);

            double gridX = readCoord(e,GRID_X);
            double gridY = readCoord(e,GRID_Y);
            double sphereLongitude  = readCoord(e,LONGITUDE);
            double sphereLatitude = readCoord(e,LATITUDE);

            if( gridX != INVALID_COORD )
                grid = new double[]{ gridX, gridY };

            if( sphereLongitude != INVALID_COORD )
                sphere = new double[]{ sphereLongitude, sphereLatitude };

            // The element text holds streets separated by semicolons, as toXML writes them.
            String sstreets = e. getText();

            if( sstreets == null ){

                return;
            }

            sstreets. trim();
            if( sstreets.equals("") ){

                return;
            }

            String[] ss = Parser.split(sstreets,';');

            for( String s:ss ) addStreet(s);
        }

        /**
         * Creates the list on first use; duplicates are checked before trimming, and blank names
         * are dropped.
         */
        public void addStreet(String s){

            if( streets == null )
                streets = new ArrayList<String>();

            if( streets.contains( s ) ) return;

            s = s.trim();
            if( s.length() == 0 ) return;

            streets.add( s );
        }

        public void clearStreets(){ streets = null; }

        public void setLatitude(double x)
        {
            if( sphere == null )
                sphere = new double[]{ INVALID_COORD, INVALID_COORD };

            sphere[1] = x;

            // Drops the pair again if both halves are still INVALID_COORD, so setting one half of
            // a fresh pair to INVALID_COORD leaves no pair.
            checkCoordinates();
        }

        public void setLongitude(double x)
        {
            if( sphere == null )
                sphere = new double[]{ INVALID_COORD, INVALID_COORD };

            sphere[0] = x;

            checkCoordinates();
        }

        public void setGridX(double x)
        {
            if( grid == null )
                grid = new double[]{ INVALID_COORD, INVALID_COORD };

            grid[0] = x;

            checkCoordinates();
        }

        public void setGridY(double y)
        {
            if( grid == null )
                grid = new double[]{ INVALID_COORD, INVALID_COORD };

            grid[1] = y;

            checkCoordinates();
        }

        /**
         * Scales both longs by 1.0E-6, so 51500000 becomes 51.5; unlike the single-value setters
         * it always replaces the whole pair.
         */
        public void setSphere(long[] strCoord)
        {
            sphere = new double[]
            {
                strCoord[0] * 1.0E-6,
                strCoord[1] * 1.0E-6
            };
        }

        /**
         * A pair with only one valid half is kept.
         */
        protected void checkCoordinates()
        {
            if( grid != null ){

                if(   grid[0] == INVALID_COORD
                   && grid[1] == INVALID_COORD )
                    grid = null;
            }

            if( sphere != null ){

                if(   sphere[0] == INVALID_COORD
                   && sphere[1] == INVALID_COORD )
                    sphere = null;
            }
        }

        /**
         * Writes only the valid halves, and joins streets with a trailing semicolon: High St and
         * Mill Rd give High St;Mill Rd;.
         */
        protected Element toXML(DocumentFactory f)
        {
            Element e = f. createElement(ENTRY);

            e.addAttribute(POSTCODE,postcode);

            if( grid != null )
            {
                if( grid[0] != INVALID_COORD )
                    e.addAttribute( GRID_X, Double.toString(grid[0]) );

                if( grid[1] != INVALID_COORD )
                    e.addAttribute( GRID_Y, Double.toString(grid[1]) );
            }

            if( sphere != null )
            {
                if( sphere[0] != INVALID_COORD )
                    e. addAttribute( LONGITUDE, Double.toString(sphere[0]) );

                if( sphere[1] != INVALID_COORD )
                    e. addAttribute( LATITUDE, Double.toString(sphere[1]) );
            }

            if( streets != null )
            {
                StringBuilder sb = new StringBuilder();

                for( String s:streets)
                    sb.append(s+";");

                e.addText( sb.toString() );
            }

            return e;
        }

        /**
         * A missing, blank or non-numeric attribute reads as INVALID_COORD instead of failing.
         */
        protected double readCoord(Element e,String attName){

            String scoord = e.attributeValue(attName,null);
            if( scoord== null ) return INVALID_COORD;

            scoord = scoord.trim();
            if( scoord.length() == 0 ) return INVALID_COORD;

            try {
                return Double.parseDouble( scoord );
            }
            catch( NumberFormatException ex ){

                return INVALID_COORD;
            }
        }
    }

    /**
     * Reader of the geodata.dat file
     */
    public static class Reader
    {
        /**
         * Reads the whole file into memory, then decodes 24-byte records: an 8-byte key whose
         * spaces are dropped, then two big-endian longs stored through setSphereCoordinates.
         */
        public void read( File file) throws IOException
        {
            long t = System.currentTimeMillis();

            FileInputStream fis = new FileInputStream( file );

            // read all
            byte[] all = new byte[(int)file.length()];
            fis. read(all);
            ByteArrayInputStream bais = new ByteArrayInputStream(all);
            DataInputStream dis = new DataInputStream(bais);

            byte[] s8Bytes = new byte[8];
            String s8;
            long v1, v2;

            int n = 0;

            System.out.println("add coordinates to DB");

            // EOFException is the normal end: a 50-byte file yields two records, and the 2 bytes
            // left end the loop without storing a partial record.
            try {
                StringBuilder sb = new StringBuilder(8);
                while( true )
                {
                    // 8 byte postcode key, spaces removed, followed by two longs
                    sb. setLength(0);
                    // A key of AB1 2CD plus a trailing space becomes AB12CD, so lookups match only
                    // when the postcode is given without spaces.
                    for( int i=0; i<8; i++ ){
                        char c = (char) dis.readByte();
                        if( c == ' ') continue;
                        sb. append( c );
                    }
                    s8 = sb.toString();
                    v1 = dis. readLong();
                    v2 = dis. readLong();
                    // A duplicate key replaces the earlier pair in the map.
                    instance. setSphereCoordinates( s8, new long[]{v1,v2} );
                    n++;
                }
            }
            catch( EOFException ex ){}
            catch( IOException ex ){

                JModal.warn( ex.getClass().getSimpleName()+":"+ex.getMessage() );
            }

            t = System.currentTimeMillis() - t;
            System.out.println("read "+n+" entries in coordinates DB");
            System.out.println( COORDINATE_FILE_NAME + " loading time:"+ t );

            // Reached after both the normal end and a read error, so waiters are released either
            // way.
            endLoading();
        }

        /**
         * Unlike read, keeps spaces in the keys, treats any IOException as the end, and does not
         * call endLoading.
         */
        public void read1( File file ) throws IOException
        {
            long t = System.currentTimeMillis();

            FileInputStream fis = new FileInputStream( file );
            BufferedInputStream bis = new BufferedInputStream( fis, 64*1024 ); // 65536
            DataInputStream dis = new DataInputStream( bis );

            byte[] s = new byte[8];
            long v1,v2;

            long len = file.length();
            int estN = (int) (len/16);

            try
            {
                while( true )
                {
                    dis. read(s);
                    String s8 = new String(s);
                    v1 = dis. readLong();
                    v2 = dis. readLong();

                    instance.setSphereCoordinates( s8, new long[]{v1,v2} );
                }
            }
            catch( IOException e){}

            t =  System.currentTimeMillis() - t;
            System.out.println( COORDINATE_FILE_NAME + " loading time:"+ t );
        }

        /**
         * Pattern.quote makes the space literal, and every space is removed: A B C becomes ABC.
         */
        protected String compact(String s)
        {
            s = s.replaceAll( Pattern.quote(" "), "" );
            return s;
        }
    }
}
