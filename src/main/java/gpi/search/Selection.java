package gpi.search;

import java.util.Collection;

/**
 * Results of the search process including the list of objects matching the
 * search criteria and the search criteria used to define the selection
 */
public interface Selection<T, C> {

    /**
     * Criteria of type C are added or removed, while getContent yields elements of type T.
     */
    public void addCriterion(C criterion);

    public void removeCriterion(C criterion);

    public Collection<T> getContent();
}
