package gpi.data;

/**
 * @category Meta-Data Interface
 */
public interface TextModel {
  /**
   * Plain string text, held beside NodeModel's typed content.
   */
  public String getText();

  public void setText(String value);
}
