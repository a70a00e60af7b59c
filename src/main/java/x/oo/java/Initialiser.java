/*
 * Holds the text of an initializer block and writes it as the tag string followed by a braced
 * body, e.g. "static{" with the text one level in, or just "{" when no tags are set. An unused or
 * empty initializer writes nothing.
 */
package x.oo.java;

import gpf.util.Format2;

import org.dom4j.Element;

public class          Initialiser
extends               Block
{
   ///// CONSTANTS ////////////////////////////////////////////////////////
	
	public static final String[]
			TAG_KEYS
					= { "use", "static" }
   ;
	
   ///// METHODS /////////////////////////////////////////////////////////
	
   public Initialiser( Element  data )
   {
      super(data);
      
      try
      {
         // dom4j normalization merges adjacent text nodes of the element; a failure is only
         // printed and construction goes on.
         this.data.normalize();
      }
      catch( Exception any )
      {
         any.printStackTrace();
      }
   }
	
   public Initialiser( String  data )
   {
      super(data);
   }

   public void export(
      StringBuilder  builder,
      int  indent_level
   )
   {
      String  tag_string;
		
      if( getUse() == false )
         return;
      
      String  contents = getText();
		
      if(
		  contents.equals("")
		)
		{
			return;
		}
		
		tag_string = getTags();
		
      Format2.appendln(
			  tag_string
			+ '{'
			, builder, indent_level
		);
		
      Format2.appendtln(
			  contents
			, builder, indent_level + 1
		);
		
      Format2.appendln(
			  '}'
			, builder, indent_level
		);
   }
	
	public String[]    getTagKeys()
	{
		return  TAG_KEYS;
	}
}
