/*
 * Overlays one editor component on a JTable inside a scroll pane, places it over the current cell,
 * and moves it from cell to cell in response to keys. startEdit gets an editor from getCellEditor,
 * fills it with the model's value and positions it in panel coordinates. It then attaches the
 * shared KeyManager and records row and column. commitEdit writes the editor's value back into the
 * model at those recorded coordinates. KeyManager.keyPressed commits first, then calls a
 * navigation method, which finds the next cell through the model's isCellEditable and calls
 * startEdit again. Layout is manual: doLayout sizes the scroll pane, and the editor's bounds are
 * set for each cell.
 */
package gpf.awt;

import gpf.ex.awt.MVCErrorManager;

import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

public class JTableEditor extends JPanel

{
    private static final long serialVersionUID = 0 ;
    
    /**
     * Receives failures caught in paint and commitEdit, and is asked to paint onto the panel when
     * it is enabled.
     */
    protected MVCErrorManager errorManager = new MVCErrorManager() ;
    
    protected JTable table ;
    public JTable getTable()
    { return table ; }
    
    protected JScrollPane scrollpane ;
    public JScrollPane getScrollpane()
    { return scrollpane  ; }
    
    /**
     * Read together with currentEditor by isEditing(); stopEdit resets both.
     */
    protected boolean isEditing = false ;
    
    /**
     * Editor that getCellEditor returns for every cell unless a subclass overrides it; each
     * constructor wraps a text field in it.
     */
    protected TableCellEditor defaultEditor ;
    
    protected TableCellEditor currentEditor ;
    
    /**
     * Cell being edited, set at the end of startEdit; commitEdit writes here and every navigation
     * method starts from here.
     */
    protected int column ;
    protected int row = 0 ;
    
    /**
     * One listener instance, which startEdit moves from the old editor component to the new one.
     */
    protected KeyManager keyManager = new KeyManager() ;
    
    public class KeyManager extends KeyAdapter
    {
        /**
         * Caret offset seen at the previous key press, reset to -1 after each navigation. The edge
         * flags are set only when the caret has moved since that press. Example: Left at offset 1
         * records 1; the next Left, at offset 0, differs from it, so atMinCaret is true and
         * editing moves to the previous field.
         */
        protected int lastCaretPosition = -1 ;
        
