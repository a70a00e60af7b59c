/*
 * Checks and repairs UK postcodes. validate strips spaces, upper-cases, and checks length and
 * characters; it then treats the last three characters as the incode and the rest as the outcode.
 * An outcode that fits one of the letter (A) and digit (N) patterns for its length is kept as is.
 * Otherwise every pattern of that length is tried by swapping look-alike characters, and the
 * candidate with the fewest changes wins. The incode must become a digit followed by two letters
 * through the same swaps, and neither letter may be C, I, K, M, O or V. Rejections raise
 * PostcodeException, and other errors surface as RuntimeException.
 */
package gpf.world.locator.uk;

import gpf.world.locator.PostcodeException;
import gpf.world.locator.PostcodeValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * validates UK postcodes; optionally provides correction
 *
 */

public class UKPostcodeValidator extends PostcodeValidator
{ 
	/**
	 * print and debug discard their messages; only warn produces output.
	 */
	private static void print(String message) {
	}
	private static void debug(String message) {
	}
	private static void warn(String message) {
		_ag_out(message);
	}
	
	// prints the message indented by the current stack depth
	private static void _ag_out(String message) {
		// The depth of the current call stack sets the indent, so messages from deeper calls are
		// printed further right.
		int level=Thread.currentThread().getStackTrace().length-1;
		StringBuilder sb=new StringBuilder();
		for(int i=0; i<level; i++)
			sb.append(' ');
		sb.append(message);
		System.out.println(sb);
	}
	/*==============================================================================================
     * object interface
     *============================================================================================*/

    public UKPostcodeValidator()
    {
    
    }
    
    /**
     * validate a postcode and optionally correct common errors;
     * return a String (which could possibly be identical to
     * <code>input</code>). Throw an exception if
     * <code>input</code> doesn't qualify as a postcode (e.g. numeric,
     * etc)
     * 
     * @param input a String that could be a UK postcode
     * @throws PostcodeException if <code>input</code> is not a postcode
     */
    
    @Override
    public String validate(String input) throws PostcodeException
    {
        String in, out;
        try
        {
            // start by removing whitespace and upper-casing:
            in=input.replaceAll(" ", "").toUpperCase();

            // length
            int len=in.length();
            // The bounds apply after spaces are removed, so "AB12 3CD" counts as seven characters.
            // Only spaces are stripped, so a tab stays in and fails the character check.
            if(len<5)
                throw new PostcodeException(PostcodeException.Type.TOO_SHORT, "postcode too short: "+len+" (5 characters minimum)");
            if(len>7)
                throw new PostcodeException(PostcodeException.Type.TOO_LONG, "postcode too long: "+len+" (7 characters maximum)");

            // illegal characters:
            for(char c : in.toCharArray())
                if(!Character.isLetterOrDigit(c))
                    throw new PostcodeException(PostcodeException.Type.ILLEGAL_CHARACTER, "["+c+"] is not a valid postcode character in ["+in+"]");

            // split into an 'outcode' and 'incode' (note that the last three characters of a postcode always
            // constitute the 'incode'))
            int index=len-3;
            // With five to seven characters, the outcode is two to four long, which are exactly
            // the lengths the Outcode patterns cover.
            String outcode=in.substring(0, index);
            String incode=in.substring(index);
            debug("incode:"+incode);
            debug("outcode:"+outcode);
            // The outcode is checked before the incode, so when both are wrong, the outcode's
            // error is the one reported.
            out=validateOutcode(outcode)+validateIncode(incode);
        }
        catch(PostcodeException pe)
        {
            // PostcodeException is rethrown unchanged. Anything else, such as the
            // NullPointerException from a null input, is wrapped in a RuntimeException that
            // carries only its message.
            throw pe;
        }
        catch(Exception e)
        {
            throw new RuntimeException("postcode validation error: "+e.getMessage());
        }
        return out;
    }

