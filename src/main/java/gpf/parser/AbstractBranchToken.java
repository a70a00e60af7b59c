package gpf.parser;

/*******
 * Define a generic branch token. This is a non-leaf token which is typically used to construct a parse tree.
 ******/
public abstract class AbstractBranchToken implements BranchToken
{
    /**
     * Final, so no branch subclass can claim to be a leaf.
     */
    public final boolean isLeaf()
    {
        return false;
    }
}
