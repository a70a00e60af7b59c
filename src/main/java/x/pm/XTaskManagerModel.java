/*
 * Finds the elements in a document pool that match tag filters and a selected project, and pairs
 * each with its enclosing container for display. initCriteria, run by the constructor, turns each
 * tag enumeration into a list of toggleable criteria and prebuilds four intersections.
 * getSearchCriterion picks one of them according to which toggle groups are enabled.
 * updateSelection runs the search over every root element of the pool, fills selection and then
 * rebuilds context, so it must be called again after criteria, toggles or the project change.
 */
package x.pm;

import gpf.collection.DNList;
import gpf.collection.NList;
import gpf.dm.DocumentPool;
import gpf.search.Intersection;
import gpf.search.Union;

import gpi.core.Toggle;
import gpi.search.Criterion;

import gpx.xml.DataTagCriterion;
import gpx.xml.XML;
import gpx.xml.XMLSearch;
import gpx.xmlrt.AbstractXMLObject;
import gpx.xmlrt.XMLRuntime;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

import x.DocumentPoolUtilities;
import x.XMLUtilities;
import x.oo.Project;

public class XTaskManagerModel
{

  protected DocumentPool pool;

  /**
   * @return Returns the pool.
   */
  public DocumentPool getPool()
  {
    return pool;
  }

  /**
   * @param pool
   *          The pool to set.
   */
  public void setPool(DocumentPool pool)
  {
    this.pool = pool;
  }

  protected List<Criterion<Element>> releaseStatusCriteria = new ArrayList<Criterion<Element>>();

  /**
   * @return Returns the releaseStatusCriteria.
   */
  public List<Criterion<Element>> getReleaseStatusCriteria()
  {
    return releaseStatusCriteria;
  }

  protected List<Criterion<Element>> developmentStatusCriteria = new ArrayList<Criterion<Element>>();

  /**
   * @return Returns the developmentStatusCriteria.
   */
  public List<Criterion<Element>> getDevelopmentStatusCriteria()
  {
    return developmentStatusCriteria;
  }

  protected List<Criterion<Element>> scheduleCriteria = new ArrayList<Criterion<Element>>();
  protected Criterion<Element> developmentStatusSelection;
  protected Criterion<Element> scheduleSelection;
  protected Criterion<Element> releaseStatusSelection;
  protected Criterion<Element> searchCriterion;
  protected Criterion<Element> searchCriterionUsingReleaseStatus;
  protected Criterion<Element> searchCriterionUsingReleaseStatusAndSchedule;
  protected Criterion<Element> searchCriterionUsingSchedule;

  /**
   * @return Returns the scheduleCriteria.
   */
  public List<Criterion<Element>> getScheduleCriteria()
  {
    return scheduleCriteria;
  }

  /**
   * Holds the schedule, development and release criteria in that order, with a null entry between
   * groups.
   */
  protected List<Criterion<Element>> userCriteria = new ArrayList<Criterion<Element>>();

  /**
   * @return Returns the userCriteria.
   */
  public List<Criterion<Element>> getUserCriteria()
  {
    return userCriteria;
  }

  /**
   * Accepts any element while no project is selected. Otherwise it wraps the element and asks
   * Project whether the element is an explicit resource of that project.
   */
  public class ProjectResourceCriterion implements Criterion<Element>
  {
    protected Project selection = null;

    /**
     * @return Returns the selection.
     */
    public Project getSelection()
    {
      return selection;
    }

    /**
     * @param selection
     *          The selection to set.
     */
    public void setSelection(Project selection)
    {
      this.selection = selection;
    }

    /*
     * @see gpi.search.Criterion#accept(java.lang.Object)
     */
    public boolean accept(Element element)
    {
      if (selection == null)
        return true;
      AbstractXMLObject object = (AbstractXMLObject) XMLRuntime.wrap(element);
      return Project.isExplicitProjectResource(object, selection);
    }

    public String toString()
    {
      if (selection == null)
        return "*";
      return selection.getName();
    }

  }

  /**
   * Shared by reference with all four intersections, so setSelectedProject changes the search
   * without rebuilding them.
   */
  protected ProjectResourceCriterion projectCriterion = new ProjectResourceCriterion();

  /**
   * @return Returns the projectCriterion.
   */
  public ProjectResourceCriterion getProjectCriterion()
  {
    return projectCriterion;
  }

  /**
   * selection and context are parallel lists: entry i of context belongs to entry i of selection.
   */
  protected NList<Element> selection = new DNList<Element>();

  /**
   * @return Returns the selection.
   */
  public NList<Element> getSelection()
  {
    return selection;
  }

  protected NList<Element> context = new DNList<Element>();

  /**
   * @return Returns the context.
   */
  public NList<Element> getContext()
  {
    return context;
  }

  /**
   * 
   * Creates a new instance
   */
  public XTaskManagerModel(DocumentPool pool)
  {
    this.pool = pool;
    initCriteria();
  }

  /**
   * True if any release criterion is enabled; each entry must be a Toggle for the cast to succeed.
   */
  public boolean releaseStatusMatters()
  {
    for (Criterion i: releaseStatusCriteria)
    {
      Toggle toggle = (Toggle) i;
      if (toggle.getEnabled())
        return true;
    }
    return false;

  }

