/*
 * Represents a task node in the XML document tree: a name, a cost value in attribute v, an
 * optional date attribute and state tags in tg. Static helpers work on raw dom4j elements and
 * recurse over whole subtrees, so a project or class element can be asked for its total cost, live
 * task count, schedule range or dated tasks. Instance methods apply the same rules to this task's
 * own element. Zero stands for no date throughout scheduling, and a completed or cancelled tag
 * takes a task out of expected cost and out of the live count.
 */
package x.pm;

import gpf.awt.icon.FileIconFactory;
import gpf.awt.icon.IconSource;
import gpf.awt.icon.IconStack;
import gpf.data.Tags;
import gpf.time.Time;

import gpx.xmlrt.AbstractXMLObject;
import gpx.xmlrt.XMLObject;
import gpx.xmlrt.core.AtomicText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

import org.dom4j.Element;

import x.pm.awt.TaskIcon;

public class Task extends AtomicText implements IconSource
{
  protected static final String[] TAG_KEYS = new String[] { Constants.TK_TASK_STATES };
  protected static final String[] COMPONENT_TYPES = new String[] { Constants.TYPE_TASK };
  protected static final String[] ATTRIBUTES = new String[] { "date" };
  protected static final String[] OPERATIONS = new String[] { Constants.OP_POSTPONE, Constants.OP_ADVANCE };

  public Task(Element data)
  {
    super(data);
  }

  /**
   * Builds a task from text such as "review3:30": the part before the first digit becomes the
   * name, and the rest, if any, becomes the value. With no digit, the whole text is the name.
   */
  public Task(String constructParameters)
  {
    super("");
    String[] ptrs = parseParameters(constructParameters);
    setName(ptrs[0]);
    if (ptrs.length > 1)
    {
      setValue(ptrs[1]);
    }
  }

  /**
   * Scans until charAt runs off the end, so the IndexOutOfBoundsException is the signal for no
   * digit and yields a one-element array. For example, "fix12" gives {"fix", "12"}, "fix" gives
   * {"fix"}, "7h" gives {"", "7h"} and "" gives {""}.
   */
  public String[] parseParameters(String params)
  {
    try
    {
      int i = 0;
      while (true)
      {
        if (Character.isDigit(params.charAt(i)))
          break;
        i++;
      }
      return new String[] { params.substring(0, i), params.substring(i, params.length()) };
    }
    catch (IndexOutOfBoundsException e)
    {
    }
    return new String[] { params };
  }

  public boolean arrangeNewChildrenByType()
  {
    return false;
  }

  public boolean allowText()
  {
    return true;
  }

  /**
   * Built once per class from the factory; the first icon stacks the task icon with the
   * completed-tag icon.
   */
  protected static final Icon completeTaskIcon = new IconStack(FileIconFactory.getDefault().instanciate(Constants.TYPE_TASK), FileIconFactory.getDefault().instanciate(Constants.TAG_COMPLETED));
  protected static final Icon taskIcon = FileIconFactory.getDefault().instanciate(Constants.TYPE_TASK);

  protected Icon icon = null;

  /**
   * Creates the TaskIcon on the first call and returns that same instance afterwards.
   */
  public Icon getIcon()
  {
    if (icon == null)
      icon = new TaskIcon(this);
    return icon;
  }

  public String getNameTip()
  {
    return "task name";
  }

  public String getValueTip()
  {
    return "time cost - [dd:hh:mm]";
  }

  public static boolean wasCompleted(Element element) {
    String tagList = element.attributeValue("tg",null);
    return Tags.isSet(tagList,Constants.TAG_COMPLETED);
  }

  public static boolean wasCancelled(Element element) {
    String tagList = element.attributeValue("tg");
    return Tags.isSet(tagList,Constants.TAG_CANCELLED);
  }

  /**
   * A task is live unless it is tagged completed or cancelled.
   */
  public static boolean isLive(Element element) {
    if (wasCompleted(element))
      return false;
    if (wasCancelled(element))
      return false;
    return true;
  }

