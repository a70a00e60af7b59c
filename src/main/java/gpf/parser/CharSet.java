package gpf.parser;

import java.util.ArrayList;
import java.util.List;

/*******
 * A character set represents a group of characters and/or ranges. This class is used to represent enumerated
 * character ranges in the stream tokenizer.
 ******/
public abstract class CharSet
{
    /**** the single characters ****/
    protected char[] chars;

    /**** the various ranges defined, one on each row ****/
    protected char[][] ranges;

    public CharSet(){
    }

    public char[] getChars()
    {
        return chars;
    }

    public void setChars(char[] chars)
    {
        this.chars = chars;
    }

    public char[][] getRanges()
    {
        return ranges;
    }

    public void setRanges(char[][] ranges)
    {
        this.ranges = ranges;
    }

    /*******
     * Return an array of all the characters in the character set specification.
     * @return this character set as an array of characters
     ******/
    public char[] allChars()
    {
        List<Character> result = new ArrayList();
        // Both arrays must be set. Single characters come first, followed by the contents of each
        // range.
        for (char singleChar : chars)
            result.add(singleChar);

        for (char[] range : ranges){
            int c = range[0];
            while(c <= range[1]){
                result.add((char) c);
                ++c;
            }
        }
        char[] ret = new char[result.size()];
        for (int i = 0; i < result.size(); i++)
            ret[i] = result.get(i);
        return ret;
    }

    public char[][] allRanges()
    {
        List<char[]> result = new ArrayList();
        for (char singleChar : chars)
            result.add(new char[]{ singleChar, singleChar });

        for (char[] range : ranges)
            result.add(range);

        return result.toArray(new char[result.size()][2]);
    }
}
