/*
 * Holds the tag keys, tag values, type names and operation names used for tasks and schedules.
 * Each TE_ array lists the values of the key declared above it, led by a null entry.
 */
package x.pm;

public abstract class Constants
{
  public final static String TK_SCHEDULE = "schedule";

  public final static String TAG_URGENT = "dd";
  public final static String TAG_PENDING = "ww";
  public final static String TAG_SCHEDULED = "mm";
  public final static String TAG_PLANNED = "yy";

  public final static String[] TE_SCHEDULE = {null, TAG_URGENT, TAG_PENDING, TAG_SCHEDULED, TAG_PLANNED};

  public final static String TK_TASK_STATES = "task_states";

  public final static String TAG_COMPLETED = "v";
  public final static String TAG_CANCELLED = "x";

  public final static String[] TE_TASK_STATES = {null, TAG_COMPLETED, TAG_CANCELLED};

  public final static String TYPE_TASK_LIST = "l[task]";

  public final static String OP_POSTPONE = "postpone";
  public final static String OP_ADVANCE = "advance";

  public final static String TYPE_TASK = "task";

}
