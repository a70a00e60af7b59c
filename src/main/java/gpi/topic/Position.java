/*
 * Names spatial and ordinal positions; each one reports through exotopic() whether it is
 * egocentric or exocentric, and through order() which Order it maps to. The egocentric ends of an
 * axis (TOP, LEFT, FRONT) map to FIRST, and their opposites (BOTTOM, RIGHT, BACK) map to LAST. The
 * exocentric relations map by direction: ABOVE, ALEFT, AFORE and BEFORE give PREVIOUS, and BELOW,
 * ARIGHT, BEHIND and AFTER give NEXT. The final six constants repeat Order's values with Order's
 * own exotopic answers. exotopic() throws for MATCH and MISMATCH, so callers must test for those
 * first, while order() returns a constant for every position.
 */
package gpi.topic;

/**
 * Position situation.
 */
public enum Position implements Situation
{
	/**
	 * Egocentric topic.
	 */
	TOP
	{
		@Override
		public boolean exotopic()
		{
			return false;
		}

		@Override
		public Order order()
		{
			return Order.FIRST;
		}
	},
	/**
	 * Egocentric topic.
	 */
	BOTTOM
	{
		@Override
		public boolean exotopic()
		{
			return false;
		}

		@Override
		public Order order()
		{
			return Order.LAST;
		}
	},
	/**
	 * Egocentric topic.
	 */
	LEFT
	{
		@Override
		public boolean exotopic()
		{
			return false;
		}

		@Override
		public Order order()
		{
			return Order.FIRST;
		}
	},
	/**
	 * Egocentric topic.
	 */
	RIGHT
	{
		@Override
		public boolean exotopic()
		{
			return false;
		}

		@Override
		public Order order()
		{
			return Order.LAST;
		}
	},
	/**
	 * Egocentric topic.
	 */
	FRONT
	{
		@Override
		public boolean exotopic()
		{
			return false;
		}

		@Override
		public Order order()
		{
			return Order.FIRST;
		}
	},
	/**
	 * Egocentric topic.
	 */
	BACK
	{
		@Override
		public boolean exotopic()
		{
			return false;
		}

		@Override
		public Order order()
		{
			return Order.LAST;
		}
	},
	/**
	 * Exocentric topic.
	 */
	ABOVE
	{
		@Override
		public boolean exotopic()
		{
			return true;
		}

		@Override
		public Order order()
		{
			// ABOVE counts as the earlier side, the same as ALEFT, AFORE and BEFORE, while its
			// opposite BELOW maps to NEXT.
			return Order.PREVIOUS;
		}
	},
	/**
	 * Exocentric topic.
	 */
	BELOW
	{
		@Override
		public boolean exotopic()
		{
			return true;
		}

		@Override
		public Order order()
		{
			return Order.NEXT;
		}
	},
	/**
	 * Exocentric topic.
	 */
	ALEFT
	{
		@Override
		public boolean exotopic()
		{
			return true;
		}

		@Override
		public Order order()
		{
			return Order.PREVIOUS;
		}
	},
	/**
	 * Exocentric topic.
	 */
	ARIGHT
	{
		@Override
		public boolean exotopic()
		{
			return true;
		}

		@Override
		public Order order()
		{
			return Order.NEXT;
		}
	},
	/**
	 * Exocentric topic.
	 */
	AFORE
	{
		@Override
		public boolean exotopic()
		{
			return true;
		}

		@Override
		public Order order()
		{
			return Order.PREVIOUS;
		}
	},
	/**
	 * Exocentric topic.
	 */
	BEHIND
	{
		@Override
		public boolean exotopic()
		{
			return true;
		}

		@Override
		public Order order()
		{
			return Order.NEXT;
		}
	},
	/**
	 * Exocentric topic.
	 */
	BEFORE
	{
		@Override
		public boolean exotopic()
		{
			return true;
		}

		@Override
		public Order order()
		{
			return Order.PREVIOUS;
		}
	},
	/**
	 * Exocentric topic.
	 */
	AFTER
	{
		@Override
		public boolean exotopic()
		{
			return true;
		}

		@Override
		public Order order()
		{
			return Order.NEXT;
		}
	},
	/**
	 * From here on each position mirrors the Order constant of the same name, and order() returns
	 * that constant.
	 */
	FIRST
	{
		@Override
		public boolean exotopic()
		{
			return false;
		}

		@Override
		public Order order()
		{
			return Order.FIRST;
		}
	},
	LAST
	{
		@Override
		public boolean exotopic()
		{
			return false;
		}

		@Override
		public Order order()
		{
			return Order.LAST;
		}
	},
	PREVIOUS
	{
		@Override
		public boolean exotopic()
		{
			return true;
		}

		@Override
		public Order order()
		{
			return Order.PREVIOUS;
		}
	},
	NEXT
	{
		@Override
		public boolean exotopic()
		{
			return true;
		}

		@Override
		public Order order()
		{
			return Order.NEXT;
		}
	},
	/**
	 * This position has no egocentric or exocentric reading, so exotopic() throws
	 * UnsupportedOperationException, yet order() still answers MATCH.
	 */
	MATCH
	{
		@Override
		public boolean exotopic()
		{
			throw new UnsupportedOperationException("egotopy is undetermined for MATCH");
		}

		@Override
		public Order order()
		{
			return Order.MATCH;
		}
	},
	MISMATCH
	{
		@Override
		public boolean exotopic()
		{
			throw new UnsupportedOperationException("egotopy is undetermined for MISMATCH");
		}

		@Override
		public Order order()
		{
			return Order.MISMATCH;
		}
	};

	/**
	 * Egocentric or exocentric topic?
	 * @return True for exocentric and false for egocentric.
	 */
	public abstract boolean exotopic ();

	/**
	 * Every position gets an answer here, including MATCH and MISMATCH, so a caller can map a
	 * position onto Order without first guarding against the exotopic() exception.
	 */
	public abstract Order order ();
}