  /**
   * Returns 0 when no date attribute is present, so 0 means unscheduled to every caller below.
   */
  public static long getScheduleDate(Element element)
  {
    String data = element.attributeValue("date", null);
    if (data == null)
      return 0;
    return Time.parseDMYTime(data);
  }

  public static void setScheduleDate(Element element, long millis)
  {
    element.addAttribute("date", Time.formatDMYTime(millis));
  }

  /**
   * Undated tasks are skipped so they stay unscheduled instead of gaining a date of delta after
   * the epoch.
   */
  public static void translateTaskSchedule(Element element, long delta)
  {
    long oldDate = getScheduleDate(element);
    if (oldDate == 0)
      return;
    setScheduleDate(element, oldDate + delta);
  }

  public static long getDisplayCost(Element element)
  {
    return Time.parseHMTime(element.attributeValue("v", null));
  }

  public long getDisplayCost()
  {
    return Time.parseHMTime(getValue());
  }

  /**
   * Completed and cancelled tasks expect no further cost; any other task counts its full displayed
   * cost.
   */
  public static long getExpectedCost(Element element)
  {
    if (wasCompleted(element))
      return 0;
    if (wasCancelled(element))
      return 0;
    return getDisplayCost(element);
  }

  public long getExpectedCost()
  {
    if (wasCompleted())
      return 0;
    if (wasCancelled())
      return 0;
    return getDisplayCost();
  }

  /**
   * Counts cost only for tasks that are completed and not cancelled, the opposite selection to
   * getExpectedCost.
   */
  public long getImputableCost()
  {
    if (wasCompleted() == false)
      return 0;
    if (wasCancelled())
      return 0;
    return getDisplayCost();
  }

  public long getScheduleDate()
  {
    return getScheduleDate(data);
  }

  /**
   * Takes the element's own date if it is a task, otherwise 0, then the maximum over all children.
   * A failure reading the own date is swallowed and treated as 0, so one bad date does not stop
   * the walk.
   */
  protected static long scheduleEndImp(Element e)
  {
    long latest = 0;
    try
    {
      latest = e.getName().equals(Constants.TYPE_TASK) ? getScheduleDate(e) : 0;
    }
    catch (Exception ex)
    {
    }
    for (Iterator i = e.elementIterator(); i.hasNext();)
    {
      long scheduleEnd = scheduleEndImp((Element) i.next());
      if (scheduleEnd > latest)
        latest = scheduleEnd;
    }
    return latest;
  }

  public long scheduleStart()
  {
    return scheduleStartImp(data);
  }

  /**
   * Keeps the earliest non-zero date in the subtree. Children returning 0 are skipped, and the
   * test earliest == 0 lets the first dated child replace an undated start. For example, dates 0,
   * 12 and 5 give 5.
   */
  protected static long scheduleStartImp(Element e)
  {
    long earliest = 0;
    try
    {
      earliest = e.getName().equals(Constants.TYPE_TASK) ? getScheduleDate(e) : 0;
    }
    catch (Exception ex)
    {
    }
    for (Iterator i = e.elementIterator(); i.hasNext();)
    {
      long scheduleStart = scheduleStartImp((Element) i.next());
      if (scheduleStart == 0)
        continue;
      if (scheduleStart < earliest || earliest == 0)
        earliest = scheduleStart;
    }
    return earliest;
  }

  public long scheduleEnd()
  {
    return scheduleEndImp(data);
  }

  public static long expectedCost(AbstractXMLObject c)
  {
    return expectedCostImp2(c.getData());
  }

  /**
   * Sums expected cost over every task element in the subtree by walking the dom4j children
   * directly.
   */
  protected static long expectedCostImp2(Element e)
  {
    long cost = e.getName().equals(Task.COMPONENT_TYPES[0]) ? getExpectedCost(e) : 0;
    for (Iterator i = e.elementIterator(); i.hasNext();)
    {
      cost += expectedCostImp2((Element) i.next());
    }
    return cost;
  }

