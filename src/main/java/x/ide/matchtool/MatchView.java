/*
 * Builds the match screen: a search area with target path, match string and options, a split pane
 * with a two-column table of context and matched node beside a list of the nodes in the selected
 * rows, and a replace row at the bottom. Pressing match, or Enter in the match field, passes the
 * field values to MatchModel.updateSelection. The table then reads the model's context and
 * selection lists through two NListAWTModel adapters joined by MatchesTableModel. Selecting rows
 * feeds MatchSelectionViewingListModel, which supplies the XList of node editors. Replace applies
 * a literal replacement to the matched nodes of the selected rows, and a click in the context
 * column opens that element in the IDE.
 */
package x.ide.matchtool;

import gpf.awt.CSSColours;
import gpf.awt.Neo;
import gpf.awt.Utilities;
import gpf.awt.collection.NListAWTModel;
import gpf.awt.mvc.JSVPanel;
import gpf.awt.table.ListToTableModelAdapter;
import gpf.awt.table.TableUtilities;
import gpf.awt.xlist.XList;

import gpx.xmlrt.XMLObjectBCR;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import org.dom4j.Element;

import x.ide.X;

/**
 * (list/array of elements used as input/destination of operation)
 * 
 */
public class MatchView extends JSVPanel<MatchModel> implements ActionListener, MouseListener
{
	private static final long serialVersionUID = 0L;

	/**
	 * Created on the first action event rather than in the constructor, because
	 * SwingUtilities.windowForComponent needs the panel to be inside a window already.
	 */
	protected WEBinder weBinder;

	protected JTable table;

	protected JTextField targetField;

	protected JTextField matchField;

	protected JButton matchButton;

	protected JTextField matchToReplaceField;

	protected JCheckBox or;

	protected JCheckBox textMatch;

	protected JCheckBox attributeMatch;

	protected JTextField replaceField;

	protected JButton replaceButton;

	protected JSplitPane split;

	/**
	 * update() comes last because it binds the adapters created in initComponents to the model's
	 * selection and context lists.
	 */
	public MatchView(MatchModel model)
	{
		this.model = model;
		initComponents();
		initActions();
		initLayout();
		update();
	}

	protected JScrollPane scroll;

	protected XList view;

	protected MatchListViewManager viewManager;

	/**
	 * Exposes the given list models side by side as table columns; initComponents passes the
	 * context list first and the matches second, which these column names follow.
	 */
	public class MatchesTableModel extends ListToTableModelAdapter
	{
		private static final long serialVersionUID = 0L;

		public MatchesTableModel(ListModel[] a)
		{
			super(a);
		}

		public String getColumnName(int i)
		{
			switch (i)
			{
			case 0:
				return "context";
			case 1:
				return "node";
			default:
				return "???";
			}
		}
	}

	protected TableModel tableModel;

	protected NListAWTModel<Element> contextListModel;

	public MatchView()
	{
		initComponents();
		initActions();
		initLayout();
		update();
	}

	protected NListAWTModel<Element> matchesModel;

	/**
	 * selection viewing list model
	 */
	public class MatchSelectionViewingListModel extends AbstractListModel implements ListSelectionListener
	{
		private static final long serialVersionUID = 0L;

		protected Object[] sel;

		public Object getElementAt(int idx)
		{
			return sel[idx];
		}

		public int getSize()
		{
			// sel stays null until the first selection event, so the list starts empty.
			return sel == null ? 0 : sel.length;
		}

		public void valueChanged(ListSelectionEvent e)
		{
			// The old range is announced as removed before sel is replaced. For example, going
			// from 3 selected rows to 1 fires removed 0..2 and then added 0..0.
			if (sel != null && sel.length > 0) this.fireIntervalRemoved(this, 0, sel.length - 1);
			int[] a = table.getSelectedRows();
			sel = new Object[a.length];
			for (int i = 0; i < a.length; i++)
				sel[i] = table.getValueAt(a[i], 1);
			System.out.println("change expanded view:" + sel);
			if (sel.length > 0) this.fireIntervalAdded(this, 0, sel.length - 1);
		}
	}

	protected MatchSelectionViewingListModel matchesViewingModel;

	/**
	 * A JList whose minimum, preferred and maximum heights are taken from another list, so the two
	 * can line up row for row; the widths stay its own.
	 */
	public class ContextList extends JList
	{
		private static final long serialVersionUID = 0L;

