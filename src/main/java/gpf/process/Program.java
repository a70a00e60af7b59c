package gpf.process;

import gpi.core.Nameable;

import java.io.PrintStream;

/// Base class for a program bound to a client; announces its name on initialisation.
public class Program<C> implements Nameable<String>{

	public Program(C client){
		this.client=client;		
		// Called from the constructor, so an override runs before the subclass's own fields are
		// initialised; only client is already set.
		initialise();
	}
		
	public String getName(){
		return getClass().getSimpleName();
	}
	
	public void initialise(){
		println(getName());	
	}

	public static boolean verbose=true;	
	public void print(String text){
		if (verbose){
			out.print(text);
		}
	}
	public void println(String text){
		if (verbose){
			out.println(text);
		}
	}
	
	protected C client;

	public static PrintStream out=System.out;
	public void setName(String name) {
		throw new UnsupportedOperationException();
		
	}
}
