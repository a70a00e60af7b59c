package gpf.parser;

import gpf.util.Parser;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/** some parsing utilities */
public class Utilities {

    /** parse a set of rules from a string, the input string follows a very simple format
     * (rule)* where rule is: type=pattern(','pattern)*';'. A pattern prefixed by '^' is collapsed.
     */
    public static List<Rule> parseRules(String text) {
        // escaped separators are temporarily replaced by a character not used in the text.
        List<Rule> result = new ArrayList<>();
        // The marker is one above the highest character, so it cannot occur in the text. In
        // "a=b\;c;" the highest is 'c', so "\;" is hidden as 'd' while splitting, then restored to
        // ';'. If the text holds the maximum char value, the increment wraps to zero.
        char semicolonMarker = highestCharValue(text);
        semicolonMarker++;
        text = text.replaceAll("\\\\;", new String(new char[]{semicolonMarker}));
        String[] rules = Parser.split(text, ';');
        for (int i = 0; i < rules.length; i++) {
            rules[i] = rules[i].replace(semicolonMarker, ';').trim();
        }

        String srule;
        for (String rule : rules) {
            srule = rule.trim();
            try {
                // Split at the first '=', so the type cannot contain '=' but pattern elements can.
                int pos = srule.indexOf('=');
                if (pos != -1) {
                    // pattern produced by sub rules
                    String patternList = srule.substring(pos + 1);
                    // type of the rule reduced to.
                    String type = srule.substring(0, pos);
                    // Same marker trick for "\,", so a pattern element can be a literal ','.
                    char commaMarker = highestCharValue(patternList);
                    commaMarker++;
                    patternList = patternList.replaceAll("\\\\,", new String(new char[]{commaMarker}));
                    String[] sequence = Parser.split(patternList);
                    for (int i = 0; i < sequence.length; i++) {
                        sequence[i] = sequence[i].replace(commaMarker, ',').trim();
                    }
                    boolean[] collapse = new boolean[sequence.length];

                    for (int i = 0; i < sequence.length; ++i) {
                        // An empty element makes charAt throw, and the catch below logs it and
                        // drops the whole rule.
                        if (sequence[i].charAt(0) == '^') {
                            // For example, "list = ^list, #" gives pattern [list, #] and collapse
                            // [true, false]. The flagged child is later replaced by its own
                            // children.
                            sequence[i] = sequence[i].substring(1);
                            collapse[i] = true;
                        } else {
                            collapse[i] = false;
                        }
                    }
                    result.add(new Rule(type.trim(), sequence, collapse));
                } else {
                    // ignore this statement.
                    System.out.println("IGNORE STATEMENT (missing '=')");
                    System.out.println("[" + srule + "]");
                }
            } catch (Exception ex) {
                System.out.println("ERROR PARSING RULE [" + srule + "]");
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Return the highest Character value in the given character list. This method is useful to generate escape
     * characters which are not included in the source characters.
     *
     * @param cs the source characters to parse.
     * @return the char with the highest value, or the null character for an empty string.
     */
    public static char highestCharValue(String cs) {
        // scan the whole list rather than trusting the last character to be the highest one.
        char maxchar = 0;
        for (char ch : cs.toCharArray()) {
            maxchar = (char) Math.max(ch, maxchar);
        }
        return maxchar;
    }

    /**
     * Parse an escaped or plain character.
     *
     * @return the character value, the offset to use between character and a flag set to 1 for an unknown escape.
     * Unicode escapes have higher offset.
     */
    public static int[] parseChar(String str, int pos) {
        // The result is {value, characters consumed, 1 for an unknown escape}. "a" gives {'a', 1,
        // 0}, "\t" gives {9, 2, 0}, and "\{" gives {'{', 2, 1}.
        int[] result = new int[]{0, 0, 0};
        char c1 = str.charAt(pos);
        if (c1 == '\\') {
            result[1] = 2;
            // A lone trailing backslash makes this throw StringIndexOutOfBoundsException.
            c1 = str.charAt(pos + 1); // next character follows
            switch (c1) {
                case 'u':   // unicode escape
                    // Backslash, 'u' and four hex digits make six characters consumed.
                    result[1] = 6;
                    // might lauch an exception if hex digits are missing.
                    String cuts = str.substring(pos + 2, pos + 6);
                    try {
                        result[0] = Integer.parseInt(cuts, 16);
                    } catch (NumberFormatException ex) {
                        throw new IllegalArgumentException("invalid unicode escape: \\u" + cuts, ex);
                    }
                    break;
                case 't':   // htab escape
                    result[0] = (char) 9; // htab character
                    break;
                case 'n':   // newline escape
                    result[0] = (char) 10;
                    break;
                case 'r':   // return escape
                    result[0] = (char) 13;
                    break;
                case 'f':   // formfeed escape
                    result[0] = (char) 12;
                    break;
                case 'a':   // alert escape
                    result[0] = (char) 7;
                    break;
                case 'e':   // escape escape
                    result[0] = (char) 27;
                    break;
                case '\\':  // backslash escape
                    result[0] = (char) 92; // '\'
                    break;
                default:
                    result[0] = c1;
                    // The flag lets callers reject unknown escapes. DefaultCharSet accepts this
                    // only for '{'.
                    result[2] = 1;    // flag:mandatory escape
                    break;
            }
        } else {
            result[0] = c1;
            result[1] = 1;
        }
        return result;
    }

    /**
     * Tokenize a line of text and return a list of generic tokens.
     *
     * @param text the text to tokenize
     * @return the generic tokens.
     * @throws java.io.IOException if the text cannot be tokenized.
     */
    public static List<Token> tokenize(String text) throws IOException {
        List<Token> result = new ArrayList<>();
        StringReader sr = new StringReader(text);
        // Default syntax applies here, not a descriptor's. '/' starts a comment to end of line, so
        // no '/' symbol reaches the result.
        StreamTokenizer st = new StreamTokenizer(sr);
        while (st.nextToken() != StreamTokenizer.TT_EOF) {
            switch (st.ttype) {
                case StreamTokenizer.TT_EOL:
                    break;
                case StreamTokenizer.TT_NUMBER:
                    result.add(new NumberToken(st.nval));
                    break;
                case StreamTokenizer.TT_WORD:
                case '"':
                case '\'':
                    result.add(new IdentifierToken(st.sval));
                    break;
                default:
                    result.add(new SymbolToken((char) st.ttype));
                    break;
            }
        }
        return result;
    }
    
    /**
     * Tokenize a line of text and return a list of generic tokens.
     *
     * @param text the text to tokenize
     * @param keywords a list of words to be returned as keywords.
     * @return the generic tokens.
     * @throws java.io.IOException if the text cannot be tokenized.
     */
    public static List<Token> tokenize(String text, List<String> keywords) throws IOException {
        List<Token> result = new ArrayList<>();
        StringReader sr = new StringReader(text);
        StreamTokenizer st = new StreamTokenizer(sr);
        while (st.nextToken() != StreamTokenizer.TT_EOF) {
            switch (st.ttype) {
                case StreamTokenizer.TT_EOL:
                    break;
                case StreamTokenizer.TT_NUMBER:
                    result.add(new NumberToken(st.nval));
                    break;
                case StreamTokenizer.TT_WORD:
                    // An exact, case-sensitive list match, unlike the substring test in
                    // Language.isKeyword.
                    if (keywords.contains(st.sval))
                        result.add(new KeywordToken(st.sval));
                    else
                        result.add(new IdentifierToken(st.sval));
                    break;
                case '"':
                case '\'':
                    result.add(new IdentifierToken(st.sval));
                    break;
                default:
                    result.add(new SymbolToken((char) st.ttype));
                    break;
            }
        }
        return result;
    }
}
