/*
 * Builds java.awt.Polygon outlines of regular n-sided shapes whose vertices lie on the circle
 * inscribed in a size-by-size box with its top-left corner at the origin. Vertices are placed at
 * equal angular steps (radians), starting at angle0 or at zero, and the triangle helpers simply
 * pass 3 vertices.
 */
package gpf.awt.geom;

import java.awt.Polygon;

public class Tools 
{
	public static Polygon createRegularPolygon (int vertices, int size, double angle0) 
	{
		double angle = angle0;
		// With zero vertices the step is infinite, but the arrays are empty and the polygon has no
		// points.
		double length = (Math.PI * 2.0) / vertices;
		double ray = size * 0.5f;
		
		int[] x = new int [vertices];
		int[] y = new int [vertices];
		
		for (int i = 0 ; i < vertices ; i++) {
			// Offsetting by the radius keeps coordinates in the box before truncation; e.g. size
			// 10 at angle 0 gives (10, 5), and since y grows downward the points advance clockwise
			// on screen.
			x[i] = (int) (ray + (ray * Math.cos(angle)));
			y[i] = (int) (ray + (ray * Math.sin(angle)));
			angle += length;
			}
		
		return new Polygon (x, y, vertices);
		}

	public static Polygon createRegularPolygon (int vertices, int size) 
	{
		double angle = 0;
		double length = (Math.PI * 2.0) / vertices;
		double ray = size * 0.5f;
		
		int[] x = new int [vertices];
		int[] y = new int [vertices];

		for (int i = 0 ; i < vertices ; i++) {
			x[i] = (int) (ray + (ray * Math.cos(angle)));
			y[i] = (int) (ray + (ray * Math.sin(angle)));
			angle += length;
			}
		
		return new Polygon (x, y, vertices);
		}
	
	public static Polygon createTriangle (int size)
		{
        return createRegularPolygon (3, size);
		}
		

	public static Polygon createTriangle (int size, double rot)
		{
        return createRegularPolygon (3, size, rot);
		}
	}
