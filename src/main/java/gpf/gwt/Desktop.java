package gpf.gwt;

import gpi.pattern.Parent;

/**
 * Parent that deals with relative positioning of its children.
 */
public interface Desktop<C, L> extends Parent<C, L> {
    
}
