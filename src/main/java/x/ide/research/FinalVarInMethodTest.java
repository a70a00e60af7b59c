/*
 * Counts instances of an inner class made by calling one method over and over on a single outer
 * object. main reads the repeat count from its first argument, and each call builds a new
 * InnerClass whose constructor increments the counter held by the outer object.
 */
package x.ide.research;

public class FinalVarInMethodTest {
	protected int innerClassInstanciationCount = 0;
		
	public FinalVarInMethodTest(){
		System.out.println(getClass().getSimpleName()+" is being instanciated");
	}
	
	public class InnerClass{
		
		public InnerClass(){
			System.out.println(getClass().getSimpleName()+" is being instanciated");
			// An inner class can reach its enclosing instance, so every InnerClass adds to the
			// same outer counter.
			innerClassInstanciationCount++;
		}
	}
	
	public void doItOverAndOverAgain(){
		System.out.println("let's invoke doItOverAndOverAgain()");
		InnerClass ic = null;
		ic = new InnerClass();
		System.out.println("object code: "+ic);
		if (innerClassInstanciationCount > 1){
			System.out.println("InnerClass has been instanciated and assigned "+innerClassInstanciationCount+" times,\n" +
					"showing that declaring a variable 'final' in a method doesn't prevent\n" +
					"from assigning it over and over again ");
		}
	}
	public static void main(String args[]){
		FinalVarInMethodTest test = new FinalVarInMethodTest();
		// A missing or non-numeric first argument throws here, and a count of zero or less makes
		// no calls.
		int count = Integer.parseInt(args[0]);
		for (int i=0;i<count;i++){
			test.doItOverAndOverAgain();
		}
	}
}
