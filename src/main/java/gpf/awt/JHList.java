package gpf.awt;

import gpf.awt.event.VirtualEventCapable;
import gpf.awt.list.DefaultHListCellEditor;
import gpf.awt.list.DefaultHListCellRenderer;
import gpf.awt.list.HListCellEditor;
import gpf.awt.list.HListCellRenderer;
import gpf.awt.list.MutableListModel;
import gpf.awt.text.DocumentNavigation;
import gpf.awt.text.SeamlessKeyNavigator;
import gpf.mvc.View;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * a horizontal list
 */
public
class

	JHList

		extends 		JComponent

		implements 	View<ListModel>,
					ListDataListener
{

	private static final long serialVersionUID = 0L;

	/**
	 * list model
	 */
	protected ListModel model;

	public ListModel getModel()
	{
		return
			model;
	}

	/**
	 * specifies whether the list can have variable cell height
	 */
	protected boolean variableCellHeight = true;

	public boolean getVariableCellHeight()
	{
		return variableCellHeight;
	}

	public void setVariableCellHeight(boolean variableCellHeight)
	{
		this.variableCellHeight = variableCellHeight;
	}

	protected int horizontalOverhead = 32;

	public int getHorizontalOverhead()
	{
		return horizontalOverhead;
	}

	public void setHorizontalOverhead(int horizontalOverhead)
	{
		this.horizontalOverhead = horizontalOverhead;
	}

	protected boolean editFastStart;

	public boolean getEditFastStart()
	{
		return
			editFastStart;
	}

	public void setEditFastStart(boolean editFastStart)
	{
		this.editFastStart = editFastStart;
	}

	/**
	 * minimum size of each cell
	 */
	protected Dimension minimumCellDimension = new Dimension(16, 12);

	/**
	 * associates a class or interface for which a cell renderer is known.
	 */
	protected Map<Object, HListCellRenderer> defaultRenderers = new Hashtable<Object, HListCellRenderer>();

	/**
	 * associates a class or interface for which a cell editor is known.
	 */
	protected Map<Object, HListCellEditor> defaultEditors = new Hashtable<Object, HListCellEditor>();

	/**
	 * currently running editor
	 */
	protected HListCellEditor editor;

	/**
	 * the component of the currently running editor, null if no editor is
	 * running
	 */
	protected Component editorComponent;

	/**
	 * index of the entry currently edited, -1 if no editor is running
	 */
	protected int editIndex = -1;

	/**
	 * @return the index of the entry currently edited
	 */
	public int getEditIndex()
	{
		return editIndex;
	}

	/**
	 * commands bound to keys in the editor component
	 */
	protected Map<Integer, EditorCommand> editorKeyMap;

	/**
	 * @return the editors keyboard command map
	 */
	public Map<Integer, EditorCommand> getEditorKeyMap()
	{
		return
			editorKeyMap;
	}

	/**
	 * starts edit sessions on mouse presses in the list
	 */
	protected MouseDriver mouseDriver;

	/**
	 * used to connect listeners to the editor component
	 */
	protected KeyDriver keyDriver = new KeyDriver();

	/**
	 * used to connect listeners to the editor component
	 */
	protected FocusDriver focusDriver  = new FocusDriver();

	/**
	 * moves the edit session between cells
	 */
	protected DocumentNavigation navigation = new Navigation();

	/**
	 * passes navigation keystrokes of the editor component to the navigation
	 */
	protected SeamlessKeyNavigator navigator =
		new SeamlessKeyNavigator(navigation);

	public JHList(
			ListModel model)
	{
		super();

		this.model = model;
		if (this.model != null)
		{
			this.model.addListDataListener(this);
		}
		setupDefaultRenderers();
		setupDefaultEditors();
		setupDefaultEditorKeyMap();

		mouseDriver = new MouseDriver();

		addMouseListener(mouseDriver);
	}

	public JHList()
	{
		super();

		setupDefaultRenderers();
		setupDefaultEditors();
		setupDefaultEditorKeyMap();

		mouseDriver = new MouseDriver();

		addMouseListener(mouseDriver);
	}

	/**
	 * setModel registers this list as a listener on the new model. The old model is unhooked
	 * first so it stops triggering relayouts here.
	 */
	public void setModel(ListModel model)
	{
		// Stops without committing, so a pending edit is dropped before editIndex would point into
		// the new model.
		stopEdit();

		if (this.model != null)
		{
			this.model.removeListDataListener(this);
		}
		this.model = model;

		revalidate();
		repaint();

		if (this.model != null)
		{
			this.model.addListDataListener(this);
		}
	}

	/**
	 * Clamps the index into 0..size-1, so an index past either end selects the first or last
	 * entry. With an empty model the index becomes -1. That matches editIndex when no session
	 * runs, so the method returns below.
	 */
	public void startEdit(int editIndex)
	{
		/*
			clamp the index to the range of valid entries
		 */
		if (editIndex < 0) { editIndex = 0; }
		if (editIndex >= model.getSize()) { editIndex = model.getSize() - 1; }

		// Asking for the entry already being edited neither commits nor restarts the session.
		if (this.editIndex == editIndex)
		{
			return;
		}

		/*
			stop the current edit session
		 */
		if (isEditing())
		{
			// Commit must come before stop: stopEdit clears editorComponent and editIndex, which
			// commitEdit needs through isEditing.
			commitEdit();
			stopEdit();
		}

		HListCellEditor editor = getEditor(editIndex);
		Object elementAt = model.getElementAt(editIndex);

		// Returns with the previous session already stopped, so a missing editor leaves no editor
		// running.
		if (editor == null) { return; }

		this.editor = editor;
		this.editorComponent =
			editor.getHListCellEditorComponent(
					this,
					elementAt,
					isSelected(editIndex),
					editIndex);

		// The editor becomes a child so that doLayout can place it over the cell. isEditing is
		// true only once both editorComponent and editIndex are set.
		add(this.editorComponent);
		this.editIndex = editIndex;

		revalidate();
		repaint();

		/*
			the editor component is repainted before it is asked to take the
			focus
		 */
		editorComponent.repaint();
		editorComponent.requestFocus();
		editorComponent.addKeyListener(keyDriver);
		editorComponent.addFocusListener(focusDriver);

		// The navigator is bound only to the first editor component handed to it.
		if (navigator.getComponent() == null)
		{
			navigator.setComponent(editorComponent);
		}
	}

	protected void startEdit(int index, MouseEvent event)
	{
		startEdit(index);

		if (!isEditing())
		{
			return;
		}

		// Mouse coordinates are moved into the editor component's space. Example: a press at x 57
		// over an editor at x 40 becomes x 17.
		int
			x = event.getX() - editorComponent.getX(),
			y = event.getY() - editorComponent.getY();

		// The press is replayed as a single click only to editors that implement
		// VirtualEventCapable. Others raise ClassCastException, which is ignored, so the click
		// just starts the session.
		try
		{
			if (isEditing())
			((VirtualEventCapable) editorComponent)
					.processEvent(
						new MouseEvent(
							editorComponent,
							MouseEvent.MOUSE_PRESSED,
							event.getWhen(),
							event.getModifiers(),
							x, y, 1, false));
		}
		catch (ClassCastException e)
		{
		}
	}

	public void stopEdit()
	{
		if (editorComponent == null)
		{
			return;
		}

		// Listeners are detached before removal, so the old component no longer commits into this
		// list.
		editorComponent.removeKeyListener(keyDriver);
		editorComponent.removeFocusListener(focusDriver);
		remove(editorComponent);
		editorComponent = null;
		editIndex = -1;
		revalidate();
		repaint();
	}

	public void commitEdit()
	{
		if (!isEditing())
		{
			return;
		}

		// An index beyond the model, for example after rows were removed, writes nothing.
		if (this.editIndex >= model.getSize())
		{
			return;
		}

		// The model must be a MutableListModel for the value to be stored.
		Object value = editor.getCellEditorValue();
		((MutableListModel) model).setElementAt(value, editIndex);
	}

	/**
	 * @return index of the cell with focus
	 */
	public int getFocusIndex()
	{
		return
			-1;
	}

	/**
	 * @return true, if the cell's index is currently selected, false else
	 */
	public boolean isSelected(int index)
	{
		return
			false;
	}

	/**
	 * @return true, if an editor is running
	 */
	public boolean isEditing()
	{
		if (editorComponent == null)
		{
			return
				false;
		}

		if (editIndex == -1)
		{
			return
				false;
		}

		return
			true;
	}

	/**
	 * @return a rectangle, which delimits a list entry determined by the cell
	 * 		bounds; returns null if the index is not valid or cannot be
	 * 		determined
	 */
	public Rectangle getCellBounds(int index)
	{
		Insets insets = getInsets();

		int x = insets.left;

		for (int c1 = 0; c1 < model.getSize(); c1++)
		{
			Dimension size = getQualifiedSize(QualifiedSize.PREFERRED, c1);

			if (c1 == index)
			{
				return
					new Rectangle(x, insets.top, size.width, size.height);
			}

			x += size.width;
		}
		return
			null;
	}

	/**
	 * @return a rectangle, which is centered on the cell determined by the
	 * 		cell bounds; returns null if the index is not valid or cannot be
	 * 		determined
	 */
	public Rectangle getStampBounds(int index)
	{
		Insets insets = getInsets();

		int
			x = insets.left,
			height = getHeight();

		for (int c1 = 0; c1 < model.getSize(); c1++)
		{
			Dimension size = getQualifiedSize(QualifiedSize.PREFERRED, c1);

			// Centres the cell vertically in the full component height. Example: height 40, cell
			// 20, top inset 0 gives y 10.
			int y = insets.top + ((height - size.height) >> 1);

			if (c1 == index)
			{
				return
					new Rectangle(x, y, size.width, size.height);
			}

			x += size.width;
		}
		return
			null;
	}

	/**
	 * translates (global) coordinates into a model row index. the row index
	 * is calculated by searching thru the row bounds of all <code>
	 * rows</code> until the mouse cursor is found to be in bounds.
	 */
	public int coordinatesToIndex(int x, int y)
	{
		Insets insets = getInsets();

		int
			cx = x - insets.left,
			cy = y - insets.top;

		int ux = 0;

		for (int c1 = 0; c1 < model.getSize(); c1++)
		{
			Dimension size = getQualifiedSize(QualifiedSize.PREFERRED, c1);

			// Comparisons are strict, so a point exactly on a cell boundary maps to -1. Example:
			// widths 20 and 30 give cx 20 as -1 and cx 21 as 1. y is not used.
			if (cx > ux && cx < ux + size.width)
			{
				return
					c1;
			}

			ux += size.width;
		}

		return
			-1;
	}

	/**
	 * sets the renderer for a superclass or interface of values in a column.
	 * specifying renderer = null makes the renderer inaccessible for the
	 * specified superclass or interface.
	 */
	public void setDefaultRenderer(Object type, HListCellRenderer renderer)
	{
		if (renderer == null)
		{
			defaultRenderers.remove(type);
		}
		else
		{
			defaultRenderers.put(type, renderer);
		}
	}

	/**
	 * @return a cell renderer associated with the specified column. if none
	 * 		can be identified, returns a default renderer. uses field
	 * 		<code>
	 * defaultRenderers</code> to select a proper renderer.
	 */
	public HListCellRenderer getCellRenderer(int index)
	{
		Object value = model.getElementAt(index);
			 // The element is replaced by the model's value class. A value that is not a Class is
			 // replaced by its runtime class.
			 value = ((MutableListModel) model).getValueClass(index);

		if (!(value instanceof Class))
		{
			value = value.getClass();
		}

		return
			getCellRenderer((Class) value);
	}

	/**
	 * sets the editor for a superclass or interface of values in a column.
	 * specifying editor = null makes the editor inaccessible for the specified
	 * superclass or interface.
	 */
	public void setDefaultEditor(Object type, HListCellEditor editor)
	{
		if (editor == null)
		{
			defaultEditors.remove(type);
		}
		else
		{
			defaultEditors.put(type, editor);
		}
	}

	/**
	 * @return a cell editor associated with the class or an inherited class or
	 * 		interface. returns null if no suitable editor can be identified.
	 * 		uses field <code>defaultEditors</code> to select a proper editor.
	 */
	public HListCellEditor getEditor(int index)
	{
		Object value = model.getElementAt(index);
			 value = ((MutableListModel) model).getValueClass(index);

		debug("dtd: " + value);

		if (!(value instanceof Class))
		{
			value = value.getClass();
		}

		Class clss = (Class) value;

		debug("clss: " + clss);

		HListCellEditor editor = getEditor(clss);

		debug("editor: " + editor);

		return
			editor;
	}

	@Override
	public Dimension getMaximumSize()
	{
		return
			getQualifiedSize(QualifiedSize.MAXIMUM);
	}

	@Override
	public Dimension getMinimumSize()
	{
		return
			getQualifiedSize(QualifiedSize.MINIMUM);
	}

	@Override
	public Dimension getPreferredSize()
	{
		return
			getQualifiedSize(QualifiedSize.PREFERRED);
	}

	@Override
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);

		Insets insets = getInsets();
		int h = getHeight();

		Graphics2D g2d = (Graphics2D) g;
		// The per-cell translations below are undone by restoring this transform at the end.
		AffineTransform savedTransform = g2d.getTransform();
		g.translate(insets.left, insets.top);

		for (int c1 = 0; c1 < model.getSize(); c1++)
		{
			Object value = model.getElementAt(c1);
			boolean focus = getFocusIndex() == c1;

			Component rc =
				getCellRenderer(c1)
					.getHListCellRendererComponent(
						this,
						value,
						c1 /* column */,
						isSelected(c1),
						focus);

			

			Dimension size = getQualifiedSize(QualifiedSize.PREFERRED, c1);
			int yOff = (h - size.height) >> 1;
			g.translate(0, yOff);

			rc.setBounds(0, 0, size.width, size.height);
			rc.paint(g);

			// The outline spans width+1 pixels, so neighbouring outlines share one vertical line.
			g.drawRect(0, 0, size.width, size.height);

			g.translate(0, -yOff);

			g.translate(size.width, 0);
		}

		g2d.setTransform(savedTransform);
	}

	@Override
	public void doLayout()
	{
		// Ends the session when the model has shrunk below the edited index.
		if (editIndex >= model.getSize())
		{
			stopEdit();
		}

		if (!isEditing())
		{
			return;
		}

		try
		{
			Object value = model.getElementAt(editIndex);
			boolean focus = getFocusIndex() == editIndex;

			Component rc =
				getCellRenderer(editIndex)
					.getHListCellRendererComponent(
						this,
						value,
						editIndex,
						isSelected(editIndex),
						focus);

			Rectangle bounds = getStampBounds(editIndex);

			try
			{
				// Shifts the editor so its content lines up with the renderer's content. Example:
				// renderer insets 2/2 and editor insets 1/1 give x += 1 and width -= 2.
				Insets
					i1 = ((JComponent) rc).getInsets(),
					i2 = ((JComponent) editorComponent).getInsets();

				/*
					here the editor component bounds are adjusted on the
					basis of the insets of the current renderer and the
					editor component.
				 */
				bounds.x += i1.left - i2.left;
				bounds.y += i1.top - i2.top;
				bounds.width -=
					(i1.left + i1.right) -
					(i2.left + i2.right);
				bounds.height -=
					(i1.top + i1.bottom) -
					(i2.top + i2.bottom);
			}
			catch (ClassCastException e) {}

			// When either component is not a JComponent, the unadjusted stamp bounds are used.
			editorComponent.setBounds(bounds);
		}
		catch (ArrayIndexOutOfBoundsException e) {}
	}

	/* --- GPF ListDataEvent LISTENER --- */

	public void contentsChanged(ListDataEvent event)
	{
		revalidate();
		repaint();
	}

	public void intervalAdded(ListDataEvent event)
	{
		revalidate();
		repaint();
	}

	public void intervalRemoved(ListDataEvent event)
	{
		revalidate();
		repaint();
	}

	/* --- INTERNALS --- */

	/**
	 * sets default renderers and mappings used to identify them
	 */
	protected void setupDefaultRenderers()
	{
		setDefaultRenderer(Object.class, new DefaultHListCellRenderer());
	}

	/**
	 * sets default editors and mappings used to identify them
	 */
	protected void setupDefaultEditors()
	{
		setDefaultEditor(Object.class, new DefaultHListCellEditor());
	}

	/**
	 * sets default mappings used to identify editors' keyboard commands
	 */
	protected void setupDefaultEditorKeyMap()
	{
		editorKeyMap = new Hashtable<Integer, EditorCommand>();
		editorKeyMap.put(KeyEvent.VK_DOWN, EditorCommand.EDIT_NEXT);
		editorKeyMap.put(KeyEvent.VK_TAB, EditorCommand.EDIT_NEXT);
		editorKeyMap.put(KeyEvent.VK_ENTER, EditorCommand.EDIT_NEXT);
		editorKeyMap.put(KeyEvent.VK_UP, EditorCommand.EDIT_PREVIOUS);
	}

	/**
	 * @return the cell renderer associated with the specified class or
	 * 		an inherited class or interface. returns null if no cell renderer
	 * 		can be found.
	 */
	protected HListCellRenderer getCellRenderer(Class<?> type)
	{
		// nil has nothing
		if (type == null)
		{
			return
				null;
		}

		// if we have one, take it
		HListCellRenderer r = defaultRenderers.get(type);
		if (r != null)
		{
			return
				r;
		}

		// else inspect superclass and interfaces

		Class<?> superClass = type.getSuperclass();
		Class<?>[] implementations = type.getInterfaces();

		// ...in well-defined order
		for (Class<?> interf : implementations)
		{
			r = getCellRenderer(interf);
			if (r != null)
			{
				return
					r;
			}
		}

		return
			getCellRenderer(superClass);
	}

	/**
	 * @return the cell editor associated with the specified class or an
	 * 		inherited class or interface. returns null if no cell editor can be
	 * 		found.
	 */
	protected HListCellEditor getEditor(Class<?> type)
	{
		// nil has nothing
		if (type == null)
		{
			return
				null;
		}

		// if we have one, take it
		HListCellEditor r = defaultEditors.get(type);
		if (r != null)
		{
			return
				r;
		}

		// else inspect superclass and interfaces

		Class<?> superClass = type.getSuperclass();
		Class<?>[] implementations = type.getInterfaces();

		// ...in well-defined order
		for (Class<?> interf : implementations)
		{
			r = getEditor(interf);
			if (r != null)
			{
				return
					r;
			}
		}

		return
			getEditor(superClass);
	}

	/**
	 * calculates a virtual frame dimension for this view. the calculated size
	 * for each cell is a.) the editor component's preferred or b.) preferred,
	 * minimum or maximum size (depending on the specified <code>
	 * q</code>), of the cell's renderer component.
	 */
	protected Dimension getQualifiedSize(QualifiedSize q, int index)
	{
		Dimension result = null;

		// get the cell bounds relative to the cell
		if (index == editIndex && isEditing())
		{
			editorComponent.getPreferredSize();
			result = editorComponent.getPreferredSize();
		}
		else
		{
			Object value = model.getElementAt(index);
			boolean focus = getFocusIndex() == index;

			Component
				rc =
				getCellRenderer(index)
					.getHListCellRendererComponent(
						this,
						value,
						index,
						isSelected(index),
						focus);

			result = q.get(rc);
		}

		return result;
	}

	/**
	 * calculates a virtual frame dimension for this view.
	 */
	protected Dimension getQualifiedSize(QualifiedSize q)
	{
		int
			width = 0,
			height = 0;

		for (int c1 = 0; c1 < model.getSize(); c1++)
		{
			Dimension size = getQualifiedSize(q, c1);
			width += size.width; height = Math.max(height, size.height);
		}

		// Grows the total by how far the editor's minimum exceeds its cell. Example: minimum width
		// 80 over a 50-wide stamp adds 30.
		if (isEditing())
		{
			Dimension minSize = editorComponent.getMinimumSize();
			Rectangle bounds = getStampBounds(editIndex);

			if (minSize != null && bounds != null)
			{
				height += minSize.height - bounds.height;
				width += minSize.width - bounds.width;
			}
		}

		// The horizontal overhead is added to the width beyond the cells.
		return
			new Dimension(width + horizontalOverhead, height);
	}

	/**
	 * Both commands wrap around. With 5 entries, next from 4 goes to 0 and previous from 0 goes to
	 * 4.
	 */
	public enum EditorCommand
	{

		EDIT_NEXT
			{
				@Override
				public void apply(JForm view)
				{
					int maxRow = view.getModel().getEntryCount() - 1;
					int editRow = view.getEditIndex() + 1;
					editRow = editRow > maxRow ? 0 : editRow;

					view.startEdit(editRow, view.getEditColumn());
				}
			},
		EDIT_PREVIOUS
			{
				@Override
				public void apply(JForm view)
				{
					int editRow = view.getEditIndex() - 1;
					editRow = editRow < 0 ? view.getModel().getEntryCount() - 1 : editRow;

					view.startEdit(editRow, view.getEditColumn());
				}
			};

		public abstract void apply(JForm view);

	}

	/**
	 * Backward moves step one cell left and forward moves one cell right. startEdit clamps at the
	 * ends, and the returned component is null when no editor could be found.
	 */
	public
	class

		Navigation

			implements 	DocumentNavigation
	{
		public Navigation()
		{
		}

		public Component up()
		{
			startEdit(editIndex - 1);
			return
				editorComponent;
		}

		public Component down()
		{
			startEdit(editIndex + 1);
			return
				editorComponent;
		}

		public Component left()
		{
			startEdit(editIndex - 1);
			return
				editorComponent;
		}

		public Component right()
		{
			startEdit(editIndex + 1);
			return
				editorComponent;
		}

		public Component home()
		{
			startEdit(0);
			return
				editorComponent;
		}

		public Component end()
		{
			startEdit(model.getSize() - 1);
			return
				editorComponent;
		}

		public Component next()
		{
			startEdit(editIndex + 1);
			return
				editorComponent;
		}

		public Component previous()
		{
			startEdit(editIndex - 1);
			return
				editorComponent;
		}

		public Component pageUp()
		{
			startEdit(editIndex - 1);
			return
				editorComponent;
		}

		public Component pageDown()
		{
			startEdit(editIndex + 1);
			return
				editorComponent;
		}

	}

	public
	class

		MouseDriver

			extends 		MouseAdapter
	{
		@Override
		public void mousePressed(MouseEvent e)
		{
			int
				x = e.getX(),
				y  = e.getY(),
				index = coordinatesToIndex(x, y);

			if (index == -1)
			{
				return;
			}

			JHList.this.startEdit(index, e);
		}
	}

	public
	class

		KeyDriver

			extends 		KeyAdapter
	{
		/**
		 * Every key press writes the editor value back to the model and relays out, so the cell
		 * width can follow the content.
		 */
		@Override
		public void keyPressed(KeyEvent e)
		{
			commitEdit();
			revalidate();
			repaint();
		}
	}

	public
	class

		FocusDriver

			extends 		FocusAdapter
	{
		/**
		 * Losing focus commits but keeps the session open.
		 */
		@Override
		public void focusLost(FocusEvent e)
		{
			commitEdit();
			revalidate();
			repaint();
		}
	}

	private static void print(String s) { }

	private static void debug(String s) { }

	private static void warn(String s) { _ag_out(s); }

	private static void _ag_out(String s)
	{
		// Indents output by the current stack depth.
		int depth = Thread.currentThread().getStackTrace().length - 1;
		StringBuilder os = new StringBuilder();

		for (int c1 = 0; c1 < depth; c1++)
		{
			os.append(' ');
		}

		os.append(s);

		System.out.println(os);
	}
}
