package x;

import gpx.xml.ElementNameCriterion;

/**
 * Holds only static XML element criteria.
 */
public class XMLUtilities
{
  /**
  * Criterion that describes what xml element classes we can use to
  * describe perceptual containers
  **/
  public static final ElementNameCriterion PERCEPTUAL_CONTAINER_CRITERION = new ElementNameCriterion
  (
    "annotation",
    "class",
    "constructor",
    "method",
    "initialiser",
    "interface",
    "method",
    "package"
  );
}
