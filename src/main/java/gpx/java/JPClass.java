package gpx.java;

import gpf.util.Format2;
import gpf.world.IName;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * filterer of fields from a class.
 * users can set which fields are publicly viewable.
 */
public class JPClass{
  /** retrieval method names begin with this prefix
   * (if you change the naming convention, you should set this to something else) */
  protected String getMethodPrefix="get";
  /** retrieval method names begin with this prefix
   * (if you change the naming convention, you should set this to something else) */
  public String getGetMethodPrefix(){ return getMethodPrefix; }
  /** retrieval method names begin with this prefix
   * (if you change the naming convention, you should set this to something else) */
  public void setGetMethodPrefix(String getMethodPrefix){ this.getMethodPrefix = getMethodPrefix; }

  /** assignment method names begin with this prefix
   * (if you change the naming convention, you should set this to something else) */
  protected String setMethodPrefix="set";
  /** assignment method names begin with this prefix
   * (if you change the naming convention, you should set this to something else) */
  public String getSetMethodPrefix(){ return setMethodPrefix; }
  /** assignment method names begin with this prefix
   * (if you change the naming convention, you should set this to something else) */
  public void setSetMethodPrefix(String setMethodPrefix){ this.setMethodPrefix = setMethodPrefix; }

  /** the class fields are stored here. */
  protected List<SJField> fields = new ArrayList<SJField>();
  /**
   * the internal name towards the programmer of this class.
   */
  protected String name; public String getName(){ return name; }
  /**
   * the 'beautified' name of this class (in a natural language (name of nation)).
   */
  protected IName userNames = new IName();

  /** the Class object of this class. */
  protected Class<?> clss;

  
  /**
   * Class.forName loads and initialises the class.
   */
  public JPClass(String name) throws ClassNotFoundException{ setClass(name); }
  public JPClass(String name,String userName) throws ClassNotFoundException{
    setClass(name);
    // The user name is stored under the default locale's language.
    addClassName(Locale.getDefault().getLanguage(),userName);
  }

  /**
   * Each SJField resolves its accessors at once, so the class must already be set; a missing
   * getter or setter throws RuntimeException.
   */
  public void addFields(String... names){ for(String name : names){ fields.add(new SJField(name)); }}
  /**
   * Names are assigned by position in the order fields were added; fewer names than fields throws
   * ArrayIndexOutOfBoundsException, and extra names are ignored.
   */
  public void addFieldNames(String lang,String... names){
    int index=0;
    for(SJField field : fields){
      field.getUserNames().put(lang,names[index++]);
    }
  }
  public void addClassName(String lang,String name){ userNames.put(lang,name); }

  public void setClass(String name) throws ClassNotFoundException{
    // Fields added earlier keep the accessors found on the previous class.
    this.clss = Class.forName(name);
    this.name = name;
  }

  public void setFieldValue(String name,Object value)
            throws IllegalAccessException, IllegalArgumentException, InvocationTargetException{
    // An unknown name makes getField return null, which throws NullPointerException here.
    getField(name).setValue(value);
  }
  public void setFieldValue(int index,Object value)
            throws IllegalAccessException, IllegalArgumentException, InvocationTargetException{
    fields.get(index).setValue(value);
  }

  public void setFieldsEnabled(boolean enabled,String... names){ for(String name : names){ setFieldEnabled(name,enabled); }}
  public void setFieldEnabled(String name,boolean enabled){
    SJField field = getField(name);
    if(field==null){
      throw new NullPointerException("undefined field:"+name);
    }
    field.setEnabled(enabled);
  }
  
  public int getFieldCount(){ return fields.size(); }
  public String getFieldName(int index){ return fields.get(index).getName(); }
  public String getFieldUserName(int index,String language){ return fields.get(index).getUserName(language); }
  public Class<?> getFieldType(int index){ return fields.get(index).getType(); }
  public Class<?> getFieldType(String name){ return getField(name).getType(); }
  public boolean getFieldEnabled(int index){ return fields.get(index).getEnabled(); }
  public boolean getFieldEnabled(String name){ return getField(name).getEnabled(); }
  public Object getFieldValue(int index)
                throws IllegalAccessException, IllegalArgumentException, InvocationTargetException{
    return fields.get(index).getValue();
      }
  public Object getFieldValue(String name)
                throws IllegalAccessException, IllegalArgumentException, InvocationTargetException{
    return getField(name).getValue();
  }

  public String getUserName(String lang){ return userNames.get(lang); }


  /**
   * Linear search; with duplicate names the first field added wins, and an unknown name gives
   * null.
   */
  protected SJField getField(String name){
    for(SJField field : fields){
      if(field.getName().equals(name)){ return field; }
    }
    return null;
  }


  public class SJField{
    /** the internal name towards the programmer of this field. */
    protected String name; public String getName(){ return name; } public void setName(String name){ this.name = name; }
    /** the 'beautified' name of this field (in a natural language (name of nation)). */
    protected IName userNames = new IName(); public IName getUserNames(){ return userNames; }

    /** if the field is enabled then it is publicly viewable. */
    protected boolean enabled=true; public boolean getEnabled(){ return enabled; } public void setEnabled(boolean enabled){ this.enabled = enabled; }

    protected Method getMethod;
    protected Method setMethod;

    public SJField(String name){
      this.name = name;
      update();
    }

    public Class<?> getType(){ return getMethod.getReturnType(); }

    public String getUserName(String lang){ return userNames.get(lang); }

    public Object getValue()
          throws IllegalAccessException, IllegalArgumentException, InvocationTargetException{
      // Accessors are invoked with no target, so only static methods work; instance methods throw
      // NullPointerException.
      return getMethod.invoke(null);
    }
    public void setValue(Object value)
          throws IllegalAccessException, IllegalArgumentException, InvocationTargetException{
      setMethod.invoke(null,value);
    }

    protected void update(){
      // The prefixes are read only here, so changing them affects only fields added afterwards.
      String methodName1 = getMethodPrefix+Format2.ftu(name);
      String methodName2 = setMethodPrefix+Format2.ftu(name);

      // getMethods covers public methods, inherited ones included; if several match, the last one
      // in array order is kept.
      for(Method method : clss.getMethods()){
        if(isGetter(method,methodName1)){ this.getMethod = method; }
        if(isSetter(method,methodName2)){ this.setMethod = method; }
      }

      if(getMethod==null) throw new RuntimeException("get method not found:"+JPClass.this.getName()+"."+methodName1);
      if(setMethod==null) throw new RuntimeException("set method not found:"+JPClass.this.getName()+"."+methodName2);
    }
    /**
     * finds the method get[FIELD_NAME]
     */
    protected boolean isGetter(Method m,String name){
      // The return type is not checked, so any no-argument method with this name matches.
      if(!m.getName().equals(name)) return false;
      if(m.getParameterTypes().length>0) return false;
      return true;
    }
    /**
     * finds the method set[FIELD_NAME]([FIELD_TYPE])
     */
    protected boolean isSetter(Method m,String name){
      if(!m.getName().equals(name)) return false;
      if(m.getParameterTypes().length!=1) return false;
      return true;
    }
  }
}