        /**
         * Reads the caret state, then dispatches on the key code; every navigating branch calls
         * commitEdit first, so the value lands in the cell still held in row and column.
         */
        @Override public void keyPressed(java.awt.event.KeyEvent event)
        {
            boolean atMaxCaret = false ;
            boolean atMinCaret = false ;
            int initialCaretPosition = -1 ;
            
            
            // If the editor is not a text component, or there is no editor yet, both edge flags
            // stay false, so only Tab, Enter, Home, Up and Down navigate.
            try
            {
                JTextComponent textComponent = (JTextComponent)editorComponent ;
                int textLength = textComponent.getDocument().getLength() ;
                
                initialCaretPosition = textComponent.getCaretPosition() ;
                
                
                if(initialCaretPosition != lastCaretPosition)
                {
                    atMaxCaret = initialCaretPosition == textLength ;
                    atMinCaret = initialCaretPosition == 0 ;
                }
                
                lastCaretPosition = initialCaretPosition ;
            } catch(ClassCastException e)
            {
                
            } catch(NullPointerException e)
            {
                
            }
            
            int key = event.getKeyCode() ;
            switch(key)
            {
                // At offset zero, Backspace commits and asks backspaceValidation which row to
                // edit, then reopens that row in the same column. Consuming the event keeps the
                // text component's own key binding from also acting on the keystroke.
                case KeyEvent.VK_BACK_SPACE:
                    
                    if(atMinCaret == false)
                    { break ; }

                    commitEdit() ;
                    
                    lastCaretPosition = -1 ;
                    
                    row = backspaceValidation(row) ;
                    
                    event.consume() ;
                    startEdit(row,column) ;
                    
                    break ;
                // Tab commits and moves forward wherever the caret is; the event is not consumed
                // here.
                case KeyEvent.VK_TAB:
                    
                    commitEdit() ;
                    lastCaretPosition = -1 ;
                    nextField() ;
                    
                    break ;

                // With the default returnValidation the row is unchanged, so Enter commits and
                // restarts editing on the same cell.
                case KeyEvent.VK_ENTER:

                    commitEdit() ;
                    
                    lastCaretPosition = -1 ;
                    
                    row = returnValidation(row) ;
                    
                    startEdit(row,column) ;
                    event.consume() ;

                    break ;
                // Goes to cell (0,0) whether or not that cell is editable.
                case KeyEvent.VK_HOME:

                    commitEdit() ;
                    
                    lastCaretPosition = -1 ;
                    
                    firstCell() ;
                    
                    break ;
                // Leaves only from offset zero, then puts the caret at the start of the previous
                // field.
                case KeyEvent.VK_LEFT:

                    if(!atMinCaret)
                    { break ; }
                    
                    commitEdit() ;
                    
                    lastCaretPosition = -1 ;
                    
                    event.consume() ;
                    previousField() ;
                    ((JTextComponent)editorComponent).setCaretPosition(0) ;
                    break ;
                
                // After moving up a row, the caret goes back to its old offset, clamped to the new
                // text's length.
                case KeyEvent.VK_UP:
                    
                    commitEdit() ;
                    
                    lastCaretPosition = -1 ;
                    
                    previousRecord() ;

                    restoreCaretPosition(initialCaretPosition) ;
                    
                    break ;
                    
                // Leaves only when the caret sits at the end of the text.
                case KeyEvent.VK_RIGHT:
                    
                    if(!atMaxCaret)
                    { break ; }

                    commitEdit() ;

                    lastCaretPosition = -1 ;

                    event.consume() ;
                    nextField() ;
                    break ;
                case KeyEvent.VK_DOWN:
                    commitEdit() ;

                    lastCaretPosition = -1 ;

                    nextRecord() ;

                    restoreCaretPosition(initialCaretPosition) ;
                    
                    break ;

                default:
                {
                    break ;
                }
            }

        }
        
        /**
         * Clamps the offset to the document length: offset 7 in a 4-character text becomes 4.
         * Editors that are not text components, or a missing editor, are ignored.
         */
        public void restoreCaretPosition(int initialCaretPosition)
        {
            try
            {
                JTextComponent textComponent = (JTextComponent)editorComponent ;
                int textLength = textComponent.getDocument().getLength() ;
                textComponent.setCaretPosition(textLength < initialCaretPosition ? textLength : initialCaretPosition) ;
            }
            catch(ClassCastException e)
            {
                
            }
            
            catch(NullPointerException npe)
            { }
        }
    }
    
    /**
     * When true, each startEdit first passes the table to Utilities.layoutTableColumns.
     */
    protected boolean adjustColumnsOnStartEdit = true ;
    
    public boolean getAdjustColumnsOnStartEdit()
    {
        return adjustColumnsOnStartEdit ;
    }
    
    public void setAdjustColumnsOnStartEdit(boolean flag)
    {
        adjustColumnsOnStartEdit = flag ;
    }
    
    
    /**
     * Component currently placed over the table; it is a direct child of this panel, not of the
     * table.
     */
    protected JComponent editorComponent ;
    
    /**
     * A null layout, because doLayout and the bounds methods place the children by hand.
     */
    public JTableEditor(TableModel model)
    {
        table = new JTable(model) ;
        setLayout(null) ;
        scrollpane = new JScrollPane(table) ;
        this.add(scrollpane) ;
        scrollpane.getViewport().setScrollMode(JViewport.BACKINGSTORE_SCROLL_MODE) ;
        defaultEditor = new DefaultCellEditor(new JTextField()) ;
    }
    
    public JTableEditor()
    {
        table = new JTable() ;
        setLayout(null) ;
        scrollpane = new JScrollPane(table) ;
        this.add(scrollpane) ;
        scrollpane.getViewport().setScrollMode(JViewport.BACKINGSTORE_SCROLL_MODE) ;
        defaultEditor = new DefaultCellEditor(new JTextField()) ;
    }
    
    
    private static void warn(String msg)
    {
        outputIndented(msg) ;
    }
    
