package gpf.parser.awt;

import static org.junit.Assert.assertEquals;

import gpf.parser.Language;

import java.io.File;

import org.junit.Test;

public class KISSPTest {

    @Test(timeout = 20000)
    public void openRestoresTheFilesRulesAndKeywordsAndGoParsesWithThem() throws Exception {
        Language saved = new Language();
        saved.setGrammar("def=let,#,=,#;");
        saved.setKeywords("let");
        File file = File.createTempFile("let", ".lang");
        file.deleteOnExit();
        saved.save(file);

        KISSP kissp = new KISSP();
        JLanguageUtility view = (JLanguageUtility) kissp.getView();
        // as SimpleApplicationUtility.start joins the file menu to the model
        view.getFileActions().setClient(kissp.getModel().getFileManager());
        view.getFileActions().load(file);
        assertEquals("def=let,#,=,#;", view.language.getGrammar().getText());
        assertEquals("let", view.language.keywords.getText());

        view.test.setText("let x = 3");
        view.go.doClick();
        assertEquals("let|[x]|=|3.0", view.tokenizerOutput.getText());
        assertEquals("def: let=", view.result.getModel().getRoot().toString());
        assertEquals(4, view.result.getModel().getChildCount(view.result.getModel().getRoot()));
    }

    /** "int" is found first inside "print", yet it is a keyword of its own */
    @Test(timeout = 20000)
    public void aKeywordAlsoInsideAnEarlierKeywordIsAKeyword() throws Exception {
        assertEquals("int|[x]", tokens("print, int", "int x"));
    }

    /** the text of a quoted string is kept as one token */
    @Test(timeout = 20000)
    public void aQuotedStringKeepsItsText() throws Exception {
        assertEquals("print|[hello world]", tokens("print", "print \"hello world\""));
    }

    /** the tokenizer output of KISSP's window for the text, with these keywords */
    private static String tokens(String keywords, String text) throws Exception {
        JLanguageUtility view = (JLanguageUtility) new KISSP().getView();
        view.language.keywords.setText(keywords);
        view.test.setText(text);
        view.go.doClick();
        return view.tokenizerOutput.getText();
    }
}
