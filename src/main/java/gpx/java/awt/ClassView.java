/*
 * Shows the declared fields, constructors and methods of one class in tabbed tables, with a text
 * field for the class name and a label for its superclass and interfaces. The constructor builds
 * the tables, wires the text field and lays out the tabs. setClass then reads the class by
 * reflection into three sorted arrays, which the inner table models read directly. It also
 * rebuilds the tabs and fires structure changes so the tables redraw. Pressing enter in the text
 * field goes through actionPerformed to the String overload, which first loads the class by name.
 */
package gpx.java.awt;

import gpf.adk.Utility;
import gpf.adk.prefs.ApplicationData;
import gpf.awt.Colors;
import gpf.awt.Fonts;
import gpf.awt.Neo;
import gpf.util.Format2;

import gpx.java.DefaultConstructorComparator;
import gpx.java.DefaultFieldComparator;
import gpx.java.DefaultMethodComparator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Comparator;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A view listing the declared fields, constructors and methods of a class.
 */
public class ClassView extends JPanel implements ActionListener, Utility{

  private static final long serialVersionUID = 0L;
  protected Class clss;
  /**
   * Each comparator fixes the row order of its table; setClass sorts the matching array with it
   * before the models read it.
   */
  protected Comparator<Constructor> constructorComparator=
	new DefaultConstructorComparator();
  protected JTable constructorTable;
  /**
   * Shared with ConstructorTableModel, which reads it by row index; it is null until the first
   * setClass, and the model then reports zero rows.
   */
  protected Constructor[] constructors;
  protected JLabel inheritance;
  protected Comparator<Method> methodComparator=new DefaultMethodComparator();
  protected JTable methodTable;
  protected Method[] methods;
  protected JTextField name;
  /**
   * Index 0 wraps the field table, 1 the constructor table and 2 the method table; setClass relies
   * on these positions when it re-adds tabs.
   */
  protected JScrollPane[] scroll;
  protected Comparator<Field> stateComparator=new DefaultFieldComparator();
  protected JTable stateTable;
  protected Field[] states;
  protected JTabbedPane tabs;
  public ClassView(){
	// The order matters: initActions registers on the text field and initLayout wraps the tables
	// and tabs, all of which initComponents creates first.
	super(new BorderLayout());initComponents();initActions();initLayout();}
  /**
   * Fires when the user validates the text field, so the typed text is taken as a fully qualified
   * class name.
   */
  public void actionPerformed(ActionEvent e){setClass(name.getText());}
  public JTable createTable(TableModel m){
	JTable t=new JTable(m);t.setGridColor(Colors.CLEAR_GRAY);
	// Overriding the default renderer for Object makes every cell of the returned table use the
	// small dialog font, whatever its model.
	t.setDefaultRenderer(Object.class,new DefaultTableCellRenderer(){
		  private static final long serialVersionUID=0;
		  @Override public Component getTableCellRendererComponent(
				JTable table,
				Object value,
				boolean isSelected,
				boolean hasFocus,
				int row,
				int column){Component c=super.getTableCellRendererComponent(table,
				  value,isSelected,hasFocus,row,column);
			c.setFont(Fonts.smallDialog);
			return c;}});
	return t;}
  public void initActions(){name.addActionListener(this);}
  protected void initComponents(){
	constructorTable=createTable(new ConstructorTableModel());
	stateTable=createTable(new StateTableModel());
	methodTable=createTable(new MethodTableModel());tabs=new JTabbedPane();
	name=Neo.createTextField();
	name.setToolTipText("enter long class name and validate");
	inheritance=new JLabel();}
  public void initLayout(){
	// Creates scroll, so this has to run before any setClass call, which reuses these panes; the
	// tabs added here are replaced on the first setClass.
	scroll=new JScrollPane[3];scroll[0]=new JScrollPane(stateTable);
	scroll[1]=new JScrollPane(constructorTable);
	scroll[2]=new JScrollPane(methodTable);
	tabs.addTab("fields",scroll[0]);tabs.addTab("constructors",scroll[1]);
	tabs.addTab("methods",scroll[2]);
	JPanel n=new JPanel(new GridLayout(2,1));n.add(name);n.add(inheritance);
	inheritance.setFont(Fonts.smallDialog);
	inheritance.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
	add(n,BorderLayout.NORTH);
	add(tabs,BorderLayout.CENTER);}
  public static void main(String[] a){
	ClassView v=new ClassView();v.setClass(String.class);
	gpf.awt.Utilities.frame(v, 24,24,320,640);}
  /**
   * Rebuilds the tabs for the given class while trying to keep the same tab index selected. A tab
   * is added only when its array is non-empty, so a class with no declared constructors gets no
   * constructors tab, and the tabs after it move down one index.
   */
  public void setClass(final Class clss){
	// have the view at the current position it was before setting the class
	int selection=tabs.getSelectedIndex();// reset
	while(tabs.getTabCount()>0) tabs.removeTabAt(0);
	// Only declared members, private ones included, are read; inherited members are not listed.
	try{methods=clss.getDeclaredMethods();states=clss.getDeclaredFields();
	  constructors=clss.getDeclaredConstructors();
	  java.util.Arrays.sort(methods,methodComparator);
	  java.util.Arrays.sort(constructors,constructorComparator);
	  java.util.Arrays.sort(states,stateComparator);
	  name.setText(clss.getName());
	  if(states.length>0) tabs.addTab("states",scroll[0]);
	  if(states.length>0) tabs.addTab("fields",scroll[0]);
	  if(constructors.length>0) tabs.addTab("constructors",scroll[1]);
	  if(methods.length>0) tabs.addTab("methods",scroll[2]);StringBuilder b=
		new StringBuilder();Class parent=clss.getSuperclass();
	  // Object, interfaces and primitive types have no superclass, so the label then holds only
	  // the implements part or nothing.
	  if(parent!=null) b.append("extends "+parent.getSimpleName()+" ");
	  Class[] interfaces=clss.getInterfaces();
	  if(interfaces.length>0){String[] names=new String[interfaces.length];
		for(int i=0;i<names.length;i++)
		  names[i]=interfaces[i].getSimpleName();
		b.append("implements "+Format2.formatArray(names,", "));}
	  inheritance.setText(b.toString());}catch(ClassCastException ex)
	{ex.printStackTrace();}
	// restore
	int count=tabs.getTabCount();// correct, if necessary
	// Clamps to the last tab, e.g. a previous index 3 with only 2 tabs now becomes 1.
	if(selection>=count) selection=count-1;
	// Here -1 means either that nothing was selected before or that no tab remains; the method
	// then returns without selecting a tab or notifying the table models.
	if(selection==-1) return;// nothing to do here
	// otherwise set selection
	tabs.setSelectedIndex(selection);
	((AbstractTableModel)constructorTable.getModel()).fireTableStructureChanged();
	((AbstractTableModel)stateTable.getModel()).fireTableStructureChanged();
	((AbstractTableModel)methodTable.getModel()).fireTableStructureChanged();}
  /**
   * Resolves the name with Class.forName; on failure the stack trace is printed and the view is
   * left unchanged. The rest repeats the Class overload except for how an index of -1 is handled.
   */
  public void setClass(String className){
	// get the class for this name, if possible
	Class clss=null;
	try{
	  clss=Class.forName(className);
	}catch(Exception ex){
	  ex.printStackTrace();
	  return;
	}
	// have the view at the current position it was before setting the class
	int selection=tabs.getSelectedIndex();// reset
	while(tabs.getTabCount()>0) tabs.removeTabAt(0);
	try{methods=clss.getDeclaredMethods();states=clss.getDeclaredFields();
	  constructors=clss.getDeclaredConstructors();
	  java.util.Arrays.sort(methods,methodComparator);
	  java.util.Arrays.sort(constructors,constructorComparator);
	  java.util.Arrays.sort(states,stateComparator);
	  name.setText(clss.getName());
	  if(states.length>0) tabs.addTab("states",scroll[0]);
	  if(states.length>0) tabs.addTab("fields",scroll[0]);
	  if(constructors.length>0) tabs.addTab("constructors",scroll[1]);
	  if(methods.length>0) tabs.addTab("methods",scroll[2]);StringBuilder b=
		new StringBuilder();Class parent=clss.getSuperclass();
	  if(parent!=null) b.append("extends "+parent.getSimpleName()+" ");
	  Class[] interfaces=clss.getInterfaces();
	  if(interfaces.length>0){String[] names=new String[interfaces.length];
		for(int i=0;i<names.length;i++)
		  names[i]=interfaces[i].getSimpleName();
		b.append("implements "+Format2.formatArray(names,", "));}
	  inheritance.setText(b.toString());}catch(ClassCastException ex)
	{ex.printStackTrace();}
	// restore
	int count=tabs.getTabCount();// correct, if necessary
	if(selection>=count) selection=count-1;
	// An index of -1 with tabs present selects the first tab; the table models are always notified.
	if(selection==-1&&count>0) selection=0;// nothing was selected before
	// otherwise set selection
	tabs.setSelectedIndex(selection);
	((AbstractTableModel)constructorTable.getModel()).fireTableStructureChanged();
	((AbstractTableModel)stateTable.getModel()).fireTableStructureChanged();
	((AbstractTableModel)methodTable.getModel()).fireTableStructureChanged();}
  /**
   * Utility methods: the component itself is the view, its name is fixed and cannot be set, and
   * loading a configuration does nothing.
   */
  @Override
  public Component getView(){return this;}
  /**
   * Throws for any argument, so callers must not rename this view.
   */
  @Override
  public void setName(String name){throw new UnsupportedOperationException();}
  @Override
  public void loadConfig(ApplicationData d){}
  @Override
  public String getName(){return "API doc";}
  @Override
  public Icon getIcon(){return gpf.awt.Utilities.getIcon("api_doc");}
  public void exit(){}
  /**
   * Two columns: the modifier keywords from Modifier.toString and the formatted parameter types;
   * the constructor's name is not shown.
   */
  public class ConstructorTableModel extends AbstractTableModel{
	private static final long serialVersionUID=0;
	@Override
	public String getColumnName(int column){switch(column){case 0:
		return"modifiers";case 1:return"name";default:return"?";}}
	public int getColumnCount(){return 2;}
	public int getRowCount(){if(constructors==null) return 0;
	  return constructors.length;}
	public Object getValueAt(int r,int c){switch(c){case 0:
	  return Modifier.toString(constructors[r].getModifiers());
	case 1:
	  return gpx.java.Utilities.formatParameters(constructors[r].getParameterTypes());
	// Column indexes past the count fail here, while getColumnName answers them with a
	// placeholder.
	default:throw new RuntimeException("illegal column index:"+c);}}}

