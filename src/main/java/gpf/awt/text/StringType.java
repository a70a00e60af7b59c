/*
 * Names five kinds of text content, each with flags for whether letters, digits, other characters
 * and spaces are allowed, and classifies a given string into one of those kinds by scanning its
 * characters.
 */
package gpf.awt.text;

public enum StringType
  {
    ALPHABETIC (true, false, false),
    ALPHANUMERIC (true, true, false),
    DIGITAL (false, true, false),
    COMPLEX (true, true, true, true),
    NUMERIC (false, true, true),
    ;

    private boolean allowSpaces;
    private boolean allowOthers;
    private boolean allowLetters;
    private boolean allowDigits;

    /**
     * The three-flag constructor leaves allowSpaces at its default of false, so only COMPLEX,
     * built with four flags, allows spaces.
     */
    StringType(boolean allowLetters, boolean allowDigits, boolean allowOthers)
      {
        this.allowLetters = allowLetters;
        this.allowDigits = allowDigits;
        this.allowOthers = allowOthers;
      }
    
    StringType(boolean allowLetters, boolean allowDigits, boolean allowOthers, boolean allowSpaces)
      {
        this.allowLetters = allowLetters;
        this.allowDigits = allowDigits;
        this.allowOthers = allowOthers;
        this.allowSpaces = allowSpaces;
      }

    public boolean allowDigits() { return allowDigits; }
    public boolean allowLetters() { return allowLetters; }
    public boolean allowOthers() { return allowOthers; }
    public boolean allowSpaces() { return allowSpaces; }

    /**
     * Scans every character once, recording whether any digit, letter or dot appears and whether
     * any other character such as a space or punctuation appears, then picks the type by
     * precedence: COMPLEX, ALPHANUMERIC, NUMERIC, DIGITAL, and ALPHABETIC as the fallback. For
     * example "3.14" gives NUMERIC, "a1" ALPHANUMERIC, and "v1.2" or "a b" COMPLEX. An empty
     * string matches no test and returns ALPHABETIC.
     */
    public static StringType get(String string)
      {
        boolean digits, letters, complex, dots;
        digits = letters = complex = dots = false;
        for (char c : string.toCharArray())
          {
            digits = digits || Character.isDigit(c);
            letters = letters || Character.isLetter(c);
            dots = dots || c == '.';
            // anything other than a letter, a digit or a dot makes the string complex
            complex = complex || !(Character.isLetterOrDigit(c) || c == '.');
          }

        if (complex) return COMPLEX;

        // A dot together with letters counts as complex whether or not digits are present, so a
        // dot is accepted only in a string that has no letters.
        if (digits && letters && dots) return COMPLEX;
        if (letters && dots) return COMPLEX;

        if (digits && letters) return ALPHANUMERIC;
        // Digits and dots without letters, as in "12.5", are numeric; digits alone fall through to
        // DIGITAL.
        if (digits && dots) return NUMERIC;

        if (digits) return DIGITAL;
        return ALPHABETIC;
      }
  }