    private static void debug(String msg)
    {
    }
    
    /**
     * Indents the message by one space per frame of the current call stack minus one, so messages
     * from deeper calls print further right.
     */
    private static void outputIndented(String msg)
    {
        int indentLevel = Thread.currentThread().getStackTrace().length - 1 ;
        StringBuilder builder = new StringBuilder() ;
        for(int i=0;i<indentLevel;i++)
        {
            builder.append(' ') ;
        }
        builder.append(msg) ;
        System.out.println(builder) ;
        
    }
    private static void print(String msg)
    {
    }
    
    /**
     * Uses components supplied by the caller: the table becomes the scroll pane's view, and the
     * field is wrapped as the default editor.
     */
    public JTableEditor(JScrollPane scrollpane,JTable table,JTextField field)
    {
        setLayout(null) ;
        scrollpane.setViewportView(table) ;
        this.scrollpane = scrollpane ;
        this.table = table ;
        this.add(scrollpane) ;
        scrollpane.getViewport().setScrollMode(JViewport.BACKINGSTORE_SCROLL_MODE) ;
        defaultEditor = new DefaultCellEditor(field) ;
    }
    
    /**
     * Runtime failures while painting are logged instead of thrown, and the error manager still
     * gets to paint afterwards.
     */
    @Override public void paint(java.awt.Graphics g)
    {
        try
        { super.paint(g) ; }
        catch(RuntimeException e)
        { errorManager.logPaintError(e) ; }
        
        
        
        if(errorManager.getEnabled())
        { errorManager.paint(this,g) ; }
    }
    
    public void setModel(TableModel model)
    {
        table.setModel(model) ;
    }
    
    
    
    
    /**
     * Columns are laid out and the cell scrolled into view before the bounds are computed, because
     * the bounds come from the cell's current position converted into panel coordinates. The
     * editor is handed the model's value at (row, column). If it returns the same component as
     * before, as the shared default text field does, the key listener is not touched, so it is not
     * added twice. row and column are updated last.
     */
    public void startEdit(int row,int column)
    {
        debug("START EDIT:" + row + "," + column) ;
        
        if(adjustColumnsOnStartEdit)
        { Utilities.layoutTableColumns(table) ; }
        
        
        table.scrollRectToVisible(table.getCellRect(row, column, false)) ;
        
        currentEditor = getCellEditor(row,column) ;
        
        
        JComponent oldEditor = editorComponent ;
        
        JComponent newEditor = (JComponent)currentEditor.getTableCellEditorComponent(table,table.getModel().getValueAt(row,column), false,row,column) ;
        
        setEditorComponent(newEditor) ;
        
        if(oldEditor != newEditor)
        {
            if(oldEditor != null)
            { oldEditor.removeKeyListener(keyManager) ; }
            
            if(newEditor != null)
            { editorComponent.addKeyListener(keyManager) ; }

        }

        setEditorComponentBounds(row,column) ;
        setEditorComponentVisible(true) ;
        
        if(editorComponent.hasFocus() == false)
        {
            gpf.awt.Keyboard.assignFocus(editorComponent) ;
        }
        
        this.row = row ;
        this.column = column ;
    }
    
    /**
     * Starts on the first row that has an editable cell, in that row's first editable column. It
     * returns without editing if either search gives -1, as it does for a model with no rows.
     */
    public void startEdit()
    {
        int row = getFirstEditableRow() ;

        int column = getFirstEditableColumn(row) ;
        
        if(row < 0 || column < 0)
        { return ; }
        
        System.out.println("START EDIT TABLE AT POSITION:" + row + "," + column) ;
        
        debug("START EDIT:" + row + "," + column) ;

        if(adjustColumnsOnStartEdit)
        { Utilities.layoutTableColumns(table) ; }


        table.scrollRectToVisible(table.getCellRect(row, column, false)) ;

        currentEditor = getCellEditor(row,column) ;


        JComponent oldEditor = editorComponent ;

        JComponent newEditor = (JComponent)currentEditor.getTableCellEditorComponent(table,table.getModel().getValueAt(row,column), false,row,column) ;

        setEditorComponent(newEditor) ;

        if(oldEditor != newEditor)
        {
            if(oldEditor != null)
            { oldEditor.removeKeyListener(keyManager) ; }

            if(newEditor != null)
            { editorComponent.addKeyListener(keyManager) ; }

        }

        setEditorComponentBounds(row,column) ;
        setEditorComponentVisible(true) ;

        if(editorComponent.hasFocus() == false)
        {
            gpf.awt.Keyboard.assignFocus(editorComponent) ;
        }

        this.row = row ;
        this.column = column ;
    }
    
