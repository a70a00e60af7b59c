package gpf.awt.text;

/**
 * Case that a text filter imposes on the characters it keeps.
 */
public enum TextCase {
  UPPER {
    @Override public String apply(String text) { return text.toUpperCase(); }
  };

  public abstract String apply(String text);
}
