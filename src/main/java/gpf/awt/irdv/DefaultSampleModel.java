/*
 * Holds two-dimensional samples in a list kept sorted by their first component, x, and answers
 * position and range queries by binary search on x. Adding inserts each sample at the position
 * given by indexOfSampleAfter and widens the bounds; removal and range lookups use the same
 * search, and listeners are told once per whole batch.
 */
package gpf.awt.irdv;

import gpf.util.ArrayMath;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
A simple implementation of a sample model that finds samples
using binary search.

@see SampleModel
*/
public class DefaultSampleModel extends AbstractSampleModel{

	/**
	The bounds of the sampled hyper volume.
	*/
	protected Rectangle2D.Double bounds = new Rectangle2D.Double();

	/**
	The list of sampled vectors.
	*/
	protected List<double[]> samples = new ArrayList();

	public void actions(){
	}

	/**
	@see SampleModel
	*/
	public void addSamples(double[]... samples){
		for(double[] s : samples){
			if(this.samples.isEmpty()){
				this.samples.add(s);
				// The first sample sets a zero-size rectangle at its own point, so the bounds
				// never take in the origin of the initially empty rectangle.
				bounds.setRect(s[0], s[1], 0, 0);
			}
			else{
				int index = indexOfSampleAfter(s[0]);
				this.samples.add(index, s);
				bounds.add(s[0], s[1]);
			}
		}
		fireSamplesAdded(this, samples);
	}

	/**
	@see SampleModel
	*/
	public void removeSamples(double[]... samples){
		for(double[] s : samples){
			// Only the sample found by x is compared, so among several samples sharing one x just
			// that one can match.
			int index = indexOfNearestSample(s[0]);
			if(ArrayMath.equals(this.samples.get(index), s)){
				this.samples.remove(index);
			}
		}
		fireSamplesRemoved(this, samples);
	}

	/**
	@see SampleModel
	*/
	public double[][] getSamples(Rectangle2D area){
		if(samples.isEmpty()){
			return new double[0][0];
		}
		// With x values 1, 3, 5, 7 and an area from 2 to 6, from is 1 and to is 2, giving the
		// samples at 3 and 5.
		int from = indexOfSampleAfter(area.getMinX());
		int to = indexOfSampleBefore(area.getMaxX());
		double[][] hitList = new double[to - from + 1][2];
		for(int s = from; s <= to; s++){
			hitList[s - from] = samples.get(s);
		}
		return hitList;
	}

	/**
	@see SampleModel
	*/
	public double[][] getSamples(Rectangle2D area, int max){
		if(samples.isEmpty()){
			return new double[0][0];
		}
		int from = indexOfSampleAfter(area.getMinX());
		int to = indexOfSampleBefore(area.getMaxX());
		double[][] hitList = new double[to - from + 1][2];
		for(int s = from; s <= to; s++){
			hitList[s - from] = samples.get(s);
		}
		return hitList;
	}

	/**
	@see SampleModel
	*/
	public Rectangle2D getBounds(){
		return bounds;
	}

	/**
	@see SampleModel
	*/
	public int indexOfNearestSample(double x){
		// Needs a non-empty list; returns an index whose x equals the query, or else the last one
		// below it, clamped to the ends, so for 4 over 1, 3, 5, 7 it returns 1.
		int lower = 0;
		int upper = samples.size() - 1;
		double lowerValue = samples.get(lower)[0];
		double upperValue = samples.get(upper)[0];
		if(x <= lowerValue){
			return lower;
		}
		if(x >= upperValue){
			return upper;
		}
		double middleValue;
		do{
			int middle = (lower + upper) >> 1;
			middleValue = samples.get(middle)[0];
			if(x == middleValue){
				return middle;
			}
			if(x < middleValue){
				upper = middle;
			}
			if(x > middleValue){
				lower = middle;
			}
		}
		while(upper - lower > 1);
		return lower;
	}

	/**
	@see SampleModel
	*/
	public int indexOfSampleBefore(double x){
		int index = indexOfNearestSample(x);
		if(x >= samples.get(index)[0]){
			return index;
		}
		else{
			// Gives -1 only when x lies below the first sample.
			return index - 1;
		}
	}

	/**
	@see SampleModel
	*/
	public int indexOfSampleAfter(double x){
		// Steps one past the found sample when its x is at most the query, so the result can equal
		// the list size.
		int index = indexOfNearestSample(x);
		if(x >= samples.get(index)[0]){
			return index + 1;
		}
		else{
			return index;
		}
	}

	/**
	@see SampleModel
	*/
	public boolean isSorted(){
		return true;
	}

	/**
	@see SampleModel
	*/
	public int getDimension(){
		return 2;
	}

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
