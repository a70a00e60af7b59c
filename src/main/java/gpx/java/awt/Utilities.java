/*
 * Builds a form editor for the variables of several JPClass descriptions and binds it to a model
 * that reads and writes them. getClassVariableEditor adds a title for each class and a widget for
 * each field, keyed as the class name, a dot and the field name. The installed
 * MultiClassVariableFreeFormModel splits each key back into its class and field for get, enabled
 * and put calls.
 */
package gpx.java.awt;

import gpf.awt.JFreeForm;
import gpf.awt.form.AbstractFreeFormModel;
import gpf.util.Parser;

import gpx.java.JPClass;

public class Utilities{


  
  public static JFreeForm getClassVariableEditor(JPClass[] classes,String language,JFreeForm form){
		// Clearing first lets the same form be rebuilt for a new set of classes without keeping
		// old widgets.
		form.clear();
		JPClass jpClass;
		String classUserName;
		String className;
		for(int c=0;c<classes.length;c++){
		  jpClass=classes[c];
		  classUserName=jpClass.getUserName(language);
		  className=jpClass.getName();
		  form.addTitle(classUserName);
		  
		  for(int f=0;f<jpClass.getFieldCount();f++){		
			String fieldUserName=jpClass.getFieldUserName(f,language);
			String fieldName=jpClass.getFieldName(f);
			Class type=jpClass.getFieldType(f);
			form.addWidget(className+"."+fieldName,fieldUserName,type);
		  }//for		  
		}//for
		// add model
		form.setModel(new MultiClassVariableFreeFormModel(classes));		
		return form;
	  }
	public static JFreeForm getClassVariableEditor(JPClass[] classes,String language){
		return getClassVariableEditor(classes,language,new JFreeForm());
	  }



  public static class MultiClassVariableFreeFormModel extends AbstractFreeFormModel{
	  protected JPClass[] classes;
	  public MultiClassVariableFreeFormModel(JPClass[] classes){
		this.classes=classes;
	  }
	  /**
	   * Any failure in the field read surfaces as an unchecked RuntimeException.
	   */
	  public Object getValue(String name){
		JPClass c=getClass(name);
		name=getFieldName(name);
		try{		
		  return c.getFieldValue(name);
		}catch(Exception ex){
		  throw new RuntimeException(ex);
		}
	  }
	  public boolean getEnabled(String name){
		JPClass c=getClass(name);
		name=getFieldName(name);		
		try{		
		  return c.getFieldEnabled(name);
		}catch(Exception ex){
		  throw new RuntimeException(ex);
		}
	  }
	  /**
	   * For int, long, float and double fields the value is parsed from a String; any other type
	   * receives the value unchanged, and parse failures are rethrown as RuntimeException.
	   */
	  public void putValue(String name,Object value){
		JPClass c=getClass(name);
		name=getFieldName(name);
		Class type=c.getFieldType(name);
		// parse for the required field type
		if(type==int.class){
		  try{		
			c.setFieldValue(name,Integer.parseInt((String)value));
		  }catch(Exception ex){
			throw new RuntimeException(ex);
		  }
		}else if(type==long.class){
		  try{		
			c.setFieldValue(name,Long.parseLong((String)value));
		  }catch(Exception ex){
			throw new RuntimeException(ex);
		  }
		}else if(type==float.class){
		  try{		
			c.setFieldValue(name,Float.parseFloat((String)value));
		  }catch(Exception ex){
			throw new RuntimeException(ex);
		  }
		}else if(type==double.class){
		  try{		
			c.setFieldValue(name,Double.parseDouble((String)value));
		  }catch(Exception ex){
			throw new RuntimeException(ex);
		  }
		}else{
		  try{		
			c.setFieldValue(name,value);
		  }catch(Exception ex){
			throw new RuntimeException(ex);
		  }
		}//else
		
	  }//putValue
	  /**
	   * Takes the key segment after the last dot, e.g. a.b.Point.x gives x, and getClass then
	   * matches the class named a.b.Point.
	   */
	  protected String getFieldName(String name){
		String[] p=Parser.split(name,'.');
		name=p[p.length-1];
		return name;
	  }
	  protected JPClass getClass(String name){
		System.out.println("GET CLASS FOR KEY:"+name);
		for(JPClass i:classes){				
		  // The first class in array order whose name is the key before its last segment wins; null
		  // is returned when none matches.
		  if(name.equals(i.getName()+"."+getFieldName(name)))
			return i;
		}
		return null;
	  }
	}

}
