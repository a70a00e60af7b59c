/*
 * Swing task table that lists XML task elements from the model's context and selection lists and
 * lets the user tag, annotate and open them. The constructor wraps both lists in one XTaskList
 * table model, installs renderers and refreshes the selection. A cell action goes through
 * tableAction: the dev and schedule columns step the row node's tags, and the context and node
 * columns open the element in a view. The project button builds a popup of the pool's projects
 * plus an "any project" entry. Choosing one stores the project in the model, relabels the button
 * and refreshes the selection.
 */
package x.pm.awt;

import gpf.awt.CSSColours;
import gpf.awt.JTaskManager;
import gpf.awt.Utilities;
import gpf.awt.collection.NListAWTModel;
import gpf.awt.table.ListToTableModelAdapter;
import gpf.mvc.View;

import gpi.search.Criterion;

import gpx.xmlrt.AbstractXMLObject;
import gpx.xmlrt.XMLRuntime;
import gpx.xmlrt.awt.TagBCR;
import gpx.xmlrt.awt.XMLObjectBCR;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.ListModel;
import javax.swing.table.TableColumnModel;

import org.dom4j.Element;

import x.DocumentPoolUtilities;
import x.ide.X;
import x.oo.Project;
import x.pm.XTaskManagerModel;

/**
 * Shows tasks generated in the 
 * current view and allows editing.
 */
