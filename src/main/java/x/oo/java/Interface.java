/*
 * Models an interface declaration: it lists the child kinds it may hold, exports its tags filtered
 * by Constants.LANG_INTERFACE_TK, and draws itself with an InterfaceIcon made on first use. An
 * interface built from a spec starts out public.
 */
package x.oo.java;

import gpf.awt.icon.IconSource;
import gpf.data.Tags;

import javax.swing.Icon;

import org.dom4j.Element;

import x.oo.java.awt.InterfaceIcon;

public class             Interface
extends                  AbstractClass
implements               IconSource
{
	///// CONSTANTS //////////////////////////////////////////////////////////////////////////////
	
	protected static final String[]  COMPONENT_TYPES
			= {
					"method", "field", "class", "enum",
					"initialiser", "tag",
   				"sep",
				   "l[import]",
					"i"  // item
			}
	;
	
	protected static final String[]  TAG_KEYS
			= {
					"use", "static", "access", "release", "dev"
			}
	;

	/**
	 * The same keys as TAG_KEYS plus schedule, used only when isSchedulable is true.
	 */
	protected static final String[]
			TAG_KEYS2
					= {
							"use", "static", "access", "release", "dev",

							"schedule"
	}
	;

	///// MEMBERS ////////////////////////////////////////////////////////////////////////////////
	
	protected transient Icon     icon = null;
	
	
  ///// METHODS ////////////////////////////////////////////////////////////////////////////////
	
	public Interface( Element  data )
	{
		super(data);
	}
	
	public Interface( String  spec )
	{
		super(spec);
		
		data.addAttribute( "tg", "public" );
	}
	
	public Icon                getIcon()
	{
		if( icon == null )
		{
			// Built on the first request and kept; the field is transient, so it is rebuilt after
			// deserialization.
			icon = new InterfaceIcon( this );
		}
		
		return  icon;
	}
	
	public String[]    getComponentTypes()
	{
		return  COMPONENT_TYPES;
	}
	
	public String    getNameTip()
	{
		return  "simple interface name";
	}
	
	public String[]    getTagKeys()
	{
		if( isSchedulable() )
		{
			return TAG_KEYS2;
		}
		return  TAG_KEYS;
	}
	
	public String  getSubtype()
	{
		return  "interface";
	}
	
	public String  getExportTags()
	{
		return
			Tags.retainKeys( this, Constants.LANG_INTERFACE_TK )
         ;
	}

}
