/*
 * Supplies a text form of the tasks for a date given as a timestamp.
 */
package gpm.awt.organiser;

public interface TasksModel
{
  public String tasksToString(long date);
}
