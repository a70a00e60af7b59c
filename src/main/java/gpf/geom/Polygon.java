/*
 * Builds the vertex arrays of a regular n-sided polygon inscribed in a circle of radius r around
 * (xc, yc), turned by phase radians. The draw and fill overloads pass those arrays to
 * Graphics.drawPolygon or fillPolygon, using phase 0 when none is given.
 */
package gpf.geom;

import java.awt.Graphics;

public class Polygon {

    /**
     * Row 0 holds x and row 1 holds y, and the (int) cast truncates toward zero. Example: xc=yc=0,
     * r=10, n=4, phase 0 gives (10,0), (0,10), (-10,0), (0,-10). Because screen y grows downward,
     * vertices advance clockwise on screen. When n is 0 the loop never runs and empty arrays are
     * returned.
     */
    public static int[][] get(int xc, int yc, int r, int n, float phase) {
        int[][] q = new int[2][n];
        for (int i = 0; i < n; ++i) {
            double cphase = phase + (2 * Math.PI * i) / n;
            q[0][i] = (int) (r * Math.cos(cphase)) + xc;
            q[1][i] = (int) (r * Math.sin(cphase)) + yc;
        }
        return q;
    }

    public static void draw(int xc, int yc, int r, int n, Graphics g) {
        int[][] points = get(xc, yc, r, n, 0f);
        g.drawPolygon(points[0], points[1], n);

    }

    public static void draw(int xc, int yc, int r, int n, float phase, Graphics g) {
        int[][] points = get(xc, yc, r, n, phase);
        g.drawPolygon(points[0], points[1], n);

    }

    public static void fill(int xc, int yc, int r, int n, Graphics g) {
        int[][] points = get(xc, yc, r, n, 0f);
        g.fillPolygon(points[0], points[1], n);

    }

    public static void fill(int xc, int yc, int r, int n, float phase, Graphics g) {
        int[][] points = get(xc, yc, r, n, phase);
        g.fillPolygon(points[0], points[1], n);
    }
}
