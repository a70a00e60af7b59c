package gpi.topic;

/**
 * Comparison using situations determined by a rank ordering mechanism.
 * <ul>
 *  <li>First</li>
 *  <li>Last</li>
 *  <li>Previous: X &lt; Y</li>
 *  <li>Next: X &gt; Y</li>
 *  <li>Match: X = Y</li>
 *  <li>Mismatch: X &ne; Y</li>
 * </ul>
 */
public enum Order implements Situation
{
	FIRST
	{
		@Override
		public boolean exotopic()
		{
			return false;
		}
	},
	LAST
	{
		@Override
		public boolean exotopic()
		{
			return false;
		}
	},
	PREVIOUS
	{
		@Override
		public boolean exotopic()
		{
			return true;
		}
	},
	NEXT
	{
		@Override
		public boolean exotopic()
		{
			return true;
		}
	},
	MATCH
	{
		@Override
		public boolean exotopic()
		{
			throw new UnsupportedOperationException("egotopy is undetermined for MATCH");
		}
	},
	MISMATCH
	{
		@Override
		public boolean exotopic()
		{
			throw new UnsupportedOperationException("egotopy is undetermined for MISMATCH");
		}
	};

	/**
	 * True for PREVIOUS and NEXT, false for FIRST and LAST. MATCH and MISMATCH throw
	 * UnsupportedOperationException, so callers must rule them out first.
	 */
	public abstract boolean exotopic ();
}
