package gpf.parser;

/*******
 * The symbol token represents an operator or a symbol.
 ******/
public class SymbolToken extends AbstractLeafToken
{
    protected char value;
    
    public SymbolToken(char newValue)
    { value = newValue; }
    
    /**
     * The type is the character itself, so a pattern element "+" matches a '+' symbol.
     */
    public String getType(){ return new Character(value).toString(); }
    
    public String toString(){ return Character.toString(value); }
}
