/*
 * Fixes NodeModel's type parameters to Action, Action and String, and adds event firing methods
 * and a model name.
 */
package gpf.awt.data;

import gpi.data.NodeModel;

import javax.swing.Action;

public interface JNodeModel
extends NodeModel<Action, Action, String> 
{
	public void fireCreated(Object created);

	public void fireAttributeAdded(String attributeName);

	public void fireAttributeRemoved(String attributeName);

	public String getModelName();
}
