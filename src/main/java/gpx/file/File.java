/*
 * Wraps java.io.File as a tree node for the Branch interface, with one shared instance per path
 * kept in the static pool and handed out by getInstance. A directory's children are listed lazily
 * by build into the children array, sorted with compareTo so that indexOfChild can binary-search
 * it, and rebuild drops that cache after changes such as addChild. setName and makeTemp rename the
 * file on disk and move the pool entry to the new path before swapping the wrapped file.
 */
package gpx.file;

import gpf.util.Format;
import gpf.util.IO;

import gpi.core.CheckedDisposable;
import gpi.core.Nameable2;
import gpi.io.Wrapped;
import gpi.pattern.Branch;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.filechooser.FileSystemView;

public class File 
    implements 
        Branch<File,File,Object>, 
        Iterable<File>, 
        Comparable<File>, 
        Wrapped<java.io.File>, 
        Nameable2<String>,
        CheckedDisposable {

    public void delete() {
        
        IO.fdel(file,IO.FOP.FRAME);
    }

    public File removeChild(File child) {
        debug("remove child "  + child);
        debug("operation not supported: throw");
        throw new UnsupportedOperationException("unsupported operation: removeChild in gpx.file.File(" + this + ")");
    }

    /**
     * The position is ignored: the child is moved, or copied when clone is true, into this
     * directory under its own name, and then the listing is rebuilt so the new entry appears; an
     * IOException is rethrown unchecked.
     */
    public File addChild(Object position, File child, boolean clone) {

        debug("add child (request pos:" + position + ") "  + child + " - clone: " + clone + " (ignore position)");

        try {
            File newChild=child.moveTo(this,clone);
            
            rebuild();

            return newChild;
        }
        catch(IOException e) {
            throw new RuntimeException("i/o exception in the course of File.addChild()", e);
        }
    }
    
    /**
     * The directory is listed only when nothing is cached yet; plain files and directories whose
     * listing returns null leave children null, so a later call tries again.
     */
    public void build() {
        if (children != null) {
            return;
        }
        if (isFile()) {
            return;
        }
        
        java.io.File[] fileChildren = file.listFiles();
        if (fileChildren == null) {
            return;
        }
        
        // wrap and sort children
        children = new File[fileChildren.length];
        
        int i=0;
        for (java.io.File fileChild : fileChildren) {
            // Children are made with the constructor, not getInstance, so they are not entered in
            // the pool; equals and compareTo look only at the wrapped java.io.File, so searches
            // still match a pooled instance for the same path.
            children[i++] = new File(fileChild);
        }
        // This sort is what makes the binary search in indexOfChild valid.
        Arrays.sort(children);
    }
    
    public void rebuild() {
        children = null;
        build();
    }
    
    /**
     * Returns the File for the destination path. When the destination is this file's own path, a
     * move returns this unchanged and a copy picks a free sibling name.
     */
    public File moveTo(File folder,boolean copy) throws IOException {
        java.io.File targetFile = new java.io.File(folder.file,getName());

        if (file.equals(targetFile)) {
            if (copy) {
                // insert '+' before the first dot until the name is free
                while (targetFile.exists()) {
                    String adjacentName;
                    
                    String selfName= targetFile.getName();

                    int indexOfTheFirstDot=selfName.indexOf(DOT);
                    
                    if (indexOfTheFirstDot != -1) {
                        adjacentName=selfName.substring(0,indexOfTheFirstDot) + '+' + selfName.substring(indexOfTheFirstDot);
                    }
                    else {
                        adjacentName=selfName + '+';
                    }
                    
                    targetFile= new java.io.File(targetFile.getParentFile(),adjacentName);
                }
                
                IO.fcopy(file,targetFile,IO.FOP.FRAME);
                return File.getInstance(targetFile);
            }
            else {
                return this;
            }
        }
        else {
            
            if (copy) {
                
                IO.fcopy(file,targetFile,IO.FOP.FRAME);
                
                return File.getInstance(targetFile);
            }
            else {
                
                // The returned instance wraps the new path, while this instance keeps the old one.
                IO.fmove(file,targetFile,IO.FOP.FRAME);
                return File.getInstance(targetFile);
            }
        }
    }
    
    /**
     * Renames the file onto a fresh temporary file from deriveTempFile and then points this
     * instance at it; if the rename fails, IOException is thrown and this instance and the pool
     * stay as they were.
     */
    public void makeTemp() throws IOException {
        java.io.File target= deriveTempFile();
        if (!file.renameTo(target)) {
            throw new IOException("cannot move " + file + " to " + target);
        }
        // The pool entry is moved only when this object is the registered instance for the old
        // path, and this happens before file is reassigned, because the old path is the key to
        // remove.
        if (pool.get(file) == this) {
            pool.remove(file);
            pool.put(target,this);
        }
        file= target;
    }
    
    /**
     * The name is split at its first dot, so "report.tar.gz" gives prefix "report" and suffix
     * ".tar.gz". A prefix shorter than three characters makes createTempFile throw
     * IllegalArgumentException, and a null suffix makes it use ".tmp".
     */
    public java.io.File deriveTempFile() throws IOException {
        String openName= getName();
        int i= openName.indexOf(".");
        String prefix=null;
        String suffix=null;
        if (i==-1) {
            prefix= openName;
            suffix= null;
        }
        else {    
            prefix= openName.substring(0,i);
            suffix= openName.substring(i);
        }
        // createTempFile creates an empty file in the default temporary directory, with a
        // generated part placed between the prefix and the suffix.
        return java.io.File.createTempFile(prefix,suffix);
    }
    
    /**
     * Renames the file within the same parent directory. On failure it only warns and returns,
     * leaving file and the pool untouched; otherwise it moves the pool entry the same way makeTemp
     * does.
     */
    public void setName(String name) {
        String parent= file.getParent();
        java.io.File target= new java.io.File(parent,name);
        if (!file.renameTo(target)) {
            warn("cannot rename " + file + " to " + target);
            return;
        }
        if (pool.get(file) == this) {
            pool.remove(file);
            pool.put(target,this);
        }
        file= target;
    }
    
    public boolean createAsFile() throws IOException {
        return file.createNewFile();
    }
    
    public boolean createAsDirectory() throws IOException {
        return file.mkdir();
    }
    
    public File copy() {
        throw new UnsupportedOperationException("unsupported: copy in File(" + this + ")");
    }
    
    public boolean isLeaf() {
        return isFile();
    }
    
    /**
     * Returns zero for plain files and for directories that cannot be listed, because the cached
     * array is then null.
     */
    public int childCount() {
        File[] listFiles= listFiles();
        return listFiles == null ? 0 : listFiles.length;
    }
    
    /**
     * Valid only for a directory that was listed and an index below childCount; the array comes
     * from the same cache as listFiles.
     */
    public File getChild(int index) {
        File[] listFiles= listFiles();
        return listFiles[index];
    }
        
    /**
     * Returns the child's position in the sorted listing, or -1. A miss triggers one rebuild and a
     * second search, so files created after the listing was cached are still found; any negative
     * insertion point from binarySearch becomes -1.
     */
    public int indexOfChild(File child) {
        build();

        int childIndex= children == null ? -1 : Arrays.binarySearch(children,child);

        if (childIndex < 0) {
            debug("rebuild to ensure whether the child is present or not");
            rebuild();
            childIndex= children == null ? -1 : Arrays.binarySearch(children,child);
            debug(child + " in " + this + ": " + childIndex);
        }

        if (childIndex < 0) {
            childIndex = -1;
        }

        return childIndex;
    }

    public File getParent() {
        java.io.File parent= file.getParentFile();
        if (parent == null) {
            return null;
        }
        else {
            return getInstance(parent);
        }
    }
    
    public List<File> listChildren() {
        return Arrays.asList(listFiles());
    }

    /**
     * Returns null, not an empty iterator, for plain files and for directories that cannot be
     * listed.
     */
    public Iterator<File> iterator() {
        if (isFile()) {
            return null;
        }
        build();
        if (children == null) {
            return null;
        }
        return Arrays.asList(children).iterator();
    }
    
    public String toString() {
        return file.getName();
    }
    
    public boolean isDirectory() {
        return file.isDirectory();
    }
    
    public boolean isFile() {
        return file.isFile();
    }
    
    public String getName() {
        return file.getName();
    }
    
    public File[] listFiles() {
        build();
        return children;
    }
    
    /**
     * Orders directories before files. Within the same kind it compares lowercase canonical paths,
     * so "/a/Beta" sorts before "/a/gamma". A tie, or an IOException from getCanonicalPath, falls
     * back to java.io.File.compareTo.
     */
    public int compareTo(File f2) {
        boolean f1IsDirectory = this.file.isDirectory();
        boolean f2IsDirectory = f2.file.isDirectory();
        
        // Short-circuit and return something sensible w/o
        // doing more costly operations.
        if (f1IsDirectory && !f2IsDirectory) {
            return -1;
        }
        if (f2IsDirectory && !f1IsDirectory) {
            return 1;
        }
        
        // OK, let's go the long way.
        // We want to compare case-insensitive, so we'll convert
        // the Strings to lowercase.
        // And, we want to compare the "canonical" pathName.
        //
        // since there is no lowercase function on paths,
        // we'll have to settle for strings.
        
        try {
            int response = 
                (this.file.getCanonicalPath().toLowerCase())
                .compareTo(f2.file.getCanonicalPath().toLowerCase());
            if (response != 0) {                        
                return response;
            }
        } 
        catch (IOException e) {
        }
        //              fall through to absolute compare
        
        return this.file.compareTo(f2.file);
    }

    public java.io.File getWrapped() {
        return file;
    }

    /**
     * Two Files are equal when they wrap equal java.io.File objects; any non-File argument gives
     * false through the caught ClassCastException.
     */
    public boolean equals(Object object) {
        try {
            File file= (File)object;
            return this.file.equals(file.file);
        }
        catch(ClassCastException e) {
            return false;
        }
    }    
    
    public boolean isRenameable() {
        return isRenameable(file);
    }
    
    public boolean canAdd(File child) {
        return isDirectory();
    }
    
    /**
     * Drives, the computer node and floppy drives are never renameable; anything else is
     * renameable exactly when FileSystemView counts it as part of the file system.
     */
    public static boolean isRenameable(java.io.File file) {
        if (fileSystemView.isDrive(file)) {
            return false;
        }
        if (fileSystemView.isComputerNode(file)) {
            return false;
        }
        if (fileSystemView.isFloppyDrive(file)) {
            return false;
        }
        return fileSystemView.isFileSystem(file);
    }
    
    private File(java.io.File file){
        if (pool.contains(file)) {
            throw new IllegalArgumentException();
        }
        this.file=file;
    }
    
    /**
     * Returns the pooled instance for the path, creating and registering one on the first request,
     * so equal java.io.File keys give the same object.
     */
    public static File getInstance(java.io.File wrapped) {
        
        File instance;
        
        if (pool.containsKey(wrapped)) {
            instance = pool.get(wrapped);
        }
        else {
            instance = new File(wrapped);
            pool.put(wrapped,instance);
        }
        
        return instance;
    }

    public static File getInstance(String pathname) {
        return getInstance(new java.io.File(pathname));
    }
    
    public static File getInstance(File parent, String child) {
        return getInstance(new java.io.File(parent.file,child));
    }
    
    public static File getInstance() {
        return getInstance(fileSystemView.getRoots()[0]);
    }
    
    public URL toURL() throws MalformedURLException {
        return file.toURL();
    }
    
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
            System.out.println("WARNING: " + getClass().getName() + ": " + print);
        }
    }

    
    public java.io.File file = null;
    public File children[] = null;
    public  static FileSystemView fileSystemView = FileSystemView.getFileSystemView();
    
    /**
     * All getInstance overloads share this pool; within this class, entries are removed only by
     * setName and makeTemp when they move an entry to a new path.
     */
    public static Hashtable<java.io.File,File> pool = new Hashtable<java.io.File,File>();

    public static final char DOT=(char)0x2e;
    
    /**
     * All three flags are true, so print, debug and warn write to standard output, and warn adds a
     * "WARNING: " prefix.
     */
    public static final boolean DEBUG=true;
    public static final boolean VERBOSE=true;
    public static final boolean WARN=true;
       
}
