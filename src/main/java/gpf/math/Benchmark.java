/*
 * Times primitive operations on the JVM. Each static method runs one statement ITR times in a for
 * loop and prints the elapsed wall-clock milliseconds from System.currentTimeMillis. main runs the
 * bare loop first, then assign, add, sub, mul and div for byte, short, int, long, float and double
 * in that order. Before each call it prints a label, so every timing lands on its own labelled
 * line. All output goes through print, which adds no newline.
 */
package gpf.math;

/** benchmarks various operations */
public class Benchmark {

	/**
	 * One billion passes per measurement, shared by every method. A printed figure covers all of
	 * them, so 500 ms means about 0.5 ns per pass.
	 */
	protected static final long ITR=1000000000;

	/**
	 * Copies a into a local on each pass; the time also includes the counter's increment and
	 * compare.
	 */
	public static void  assign(int a,int b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			int c=a;
		}
		// Every method ends this way: the figure plus " ms\n" completes the line whose label main
		// printed just before the call.
		print((System.currentTimeMillis()-time)+" ms\n");
	}

	public static void  assign(float a,float b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			float c=a;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}
	
	public static void  assign(double a,double b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			double c=a;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}

	public static void  assign(byte a,byte b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			byte c=a;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}

	public static void  assign(short a,short b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			short c=a;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}

	public static void  assign(long a,long b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			long c=a;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}
	
	/** time to add ints*/
	public static void  add(int a,int b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			int c=a+b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}

	/** time to add floats*/
	public static void  add(float a,float b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			float c=a+b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}
	
	/** time to add doubles*/
	public static void  add(double a,double b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			double c=a+b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}

	/** time to add bytes*/
	public static void  add(byte a,byte b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			// Java promotes byte operands to int before adding, so the sum is stored in an int;
			// main's 106+45 gives 151, which would not fit a signed byte.
			int c=a+b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}

	/** time to add shorts*/
	public static void  add(short a,short b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			// Short operands are likewise promoted to int; main's 1006+405 gives 1411.
			int c=a+b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}

	/** time to add longs*/
	public static void  add(long a,long b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			long c=a+b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}
	
	/**
	 * Times the counter alone with no arithmetic, giving a figure to set against the other
	 * methods' times.
	 */
	public static void loop(){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			long c=i;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}

	/** time to multiply ints*/
	public static void  mul(int a,int b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			int c=a*b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}
	
	/** time to multiply floats*/
	public static void  mul(float a,float b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			float c=a*b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}

	/** time to multiply doubles*/
	public static void  mul(double a,double b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			double c=a*b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}

	/** time to multiply bytes*/
	public static void  mul(byte a,byte b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			// The byte product is computed in int; main's 106*45 gives 4770.
			int c=a*b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}
	
	/** time to multiply shorts*/
	public static void  mul(short a,short b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			int c=a*b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}
	
	/** time to multiply longs*/
	public static void  mul(long a,long b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			long c=a*b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}

	/** time to divide ints*/
	public static void  div(int a,int b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			// Integer division truncates toward zero, so main's 1006/4556 gives 0. A zero b would
			// throw ArithmeticException on the first pass, whereas float and double division by
			// zero give infinity or NaN.
			int c=a/b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}
	
	/** time to divide floats*/
	public static void  div(float a,float b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			float c=a/b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}

	/** time to divide doubles*/
	public static void  div(double a,double b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			double c=a/b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}

	/** time to divide bytes*/
	public static void  div(byte a,byte b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			int c=a/b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}
	
	/** time to divide shorts*/
	public static void  div(short a,short b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			int c=a/b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}
	
	/** time to divide longs*/
	public static void  div(long a,long b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			// main's 10006/40005 also truncates to 0.
			long c=a/b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}
	/** time to sub ints*/
	public static void  sub(int a,int b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			// main's 1006-4556 gives -3550.
			int c=a-b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}
	

	public static void  sub(float a,float b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			float c=a-b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}

	public static void  sub(double a,double b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			double c=a-b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}

	/** time to sub bytes*/
	public static void  sub(byte a,byte b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			// The byte difference is computed in int; main's 106-45 gives 61.
			int c=a-b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}
	
	/** time to sub shorts*/
	public static void  sub(short a,short b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			int c=a-b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}
	
	/** time to sub longs*/
	public static void  sub(long a,long b){
		long time=System.currentTimeMillis();
		for(long i=0;i<ITR;i++){
			long c=a-b;
		}
		print((System.currentTimeMillis()-time)+" ms\n");
	}
	
	/**
	 * Runs every benchmark once, in a fixed order, with the literal operands below.
	 */
	public static void main(String[] args){
		print("LOOP: ");
		loop();
		print("ASSIGN\n");
		print("byte\t");
	assign((byte)106,(byte)45);
		print("short\t");
	assign((short)1006,(short)405);
		print("int\t\t");
	assign(1006,4556);
		print("long\t");
	assign(10006L,40005L);
		print("float\t");
	assign(106f,45.54645f);
		print("double\t");
	assign(106d,45.54645d);
	
		// Section headers end with a newline but type labels do not, so the timing printed by the
		// next call finishes the label's line.
		print("ADD\n");
		print("byte\t");
	add((byte)106,(byte)45);
		print("short\t");
	add((short)1006,(short)405);
		print("int\t\t");
	add(1006,4556);
		print("long\t");
	add(10006L,40005L);
		print("float\t");
	add(106f,45.54645f);
		print("double\t");
	add(106d,45.54645d);
	
		print("SUB\n");
		print("byte\t");
	sub((byte)106,(byte)45);
		print("short\t");
	sub((short)1006,(short)405);
		print("int\t\t");
	sub(1006,4556);
		print("long\t");
	sub(10006L,40005L);
		print("float\t");
	sub(106f,45.54645f);
		print("double\t");
	sub(106d,45.54645d);
	
		print("MUL\n");
		print("byte\t");
	mul((byte)106,(byte)45);
		print("short\t");
	mul((short)1006,(short)405);
		print("int\t\t");
	mul(1006,4556);
		print("long\t");
	mul(10006L,40005L);
		print("float\t");
	mul(106f,45.54645f);
		print("double\t");
	mul(106d,45.54645d);
	
		// Every divisor main passes is non-zero, so no division here throws.
		print("DIV\n");
		print("byte\t");
	div((byte)106,(byte)45);
		print("short\t");
	div((short)1006,(short)405);
		print("int\t\t");
	div(1006,4556);
		print("long\t");
	div(10006L,40005L);
		print("float\t");
	div(106f,45.54645f);
		print("double\t");
	div(106d,45.54645d);
	
	}
	
	/**
	 * Uses print rather than println, so callers add "\n" wherever a line should end.
	 */
	public static void print(String message){
	
		System.out.print(message);
	}




	

	
	

}