    /**
     * Writes the editor value into the model at the recorded cell. Any runtime failure, including
     * having no current editor, goes to errorManager, so key handling carries on to its navigation
     * step.
     */
    public void commitEdit()
    {
        try
        {
            Object value = currentEditor.getCellEditorValue() ;
            table.getModel().setValueAt(value,row,column) ;
        }
        catch(RuntimeException e)
        { errorManager.logEditError(e) ; }
    }
    
    /**
     * Hides the editor component but keeps it as a child; a later startEdit shows it again.
     */
    public void stopEdit()
    {
        currentEditor = null ;
        isEditing = false ;
        
        setEditorComponentVisible(false) ;
    }
    
    
    /**
     * Hook giving the row to edit after Backspace at the start of a field; by default it keeps the
     * current row.
     */
    public int backspaceValidation(int currentRow)
    { return currentRow ; }
    
    /**
     * Hook giving the row to edit after Enter; by default it keeps the current row.
     */
    public int returnValidation(int currentRow)
    { return currentRow ; }
    
    
    /**
     * Swaps the editor child. Adding it at index 0 puts it first in z-order, so it paints over the
     * scroll pane. Passing the component already installed does nothing.
     */
    public void setEditorComponent(JComponent editor)
    {
        if(editor == editorComponent)
        { return ; }
        
        if(editorComponent != null)
        { this.remove(editorComponent) ; }
        
        editorComponent = editor ;
        add(editorComponent, 0) ;
        Utilities.disableFocusTraversalKeys(editorComponent) ;
    }
    
    public void setEditorComponentBounds(int row,int column)
    {
        setEditorComponentBoundsInner(row,column) ;
        
        debug("editor bounds:" + editorComponent.getBounds()) ;
    }
    
    /**
     * true uses the coordinate conversion of the inner variant; false offsets the table rectangle
     * by the insets only.
     */
    public void setEditorComponentBounds(int row,int column,boolean adjustForInsets)
    {
        if(adjustForInsets)
        { setEditorComponentBoundsInner(row,column) ; }
        else
        { setEditorComponentBoundsOuter(row,column) ; }
    }
    
    
    public void setEditorComponentVisible(boolean isVisible)
    {
        if(editorComponent == null)
        { return ; }
        
        editorComponent.setVisible(isVisible) ;
    }
    
    /**
     * Refuses a layout manager, because the children are placed by doLayout and the editor bounds
     * methods.
     */
    public void setLayoutManager(LayoutManager manager)
    {
        throw new UnsupportedOperationException("JTableEditor does not support a layout manager") ;
    }
    
    
    
    public TableCellEditor getCellEditor(int row,int column)
    {
        return defaultEditor ;
    }
    
    /**
     * True when the flag is set or an editor is held; stopEdit clears both.
     */
    public boolean isEditing()
    { return isEditing || currentEditor != null ; }
    
    /**
     * Size follows the table alone, not the scroll pane or the insets.
     */
    @Override public java.awt.Dimension getPreferredSize()
    {
        return table.getPreferredSize() ;
    }
    
    @Override public java.awt.Dimension getMaximumSize()
    { return table.getMaximumSize() ; }
    
    @Override public java.awt.Dimension getMinimumSize()
    { return table.getMinimumSize() ; }
    
    /**
     * Scans the row left to right; returns -1 when no cell in it is editable.
     */
    public int getFirstEditableColumn(int row)
    {
        TableModel model = table.getModel() ;

        for(int i=0;i<model.getColumnCount();i++)
        {
            if(model.isCellEditable(row, i))
            { return i ; }
        }
        return -1 ;
    }
    
