package gpf.util;

import java.util.Arrays;

/** An int-array set. */
public class IntSetMethods {
	/**
	 * END marks the end of the members, and every scan stops at the first -1, so -1 can never be
	 * stored as a member.
	 */
	public static final int END = -1;
	/**
	 * This is one shared array instance, so writing into it changes it for every holder of EMPTY.
	 */
	public static final int[] EMPTY = { END };
	protected static final int MIN_ALLOC = 4;
	// </FIELDS>

	/** finds the intersection of two sparse arrays.
	 * @param set the first set to intersect with
	 * @param other the other set to intersect with
	 * @param res a pre-allocated sparse array to store the intersection.  If <code>null</code>, a new sparse array will be allocated.
	 * @return a sparse array containing only the elements in the intersection */
	public static int[] X(int[] set, int[] other, int[] res) {
		// An intersection has no more members than the smaller input, so the smaller length is
		// enough room.
		res = res == null ? alloc(Math.min(set.length, other.length)) : res;
		int j = 0;
		for(int i = 0; set[i] != END; i++) {
			if(C(other, set[i]))
				res[j++] = set[i];
			if(j == res.length) res = alloc(res);
		} // end foreach
		if(res.length > j) res[j] = END; // null-terminate the array
		return res;
	} // end X()

	/** subtracts one int-array set from another
	 * @param set the first set
	 * @param other the second set; computes <i>set - other</i>
	 * @param res a pre-allocated sparse array.  If <code>null</code>, a new sparse array will be allocated.
	 * @return the result of the difference operation */
	public static int[] S(int[] set, int[] other, int[] res) {
		// A difference never has more members than set, so set's length is enough room.
		res = res == null ? alloc(set.length) : res;
		int j = 0;
		for(int i = 0; set[i] != END; i++)
			if(!C(other, set[i]))
				res[j++] = set[i];
		if(res.length > j) res[j] = END; // null-terminate the array
		return res;
	} // end S()

	/** unions two sparse arrays
	 * @param set the first set
	 * @param other the other set
	 * @param res a pre-allocated sparse array to store the union.  If <code>null</code>, a new sparse array will be allocated.
	 * @return the union of <code>set</code> and <code>other</code> */
	public static int[] U(int[] set, int[] other, int[] res) {
		// The sum of both lengths covers every member of both inputs plus a terminator. For
		// example, two 2-member sets in 3-slot arrays get 6 slots.
		res = res == null ? alloc(set.length + other.length) : res;
		int j = 0;
		for(int i = 0; set[i] != END; i++) {
			res[j++] = set[i];
			if(j == res.length) res = alloc(res);
		} // end foreach
		for(int i = 0; other[i] != END; i++) {
			// Values already taken from set, or earlier from other, are skipped, so each value
			// appears only once.
			if(!C(set, other[i]) && !C(res, other[i]))
				res[j++] = other[i];
			if(j == res.length) res = alloc(res);
		} // end foreach
		if(res.length > j) res[j] = END; // null-terminate the array
		return res;
	} // end U()

	/** finds the intersection of two sparse arrays. The result is
	 * written into <code>set</code>.
	 * @param set the first set to intersect with
	 * @param other the other set to intersect with
	 * @return a sparse array containing only the elements in the intersection */
	public static int[] X(final int[] set, final int[] other) {
		int j = 0;
		for(int i = 0, k = set.length; i < k && set[i] != END; i++) {
			if(C(other, set[i]))
				set[j++] = set[i];
		} // end foreach
		Arrays.fill(set, j, set.length, END); // END-fill the freed slots, as card expects
		return set;
	} // end X()

	/** subtracts one int-array set from another. The result is
	 * written into <code>set</code>.
	 * @param set the first set
	 * @param other the second set; computes <i>set - other</i>
	 * @return the result of the difference operation */
	public static int[] S(final int[] set, final int[] other) {
		int j = 0;
		for(int i = 0, k = set.length; i < k && set[i] != END; i++) {
			if(!C(other, set[i]))
				set[j++] = set[i];
		} // end foreach
		Arrays.fill(set, j, set.length, END); // END-fill the freed slots, as card expects
		return set;
	} // end S()

