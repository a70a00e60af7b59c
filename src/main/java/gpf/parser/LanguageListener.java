package gpf.parser;

/*******
 * Define a grammar listener that is notified of any changes in the grammar.
 ******/
public interface LanguageListener
{
    /*******
     * The production rules have changed.
     * @param grammar the source that fired this event.
     ******/
    public void grammarChanged(Language grammar);
    /*******
     * The list of keywords has changed.
     * @param grammar the source that fired this event.
     ******/
    public void keywordsChanged(Language grammar);
    /*******
     * The definition of the tokenizer has changed.
     * @param grammar the source that fired this event.
     ******/
    public void tokenizerChanged(Language grammar);
}
