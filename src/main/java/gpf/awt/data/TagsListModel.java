/*
 * Lists one row per tag key of a TagsModel, each element being that key's current value.
 * doSetModel re-reads the keys, fires a removal of all old rows and an addition of all new ones,
 * and reports whether the key array changed. The inner TagsListEditor, a mouse listener, keeps its
 * own copy of the keys and cycles a clicked key's value.
 */
package gpf.awt.data;

import gpi.data.TagsModel;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.AbstractListModel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

public class TagsListModel 
extends AbstractListModel {

	private static final long serialVersionUID = 0L;
	protected int count = 0;
	protected TagsModel model;
	protected String[] keys;
	
	public TagsListEditor createEditor(JList list) {
		return new TagsListEditor(list);
	}
	public Object getElementAt(int index) {
		if(model == null) return null;
		if(keys == null) return null;
		if(index >= keys.length) return null;
		return model.getTagValue(keys[index]);
	}

	public int getSize() {return count;}
	
	public void setModel(TagsModel value) {
		doSetModel(value);
	}
	
	/**
	 * hasChanged is false when old and new keys are equal element by element, both null included,
	 * yet the removal and addition events are fired either way.
	 */
	public boolean doSetModel(TagsModel value) {
		
		boolean hasChanged = true;
		String[] oldKeys = keys;
		if(value != null) keys = value.getTagKeys();
		else keys = null;
		if(Arrays.equals(keys,oldKeys)) hasChanged = false;
		if(oldKeys != null)
			if(oldKeys.length > 0)
				fireIntervalRemoved(this,0,oldKeys.length - 1);
		model = value;
		if(keys == null) count = 0;
		else {
			count = keys.length;
			if(keys.length > 0) fireIntervalAdded(this,0,keys.length - 1);
		}
		return hasChanged;
    }

	public void setTagValue(String key, String value) {
		model.setTagValue(key, value);
	}
	
	
	public class TagsListEditor extends MouseAdapter {
		
		protected int count = 0;
		protected TagsModel model;
		protected String[] keys;
		protected JList list;
		
		public TagsListEditor(JList list) {
			this.list = list;
		}
		
		public void setModel(TagsModel model) {
			this.model = model;
			if(this.model == null) {
				keys = null;
				count = 0;
				return;
			}
			keys = this.model.getTagKeys();
			count = keys.length;
		}
		
		public void mouseClicked(MouseEvent e) {
	    	if(model == null) return;
	    	if(keys == null) return;
	        int index = list.
	          locationToIndex(new Point(e.getX(),e.getY()));
	        if(index == -1) return;
	        if(index >= keys.length) return;
	        String[] values = model.getTagValues(keys[index]);
	        String value = model.getTagValue(keys[index]);
	        int valueIndex = -1;
	        for(int i = 0; i < values.length; i++) {
	        	// The identity test also matches a null current value to a null entry; a value
	        	// absent from the list is an error.
	        	if(value == values[i]) {valueIndex = i; break;}
	        	if((value != null) && (value.equals(values[i]))) 
	        	   {valueIndex = i; break;}
	        }
	        if(valueIndex == -1) throw 
	                new RuntimeException("illegal value for tag key: " + 
	                        value +
	                        " - for key: " +
	                        keys[index]);
	        // Left click steps forward and right click back, wrapping: with values x, y, z, left
	        // on z gives x and right on x gives z; other buttons rewrite the same value.
	        if(SwingUtilities.isLeftMouseButton(e)) {
	        	valueIndex ++;
	        	if(valueIndex >= values.length) valueIndex = 0;
	        }
	        else if(SwingUtilities.isRightMouseButton(e)) {
	        	valueIndex --;
	        	if(valueIndex < 0) valueIndex = values.length - 1;
	        }
	        int oldcount = model.getTagKeys().length;
	        // Written through the outer setTagValue so subclass overrides see it; if this changed
	        // the number of keys, the outer model is reset to rebuild all rows and the editor
	        // adopts its new keys, otherwise only this row is reported changed.
	        setTagValue(keys[index], values[valueIndex]);
	        int newcount = model.getTagKeys().length;
	        if(newcount != oldcount) {
	            TagsListModel.this.setModel(null);
	            TagsListModel.this.setModel(model);
	            keys = TagsListModel.this.keys;
	        }
	        else fireContentsChanged(TagsListModel.this,index,index);
	    }
		
	}

}
