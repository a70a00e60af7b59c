/*
 * Carries the kind of a form model change and the affected entry index, exposed through getters
 * only.
 */
package gpf.awt.form;

public class FormModelEvent
{
	public enum Type
	{
		ADDED, CHANGED, REMOVED
	}

	protected Type	type;
	protected int	index;

	public int getIndex()
	{
		return index;
	}

	public Type getType()
	{
		return type;
	}

	public FormModelEvent(FormModelEvent.Type type, int index)
	{
		this.type = type;
		this.index = index;
	}
}
