/*
 * Treats an n-dimensional grid as a set of 2D planes, one per axis pair i<j and per combination of
 * coordinates on the other axes. It counts those planes and their unit quads, and builds a flat
 * array of four vertex indices per quad. For each pair it hands the shared scanner to
 * Lattices.iterate over the remaining axes.
 */
package gpf.geom.lattice;

import gpf.pattern.Lattices;

public class LatticePlanarSlicing {


    /**
     * Lists the axes other than d0 and d1. For example, dim=4, d0=1, d1=3 gives {0,2}. d0 and d1
     * must be distinct axes in [0, dim), or the array is overrun.
     */
    public static int[] getSliceIterationVector(final int d0, final int d1, final int dim) {
        int[] v = new int[dim - 2];
        for (int s = 0, d = 0; d < dim; d++) {
            if (d == d0 || d == d1) {
                continue;
            }
            v[s++] = d;
        }
        return v;
    }

    /**
     * Sums, over axis pairs, the product of the other sizes. For size {2,3,4}: pair (0,1) gives 4,
     * (0,2) gives 3 and (1,2) gives 2, so 9. A 2D grid has one plane, since the product is empty.
     */
    public static int planeCount(final int[] size) {
        int ndim = size.length;

        int sum = 0;

        for (int i = 0; i < ndim; i++) {
            for (int j = i + 1; j < ndim; j++) {
                int x = 1;
                for (int k = 0; k < ndim; k++) {
                    if (k == i || k == j) {
                        continue;
                    }
                    x *= size[k];
                }
                sum += x;
            }
        }

        return sum;
    }

    public static int quadCount(final int[] size) {
        int ndim = size.length;

        int sum = 0;
        int x = 0;

        for (int i = 0; i < ndim; i++) {
            for (int j = i + 1; j < ndim; j++) {
                x = 1;
                for (int k = 0; k < ndim; k++) {
                    if (k == i || k == j) {
                        continue;
                    }
                    x *= size[k];
                }
                // Each plane holds (size[i]-1)*(size[j]-1) quads. For {2,3,4} this gives
                // 8+9+12=29, and an axis of size 1 adds no quads to any plane that contains it.
                int quads = x * (size[i] - 1) * (size[j] - 1);
                sum += quads;
            }
        }

        return sum;
    }


    public static int[] quadIndices(final int[] size) {
        int ndim = size.length;

        int[] indices = new int[quadCount(size) * 4];

        // One scanner serves every axis pair, and wp is never reset, so each pair's quads follow
        // the previous ones in the quadCount*4 array.
        LatticeSliceQuadIndexScanner scn = new LatticeSliceQuadIndexScanner();
        scn.out = indices;
        scn.wp = 0;
        scn.size = size;

        for (int i = 0; i < ndim; i++) {
            for (int j = i + 1; j < ndim; j++) {

                System.out.println("index quads for slice: {" + i + "," + j + "}");

                int[] v = LatticePlanarSlicing.getSliceIterationVector(i, j, ndim);

                scn.d0 = i;
                scn.d1 = j;

                Lattices.iterate(v, size, scn);
            }
        }

        return indices;
    }
}
