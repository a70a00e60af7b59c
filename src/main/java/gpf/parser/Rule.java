package gpf.parser;

import gpf.util.Format2;

import java.io.Serializable;
import java.util.List;

/*******
 * A rule represents a production from a Context Free grammar.
 ******/
public class Rule implements Serializable
{
    /*** the collapse flags ***/
    protected boolean[] collapse;
    /*** the pattern to accept, array of tokens types ***/
    protected String[] pattern;
    /*** the type of the rule ***/
    protected String type;
    /*** return the collapse flags ***/
    public boolean[] getCollapse(){ return collapse; }
    /*** return the type of the rule ***/
    public String getType(){ return type; }
    
    /****
     * Create a new rule with given type and set of productions.
     ****/
    public Rule(String type, String[] pattern)
    {
        // collapse stays null here. Language.scan passes getCollapse to a DefaultBranchToken
        // constructor that indexes it, so rules used there need the three-argument form.
        this.type = type;
        this.pattern = pattern;
    }

    /****
     * Create a new rule with given type, set of productons and collapse flags.
     ****/
    public Rule(String type, String pattern[], boolean[] collapseFlags)
    {
        this.type = type;
        this.pattern = pattern;
        // Needs one flag per pattern element. The array is kept, not copied.
        this.collapse = collapseFlags;
    }

    /****
     * Does this rule accept a given token stream at a given position ?
     *
     * @param pos location from which the token stream is to be tested.
     * @param tokens the token stream to test.
     * @return true if the rule accepts the stream, false otherwise.
     ****/
    public boolean accept(int pos, List<? extends Token> tokens)
    {
        debug("test rule:" + this);
        // check each pattern element against the token at the same offset
        for (int i = 0; i < pattern.length; ++i)
        {
            // The caller keeps pos + size() within the list; otherwise get throws.
            Token tk = tokens.get(pos + i);
            String production = pattern[i];
            // Types must match exactly: "#" for identifiers and numbers, the character itself for
            // symbols, and the rule type for reduced branches.
            if (!tk.getType().equals(production))
            {
                debug("mismatch:[" + tk.getType() + "]!=[" + production + "]");
                return false;
            }
            debug("match:" + tk.getType() + "==" + production);
        }
        return true;
    }

    /** output debug information on the rule */
    public void debug(String msg){
        System.out.println(msg);
    }
    
    /*** return the size of the expected pattern ***/
    public int size(){ return pattern.length; }
    
    public String toString()
    {
        return type+" = "+Format2.formatArray(pattern,"#");
    }
}
