package gpf.text.format;

/**
 * we formalise nodes that can be formatted as a hierarchical string output.
 */
public interface TextNode {
	/**
	 * the main poker in the algorithm - this decides how to render the node
	 * @param max the MAXIMUM number of output chars per line.
	 * @param position how far recursed into the hierarchy (for tabulation).
	 * @return a human-readable rendering of this node and sub-nodes, if any, that respects the width - it may exceed the max where a single thing is wider than max.
	 */
	public String format(int max, int position);

	/**
	 * simplest format - only max width assumed relevant.
	 * @param max the maximum number of characters allowed per line (guide).
	 * @return the string that denotes this node in a human-readable format.
	 */
	public String format(int max);

	/**
	 * simplest format - both node position and max width assumed irrelevant.
	 * @return the string that denotes this node in a human-readable format with a default width.
	 */
	public String format();
}
