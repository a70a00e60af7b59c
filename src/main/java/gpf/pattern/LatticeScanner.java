/*
 * Visitor called by Lattices.iterate once for each grid point reached.
 */
package gpf.pattern;

public interface LatticeScanner {
	public void scan(int[] index);
}
