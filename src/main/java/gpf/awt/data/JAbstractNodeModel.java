/*
 * Default base for node models. It keeps constructor and attribute-list listeners and notifies
 * them. It answers the visual-model queries with default Actions that Actions.createDefault builds
 * from the given key. Listener sets are created on the first add, so each fire method does nothing
 * until a listener is registered, and a listener added twice is held once. Operations are rejected
 * by default. The model's own Action is keyed by getModelName, which returns "object" unless a
 * subclass overrides it.
 */
package gpf.awt.data;

import gpf.awt.Actions;

import gpi.data.AttributeListModelListener;
import gpi.data.ConstructorListener;

import java.util.HashSet;

import javax.swing.Action;

public abstract class JAbstractNodeModel implements JNodeModel {

	protected java.util.HashSet<ConstructorListener> constructorListeners;

	protected java.util.HashSet<AttributeListModelListener> attributeListModelListeners;

	protected UnsupportedOperationException unsupported = new UnsupportedOperationException();

	public static final String MODEL_OBJECT = "object";

	@Override
	public void addConstructorListener(ConstructorListener listener) {
		if (constructorListeners == null) constructorListeners = new HashSet<ConstructorListener>();
		constructorListeners.add(listener);
	}

	@Override
	public void addAttributeListModelListener(AttributeListModelListener listener) {
		if (attributeListModelListeners == null) attributeListModelListeners = new HashSet<AttributeListModelListener>();
		attributeListModelListeners.add(listener);
	}

	@Override
	public void removeConstructorListener(ConstructorListener listener) {
		// Removing before any listener was added prints a warning and returns; the attribute
		// variant below returns silently instead.
		if (constructorListeners == null) {
			System.out.println("WARNING - JAbstractNodeModel: attempt to remove constructor listener list is null");
			return;
		}
		constructorListeners.remove(listener);
	}

	@Override
	public void removeAttributeListModelListener(AttributeListModelListener listener) {
		if (attributeListModelListeners == null) return;
		attributeListModelListeners.remove(listener);
	}

	@Override
	public void fireCreated(Object created) {
		// Passes this model as the source. Listeners are called in HashSet order, which is
		// unspecified.
		if (constructorListeners != null) for (ConstructorListener l : constructorListeners)
			l.created(created, this);
	}

	@Override
	public void fireAttributeAdded(String attributeName) {
		if (attributeListModelListeners != null) for (AttributeListModelListener l : attributeListModelListeners)
			l.attributeAdded(attributeName);
	}

	@Override
	public void fireAttributeRemoved(String attributeName) {
		if (attributeListModelListeners != null) for (AttributeListModelListener l : attributeListModelListeners)
			l.attributeRemoved(attributeName);
	}

	@Override
	public void applyOperation(String command) {
		// Subclasses that offer operations must override this.
		throw new UnsupportedOperationException("by default, operations are not supported");
	}

	@Override
	public Action getComponentTypeModel(String componentType) {
		return Actions.createDefault(componentType);
	}

	@Override
	public Action getAttributeModel(String attributeKey) {
		return getDefaultAction(attributeKey);
	}

	public Action getDefaultAction(String key) {
		return Actions.createDefault(key);
	}

	@Override
	public Action getModel() {
		return Actions.createDefault(getModelName());
	}

	@Override
	public String getModelName() {
		return MODEL_OBJECT;
	}

}
