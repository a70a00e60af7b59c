/*
 * Node editor that also serves as an Action-based constructor model.
 */
package gpf.awt.data;

import gpi.data.ConstructorModel;

import java.awt.Container;

import javax.swing.Action;

public interface BranchEditor<M> extends NodeEditor<M>, ConstructorModel<Action> {

	Container getComponent();
}
