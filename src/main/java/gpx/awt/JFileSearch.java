/*
 * Runs a file search in a small frame and adapts its results for a client that works with
 * java.io.File. search stores the client, builds one selection per file-system root filtered by
 * name extensions, opens a 320 by 320 frame around a JSearch and starts it; the locations overload
 * first feeds the existing given paths to the search. When the search reports a result, found
 * disposes the frame and hands the unwrapped file, or null, to the stored client, so found relies
 * on search having set both client and frame.
 */
package gpx.awt;

import gpf.awt.Utilities;
import gpf.awt.basic.JSearch;
import gpf.search.Selection;
import gpf.util.Format2;
import gpf.util.NameFileFilter;

import gpi.search.SearchClient;

import gpx.file.File;
import gpx.file.FileFilterCriterion;
import gpx.file.FileSelection;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

public class JFileSearch implements SearchClient<File>
{
    /**
     * Set by each search call and replaced by the next; found forwards to whichever was set last.
     */
    protected SearchClient<java.io.File> client;
    protected JFrame frame;
    
    public void
    found(File file)
    {
        frame.dispose();
        
        if( file != null )
            client.found(file.getWrapped());
        else
            client.found(null);    
    }
    
    public void
    search(SearchClient<java.io.File> client, String[] locations, String... exts)
    {
        this.client = client;

        // Paths that do not exist are dropped; the rest are added to the search after the frame is
        // built and before start.
        List<File> fl = validateLocations2(locations);
        JSearch s = new JSearch<File>("searching for "+Format2.formatArray(exts, ", ")+"...", this,
                createSelections(exts)
                );

        frame = Utilities.frame(s, 320, 320, 0, false, false);
        
        for( File f : fl )
            s.elementAdded(f);
            
        s.start();
    }
    
    public void
    search(SearchClient<java.io.File> client, String... exts)
    {
        this.client = client;

        JSearch s = new JSearch<File>("searching for "+Format2.formatArray(exts, ", ")+"...", this,
                createSelections(exts)
                );

        frame = Utilities.frame(s, 320, 320, 0, false, false);
            
        s.start();
    }
    
    protected
    Selection[]
    createSelections( String[] exts )
    {
        java.io.File[] fs = java.io.File.listRoots();
        Selection[] selections = new Selection[fs.length];
        
        for( int i=0; i<fs.length; i++ )
        {
            FileSelection fselection = new FileSelection(fs[i].toString());
            fselection.setName(fs[i].toString());
            fselection.addCriterion(new FileFilterCriterion(new NameFileFilter(exts)));
            
            selections[i] = fselection;
        }
        
        return selections;
    }

    /**
     * Example: with locations a and b and one root, the array holds "default 0" for a, "default 1"
     * for b, then the root at index 2; a single location is named just "default".
     */
    protected
    Selection[]
    createSelections( String[] locations, String[] exts )
    {
        java.io.File[] fs = java.io.File.listRoots();
        Selection[] selections = new Selection[fs.length+locations.length];
        
        for( int i=0; i<locations.length; i++ )
        {
            FileSelection fselection = new FileSelection(locations[i]);
            if( locations.length > 1 )
                fselection.setName("default "+i);
            else
                fselection.setName("default");
            fselection.addCriterion(new FileFilterCriterion(new NameFileFilter(exts)));
            
            selections[i] = fselection;
        }
        
        for( int i=0; i<fs.length; i++ )
        {
            FileSelection fselection = new FileSelection(fs[i].toString());
            fselection.setName(fs[i].toString());
            fselection.addCriterion(new FileFilterCriterion(new NameFileFilter(exts)));
            
            selections[i+locations.length] = fselection;
        }
        
        return selections;
    }
    
    protected
    List<java.io.File>
    validateLocations( String[] locations )
    {
        List<java.io.File> fl = new ArrayList();
        
        for( String path : locations )
        {
            java.io.File f = new java.io.File(path);
            if( f.exists())
                fl.add(f);
        }
        
        return fl;
    }

    /**
     * Same check as validateLocations, but each existing path is wrapped with File.getInstance,
     * the type this search works on.
     */
    protected
    List<File>
    validateLocations2( String[] locations )
    {
        List<File> fl = new ArrayList();
        
        for( String path : locations )
        {
            java.io.File f = new java.io.File(path);
            if( f.exists())
                fl.add(File.getInstance(f));
        }
        
        return fl;
    }

}
