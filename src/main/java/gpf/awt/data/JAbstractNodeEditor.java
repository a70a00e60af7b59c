/*
 * Base closeable view for node editors; the view is its own component.
 */
package gpf.awt.data;

import gpf.awt.mvc.JCloseableView;

import java.awt.Container;

public abstract class JAbstractNodeEditor<M> extends JCloseableView<M> implements NodeEditor<M> {

	@Override
	public Container getComponent() {
		return this;
	}
}