  /**
   * Computes the same sum through an XPath descendant-or-self selection; each selected object must
   * be a Task for the cast to succeed.
   */
  protected static long expectedCostImp1(AbstractXMLObject c)
  {
    long cost = 0;
    for (XMLObject o : c.select("descendant-or-self::" + Task.COMPONENT_TYPES[0]))
    {
      cost += ((Task) o).getExpectedCost();
    }
    return cost;
  }

  public static long displayCost(AbstractXMLObject c)
  {
    return displayCostImp2(c.getData());
  }

  protected static long displayCostImp2(Element e)
  {
    long cost = e.getName().equals(Task.COMPONENT_TYPES[0]) ? getDisplayCost(e) : 0;
    for (Iterator i = e.elementIterator(); i.hasNext();)
    {
      cost += displayCostImp2((Element) i.next());
    }
    return cost;
  }

  protected static long displayCostImp1(AbstractXMLObject c)
  {
    long cost = 0;
    for (XMLObject o : c.select("descendant-or-self::" + Task.COMPONENT_TYPES[0]))
    {
      cost += ((Task) o).getDisplayCost();
    }
    return cost;
  }

  /**
   * Uses the XPath selection, so every match must wrap as a Task.
   */
  public static long imputableCost(AbstractXMLObject c)
  {
    long cost = 0;
    for (XMLObject o : c.select("descendant-or-self::" + Task.COMPONENT_TYPES[0]))
    {
      cost += ((Task) o).getImputableCost();
    }
    return cost;
  }

  public static int liveTaskCount(AbstractXMLObject c)
  {
    return liveTaskCountImp2(c.getData());
  }

  /**
   * Counts this element if it is a live task, then adds the counts of its children.
   */
  protected static int liveTaskCountImp2(Element e)
  {
    int count = 0;
    if (e.getName().equals(Task.COMPONENT_TYPES[0]) && isLive(e))
      count = 1;
    for (Iterator i = e.elementIterator(); i.hasNext();)
    {
      count += liveTaskCountImp2((Element) i.next());
    }
    return count;
  }

  /**
   * Gives the bracketed total expected cost, an empty string when nothing remains, and "?" if
   * computing or formatting throws.
   */
  public static String costSummary(AbstractXMLObject p)
  {
    try
    {
      long expectedCost = expectedCost(p);
      if (expectedCost == 0)
        return "";
      return "[" + Time.formatWDHMTime(expectedCost) + "]";
    }
    catch (Exception e)
    {
      return "?";
    }
  }

  /**
   * Compares the remaining (expected) cost with the total (display) cost. No total gives "",
   * nothing remaining gives the plain total, and equal values give one bracketed value. Otherwise
   * both are shown, as in "[expected | display]", once some tasks are done or cancelled.
   */
  protected static String costSummary2(AbstractXMLObject p)
  {
    try
    {
      long expectedCost = expectedCost(p);
      long displayCost = displayCost(p);
      if (displayCost == 0)
        return "";
      if (expectedCost == 0)
        return Time.formatWDHMTime(displayCost);
      if (expectedCost == displayCost)
        return "[" + Time.formatWDHMTime(displayCost) + "]";
      String formattedExpectedCost = Time.formatWDHMTime(expectedCost);
      String formattedDisplayCost = Time.formatWDHMTime(displayCost);
      return "[" + formattedExpectedCost + " | " + formattedDisplayCost + "]";
    }
    catch (Exception e)
    {
      return "?";
    }
  }

  public void postpone()
  {
    // one day in milliseconds
    Task.translateSchedule(this.data, 86400000L);
  }

  public void advance()
  {
    Task.translateSchedule(this.data, -86400000L);
  }

  /**
   * A blank string, or one that parses to 0, removes the date attribute, because dom4j drops an
   * attribute set to null. Any other input is stored in the form returned by correctDMYTime.
   */
  public void setDate(String date)
  {
    if (date.trim().length() == 0)
    {
      // allow removal
      data.addAttribute("date", null);
    }
    else if (Time.parseDMYTime(date) == 0)
      data.addAttribute("date", null);
    else
    {
      String normalizedDate = Time.correctDMYTime(date);
      data.addAttribute("date", normalizedDate);
    }
  }