	/** unions two sparse arrays, appending to <code>set</code>.
	 * @param set the first set
	 * @param other the other set
	 * @return the union of <code>set</code> and <code>other</code> */
	public static int[] U(int[] set, final int[] other) {
		int j = card(set);
		for(int i = 0; other[i] != END; i++) {
			if(!C(set, other[i])) {
				if(j + 1 >= set.length) set = grow(set, j);
				set[j++] = other[i];
			} // end if
		} // end foreach
		if(set.length > j) set[j] = END; // null-terminate the array
		return set;
	} // end U()

	/** intersects a set with just one element */
	public static int[] X(final int[] set, final int elem) {
		// The result is either a new one-element array or the shared EMPTY.
		return C(set, elem) ? new int[] { elem, END } : EMPTY;
	} // end X()

	/** removes an element from a sparse array by moving the last
	 * element into its place.
	 * @param set the int[]
	 * @param elem the element to remove
	 * @return the new int[] */
	public static int[] S(final int[] set, final int elem) {
		// The last member is moved into the gap, so member order is not kept.
		final int idx = indexInISA(set, elem);
		if(idx == -1) return set; // bail if not present
		else {
			final int max = max(set);
			// If elem is itself the last member, idx equals max and that slot simply becomes END.
			set[idx] = set[max];
			set[max] = END;
			return set;
		} // end else
	} // end S()

	/** adds an element to an int-set, or returns an equivalent int-set
	 * if the element is already present. If necessary, a new array will
	 * be allocated.
	 * @param set the int-set
	 * @param elem the element to add
	 * @return the new int[] */
	public static int[] U(int[] set, final int elem) {
		// Duplicates are ignored so the set keeps each value only once.
		if(indexInISA(set, elem) != -1) return set;
		else {
			int card = card(set);
			if(card + 1 >= set.length) set = grow(set, card);
			set[card++] = elem;
			if(card < set.length) set[card] = END;
			return set;
		} // end else if
	} // end U()

	/** checks if an array is not a subset of another
	 * @param set the sparse array to test
	 * @param other the possible subset of <code>set</code>
	 * @return true if <code>other</code> is not a subset of <code>set</code> */
	public static boolean C(final int[] set, final int[] other) {
		// Returns true at the first member of other that is missing from set; an empty other gives
		// false.
		for(int i = 0; other[i] != END; i++)
			if(!C(set, other[i])) return true;
		return false;
	} // end C()

	/** searches for an int in an int[].
	 * @param set the array to check
	 * @param elem the element to look for
	 * @return true if <code>elem</code> is in the array */
	public static boolean C(final int[] set, final int elem) {
		// Only slots before the first END are examined; anything after it is ignored.
		for(int i = 0; set[i] != END; i++) if(set[i] == elem) return true;
		return false;
	} // end C()

	/** checks if two int-sets have elements in common.
	 * @return true if the int-sets <u>do</u> share at least one element */
	public static boolean O(final int[] set, final int[] other) {
		for(int i = 0; set[i] != END; i++)
			if(C(other, set[i])) return true;
		return false;
	} // end O()

	/** determines the number of elements in a sparse array.
	 * @param set the array to count
	 * @return the number of elements before the first <code>END</code> */
	public static int card(final int[] set) {
		// The binary search below assumes members are packed at the front and every slot after the
		// first END is END. For example, with {3, 7, END, END, END}, i starts at 2, set[2] is END
		// and set[1] is not, so it returns 2.
		if(set[0] == END) return 0; // null-cardinality check
		else {
			// binary search for the last non-END element
			int i, l = 0, r = set.length;
			i = (l + r) >> 1;
			for(;;) {
				if(set[i] == END) {
					if(set[i - 1] != END) return i;
					else r = i;
				} // end if
				else l = i;
				i = (l + r) >> 1;
			} // end for
		} // end else
	} // end card()

	/** gets the maximum occupied index of an int-set
	 * @param set the set
	 * @return the maximum occupied index */
	public static int max(final int[] set) {
		// An empty set gives -1.
		return card(set) - 1;
	} // end max()

