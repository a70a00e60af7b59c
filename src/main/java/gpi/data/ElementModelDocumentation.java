/*
 * Supplies tooltip text for an element's name, type and value.
 */
package gpi.data;

/**
 * @category Meta-Data Interface
 */
public interface ElementModelDocumentation {
  public String getNameTip();

  public String getTypeTip();

  public String getValueTip();
}
