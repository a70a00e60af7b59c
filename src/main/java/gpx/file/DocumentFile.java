package gpx.file;

import gpf.dm.Document;
import gpf.dm.DocumentPool;
import gpf.util.Format;
import gpf.util.IO;

import gpi.core.CheckedDisposable;
import gpi.core.Nameable2;
import gpi.io.Wrapped;
import gpi.pattern.Branch;

import gpx.util.Utilities;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Hashtable;

/**
 *  The DocumentFile class is a basic gpx.file.File branch that 
 * exposes the gpf.dm.Document class.
 **/
public class DocumentFile
    implements Branch<Object,Object,Object>,Wrapped<java.io.File>, Nameable2<String>, CheckedDisposable{

    /**
     * remove operation not supported.
     **/
    public Object removeChild(Object child) {
        throw removeException;
    }

    /**
     * delete the underlying file.
     **/
    public void delete() {
        file.delete();
    }
    
    /**
     * set name operation of the DocumentFile mapped java.io.File.
     **/
    public void setName(String name) {
        file.setName(name);
    }

    /**
     * create as file operation from gpx.file.DocumentFile.
     * XML files are created with a root element.
     **/
    public boolean createAsFile() throws IOException {

        // The extension is lowercased, so "A.XML" also gets the root element.
        String extension = IO.extension(file.file).toLowerCase();
        if (extension.equals("xml")) {
            try {
                // An XML failure is printed and reported as false; the other branch lets
                // IOException propagate instead.
                IO.saveString(file.file,XML_RADICAL);
                return true;
            }
            catch(Exception e) {
                warn(e.getMessage());
                e.printStackTrace();
                return false;
            }
        }
        else {
            return file.createAsFile();
        }
    }

    /**
     * create as directory operation from gpx.file.DocumentFile.
     **/
    public boolean createAsDirectory() throws IOException {
        return file.createAsDirectory();
    }

   /**
    * add child operation from gpx.file.DocumentFile.
    **/
    public Object addChild(Object position,Object childBranch,boolean clone) {
        // For a directory the child must be a DocumentFile, or the cast throws ClassCastException;
        // the moved or copied File is re-wrapped through the pool.
        if (file.isDirectory()) {
            return getInstance(file.addChild(position,((DocumentFile)childBranch).file,clone));
        }
        else {
            // A regular file takes children inside its parsed content, not on disk.
            return content().addChild(position,childBranch,clone);
        }

    }

    /**
     * copy not supported in gpx.file.DocumentFile.
     **/
    public Object copy() {
        throw new UnsupportedOperationException("copy not supported by DocumentFile");
    }

    /**
     * isLeaf as in gpx.file.File for directories, otherwise as in the content.
     **/
    public boolean isLeaf() {
        if (file.isDirectory()) {
            debug("is leaf on directory:" + file);
            return file.isLeaf();
        }
        else {
            debug("is leaf on content:" + file);
            return content().isLeaf();
        }
    }

    /**
     * Rename policy of the underlying gpx.file.File.
     **/
    public boolean isRenameable() {
        return file.isRenameable();
    }
   
    /**
     * getChild as in gpx.file.File or gpf.dm.Document depending on the underlying
     * DocumentFile.
     **/
    public Object getChild(int index) {
        if (file.isDirectory()) {
            // Indexes follow the sort order of the underlying File: directories first, then
            // case-insensitive canonical path.
            return getInstance(file.getChild(index));
        }
        else {
            return content().getChild(index);
        }
    }
    
    /**
     * indexOfChild as in gpx.file.File or gpf.dm.Document depending on the underlying
     * DocumentFile.
     **/
    public int indexOfChild(Object childBranch) {
        if (file.isDirectory()) {
            debug("look for child:" + childBranch + " in underlying File");
            // For a directory, childBranch must be a DocumentFile; its index is searched among the
            // sorted File children.
            return file.indexOfChild(((DocumentFile)childBranch).file);
        }
        else {
            debug("look for child:" + childBranch + " in content");
            return content().indexOfChild(childBranch);
        }
    }
    
    /**
     * childCount as in gpx.file.File or gpf.dm.Document depending on the underlying
     * DocumentFile.
     **/
    public int childCount() {
        if (file.isDirectory()) {
            return file.childCount();
        }
        else {
            return content().childCount();
        }
    }

    /**
     * getParent as in gpx.file.File returned boxed in a gpx.file.DocumentFile.
     **/
    public Object getParent() {
        // A path with no parent part yields null rather than a wrapper.
        File parentFile = file.getParent();

        if (parentFile == null) {
            return null;
        }

        return getInstance(parentFile);

    }
    
    /**
     * Lazily expose a gpf.dm.Document from the gpx.file.DocumentFile underlying 
     * gpx.file.File.
     **/
    @Deprecated
    public Document content() {
        // Content is built once and cached; later calls, including content(pool), return it and
        // ignore any pool.
        if (content == null) {
            content = new Document(getWrapped(),Utilities.getDocumentPool());
        }
        return content;
    }
    
    /**
     * The pool is used only if content has not been created yet.
     */
    public Document content(DocumentPool pool) {
        if (content == null) {
            content = new Document(getWrapped(),pool);
        }
        return content;
    }

    /**
     * Get the underlying java.io.File mapped to the gpx.file.DocumentFile.
     **/
    public java.io.File getWrapped() {
        return file.getWrapped();
    }
    
    /**
     * print the gpx.file.DocumentFile underlying java.io.File in a string.
     **/
    public String toString() {
        return super.toString() + "[" + file.toString() + "]";
    }

    /**
     * Get the name of the gpx.file.DocumentFile mapped java.io.File name.
     **/
    public String getName() {
        return file.getName();
    }
    
    /**
     * Identical for identical java.io.File.
     **/
    public boolean equals(Object object) {
        // Equal when both wrap no File or both wrap equal Files; any object that is not a
        // DocumentFile gives false through the caught cast.
        if (object==null) {
            return false;
        }        

        try {
            DocumentFile documentFile = (DocumentFile)object;
            if ((documentFile.file == null) && (this.file == null)) {
                return true;
            }
            else if ((documentFile.file != null) && (this.file == null)) {
                return false;
            }
            else if ((documentFile.file == null) && (this.file != null)) {
                return false;
            }
            else {
                return this.file.equals(documentFile.file);
            }
        }
        catch(ClassCastException e) {
            return false;
        }
    }

    /**
     * One DocumentFile per java.io.File key; java.io.File equality compares abstract paths, so "a"
     * and "./a" give different instances.
     */
    public static Hashtable<java.io.File, DocumentFile> pool = new Hashtable<java.io.File,DocumentFile>();
    
    /**
     * return a DocumentFile Instance boxing the java.io.File.
     **/
    public static DocumentFile getInstance(java.io.File wrapped) {
        DocumentFile fileInstance;

        if (pool.containsKey(wrapped)) {
            fileInstance = pool.get(wrapped);
        }
        else {
            fileInstance = new DocumentFile(wrapped);
            pool.put(wrapped,fileInstance);
        }

        return fileInstance;

    }

    /**
     * return a DocumentFile Instance boxing the gpx.File.
     **/
    public static DocumentFile getInstance(File file) {
        // Keyed by the wrapped java.io.File, so both overloads return the same instance for one
        // path.
        return getInstance(file.file);
    }
    
    /**
     * return a DocumentFile Instance boxing the pathname.
     **/
    public static DocumentFile getInstance(String pathname) {
        return getInstance(new java.io.File(pathname));
    }

    /**
     * return a DocumentFile Instance boxing the (parent, child) gpx.File.
     **/
    public static DocumentFile getInstance(DocumentFile parent, String child) {
        // The child name is resolved against the parent's java.io.File.
        return getInstance(new java.io.File(parent.getWrapped(),child));
    }

    public static DocumentFile getInstance(URL url) throws URISyntaxException {
        // spaces must be escaped as %20 before converting to a URI
        java.net.URL secondary= null;
        try {
            // Only spaces are escaped; a URL that still fails to parse is rethrown unchecked.
            secondary= new java.net.URL(url.toString().replaceAll(" ","%20"));
        }
        catch(MalformedURLException e) {
            throw new RuntimeException(e);
        }
        // java.io.File(URI) accepts only absolute, hierarchical "file:" URIs and throws
        // IllegalArgumentException for anything else.
        return getInstance(secondary.toURI());
    }
    
    public static DocumentFile getInstance(URI uri) {
        return getInstance(new java.io.File(uri));
    }

    public URL toURL() throws MalformedURLException {
        // java.io.File.toURL does not escape characters such as spaces, which is why
        // getInstance(URL) escapes them before calling toURI.
        return file.file.toURL();
    }

    /** 
     * Private methods.
     **/
    private DocumentFile(java.io.File file){
        if (pool.contains(file)) {
            throw new IllegalArgumentException();
        }
        // The gpx File comes from its own pool, so all DocumentFiles for one path share one File.
        this.file= File.getInstance(file);
    }

    /**
     * With VERBOSE false, print never outputs anything.
     */
    public void print(Object... parameters) {
        if (VERBOSE) {
            StringBuffer print= new StringBuffer();

            for (Object curr:parameters) {
                print.append(Format.toString(curr));
            }
            System.out.println(getClass().getName() + ": " + print);
        }
    }
    
    public void debug(Object... parameters) {
        if (DEBUG) {
            StringBuffer print= new StringBuffer();

            for (Object curr:parameters) {
                print.append(Format.toString(curr));
            }
            System.out.println(getClass().getName() + ": " + print);
        }
    }
    
    public void warn(Object... parameters) {
        if (WARN) {
            StringBuffer print= new StringBuffer();

            for (Object curr:parameters) {
                print.append(Format.toString(curr));
            }
            System.out.println(getClass().getName() + ": " + print);
        }
    }
    
    /** 
     * Data.
     **/
    public File file;
    public Document content;

    /**
     * One exception instance per object is thrown on every remove call, so its stack trace records
     * where this object was constructed.
     */
    public UnsupportedOperationException removeException= new UnsupportedOperationException("remove not supported by gpx.file.DocumentFile");
    public UnsupportedOperationException copyException= new UnsupportedOperationException("copy not supported by gpx.file.DocumentFile");
    
    /**
     * Written into new .xml files so that they hold a single root element.
     */
    public static final String XML_RADICAL = "<root/>";

    public static final boolean DEBUG=false;
    public static final boolean VERBOSE=false;
    public static final boolean WARN=false;


}