  public static void translateSchedule(Element element, long delta)
  {
    translateScheduleImp(element, delta);
  }

  /**
   * Shifts every task in the subtree, not only this one, so postpone and advance also move nested
   * tasks.
   */
  protected static void translateScheduleImp(Element e, long delta)
  {
    if (e.getName().equals(Constants.TYPE_TASK))
      translateTaskSchedule(e, delta);
    for (Iterator i = e.elementIterator(); i.hasNext();)
    {
      translateScheduleImp((Element) i.next(), delta);
    }
  }

  public String scheduleRangeAsString()
  {
    long[] r = scheduleRange();
    if (r == null)
      return "";
    if (r.length == 1)
    {
      String date = Time.formatDMYTime(r[0]);
      return date + " - ";
    }
    String startDate = Time.formatDMYTime(r[0]);
    String endDate = Time.formatDMYTime(r[1]);
    return "{" + startDate + " to " + endDate + "} ";
  }

  /**
   * Returns null when nothing is dated, one entry when start equals end, and otherwise start and
   * end. scheduleRangeAsString renders these cases as "", "date - " and "{start to end} ".
   */
  public long[] scheduleRange()
  {
    long st = scheduleStart();
    long en = scheduleEnd();
    if (st == 0)
      return null;
    if (st == en)
      return new long[] { st };
    return new long[] { st, en };
  }

  public String toString()
  {
    String scheduleRange = scheduleRangeAsString();
    String name = getName();
    String cost = Task.costSummary2(this);
    return scheduleRange + name + " " + cost;
  }

  public boolean wasCompleted()
  {
    return Tags.isSet(this, Constants.TAG_COMPLETED);
  }

  public boolean wasCancelled()
  {
    return Tags.isSet(this, Constants.TAG_CANCELLED);
  }

  public boolean hasText()
  {
    String text = getText();
    if (text == null)
      return false;
    if (text.length() == 0)
      return false;
    return true;
  }

  /**
   * Adds matching task elements to result depth first, in document order, and returns result for
   * chaining. The other overloads feed a collection, or a fresh list, through this method.
   */
  public static List<Element> tasksForDate(long date, Element element, List<Element> result)
  {
    if (element.getName().equals(Task.COMPONENT_TYPES[0]) && Time.sameDay(Task.getScheduleDate(element), date))
      result.add(element);
    for (Iterator i = element.elementIterator(); i.hasNext();)
    {
      tasksForDate(date, (Element) i.next(), result);
    }
    return result;
  }

  public static List<Element> tasksForDate(long date, Collection<Element> elements, List<Element> result)
  {
    for (Element e: elements)
    {
      tasksForDate(date, e, result);
    }
    return result;
  }

  public static List<Element> tasksForDate(long date, Element element)
  {
    List<Element> list = new ArrayList<Element>();
    tasksForDate(date, element, list);
    return list;
  }

  /*----------------------------------------------------------
   *  tag interface 
   *---------------------------------------------------------*/
  public String[] getComponentTypes() {
    return COMPONENT_TYPES;
  }

  public String[] getTagKeys() {
    return TAG_KEYS;
  }

  /**
   * Only the task-state key has an enumeration; null or any other key yields null.
   */
  public String[] getTagEnumeration(String tagKey) {
    if (tagKey == null) return null;
    if (tagKey.equals(Constants.TK_TASK_STATES))
      return Constants.TE_TASK_STATES;
    return null;
  }

  public String getTags() {
    return attributeValue("tg", "");
  }

  public String[] getUserAttributes() {
    return ATTRIBUTES;
  }

  public String[] getUserOperations() {
    return OPERATIONS;	    
  }
  
  /**
   * Reads the cost text from attribute v, or an empty string when it is absent; getDisplayCost
   * then parses that text.
   */
  public String getValue() {
    return super.attributeValue("v", "");
  }
}
