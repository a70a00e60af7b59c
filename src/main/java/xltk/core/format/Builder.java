package xltk.core.format;

/**
 * Builds structured text from plain text.
 * 
 * @param <S> The type of reference to the source text
 */
public interface Builder<S> {
	
	/**
	 * Appends the specified text to the content of this Builder.
	 * 
	 * @param text A plain text string
	 */
	public void append( String text );
	
	/**
	 * Appends the specified text to the content of this Builder, associated with the specified source reference.
	 * 
	 * @param text A plain text string
	 * @param ref A source reference mapping the specified text to its source
	 */
	public void append( String text, S ref );
}
