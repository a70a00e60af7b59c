/*
 * Models one field declaration stored in an XML element and writes it out as Java source, with
 * optional getter and setter methods. A field comes either from a stored element, whose value is
 * then shortened, or from a one-line spec that parseParameters splits into tags, type, name and
 * value. Tag checks through Tags decide what export writes: the declaration line, plain accessors,
 * or backing-store accessors whose bodies come from BackingStoreType. The stored value keeps
 * constructor calls in a short "(args)" form, and getCodeForValue expands it again when the header
 * is written.
 */
package x.oo.java;

import gpf.awt.icon.IconSource;
import gpf.awt.tree.TreeCellRendererSource;
import gpf.data.Tags;
import gpf.util.Format2;
import gpf.util.Parser;

import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.tree.TreeCellRenderer;

import org.dom4j.Element;

import x.oo.java.awt.FieldIcon;
import x.oo.java.awt.FieldTCR;

public class           Field extends Member
							 implements
									IconSource,
									TreeCellRendererSource
{
	///// CONSTANTS //////////////////////////////////////////////////////////////////////////////
	
	protected static final String[]  INPUT_TAGS =
			{ 
					"public",
					"protected",
					"private",
					"static",
					"final",
					"transient",
					"volatile",
					"g",
					"s",
					"gs"
			};
	
	/**
	 * Attribute keys whose text is appended to the generated getter or setter body.
	 */
	protected static final String KEY_GET = "get";
	protected static final String KEY_SET = "set";
	
	protected static final String[]  TAG_KEYS = 
			{
					"use",
					"access",
					"static",
					"constraint",
					"transient",
					"volatile",
					"accessors",
					"impl"
			};
		
	/**
	 * Sets returned by getUserAttributes, one for each mix of get and set accessors, so only
	 * accessors that will be generated expose an attribute for extra code.
	 */
	protected static final String[]  USER_ATTRIBUTES  = new String[] { };
	protected static final String[]  USER_ATTRIBUTES_G  = new String[] { KEY_GET };
	protected static final String[]  USER_ATTRIBUTES_S  = new String[] { KEY_SET };
	protected static final String[]  USER_ATTRIBUTES_GS  = new String[] { KEY_GET, KEY_SET };
	
	/**
	 * One renderer instance is shared by every field.
	 */
	protected final static TreeCellRenderer     tcr = new FieldTCR();
	
	
  ///// MEMBERS ////////////////////////////////////////////////////////////////////////////////
	
	protected transient Icon     icon = null;
	
	
  ///// METHODS ////////////////////////////////////////////////////////////////////////////////
	
	public Field( Element  data )
	{
		super(data);
		
		// Stored values are brought into the short "(args)" form as soon as the field is loaded.
		applyValueShortHand();
	}
	
	/**
	 * Builds a field from a spec such as "private int count = 5;": the semicolon is stripped, and
	 * parseParameters sets tags, type and value as side effects and returns the name.
	 */
	public Field( String  name_spec )
	{
		super(name_spec);
		
		if( name_spec.endsWith(";") )
			name_spec = name_spec.substring( 0, name_spec.length() - 1 );
		
		setName( parseParameters(name_spec) );
		
		enableValue();
		
		enableType();
		
		// When nothing has set the tg attribute, the field defaults to public.
		if( data.attributeValue( "tg", "" ).equals( "" ) )
		{
			data.addAttribute("tg",
					"public");
		}
	}
	
	/**
	 * Shortens a constructor-call value, e.g. type "Point" with value "new Point(1,2);" becomes
	 * "(1,2)". Pattern.quote keeps the parenthesis literal, and only a leading occurrence is
	 * replaced.
	 */
	public void  applyValueShortHand()
	{
		String      value;

		value = getValue();

		if( value == null )
			return;
		
		if( value.length() == 0 )
			return;
		
		// The terminator is stripped before matching so that the shortened form carries no stray
		// semicolon; a value that does not start with the constructor call keeps only this change.
		if( value.charAt( value.length()-1 ) == ';' )
			value = value.substring( 0, value.length()-1 );

		value = value.replaceFirst(
				"^" + Pattern.quote("new " + getClientType() + "("),
				"("
		);
		
		setValue( value );
	}

	public void  export(
			StringBuilder  builder,
			int            indent_level,
			boolean        default_propagate
		)
	{
		// An unused field writes nothing, not even its accessors.
		if( getUse() == false )
			return;
		
		// The declaration line is left out for implicit fields, backing-store fields and
		// non-static interface members, but their accessors may still be written below.
		if( (isImplicit() == false)
				&&
		    (isBackStored() == false)
				&&
		    (isNonStaticInterfaceMember() == false) )
		{
			exportDocTag  (builder, indent_level);
			exportAnnotationTags
			              (builder, indent_level);
			
			Format2.appendln( exportHeader(), builder, indent_level );
		}
		// A getter is written for tag g, gs or bs, and a setter for s, gs or bs; default_propagate
		// turns each into a declaration ending in ";" with no body.
		if( useGetMethod() == true )
			exportGetMethod( builder, indent_level, default_propagate );
		
		if( useSetMethod() == true )
			exportSetMethod( builder, indent_level, default_propagate );
	}
	
	/**
	 * Joins the kept tags, the type and the name, adds the initializer from getCodeForValue
	 * through Format2.and with "=", and ends with ";". A null name becomes empty, and trimming
	 * drops spaces around the stored name.
	 */
	public 
	String  exportHeader()
	{
		String  name;

      name = getName();

		if( name == null )
			name = "";

		name = name.trim();
		
		return    getExportTags()
		                + ' ' + getClientType() + ' ' + name
		                 + Format2.and(
		                     "=", getCodeForValue()
				             )
		                 + ';';
	}
	
	/**
	 * Writes a getter whose body comes from BackingStoreType instead of returning the field; the
	 * header uses the access constraint rather than a fixed "public".
	 */
	public void  exportBSGetMethod(
			StringBuilder  builder,
			int            indent_level,
			boolean        default_propagate
		)
	{
		boolean  isStatic = Tags.isSet( this, "static" )
		;
		
		String  name = getName();
		
		
		String  client_type = getClientType();
		
		String  serialization;
		String  body = "";
		
		// the header uses the declared type, before any defaulting below
		serialization
				= getAccessConstraint()
						+ " "
						+ (isStatic ? "static " : "" )
						+ client_type
						+ " get"
						+ Format2.ftu( name )
						+ '(' + ')'
		;
		
		String        value = getValue();
		
		// The store type is picked from the declared type as written, before the String fallback
		// below.
		BackingStoreType
				bst
						= BackingStoreType.forType( client_type )
		;
		
		
		if( client_type == null )
		{
			client_type = "String";
		}
		if( client_type.equals("") )
		{
			client_type = "String";
		}
		if( value == null )
		{
			value = "";
		}
		// An empty value becomes a default literal for the type before it reaches the store code,
		// e.g. int gets "-1" and boolean gets "false"; other types keep the empty string.
		if( value.equals("") )
		{
			if( client_type.equals("String") )
			{
				value = "\"\"";
			}
			else if( client_type.equals("int") )
			{
				value = "-1";		
			}
			else if( client_type.equals("long") )
			{
				value = "0l";		
			}
			else if( client_type.equals("boolean") )
			{
				value = "false";
			}
			else if( client_type.equals("float") )
			{
				value = "0.0f";
			}
			else if( client_type.equals("double") )
			{
				value = "0.0d";
			}
		}
		
		String  ptype
		;

		ptype
				= declaringType()
				.getName()
		;
		
		
		// String reaches the store code as an empty type name, while the header built above keeps
		// the real type.
		if( client_type.equals("String") )
		{
			client_type = "";
		}
		
		// Implicit fields get no store body, so only the get attribute text, if any, ends up
		// between the braces.
		if( isImplicit() == false )
		{
			body = bst.getString( name, client_type,
					value, ptype
					);
		}
		String  atv = attributeValue(KEY_GET);
		
		if( atv != null )
		{
			body += atv;
		}
		
		// default_propagate gives "header;", otherwise the result is "header{body}".
		serialization
				= serialization
						+ (default_propagate ? ";" : '{' + body + '}' )
		;
		
		Format2.appendln( serialization, builder, indent_level );
	}

	/**
	 * Setter counterpart of exportBSGetMethod: the header is "void set" plus Format2.ftu(name)
	 * plus "(type val)", and the body is BackingStoreType.setString with an empty value, followed
	 * by any set attribute text.
	 */
	public void  exportBSSetMethod(
			StringBuilder  builder,
			int            indent_level,
			boolean        default_propagate
		)
	{
		boolean  isStatic = Tags.isSet( this, "static" )
		;
		
		String  name = getName();
		String  client_type = getClientType();
		
		String  serialization;
		String  body = "";
		
		// the header uses the declared type, before it is blanked for String
		serialization
				= getAccessConstraint()
						+ " "
						+ (isStatic ? "static " : "" )
						+ "void set"
						+ Format2.ftu( name )
						+ '(' + client_type + " val" + ')'
		;
		
		BackingStoreType
				bst
						= BackingStoreType.forType( client_type )
		;
		
		String  ptype
		;

		ptype
				= declaringType()
				.getName()
		;
		
		if( client_type.equals("String") )
		{
			client_type = "";
		}
		
		if( isImplicit() == false )
		{
			body = bst.setString( name, client_type,
					"", ptype
					);
		}
		String  set = attributeValue(KEY_SET);
		
		if( set != null )
		{
			body += set;
		}
		
		serialization
				= serialization
						+ (default_propagate ? ";" : '{' + body + '}' )
		;
		
		Format2.appendln( serialization, builder, indent_level );
	}
	
	/**
	 * Writes a plain getter, or hands off to exportBSGetMethod for backing-store fields. An
	 * implicit field gets a method named after the field itself, with no "get" prefix and no
	 * return statement, so its body holds only the get attribute text.
	 */
	public void  exportGetMethod(
			StringBuilder  builder,
			int            indent_level,
			boolean        default_propagate
		)
	{
		boolean  implicit = false
		,  isStatic = Tags.isSet( this, "static" )
		;
		
		if( isBackStored() == true )
		{
			exportBSGetMethod( builder, indent_level, default_propagate );
			return;
		}
		
		implicit = isImplicit();
		
		String  name = getName();
		
		String  serialization;
		
		String  body = "";
		
		
		serialization = "public "
				+ (isStatic ? "static " : "" )
				+ getClientType()
				+ (	implicit
					?
					' ' + name
					:
					" get" + Format2.ftu( name ) )
				+ "()"
				;
		
		String  atv = attributeValue(KEY_GET);
		
		if( atv != null )
		{
			body += atv;
		}
		
		if( implicit == false )
		{
			// The get attribute text comes before the return, so its statements run first.
			body += "return " + name + ";";
		}
		
		serialization
				= serialization +
					((default_propagate)
					? ";"
					: '{' + body + '}')
		;
		
		Format2.appendln( serialization, builder, indent_level );
	}
	
	/**
	 * Writes a plain public setter taking "val", or hands off to the backing-store form; unless
	 * the field is implicit, the body assigns val to the field and then appends the set attribute
	 * text.
	 */
	public void  exportSetMethod(
			StringBuilder  builder,
			int            indent_level,
			boolean        default_propagate
		)
	{
		boolean  implicit = false
		,  isStatic = Tags.isSet( this, "static" )
		;
		
		if( isBackStored() == true )
		{
			exportBSSetMethod( builder, indent_level, default_propagate );
			return;
		}
		
		String  name = getName();
		
		String  client_type = getClientType();
		
		String  serialization;
		String  body = "";
		
		serialization = "public " +
			(isStatic ? "static " : "" ) +
			"void set" + Format2.ftu( name ) +
			'(' + client_type + " val" + ')';
		
		implicit = isImplicit();
		
		if( implicit == false )
		{
			body = name + "=val;";
		}
		String  set = attributeValue(KEY_SET);
		
		if( set != null )
		{
			body += set;
		}
		
		serialization = serialization + (default_propagate ? ";" : '{' + body + '}' );
		
		Format2.appendln( serialization, builder, indent_level );
	}
	
	/**
	 * Reverses the shorthand: type "Point" with "(1,2)" gives "new Point(1,2)", and type "int[]"
	 * with "{1,2}" gives "new int[]{1,2}". The leading bracket must close at the last character.
	 */
	public String  getCodeForValue()
	{
		String      result = getValue();
		char        ch, ch2;
		
		if( result == null )
			return null;
		
		result = result.trim();
		
		if( result.length() == 0 )
			return null;
		
		ch = result.charAt(0);
		
		// A value is expanded only if it starts with an opening bracket and that first bracket
		// closes on the last character. For type Point, "(1,2)" becomes "new Point(1,2)", but
		// "(a)+(b)" stays as written because its first group closes at index 2.
		if( (ch == '(') 
				|| 
			(ch == '{') )
		{
			ch2 = result.charAt( result.length() - 1 );
			
			if( ((ch2 == ')')
					||
			    (ch2 == '}')) && closesAtEnd( result ) )
			{
				result =   "new "
						 + getClientType()
						 + result;
			}
		}
		
		///// RETURN /////
		
		return result;
	}
	
	/**
	 * Counts round and curly brackets together, skips text inside single or double quotes, and
	 * reports whether the bracket that brings the depth back to zero is the last character. For
	 * {1,")"} the quoted ")" is ignored and the brace at index 6 closes at the end, so the result
	 * is true; "(1,2" never returns to zero and gives false.
	 */
	private static boolean  closesAtEnd( String s )
	{
		int   depth = 0;
		char  quote = 0;
		
		for( int k = 0; k < s.length(); ++k )
		{
			char  c = s.charAt(k);
			
			if( quote != 0 )
			{
				// Inside quotes a backslash skips the next character, so an escaped quote does not
				// end the quoted text.
				if( c == '\\' )
					++k;
				else if( c == quote )
					quote = 0;
			}
			else if( (c == '"') || (c == '\'') )
				quote = c;
			else if( (c == '(') || (c == '{') )
				++depth;
			else if( ((c == ')') || (c == '}')) && (--depth == 0) )
				return k == s.length() - 1;
		}
		
		return false;
	}
	
	public String[]  getTagKeys()
	{
		return  TAG_KEYS;
	}
	
	/**
	* Returns the value attribute without a trailing semicolon,
	* storing the stripped form back.
	**/
	
	public String    getValue()
	{
		String    value = attributeValue( "v", "" );
		
		if( value == null )
			return  value;
		
		// The stripped value is written back on every call, so reading the value also rewrites the
		// stored attribute.
		if( value.endsWith( ";" ) )
		{
			value = value.substring( 0, value.length() - 1 );
		}
		
		setValue( value );
		
		return  value;
	}
	
	public String  getExportTags()
	{
		String        tags;
		
		// Only the keys listed in Constants.LANG_FIELD_TK are kept for the declaration line.
		tags = Tags.retainKeys( this, Constants.LANG_FIELD_TK );
		
		// Accessor tags are not Java modifiers; a " g" left in the result is reported on standard
		// output, but the string is still returned.
		if(
		    tags.indexOf( " g" ) != -1
		  )
		{
			System.out.println( "ERROR: g tag remained in list:"
					+ this );
		}
		
		return tags;
	}
	
	/**
	 * The get and set attribute keys are offered only for accessors that useGetMethod and
	 * useSetMethod say will be generated.
	 */
	public String[]  getUserAttributes()
	{
		if( useGetMethod() == true )
		{
			if( useSetMethod() == true )
			{
				return USER_ATTRIBUTES_GS;
			}
			else
			{
				return USER_ATTRIBUTES_G;
			}
		}
		else
		{
			if( useSetMethod() == true )
			{
				return USER_ATTRIBUTES_S;
			}
			else
			{
				return USER_ATTRIBUTES;
			}
		}
	}
	
	public boolean 
	isImplicit()
	{
		return  Tags.isSet( this, "impl" );
	}
	
	
	/**
	 * True for a field without the static tag that sits inside an interface; export then leaves
	 * out the declaration line. Each call writes three debug lines to standard output.
	 */
	public boolean
	isNonStaticInterfaceMember()
	{
		debug( "static: "
				+ Tags.isSet( this, "static" ) )
		;
		debug( "interface member: "
				+ isInterfaceMember() )
		;
		boolean
			flag
					= !Tags.isSet( this, "static" )
					&&
						isInterfaceMember()
		;
		debug( "flag: " + flag );
		
		return
				flag
		;
	}
	
	/**
	 * The bs tag marks a backing-store field, and it also turns on both accessors through
	 * useGetMethod and useSetMethod.
	 */
	public boolean 
	isBackStored()
	{
		return  Tags.isSet( this, "bs" );
	}
	
	/**
	 * True only when the get attribute is present and not empty; hasSetCode applies the same test
	 * to the set attribute.
	 */
	public boolean  hasGetCode()
	{
		String    code;
		
		code = attributeValue( KEY_GET );
		
		if( code == null )
			return false;
		
		if( code.length() == 0 )
			return false;
		
		return true;
	}
	
	public boolean  hasSetCode()
	{
		String    code;
		
		code = attributeValue( KEY_SET );
		
		if( code == null )
			return false;
		
		if( code.length() == 0 )
			return false;
		
		return true;
	}
	
	public String  toString()
	{
		return  getName();
	}
	
	/**
	* returns true if a get method should be generated
	**/
	
	public boolean  useGetMethod()
	{
		return
			Tags.isSet( this, "g" )
			||
			Tags.isSet( this, "gs" )
			||
			Tags.isSet( this, "bs" )
			;
	}
	
	/**
	* returns true if a set method should be generated
	**/
	
	public boolean  useSetMethod()
	{
		return
			Tags.isSet( this, "s" )
			||
			Tags.isSet( this, "gs" )
			||
			Tags.isSet( this, "bs" )
			;
	}
	
	/**
	 * Exact, case-sensitive match against INPUT_TAGS.
	 */
	public boolean  isInputTag(
			String   word
		)
	{
		for( String  test : INPUT_TAGS )
		{
			if( word.equals( test ) )
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	* Parses leading tags, then type, name and value initialiser.
	* Returns the name, or "?" if none is found.
	**/
	
	public String  parseParameters(
			String  input
		)
	{
		String[]    words;
		StringBuilder      builder;
		String 		tag_string;
		
		int pos
		,  epos
		;
		
		words = Parser.parseWords( input );

		builder = new StringBuilder();
		
		pos = 0;
		
		// Leading words are taken as tags while they match INPUT_TAGS; a spec made only of tags
		// gives "?".
		while( isInputTag(words[ pos ]) )
		{
			builder.append( " " + words[ pos++ ] );
			
			if( pos == words.length )
			{
				// erroneous
				return "?";
			}
		}
		
		///// TAG ASSIGNMENT /////////////////////////////////////////////////////////////////////
		
		tag_string = builder.toString().trim();
		
		if( tag_string.length() > 0 )
		{
			setTags( tag_string );
		}

		// The remaining words are joined again with single spaces, so pos finds the first space,
		// which ends an explicit type, and epos finds the "=".
		builder = new StringBuilder();

		while( pos < words.length )
		{
			builder.append( words[pos++] + " " );
		}
		
		String  post_input
				= builder
				.toString()
				.trim()
		;
		
		pos = post_input.indexOf(" ");
		
		epos = post_input.indexOf("=");
		
		///// VALUE COMPLETION /////////////////////////////////////////////////////////////
		
		if( epos == -1 )
		{
			// Without "=", a single word is only the name; otherwise the first word becomes the ty
			// attribute and the rest becomes the name, e.g. "int count" sets ty to int and returns
			// "count".
			if( pos == -1 )
			{
				return post_input;
			}
			else
			{
				String  mention_type
						= post_input
						.substring( 0, pos )
				;
				
				data.addAttribute( "ty", mention_type );
				
				mention_type = post_input
						.substring( pos + 1 )
				;
				
				if( mention_type.equals("") )
				{
					return "?";
				}
				
				return mention_type;
			}
		}
		else
		{
			String  val_spec;
			
			String  type;
			
			// Everything after "=" becomes the value, kept as written.
			val_spec = post_input.substring( epos + 1 );
			
			setValue( val_spec );
			
			// No space before "=" means no explicit type, e.g. "x=5": the name is the text before
			// "=", and ty is inferred from the value by Parser.inferValueType.
			if( (pos == -1) || (pos > epos) )
			{
				///// INFER VALUE TYPE ///////////////////////////////////////////////////////

				post_input = post_input.substring( 0, epos );
				
				if( post_input.equals("") == true )
					return "?";
				
				type = Parser.inferValueType( val_spec );
				
				data.addAttribute( "ty", type );
			
				return  post_input;
				/////////////////////////////////////////////////////////////////////////////
			}
			else
			{
				// Explicit type, e.g. "int count = 5": ty is "int", and the name is the text
				// between the first space and "=", here "count " with its trailing space.
				String  mention_type
						= post_input
						.substring( 0, pos )
				;
				
				data.addAttribute( "ty", mention_type );
				
				mention_type = post_input
						.substring( pos + 1, epos )
				;
				
				if( mention_type.equals("") )
				{
					return "?";
				}
				
				return mention_type;
			}
		}
		
	}
	
	// //// TreeCellRenderer and IconSource ////////////////////
	
	public String    getValueTip()
	{
		return  "initial value";
	}
	
	public String    getNameTip()
	{
		return  "name";
	}
	
	public String    getTypeTip()
	{
		return  "field type";
	}
	
	public Icon                getIcon()
	{
		if( icon == null )
		{
			icon = new FieldIcon( this );
		}
		
		return  icon;
	}
	
	public TreeCellRenderer    getTreeCellRenderer()
	{
		return  tcr;
	}
	
	/**
	 * print discards its argument, while debug and warn both go to _ag_out.
	 */
	private static void print(String s)
	{
	}
	
	private static void debug(String s)
	{
		_ag_out(s);
	}
	
	private static void warn(String s)
	{
		_ag_out(s);
	}
	
	/**
	 * Prints s to standard output, indented by one space for each frame on the current call stack,
	 * so deeper calls appear further to the right.
	 */
	private static void _ag_out(String s)
	{
		int depth
		,  k
		;

		StringBuilder
			sb
		;

		depth
				= Thread.currentThread()
						.getStackTrace()
						.length - 1
		;

		sb = new StringBuilder();

		for( k = 0; k < depth; ++k ) sb.append( ' ' );

		sb.append( s );

		System.out.println( sb );
	}
}
