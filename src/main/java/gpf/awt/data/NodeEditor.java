/*
 * Couples a closeable model view with the AWT container that displays it.
 */
package gpf.awt.data;

import gpf.mvc.View;

import gpi.data.Closeable;

import java.awt.Container;

public interface NodeEditor<M extends Object> 
extends View<M>, Closeable {
	
	Container getComponent();
	
}
