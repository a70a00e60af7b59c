package gpf.parser;

import java.util.ArrayList;
import java.util.List;

/*******
 * Define a default branch token, which uses an array list to store its children.
 ******/
public class DefaultBranchToken extends AbstractBranchToken
{
    protected List<Token> children;
    /** the type of this token */    
    protected String type;
    /** return the children of this token */    
    public List<Token> getChildren(){ return children; }
    /** return the type of this token */
    public String getType(){ return type; }
    /** set the type of this token */
    public void setType(String newType){ type=newType; }
    
    /*****
     * Create a default branch token from the given list of tokens.
     ******/
    public DefaultBranchToken(String type, List<? extends Token> tokens)
    {
        // Children are copied into a new list, and the caller's list is left unchanged.
        children = new ArrayList();
        this.type = type;
        children.addAll(tokens);
    }
    
    /*****
     * Create a default branch token from the given list of tokens starting at start with the given count.
     ******/
    public DefaultBranchToken(String type, List<? extends Token> tokens, int start, int count)
    {
        children = new ArrayList();
        this.type = type;
        System.out.println("instanciate using: "+count+" tokens.");
        for (int i = start; i < count+start; ++i){
            // This always removes at start, since each removal shifts the rest left. Tokens [a, b,
            // c, d] with start 1 and count 2 give children [b, c] and leave [a, d].
            Token sub=tokens.remove(start);
            children.add(sub);
        }
    }

    /*****
     * Create a default branch token from the given list of tokens starting at start with the given count. A collapse array
     * is provided indicating for which rules we join the tokens directly rather than create an empty node.
     ******/
    public DefaultBranchToken(String type, List<? extends Token> tokens, int start, int count, boolean[] collapse)
    {
        children = new ArrayList();
        this.type = type;
        System.out.println("instanciate using: "+count+" tokens.");
        // collapse needs at least count entries, one for each token taken.
        for (int i = 0; i < count; ++i){
            Token sub=tokens.remove(start);
            // A collapsed branch contributes its children instead of itself. A collapsed leaf adds
            // nothing.
            if (collapse[i]){
                if (sub instanceof BranchToken){
                    // join immediate childen directly rather than create a new sub tree.
                    children.addAll(((BranchToken)sub).getChildren());
                }
            }else{
                children.add(sub);
            }
        }
    }

    public int getChildCount()
    {
        if (children==null) return 0;
        return children.size();
    }

    public int indexOfChild(Token child)
    {
        return children.indexOf(child);
    }

    public Token getChild(int index)
    {
        return children.get(index);
    }

    public String toString()
    {
        // Only symbol and keyword children are printed, unseparated, after a single ": ". Children
        // [x], +, [y] under type e print "e: +".
        if (children == null || children.isEmpty())
            return type;
        StringBuilder buffer = new StringBuilder(type);
        boolean output = false;
        for (Token tok : children)
        {
            if (tok instanceof SymbolToken)
            {
                if (!output)
                {
                    buffer.append(": ");
                    output = true;
                }
                buffer.append(tok.toString());
            }
            else if (tok instanceof KeywordToken)
            {
                if (!output)
                {
                    buffer.append(": ");
                    output = true;
                }
                buffer.append(tok.toString());
            }
        }
        return buffer.toString();
    }
}
