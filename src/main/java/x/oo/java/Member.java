/*
 * Shared base for class members. It reads the member type from the ty attribute and the tag string
 * from tg, both empty when absent, and finds the package that encloses the member.
 */
package x.oo.java;

import gpx.xmlrt.XMLObject;

import java.util.List;

import org.dom4j.Element;

public abstract class          Member
extends                        Construct
{
  ///// CONSTANTS ///////////////////////////////////////////////////

   protected final static String[]  COMPONENT_TYPES
         = { "tag", "i" }
   ;

   protected final static String[]  TAG_KEYS = {
      "access", "constraint", "static"
   };

  ///// METHODS /////////////////////////////////////////////////////

	public Member( Element  data )
	{
		super(data);
	}

	public Member( String  name_spec )
	{
		super(name_spec);
		
 		// Members built from a spec have tags enabled at once; members read from an element skip
 		// this call.
 		enableTags();
	}

   public String[]    getComponentTypes()
   {
      return  COMPONENT_TYPES;
   }

	/**
	* Returns package that this member is enclosed by, implying
	* it is assigned to that package.
	**/

	public x.oo.Package     declaringPackage()
	{
		List<XMLObject>  l;

		l = objectPath();

		// Walks the object path from its last entry back to its first and returns the first entry
		// that is a Package, or null when there is none.
		for( int  k = l.size()-1; k >= 0; --k )
		{
			try
			{
				return (x.oo.Package)l.get(k);
			}
			catch( ClassCastException cce )
			{
			}
		}
		return null;
	}
	
	public String[]    getTagKeys()
	{
		return  TAG_KEYS;
	}

	public String    getClientType()
	{
      return  attributeValue( "ty", "" );
	}


   public String  getTags()
   {
      return  attributeValue( "tg", "" );
   }
	
}
