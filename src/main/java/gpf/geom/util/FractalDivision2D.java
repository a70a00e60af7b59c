/*
 * Builds a jagged path between two endpoints by midpoint displacement, for float or double
 * coordinate arrays or integer Points. Each subdivide overload allocates 2^depth+1 points and
 * seeds the two ends. It then makes depth passes, and in each pass it fills the midpoint of every
 * span through the matching divide overload and halves the deviation. All overloads draw from one
 * shared static Random, so setSeed affects every caller. draw subdivides using the static DEPTH
 * and DEVIATION and joins consecutive points on the Graphics.
 */
package gpf.geom.util;

import java.awt.Graphics;
import java.awt.Point;
import java.util.Random;

/**
 * Fractal midpoint subdivision of a segment between two points.
 */
public class FractalDivision2D {
    
    /**
     * Fixed seed 0 makes results repeat from run to run until setSeed changes it.
     */
    protected static Random rand = new Random( 0 );
    
    public static void setSeed( long seed ) {
        rand.setSeed( seed );
    }
    
    public static int DEPTH = 4;
    public static int DEVIATION = 25;
    
    public static void draw( Point a, Point b, Graphics g ) {
        int[][] points = subdivide( a, b, DEPTH, DEVIATION );
        for( int i=0; i<points.length - 1; i++ )
           g.drawLine( points[i][0], points[i][1],
                    points[i+1][0], points[i+1][1] );
    }
    
    public static void main(String[] args) {
        subdivide( new Point(), new Point(), 4, 56 );
    }
    
    public static float[][] subdivide( float[] a, float[] b, int depth, float deviation ) {
        int n = 1 << depth;
        
        if( a.length != b.length )
            throw new IllegalArgumentException( "arrays must have the same dimension" );
        
        int m = a.length;
        
        // n spans need n+1 rows; for depth 4 that is 17 rows, with the endpoints at rows 0 and 16.
        float[][] cp = new float[n+1][m];
        
        for( int i=0; i<m; i++ ) {
            cp[0][i] = a[i];
            cp[n][i] = b[i];
        }
        
        int hf, sp;
        float var = deviation;
        
        for( int i=0; i<depth; i++ ) {
            // For depth 2, pass 0 uses sp=4 and hf=2 to fill row 2 from rows 0 and 4, then pass 1
            // uses sp=2 and hf=1 to fill rows 1 and 3.
            sp = 1 << (depth - i);
            hf = 1 << (depth - i - 1);
            
            for( int j=0; j<n; j+=sp )
                divide( cp[j], cp[j+sp], cp[j+hf], var );
            
            var *= 0.5f;
        }
        
        return cp;
    }
    
    public static double[][] subdivide( double[] a, double[] b, int depth, double deviation ) {
        int n = 1 << depth;
        
        if( a.length != b.length )
            throw new IllegalArgumentException( "arrays must have the same dimension" );
        
        int m = a.length;
        
        double[][] cp = new double[n+1][m];
        
        for( int i=0; i<m; i++ ) {
            cp[0][i] = a[i];
            cp[n][i] = b[i];
        }
        
        int hf, sp;
        double var = deviation;
        
        for( int i=0; i<depth; i++ ) {
            sp = 1 << (depth - i);
            hf = 1 << (depth - i - 1);
            
            for( int j=0; j<n; j+=sp )
                divide( cp[j], cp[j+sp], cp[j+hf], var );
            
            var *= 0.5;
        }
        
        return cp;
    }
    
    public static int[][] subdivide( Point A, Point B, int depth, int deviation ) {
        int n = 1 << depth;
        
        int[][] cp = new int[n + 1][2];
        
        cp[0][0] = A.x;
        cp[n][0] = B.x;
        cp[0][1] = A.y;
        cp[n][1] = B.y;
        
        int hf, sp;
        int var = deviation;
        
        for( int i=0; i<depth; i++ ) {
            sp = 1 << (depth - i);
            hf = 1 << (depth - i - 1);
            
            for( int j=0; j<n; j+=sp )
                divide( cp[j], cp[j+sp], cp[j+hf], var );
            
            // Integer halving by shift: starting from 25, four passes use 25, 12, 6 and 3.
            var = var >> 1;
        }
        
        return cp;
    }
    
    public static void divide( float[] a, float[] b, float[] d, float deviation ) {
        int n = d.length;
        for( int i=0; i<n; i++ ) {
            // Midpoint plus a uniform offset in [-deviation/2, deviation/2), with a separate
            // random draw per coordinate.
            d[i] = 0.5f * ( a[i] + b[i] - deviation ) + deviation * rand.nextFloat();
        }
    }
    
    public static void divide( double[] a, double[] b, double[] d, double deviation ) {
        int n = d.length;
        for( int i=0; i<n; i++ ) {
            d[i] = 0.5 * ( a[i] + b[i] - deviation ) + deviation * rand.nextDouble();
        }
    }
    
    public static void divide( int[] start, int[] end, int[] dst, int var ) {
        // Halved sum minus var/2 plus nextInt(var) in 0..var-1, giving an offset of roughly -var/2
        // up to var/2.
        dst[0] = ( ( start[0] + end[0] - var ) >> 1 ) + rand.nextInt( var );
        dst[1] = ( ( start[1] + end[1] - var ) >> 1 ) + rand.nextInt( var );
    }
};
