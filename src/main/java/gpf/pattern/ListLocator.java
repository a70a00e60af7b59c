package gpf.pattern;

import gpf.topic.RelativeLocation;

import gpi.topic.Position;

import java.util.Arrays;

/**
 * location referenced relative to and element of a tree or other graph
 * structure, using an index path as a reference.
 *  
 */
public class ListLocator<L> extends RelativeLocation<Position,int[]> {
	/**
	 * the list that this indexed locator rely on.
	 */
	protected L list;
	public L getList() {
		return list;
	}
	public void setList(L list) {
		this.list = list;
	}
	
	
	//--------------------------------------------------------------------------
	public ListLocator(L list, int[] reference, Position relation) {
		super(reference, relation);
		this.list = list;
	}

	/**
	 * {@link Position#MATCH} by default.
	 */
	public ListLocator(L list, int[] reference) {
		// The relation is Position.MATCH. Nothing here checks that the index path fits the list.
		super(reference, Position.MATCH);
		this.list = list;
	}
	
	//--------------------------------------------------------------------------
	public String toString()	{
		// relation must be non-null. The reference path is printed with Arrays.toString.
		return relation.toString()+" element at index "+Arrays.toString(reference);
	}
}
