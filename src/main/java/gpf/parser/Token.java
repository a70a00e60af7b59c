package gpf.parser;

/*******
 * Define a token. Tokens can represent nodes of a parse tree and can be traversed more easily.
 ******/
public interface Token
{
    /*****
     * Return the type of the token. The type is a single word or symbol that represents the token.
     * @return the type as a string.
     ****/
    String getType();

    /*****
     * Is this token a leaf ? This means this token is a terminal token which cannot haev any child. 
     * @return true for a leaf token, false for a branch token.
     ****/
    boolean isLeaf();
}
