/*
 * Holds one line of text together with an indentation depth and an optional source reference of
 * type S. The constructors set any mix of text, depth and source; depth then only grows or shrinks
 * through tab and tabulate, and get returns the current text.
 */
package xltk.core.format;

public class Line<S> {
	
/*------------------------------------------------------------------------------- interface
 * ctors
 */	
	public S getSource(){ return source; }
	
	public void setSource( S source ){ this.source = source; }

//-------------------------------------------------------------------------------------------------------------------------	
	public Line(){}; public Line( String text ){ content = new StringBuilder( text ); }

	/**
	 * A null text throws NullPointerException from the StringBuilder constructor.
	 */
	public Line( int tabulation, String text ){

		content = new StringBuilder( text );
		depth = tabulation;
	}

//-------------------------------------------------------------------------------------------------------------------------	
	public Line( S sourceRef ){ source = sourceRef; }

	public Line( S sourceRef, String text ){
		
		content = new StringBuilder( text );
		source = sourceRef;
	}

	public Line( S sourceRef, int tabulation, String text ){
		
		content = new StringBuilder( text );
		source = sourceRef;
		depth = tabulation;
	}
	
//-------------------------------------------------------------------------------------------------------------------------	
	public void append( String text ){}
	
	/**
	 * Constructors that take no text keep the empty builder from the field initializer, so get
	 * returns an empty string.
	 */
	public String get(){ return content.toString(); }
	
	public void prepend( String text ){}
	
	public void tab(){ depth++; }

	/**
	 * Negative counts lower the depth, and no bound keeps it at or above zero.
	 */
	public void tabulate( int count ){ depth += count; }
	
/*-------------------------------------------------------------------------------- implementation
 * fields 
 */	
	protected StringBuilder content = new StringBuilder();

//-------------------------------------------------------------------------------------------------------------------------	
	protected int depth = 0;
	/**
	 * Null unless a constructor taking a reference or setSource supplied one.
	 */
	protected S source;
	
//-------------------------------------------------------------------------------------------------------------------------	
}
