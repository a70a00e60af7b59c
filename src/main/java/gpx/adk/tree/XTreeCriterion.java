/*
 * A criterion that accepts every object, so filtering with it hides nothing.
 */
package gpx.adk.tree;

import gpi.search.Criterion;

public class XTreeCriterion implements Criterion<Object>
{
  public boolean accept(Object filterable) { return true; }
}
