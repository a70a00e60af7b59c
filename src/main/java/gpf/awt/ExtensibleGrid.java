/*
 * Chooses a grid shape whose two numbers multiply to at least the sample count.
 */
package gpf.awt;

/**
 * Elementary dimension generator for group layouts.
 *
 */
public class ExtensibleGrid {
	public static int[][] grids = new int[][] {
		{1,1},
		{2,1},
		{3,1},
		{4,1},
		{5,1},
		
		{3,2},
		{4,2},
		{3,3},
		{5,2},
		{6,2},
		
		{6,3},
		{5,4},
		{5,5},
		{6,5},
		{6,6},
	};
	
	/**
	 * Products rise through the table, so the first fit is the smallest: 7 gives {4,2}. Beyond 36
	 * a square is built, so 40 gives {7,7}.
	 */
	public static int[] getGrid(int sampleCount) {
		for(int[] tab:grids) {
			if(tab[0] * tab[1] >= sampleCount)
				return(tab);
		}
		
		int default_x = (int)Math.sqrt(sampleCount);
		while(default_x * default_x < sampleCount) default_x++;
		return(new int[] {default_x, default_x});
	}
}
