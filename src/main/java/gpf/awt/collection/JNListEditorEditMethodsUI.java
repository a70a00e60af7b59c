/*
 * Adapts a JNListEditor to the EditMethodsUI contract. Selections and paste targets are read from
 * the editor's JList and expressed as ListLocators over the editor's model. Key listeners,
 * revalidate and repaint are forwarded to that JList. confirmDelete always returns false, the mark
 * methods draw nothing, and adding or removing drag listeners throws.
 */
package gpf.awt.collection;

import gpf.adk.event.DragListener;
import gpf.awt.edit.EditMethodsUI;
import gpf.pattern.ListLocator;

import gpi.topic.Position;

import java.awt.event.KeyListener;
import java.util.List;

public class JNListEditorEditMethodsUI<E> implements EditMethodsUI<ListLocator<List<E>>>{
	protected JNListEditor<E> client;
	
	public JNListEditorEditMethodsUI(JNListEditor<E> list){
		this.client = list;
	}
	@Override
	public boolean confirmDelete(ListLocator count){
		return false;
	}
	@Override
	public void markRemoved(ListLocator<List<E>> lastLoc){
		//do nothing
	}
	@Override
	public void markCopy(ListLocator<List<E>> lastLoc) {
		//do nothing
	}
	@Override
	public ListLocator<List<E>> getSelection() {
		int[] indices = client.getList().getSelectedIndices();
		// A MATCH locator over all selected indices. With nothing selected, JList returns an empty
		// index array.
		return new ListLocator<>(client.getModel(),indices,Position.MATCH);
	}
	@Override
	public ListLocator<List<E>> getPasteLocation() {
		// The anchor is -1 when there is none. In that case pasted items go at the end; otherwise
		// they go before the anchor row. For example, with an anchor of 2, ListEditMethodsModel
		// inserts the items at index 2.
		int index = client.getList().getAnchorSelectionIndex();
		if(index == -1){
			//put at end
			return new ListLocator<>(client.getModel(),new int[0],Position.LAST);
		} else {
			//put before the anchor
			return new ListLocator<>(client.getModel(),new int[]{index},Position.BEFORE );
		}
	
	}
	@Override
	public void addDragListener(DragListener<ListLocator<List<E>>> dragListener) {
		throw new UnsupportedOperationException();
	}
	@Override
	public void removeDragListener(DragListener<ListLocator<List<E>>> dragListener) {
		throw new UnsupportedOperationException();
	}
	@Override
	public void addKeyListener(KeyListener listener) {
		// Skipped when no client is set.
		if(client != null)client.getList().addKeyListener(listener);
	}
	@Override
	public void removeKeyListener(KeyListener listener) {
		if(client != null)client.getList().removeKeyListener(listener);
	}
	@Override
	public void revalidate() {
		client.getList().revalidate();
	}
	@Override
	public void repaint() {
		client.getList().repaint();
	}
}
