/*
 * Keeps timestamped copies of a file in a sibling directory named after it plus ".bak".
 * getBackupFile prepares that directory through getBackupDirectory, which creates it or deletes
 * one random entry once it holds 24 or more. It then names an entry with formatDate's stamp.
 * backup copies the file under that name plus "+" into the directory's "user" subdirectory. The
 * shared static calendar is reset to the current time on each formatDate call.
 */
package gpf.dm;

import gpf.util.Format2;
import gpf.util.IO;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;

/**
 *  BACKUP utility class
 *
 */
public class Backup
{

    /**
     * Suffix for the backup directory: "notes.txt" gets "notes.txt.bak".
     */
    protected static String extension = "bak" ;

    /**
     * @uml.property  name="calendar"
     */
    public static final Calendar calendar = Calendar.getInstance();


    /**
     * @uml.property  name="mAX__FILES"
     */
    protected static final int MAX_FILES = 24 ;


    public static void backup( File file )
        throws FileNotFoundException, IOException
    {
        // Calling getBackupFile also creates or prunes the backup directory, so it runs before the
        // copy.
        File path = getBackupFile( file );
        path = new File( path.toString() + "+" );

        // copy into the 'user' subdirectory of the backup directory
        File dir = path.getParentFile();
        // For "/d/a.txt" the copy lands in "/d/a.txt.bak/user/a.txt.<stamp>+".
        File copy = new File( dir.toString() + "/user/" + path.getName() );
        IO.ensureParentExists( copy.toString() );

        IO.fileCopy( file , copy );
    }

    /**
     * Same steps as backup(File), starting from a path string.
     */
    public static void backup( String file ) throws FileNotFoundException, IOException
    {
        File source = new File( file );
        File path = getBackupFile( source );
        path = new File( path.toString() + "+" );

        // copy into the 'user' subdirectory of the backup directory
        File dir = path.getParentFile();
        File copy = new File( dir.toString() + "/user/" + path.getName() );
        IO.ensureParentExists( copy.toString() );

        IO.fileCopy( source , copy );
    }

    public static File getBackupDirectory( File file )
    {
        String path = file.toString() + "." + extension;
        File dir = new File( path );
        if( ! dir.exists() ){
            dir.mkdirs();
        }
        else{
            int max = MAX_FILES ;
            File[] files = dir.listFiles();
            // The count includes the "user" subdirectory itself, and only one entry is removed per
            // call, so a full directory stays at about the cap as backups keep arriving.
            if( files.length >= max ){
                // randomly delete a file
                int r = (int)( files.length * Math.random() );
                if( r >= files.length ) r = 0 ;
                files[r].delete();
            }
            // the 'user' subdirectory is pruned the same way
            File[] userFiles = new File( dir , "user" ).listFiles();
            if( userFiles != null && userFiles.length >= max ){
                userFiles[ (int)( userFiles.length * Math.random() ) ].delete();
            }
        }
        return dir;
    }

    protected static File getBackupPath( File file )
    {
        return new File( file.toString() + "." + extension );
    }

    public static File getBackupFile( File file )
    {
        File backupDir = getBackupDirectory( file );
        return new File( backupDir.toString() , file.getName() + "." + formatDate() );
    }

    protected static String formatDate()
    {
        calendar.setTimeInMillis( System.currentTimeMillis() );
        StringBuilder builder = new StringBuilder();
        String year = Integer.toString( calendar.get( Calendar.YEAR ) );
        String day = Integer.toString( calendar.get( Calendar.DAY_OF_MONTH ) );
        // Calendar.MONTH is zero-based
        String month = Integer.toString( calendar.get( Calendar.MONTH ) + 1 );
        String hour = Integer.toString( calendar.get( Calendar.HOUR_OF_DAY ) );
        String minute = Integer.toString( calendar.get( Calendar.MINUTE ) );
        // Fields are joined as year_month-day_hour-minute, the last four each passed to
        // Format2.prefixString with '0' and 2. The stamp has minute resolution, so two backups
        // within the same minute get the same name.
        builder.append( year + "_" );
        builder.append( Format2.prefixString( month , '0' , 2 ) + "-" );
        builder.append( Format2.prefixString( day , '0' , 2 ) + "_" );
        builder.append( Format2.prefixString( hour , '0' , 2 ) + "-" );
        builder.append( Format2.prefixString( minute , '0' , 2 ) );
        return builder.toString();
    }

}
