/*
 * Wraps a source file with a lazily resolved type and content tree. type() picks a Type by
 * matching the path's ending against each constant's extensions and caches it. content() asks the
 * owning DocumentPool to load the tree on first use and keeps it, and the Parent methods delegate
 * to that tree, so the first child query triggers loading. Equality and hashing depend only on the
 * source file, which lets the pool treat separate Document objects for one file as the same key.
 */
package gpf.dm;

import gpf.util.Format;

import gpi.pattern.Parent;
import gpi.pattern.TreeNode;

import java.io.File;

/**
 *  DOCUMENT class associates a source file and parent/node-type content tree
 */
public class Document
        implements
          TreeNode ,
          Parent < Object , Object >
{

    public static final char DOT = '.' ;

    /**
     * @uml.property  name="source"
     */
    protected File source ;
    /**
     * get document source
     * @uml.property  name="source"
     */
    public File getSource(){ return source ; };

    /**
     * Constructor arguments after the extensions are leaf, text-capable and text-preferred, in
     * that order; XML and HTML can be shown as text but do not prefer it.
     */
    public enum Type {

        CSS( new String[]{ "css" } , true , true , true ) ,
        BATCH( new String[]{ "bat" } , true , true , true ) ,
        EXECUTABLE( new String[]{ "exe" } , true , false , false ) ,
        GIF( new String[]{ "gif" } , true , false , false ) ,
        JPG( new String[]{ "jpeg" , "jpg" } , true , false , false ) ,
        JAVA_SOURCE( new String[]{ "java" } , false , true , true ) ,
        JAVA_CLASS( new String[]{ "class" } , true , false , false ) ,
        JAVASCRIPT( new String[]{ "js" } , false , true , true ) ,
        JAR( new String[]{ "jar" } , true , false , false ) ,
        PLAIN_TEXT( new String[]{ "txt" } , false , true , true ) ,
        XML( new String[]{ "xml" } , false , true , false ) ,
        HTML( new String[]{ "htm" , "html" } , false , true , false ) ,
        /**
         * With no extensions UNKNOWN never matches a file and is only reached as type()'s
         * fallback.
         */
        UNKNOWN( new String[]{  } , true , false , false ) ; ;

        private final String[] extensions ;
        private final boolean leaf ;
        private final boolean textViewPreferred ;
        private final boolean textViewCapable ;

        private Type( String[] extensions , boolean leaf , boolean textCapable , boolean textPreferred )
        {
            this.extensions = extensions ;
            this.leaf = leaf ;
            textViewPreferred = textPreferred ;
            textViewCapable = textCapable ;
            }

        boolean isLeaf(){ return leaf ; }
        boolean textViewPreferred(){ return textViewPreferred ; }
        boolean isTextViewCapable(){ return textViewCapable ; }

        boolean accept( File file )
        {
            String path = file.toString() ;

            for( String E:extensions ){
                // Matching is on the whole path and is case-sensitive: "a.jpg" matches JPG,
                // "A.JPG" matches nothing.
                if( path.endsWith(  DOT + E )  ) return true ;
                }

            return false ;
            }

        }
    /**
     * @uml.property  name="type"
     * @uml.associationEnd
     */
    protected Type type = null ;

    protected gpi.pattern.Parent< Object , Object > content ;
    /**
     * Shared scratch document used by the static queries below; it has no pool, so only its type
     * is used.
     */
    protected static Document instance = new Document( null , null );
    protected DocumentPool pool ;

    public static boolean isTextViewPreferred( File file  )
    {
        // The cached type is cleared so type() recomputes it for the new file.
        instance.source = file ;
        instance.type = null ;
        return instance.type().textViewPreferred();
    }

    public static boolean isTextViewCapable( File file  )
    {
        instance.source = file ;
        instance.type = null ;
        return instance.type().isTextViewCapable();
    }

    public Document( File file , DocumentPool pool )
    {
        source = file ;
        this.pool = pool ;
    }

    // PARENT methods
    public Object addChild( Object E , Object I , boolean R ){
        return content().addChild( E , I ,  R );
    }
    public Object removeChild(Object E){
        return content().removeChild( E );
    }
    /**
     * Leaf status comes from the file type, so this call never loads content.
     */
    public boolean isLeaf(){
        return type().isLeaf();
    }
    public int childCount(){
        return content().childCount();
    }
    public Object getChild( int I ){
        return content().getChild( I );
    }
    public int indexOfChild( Object E ){
        return content().indexOfChild( E );
    }

    public Type type()
    {
        // The loop has no break, so if several constants matched, the last in declaration order
        // would win.
        if( type == null )
            for( Type T:Type.values() ) if( T.accept( source ) ) type = T ;
        if( type == null )
            type = Type.UNKNOWN  ;
        return type ;
    }

   /**
     * get document content
     * @uml.property  name="content"
     */
    public Parent< Object , Object > content()
    {
        // Loading happens once; pool.load hands back the tree already pooled for any equal
        // document, so two Document objects for one file share one tree.
        if( content == null ){
            if( source == null ) throw new NullPointerException( "cannot retrieve document content (null source)" );
            if( ! source.exists() ) throw new RuntimeException( "file does not exist: " + source );
            content = pool.load( this );
            }
        return content ;
    }

    /**
     * test document equality by comparing their source files
     */
    public boolean equals( Object obj )
    {
        // Returns false unless obj is a Document. Equality depends only on the source
        // file.
        if( ! ( obj instanceof Document ) ) return false ;
        Document that = (Document) obj ;
        // Compares the source Files as pathnames, so a relative and an absolute path to one file
        // are unequal.
        boolean b = source.equals( that.source );
        debug( source + " equals " + that.source + "? " + b );
        return b ;
    }

    public int hashCode()
    {
        // Matches equals: equal sources give equal hashes, and a null source hashes to 0.
        return source == null ? 0 : source.hashCode() ;
    }

    public String toString()
    {
        // Calling content() here loads the file on first use, so printing a document whose source
        // is missing throws.
        if( content() == null )
            return getClass().getName() + type +  " [null content] (" + source + ")" ;
        else
            return getClass().getName() + type +  " [" + content().getClass().getName() + "] (" + source + ")" ;
    }

    public void print( Object ...X )
    {
        StringBuffer S = new StringBuffer();
        for( Object O:X )S.append( Format.toString( O ) );
        System.out.println( getClass().getName() + ": " + S );
    }

    /**
     * output debugging trace
     * @param X
     * @set DEBUG to true to enable method
     */
    public static final boolean DEBUG = false ;
    /**
     * DEBUG is a compile-time false, so this prints nothing, including the trace in equals.
     */
    public void debug( Object ...X ){
        if( DEBUG ) { 
		StringBuffer S = new StringBuffer();
		for( Object O:X ) S.append( Format.toString( O ) );
        System.out.println( getClass().getName() + ": " + S );
		}
	}

    public static final boolean VERBOSE = true ;

    /**
     * output warning trace
     * @param X
     * @set WARN to true to enable method
     */
    public static final boolean WARN = true ;
    /**
     * WARN is true, so warnings go to standard output with a "WARNING:" prefix.
     */
    public void warn( Object ...X ){
        if( WARN ) { 
		StringBuffer S = new StringBuffer();
		for( Object O:X ) S.append( Format.toString( O ) );
        System.out.println( "WARNING: " + getClass().getName() + ": " + S );
		}
	}

}
