/*
 * Static helpers for multidimensional integer grids, covering flattening an index and visiting
 * points in a chosen loop order.
 */
package gpf.pattern;

public class Lattices {
	/**
	 * The first index varies fastest. For example, indices {1,2} in dimensions {3,4} give 1*1 +
	 * 2*3 = 7.
	 */
	public static int getRawIndex(int[] indices, int[] dimensions)	{
		int toReturn = 0;
		int m = 1;
		for (int i=0; i<indices.length; i++)	{
			toReturn += indices[i] * m;
			m *= dimensions[i]; 
		}
		return toReturn;
	}
	
	public static void iterate(int[] orders, int[] dimensions, LatticeScanner scanner)	{
		iterate(orders, dimensions, scanner, new int[dimensions.length], 0);
	}
	
	/**
	 * orders[0] is the outermost loop and the last entry of orders the innermost. The same index
	 * array is mutated and passed to scan, so a scanner must copy it to keep it.
	 */
	protected static void iterate(int[] orders, int[] dimensions, LatticeScanner scanner, int[] index, int progression)	{
		int dimension = orders[progression];
		
		for (int i=0; i<dimensions[dimension]; i++)	{
			index[dimension] = i;
			if (progression + 1 < orders.length)	{
				iterate(orders, dimensions, scanner, index, progression + 1);
			}
			else	{
				scanner.scan(index);
			}
		}
	}
}
