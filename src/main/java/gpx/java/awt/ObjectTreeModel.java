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
   * Children are the values of the node's public fields, including inherited ones. A failed read
   * becomes a descriptive string node instead of an exception.
   */
  @Override
  public Object getChild(Object parent,int index){
	try{			
	  return parent.getClass().getFields()[index].get(parent);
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
		// Identity comparison: if two fields hold the same object, the first index is returned.
		if(f[n].get(parent)==child)
		  return n;
	  }

	}catch(Exception ex){
	  throw new RuntimeException(ex);
	}
	throw new RuntimeException(child+" not found in "+parent);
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
