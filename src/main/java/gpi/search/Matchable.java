package gpi.search;

/**
 * An object who's satisfies() method accepts or rejects an object for
 * a search result. R and P are the reference and the parameter respectively
 * used by the object to be accepted or rejected
 */
public interface Matchable<R, P> {

    /**
     * @return true if reference r and parameter p are satisfied by the object
     * that has implemented this interface
     */
    public boolean satisfies(R r, P p);
}