	/** compacts an int-set, copying it down to its smallest possible
	 * allocated size or returning the same int-set if it is already
	 * as small as possible.
	 * @param set the set
	 * @return the (possibly new) compacted set */
	public static int[] compactIntSet(final int[] set) {
		int card = card(set);
		// The smallest form is card + 1 slots: the members plus one END. For example, 3 members in
		// 4 slots are returned as is.
		if(card == set.length - 1) return set;
		else { // copy to new array
			int[] res = new int[card + 1];
			// card + 1 elements are copied so the END terminator comes along.
			System.arraycopy(set, 0, res, 0, card + 1);
			return res;
		} // end else
	} // end compactIntSet()

	/** copies the elements of an int-set into a new array without
	 * the <code>END</code> terminator. */
	public static int[] extract(final int[] set) {
		int card = card(set);
		int[] res = new int[card];
		System.arraycopy(set, 0, res, 0, card);
		return res;
	} // end extract()

	/** creates a new, all-END int-set.
	 * @param size the number of elements the set can hold
	 * @return the new int-set */
	public static int[] createIntSet(int size) {
		// The extra slot keeps room for END even when size members are stored.
		int[] set = new int[size + 1];
		java.util.Arrays.fill(set, END);
		return set;
	} // end createIntSet()

	/** checks to see if an int-array is a valid int-set.
	 * @param set the array to check
	 * @return true if <code>set</code> is a valid int-set; false otherwise */
	public static boolean isIntSet(final int[] set) {
		int i = 0;
		for(; set[i] != END; i++)
			for(int j = 0; set[j] != END; j++) {
				if(j == i) continue; // skip the element itself
				if(set[j] == set[i]) return false; // collision; not an int-set
			} // end for
		// Every slot after the first END must also be END, which is the layout card's binary
		// search relies on.
		for(; i < set.length; i++) if(set[i] != END) return false;
		return true;
	} // end isIntSet()

	/** converts an integer array to an int-set. This method will alloc a new array.
	 * @param set the array to convert
	 * @return the int-set with <code>END</code> as the terminator */
	public static int[] toIntSet(final int[] set) {
		int[] res = alloc(set.length + 1);
		// -1 values are dropped because they would read as the terminator; U collapses duplicates.
		for(final int i : set) if(i != END) res = U(res, i);
		return res;
	} // end toIntSet()

	/** allocates one and a half times as many slots as <code>set</code> has.
	 * Sets slots to END; the old contents are not copied. If <code>set</code> is null,
	 * the default of 5 slots is used.
	 * @param set the old sparse array
	 * @return the new sparse array*/
	protected static int[] alloc(final int[] set) {
		if(set == null) return alloc();
		else {
			final long n = set.length;
			// Addition binds tighter than >>, so this is (n + 2n) >> 1, which is 1.5n; for
			// example, 4 slots grow to 6. Using long keeps 3n from overflowing before the cast.
			final int[] res = new int[(int) (n + (n << 1) >> 1)];
			Arrays.fill(res, END);
			return res;
		} // end else
	} // end alloc()

	/** allocates <code>n</code> slots. Sets slots to END.
	 * @param n the number of slots
	 * @return the new sparse array */
	protected static int[] alloc(final long n) {
		final int[] res = new int[(int) n];
		Arrays.fill(res, END);
		return res;
	} // end alloc()

	/** allocates <code>MIN_ALLOC + 1</code> slots. Sets slots to END. */
	protected static int[] alloc() {
		// 4 + 1 = 5 slots, room for four members and END.
		final int[] res = new int[MIN_ALLOC + 1];
		Arrays.fill(res, END);
		return res;
	} // end alloc()

	/** copies the first <code>n</code> slots of <code>set</code> into a larger all-END array. */
	private static int[] grow(final int[] set, final int n) {
		final int[] res = set.length > 1 ? alloc(set) : alloc();
		System.arraycopy(set, 0, res, 0, n);
		return res;
	} // end grow()

	/** returns the index in an int-set where the element occurs, or -1 if not found
	 * @param set the set to check
	 * @param elem the element
	 * @return the index where the element occurs */
	protected static int indexInISA(final int[] set, final int elem) {
		for(int i = 0; set[i] != END; i++)
			if(set[i] == elem) return i;
		// -1 cannot be confused with an index, and it also cannot be a member because it equals
		// END.
		return -1;
	} // end indexInISA()

}
