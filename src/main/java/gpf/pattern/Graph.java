package gpf.pattern;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Links hold node indices, not nodes. Removing or reordering entries in nodes silently changes
 * which nodes every existing link joins.
 */
public class Graph<T> implements gpi.pattern.Graph<T>	{
	//--------------------------------------------------------------------------
	protected List<T> nodes;
	public List<T> getNodes() {
		return nodes;
	}

	protected List<int[]> links;
	public List<int[]> getLinks() {
		return links;
	}
	
	//--------------------------------------------------------------------------
	/**
	 * 
	 * @param nodes a node list
	 * @param links a list of int-pair arrays always of length 2, with the first integer being
	 * the outgoing index of this link and the second integer being its incoming index.
	 * Note that links can be multiplied or ever reflexive and that node lists can contain
	 * duplicates.
	 */
	public Graph(List<T> nodes, List<int[]> links)	{
		this.nodes = nodes;
		this.links = links;
	}
	
	public List<Pair<T,T>> linksAsNodePairs()	{
		List<Pair<T,T>> nodePairs = new ArrayList<Pair<T,T>>();
		// Each link index must lie within nodes. addLink does not check this, so a bad index only
		// throws here or in getNode.
		for (int[] link: links)	{
			nodePairs.add(
				new Pair<T,T>(
					nodes.get(link[0]), 
					nodes.get(link[1])));
		}
		return nodePairs;
	}
	
	public T getNode(int nodeIndex)	{
		return nodes.get(nodeIndex);
	}
	
	public int[] getLink(int linkIndex)	{
		return links.get(linkIndex);
	}
	
	public int getNodeCount() {
		return nodes.size();
	}

	//--------------------------------------------------------------------------
	/**
	 * add a link between two arbitrary nodes.
	 */
	public void addLink(int outIndex, int inIndex)	{
		int[] link = new int[2];
		link[0] = outIndex;
		link[1] = inIndex;
		// Needs a modifiable links list, since the constructor keeps the caller's list.
		links.add(link);
	}
	
	public int getLinkCount() {
		return links.size();
	}
	
	//--------------------------------------------------------------------------
	/**
	 * add a link between two random nodes.
	 */
	public void addRandomLink(Random random)	{
		int nodeCount = getNodeCount();
		// nextFloat is in [0,1), so each end is truncated below nodeCount. For example, 0.97f*10 =
		// 9.7 gives 9. With no nodes both ends are 0.
		addLink(
			(int)(random.nextFloat()*(float)nodeCount),
			(int)(random.nextFloat()*(float)nodeCount));
	}

	/**
	 * add a certain number of links between two random nodes.
	 */
	public void addRandomLinks(int linkCount, Random random)	{
		for (int i=0; i<linkCount; i++) addRandomLink(random);
	}

	/**
	 * add a number of random links proportional to the number of nodes.
	 */
	public void addRandomLinks(float linkCountRatio, Random random)	{
		// The count is truncated. A ratio of 1.5 with 5 nodes gives 7 links, and a negative ratio
		// gives none.
		int linkCount = (int)(linkCountRatio * (float)getNodeCount());
		for (int i=0; i<linkCount; i++) addRandomLink(random);
	}
}
