package unnamed;

/**
 * The int key and value quicksort as ArraySorter's sorts recurse into it: sorts keys[lo..hi]
 * ascending and moves values with them.
 */
public class IntPairSorter {

	static void sortIntPairs(int[] keys, int[] values, int lo, int hi, int guard) {
		// lo and hi are both inclusive. guard is not passed on to the sort.
		ArraySorter.sortRangeIntIntA(keys, values, lo, hi);
	}
}
