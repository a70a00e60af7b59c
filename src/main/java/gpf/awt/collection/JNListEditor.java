/*
 * A Swing panel that shows an NList in a JList and lets the user add, reorder, delete and edit its
 * elements in place. Text typed in the input field is turned into an element by the factory and
 * appended on Enter or the add button. The arrow buttons move the selected element one place, and
 * Delete or Backspace removes the selection. Clicking the same row a second time opens the editor
 * view in a floating pane over that cell, and that row is refreshed when the view closes. Double
 * clicks and non-left clicks go to the ListActionListener, and enableCutAndPaste installs edit
 * methods that work on this list.
 */
package gpf.awt.collection;

import gpf.awt.ListActionEvent;
import gpf.awt.ListActionListener;
import gpf.awt.Utilities;
import gpf.awt.basic.JFloatingPane;
import gpf.awt.basic.PlainListCellRenderer;
import gpf.awt.edit.EditMethods;
import gpf.awt.icon.CrossIcon;
import gpf.awt.icon.TriangleIcon;
import gpf.awt.mvc.JSVPanel;
import gpf.collection.DNList;
import gpf.collection.NList;
import gpf.mvc.View;
import gpf.pattern.ListLocator;

import gpi.data.Closeable;
import gpi.data.CloseableListener;
import gpi.io.Factory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * the model should be instance of NList or a derived type
 * can use List by passing a wrapping NList
 *
 */
public class JNListEditor<E> extends JSVPanel<NList<E>> implements ActionListener, KeyListener, MouseListener, CloseableListener{
	/**
	 * EditMethods interface
	 */
	protected EditMethods<ListLocator<List<E>>> editMethods;
	
	public EditMethods<ListLocator<List<E>>> getEditMethods() {
		return editMethods;
	}
	
	public void setEditMethods(EditMethods<ListLocator<List<E>>> editMethods) {
		this.editMethods = editMethods;
	}
	private static final long serialVersionUID = 0;
	/**
	 * Static, so every editor instance shares one floating pane. It is created lazily by the first
	 * showEditor call.
	 */
	protected static JFloatingPane editorPane;
	protected JScrollPane scroll;
	protected View<E> editor;
	protected Factory<E,String> factory;
	protected JButton add;
	protected JButton down;
	
	public JScrollPane getScroll() {
		return scroll;
	}

	public View<E> getEditor() {
		return editor;
	}

	public void setEditor(View<E> editor) {
		this.editor = editor;
		// Only a Closeable editor can report its closing. For any other editor the cast fails, and
		// the exception is swallowed.
		try{
			((Closeable)this.editor).addCloseableListener(this);
		}catch(Exception e){}
		
	}


	public Factory<E, String> getFactory() {
		return factory;
	}


  /**
   * The add button follows whether a factory is present, regardless of whether a model is set.
   */
  public void setFactory(Factory<E, String> factory) {
    this.factory = factory;
    this.add.setEnabled(factory != null);
  }


  /**
   * -1 until the first single click. It drives the second-click check in mouseClicked and the row
   * refresh in wasClosed.
   */
  protected int lastClickedElementIndex = -1;
	
	/**
	 * Created on the first setModel and then reused, so the JList keeps the same model object when
	 * the NList is replaced.
	 */
	protected NListAWTModel<E> listModel;
	
  protected ListActionListener listActionListener;
  
  protected JButton remove;
	protected JButton up;
	protected JList list;
	protected JTextField input;
	
	
	public ListActionListener getListActionListener() {
	  return listActionListener;
	}

	public void setListActionListener(ListActionListener listActionListener) {
	  this.listActionListener = listActionListener;
	}

	public JList getList() {
		return list;
	}
	
	/**
	 * Components must exist before initActions and initLayout use them. Without a model, the
	 * controls start disabled.
	 */
	public JNListEditor(){
		super();
		initComponents();
		initActions();
		initLayout();
		enableUI(false);
	}
	public JNListEditor(NList<E> obj) {
		super();
		initComponents();
		initActions();
		initLayout();
		setModel(obj);
	}
	
