/*
 * Two dot shapes, round and square; of the private helpers only warn prints, indenting the message
 * by call stack depth.
 */
package gpf.awt.irdv;

public enum DotStyle{
	ROUND,SQUARE;

	private static void print(String msg){}
	private static void debug(String msg){}
	private static void warn(String msg){_ag_out(msg);}
	private static void _ag_out(String msg){
		int ag_depth = Thread.currentThread().getStackTrace().length - 1;
		StringBuilder ag_b = new StringBuilder();
		for(int d = 0; d < ag_depth; d++){ag_b.append(' ');}
		ag_b.append(msg);
		System.out.println(ag_b);
	}
}