		protected JList referenceList;

		public ContextList(ListModel mdl, JList referenceList)
		{
			super(mdl);
			this.referenceList = referenceList;
		}

		public Dimension getMaximumSize()
		{
			Dimension d = super.getMaximumSize();
			d.height = referenceList.getMaximumSize().height;
			return d;
		}

		public Dimension getMinimumSize()
		{
			Dimension d = super.getMinimumSize();
			d.height = referenceList.getMinimumSize().height;
			return d;
		}

		public Dimension getPreferredSize()
		{
			Dimension d = super.getPreferredSize();
			d.height = referenceList.getPreferredSize().height;
			return d;
		}
	}

	/**
	 * update the list models from model.getSelection() and model.getContext();
	 */
	public void update()
	{
		// setModel only swaps the backing list. The model clears and refills these same selection
		// and context lists on each search.
		matchesModel.setModel(model.getSelection());
		contextListModel.setModel(model.getContext());
	}

	/**
	 * open an element for edition using the IDE
	 */
	public void open(Element el)
	{
		// The document name and the element's unique path form a file:name#path address, which is
		// handed to the workspace's openView.
		String path = el.getUniquePath();
		String name = el.getDocument().getName();
		X.getInstance().getXws().openView("file:" + name + "#" + path);
	}

	/**
	 * Selected rows saved when the window closes or is iconified and reapplied when it opens or is
	 * deiconified. It is null until the first save, and a restore then does nothing.
	 */
	protected int[] indicesBackup;

	public class WEBinder extends WindowAdapter
	{

		public void windowClosed(WindowEvent e)
		{
			indicesBackup = table.getSelectedRows();
			// Clearing after saving also empties the expanded node list through the selection
			// listener.
			table.getSelectionModel().clearSelection();
			System.out.println("MATCH VIEW DATA STORED");
		}

		public void windowDeiconified(WindowEvent e)
		{
			if (indicesBackup == null) return;
			TableUtilities.setSelectedRows(table,indicesBackup);
			System.out.println("MATCH VIEW DATA LOADED");
		}

		public void windowIconified(WindowEvent e)
		{
			indicesBackup = table.getSelectedRows();
			table.getSelectionModel().clearSelection();
			System.out.println("MATCH VIEW DATA STORED");
		}

		public void windowOpened(WindowEvent e)
		{
			if (indicesBackup == null) return;
				TableUtilities.setSelectedRows(table,indicesBackup);
			System.out.println("MATCH VIEW DATA LOADED");
		}
	}

	public void actionPerformed(ActionEvent e0)
	{
		if (weBinder == null)
		{
			weBinder = new WEBinder();
			SwingUtilities.windowForComponent(this).addWindowListener(weBinder);
		}

		Object src = e0.getSource();
		// Only the match button and Enter in the match field run a search. The tokens checkbox
		// also reaches this method but matches neither branch.
		if (src == matchButton || src == matchField)
		{
			// The target text goes through the model's scope, and MatchModel.setTarget throws a
			// NullPointerException when the path does not resolve to an element.
			model.updateSelection(targetField.getText(), matchField.getText(), textMatch.isSelected(), attributeMatch
					.isSelected(), or.isSelected());
			Utilities.layoutTableColumns(table);
			table.revalidate();
			table.repaint();
			// A float value is a proportional location, so the table takes 40% of the split width.
			split.setDividerLocation(0.4f);
		}
		else if (src == replaceButton)
		{
			// Rows are read before the selection is cleared so the nodes to edit are still known.
			// Their values come from matchesModel by row index because that list backs the node
			// column.
			int rows[]=table.getSelectedRows();
			
			Object[] selection=new Object[rows.length];
			for(int i=0;i<selection.length;i++)
				selection[i]=matchesModel.getElementAt(rows[i]);
			
			// Clearing before the edit and reselecting the same rows afterwards makes the viewing
			// model fire a removal and then a fresh addition for the edited elements.
			table.getSelectionModel().clearSelection();
			// Replace takes its pattern from matchToReplaceField, not the match field, and reuses
			// the in-text and in-attributes checkboxes of the search row.
			MatchModel.replace(matchToReplaceField.getText(), replaceField.getText(), textMatch.isSelected(), attributeMatch
					.isSelected(), selection);
			TableUtilities.setSelectedRows(table,rows);
		}
	}

	public void mouseEntered(MouseEvent e)
	{

	}