    public int getFirstEditableRow(int column)
    {
        TableModel model = table.getModel() ;

        for(int i=0;i<model.getRowCount();i++)
        {
            if(model.isCellEditable(i, column))
            { return i ; }
        }
        return -1 ;
    }
    
    /**
     * Scans the row right to left; returns -1 when no cell in it is editable.
     */
    public int getLastEditableColumn(int row)
    {
        TableModel model = table.getModel() ;

        for(int i=model.getColumnCount() -1; i>=0 ; i--)
        {
            if(model.isCellEditable(row,i))
            { return i ; }
        }
        return -1 ;
    }
    
    public int getLastEditableRow(int column)
    {
        TableModel model = table.getModel() ;

        for(int i=model.getRowCount() -1; i>=0 ; i--)
        {
            if(model.isCellEditable(i, column))
            { return i ; }
        }
        return -1 ;
    }
    
    
    
    /**
     * Versions for the whole table: a column or row counts if any of its cells is editable, and
     * the result is -1 when none does.
     */
    public int getFirstEditableColumn()
    {
        TableModel model = table.getModel() ;
        for(int i=0;i<model.getColumnCount();i++)
        {
            if(isColumnEditable(i))
            { return i ; }
        }
        
        return -1 ;
    }
    
    public int getFirstEditableRow()
    {
        TableModel model = table.getModel() ;
        for(int i=0;i<model.getRowCount();i++)
        {
            if(isRowEditable(i))
            { return i ; }
        }
        
        return -1 ;
    }
    
    public int getLastEditableColumn()
    {
        for(int i=table.getModel().getColumnCount() -1; i>=0 ;i--)
        {
            if(isColumnEditable(i))
            { return i ; }
        }
        
        return -1 ;
    }
    
    public int getLastEditableRow()
    {
        for(int i=table.getModel().getRowCount() -1; i>=0 ;i--)
        {
            if(isRowEditable(i))
            { return i ; }
        }
        
        return -1 ;
    }
    
    
    /**
     * True if any row has an editable cell in this column; false for a model with no rows.
     */
    public boolean isColumnEditable(int column)
    {
        TableModel model = table.getModel() ;
        
        
        
        for(int i=0;i<model.getRowCount();i++)
        {
            if(model.isCellEditable(i, column))
            { return true ; }
        }
        return false ;
    }
    
    public boolean isRowEditable(int row)
    {
        TableModel model = table.getModel() ;
        
        
        
        for(int i=0;i<model.getColumnCount();i++)
        {
            if(model.isCellEditable(row, i))
            { return true ; }
        }

        return false ;
    }
    
   
    
    /**
     * Converts the cell rectangle from table coordinates to this panel's, which takes in the
     * viewport's scroll offset and where the scroll pane sits.
     */
    protected void setEditorComponentBoundsInner(int row,int column)
    {
        Insets insets = this.getInsets() ;
        
        Rectangle cellOuterBounds = table.getCellRect(row, column,false) ;
        
        Rectangle convertedFrame = SwingUtilities.convertRectangle(table, cellOuterBounds, this) ;

        editorComponent.setBounds(convertedFrame) ;
    }
    
    /**
     * Shifts the table-coordinate rectangle by the left and top insets only, without taking the
     * scroll position into account.
     */
    protected void setEditorComponentBoundsOuter(int row,int column)
    {
        Insets insets = this.getInsets() ;
        
        Rectangle cellOuterBounds = table.getCellRect(row, column,false) ;
        
        cellOuterBounds.x += insets.left ;
        cellOuterBounds.y += insets.top ;

        editorComponent.setBounds(cellOuterBounds) ;
    }
    
