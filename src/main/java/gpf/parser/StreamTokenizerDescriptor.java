package gpf.parser;

import java.io.Reader;
import java.io.Serializable;
import java.io.StreamTokenizer;

/*******
 * A stream tokenizer descriptor decribes a stream tokenizer and is used to tokenize any string.
 ******/
public class StreamTokenizerDescriptor implements Serializable
{
    /** the character class for characters which compose words */
    protected String wordChars;

    /**** the character class for whitespace characters  ****/
    protected String whitespaceChars;

    /**** the characters which must be handled as single characters  ****/
    protected String ordinaryChars;

    /**** the characters used to demarcate strings  ***/
    protected String quoteChars;

    /**** the characters which are ignored if they are the first character in the token, followed by any other characters, up
     * to and not including the end-of-line character ****/
    protected String commentChars;

    /**** a flag indicating whether the tokenizer syntax has to be reset before the other settings are applied ****/
    protected boolean reset;

    /****  a flag indicating whether the end-of-line is significant.
     ****/
    protected boolean eolIsSignificant;

    /**** a flag indicating whether or not word tokens are converted to lowercase ****/
    protected boolean lowerCaseMode;

    /**** a flag indicating whether the parser needs to parse numbers in a particular manner ****/
    protected boolean parseNumbers;

    /**** a flag indicating whether slash stars comments are recognized ****/
    protected boolean slashStarComments;

    /**** a flag indicating whether slash slash comments are recognized ****/
    protected boolean slashSlashComments;

    public String getWordChars(){ return wordChars; }

    public void setWordChars(String wordChars){ this.wordChars=wordChars; }

    public String getWhitespaceChars(){ return whitespaceChars; }

    public void setWhitespaceChars(String whitespaceChars){ this.whitespaceChars=whitespaceChars; }

    public String getOrdinaryChars(){ return ordinaryChars; }

    public void setOrdinaryChars(String ordinaryChars){ this.ordinaryChars=ordinaryChars; }

    public String getQuoteChars(){ return quoteChars; }

    public void setQuoteChars(String quoteChars){ this.quoteChars=quoteChars; }

    public String getCommentChars(){ return commentChars; }

    public void setCommentChars(String commentChars){this.commentChars=commentChars; }

    public boolean getReset(){ return reset; }

    public void setReset(boolean reset){ this.reset=reset; }

    public boolean getEolIsSignificant(){ return eolIsSignificant; }

    public void setEolIsSignificant(boolean eolIsSignificant){ this.eolIsSignificant=eolIsSignificant; }

    public boolean getLowerCaseMode(){ return lowerCaseMode; }

    public void setLowerCaseMode(boolean lowerCaseMode){this.lowerCaseMode=lowerCaseMode; }

    public boolean getParseNumbers(){ return parseNumbers; }

    public void setParseNumbers(boolean parseNumbers){this.parseNumbers=parseNumbers; }

    public boolean getSlashStarComments(){ return slashStarComments; }

    public void setSlashStarComments(boolean slashStarComments){this.slashStarComments=slashStarComments; }

    public boolean getSlashSlashComments(){ return slashSlashComments; }

    public void setSlashSlashComments(boolean slashSlashComments){this.slashSlashComments=slashSlashComments; }

    /**
     * Fields keep Java defaults, so parseNumbers starts false here, while clear() sets it true.
     */
    public StreamTokenizerDescriptor()
    {
    }

    public void clear()
    {
        reset = false;
        eolIsSignificant = false;
        lowerCaseMode = false;
        parseNumbers = true;
        slashStarComments = false;
        slashSlashComments = false;
        wordChars = null;
        whitespaceChars = null;
        ordinaryChars = null;
        quoteChars = null;
        commentChars = null;
    }
    
    /***
     * Create a plain stream tokenizer. The descriptor defines the syntax rules for this tokenizer.
     ***/
    public StreamTokenizer createTokenizer(Reader sin)
    {
        StreamTokenizer tokenizer = new StreamTokenizer(sin);
        // resetSyntax makes every character ordinary, so it must run before the other settings,
        // which it would otherwise wipe.
        if (reset)
            tokenizer.resetSyntax();
        // Language.tokenize drops TT_EOL tokens, so this only matters to callers reading the
        // tokenizer directly.
        tokenizer.eolIsSignificant(eolIsSignificant);
        // Words are lowercased before Language.isKeyword sees them, so keywords must then be
        // lowercase to match.
        tokenizer.lowerCaseMode(lowerCaseMode);
        // A new StreamTokenizer already parses numbers. False only skips this call and keeps
        // number parsing on, unless reset is also set.
        if (parseNumbers)
            tokenizer.parseNumbers();
        tokenizer.slashSlashComments(slashSlashComments);
        tokenizer.slashStarComments(slashStarComments);
        // Character classes use the DefaultCharSet syntax, so a malformed string throws
        // IllegalArgumentException here. Order matters: each later call replaces a character's
        // class, so ordinaryChars, applied last, wins.
        if (wordChars != null && wordChars.length() != 0)
        {
            CharSet scs = new DefaultCharSet(wordChars);
            // allRanges turns single characters into {c, c} ranges, which these calls take as
            // inclusive.
            for (char[] r : scs.allRanges())
                tokenizer.wordChars(r[0], r[1]);
        }
        if (whitespaceChars != null && whitespaceChars.length() != 0)
        {
            CharSet scs = new DefaultCharSet(whitespaceChars);
            for (char[] r : scs.allRanges())
                tokenizer.whitespaceChars(r[0], r[1]);
        }
        if (commentChars != null && commentChars.length() != 0)
        {
            CharSet scs = new DefaultCharSet(commentChars);
            // Comment and quote characters are set one at a time, so the set is flattened with
            // allChars.
            char[] lc = scs.allChars();
            for (char c : lc)
                tokenizer.commentChar(c);
        }
        if (quoteChars != null && quoteChars.length() != 0)
        {
            CharSet scs = new DefaultCharSet(quoteChars);
            char[] lc = scs.allChars();
            for (char c : lc)
                tokenizer.quoteChar(c);
        }
        if (ordinaryChars != null && ordinaryChars.length() != 0)
        {
            CharSet scs = new DefaultCharSet(ordinaryChars);
            // Ranges and single characters are applied separately here, covering the same
            // characters allRanges would.
            for (char[] r : scs.getRanges())
                tokenizer.ordinaryChars(r[0], r[1]);
            char[] lc = scs.getChars();
            for (char c : lc)
                tokenizer.ordinaryChar(c);
        }
        return tokenizer;
    }
}