	public JNListEditor(Factory<E, String> factory) {
		super();
		initComponents();
		initActions();
		initLayout();
		// Assigned directly rather than through setFactory, so the add button stays as enableUI
		// left it.
		this.factory = factory;
		enableUI(false);
	}
	public JNListEditor(NList<E> obj,Factory<E, String> factory) {
		super();
		initComponents();
		initActions();
		initLayout();
		setModel(obj);
		this.factory = factory;
	}
	public void enableCutAndPaste(){
		// Pairs a UI adapter, which reads selection and paste positions from this editor's JList,
		// with a model that performs the list edits.
		this.editMethods = new EditMethods<ListLocator<List<E>>>(new JNListEditorEditMethodsUI<>(this),new ListEditMethodsModel<>());
	}

	public static void main(String[] args) {
		// A demo window over an empty list, using a factory that keeps the typed text as the
		// element.
		Utilities.frame(new JNListEditor<String>(new DNList<String>(), s -> s), 16, 16, 240, 320);
	}
	
	@Override
	public void setBackground(Color color){
	  super.setBackground(color);
	  // The scroll pane and list are given the same colour so the whole panel looks uniform.
	  Utilities.setBackground(color, scroll,list);
	}
  
  @Override
  public void setModel(NList<E> model) {
    this.model = model;
    // Only the first model creates the wrapper. Later models are swapped into it.
    if(listModel == null) {
      listModel = new NListAWTModel<>(this.model);
      list.setModel(listModel);
    } else listModel.setModel(this.model);
    update();
    // A null model disables the add, arrow and input controls.
    enableUI(model != null);
  }

	@Override
	public void update() {
	}
	
	/**
	 * Shows the editor view for the given element in a floating pane
	 * placed at the given cell bounds, in screen coordinates.
	 */
  public void showEditor(E o,Rectangle b){
    // With no editor view set, a second click does nothing.
    if(editor == null) return;
    editor.setModel(o);
    // The pane is owned by the first editor that shows it.
    if(editorPane == null){
      editorPane = JFloatingPane.getInstance(this);
    }
    // The pane is shared, so it is reset before it is reused.
    editorPane.reset();
    // The cell bounds are in list coordinates. Adding the list's screen position converts them, so
    // a list at (200,300) with a cell at (0,32) places the pane at (200,332).
    Point loc = list.getLocationOnScreen();
    int x = loc.x + b.x;
    int y = loc.y + b.y;
    editorPane.show(x, y, (JComponent)editor);
    // Registers the editor as closeable content only when it is Closeable. Otherwise the
    // ClassCastException is ignored.
    try{
      editorPane.setCloseableContent((Closeable)editor);
    }catch(ClassCastException e){ }
  }
	
  protected E createObject(String s) {
    // Requires a non-null factory. actionPerformed checks for one before calling.
    return factory.instanciate(s);
  }

  /**
   * Removes by index from the highest selected index down, so removals cannot shift the positions
   * of elements still to be removed.
   */
  protected void deleteSelection() {
    int[] indices = list.getSelectedIndices();
    // For example, with the selection {1,3}, index 3 is removed first, so index 1 still points at
    // the same element.
    for(int i = indices.length - 1; i >= 0; i--) {
      model.remove(indices[i]);
    }
  }
  
  protected void initActions(){
		input.addActionListener(this);
		add.addActionListener(this);
    down.addActionListener(this);
    up.addActionListener(this);
		list.addKeyListener(this);
		list.addMouseListener(this);
	}

	protected void initComponents(){
		// Removing the borders lets the icons sit flush in their row.
		add = new JButton(new CrossIcon(16));
		add.setBorder(null);
		up = new JButton(new TriangleIcon(16,TriangleIcon.Orientation.UP));
		up.setBorder(null);
		down = new JButton(new TriangleIcon(16,TriangleIcon.Orientation.DOWN));
		down.setBorder(null);
		input = new JTextField(8);
		list = new JList<>();
		list.setCellRenderer(new PlainListCellRenderer());
	}

