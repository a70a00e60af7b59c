package gpx.xml;

import gpi.search.Criterion;

import java.util.HashSet;

import org.dom4j.Node;

/**
 * This <tt>Criterion</tt> allows to allow or disallow certain classes of
 * <tt>Node</tt>s -- <tt>Element</tt>s, <tt>Attribute</tt>s,
 * <tt>Text</tt>s etc.
 *  
 * @see Criterion
 */
public class NodeTypeCriterion implements Criterion<Node> 
{
	public HashSet<Integer> types; 
	
	/**
	 * Creates a new <tt>NodeCriterion</tt>
	 * 
	 * @param types the array of <tt>int</tt>s to pre-populate the set
	 * of the acceptable <tt>Node</tt> types
	 */
	public NodeTypeCriterion(int[] types)
	{
		this.types = new HashSet<Integer>();
		// A null array leaves the set empty, so nothing is accepted until types are added.
		if (types != null)
		{
			for ( int type : types )
				addType(type);
		}
	}
	
	/**
	 * Creates a new <tt>NodeCriterion</tt>
	 */
	public NodeTypeCriterion()
	{
		this.types = new HashSet<Integer>();
	}
	
	/**
	 * Adds a type to the Set of the acceptable <tt>Node</tt> types
	 * 
	 * @param i the type to accept
	 */
	public void addType(int i)
	{
		// Adding a type twice has no effect, since it is stored in a set.
		types.add(i);
	}
	
	/**
	 * Removes a type from the Set of acceptable <tt>Node</tt> types
	 *  
	 * @param i the type to reject (remove from the set of acceptable types)
	 */
	public void removeType(int i)
	{
		// The int is boxed, so this removes the type value, not a position.
		types.remove(i);
	}
	
	public boolean accept(Node n) 
	{
		short type = n.getNodeType();
		for ( Integer i : types )
		{
			// The Integer is unboxed and compared numerically with the short type.
			if ( i == type )
				return true;
		}
		
		return false;
	}

}