public class JXTaskManager 
	extends JTaskManager 
	implements View<XTaskManagerModel>, ActionListener {
	/** 
	 * the key used to store project reference in client 
	 * property short form 
	 */
	public static final String PROJECT_REFERENCE="p_ref";

	/**
	 * Shared by the constructor, the popup and the selection refresh; setModel only swaps the
	 * reference and does not rebuild the list models built in the constructor.
	 */
	protected XTaskManagerModel model;
	protected JPopupMenu menu;
	/**
	 * Items of the most recent popup; cleared each time the popup is rebuilt, and used after a
	 * choice to detach this listener from every item.
	 */
	protected List<JMenuItem> menuItems=new ArrayList<JMenuItem>();

	public XTaskManagerModel getModel(){
		return model;
	}
	public void setModel(XTaskManagerModel model){
		this.model=model;
	}

	/**
	 * Stays -1 until the first popup is built, then holds the pool's project count for the "N
	 * projects" label.
	 */
	protected int projectCount=-1;         

	/**
	 * Column indexes shared by the view and XTaskList; XTaskList reports exactly these five
	 * columns.
	 */
	public static final int
	COL_CONTEXT   	= 0,
	COL_NODE			= 1,
	COL_DEV_STATUS	= 2,
	COL_SCHEDULE	= 3,
	COL_DEV_NOTE  	= 4;

	/**
	 * Created in initComponents, wired in initActions and placed in initLayout, so those three
	 * must run in that order; actionPerformed tells it apart from menu items by identity.
	 */
	protected JButton projectSelector;

	/**
	 * Constructor for JXTaskManager.
	 */
	public JXTaskManager(XTaskManagerModel model) {
		this.model=model;

		// add user criteria
		for (Criterion criterion : model.getUserCriteria()) 
			addCriterion(criterion);

		// create task list
		NListAWTModel selectionModel=new NListAWTModel(model.getSelection());
		NListAWTModel contextModel=new NListAWTModel(model.getContext());
		// The context list model is passed before the selection list model.
		setTaskListModel(new XTaskList(
			new ListModel[] { contextModel, selectionModel }));

		// column renderers
		TableColumnModel columnModel=tasklist.getColumnModel();
		// One renderer instance serves both element columns and one tag renderer serves both tag
		// columns.
		XMLObjectBCR xmlRenderer = new XMLObjectBCR();
		TagBCR tagRenderer       = new TagBCR();
		columnModel.getColumn(COL_CONTEXT).setCellRenderer(xmlRenderer);
		columnModel.getColumn(COL_NODE).setCellRenderer(xmlRenderer);
		columnModel.getColumn(COL_DEV_STATUS).setCellRenderer(tagRenderer);
		columnModel.getColumn(COL_SCHEDULE).setCellRenderer(tagRenderer);
	
		tasklist.setGridColor(CSSColours.whiteSmoke);
		
		// initialize layout
		updateSelection();
		Utilities.layoutTableColumns(tasklist);
	}

	// internals
	protected void initComponents() {
		super.initComponents();
		projectSelector=new JButton("select project");	
	}
	protected void initActions() {
		super.initActions();
		// criteria
		projectSelector.addActionListener(this);
	}
	protected void initLayout() {
		super.initLayout();	
		// criteria
		projectSelector.setBorder(null);
		criteriaPane.add(projectSelector, BorderLayout.EAST);
	}

	// actions
	protected void selectProject() {
		// A new popup is built on every click, so the project list reflects the pool at that
		// moment.
		JPopupMenu menu=new JPopupMenu();
		menuItems.clear();
		Set<Project> projectList = DocumentPoolUtilities.getProjectList(model.getPool());
		projectCount=projectList.size();
		for (Project project : projectList) {
			JMenuItem item=new JMenuItem(project.getName());
			item.putClientProperty(PROJECT_REFERENCE, project);
			item.addActionListener(this);
			menu.add(item);
			menuItems.add(item);
		}
		menu.addSeparator();
		JMenuItem item=new JMenuItem("any project");
		// A null reference marks "any project"; actionPerformed passes it straight to
		// setSelectedProject.
		item.putClientProperty(PROJECT_REFERENCE, null);
		item.addActionListener(this);
		menu.add(item);
		menuItems.add(item);


		// The popup opens at the button's left edge just below it; for a button at y=4 with height
		// 20, locationY is 24.
		Rectangle bounds = projectSelector.getBounds();
		int locationX = bounds.x;
		int locationY = bounds.y +
			bounds.height;
		menu.show(criteriaView, locationX, locationY);
	}

	/**
	 * @see gpf.awt.JTaskManager#tableAction(int,int, boolean)
	 */
	protected void tableAction(int row, int column, boolean increment) {
		// The node always comes from the node column, whichever column was clicked, so tag changes
		// apply to the row's task element.
		AbstractXMLObject node = (AbstractXMLObject)
			XMLRuntime.wrap((Element)tasklist.getValueAt(row, COL_NODE));
		switch (column) {
			case COL_DEV_STATUS :
				if (increment)
					node.incTag("dev");
				else
					node.decTag("dev");
				break;
			case COL_SCHEDULE :
				if (increment)
					node.incTag("schedule");
				else
					node.decTag("schedule");
				break;
			case COL_DEV_NOTE:
				break;
			// For the context and node columns the clicked cell's own element is opened; empty
			// cells are ignored.
			default :
				Element elem = (Element)tasklist.getValueAt(row, column);
				if (elem != null)
					open(elem);
		} 
		// update row effect (quick tag repaint)
		((XTaskList)tasklist.getModel()).updateRow(row);
	}

	/**
	 * Builds a URI from the document name and the element's unique XPath, for example
	 * "file:a.xml#/project/task[2]", and asks the workspace to open it.
	 */
	protected void open(Element elem) {
		String target = elem.getUniquePath();
		String name = elem.getDocument().getName();
		String uri = "file:"+name + "#" + target;
		X.getInstance().getXws().openView(uri);
	
	}
	/**
	 * @see gpf.awt.JTaskManager#updateSelection()
	 */
	public void updateSelection() {
		// force update on model
		model.updateSelection();
		// view update
		super.updateSelection();
	}

	// listener
	/**
	 * @see actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// The button reopens the popup; any other source is treated as a menu item carrying a
		// project reference.
		if (e.getSource()==projectSelector) {
			selectProject();
		} else {
			// assume component;
			try {
				// A source that is not a JComponent, or a reference that is not a Project, raises
				// ClassCastException, which is swallowed and leaves everything unchanged.
				Object ref = 
					((JComponent)e.getSource()).
						getClientProperty(PROJECT_REFERENCE);
				// The model is updated before the listeners are removed, so the chosen item's
				// action still completes.
				model.setSelectedProject((Project)ref);
				// remove listener
				for (JMenuItem item : menuItems) 
					item.removeActionListener(this);
				// update selection
				String s=projectCount+" projects";
				// With 3 projects and "any project" chosen the label reads "3 projects"; a chosen
				// project shows its toString.
				if (ref!=null)
					s=ref.toString();
				projectSelector.setText(s);
				// Refreshes the model and then the view, so the table shows tasks for the newly
				// chosen project.
				updateSelection();
			} catch (ClassCastException cce) {
			}
		}
	}

	/**
	 * Table model.
	 */
	public class XTaskList 
		extends ListToTableModelAdapter {

		/**
		 * Inner class, so it reads the outer COL_ constants.
		 */
		private static final long serialVersionUID = 0L;

		/**
		 * Constructor for XTaskList
		 */
		public XTaskList(ListModel[] models) {
			super(models);
		}
		/**
		 * @see javax.swing.table.TableModel#getColumnCount()
		 */
		public int getColumnCount() {
			// Fixed at five to match the COL_ constants used by both the renderers and getValueAt.
			return 5;
		}

		/** 
		 * @see javax.swing.table.TableModel#getColumnName(int)
		 */
		public String getColumnName(int column) {
			// The two tag columns have blank headers; any index outside 0 to 4 throws.
			switch (column) {
				case COL_CONTEXT :
					return "context";
				case COL_NODE :
					return "node";
				case COL_DEV_STATUS:
					return "";
				case COL_SCHEDULE:
					return "";
				case COL_DEV_NOTE:
					return "note";
				default:throw new IllegalArgumentException(
					"column index out of bounds: "+column);
			}
		}

		/**
		 * @see javax.swing.table.TableModel#getValueAt(int, int)
		 */
		public Object getValueAt(int row, int column) {
			Element elem=null;
			AbstractXMLObject node=null;
			// Every cell starts from the row's node element, including cells passed on to the
			// superclass.
			elem = (Element)getValueFromList(COL_NODE, row);
			node = (AbstractXMLObject)XMLRuntime.wrap(elem);

			switch (column) {
				case COL_DEV_STATUS :
					return node.getTagValue("dev");
				case COL_SCHEDULE :
					return node.getTagValue("schedule");
				case COL_DEV_NOTE :
					String note = node.attributeValue("devnote");
					if (note==null) return null;
					int index=note.indexOf(".");
					if (index==-1) 
						return note;
					else
						return note.substring(0, index);
				default :
					return super.getValueAt(row, column);
			}
		}

		/**
		 * @see javax.swing.table.TableModel#isCellEditable(int, int)
		 */
		public boolean isCellEditable(int row, int col) {
			// Only the note column is editable, so setValueAt only has to handle note text.
			switch (col) {
				case COL_DEV_NOTE:
					return true;
				default:return false;
			}
		}

		/**
		 * @see javax.swing.table.TableModel#setValueAt(Object, int, int)
		 */
		public void setValueAt(Object aValue, int row, int column) {
			// Editor values arrive as Strings here because only the note column is editable.
			String avs=(String)aValue;
			Element elem=null;
			AbstractXMLObject node=null;
			elem = (Element)getValueFromList(COL_NODE, row);
			node = (AbstractXMLObject)XMLRuntime.wrap(elem);
			
			switch (column) {
				case COL_DEV_NOTE:
					String note = node.attributeValue("devnote");
					// With no existing note, null or empty input is ignored and anything else
					// becomes the whole attribute.
					if (note==null) {
						// check input
						if (avs==null) return;
						if (avs.length()==0) return;
						// new assignement
						node.setAttribute("devnote", avs);
						return;
					}
					// replace the old value up to the first '.',
					// the part from the delimiter on is kept
					int index=note.indexOf(".");
					if (index==-1) {
						// missing '.' sign whole text is
						// interpreted as note-pointer
						// thus, empty text shall delete 
						// the entirenote information
						if (avs.length()==0)
							avs=null;
						System.out.println("set complete note");
						// set complete note
						node.setAttribute("devnote", avs);
					} else {
						System.out.println("set partial note");
						// save note reference
						note = note.substring(index);
						// replace note tag name
						avs += note;
						node.setAttribute("devnote", avs);
					}
				default :
			}
		}

		/**
		 * Called after tableAction so that the changed tag cells repaint.
		 */
		public void updateRow(int row) {
			fireTableRowsUpdated(row, row);
		}
	} // XTaskList
}
