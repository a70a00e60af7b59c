/*
 * Abstract base for methods and constructors that writes one Java declaration for each used
 * parameter block, or a single "()" declaration when there are none. export decides whether a body
 * is wanted. doExport then builds the header from the subclass's tags and return type and
 * assembles the body from pass-through code, block text and the function's own text. It may insert
 * a trace call, and it writes a bare declaration, an interface default, an empty body, or a full
 * body wrapped in try when exception handlers exist. Subclasses supply getExportTags and
 * returnType.
 */
package x.oo.java;

import gpf.util.Format2;

import gpi.pattern.BranchLayout;

import gpx.xmlrt.XMLObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.dom4j.Element;

public abstract class            Function
extends                          Block
implements                       BranchLayout< String[] >
{
	///// CONSTANTS /////////////////////////////////////////////////////////////////////////////////
	
	protected static final String[]
			BRANCH_LAYOUT
					= { "i", "tag", "pb", "exceptionhandler" }
	;
	
	
	protected static final String[]
			COMPONENT_TYPES
					= { "pb", "exceptionhandler", "tag", "i" }
	;

	protected static final String[]
			USER_ATTRIBUTES
					= new String[]{ "throws" }
	;

	/**
	 * Returned instead of USER_ATTRIBUTES when the function is schedulable, adding reason and
	 * devnote.
	 */
	protected static final String[]
			USER_ATTRIBUTES2
					= new String[]
						  {
						  	  "throws",
								"reason",
								"devnote"
						  }
	;


	///// METHODS ///////////////////////////////////////////////////////////////////////////////////
	
	public Function(
			Element  data
		)
	{
		super(data);
	}
	
	public Function(
			String  spec
		)
	{
		super(spec);
	}

	/**
	 * Called at the start of every doExport; it does nothing here.
	 */
	public void
	enforceImplied()
	{
	}

	/**
	* Exports this construct onto the specified builder with
	* the specified indent levels and including the block if
	* present. Calls export( builder, level, true ).
	**/

	public void  export(
			StringBuilder  builder,
			int            indent_level
		)
	{
		if( getUse() == false )
			return;

		export( builder, indent_level, true );
	}

	/**
	* If true is specified for full_block,
	* block is included unless this construct is abstract.
	**/

	public void  export(
			StringBuilder  builder,
			int            indent_level,
			boolean        full_block
		)
	{
		if( getUse() == false )
			return;

		// An abstract function never gets a body, whatever the caller asked for.
		full_block = full_block && (isAbstract() == false);

		List<Pb>        pbs;
		List<XMLObject>
		                handlers;
		String          c_code;

		pbs = declaredParameterBlocks();

		handlers = exceptionHandlers();

		c_code = null;

		if( full_block )
		{
			c_code = getText();
		}

		// With no parameter blocks, one declaration with "()" is written; otherwise there is one
		// per used block, so two used blocks give two declarations that share the same function
		// text.
		if( pbs.isEmpty() )
		{
			doExport(
					null,
					c_code,
					builder,
					full_block,
					false,
					handlers,
					indent_level
			);
		}
		else
		{
			for( Pb  pb : pbs )
			{
				if( pb.getUse() == false )
					continue;

				doExport(
						pb,
						c_code,
						builder,
						full_block,
						false,
						handlers,
						indent_level
				);
			}
		}
	}

	/**
	 * Works like the three-argument form, except that decl_block also fetches the text, and
	 * doExport then writes that text after "default".
	 */
	public void  export(
			StringBuilder  builder,
			int            indent_level,
			boolean        full_block,
			boolean        decl_block
		)
	{
		if( getUse() == false )
			return;

		full_block = full_block && (isAbstract() == false);

		List<Pb>      pbs;
		List<XMLObject>
		              handlers;
		String        c_code;

		pbs = declaredParameterBlocks();

		handlers = exceptionHandlers();

		c_code = null;

		if( full_block || decl_block )
		{
			c_code = getText();
		}

		if( pbs.isEmpty() )
		{
			doExport(
					null, // no pb because this function lacks any pbs
					c_code,
					builder,
					full_block,
					decl_block,    //use interfaces' default function
					// implementations
					handlers,
					indent_level
			);
		}
		else
		{
			for( Pb  pb : pbs )
			{
				if( pb.getUse() == false )
					continue;

				doExport(
						pb,
						c_code,
						builder,
						full_block,
						decl_block,
						handlers,
						indent_level
				);
			}
		}
	}

	public String  exportHeader(
			Pb     ppb
		)
	{
		String     name = getName();
		String     prefix;

		if( name == null )
		{
			prefix = "";
		}
		else
		{
			prefix = ' ' + name;
		}

		return  getExportTags( ppb )
				+ ' ' + returnType()
				+ prefix
		;
	}

	/**
	 * Writes one declaration for ppb, or a parameterless one when ppb is null.
	 */
	protected void  doExport(
			Pb             ppb,
			String         code,
			StringBuilder  builder,
			boolean        full_block,
			boolean        decl_block,
			List< XMLObject >
			               exhandlers,
			int            indent_level
		)
	{
		enforceImplied();

		String
			exported_header
			;
		Object
			optag
			;
		String
			params
			;

		params = null;
		optag = null;

		exported_header = exportHeader(ppb);

		if( ppb != null )
		{
			optag = ppb;

			params = ppb.exportString();

			String  pbc = ppb.getText();

			if( pbc == null )
				pbc = "";

			// Resulting order: super passthrough, then assignment passthrough, then block text,
			// then function text.
			code = pbc
					+ ((    code == null
							?
							""
							:
							code
					));

			// a pb assignment passthrough always leads to a
			// "isAssignmentPassthrough==true" function
			if( isAssignmentPassthrough(ppb) )
			{
				// Assignment pass-through code goes in front of the block and function text.
				code = ppb.getAssignmentPassthroughString()
						+ code;
			}

			if( isSuperPassthrough(ppb) )
			{
				// get any call to super() and pre-append it to
				// code... super code is pb-aware (super args...)

				String  sss
						= ppb.getSuperPassthroughString();

				// For methods, each "super." in the pass-through becomes "super." plus the method
				// name, e.g. for run, "super.(a);" gives "super.run(a);".
				if( isMethod() )
				{
					// method callers can have their super
					// invocation named

					sss = sss
							.replaceAll(
									Pattern.quote(
											"super."
									),
									"super."
											+ getName()
							)
					;
				}

				// A bare no-argument super call is dropped, since Java calls the superclass
				// constructor implicitly anyway.
				if( sss.equals("super();\n") )
				{
					sss = "";
				}
				code = sss + code;
			}
		}
		else
		{
			optag = null;
			params = "()";
		}

		String  eheader;

		String
			throwables;
		boolean
			do_block
					= full_block || decl_block
		;

		throwables = getThrows();

		eheader
				= exported_header
				+ params
			+ Format2.and( " throws ", throwables )
		;

		// Exception handlers wrap the body in try, so the body goes two levels in instead of one.
		boolean  ictry
				= exhandlers.isEmpty() == false
		;
		int      incr_level;

		if( ictry )
		{
			incr_level = 2;
		}
		else
		{
			incr_level = 1;
		}

		///// USER ENTRY POINT //////////////////////////////////////////////////////////////////

		if( optag != null )
		{
			// A parameter block supplies its own doclet for the doc comment.
			exportDocTag    (builder, indent_level, ppb.getDoclet());
		}
		else
		{
			exportDocTag    (builder, indent_level);
		}
		exportAnnotationTags  (builder, indent_level);

		/////////////////////////////////////////////////////////////////////////////////////////

		///// TRACE CODE
		code = inlineDebuggingCode(code);

		// With decl_block, no text gives "header;" and any text gives "header default text;".
		// Without it, no body gives "header;", empty text gives "header{}" even when handlers
		// exist, and other text gives a full body.
		if( decl_block )
		{
			if( code == null )
			{
				Format2.appendln(
						eheader + ";",
						builder,
						indent_level
				);
			}
			else if( code.equals("") )
			{
				Format2.appendln(
						eheader + ";",
						builder,
						indent_level
				);
			}
			else
			{
				Format2.appendln(
						eheader + " default " + code + ";",
						builder,
						indent_level
				);
			}
		}
		else if( do_block == false )
		{
			Format2.appendln(
					eheader + ";",
					builder,
					indent_level
			);
		}
		else if( code == null || code.equals("") )
		{
			Format2.appendln(
					eheader + '{' + '}',
					builder,
					indent_level
			);
		}
		else
		{
			Format2.appendln(
					eheader + '{', builder, indent_level
			);

			if( ictry )
			{
				Format2.appendln(
						"try{", builder, indent_level + 1
				);
			}

			// with a try block the content is indented one level further

			Format2.appendtln(
					code,
					builder,
					indent_level + incr_level
			);

			if( ictry )
			{
				// end the try
				Format2.appendln(
						'}', builder, indent_level + 1
				);
			}
			// Handlers are written after the try, one level in, before the closing brace.
			for( XMLObject  exhi : exhandlers )
			{
				( (Exceptionhandler) exhi )
						.export(builder, indent_level + 1)
				;
			}
			Format2.appendln( '}', builder, indent_level );
		}

	}

	// append trace code if so specified by this construct.
	protected String  inlineDebuggingCode(String code)
	{
		// Only TRACE changes the code, and null code becomes just the trace call. The trace call
		// normally goes first, but in a constructor that starts with "super(" it goes after the
		// first ";", so "super(a);x=1;" becomes "super(a);" plus the trace plus "x=1;" and the
		// super call stays first.
		switch( getApplicableDebugLevel() )
		{
			case NONE:
				return  code
				;
			case TRACE:
				if( code == null )
				{
					return  getTraceString()
					;
				}
				if( isConstructor() && code.startsWith("super(") )
				{
					int
						ix
								= code.indexOf( ';' )
					;

					if( ix == -1 )
					{
						return code + getTraceString()
						;
					}

					try
					{
						return
								code.substring( 0, ix + 1 )
										+ getTraceString()
										+ code.substring( ix + 1 )
						;
					}
					catch( StringIndexOutOfBoundsException sioobe )
					{
						System.out.println( "no terminator after super invocation in constructor-------" );
						System.out.println( code );
						System.out.println( "----------------------------------------------------------" );

						throw
								new RuntimeException(sioobe)
						;
					}
				}
				else
				{
					return
							getTraceString()
									+ code
					;
				}
			default:
				return  code
				;
		}

	}

	/**
	 * Keeps only pb children that are Pb objects and skips the rest, so the list can be shorter
	 * than the child count.
	 */
	public List<Pb>  declaredParameterBlocks()
	{
		List
			l
			;

		l = selectChildren( "pb" );

		List<Pb>
			rl = new ArrayList(l.size())
			;

		for( Object  o : l )
		{
			try
			{
				rl.add( (Pb)o );
			}
			catch( ClassCastException cce )
			{
				// not a parameter block; skipped
			}
		}

		return rl;
	}

	/**
	 * doExport casts each of these to Exceptionhandler.
	 */
	public List<XMLObject>  exceptionHandlers()
	{
		return
				select( "child::exceptionhandler" )
		;
	}

	public abstract
	String  getExportTags(
			Pb  contextual_pb
		);

	public String[]  getComponentTypes()
	{
		return  COMPONENT_TYPES;
	}

	public String[]  getBranchLayout()
	{
		return  BRANCH_LAYOUT;
	}

	public String  getThrows()
	{
		return
				attributeValue(
						"throws", ""
				)
		;
	}

	/**
	 * Builds a print call naming the declaring class, e.g. print(">new Foo"); for a constructor or
	 * print(">Foo.run"); for a method; it is empty when there is no declaring class.
	 */
	protected String  getTraceString()
	{
		Class    c;

		c = declaringClass();

		if( c == null )
			return  ""
					;

		if( isConstructor() )
		{
			String
				msg
						= ">new " + c.getName()
			;

			return
					"print(" + '"' + msg + '"' + ");"
			;
		}
		else
		{
			String
				msg
						= ">" + c.getName()
						+ "." + getName()
			;

			return
					"print(" + '"' + msg + '"' + ");"
			;
		}
	}

	public String[]  getUserAttributes()
	{
		if(
		    isSchedulable()
		)
		{
			return USER_ATTRIBUTES2;
		}

		return USER_ATTRIBUTES;
	}

	/**
	 * A substring test on the tag string, so any tag text containing "abstract" counts; the apt
	 * and spt checks below work the same way.
	 */
	public boolean  isAbstract()
	{
		return getTags().indexOf( "abstract" ) != -1;
	}

	public boolean  isConstructor()
	{
		return data.getName().equals( "constructor" );
	}

	public boolean  isMethod()
	{
		return data.getName().equals( "method" );
	}

	public boolean  isAssignmentPassthrough(
			Pb   pb
		)
	{
		return
				getTags().indexOf( "apt" ) != -1
				||
				pb.isAssignmentPassthrough()
		;
	}

	public boolean  isSuperPassthrough(
			Pb   pb
		)
	{
		return getTags().indexOf( "spt" ) != -1
				||
				pb.isSuperPassthrough()
		;
	}

	/**
	* Returns the executable parameterblock sequence.
	**/

	public String  parameterBlocksToString()
	{
		List<Pb>
				l
						= declaredParameterBlocks()
		;

		StringBuilder
				sb = new StringBuilder()
		;

		for( Pb  pb : l )
		{
			sb.append( pb.exportString() );
		}

		return sb.toString();
	}

	/**
	* Returns the return type.
	**/

	public abstract
	String  returnType();

	/**
	 * Gives the name followed by one dot for each pb child, e.g. "run..." for three blocks.
	 */
	public String  toString()
	{
		int      pbc = countChildren( "pb" );

		if( pbc > 0 )
		{
			StringBuilder  sb
					= new StringBuilder()
			;
			while( sb.length() < pbc )
			{
				sb.append('.');
			}
			return getName() + sb.toString();
		}
		else
		{
			return getName();
		}
	}
}