	public void mouseExited(MouseEvent e)
	{

	}

	public void mouseClicked(MouseEvent e)
	{
		Point p=new Point(e.getX(),e.getY());
		int i=table.rowAtPoint(p);
		int j=table.columnAtPoint(p);
		// Only the context column opens an element. Context cells are null where a row repeats the
		// previous row's context, and such clicks do nothing.
		if(j==0)
		{
			Element el=(Element)table.getValueAt(i,j);
			if(el!=null)
				open(el);
		}
	}

	public void mousePressed(MouseEvent e)
	{

	}

	public void mouseReleased(MouseEvent e)
	{

	}

	protected void initActions()
	{
		matchButton.addActionListener(this);
		replaceButton.addActionListener(this);
		or.addActionListener(this);
		matchField.addActionListener(this);
		// The viewing model listens to the table's selection, so the expanded list follows the
		// selected rows.
		table.getSelectionModel().addListSelectionListener(matchesViewingModel);
		table.addMouseListener(this);
	}

	protected void initComponents()
	{
		targetField = Neo.createTextField(16);
		targetField.setToolTipText("class, package, project or node to search - search all if blank");

		matchButton = Neo.createButton("match", "find");

		matchField = Neo.createTextField(16);
		matchField.setBackground(CSSColours.blanchedAlmond);
		matchField.setToolTipText("match string");

		textMatch = Neo.createCheckBox("in text");
		textMatch.setSelected(true);
		attributeMatch = Neo.createCheckBox("in attributes");
		attributeMatch.setSelected(true);
		or = Neo.createCheckBox("match tokens");

		matchToReplaceField = Neo.createTextField(16);
		matchToReplaceField.setBackground(CSSColours.blanchedAlmond);

		replaceField = Neo.createTextField(16);
		replaceField.setBackground(CSSColours.whiteSmoke);

		replaceButton = Neo.createButton("replace");

		matchesModel = new NListAWTModel<Element>();
		matchesViewingModel = new MatchSelectionViewingListModel();
		viewManager = new MatchListViewManager();
		// The XList shows the entries of matchesViewingModel and gets its node editors from the
		// view manager, which keeps disposed editors for reuse.
		view = new XList(matchesViewingModel, viewManager);

		contextListModel = new NListAWTModel<Element>();

		tableModel = new MatchesTableModel(new ListModel[] { contextListModel, matchesModel });
		// The context list gives the row count, so its changes reach the table and its selection.
		contextListModel.addListDataListener((MatchesTableModel) tableModel);
		table = new JTable(tableModel);
		// Both columns render their element cells with XMLObjectBCR.
		table.getColumnModel().getColumn(0).setCellRenderer(new XMLObjectBCR());
		table.setGridColor(CSSColours.whiteSmoke);
		table.getColumnModel().getColumn(1).setCellRenderer(new XMLObjectBCR());
	}

	protected void initLayout()
	{
		setLayout(new BorderLayout());

		// The two grid rows hold only the target row and the match row; the replace row is placed
		// at the south edge instead.
		JPanel search = new JPanel(new GridLayout(2, 1));
		JPanel nt1 = new JPanel();
		nt1.setLayout(new BoxLayout(nt1, BoxLayout.X_AXIS));
		JPanel nt2 = new JPanel();
		nt2.setLayout(new BoxLayout(nt2, BoxLayout.X_AXIS));
		JPanel nt3 = new JPanel();
		nt3.setLayout(new BoxLayout(nt3, BoxLayout.X_AXIS));

		nt1.add(Neo.createLabel("search in: "));
		nt1.add(targetField);

		nt2.add(Neo.createLabel("match: "));
		nt2.add(matchButton);
		nt2.add(matchField);
		nt2.add(attributeMatch);
		nt2.add(textMatch);
		nt2.add(or);

		nt3.add(Neo.createLabel("match in selection:"));
		nt3.add(matchToReplaceField);
		nt3.add(Neo.createLabel("replace with: "));
		nt3.add(replaceField);
		nt3.add(replaceButton);

		search.add(nt1);
		search.add(nt2);
		add(search, BorderLayout.NORTH);
		search.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

		scroll = new JScrollPane(table);
		split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scroll, new JScrollPane(view));
		add(split);

		// replace panel
		JPanel rep = nt3;
		add(rep, BorderLayout.SOUTH);
		rep.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
	}
}
