/*
 * Base panel view whose model can be swapped and closed, with listeners told of each close. The
 * constructor sets a BorderLayout and runs the hooks in this order: components, actions, layout.
 * Overrides of these hooks therefore run before subclass field initializers. setModel closes the
 * old model, then stores and loads the new one. close does nothing without a model; otherwise it
 * runs closeChildren, effectModel, fireClosed and clearModel, then nulls the model, which is what
 * isClosed tests.
 */
package gpf.awt.mvc;

import gpf.mvc.View;

import gpi.data.Closeable;
import gpi.data.CloseableListener;

import java.awt.BorderLayout;
import java.util.HashSet;

import javax.swing.JPanel;

public abstract class JCloseableView<M> extends JPanel implements View<M>, Closeable

{
	protected M                           model;
	/**
	 * Created on the first add. As a HashSet it ignores duplicate listeners and sets no order of
	 * notification.
	 */
	protected HashSet<CloseableListener>  closeableListeners;

	public JCloseableView() {
		super(new BorderLayout());
		initComponents();
		initActions();
		initLayout();
	}

	@Override
	public void setModel(M model) {
		close();
		this.model = model;
		loadModel();
	}

	@Override
	public M getModel() {
		return model;
	}

	@Override
	public void addCloseableListener(CloseableListener l) {
		if (closeableListeners == null)
			closeableListeners = new HashSet<CloseableListener>();

		closeableListeners.add(l);
	}

	@Override
	public void removeCloseableListener(CloseableListener l) {
		if (closeableListeners != null)
			closeableListeners.remove(l);
	}

	@Override
	public void close() {
		if (model == null)
			return;

		closeChildren();
		effectModel();
		fireClosed();
		clearModel();
		model = null;
	}

	@Override
	public boolean isClosed() {
		return model == null;
	}

	@Override
	public String toString() {
		return getClass().getName() + " of[" + model + "]";
	}

	protected void closeChildren() {
	}

	protected void initComponents() {
	}

	protected void initLayout() {
	}

	protected void initActions() {
	}

	public abstract void clearModel();

	public abstract void loadModel();

	public abstract void effectModel();

	protected void fireClosed() {
		if (closeableListeners == null)
			return;
		for (CloseableListener l: closeableListeners)
			l.wasClosed(this);
	}
}