  public boolean scheduleMatters()
  {
    for (Criterion i: scheduleCriteria)
    {
      Toggle toggle = (Toggle) i;
      if (toggle.getEnabled())
        return true;
    }
    return false;
  }

  /**
   * Intersection (PC, Union(scheduleSelection),
   * Union(releaseStatusSelection),Union(developmentStatusSelection),
   * ProjectCriterion)
   */
  public Criterion<Element> getSearchCriterion()
  {
    if (releaseStatusMatters() && scheduleMatters())
      return searchCriterionUsingReleaseStatusAndSchedule;

    if (releaseStatusMatters())
      return searchCriterionUsingReleaseStatus;

    if (scheduleMatters())
      return searchCriterionUsingSchedule;

    return searchCriterion;
  }

  /**
   * Takes effect only at the next updateSelection.
   */
  public void setSelectedProject(Project p)
  {
    projectCriterion.setSelection(p);
  }

  public void updateSelection()
  {
    // Cleared first so that results never accumulate across calls.
    selection.clear();
    System.out.println("MATCH ELEMENTS WITH SOME TASK SCHEDULED");
    XMLSearch.findElements(DocumentPoolUtilities.getXMLRootElements(pool), selection, getSearchCriterion());
    System.out.println("ELEMENTS FOUND: " + selection.size());
    updateContext();
  }

  /**
   * For each selected element, tries class, annotation, interface, enum, package, module and
   * project in that order, and keeps the first enclosing element that XML.firstParentOfType
   * returns. It stores null when that element equals the previous one, so a run of elements shares
   * one entry. For example, a and b in class K and c in class L give K, null, L.
   */
  protected void updateContext()
  {
    context.clear();
    Element prevEnclosing = null;
    for (Element element: selection)
    {
      Element enclosing = XML.firstParentOfType("class", element);

      if (enclosing == null)
        enclosing = XML.firstParentOfType("annotation", element);

      if (enclosing == null)
        enclosing = XML.firstParentOfType("interface", element);

      if (enclosing == null)
        enclosing = XML.firstParentOfType("enum", element);

      if (enclosing == null)
        enclosing = XML.firstParentOfType("package", element);

      if (enclosing == null)
        enclosing = XML.firstParentOfType("module", element);

      if (enclosing == null)
        enclosing = XML.firstParentOfType("project", element);

      context.add(enclosing == prevEnclosing ? null : enclosing);
      prevEnclosing = enclosing;
    }
  }

  /**
   * Null enumeration entries are skipped. userCriteria holds the same criterion objects, so
   * toggling one there changes the search. Every intersection starts with the perceptual-container
   * criterion and the development union and ends with projectCriterion. The schedule and release
   * unions appear only in the variants named after them.
   */
  protected void initCriteria()
  {
    for (String oblClassName: x.oo.Constants.TE_DEVELOPMENT)
      if (oblClassName != null)
        developmentStatusCriteria.add(new DataTagCriterion(oblClassName));
    for (String oblClassName: x.oo.Constants.TE_RELEASE)
      if (oblClassName != null)
        releaseStatusCriteria.add(new DataTagCriterion(oblClassName, false));
    for (String oblClassName: Constants.TE_SCHEDULE)
      if (oblClassName != null)
        scheduleCriteria.add(new DataTagCriterion(oblClassName, false));
    userCriteria.addAll(scheduleCriteria);
    userCriteria.add(null);
    userCriteria.addAll(developmentStatusCriteria);
    userCriteria.add(null);
    userCriteria.addAll(releaseStatusCriteria);
    Criterion[] developmentStatusCriteriaA = new Criterion[developmentStatusCriteria.size()];
    Criterion[] releaseStatusCriteriaA = new Criterion[releaseStatusCriteria.size()];
    Criterion[] scheduleCriteriaA = new Criterion[scheduleCriteria.size()];
    developmentStatusCriteria.toArray(developmentStatusCriteriaA);
    scheduleCriteria.toArray(scheduleCriteriaA);
    releaseStatusCriteria.toArray(releaseStatusCriteriaA);
    developmentStatusSelection = new Union(developmentStatusCriteriaA);
    releaseStatusSelection = new Union(releaseStatusCriteriaA);
    scheduleSelection = new Union(scheduleCriteriaA);
    searchCriterion = new Intersection(XMLUtilities.PERCEPTUAL_CONTAINER_CRITERION, developmentStatusSelection, projectCriterion);
    searchCriterionUsingSchedule = new Intersection(XMLUtilities.PERCEPTUAL_CONTAINER_CRITERION, developmentStatusSelection, scheduleSelection, projectCriterion);
    searchCriterionUsingReleaseStatus = new Intersection(XMLUtilities.PERCEPTUAL_CONTAINER_CRITERION, developmentStatusSelection, releaseStatusSelection, projectCriterion);
    searchCriterionUsingReleaseStatusAndSchedule = new Intersection(XMLUtilities.PERCEPTUAL_CONTAINER_CRITERION, developmentStatusSelection, scheduleSelection, releaseStatusSelection, projectCriterion);
  }

}
