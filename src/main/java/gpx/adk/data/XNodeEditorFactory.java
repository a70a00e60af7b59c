/*
 * Picks an editor for a node: dom4j text nodes go to the text editor factory and everything else
 * to the general node editor factory. Both defaults are built with this package's model factories
 * and can be replaced through the setters.
 */
package gpx.adk.data;

import gpf.awt.data.JNodeEditorFactory;
import gpf.awt.data.JTextEditorFactory;
import gpf.awt.data.NodeEditor;

import gpi.io.Factory;

import org.dom4j.Text;

/**
 * NodeEditorFactory implementation.
 */
public class XNodeEditorFactory
implements Factory<NodeEditor, Object> {

/*--------------------------+
 | Factory implementation   |
 +--------------------------*/

	public NodeEditor instanciate(Object o) {
		try {
			// A failed cast marks non-text input, including files, and sends it to the general
			// factory; null passes the cast and goes to the text factory.
			Text t = (Text)o;
			return textEditorFactory.instanciate(t);
		} catch (ClassCastException e) {
			return nodeEditorFactory.instanciate(o);
		}
	}

/*--------------------------+
 | Accessors                |
 +--------------------------*/

	public JNodeEditorFactory getNodeEditorFactory() {
		return nodeEditorFactory;
	}
	
	public void setNodeEditorFactory(JNodeEditorFactory nodeEditorFactory) {
		this.nodeEditorFactory = nodeEditorFactory;
	}

	public JTextEditorFactory getTextEditorFactory() {
		return textEditorFactory;
	}
	
	public void setTextEditorFactory(JTextEditorFactory textEditorFactory) {
		this.textEditorFactory = textEditorFactory;
	}

/*--------------------------+
 | Fields                   |
 +--------------------------*/

	protected JNodeEditorFactory nodeEditorFactory =
		new JNodeEditorFactory(new XNodeModelFactory());
	protected JTextEditorFactory textEditorFactory =
		new JTextEditorFactory(new XTextModelFactory());
	
}
