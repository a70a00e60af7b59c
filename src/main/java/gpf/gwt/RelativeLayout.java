package gpf.gwt;

/**
 * This placement is relative in the sense that it represent the location type
 * of a sibling with respect to the component to be placed, not with respect to
 * the parent as in most cases.
 */
public class RelativeLayout<C> {
    
    public C component;
    
    public Relation relation;
    
    public Location location;
    
    /**
     * The placement argument is stored in location.
     */
    public RelativeLayout( C component, Relation relation, Location placement ) {
        this.component = component;
        this.relation = relation;
        this.location = placement;
    }
    
    /** The type of relation between a component and the component given in the placement. */
    public enum Relation {
        CHILD,
        PARENT,
        SIBLING
    }
    
    /** Where the component is placed with respect to the related component. */
    public enum Location {
        LEADING,
        TRAILING,
        ABOVE,
        BELOW,
        LEFT,
        RIGHT,
        FRONT,
        BACK
    }
}