    /**
     * Fills the area inside the insets with the scroll pane: a 200x100 panel with insets of 5 on
     * all sides gives bounds (5,5,190,90).
     */
    @Override public void doLayout()
    {
        int origin_x = 0 ;
        int origin_y = 0 ;
        
        int w  = this.getWidth() ;
        int h  = this.getHeight() ;

        Insets insets = this.getInsets() ;
        
        origin_x = insets.left ;
        origin_y = insets.top ;

        w = w - insets.left - insets.right ;
        h = h - insets.top - insets.bottom ;
        scrollpane.setBounds(origin_x, origin_y,w,h) ;
    }
    
    /**
     * Example: with four columns, of which 1 and 3 are editable, moving from column 1 tests column
     * 2, finds it read-only, and edits column 3.
     */
    protected void nextField()
    {
        int row = 0 ;
        int initialColumn = this.column ;
        
        int column = initialColumn  + 1 ;
        
        // At the last editable column, move to the next row that has an editable cell, wrapping to
        // the first such row, and edit that row's first editable column.
        if(this.column == getLastEditableColumn())
        {
            this.row = this.row + 1 ;
            
            while(this.row <= getLastEditableRow() && !isRowEditable(this.row))
            { this.row++ ; }
            
            if(this.row > getLastEditableRow())
            { this.row = getFirstEditableRow() ; }
            
            column = getFirstEditableColumn(this.row) ;
            
            startEdit(this.row,column) ;
            
            return ;
        }

        
        TableModel model = table.getModel() ;
        
        
        // Scans right, wrapping to column 0 at the column count; continue re-tests the loop
        // condition, so coming back to the start column ends the scan and editing stays on that
        // column.
        while(column != initialColumn)
        {
            if(column >= model.getColumnCount())
            { column = 0 ; continue ; }
            
            if(model.isCellEditable(this.row,column))
            { break ; }
            
            column++ ;
        }
        
        startEdit(this.row,column) ;
        
    }
    
    /**
     * Mirror of nextField, except that at the first editable column it steps back exactly one row,
     * wrapping to the last editable row, without skipping rows that have no editable cell.
     */
    protected void previousField()
    {
        int row = 0 ;
        int initialColumn = this.column ;
        
        int column = initialColumn  - 1 ;
        
        if(this.column == getFirstEditableColumn())
        {
            this.row = this.row - 1 ;
            
            if(this.row < getFirstEditableRow())
            { this.row = getLastEditableRow() ; }
            
            column = getLastEditableColumn(this.row) ;
            
            startEdit(this.row,column) ;
            
            return ;
        }

        
        TableModel model = table.getModel() ;
        
        
        // Scans left, wrapping from -1 to the last column; if it comes back to the start column,
        // editing stays there.
        while(column != initialColumn)
        {
            if(column < 0)
            { column = model.getColumnCount() - 1; }
            
            if(model.isCellEditable(this.row,column))
            { break ; }
            
            column-- ;
        }
        
        startEdit(this.row,column) ;
        
    }
    
    /**
     * Searches upward, wrapping, for a row with any editable cell, and keeps the current column.
     * Example: three rows at row 0 try -1, which wraps to 2.
     */
    protected void previousRecord()
    {
        int nullField = 0 ;
        
        int initialRow = this.row ;
        
        int row = initialRow  - 1 ;
        
        int field = this.column ;
        
        
        TableModel model = table.getModel() ;
        
        
        while(row != initialRow)
        {
            if(row < 0)
            { row = model.getRowCount() - 1 ; }
            
            if(isRowEditable(row))
            { break ; }
            
            row-- ;
        }
        
        
        startEdit(row,field) ;
    }
    
    protected void firstCell()
    {
        startEdit(0,0) ;
    }
    
    /**
     * Searches downward, wrapping, for a row with any editable cell, and keeps the current column.
     * Example: three rows at row 2 try 3, which wraps to 0.
     */
    protected void nextRecord()
    {
        int nullField = 0 ;
        
        int initialRow = this.row ;
        
        int row = initialRow  + 1 ;
        
        int field = this.column ;
        
        
        TableModel model = table.getModel() ;
        
        
        while(row != initialRow)
        {
            if(row >= model.getRowCount())
            { row = 0 ; }
            
            
            if(isRowEditable(row))
            { break ; }
            
            row++ ;
        }
        
        
        startEdit(row,field) ;
    }
    

}
