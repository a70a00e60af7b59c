/*
 * Draws a FormModel as rows of two columns, keys on the left and values on the right, using
 * renderer components found by a per-type lookup in type-keyed maps, and lays a single editor
 * component over a value cell when a row is clicked. doLayout measures every row's rendered
 * components to set the shared column widths kcw and vcw, which painting, getColumn and the bounds
 * methods then read, so a layout pass must run before those give usable results. Mouse presses go
 * through MouseDriver to startEdit, which commits any running edit first, and focus loss on the
 * editor commits its value into the model through FocusDriver. Model events trigger revalidate and
 * repaint. Runtime errors from the model during paint or commit are logged by an MVCErrorManager
 * when it is enabled and are rethrown otherwise.
 */
package gpf.awt;

import gpf.awt.event.VirtualEventCapable;
import gpf.awt.form.DefaultFormCellEditor;
import gpf.awt.form.DefaultFormKeyRenderer;
import gpf.awt.form.DefaultFormValueRenderer;
import gpf.awt.form.FormCellEditor;
import gpf.awt.form.FormCellRenderer;
import gpf.awt.form.FormModel;
import gpf.awt.form.FormModelEvent;
import gpf.awt.form.FormModelListener;
import gpf.ex.awt.MVCErrorManager;
import gpf.mvc.View;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * A visual component to view {@link FormModel}s.
 * <p>
 * Entries are laid out in a key column and a value column. The width of each
 * cell either follows the preferred width of its rendered component or the
 * width of its column, see {@link #setVariableCellWidth(boolean)}.
 * </p>
 * <p>
 * All keys and values are displayed using a {@link FormCellRenderer}. You can
 * register individual renderer objects for each kind of class or interface
 * that the form holds using the following methods:
 * </p>
 * <ul>
 * <li>{@link #setDefaultValueRenderer(Object, FormCellRenderer)}</li>
 * <li>{@link #setDefaultKeyRenderer(Object, FormCellRenderer)}</li>
 * </ul>
 * <p>
 * Values are edited with a {@link FormCellEditor}, registered per type using
 * these methods:
 * </p>
 * <ul>
 * <li>{@link #setDefaultValueEditor(Object, FormCellEditor)}</li>
 * <li>{@link #setDefaultKeyEditor(Object, FormCellEditor)}</li>
 * </ul>
 */
public class JForm extends JComponent implements View<FormModel>,
		FormModelListener {

	private static final long serialVersionUID = 0;

	/**
	 * Commands that move editing to a neighbouring row while keeping the current edit column,
	 * wrapping at either end; editorKeyMap binds key codes to them.
	 */
	public enum EditorCommand {
		EDIT_NEXT {
			public void apply(JForm form) {
				// With 4 entries, editing row 3 moves to row 0 and editing row 1 moves to row 2;
				// with no edit running (index -1) the step lands on row 0.
				int lastRowIndex = form.getModel().getEntryCount() - 1;
				int focusRowIndex = form.getEditIndex();
				focusRowIndex++;
				if (focusRowIndex > lastRowIndex)
					focusRowIndex = 0;

				form.startEdit(focusRowIndex, form.getEditColumn());
			}
		},
		EDIT_PREVIOUS {
			public void apply(JForm form) {
				int focusRowIndex = form.getEditIndex();
				focusRowIndex--;
				// Backwards wrap: from row 0 with 4 entries the edit moves to row 3.
				if (focusRowIndex < 0)
					focusRowIndex = form.getModel().getEntryCount() - 1;
				form.startEdit(focusRowIndex, form.getEditColumn());
			}
		};

		public abstract void apply(JForm form);
	}

	public enum Column {
		KEYS, VALUES
	}

	/**
	 * Sentinel returned by getStartCaretPosition; when startEdit sees it, it leaves the caret
	 * wherever the editor placed it instead of calling setCaretPosition.
	 */
	public static final int CARET_AT_END = Integer.MAX_VALUE;

	protected FormModel model;

	public FormModel getModel() {
		return model;
	}

	/**
	 * When enabled, it logs runtime errors raised by the model during paint and commit and draws
	 * them; when disabled, those exceptions propagate to the caller.
	 */
	protected MVCErrorManager errorManager = new MVCErrorManager();

	protected boolean errorOnPaint = false;

	/**
	 * Pixel gap added after every row, the last included, in hit testing, bounds, painting and
	 * size computation alike.
	 */
	protected int verticalSpacing = 5;

	public int getVerticalSpacing() {
		return verticalSpacing;
	}

	public void setVerticalSpacing(int verticalSpacing) {
		this.verticalSpacing = verticalSpacing;
	}

	/**
	 * When true, a value cell is painted and stamped at its own preferred width; when false, it
	 * spans the full value column width vcw.
	 */
	protected boolean variableValueCellWidth = true;

	public boolean getVariableValueCellWidth() {
		return variableValueCellWidth;
	}

	public void setVariableValueCellWidth(boolean variableValueCellWidth) {
		this.variableValueCellWidth = variableValueCellWidth;
	}

	protected boolean variableKeyCellWidth = true;

	public boolean getVariableKeyCellWidth() {
		return variableKeyCellWidth;
	}

	public void setVariableKeyCellWidth(boolean variableKeyCellWidth) {
		this.variableKeyCellWidth = variableKeyCellWidth;
	}

	/**
	 * Extra pixels added to the value column width in doLayout and to the width reported by
	 * getQualifiedSize.
	 */
	protected int horizontalOverhead = 32;

	public int getHorizontalOverhead() {
		return horizontalOverhead;
	}

	public void setHorizontalOverhead(int horizontalOverhead) {
		this.horizontalOverhead = horizontalOverhead;
	}

	protected boolean editFastStart;

	public boolean getEditFastStart() {
		return editFastStart;
	}

	public void setEditFastStart(boolean editFastStart) {
		this.editFastStart = editFastStart;
	}

	/**
	 * Registries keyed by type; the lookups walk a class hierarchy, so an entry for a class also
	 * serves its subclasses that have none of their own. Hashtable rejects null keys and values,
	 * so registering null throws NullPointerException.
	 */
	protected Map<Object, FormCellRenderer> defaultValueRenderers = new Hashtable<Object, FormCellRenderer>();

	protected Map<Object, FormCellRenderer> defaultKeyRenderers = new Hashtable<Object, FormCellRenderer>();

	protected Map<Object, FormCellEditor> defaultValueEditors = new Hashtable<Object, FormCellEditor>();

	protected Map<Object, FormCellEditor> defaultKeyEditors = new Hashtable<Object, FormCellEditor>();

	/**
	 * The editor and its component for the one cell being edited; editorComponent is a child of
	 * this form only while an edit runs and is null otherwise.
	 */
	protected FormCellEditor editor;

	protected Component editorComponent;

	/**
	 * Row being edited, or -1 when idle; together with editColumn and editorComponent it decides
	 * isEditing.
	 */
	protected int editIndex = -1;

	public int getEditIndex() {
		return editIndex;
	}

	protected Column editColumn = null;

	protected Map<Integer, EditorCommand> editorKeyMap;

	/**
	 * Column widths computed by doLayout; they stay zero until the first layout pass.
	 */
	protected int vcw;

	protected int kcw;

	protected MouseDriver mouseDriver;

	protected FocusDriver focusDriver;

	public Column getEditColumn() {
		return editColumn;
	}

	public Map<Integer, EditorCommand> getEditorKeyMap() {
		return editorKeyMap;
	}

	/**
	 * Registers as a listener so model events reach formChanged. The model may be null here, but
	 * layout and size queries call it directly, so a model must be set before the form is laid
	 * out.
	 */
	public JForm(FormModel model) {
		this.model = model;
		if (this.model != null) {
			this.model.addFormModelListener(this);
		}
		setupDefaultRenderers();
		setupDefaultEditors();
		setupDefaultEditorKeyMap();

		mouseDriver = new MouseDriver();
		focusDriver = new FocusDriver();
		addMouseListener(mouseDriver);
	}

	/**
	 * Installs no model listener; setModel attaches one later. mouseDriver listens on the form
	 * itself, while focusDriver is attached to each editor component as editing starts.
	 */
	public JForm() {
		setupDefaultRenderers();
		setupDefaultEditors();
		setupDefaultEditorKeyMap();
		mouseDriver = new MouseDriver();
		focusDriver = new FocusDriver();
		addMouseListener(mouseDriver);
	}

	/**
	 * Ends any running edit without committing, then moves the listener from the old model to the
	 * new one so events from the old model no longer reach this form.
	 */
	public void setModel(FormModel model) {
		stopEdit();
		if (this.model != null) {
			this.model.removeFormModelListener(this);
		}
		this.model = model;
		revalidate();
		repaint();
		if (this.model != null) {
			this.model.addFormModelListener(this);
		}
	}

	public void setVariableCellWidth(boolean b) {
		variableValueCellWidth = b;
		variableKeyCellWidth = b;
	}

	/**
	 * Asking for the cell already being edited does nothing, so the running edit and its caret are
	 * left alone; moving to another cell commits the old value before its editor is removed.
	 */
	public void startEdit(int rowIndex, Column column) {
		if (editIndex == rowIndex && editColumn == column)
			return;

		if (isEditing()) {
			commitEdit();
			stopEdit();
		}
		Object object = null;
		FormCellEditor formEditor = null;
		switch (column) {
		case KEYS:
			editor = getKeyEditor(rowIndex);
			object = model.getKey(rowIndex);
			break;
		case VALUES:
			formEditor = getValueEditor(rowIndex);
			editor = getValueEditor(rowIndex);
			object = model.getValue(model.getKey(rowIndex));
			break;
		default:
			return;
		}
		if (formEditor == null)
			return;
		editor = formEditor;
		editorComponent = formEditor.getFormCellEditorComponent(this, object,
				isSelected(rowIndex, column), rowIndex);
		// The editor becomes a real child so it can take focus and input; doLayout then places it
		// over the cell's stamp bounds before it is repainted and focused.
		add(editorComponent);
		editIndex = rowIndex;
		editColumn = column;
		doLayout();
		editorComponent.repaint();
		editorComponent.requestFocus();
		// Once this listener is attached, any loss of focus by the editor commits its value into
		// the model.
		editorComponent.addFocusListener(focusDriver);
		// Subclasses choose the start caret by overriding getStartCaretPosition; editors that are
		// not text components skip the positioning through the caught ClassCastException.
		int caretPosition = getStartCaretPosition(rowIndex);
		switch (caretPosition) {
		case CARET_AT_END:
			break;
		default:
			try {
				((JTextComponent) editorComponent)
						.setCaretPosition(caretPosition);
			} catch (ClassCastException cce) {
			}
		}

	}

	public void startEdit() {
		int rowIndex = editIndex;
		Column column = editColumn;
		if (editIndex == rowIndex && editColumn == column)
			return;

		if (isEditing()) {
			commitEdit();
			stopEdit();
		}
		Object object = null;
		FormCellEditor formEditor = null;
		switch (column) {
		case KEYS:
			editor = getKeyEditor(rowIndex);
			object = model.getKey(rowIndex);
			break;
		case VALUES:
			formEditor = getValueEditor(rowIndex);
			editor = getValueEditor(rowIndex);
			object = model.getValue(model.getKey(rowIndex));
			break;
		default:
			return;
		}
		if (formEditor == null)
			return;
		editor = formEditor;
		editorComponent = formEditor.getFormCellEditorComponent(this, object,
				isSelected(rowIndex, column), rowIndex);
		add(editorComponent);
		editIndex = rowIndex;
		editColumn = column;
		doLayout();
		editorComponent.repaint();
		editorComponent.requestFocus();
		editorComponent.addFocusListener(focusDriver);
		int caretPosition = getStartCaretPosition(rowIndex);
		switch (caretPosition) {
		case CARET_AT_END:
			break;
		default:
			try {
				((JTextComponent) editorComponent)
						.setCaretPosition(caretPosition);
			} catch (ClassCastException cce) {
			}
		}
	}

	/**
	 * Starts editing and forwards the mouse press to the editor component.
	 */
	protected void startEdit(int rowIndex, Column column, MouseEvent evt) {
		// After the edit starts, the press is replayed in editor coordinates so the click lands
		// where the user pressed: a press at (120,40) over an editor at (100,30) arrives as
		// (20,10) with a click count of 1. Only editors implementing VirtualEventCapable receive
		// it.
		startEdit(rowIndex, column);
		if (!isEditing())
			return;
		int deltaX = evt.getX() - editorComponent.getX();
		int deltaY = evt.getY() - editorComponent.getY();
		try {
			if (isEditing()) {
				((VirtualEventCapable) editorComponent)
						.processEvent(new MouseEvent(
								editorComponent,
								MouseEvent.MOUSE_PRESSED, evt.getWhen(), evt
										.getModifiers(), deltaX, deltaY, 1,
								false));
			}
		} catch (ClassCastException cce) {
		}

	}

	/**
	 * Drops the editor without committing; callers that want to keep the edited value call
	 * commitEdit first, as startEdit does. The focus listener goes first, so focus changes caused
	 * by removing the component no longer reach FocusDriver.
	 */
	public void stopEdit() {
		if (editorComponent == null)
			return;
		editorComponent.removeFocusListener(focusDriver);
		remove(editorComponent);
		editorComponent = null;
		editIndex = -1;
		editColumn = null;
		revalidate();
		repaint();
	}

	/**
	 * Writes the editor's current value into the model under the edited row's key; for the key
	 * column nothing is written. If entries were removed during the edit and the row index now
	 * lies past the end, the value is dropped.
	 */
	public void commitEdit() {
		if (!isEditing())
			return;
		try {
			if (editIndex >= model.getEntryCount()) {
				return;
			}
			Object key = null;
			switch (editColumn) {
			case VALUES:
				key = model.getKey(editIndex);
				Object v = editor.getCellEditorValue();
				debug("COMMIT:" + key + "=" + v);
				model.putValue(key, v);
				break;
			}
		} catch (RuntimeException re) {
			// Failures from the model, such as a rejected value, are logged when the error manager
			// is enabled and rethrown otherwise.
			if (!errorManager.getEnabled())
				throw re;
			errorManager.logEditError(re);
		}
	}

	/**
	 * Hooks for subclasses; the base returns -1, meaning no row is focused. These values are
	 * handed to the renderers each time a row is measured or painted.
	 */
	public int getKeyFocusIndex() {
		return -1;
	}

	public int getValueFocusIndex() {
		return -1;
	}

	public boolean isSelected(int rowIndex, Column column) {
		return false;
	}

	/**
	 * All three pieces of edit state must be set; stopEdit clears all of them together.
	 */
	public boolean isEditing() {
		if (editorComponent == null)
			return false;
		if (editColumn == null)
			return false;
		if (editIndex == -1)
			return false;
		return true;
	}

	/**
	 * Rows have varying heights, each the taller of its key and value preferred heights, so the
	 * method walks from the top summing them. For example, rows of height 20 and 30 with spacing 5
	 * put row 1 at y0 = 25 with height 30, before insets.top is added. It returns null when
	 * rowIndex is out of range.
	 */
	public Rectangle getCellBounds(int rowIndex, Column column) {
		Insets insets = getInsets();
		int x = 0, y = 0, y0 = 0;
		int kcw = getColumnWidth(Column.KEYS);
		int vcw = getColumnWidth(Column.VALUES);
		for (int i = 0; i < model.getEntryCount(); i++) {
			Object key = model.getKey(i);
			Object value = model.getValue(key);
			boolean isKeyFocused = getKeyFocusIndex() == i;
			boolean isValueFocused = getValueFocusIndex() == i;
			FormCellRenderer valueRenderer = getValueRenderer(key);
			FormCellRenderer keyRenderer = getKeyRenderer(i);
			Component valueComponent = valueRenderer
					.getFormCellRendererComponent(this, value,
							isSelected(i, Column.VALUES), isKeyFocused, i);
			Component keyComponent = keyRenderer.getFormCellRendererComponent(
					this, key, isSelected(i, Column.KEYS), isValueFocused, i);
			Dimension valueDim = valueComponent.getPreferredSize();
			Dimension keyDim = keyComponent.getPreferredSize();
			y0 = y;
			y += Math.max(valueDim.height, keyDim.height);
			if (i == rowIndex) {
				switch (column) {
				case KEYS:
					return new Rectangle(x + insets.left, y0 + insets.top, kcw,
							y - y0);
				case VALUES:
					return new Rectangle(x + kcw + insets.left, y0 + insets.top,
							vcw, y - y0);
				}
			}

			y += verticalSpacing;
		}
		return null;
	}

	/**
	 * Like getCellBounds, except the width follows the rendered component's preferred width when
	 * variable width is on, which matches what paintComponent draws; doLayout places the editor
	 * over this rectangle.
	 */
	public Rectangle getStampBounds(int rowIndex, Column column) {
		Insets insets = getInsets();
		int x = 0, y = 0, y0 = 0;
		int kcw = getColumnWidth(Column.KEYS);
		int vcw = getColumnWidth(Column.VALUES);
		for (int i = 0; i < model.getEntryCount(); i++) {
			Object key = model.getKey(i);
			Object value = model.getValue(key);
			boolean isKeyFocused = getKeyFocusIndex() == i;
			boolean isValueFocused = getValueFocusIndex() == i;
			FormCellRenderer valueRenderer = getValueRenderer(key);
			FormCellRenderer keyRenderer = getKeyRenderer(i);
			Component valueComponent = valueRenderer
					.getFormCellRendererComponent(this, value,
							isSelected(i, Column.VALUES), isKeyFocused, i);
			Component keyComponent = keyRenderer.getFormCellRendererComponent(
					this, key, isSelected(i, Column.KEYS), isValueFocused, i);
			Dimension valueDim = valueComponent.getPreferredSize();
			Dimension keyDim = keyComponent.getPreferredSize();
			y0 = y;
			y += Math.max(valueDim.height, keyDim.height);
			if (i == rowIndex) {
				switch (column) {
				case KEYS:
					return new Rectangle(x + insets.left, y0 + insets.top,
							variableKeyCellWidth ? keyDim.width : kcw, y - y0);
				case VALUES:
					return new Rectangle(x + kcw + insets.left, y0 + insets.top,
							variableValueCellWidth ? valueDim.width : vcw,
							y - y0);
				}
			}
			y += verticalSpacing;
		}
		return null;
	}

	/**
	 * Uses the widths from the last doLayout. With kcw = 80, vcw = 200 and insets.left = 2, x = 50
	 * gives KEYS, x = 150 gives VALUES and x = 300 gives null.
	 */
	public Column getColumn(int x) {
		int rx = x - getInsets().left;
		if (rx < kcw)
			return Column.KEYS;
		if (kcw < rx && rx < (kcw + vcw))
			return Column.VALUES;
		return null;
	}

	/**
	 * Returns the width computed by the last doLayout rather than measuring again.
	 */
	public int getColumnWidth(Column column) {
		switch (column) {
		case KEYS:
			return kcw;
		case VALUES:
			return vcw;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Hit-tests y by the same row walk; points in the spacing gap or below the last row give -1.
	 * With rows of height 20 and 30 and spacing 5, ry = 10 gives 0, ry = 22 gives -1 and ry = 40
	 * gives 1.
	 */
	public int coordinatesToEntryIndex(int x, int y) {
		Insets insets = getInsets();
		int rx = x - insets.left;
		int ry = y - insets.top;
		int y0 = 0, y1 = 0;
		for (int i = 0; i < model.getEntryCount(); i++) {
			Object key = model.getKey(i);
			Object value = model.getValue(key);
			boolean isKeyFocused = getKeyFocusIndex() == i;
			boolean isValueFocused = getValueFocusIndex() == i;
			FormCellRenderer valueRenderer = getValueRenderer(key);
			FormCellRenderer keyRenderer = getKeyRenderer(i);
			Component valueComponent = valueRenderer
					.getFormCellRendererComponent(this, value,
							isSelected(i, Column.VALUES), isKeyFocused, i);
			Component keyComponent = keyRenderer.getFormCellRendererComponent(
					this, key, isSelected(i, Column.KEYS), isValueFocused, i);
			Dimension valueDim = valueComponent.getPreferredSize();
			Dimension keyDim = keyComponent.getPreferredSize();
			y0 = y1;
			y1 += Math.max(valueDim.height, keyDim.height);
			if (y0 < ry && ry < y1) {
				return i;
			}
			y1 += verticalSpacing;
		}
		return -1;
	}

	/**
	 * A renderer registered under a Class also covers that class's subclasses and implementors
	 * that lack their own entry, through the hierarchy search.
	 */
	public void setDefaultValueRenderer(Object key, FormCellRenderer renderer) {
		defaultValueRenderers.put(key, renderer);
	}

	public void setDefaultKeyRenderer(Object key, FormCellRenderer renderer) {
		defaultKeyRenderers.put(key, renderer);
	}

	/**
	 * The model's declared value class chooses the renderer, not the runtime class of the stored
	 * value; when getValueClass returns something other than a Class, that object's own class is
	 * used instead.
	 */
	public FormCellRenderer getValueRenderer(Object key) {
		Object value = model.getValue(key);
		Object v = model.getValueClass(key);
		Class<?> valueClass;
		if (v instanceof Class) {
			valueClass = (Class<?>) v;
		} else {
			valueClass = v.getClass();
		}
		return getValueRenderer(valueClass);
	}

	/**
	 * Follows only the key object's superclass chain, not its interfaces, so the Object.class
	 * entry registered in setupDefaultRenderers serves any key without a closer match; returns
	 * null when no class in the chain is registered.
	 */
	public FormCellRenderer getKeyRenderer(int index) {
		Object key = model.getKey(index);
		for (Class<?> type = key.getClass(); type != null; type = type
				.getSuperclass()) {
			FormCellRenderer keyRenderer = defaultKeyRenderers.get(type);
			if (keyRenderer != null)
				return keyRenderer;
		}
		return null;
	}

	public void setDefaultValueEditor(Object key, FormCellEditor editor) {
		defaultValueEditors.put(key, editor);
	}

	public void setDefaultKeyEditor(Object key, FormCellEditor editor) {
		defaultKeyEditors.put(key, editor);
	}

	/**
	 * Resolves the class the same way as getValueRenderer(Object), then runs the hierarchy search
	 * in getValueEditor(Class).
	 */
	public FormCellEditor getValueEditor(int index) {
		Object key = model.getKey(index);
		Object obj = model.getValue(key);
		Object dtd = model.getValueClass(key);
		debug("dtd: " + dtd);
		Class<?> cls = null;
		if (dtd instanceof Class) {
			cls = (Class<?>) dtd;
		} else {
			cls = dtd.getClass();
		}
		debug("clss: " + cls);
		FormCellEditor formCellEditor = getValueEditor(cls);
		debug("editor: " + formCellEditor);
		return formCellEditor;
	}

	/**
	 * Same superclass-only walk as getKeyRenderer, over the key editor registry.
	 */
	public FormCellEditor getKeyEditor(int index) {
		Object key = model.getKey(index);
		for (Class<?> type = key.getClass(); type != null; type = type
				.getSuperclass()) {
			FormCellEditor keyEditor = defaultKeyEditors.get(type);
			if (keyEditor != null)
				return keyEditor;
		}
		return null;
	}

	@Override
	public Dimension getMaximumSize() {
		// The three size queries share getQualifiedSize, which measures each renderer component by
		// the matching kind of size.
		return getQualifiedSize(QualifiedSize.MAXIMUM);
	}

	@Override
	public Dimension getMinimumSize() {
		return getQualifiedSize(QualifiedSize.MINIMUM);
	}

	@Override
	public Dimension getPreferredSize() {
		return getQualifiedSize(QualifiedSize.PREFERRED);
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Insets insets = getInsets();
		Graphics2D g2 = (Graphics2D) g;
		// Saves the transform so all the per-row translations can be undone in one step at the
		// end.
		AffineTransform at = g2.getTransform();
		// The origin is moved down row by row, and right by kcw for each value cell, so every
		// renderer component paints at (0,0) within its own cell.
		g.translate(insets.left, insets.top);
		int entryCount = 0;
		try {
			// If the entry count cannot be read, no rows are painted, but the error manager still
			// gets to draw.
			entryCount = model.getEntryCount();
		} catch (RuntimeException re) {
			if (!errorManager.getEnabled())
				throw re;
			errorManager.logPaintError(re);
		}
		for (int i = 0; i < entryCount; i++) {
			try {
				Object key = model.getKey(i);
				Object value = model.getValue(key);
				boolean isKeyFocused = getKeyFocusIndex() == i;
				boolean isValueFocused = getValueFocusIndex() == i;
				FormCellRenderer valueRenderer = getValueRenderer(key);
				FormCellRenderer keyRenderer = getKeyRenderer(i);
				Component valueComponent = valueRenderer
						.getFormCellRendererComponent(this, value,
								isSelected(i, Column.VALUES), isKeyFocused, i);
				Component keyComponent = keyRenderer
						.getFormCellRendererComponent(this, key,
								isSelected(i, Column.KEYS), isValueFocused, i);
				Dimension valueDim = valueComponent.getPreferredSize();
				Dimension keyDim = keyComponent.getPreferredSize();
				// The value component takes the full row height, while the key component keeps its
				// own preferred height.
				valueComponent.setBounds(0, 0,
						variableValueCellWidth ? valueDim.width : vcw,
						Math.max(valueDim.height, keyDim.height));
				keyComponent.setBounds(0, 0,
						variableKeyCellWidth ? keyDim.width : kcw,
						keyDim.height);
				keyComponent.paint(g);
				g.translate(kcw, 0);
				valueComponent.paint(g);

				// Returns to the key column and moves down by the row height plus spacing, ready
				// for the next row.
				g.translate(-kcw, Math.max(keyDim.height, valueDim.height)
						+ verticalSpacing);
			} catch (RuntimeException re) {
				// An exception in one row is logged when the error manager is enabled, and the
				// loop goes on to the next row.
				if (!errorManager.getEnabled())
					throw re;
				errorManager.logPaintError(re);
			}
		}
		// Restores the original transform so the error manager draws in unshifted coordinates.
		g2.setTransform(at);
		if (errorManager.getEnabled()) {
			errorManager.paint(this, g);
		}
	}

	@Override
	public void doLayout() {
		// Entries may have been removed since the edit began; an edit on a row that no longer
		// exists is dropped without a commit.
		if (editIndex >= model.getEntryCount()) {
			stopEdit();
		}
		// The widths start at zero and grow to the widest key and widest value preferred widths
		// over all rows.
		kcw = vcw = 0;
		for (int i = 0; i < model.getEntryCount(); i++) {
			Object key = model.getKey(i);
			Object value = model.getValue(key);
			boolean isKeyFocused = getKeyFocusIndex() == i;
			boolean isValueFocused = getValueFocusIndex() == i;
			FormCellRenderer valueRenderer = getValueRenderer(key);
			FormCellRenderer keyRenderer = getKeyRenderer(i);
			Component valueComponent = valueRenderer
					.getFormCellRendererComponent(this, value,
							isSelected(i, Column.VALUES), isKeyFocused, i);
			Component keyComponent = keyRenderer.getFormCellRendererComponent(
					this, key, isSelected(i, Column.KEYS), isValueFocused, i);
			Dimension valueDim = valueComponent.getPreferredSize();
			Dimension keyDim = keyComponent.getPreferredSize();
			kcw = Math.max(kcw, keyDim.width);
			vcw = Math.max(vcw, valueDim.width);
		}
		// The value column gets the overhead, then stretches to fill the form's remaining width:
		// widest value 100, overhead 32, form width 400 and kcw 80 give vcw = max(320, 132) = 320.
		vcw += horizontalOverhead;
		vcw = Math.max(getWidth() - kcw, vcw);
		if (!isEditing())
			return;
		// Places the editor over the value cell's stamp bounds, adjusted so the editor's content
		// lines up with the content the renderer drew.
		try {
			Object key = model.getKey(editIndex);
			Object value = model.getValue(key);
			boolean isKeyFocused = getKeyFocusIndex() == editIndex;
			FormCellRenderer valueRenderer = getValueRenderer(key);
			Component valueComponent = valueRenderer
					.getFormCellRendererComponent(this, value,
							isSelected(editIndex, Column.VALUES), isKeyFocused,
							editIndex);
			Rectangle bounds = getStampBounds(editIndex, Column.VALUES);
			Insets valueRendererInsets;
			Insets editorInsets;
			try {
				valueRendererInsets = ((JComponent) valueComponent).getInsets();
				editorInsets = ((JComponent) editorComponent).getInsets();
				// With renderer insets 4 on each side and editor insets 2, x moves right by 2 and
				// the width shrinks by 8 - 4 = 4, so both contents start at the same x; heights
				// are adjusted the same way.
				bounds.x += valueRendererInsets.left - editorInsets.left;
				bounds.y += valueRendererInsets.top - editorInsets.top;
				bounds.width -= (valueRendererInsets.left + valueRendererInsets.right)
						- (editorInsets.left + editorInsets.right);
				bounds.height -= (valueRendererInsets.top + valueRendererInsets.bottom)
						- (editorInsets.top + editorInsets.bottom);
			} catch (ClassCastException cce) {
			}
			editorComponent.setBounds(bounds);
		} catch (ArrayIndexOutOfBoundsException aioobe) {
		}
	}

	@Override
	public void formChanged(FormModelEvent... fme) {
		// Any model event leads to a full relayout and repaint; the event contents are not
		// inspected.
		revalidate();
		repaint();
	}

	/**
	 * Called during construction to register the default renderers.
	 */
	protected void setupDefaultRenderers() {
		// Object.class entries are where every hierarchy lookup ends, so they act as the fallback
		// renderers.
		setDefaultValueRenderer(Object.class, new DefaultFormValueRenderer());
		setDefaultKeyRenderer(Object.class, new DefaultFormKeyRenderer());
	}

	/**
	 * Called during construction to register the default editors.
	 */
	protected void setupDefaultEditors() {
		// Same Object.class fallback for the editor lookups.
		setDefaultKeyEditor(Object.class, new DefaultFormCellEditor());
		setDefaultValueEditor(Object.class, new DefaultFormCellEditor());
	}

	protected void setupDefaultEditorKeyMap() {
		// Down, Tab and Enter move to the next row and Up to the previous one; callers can change
		// the bindings through getEditorKeyMap.
		editorKeyMap = new Hashtable<Integer, JForm.EditorCommand>();
		editorKeyMap.put(KeyEvent.VK_DOWN, EditorCommand.EDIT_NEXT);
		editorKeyMap.put(KeyEvent.VK_TAB, EditorCommand.EDIT_NEXT);
		editorKeyMap.put(KeyEvent.VK_ENTER, EditorCommand.EDIT_NEXT);

		editorKeyMap.put(KeyEvent.VK_UP, EditorCommand.EDIT_PREVIOUS);
	}

	protected FormCellEditor getValueEditor(Class<?> type) {
		if (type == null)
			return null;
		FormCellEditor editor = defaultValueEditors.get(type);
		if (editor != null)
			return editor;
		Class<?> superclass = type.getSuperclass();
		Class<?>[] interfaces = type.getInterfaces();
		for (Class<?> iface : interfaces) {
			FormCellEditor value = getValueEditor(iface);
			if (value != null)
				return value;
		}
		return getValueEditor(superclass);
	}

	/**
	 * The same search order as getValueEditor, over the value renderer registry.
	 */
	protected FormCellRenderer getValueRenderer(Class<?> type) {
		if (type == null)
			return null;
		FormCellRenderer renderer = defaultValueRenderers.get(type);
		if (renderer != null)
			return renderer;
		Class<?> superclass = type.getSuperclass();
		Class<?>[] interfaces = type.getInterfaces();
		for (Class<?> iface : interfaces) {
			FormCellRenderer value = getValueRenderer(iface);
			if (value != null)
				return value;
		}
		return getValueRenderer(superclass);
	}

	/**
	 * Width is the widest key-plus-value pair rather than kcw + vcw, and height sums each row plus
	 * its spacing. While editing, the size grows by how much the editor's minimum size exceeds the
	 * stamp bounds: a 100x20 stamp and a 150x24 editor add 50 to the width and 4 to the height,
	 * and a smaller editor shrinks it.
	 */
	protected Dimension getQualifiedSize(QualifiedSize qf) {
		int w = 0;
		int h = 0;
		for (int i = 0; i < model.getEntryCount(); i++) {
			Object key = model.getKey(i);
			Object value = model.getValue(key);
			boolean isKeyFocused = getKeyFocusIndex() == i;
			boolean isValueFocused = getValueFocusIndex() == i;
			FormCellRenderer valueRenderer = getValueRenderer(key);
			FormCellRenderer keyRenderer = getKeyRenderer(i);
			Component valueComponent = valueRenderer
					.getFormCellRendererComponent(this, value,
							isSelected(i, Column.VALUES), isKeyFocused, i);
			Component keyComponent = keyRenderer.getFormCellRendererComponent(
					this, key, isSelected(i, Column.KEYS), isValueFocused, i);
			Dimension valueDim = qf.get(valueComponent);
			Dimension keyDim = qf.get(keyComponent);
			w = Math.max(valueDim.width + keyDim.width, w);
			h += Math.max(valueDim.height, keyDim.height) + verticalSpacing;
		}
		if (isEditing()) {
			Dimension editorDim = editorComponent.getMinimumSize();
			Rectangle stamp = getStampBounds(editIndex, Column.VALUES);
			if (editorDim != null && stamp != null) {
				int dh = editorDim.height - stamp.height;
				int dw = editorDim.width - stamp.width;
				h += dh;
				w += dw;
			}
		}
		return new Dimension(w + horizontalOverhead, h);
	}

	/**
	 * Hook for subclasses: the base returns CARET_AT_END, so startEdit leaves the caret alone; an
	 * override can return an index to place it.
	 */
	protected int getStartCaretPosition(int rowIndex) {
		return CARET_AT_END;
	}

	private static void print(String s) {
	}

	private static void debug(String s) {
		_ag_out(s);
	}

	private static void warn(String s) {
		_ag_out(s);
	}

	/**
	 * Prints to standard output, indented by one space per stack frame, so messages from deeper
	 * calls appear further right.
	 */
	private static void _ag_out(String s) {
		StackTraceElement[] stackTrace = Thread.currentThread()
				.getStackTrace();
		int level = stackTrace.length - 1;
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < level; i++) {
			builder.append(' ');
		}
		builder.append(s);
		System.out.println(builder);
	}

	/**
	 * Commits when the editor loses focus but leaves the editor in place; it only goes away
	 * through stopEdit, for instance when another cell starts editing or the model is replaced.
	 */
	public class FocusDriver extends FocusAdapter {
		@Override
		public void focusLost(FocusEvent fe) {
			commitEdit();
			revalidate();
			repaint();
		}
	}

	public class MouseDriver extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent evt) {
			// A press outside both columns, or in a gap between rows, is ignored; otherwise the
			// cell under the pointer starts editing and receives the press.
			Column column = getColumn(evt.getX());
			int rowIndex = coordinatesToEntryIndex(evt.getX(), evt.getY());
			if (column == null)
				return;
			if (rowIndex == -1)
				return;
			startEdit(rowIndex, column, evt);
		}
	}
}
