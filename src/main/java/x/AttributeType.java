/*
 * Maps attribute names to rendering type names using a fixed table built once in the static
 * initializer. A name that is not in the table maps to "code". Callers share the single instance.
 */
package x;

import gpi.io.Mapper;

import java.util.Hashtable;
import java.util.Map;

/**
* Build the mapping between attributes and their types
**/
public class AttributeType
  implements Mapper<String, String>
{
  public static final AttributeType instance = new AttributeType();
  
  protected static Map<String, String> map;
  
  // fill the hash map
  static
  {
    // Entries alternate key, value, so the array length must stay even because the loop reads
    // data[i+1].
    String[] data = new String[]
    {
      "reason", "annotation",
      "cmd", "command_line",
      "cop", "command_line",
      "lop", "command_line",
      "browser", "path",
      "jdk", "path",
      "src_root", "path",
      "dst_root", "path",
      "dst", "relative_path",
      "root", "path",
      "devnote", "doc",
      "main_class", "command_line",
      "class_path", "command_line",
      "src", "relative_path"
    };
    
    map = new Hashtable<String, String>();
    // A repeated key would keep only its last value.
    for( int i=0; i<data.length; i+= 2) map.put( data[i], data[i+1]);
  }

  public static AttributeType getInstance()
  {
    return instance;
  }

  public String map( String svalue )
  {
    // For example, "src" yields "relative_path", while an unlisted name such as "foo" yields
    // "code".
    if( map.containsKey( svalue ) ) return map.get(svalue);
    else return "code";
  }
}
