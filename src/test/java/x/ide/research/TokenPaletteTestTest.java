/*
 * Checks that text typed into the palette's area is split into words, across line breaks, giving
 * one list-model token per word.
 */
package x.ide.research;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TokenPaletteTestTest {

    @Test
    public void wordsOnTwoLinesAreTwoPaletteEntries() {
        TokenPaletteTest palette = new TokenPaletteTest();
        palette.area.setText("alpha beta\ngamma");
        assertEquals("[alpha, beta, gamma]", palette.listModel.tokens.toString());
    }
}
