/*
 * Holds one element of type E, set once by the constructor, together with a readable and writable
 * validity flag.
 */
package gpf.xio;

public class Alias <E>{

	//
	//	validity 
	//
	
	protected boolean valid;
	
	public boolean getValid(){ return valid;}
	public void setValid(boolean b){this.valid = b;}

	//
	//	synchronization 
	//
	
	protected transient boolean synch;
	
	//
	//	validation 
	//
	
	public void validate ( boolean synch ){
	}
	
	//
	//	element 
	//
	
	protected E element;

	
	public Alias (E e){
		element = e;
	}
	
}
