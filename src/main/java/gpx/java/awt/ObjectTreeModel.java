package gpx.java.awt;

import gpf.awt.tree.AbstractTreeModel;

import java.lang.reflect.Field;

/**
 * An tree model for displaying the structure of any Java object.
 * 
 */
public class ObjectTreeModel extends AbstractTreeModel{

  /** The root object of this model. */
  protected Object root;
  /**
   * Children are the values of the node's public fields, including inherited ones. A null value or
   * a failed read becomes a descriptive string node instead of an exception.
   */
  @Override
  public Object getChild(Object parent,int index){
	try{			
	  Object value=parent.getClass().getFields()[index].get(parent);
	  return value==null?index+":null":value;
	}catch(Exception ex){
	  return index+":"+ex.getClass().getSimpleName()+":"+ex.getMessage();
	}
  }
  @Override
  public int getChildCount(Object parent){
	return parent.getClass().getFields().length;
  }
  @Override
  public int getIndexOfChild(Object parent,Object child){	
	try{
	  Field[] f=parent.getClass().getFields();
	  for(int n=0;n<f.length;n++){
		// Identity comparison (value equality for primitive fields): if two fields hold the same object, the first index is returned.
		if(f[n].get(parent)==child||f[n].getType().isPrimitive()&&f[n].get(parent).equals(child))
		  return n;
	  }

	}catch(Exception ex){
	  throw new RuntimeException(ex);
	}
	return -1;
  }
  @Override
  public Object getRoot(){
	return this.root;
  }
  @Override
  public boolean isLeaf(Object node){
	return node.getClass().getFields().length==0;
  }
}
