/*
 * Displays a TagsModel as a list in which each row is a tag key drawn as the icon of its current
 * value. Clicks go to the editor made by TagsListModel, which cycles the value; loadModel and
 * clearModel push the same model into both the editor and the list model so their keys agree. In
 * easy UI mode rows stack vertically with text, otherwise they wrap horizontally as icons only,
 * and updateUI reapplies this.
 */
package gpf.awt.data;

import gpf.awt.Fonts;
import gpf.awt.HexaComponent;
import gpf.awt.HexaUIManager;
import gpf.awt.Utilities;
import gpf.awt.icon.RegularIcon;
import gpf.awt.mvc.JCloseableView;
import gpf.util.Arrays;

import gpi.data.TagsModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

public class JTags extends JCloseableView<TagsModel>
implements HexaComponent {

    protected static final int ICON_SIZE = 14;
    
    protected TagsListModel.TagsListEditor editor;
    protected JList list;
    protected TagsListModel listModel;
    
private static final long serialVersionUID = 0L;
	
	public TagListCellRenderer renderer() {
		return (TagListCellRenderer) list.getCellRenderer();
	}
    
    /**
     * Layout failures are printed and swallowed so that one bad pass does not propagate out of
     * Swing's layout.
     */
    public void doLayout() {
    	try {
    		super.doLayout();
    	}
    	catch(Exception e) {
    		System.out.println("WARNING: layout error in JTags");
    		e.printStackTrace();
    	}
    }
    
    public Dimension getPreferredSize() {
    	return super.getPreferredSize();
    }
    
    protected void initComponents() {
    	super.initComponents();
    	// The anonymous subclass reports key changes and every value edit through modelChangeHint;
    	// editor clicks write through setTagValue, so they reach it too.
    	listModel = new TagsListModel() {
			private static final long serialVersionUID = 0L;

			public boolean doSetModel(TagsModel value) {
				boolean hasChanged = super.doSetModel(value);
				if(hasChanged) modelChangeHint();
				return hasChanged;
			}
			
			public void setTagValue(String key, String value) {
				super.setTagValue(key, value);
				modelChangeHint();
			}
		};
    	list = new JList(listModel);
    	list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	list.setCellRenderer(new TagListCellRenderer());
    	list.setVisibleRowCount(1);
    	list.setBackground(getBackground());
    	editor = listModel.createEditor(list);
    }
    
    protected void initLayout() {
    	super.initLayout();
    	setLayout(new BorderLayout());

    	// Relies on initComponents having installed the TagListCellRenderer, which
    	// updateListLayout casts to.
    	updateListLayout();
    	add(list);
    }
    
    
    protected void initActions() {
    	super.initActions();
    	list.addMouseListener(editor);
    }
    
    
    public void clearModel() {
    	editor.setModel(null);
    	listModel.setModel(null);
    }
    
   public void loadModel() {
	   System.out.println("load JTags Model:" + model);
	   editor.setModel(model);
	   listModel.setModel(model);
   }

	public void effectModel() {
	}
   
   protected void modelChangeHint() {
	   System.out.println("got the hint in JTags");
   }
   
   protected void dataChangeHint() {
	   System.out.println("got data change hint in JTags");
   }
   
   public void updateUI() {
	   super.updateUI();
	   // list can be null when updateUI runs before initComponents.
	   if(list != null) updateListLayout();
   }
   
   protected void updateListLayout() {
	   if(HexaUIManager.getEasy()) {
		   list.setLayoutOrientation(JList.VERTICAL);
		   renderer().
		   setHorizontalAlignment(SwingConstants.LEADING);
	   }
	   else {
		   list.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		   renderer().
	   	   setHorizontalAlignment(SwingConstants.CENTER);
	   }
   }
   
   public class TagListCellRenderer 
   							extends DefaultListCellRenderer {
		
	private static final long serialVersionUID = 0L;
	/**
	 * One wrapping icon is shared by all cells; each call rewires its delegate and alpha flag
	 * before the cell is painted.
	 */
	protected RegularIcon regicon = new RegularIcon(ICON_SIZE,.16f);
	
	
	@Override
	public Component getListCellRendererComponent(JList list, 
			Object value, 
			int index, 
			boolean isSelected, 
			boolean cellHasFocus) {
		// Selection and focus are passed as false, so cells never show selection highlighting.
		super.getListCellRendererComponent(list,
				value, 
				index, 
				false, 
				false);
		boolean actualValue = false;
		// In easy mode texts under two characters are blanked and longer ones replaced by the
		// model's display name; outside it no text is shown.
		if(HexaUIManager.getEasy()) {
			setFont(Fonts.miniDialog);
			if(getText().length() < 2) setText(null);
			else setText(model.displayName(getText()));
		}
		else setText(null);
		if(value != null) {
			setIcon(Utilities.getIcon(value.toString()));
		}
		else {
			//TODO: do not recompute enumerator for every render
			String[] keys = model.getTagKeys();
			if(index < keys.length) {
				String[] allValues = model.getTagValues(keys[index]);
				if(allValues == null) throw 
				new RuntimeException("tag value enumeration is null " +
				"for: " + model);
				String next = (String) Arrays.next((String)value,allValues);
				if(next != null) {
					setIcon(Utilities.getIcon(next));
					actualValue = true;
				}
			}
			else {
				setIcon(null);
				setText(null);
			}
		}
		// Any icon is wrapped in regicon, with alpha used only in the no-value case above.
		if(getIcon() != null) {
			regicon.setUseAlpha(actualValue);
			regicon.setDelegate(getIcon());
			setIcon(regicon);
		}
		return this;
	}
}

}
