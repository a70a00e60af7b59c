package gpi.data;

import java.util.Collection;

/**
 * @param <D> 
 * @category Meta-Data Interface
 */
public interface Folder<D> {
  /**
   * Raw Folder type, so the document type of subfolders is not checked.
   */
  Collection<Folder> folders();

  Collection<D> documents();

}
