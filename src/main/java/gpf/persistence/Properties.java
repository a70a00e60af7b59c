/*
 * Converts an object to java.util.Properties and back by reflection, and saves or loads that form
 * through a file. Saving stores each declared field's toString text under the field name; loading
 * parses the file, then for each key finds a public field of that name and has Primitive.set
 * convert and assign the string. Save and load find fields differently, so the two sides need not
 * match.
 */
package gpf.persistence;

import gpf.util.Primitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

public class Properties {
    public static void save(Object object, File file) throws IOException {
        FileOutputStream stream;
        // The file is created or truncated here, before the object is read, so a failure during
        // conversion leaves it empty.
        stream = new FileOutputStream(file);
        try {
            java.util.Properties properties=objectToProperties(object); 
            properties.store(stream, "");
        } finally {
            stream.close();
        }
    }
    public static void save(Object object, String fileName) throws IOException {
        FileOutputStream stream;
        stream = new FileOutputStream(fileName);
        try {
            java.util.Properties properties=objectToProperties(object); 
            properties.store(stream, "");
        } finally {
            stream.close();
        }
    }
    
    public static void load(Object object,File file) throws IOException {
        java.util.Properties properties=new java.util.Properties();
        FileInputStream stream;
        stream = new FileInputStream(file);
        try {
            properties.load(stream);
            propertiesToObject(properties,object);
        } finally {
            stream.close();
        }
    }
    /**
     * Keys and values must be Strings or the cast throws ClassCastException; a key with no public
     * field is skipped, and any failure from Primitive.set is rethrown wrapped in
     * RuntimeException.
     */
    public static void propertiesToObject(java.util.Properties properties,Object object){
        Class c=object.getClass();
        for(Map.Entry<Object, Object> entry:properties.entrySet()){
            String key=(String) entry.getKey();
            String sval=(String) entry.getValue();
            try {
                Field field = c.getField(key);
                try {
                    debug("set field: "+key+" to "+sval);
                    Primitive.set(object, field, sval);
                } catch (Exception e) {
                   throw new RuntimeException(e);
                }
            } catch (NoSuchFieldException e) {
                continue;                
            } 
        }
    }
            
    public static java.util.Properties objectToProperties(Object object){
        java.util.Properties properties=new java.util.Properties();
        // getDeclaredFields includes private and static fields of this class but not inherited
        // ones; an inaccessible field throws IllegalAccessException, which only reaches the empty
        // debug method.
        Field[] arr = object.getClass().getDeclaredFields();
        for (Field field : arr) {
            debug("field: "+field.getName()+":"+field.getType().getSimpleName());
            String name = field.getName();
            try {
                Object value = field.get(object);
                debug("save:"+name+":"+value);
                // Null values are left out, so loading such a file leaves those fields unchanged.
                if(value!=null)
                    properties.setProperty(name,value.toString());
            } catch (IllegalAccessException e) {
                debug("illegal access: "+e.getMessage());              
            }            
        }
        return properties;
    }
    
    private static void print(String s){
    }
    private static void debug(String s){
    }
    private static void warn(String s){
        _ag_out(s);
    }
    private static void _ag_out(String s){        
        // Indents by call-stack depth minus one, e.g. a depth of 6 gives 5 spaces.
        int deep=Thread.currentThread().getStackTrace().length-1; 
        StringBuilder sb=new StringBuilder();
        for(int i=0;i<deep;i++)sb.append(' ');
        sb.append(s);
        System.out.println(sb);        
    }    
}
