package gpf.parser;

import java.util.ArrayList;
import java.util.List;

/*******
 * A character set represents a group of characters and/or ranges. This class is used to represent enumerated
 * character ranges in the stream tokenizer.
 ******/
public class DefaultCharSet extends CharSet
{
    /*******
     * Create a character set from its syntactic representation.
     * @param setspec the character set specification as defined in an .Net ebnf grammar
     * @throws IllegalArgumentException if something goes wrong in the parsing.
     ******/
    public DefaultCharSet(String setspec) throws IllegalArgumentException
    {
        List<Character> schar = new ArrayList();
        List<char[]> srange = new ArrayList();
        int pos = 0;
        while (pos < setspec.length())
        {
            // Each step reads one character or escape. charinfo holds the value, the number of
            // characters consumed and a flag set for unknown escapes.
            int[] charinfo = Utilities.parseChar(setspec, pos);
            char c1 = (char) charinfo[0];
            int offset = charinfo[1];
            boolean escaped = charinfo[2] == 1;
            pos+=offset;
            if (escaped == false)
            {
                // unescaped character
                if (c1 == '{')
                {
                    // open character range
                    try
                    {
                        // Range syntax is {first-last}. For "{a-z}" this adds the range a to z and
                        // moves pos past all five characters; the '-' and '}' are skipped unread.
                        charinfo = Utilities.parseChar(setspec, pos);
                        c1 = (char) charinfo[0];
                        offset = charinfo[1];
                        escaped = charinfo[2] == 1;
                        pos+=offset;
                        charinfo = Utilities.parseChar(setspec, pos + 1); // +1 for the "-"
                        char c2 = (char) charinfo[0];
                        offset = charinfo[1];
                        escaped = charinfo[2] == 1;
                        pos+=offset + 1;
                        // store the range
                        srange.add(new char[]{ c1, c2 });
                        // skip closing char range specification
                        pos++;
                    }
                    catch (Exception ex)
                    {
                        throw new IllegalArgumentException("cannot read character range", ex);
                    }
                }
                else
                {
                    // single character
                    schar.add(c1);
                }
            }
            else
            {
                // Among unknown escapes only an escaped '{' is accepted, as a literal brace. Known
                // escapes such as \n take the unescaped path.
                if (c1 == '{')
                    schar.add(c1);
                else
                    throw new IllegalArgumentException("Illegal escape in charset: \\" + c1);
            }
        }
        chars = new char[schar.size()];
        for (int j = 0; j < schar.size(); j++)
            chars[j] = schar.get(j);
        ranges = srange.toArray(new char[srange.size()][2]);
    }
}
