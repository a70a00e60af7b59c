package gpf.parser;

/*******
 * Define a generic leaf token. This is a terminal token, used to mark the end of a parse tree.
 ******/
public abstract class AbstractLeafToken implements Token
{
    public String getType()
    {
        // Lowercases first, so a class named CommaToken would give "comma" unless it overrides
        // this.
        return getClass().getSimpleName().toLowerCase().replaceAll("token","");
    }

    public final boolean isLeaf()
    {
        return true;
    }
}