    protected String validateOutcode(String outcode) throws PostcodeException
    {
        if(Outcode.isExactMatch(outcode))
            return outcode; // straight-forward case
        char[] out=Outcode.correctOutcode(outcode);

        // A null result means that no pattern of the same length could be reached through the
        // character swaps.
        if(out==null)
            throw new PostcodeException(PostcodeException.Type.CHARACTER_CORRECTION, "illegal outcode format: "+outcode);

        return new String(out);
    }

    protected String validateIncode(String incode) throws PostcodeException
    {
        char[] in=incode.toCharArray();

        // 1st character:
        if(Character.isLetter(in[0])) // is a letter
            in[0]=replaceLetterByDigit(in[0]);

        // 2nd and 3rd character:
        if(Character.isDigit(in[1])) // is a digit
        {
            // A digit here is swapped for a letter. Because 0 and 1 become O and I, the
            // forbidden-letter check below then rejects them, so S0Q fails even though the swap
            // itself succeeds.
            in[1]=replaceDigitByLetter(in[1]);
        }
        if(Character.isDigit(in[2])) // is a digit
            in[2]=replaceDigitByLetter(in[2]);

        // check for forbidden letters:
        cikmovCheck(in[1]);
        cikmovCheck(in[2]);

        return new String(in);
    }

    protected void cikmovCheck(char c) throws PostcodeException
    {
        // The letters C, I, K, M, O and V fail, and every other character passes.
        boolean ok=true;
        switch(c)
        {
        case 'C':
            ok=false; break;
        case 'I':
            ok=false; break;
        case 'K':
            ok=false; break;
        case 'M':
            ok=false; break;
        case 'O':
            ok=false; break;
        case 'V':
            ok=false; break;
        }
        if(!ok)
            throw new PostcodeException(PostcodeException.Type.ILLEGAL_CHARACTER, "["+c+"] is not a valid incode character (three last characters)");

    }

    protected static char replaceDigitByLetter(char c) throws PostcodeException
    {
            // Digits 3, 7 and 9 have no letter look-alike and are rejected, while 4 and 8 both
            // become A.
            switch(c)
            {
            case '0':
                return 'O';
            case '1':
                return 'I';
            case '2':
                return 'T';
            case '4':
                return 'A';
            case '5':
                return 'S';
            case '6':
                return 'X';
            case '8':
                return 'A';
            default:
                throw new PostcodeException(PostcodeException.Type.CHARACTER_CORRECTION, "["+c+"] is illegal in postcode; letter expected, digit found instead");
            }
    }

    protected static char replaceLetterByDigit(char c) throws PostcodeException
    {
        // Only O, I, S, F, C and A have digit substitutes; any other letter is rejected.
        switch(c)
        {
        case 'O':
            return '0';
        case 'I':
            return '1';
        case 'S':
            return '5';
        case 'F':
            return '4';
        case 'C':
            return '6';
        case 'A':
            return '8';
        default:
            throw new PostcodeException(PostcodeException.Type.CHARACTER_CORRECTION, "["+c+"] is illegal in postcode; digit expected, letter found instead");
        }
    }

    protected static enum Outcode
    {
        /**
         * Each constant's name is its pattern, read character by character: A needs a letter and N
         * needs a digit.
         */
        AN, AAN, ANA, ANN, AANA, AANN;
        
        /**
         * returns `word' corrected to fit this pattern, or null if it cannot be corrected
         */
        
        protected char[] correct(String word)
        {
            try
            {
	            // The pattern comes from the constant's name, so the word must be at least as long
	            // as the name. Callers only pass words of the same length.
	            char[] pattern=toString().toCharArray();
	            char[] correct=new char[pattern.length];
	            for(int i=0; i<pattern.length; i++)
	            {
                    char p=pattern[i];
                    char w=word.charAt(i);
                    switch(p)
                    {
                    case 'A':
                        if(Character.isLetter(w)) correct[i]=w;
                        else correct[i]=replaceDigitByLetter(w); break;
                    case 'N':
                        if(Character.isDigit(w)) correct[i]=w;
                        else correct[i]=replaceLetterByDigit(w); break;
                    }
	            }
	            return correct;
            }
            catch(PostcodeException e)
            {
            	// A character with no substitute makes the whole pattern unusable, which is
            	// reported as null instead of an exception.
            	return null;
            }
        }
        
