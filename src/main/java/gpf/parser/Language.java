package gpf.parser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*******
 * The Language class defines a grammar, that is a list of production rules and a tokenizer descriptor.
 ******/
public class Language implements Serializable
{
    protected String grammar;       // the formal production rules as plain text

    public String getGrammar(){ return grammar; }

    public void setGrammar(String grammar){ this.grammar=grammar; fireGrammarChanged(); }

    protected String keywords;      // the keywords, separated by spaces or commas

    public String getKeywords(){ return keywords; }

    public void setKeywords(String keywords){this.keywords=keywords; fireKeywordsChanged(); }

    protected StreamTokenizerDescriptor tokenizer;

    public StreamTokenizerDescriptor getTokenizer(){ return tokenizer; }

    public void setTokenizer(StreamTokenizerDescriptor tokenizer){ this.tokenizer=tokenizer; fireTokenizerChanged();}

    /**
     * Listeners are not saved. A deserialized Language has this field null, since the initializer
     * does not run.
     */
    protected transient Set<LanguageListener> listeners = new HashSet<>();

    /****
     * Define a new instance of a language.
     ****/
    public Language()
    {
        grammar = "";
        keywords = "";
        tokenizer = new StreamTokenizerDescriptor();
    }

    public void clear()
    {
        // Goes through the setters so listeners hear the grammar and keyword changes. The
        // tokenizer is cleared in place and fires no event.
        setGrammar("");
        setKeywords("");
        tokenizer.clear();
    }
    
    /** return the parsed grammar */ 
    public List<Rule> getRules(){ return Utilities.parseRules(grammar); }
    
    public boolean isKeyword(String word)
    {
        // A substring hit counts only when bounded by ',' or ' ' or by an end of the string. Each
        // occurrence is tested in turn until one is bounded.
        int pos = keywords.indexOf(word);
        for (; pos != -1; pos = pos < keywords.length() ? keywords.indexOf(word, pos + 1) : -1)
        {
            try
            {
                // At pos 0 charAt(-1) throws, and the empty catch treats the start of the string
                // as a boundary. The end of the string is handled the same way below.
                switch (keywords.charAt(pos - 1))
                {
                case ',':
                case ' ':
                    break;
                default:
                    continue;
                }
            }
            catch (Exception ex)
            {
            }
            try
            {
                switch (keywords.charAt(pos + word.length()))
                {
                case ',':
                case ' ':
                    break;
                default:
                    continue;
                }
            }
            catch (Exception ex)
            {
            }
            return true;
        }
        return false;
    }

    /****
     * Parse a block of test.
     *
     * @param text the text to parse
     * @return the token tree.
     * @throws java.io.IOException
     ****/
    public List<Token> parse(String text) throws IOException
    {
        return parse(tokenize(text));
    }

    /****
     * Parse a list of token.
     *
     * @param tokens the token to parse
     * @return the token tree.
     ****/    
    public List<Token> parse(List<Token> tokens)
    {
        List<Rule> rules = getRules();
        // Reduces in place until no rule applies. Each pass restarts from the first rule, so
        // earlier rules win.
        while (scan(tokens, rules)){
        }
        return tokens;
    }
    
    /****
     * Tokenize a line of text and return a list of generic tokens.
     *
     * @param text the text to tokenize
     * @return the generic tokens.
     * @throws java.io.IOException if the text cannot be tokenized.
     ****/
    public List<Token> tokenize(String text) throws IOException
    {
        List<Token> result = new ArrayList();
        StringReader sr = new StringReader(text);
        StreamTokenizer st = tokenizer.createTokenizer(sr);
        while (st.nextToken() != StreamTokenizer.TT_EOF)
        {
            switch (st.ttype)
            {
            case StreamTokenizer.TT_EOL:
                break;

            case StreamTokenizer.TT_NUMBER:
                result.add(new NumberToken(st.nval));
                break;

            case StreamTokenizer.TT_WORD:
                if (isKeyword(st.sval))
                    result.add(new KeywordToken(st.sval));
                else
                    result.add(new IdentifierToken(st.sval));
                break;

            default:
                // A quoted string comes with its quote character as ttype and its text in sval.
                if (st.sval != null)
                    result.add(new IdentifierToken(st.sval));
                else
                    result.add(new SymbolToken((char) st.ttype));
                break;
            }
        }
        return result;
    }

    public void addListener(LanguageListener l)
    {
        listeners.add(l);
    }

    public void removeListener(LanguageListener l)
    {
        listeners.remove(l);
    }

    public void fireGrammarChanged()
    {
        for (LanguageListener l : listeners)
            l.grammarChanged(this);
    }

    public void fireKeywordsChanged()
    {
        for (LanguageListener l : listeners)
            l.keywordsChanged(this);
    }

    public void fireTokenizerChanged()
    {
        for (LanguageListener l : listeners)
            l.tokenizerChanged(this);
    }
    
    /** scan a list of tokens for any set of rules, return true on reduction, false otherwise */
    protected boolean scan(List<Token> tokens, List<? extends Rule> rules){
        // scan for any matching rule
        for (Rule rule:rules){
            System.out.println("scan using rule:" + rule);
            if (scan(tokens,rule)){
                // take the first rule available.
                return true;
            }
        }
        return false;
    }
    
    /** scan a list of tokens for a specific rule, return true on reduction, false otherwise */
    protected boolean scan(List<Token> tokens, Rule rule){
        // scan for pattern for each token position
        for (int i=0; i<=tokens.size()-rule.size(); i++){
            if (rule.accept(i, tokens)){
                // replace rules by a branch node.
                System.out.println("apply rule: "+rule+"at: "+i+" (input size:"+tokens.size()+")");
                // The constructor removes the matched tokens before add runs, so the node takes
                // their place at i. [x] + [y] under "e=#,+,#" becomes a single e.
                tokens.add(i,new DefaultBranchToken(rule.getType(), tokens, i, rule.size(), rule.getCollapse()));
                return true;
            }
        }
        return false;
    }
    
    /**** serialization ****/
    
    public void save(File file) throws IOException
    {
        FileOutputStream fos = new FileOutputStream(file);
        try
        {
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(this);
            oos.close();
        }
        finally
        {
            fos.close();
        }
    }

    public void load(File file) throws ClassNotFoundException, IOException
    {
        FileInputStream fis = new FileInputStream(file);
        try
        {
            ObjectInputStream ois = new ObjectInputStream(fis);
            // The filter must be set before readObject. It limits what may be deserialized to the
            // classes accepted below.
            ois.setObjectInputFilter(Language::filterLoadedClass);
            Language val = (Language) ois.readObject();
            // Copied through the setters so this instance's listeners get all three change events. The
            // loaded object itself is dropped.
            setGrammar(val.grammar);
            setKeywords(val.keywords);
            setTokenizer(val.tokenizer);
            ois.close();
        }
        finally
        {
            fis.close();
        }
    }

    /** accept only the classes that make up a saved language */
    private static ObjectInputFilter.Status filterLoadedClass(ObjectInputFilter.FilterInfo info)
    {
        Class<?> cls = info.serialClass();
        // A null class means a check on depth, references or array length. UNDECIDED leaves that
        // check to any other filter in force.
        if (cls == null)
            return ObjectInputFilter.Status.UNDECIDED;
        if (Language.class.isAssignableFrom(cls)
                || StreamTokenizerDescriptor.class.isAssignableFrom(cls)
                || cls == String.class)
            return ObjectInputFilter.Status.ALLOWED;
        return ObjectInputFilter.Status.REJECTED;
    }
}
