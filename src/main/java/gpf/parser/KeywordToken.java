package gpf.parser;

/*******
 * The keyword token represents a word of the language's keyword list.
 ******/
public class KeywordToken extends AbstractLeafToken
{
    protected String value;
    public KeywordToken(String newValue){ value = newValue; }
    /**
     * The type is the keyword itself, so a pattern element "if" matches the keyword if.
     */
    public String getType(){ return value; }
    public String toString(){ return value; }
}