        /**
         * returns true if `word' fulfills this pattern
         */
        
        protected boolean accept(String word)
        {
            // Stops at the first position where the character is of the wrong kind.
            char[] pattern=toString().toCharArray();
            for(int i=0; i<pattern.length; i++)
            {
                char p=pattern[i];
                char w=word.charAt(i);
                switch(p)
                {
                case 'A':
                    if(!Character.isLetter(w)) return false; break;
                case 'N':
                    if(!Character.isDigit(w)) return false; break;
                }
            }
            return true;
        }
        
        /**
         * tells if `word' satisfies at least one out format constraints
         */
        
        public static boolean isExactMatch(String word)
        {
            // Only the patterns of the word's own length are tried; words of any other length
            // never match.
            switch(word.length())
            {
            case 2:
                if(AN.accept(word)) return true;
                break;
            case 3:
                if(AAN.accept(word)) return true;
                if(ANA.accept(word)) return true;
                if(ANN.accept(word)) return true;
                break;
            case 4:
                if(AANA.accept(word)) return true;
                if(AANN.accept(word)) return true;
            }
            return false;
        }
        
        /**
         * corrects `word' if possible; throws PostcodeException if `word' doesn't match any outcode format;
         * returns a valid outcode of same length, choosing the correction with the fewest changed characters
         */
        
        public  static char[] correctOutcode(String word) throws PostcodeException
        {
            // a brute force approach: try every pattern of the same length
            
            int len=word.length();
            // Candidates that cannot be corrected go into the list as null and are skipped when
            // choosing.
            List<char[]> list=new ArrayList<char[]>();
            switch(len)
            {
            case 2:
                // A two-character outcode has only one pattern, so its correction, possibly null,
                // is returned directly.
                return AN.correct(word);
            case 3:
                list.add(AAN.correct(word)); 
                list.add(ANA.correct(word)); 
                list.add(ANN.correct(word)); 
                break;
            case 4:
                list.add(AANA.correct(word)); 
                list.add(AANN.correct(word)); 
                break;
            }
            // Example: 5W1 becomes SW1 under AAN with one change, while ANA and ANN fail on W, so
            // SW1 is returned.
            return getOptimalSolution(word.toCharArray(), list);
        }
        
       /*============================================================================================
        * static
        *============================================================================================*/

        
        protected static char[] getOptimalSolution(char[] word, List<char[]> canditates) throws PostcodeException
        {
            // The list is empty only for lengths other than two to four. For lengths three and
            // four it holds entries even when all of them are null, and in that case null is
            // returned.
            if(canditates.isEmpty())
                throw new PostcodeException(PostcodeException.Type.CHARACTER_CORRECTION, "wrong incode ["+new String(word)+"] does not match any known form and cannot be corrected");
            else
            {
                char[] h=null; int errors=-1;
                for(char[] c : canditates)
                    if(c!=null)
                        if(h==null)
                        {
                            h=c; errors=errCount(word, c);
                        }
                        else
                        {
                            int e=errCount(word, c);
                            // Strict less-than keeps the earliest of equally good candidates, so
                            // pattern order breaks ties: AAN before ANA before ANN, and AANA
                            // before AANN.
                            if(e<errors)
                            {
                                h=c; errors=e;
                            }
                        }
                return h;
            }
        }
        
        protected static int errCount(char[] word, char[] canditate)
        {
            int c=0;
            // Counts the positions that differ; the candidate must be at least as long as the
            // word.
            for(int i=0; i<word.length; i++)
                if(word[i]!=canditate[i]) c++;
            return c;
        }
    }
}
