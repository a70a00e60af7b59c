/*
 * Shows a one-line strip of search criteria above a task table. CriteriaModel reads the criteria
 * list directly, so addCriterion and removeCriterion change that list and then fire the matching
 * list event to refresh the strip. Clicking an entry that is a Toggle flips its enabled state,
 * repaints that entry with a lowered or raised border, and revalidates and repaints the table.
 * Table clicks go to tableAction, which does nothing here. The constructors run initComponents,
 * then initActions, then initLayout, because the later two use the views the first creates.
 */
package gpf.awt;

import gpi.core.Toggle;

import gpx.xml.DataTagCriterion;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.TableModel;

public class JTaskManager extends JPanel
{
    /**
     * Bevel framed by 2-pixel empty margins inside and outside; the renderer uses it for disabled
     * toggles, and the lowered one for enabled toggles.
     */
    public static final Border RAISED_BORDER = BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2), BorderFactory.createRaisedBevelBorder()), BorderFactory.createEmptyBorder(2, 2, 2, 2)) ;
    
    public static final Border LOWERED_BORDER = BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2), BorderFactory.createLoweredBevelBorder()), BorderFactory.createEmptyBorder(2, 2, 2, 2)) ;
    
    /**
     * Storage behind CriteriaModel; changes made through addCriterion and removeCriterion notify
     * the list view.
     */
    protected List<gpi.search.Criterion> criteria = new ArrayList<gpi.search.Criterion>() ;
    
    protected JPanel criteriaPane ;
    
    protected JList criteriaView ;
    
    protected JTable tasklist ;

    protected CriteriaModel criteriaModel ;
    /**
     * Null with the no-arg constructor, in which case initComponents creates a table with no
     * model.
     */
    protected TableModel tasklistModel ;
    
    /**
     * The model is stored before initComponents, which reads it to build the table.
     */
    public JTaskManager(TableModel tasklistModel)
    {
        this.tasklistModel = tasklistModel ;
        initComponents() ;
        initActions() ;
        initLayout() ;
    }
    
    public JTaskManager()
    {
        initComponents() ;
        initActions() ;
        initLayout() ;
        
    }
    
    /**
     * The event names the new last index: adding to a list of two fires (2,2).
     */
    public void addCriterion(gpi.search.Criterion criterion)
    {
        criteria.add(criterion) ;
        int lastIndex = criteria.size() -1 ;
        criteriaModel.fireIntervalAdded(this,lastIndex,lastIndex) ;
    }
    
    /**
     * The index is taken before removal. With duplicates, indexOf and remove(Object) both refer to
     * the first occurrence, so the event matches the element removed.
     */
    public void removeCriterion(gpi.search.Criterion criterion)
    {
        int ndx = criteria.indexOf(criterion) ;
        if(ndx == -1)
        { return ; }
        
        criteria.remove(criterion) ;
        
        criteriaModel.fireIntervalRemoved(this,ndx,ndx) ;
    }
    
    public void setTaskListModel(TableModel model)
    {
        this.tasklistModel = model ;
        tasklist.setModel(tasklistModel) ;
    }
    
    public void updateSelection()
    {
        tasklist.revalidate() ;
        tasklist.repaint() ;
    }
    
    protected void initActions()
    {
        criteriaView.addMouseListener(new MouseDriver()) ;
        
        tasklist.addMouseListener(new TableMouseDriver()) ;
    }
    
    protected void initComponents()
    {
        criteriaPane = new JPanel(new BorderLayout()) ;
        criteriaModel = new CriteriaModel() ;
        criteriaView = new JList(criteriaModel) ;
        
        if(tasklistModel != null)
        {
            tasklist = new JTable(tasklistModel) ;
        }
        else
        {
            tasklist = new JTable() ;
        }

        criteriaView.setCellRenderer(new CriterionListCellRenderer()) ;
        criteriaView.setLayoutOrientation(JList.HORIZONTAL_WRAP) ;
        criteriaView.setVisibleRowCount(1) ;
        criteriaView.setBackground(getBackground()) ;
        
    }
    
    protected void initLayout()
    {
        setLayout(new BorderLayout()) ;
        criteriaPane.add(criteriaView) ;
        add(criteriaPane,BorderLayout.NORTH) ;
        add(new JScrollPane(tasklist),BorderLayout.CENTER) ;
    }
    
    /**
     * Criteria that are not Toggle are skipped through the caught ClassCastException. A Toggle is
     * flipped, only its entry is redrawn, and the table is refreshed.
     */
    protected void listAction(int ndx)
    {
        try
        {
            Toggle toggle = (Toggle)criteria.get(ndx) ;
            
            if(toggle == null)
            { return ; }

            toggle.setEnabled(!toggle.getEnabled()) ;
            criteriaModel.fireContentsChanged(ndx) ;

            updateSelection() ;
        }
        catch(ClassCastException ce)
        {}
    }
    
    /**
     * Hook for table clicks; row and col are -1 when the click falls outside the cells.
     */
    protected void tableAction(int row,int col,boolean leftButton)
    {
        
    }
    
    
    /**
     * Reads criteria live; the public fire methods let the outer class announce changes it made
     * itself.
     */
    public class CriteriaModel extends AbstractListModel
    {
        public void fireContentsChanged(int ndx)
        { super.fireContentsChanged(this,ndx,ndx) ; }
        
        @Override public void fireIntervalAdded(Object source,int i , int j)
        { super.fireIntervalAdded(source,i,j) ; }
        
        @Override public void fireIntervalRemoved(Object source,int i , int j)
        { super.fireIntervalRemoved(source,i,j) ; }
        
        
        public int getSize()
        { return criteria.size() ; }

        public Object getElementAt(int i)
        { return criteria.get(i) ; }
        
        
    }
    
    public class CriterionListCellRenderer extends DefaultListCellRenderer
    {
        
        
        public CriterionListCellRenderer()
        {
            super() ;
        }
        
        /**
         * Passes false for isSelected, so selection is never highlighted. A DataTagCriterion whose
         * tag has an icon shows that icon without text, and a Toggle's border shows its enabled
         * state.
         */
        @Override public Component getListCellRendererComponent(JList list, Object value,int index,boolean isSelected,boolean cellHasFocus)
        {
            super.getListCellRendererComponent(list,value,index,false,cellHasFocus) ;
            
            if(value == null)
            { return this ; }
           
            try
            {
                DataTagCriterion criterion = (DataTagCriterion)value ;
                String tagName = criterion.getTag() ;
                Icon ic = Utilities.getIcon(tagName) ;
                
                if(ic != null)
                {
                    this.setText("") ;
                    this.setIcon(ic) ;
                }

            }catch(ClassCastException cce)
            {}
            
            try
            {
                Toggle toggle = (Toggle)value ;
                this.setBorder(toggle.getEnabled() ? LOWERED_BORDER : RAISED_BORDER) ;
            }
            catch(ClassCastException cce)
            {
                
            }
            
            return this ;
        }
        
        
    }
    
    public class MouseDriver extends MouseAdapter
    {
        @Override public void mouseClicked(java.awt.event.MouseEvent event)
        {
            // locationToIndex gives -1 for an empty list and otherwise the nearest cell, so clicks
            // just past the last entry still select it.
            int ndx = criteriaView.locationToIndex(new Point(event.getX(), event.getY())) ;
            if(ndx == -1)
            { return ; }
            listAction(ndx) ;
        }
    }
    
    public class TableMouseDriver extends MouseAdapter
    {
        @Override public void mouseClicked(java.awt.event.MouseEvent event)
        {
            Point point = new Point(event.getX(), event.getY()) ;
            int row = tasklist.rowAtPoint(point) ;
            int col = tasklist.columnAtPoint(point) ;
            
            tableAction(row,col,SwingUtilities.isLeftMouseButton(event)) ;
        }
    }
    
    
}