  /**
   * Four columns per declared method, in the order set by methodComparator: modifiers, simple
   * return type name, method name and formatted parameter types.
   */
  public class MethodTableModel extends AbstractTableModel{
	private static final long serialVersionUID=0;
	@Override
	public String getColumnName(int column){switch(column){case 0:
		return"modifiers";case 1:return"type";case 2:
		return"name";case 3:return"parameters";default:return"?";}}
	public int getRowCount(){if(methods==null) return 0;return methods.length;}
	public int getColumnCount(){return 4;}
	public Object getValueAt(int r,int c){switch(c){case 0:
	  return Modifier.toString(methods[r].getModifiers());
	case 1:
	  return methods[r].getReturnType().getSimpleName();
	case 2:
	  return methods[r].getName();
	case 3:
	  return gpx.java.Utilities.formatParameters(methods[r].getParameterTypes());
	default:throw new RuntimeException("illegal column index:"+c);}}}

  /**
   * One row per declared field: modifiers, simple type name and field name; an unknown column gets
   * an empty header.
   */
  public class StateTableModel extends AbstractTableModel{
	private static final long serialVersionUID=0;
	@Override
	public String getColumnName(int column){switch(column){case 0:
		return"modifiers";case 1:return"type";case 2:
		return"name";default:return"";}}public int getRowCount(){
	  if(states==null) return 0;return states.length;}
	public int getColumnCount(){return 3;}
	public Object getValueAt(int r,int c){switch(c){case 0:
	  return Modifier.toString(states[r].getModifiers());
	case 1:return states[r].getType().getSimpleName();case 2:
	  return states[r].getName();default:
		throw new RuntimeException("illegal column index:"+c);}}}}
