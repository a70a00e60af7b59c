/*
 * For one fixed position on the axes outside d0 and d1, writes the corners of every unit quad in
 * that plane into out as raw lattice indices. It writes four per quad and advances wp. Callers set
 * out, size, d0 and d1 first, and must size out for all the quads that will be written.
 */
package gpf.geom.lattice;

import gpf.pattern.LatticeScanner;
import gpf.pattern.Lattices;

class LatticeSliceQuadIndexScanner implements LatticeScanner {

    public int[] out;
    public int[] size;

    public int d0;
    public int d1;

    /**
     * Next write slot in out. It carries over between scan calls so that successive planes append.
     */
    public int wp;

    public void scan(final int[] x) {

        for (int i = 0; i < size[d0] - 1; i++) {
            for (int j = 0; j < size[d1] - 1; j++) {
                // Resets both plane coordinates for each cell, since the previous cell left them
                // shifted. On return x still holds the last cell's shifted values.
                x[d0] = i;
                x[d1] = j;
                out[wp++] = Lattices.getRawIndex(x, size);

                // Corners go (i,j), (i+1,j), (i+1,j+1), (i,j+1), a closed loop around the cell.
                x[d0]++;
                out[wp++] = Lattices.getRawIndex(x, size);

                x[d1]++;
                out[wp++] = Lattices.getRawIndex(x, size);

                x[d0]--;
                out[wp++] = Lattices.getRawIndex(x, size);
            }
        }
    }

}