	protected void initLayout(){
		setLayout(new BorderLayout());
		JPanel buttons = new JPanel(new GridLayout(1,2));
		buttons.add(up);
		buttons.add(down);
		JPanel add = new JPanel(new BorderLayout());
		add.add(input);
		add.add(buttons,BorderLayout.WEST);
		add.add(this.add,BorderLayout.EAST);
		add.setBackground(Color.red);
		scroll = new JScrollPane(list);
		// The list fills the centre of the panel, and the input row with its buttons sits below
		// it.
		add(scroll);
		add(add, BorderLayout.SOUTH);
	}
	
	protected void enableUI(boolean state){
		add.setEnabled(state);
		down.setEnabled(state);
		up.setEnabled(state);
		input.setEditable(state);
	}
	
  @Override
  public void actionPerformed(ActionEvent e) {
    Object src = e.getSource();
    if(src == add || src == input) {
      // Empty text or a missing factory leaves the list unchanged.
      if(input.getText().length() == 0 || factory == null) return;
      model.add(createObject(input.getText()));
      input.setText("");
    } else if(src == up) {
      int index = list.getSelectedIndex();
      // Covers both no selection (-1) and the first row, which cannot move up.
      if(index <= 0) return;
      // remove returns the element, which is then reinserted one place earlier. For example, an
      // element at 3 is removed and added at 2.
      model.add(index -1,model.remove(index));
    } else if(src == down) {
      int index = list.getSelectedIndex();
      // Covers no selection and the last row, which cannot move down.
      if(index < 0 || index == model.size()-1) return;
      model.add(index + 1,model.remove(index));
    }
  }
	
	@Override
	public void keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		//delete
		case KeyEvent.VK_DELETE:
			deleteSelection();
			break;
		// Backspace deletes the selection just as Delete does.
		case KeyEvent.VK_BACK_SPACE:
			deleteSelection();
			break;
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {}

	@Override
	public void keyTyped(KeyEvent e) {}

	@Override
	public void mouseClicked(MouseEvent evt) {
		Point point = new Point(evt.getX(), evt.getY());
		// -1 means no row was found, as with an empty list.
		int index = list.locationToIndex(point);
		if (index == -1)
			return;
		Object o = list.getModel().getElementAt(index);
		if(SwingUtilities.isLeftMouseButton(evt)) {
			// Swing delivers a click-count-1 event before a double click. That earlier event
			// already records the row, or opens the editor if the row was clicked before.
			if (evt.getClickCount() > 1) {
			  if(listActionListener != null) {
	        ListActionEvent e = new ListActionEvent(index, o, this, ListActionEvent.Type.OPEN_ACTION);
	        e.setX(evt.getX());
	        e.setY(evt.getY());
	        listActionListener.listActionPerformed(e);
	      }
			} else {
				// inline editing when the previously clicked element is clicked again
				if (index == lastClickedElementIndex) {
					// The element comes from the NList, and the cell bounds position the floating
					// editor over the row.
					showEditor(model.get(index),list.getCellBounds(index, index));
				} else lastClickedElementIndex = index;
			}
		} else { //other buttons request a menu at the event point
		  // Without a listener, non-left clicks are ignored.
		  if(listActionListener != null) {
        ListActionEvent e = new ListActionEvent(index, o, this, ListActionEvent.Type.MENU_ACTION);
        e.setX(evt.getX());
        e.setY(evt.getY());
        listActionListener.listActionPerformed(e);
			}
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {}

	@Override
	public void mouseReleased(MouseEvent e) {}

	@Override
	public void mouseEntered(MouseEvent e) {}

	@Override
	public void mouseExited(MouseEvent e) {}
	
	//when closed, refresh the edited element
	@Override
	public void wasClosed(Closeable source) {
		// Refreshes only the last clicked row, because showEditor is only reached for that row.
		listModel.fireContentsChanged(this, lastClickedElementIndex, lastClickedElementIndex);
	}

	
	
	
}
