/*
 * Holds one import as plain text and writes it as "import", the text and ";" at the given indent.
 */
package x.oo.java;

import gpf.util.Format2;

import gpx.xmlrt.core.AtomicText;

import org.dom4j.Element;

public class     Import
extends          AtomicText
{
	public Import( Element  data )
	{
		super(data);
	}
	
	public Import( String  data )
	{
		super(data);
	}

	public void      export(
			StringBuilder  builder,
			int      indent_level
		)
	{
		Format2.appendln(
				"import " + getText() + ';',
				builder,
				indent_level
		);
	}
	
}
