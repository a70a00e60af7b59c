/*
 * Leaf token holding the text of a non-keyword word or quoted string read by the tokenizer.
 */
package gpf.parser;

/*******
 * The identifier token represents an identifier.
 ******/
public class IdentifierToken extends AbstractLeafToken
{
    protected String value;
    public IdentifierToken(String newValue){ value = newValue; }
    /**
     * Overrides the class-name type, so a "#" rule element matches any identifier, as it does
     * numbers.
     */
    public String getType(){ return "#"; }
    public String toString(){ return "["+value+"]"; }
}
