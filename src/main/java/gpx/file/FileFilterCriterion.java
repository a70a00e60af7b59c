package gpx.file;

import gpi.search.Criterion;

import java.io.FileFilter;

/**
 * This <tt>Criterion</tt> accepts the <tt>File</tt>s whose wrapped
 * <tt>java.io.File</tt> the <tt>FileFilter</tt> given at construction time accepts.
 * 
 * @see FileSelection
 */
public class FileFilterCriterion implements Criterion<File> {

    protected FileFilter filter;

    public FileFilterCriterion(FileFilter filter) {
        this.filter = filter;
    }

    public boolean accept(File file) {
        return filter.accept(file.getWrapped());
    }
}
