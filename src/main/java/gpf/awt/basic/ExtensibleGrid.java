/*
 * Picks a grid shape, two numbers per entry, with room for a given count of cells.
 */
package gpf.awt.basic;

@Deprecated
public class ExtensibleGrid {
    public static int[][] grids = { { 1, 1 }, { 2, 1 }, { 3, 1 }, { 4, 1 },
            { 5, 1 }, { 3, 2 }, { 4, 2 }, { 3, 3 }, { 5, 2 }, { 6, 2 },
            { 6, 3 }, { 5, 4 }, { 5, 5 }, { 6, 5 }, { 6, 6 } };

    /**
     * The first table entry whose product reaches cells wins, so 7 gives {4, 2}. Past 36 the
     * smallest square is built, so 40 gives {7, 7}.
     */
    public static int[] getGrid(int cells) {
        for (int g[] : grids)
            if (g[0] * g[1] >= cells) return g;
        int edge = (int) Math.sqrt(cells);
        while (edge * edge < cells)
            edge++;
        return new int[] { edge, edge };
    }
}
