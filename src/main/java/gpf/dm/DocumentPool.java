/*
 * Holds every loaded document in a Hashtable mapping each Document to its content tree, built by a
 * pluggable Loader and written back by an Encoder. load reuses content for a document whose source
 * file is already pooled; otherwise it loads the document, stores it and notifies listeners.
 * Saving an existing file first copies it aside through Backup. A background thread started by
 * each constructor periodically encodes each pooled document into a timestamped backup file. An
 * optional DocumentPoolManager decides which documents are backed up and reopened at startup, and
 * Preferences persist the open and startup files between sessions.
 */
package gpf.dm;

import gpf.util.Format2;
import gpf.util.Parser;

import gpi.io.Encoder;
import gpi.io.Loader;
import gpi.pattern.Parent;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.prefs.Preferences;

public class DocumentPool
{
    protected DocumentPoolManager manager ;
    public void setManager( DocumentPoolManager M ){ manager = M ; }

    protected Class preferencesClass ;
    public void setPreferencesClass( Class C ) { preferencesClass = C ; }

    /**
     * preference keys
     */
    protected static final String SESSION_FILES = "files" ;
    protected static final String STARTUP_FILES = "startup_files" ;

    protected BackupThread backupThread = new BackupThread();
    public class BackupThread extends Thread
    {

        /**
         * At the default of 6 the thread sleeps 6 × 60000 = 360000 ms between passes.
         */
        protected long delay = 6 ; // minutes
        /**
         * @uml.property  name="delay"
         */
        public long getDelay(){ return delay ; }
        /**
         * @param delay
         * @uml.property  name="delay"
         */
        public void setDelay( long delay ){ this.delay = delay ; }

        /**
         * Read only at the top of each loop pass, so clearing it ends the thread only after the
         * current sleep and backup pass.
         */
        protected boolean enabled = true ;
        /**
         * @uml.property  name="enabled"
         */
        public boolean getEnabled(){ return enabled ; }
        /**
         * @param enabled
         * @uml.property  name="enabled"
         */
        public void setEnabled( boolean enabled ){ this.enabled = enabled ; }

        public void run()
        {
            for( ; enabled ; ){
                // An interrupt only cuts the sleep short; the backup pass still runs.
                try{
                    // called every 'delay' MINUTES
                    sleep( delay * 60000 );
                    }
                catch( InterruptedException I ){
                    }

                // backup LOADED documents
                try{
                    // A copy, taken under the pool's lock, so documents loaded meanwhile do not
                    // break the pass.
                    for( Document D:getAllDocuments().toArray( new Document[0] ) ) {
                        // Without a manager every document is backed up; with one, only those it
                        // approves.
                        if( manager == null ) backup( D );
                        else if( manager.backup( D ) ) backup( D );
                        }
                    }
                catch( IOException I ){
                    // One failing document ends the current pass, but the loop keeps running.
                    I.printStackTrace();
                    }
                }

            }//end RUN

        }

    protected Hashtable< Document , Parent< Object , Object > > pool = new Hashtable< Document , Parent< Object , Object > >();
    /**
     * Returns the table's live key view, not a copy.
     */
    public Set< Document > getAllDocuments(){ return pool.keySet(); }
    /**
     * Sorted by File's natural ordering; saveConfiguration writes this as the session list.
     */
    public SortedSet< File > getOpenFiles(){
        SortedSet< File > set = new TreeSet< File >();
        for( Document D:pool.keySet() )set.add( D.getSource() );
        return set ;
    }

    protected Loader< Parent<Object,Object> , Document > loader ;
    /**
     * @param X
     * @uml.property  name="loader"
     */
    public void setLoader( Loader< Parent<Object,Object> , Document > X ){
        Loader< Parent<Object,Object> , Document > oldValue = loader ;
        loader = X ;
    }
    protected Encoder< Document , File > encoder ;
    /**
     * @param X
     * @uml.property  name="encoder"
     */
    public void setEncoder( Encoder< Document , File > X ){
        Encoder< Document , File > oldValue = encoder ;
        encoder = X ;
    }

    /**
     * Returns the key already stored for an equal document, or null.
     */
    protected Document remapKey( Document document )
    {
        // A linear scan using Document.equals, so the returned key is the instance already stored
        // in the table.
        for( Document M: pool.keySet() ) if( M.equals( document ) ) return M ;
        // else
        return null ;
    }

    protected HashSet< DocumentPoolListener > listeners = new HashSet< DocumentPoolListener >();

