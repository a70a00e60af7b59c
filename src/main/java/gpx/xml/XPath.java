package gpx.xml;

/**
 * Simple constants defining the axes in the XPath specification
 * <h3>Axes</h3>
 * <table border=1>
 * <tr>
 * <th>Name</th>
 * <th>Description</th>
 * </tr>
 * <tr><td>{@link #AXIS_ANCESTOR ancestor}</td><td/></tr>
 * <tr><td>{@link #AXIS_ANCESTOR_OR_SELF ancestor-or-self}</td><td/></tr>
 * <tr><td>{@link #AXIS_ATTRIBUTE attribute}</td><td/></tr>
 * <tr><td>{@link #AXIS_CHILD child}</td><td/></tr>
 * <tr><td>{@link #AXIS_DESCENDANT descendant}</td><td/></tr>
 * <tr><td>{@link #AXIS_DESCENDANT_OR_SELF descendant-or-self}</td><td/></tr>
 * <tr><td>{@link #AXIS_FOLLOWING following}</td><td/></tr>
 * <tr><td>{@link #AXIS_FOLLOWING_SIBLING following-sibling}</td><td/></tr>
 * <tr><td>{@link #AXIS_NAMESPACE namespace}</td><td/></tr>
 * <tr><td>{@link #AXIS_PARENT parent}</td><td/></tr>
 * <tr><td>{@link #AXIS_PRECEDING preceding}</td><td/></tr>
 * <tr><td>{@link #AXIS_PRECEDING_SIBLING preceding-sibling}</td><td/></tr>
 * <tr><td>{@link #AXIS_SELF self}</td><td/></tr>
 * </table>
 */
public class XPath {
  /**
   * Each axis name ends in "::" so that a node test can be appended directly, e.g. AXIS_CHILD +
   * "trkpt" gives "child::trkpt". In XPath 1.0, child is the default axis, "@" abbreviates
   * attribute::, "." means self::node() and ".." means parent::node().
   */
  public static final String AXIS_ANCESTOR = "ancestor::";
  public static final String AXIS_ANCESTOR_OR_SELF = "ancestor-or-self::";
  public static final String AXIS_ATTRIBUTE = "attribute::";
  public static final String AXIS_CHILD = "child::";
  public static final String AXIS_DESCENDANT = "descendant::";
  public static final String AXIS_DESCENDANT_OR_SELF = "descendant-or-self::";
  public static final String AXIS_FOLLOWING = "following::";
  public static final String AXIS_FOLLOWING_SIBLING = "following-sibling::";
  public static final String AXIS_NAMESPACE = "namespace::";
  public static final String AXIS_PARENT = "parent::";
  public static final String AXIS_PRECEDING = "preceding::";
  public static final String AXIS_PRECEDING_SIBLING = "preceding-sibling::";
  public static final String AXIS_SELF = "self::";
}