    public DocumentPool(
        Loader< Parent<Object,Object> , Document > L ,
        Encoder< Document , File > E
        )
    {
        loader = L ;
        encoder = E ;
        backupThread.start();
        }

    protected Class getPreferencesClass()
    {
        // Selects the Preferences node: the manager's class when one is set, otherwise this pool's
        // class.
        if( manager == null ) return getClass();
        // else
        return manager.getClass() ;
        }

    public Set< Document > getDocuments( Document.Type T )
    {
        Set< Document > D = pool.keySet();
        Set< Document > S = new HashSet< Document > ();
        for( Document E:D ){
            if( E.type() == T ) S.add( E );
            }
        return S;
        }

    protected  String[] recentFiles ;
    public  String[] getRecentFiles(){ return recentFiles; }

    public DocumentPool(){ backupThread.start(); }

    /**
     * retrieve user preferences and load startup files
     */
    public void loadConfiguration()
    {
        Preferences preferences = Preferences.userNodeForPackage( getPreferencesClass() );
        String list = preferences.get( SESSION_FILES , null );
        String startupList = preferences.get( STARTUP_FILES , null );
        // Session files only fill recentFiles; only the startup list is reopened, and entries
        // whose file no longer exists are skipped.
        if( list != null ) recentFiles = Parser.split( list , ',' );

        if( startupList == null ) return ;

        String[] S = Parser.split( startupList , ',' );
        for( String E:S ){
        	if( new File( E ).exists() ) 
				load( new File( E )  );
			}
    }

    /**
     * save user preferences
     */
    public void saveConfiguration()
    {
        Preferences preferences = Preferences.userNodeForPackage( getPreferencesClass() );
        // All open files go under "files", whether or not a manager is set.
        preferences.put( SESSION_FILES , Format2.formatList( getOpenFiles() , ',' ) );

        // Without a manager the startup list is left as previously stored.
        if( manager == null ) return ;

        StringBuilder sb = new StringBuilder();
        for( Document D:getAllDocuments() ){
             if( manager.reloadOnStartup( D ) ) sb.append(  D.getSource() + "," );
             }
        // Drops the trailing comma: two approved documents give "a,b," which becomes "a,b"; with
        // none an empty string is stored.
        if( sb.length() > 0 ) sb.setLength( sb.length() -1 );

        preferences.put( STARTUP_FILES , sb.toString() );
    }

    public Parent<Object,Object> load( File file ){
        return load( new Document( file , this ) );
    }

    public Parent<Object,Object> load( Document document )
    {
        Document mappedDocument = remapKey( document );
        if( mappedDocument != null ){
            // reuse already LOADED objects
            return pool.get( mappedDocument );
            }
        //else

        if( loader == null ) throw new RuntimeException( "set document pool static loader before invoking DocumentPool.load(Document)" );
        Parent<Object,Object> content = loader.load( document );
        // Only newly loaded documents are stored and announced; a repeat load returns early
        // without firing fileAdded.
        pool.put( document , content );
        fireFileAdded(  document.getSource() );
        return content ;
    }

    public void save( Document document ) throws IOException
    {
        File file = document.getSource() ;

        // Only a file already on disk is copied aside, into the backup directory's "user"
        // subdirectory, before the encoder overwrites it; a new file is written directly.
        if( file.exists() ){
            if( manager == null ) {
                // backup by default
                Backup.backup(  file );
                }
            else if( manager.backup( document ) ){
                // backup if specified to do so by manager
                Backup.backup(  file );
                }
            }
        encoder.encode( document , file );
    }

    public void save( File file ) throws IOException
    {
        // The new Document is not added to the pool, but it equals any pooled document for the
        // same file.
        Document document = new Document( file , this );
        save( document );
    }

    public void saveAll() throws IOException
    {
        for( Document D:pool.keySet() )save( D );
    }

    public void backup( Document document ) throws IOException
    {
        File path = document.getSource() ;
        path = Backup.getBackupFile( path );
        // Unlike the copy made by save, this encodes the in-memory document straight into a
        // timestamped file in the backup directory itself.
        encoder.encode( document , path );
    }

    public void backupAll() throws IOException
    {
        for( Document D:pool.keySet() )backup( D );
        }

    public void fireFileAdded( File file )
    {
        for( DocumentPoolListener H:listeners )H.fileAdded( file );
    }

    public void addListener( DocumentPoolListener L ){ listeners.add( L ); }
    public void removeListener( DocumentPoolListener L ){ listeners.remove( L ); }

}
