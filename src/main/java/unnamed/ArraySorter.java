/*
 * Sorts pairs of parallel arrays in place by key, and also holds a few routines that work on a
 * ScriptState's stacks and on shared client state. Each sortRange method runs one quicksort
 * partition step on keys[lo..hi], moving the matching value with every key move so that values[i]
 * stays paired with keys[i]. It then passes both sides to a sorter method in another class, so the
 * recursion continues through that class. The public whole-array entry points call those same
 * outside sorters over 0..length-1. Every method here that catches a RuntimeException rethrows it
 * through ExceptionWrapper with a string tag.
 */
package unnamed;

public class ArraySorter {

	static int sortCounter;
	public static IndexedCache activeArchive;
	public static CacheHolder2 activeWl;
	public static boolean sortEnabled;

	/**
	 * Lomuto-style partition on long keys with Object values. For keys [5,1,4,2,3] on 0..4 the
	 * pivot is 4, and after partitioning the keys are [1,3,2,4,5] with store = 3. Ranges 0..2 and
	 * 4..4 are then handed on. When lo >= hi the call does nothing, so single-element and empty
	 * ranges end the recursion.
	 */
	static void sortRangeLongObj(long[] keys, Object[] values, int lo, int hi) {
		if (lo < hi) {
			// The middle element is used as the pivot, so input that is already sorted still
			// splits near the centre.
			int mid = (hi + lo) / 2;
			int store = lo;
			long pivot = keys[mid];
			// The pivot is parked at hi so the scan over lo..hi-1 never moves it; the final swap
			// below puts it in place.
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			Object pivotVal = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotVal;
			// Alternating tie-break spreads keys equal to the pivot over both partitions
			int bias = Long.MAX_VALUE == pivot ? 0 : 1;
			// Every slot below store holds a key already placed left of the pivot; store only
			// advances when a key is swapped into it.
			for (int j = lo; j < hi; j++) {
				// With bias 1, a key equal to the pivot goes left at odd j (key < pivot+1) and
				// right at even j (key < pivot).
				if (keys[j] < (j & bias) + pivot) {
					long tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					Object tmpVal = values[j];
					values[j] = values[store];
					values[store++] = tmpVal;
				}
			}
			// Swapping the pivot into store puts it at its final sorted index: everything left of
			// it is smaller or an equal key sent left, and everything right of it is not smaller.
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotVal;
			// The pivot slot store is excluded from both ranges, so each call shrinks the problem
			// by at least one element.
			RenderUtil2.quickSortLongs(keys, values, lo, store - 1, 265332140);
			RenderUtil2.quickSortLongs(keys, values, store + 1, hi, 265332140);
		}
	}

	/**
	 * Same partition as sortRangeLongObj, but the values are ints; the two sides go to
	 * RenderUtil.quickSortPairs.
	 */
	static void sortRangeLongInt(long[] keys, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int store = lo;
			long pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			int pivotVal = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotVal;
			// When the pivot is Long.MAX_VALUE, pivot+1 would wrap to Long.MIN_VALUE and no key
			// would compare as less. Bias 0 avoids that, so only the strict comparison is used.
			int bias = pivot == Long.MAX_VALUE ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < pivot + (j & bias)) {
					long tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					int tmpVal = values[j];
					values[j] = values[store];
					values[store++] = tmpVal;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotVal;
			RenderUtil.quickSortPairs(keys, values, lo, store - 1, -2030244285);
			RenderUtil.quickSortPairs(keys, values, 1 + store, hi, -1564230556);
		}
	}

	/**
	 * Sorts the whole array pair. keys and values must be at least the same length. For an empty
	 * array the range passed is 0..-1.
	 */
	public static void sortStringShorts(String[] keys, short[] values) {
		ScriptUtil2.quickSortStrings(keys, values, 0, keys.length - 1, 310072754);
	}

	/**
	 * String-keyed partition that uses String.compareTo order and places null keys after all
	 * non-null keys.
	 */
	static void sortRangeStringShort(String[] keys, short[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int store = lo;
			String pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			short pivotVal = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotVal;
			for (int j = lo; j < hi; j++) {
				// A null pivot sends every key left, which leaves it at hi, so a null sinks to the
				// end. A null key with a non-null pivot never goes left. At odd j, a key that
				// compares as equal (compareTo returns 0, which is < 1) goes left.
				if (pivot == null || keys[j] != null && keys[j].compareTo(pivot) < (j & 1)) {
					String tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					short tmpVal = values[j];
					values[j] = values[store];
					values[store++] = tmpVal;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotVal;
			ScriptUtil2.quickSortStrings(keys, values, lo, store - 1, 1403494853);
			ScriptUtil2.quickSortStrings(keys, values, store + 1, hi, 1043275772);
		}
	}

	/**
	 * Construction always throws an Error; the RuntimeException catch does not intercept it, so no
	 * instance is created.
	 */
	ArraySorter() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rj.<init>(" + ')');
		}
	}

	/**
	 * Same partition and null placement as sortRangeStringShort; only the constant last argument
	 * passed to quickSortStrings differs.
	 */
	static void sortRangeStringShortAlt(String[] keys, short[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int store = lo;
			String pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			short pivotVal = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotVal;
			for (int j = lo; j < hi; j++) {
				if (pivot == null || keys[j] != null && keys[j].compareTo(pivot) < (j & 1)) {
					String tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					short tmpVal = values[j];
					values[j] = values[store];
					values[store++] = tmpVal;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotVal;
			ScriptUtil2.quickSortStrings(keys, values, lo, store - 1, 184199233);
			ScriptUtil2.quickSortStrings(keys, values, store + 1, hi, 400433336);
		}
	}

	/**
	 * Whole-array entry that delegates to TextCollator.sortPairs over 0..keys.length-1.
	 */
	public static void sortStringInts(String[] keys, int[] values) {
		TextCollator.sortPairs(keys, values, 0, keys.length - 1, 2007071101);
	}

	/**
	 * String-keyed partition with int values. Nulls are handled as in sortRangeStringShort, and
	 * the sides go to TextCollator.sortPairs.
	 */
	static void sortRangeStringInt(String[] keys, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int store = lo;
			String pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			int pivotVal = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotVal;
			for (int j = lo; j < hi; j++) {
				if (null == pivot || keys[j] != null && keys[j].compareTo(pivot) < (j & 1)) {
					String tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					int tmpVal = values[j];
					values[j] = values[store];
					values[store++] = tmpVal;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotVal;
			TextCollator.sortPairs(keys, values, lo, store - 1, 357571563);
			TextCollator.sortPairs(keys, values, 1 + store, hi, 1847748596);
		}
	}

	/**
	 * int-keyed partition with int values, continued through IntPairSorter.sortIntPairs.
	 */
	public static void sortRangeIntIntA(int[] keys, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int store = lo;
			int pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			int pivotVal = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotVal;
			// With a pivot of Integer.MAX_VALUE, adding 1 would overflow to Integer.MIN_VALUE.
			// Bias 0 keeps the test a plain keys[j] < pivot in that case.
			int bias = pivot == Integer.MAX_VALUE ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < (j & bias) + pivot) {
					int tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					int tmpVal = values[j];
					values[j] = values[store];
					values[store++] = tmpVal;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotVal;
			IntPairSorter.sortIntPairs(keys, values, lo, store - 1, -684365061);
			IntPairSorter.sortIntPairs(keys, values, store + 1, hi, 2024804638);
		}
	}

	/**
	 * Whole-array String/short entry, same call shape as sortStringShorts.
	 */
	public static void sortStringShortsB(String[] keys, short[] values) {
		ScriptUtil2.quickSortStrings(keys, values, 0, keys.length - 1, 1313091377);
	}

	/**
	 * Whole-array String/short entry, same call shape as sortStringShorts.
	 */
	public static void sortStringShortsC(String[] keys, short[] values) {
		ScriptUtil2.quickSortStrings(keys, values, 0, keys.length - 1, 511256480);
	}

	/**
	 * Same int/int partition as sortRangeIntIntA; only the constants passed to sortIntPairs
	 * differ.
	 */
	public static void sortRangeIntIntB(int[] keys, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int store = lo;
			int pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			int pivotVal = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotVal;
			int bias = pivot == Integer.MAX_VALUE ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < (j & bias) + pivot) {
					int tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					int tmpVal = values[j];
					values[j] = values[store];
					values[store++] = tmpVal;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotVal;
			IntPairSorter.sortIntPairs(keys, values, lo, store - 1, -1371160280);
			IntPairSorter.sortIntPairs(keys, values, store + 1, hi, 80624691);
		}
	}

	/**
	 * Same int/int partition as sortRangeIntIntA; only the constants passed to sortIntPairs
	 * differ.
	 */
	public static void sortRangeIntIntC(int[] keys, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int store = lo;
			int pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			int pivotVal = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotVal;
			int bias = pivot == Integer.MAX_VALUE ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < (j & bias) + pivot) {
					int tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					int tmpVal = values[j];
					values[j] = values[store];
					values[store++] = tmpVal;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotVal;
			IntPairSorter.sortIntPairs(keys, values, lo, store - 1, 635957466);
			IntPairSorter.sortIntPairs(keys, values, store + 1, hi, -401847248);
		}
	}

	/**
	 * Whole-array long/int entry delegating to RenderUtil.quickSortPairs.
	 */
	public static void sortLongInts(long[] keys, int[] values) {
		RenderUtil.quickSortPairs(keys, values, 0, keys.length - 1, -240880274);
	}

	/**
	 * Same long/int partition as sortRangeLongInt, including the Long.MAX_VALUE bias guard.
	 */
	static void sortRangeLongIntB(long[] keys, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int store = lo;
			long pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			int pivotVal = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotVal;
			int bias = pivot == Long.MAX_VALUE ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < pivot + (j & bias)) {
					long tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					int tmpVal = values[j];
					values[j] = values[store];
					values[store++] = tmpVal;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotVal;
			RenderUtil.quickSortPairs(keys, values, lo, store - 1, 405922425);
			RenderUtil.quickSortPairs(keys, values, 1 + store, hi, -1808550554);
		}
	}

	/**
	 * Same long/Object partition as sortRangeLongObj, continued through
	 * RenderUtil2.quickSortLongs.
	 */
	static void sortRangeLongObjB(long[] keys, Object[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int store = lo;
			long pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			Object pivotVal = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotVal;
			int bias = Long.MAX_VALUE == pivot ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < (j & bias) + pivot) {
					long tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					Object tmpVal = values[j];
					values[j] = values[store];
					values[store++] = tmpVal;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotVal;
			RenderUtil2.quickSortLongs(keys, values, lo, store - 1, 265332140);
			RenderUtil2.quickSortLongs(keys, values, store + 1, hi, 265332140);
		}
	}

	/**
	 * Same long/int partition as sortRangeLongInt, with different constants passed on.
	 */
	static void sortRangeLongIntC(long[] keys, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int store = lo;
			long pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			int pivotVal = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotVal;
			int bias = pivot == Long.MAX_VALUE ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < pivot + (j & bias)) {
					long tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					int tmpVal = values[j];
					values[j] = values[store];
					values[store++] = tmpVal;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotVal;
			RenderUtil.quickSortPairs(keys, values, lo, store - 1, 1269018766);
			RenderUtil.quickSortPairs(keys, values, 1 + store, hi, -576089786);
		}
	}

	/**
	 * Whole-array int/Object entry delegating to Limits.sortPairs.
	 */
	public static void sortIntObjects(int[] keys, Object[] values) {
		Limits.sortPairs(keys, values, 0, keys.length - 1, 1560564721);
	}

	/**
	 * int-keyed partition with Object values. Only the references are moved, and the sides go to
	 * Limits.sortPairs.
	 */
	public static void sortRangeIntObj(int[] keys, Object[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int store = lo;
			int pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			Object pivotVal = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotVal;
			// Bias 0 at Integer.MAX_VALUE stops pivot + (j & bias) from wrapping negative.
			int bias = Integer.MAX_VALUE == pivot ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < pivot + (j & bias)) {
					int tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					Object tmpVal = values[j];
					values[j] = values[store];
					values[store++] = tmpVal;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotVal;
			Limits.sortPairs(keys, values, lo, store - 1, 1560564721);
			Limits.sortPairs(keys, values, store + 1, hi, 1560564721);
		}
	}

	/**
	 * Same int/Object partition as sortRangeIntObj.
	 */
	public static void sortRangeIntObjB(int[] keys, Object[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int store = lo;
			int pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			Object pivotVal = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotVal;
			int bias = Integer.MAX_VALUE == pivot ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < pivot + (j & bias)) {
					int tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					Object tmpVal = values[j];
					values[j] = values[store];
					values[store++] = tmpVal;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotVal;
			Limits.sortPairs(keys, values, lo, store - 1, 1560564721);
			Limits.sortPairs(keys, values, store + 1, hi, 1560564721);
		}
	}

	/**
	 * Same int/int partition as sortRangeIntIntA.
	 */
	public static void sortRangeIntIntD(int[] keys, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int store = lo;
			int pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			int pivotVal = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotVal;
			int bias = pivot == Integer.MAX_VALUE ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < (j & bias) + pivot) {
					int tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					int tmpVal = values[j];
					values[j] = values[store];
					values[store++] = tmpVal;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotVal;
			IntPairSorter.sortIntPairs(keys, values, lo, store - 1, 2131153033);
			IntPairSorter.sortIntPairs(keys, values, store + 1, hi, 2147421814);
		}
	}

	/**
	 * Whole-array long/Object entry delegating to RenderUtil2.quickSortLongs.
	 */
	public static void sortLongObjects(long[] keys, Object[] values) {
		RenderUtil2.quickSortLongs(keys, values, 0, keys.length - 1, 265332140);
	}

	/**
	 * Same int/Object partition as sortRangeIntObj.
	 */
	public static void sortRangeIntObjC(int[] keys, Object[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int store = lo;
			int pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			Object pivotVal = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotVal;
			int bias = Integer.MAX_VALUE == pivot ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < pivot + (j & bias)) {
					int tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					Object tmpVal = values[j];
					values[j] = values[store];
					values[store++] = tmpVal;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotVal;
			Limits.sortPairs(keys, values, lo, store - 1, 1560564721);
			Limits.sortPairs(keys, values, store + 1, hi, 1560564721);
		}
	}

	/**
	 * Same int/int partition as sortRangeIntIntA.
	 */
	public static void sortRangeIntIntE(int[] keys, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int store = lo;
			int pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			int pivotVal = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotVal;
			int bias = pivot == Integer.MAX_VALUE ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < (j & bias) + pivot) {
					int tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					int tmpVal = values[j];
					values[j] = values[store];
					values[store++] = tmpVal;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotVal;
			IntPairSorter.sortIntPairs(keys, values, lo, store - 1, 15924903);
			IntPairSorter.sortIntPairs(keys, values, store + 1, hi, 690747680);
		}
	}

	/**
	 * Same long/Object partition as sortRangeLongObj.
	 */
	static void sortRangeLongObjC(long[] keys, Object[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int store = lo;
			long pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			Object pivotVal = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotVal;
			int bias = Long.MAX_VALUE == pivot ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < (j & bias) + pivot) {
					long tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					Object tmpVal = values[j];
					values[j] = values[store];
					values[store++] = tmpVal;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotVal;
			RenderUtil2.quickSortLongs(keys, values, lo, store - 1, 265332140);
			RenderUtil2.quickSortLongs(keys, values, store + 1, hi, 265332140);
		}
	}

	/**
	 * Same long/Object partition as sortRangeLongObj.
	 */
	static void sortRangeLongObjD(long[] keys, Object[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int store = lo;
			long pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			Object pivotVal = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotVal;
			int bias = Long.MAX_VALUE == pivot ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < (j & bias) + pivot) {
					long tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					Object tmpVal = values[j];
					values[j] = values[store];
					values[store++] = tmpVal;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotVal;
			RenderUtil2.quickSortLongs(keys, values, lo, store - 1, 265332140);
			RenderUtil2.quickSortLongs(keys, values, store + 1, hi, 265332140);
		}
	}

	/**
	 * Runs one script operation on state through AreaConstants.executeScriptOp. A RuntimeException
	 * from it is rethrown, wrapped with this method's tag.
	 */
	static final void runStateTask(ScriptState state, byte mode) {
		try {
			AreaConstants.executeScriptOp(state, 1874246948);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rj.si(" + ')');
		}
	}

	/**
	 * Pops three ints from the script's int stack and sends them as an item action with an empty
	 * text argument.
	 */
	static final void sendPoppedItemAction(ScriptState state, int
															   flag) {
		try {
			// The stored stack size is adjusted and then scaled to get base, the first of the
			// three popped slots; the slots at base, base+1 and base+2 are read in that order.
			int base = ((state.intStackSize -= -1114461617) * 1830323725);
			// The first popped int fills the high 16 bits and the second is ORed into the low
			// bits. For 3 and 7 the result is 0x30007, which is 196615. A second value outside
			// 0..65535 would overwrite high bits.
			int packedId = ((state.intStack[base]) << 16) | (state.intStack[base + 1]);
			int value = state.intStack[base + 2];
			String text = "";
			// The first argument is always 10 and the text is always empty; only packedId and
			// value come from the stack.
			ObjectDefinitionLoader.sendItemAction(10, packedId, value, text, (byte) -70);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rj.and(" + ')');
		}
	}

	/**
	 * Clears a static cache, sets GameFlags.open to false, marks an area and then drops both
	 * ResourceSlots entries.
	 */
	public static void resetClientState(int mode) {
		try {
			ErrorReporter3.clearStaticCache((byte) 2);
			GameFlags.open = false;
			// The four arguments are read from the current static fields, each scaled by a
			// constant, before the slot entries below are cleared.
			IntSetCondition.markOverlapping(LockHolder2.baseX * 1721818611, BitPackedStore.counter * -979361989, WindowController.viewWidth * 1036521589, -1000369383 * ViewInfo.height, (byte) -54);
			ResourceSlots.primaryEntry = null;
			ResourceSlots.secondaryEntry = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rj.v(" + ')');
		}
	}

	/**
	 * Adds the operand stored at the current program counter back into pc, moving execution by
	 * that relative amount.
	 */
	static final void advanceStackPointer(ScriptState state, short s) {
		try {
			// pc is scaled by one constant to index intOperands, and the operand is scaled by
			// another before being added to the stored field.
			state.pc += 1481912413 * state.intOperands[state.pc * -553311243];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rj.y(" + ')');
		}
	}

	/**
	 * Pops a string from the object stack and stores the arguments read for it into
	 * node.paramsEight, then sets hasCustomParams.
	 */
	static final void assignNamedValue(WidgetNode node, WidgetGroup group, ScriptState state, byte b) {
		try {
			// The object stack size is decremented first, so the read below takes the element that
			// was on top.
			state.objectStackSize -= 1599811297;
			String name = (String) state.objectStack[state.objectStackSize * 800494881];
			// popIntArray is called with the full name before any trimming. When it returns
			// non-null, the last character is dropped, and an empty name there makes substring
			// throw, which is then wrapped.
			if (TableCache.popIntArray(name, state, 553908362) != null) {
				if (b >= 0) throw new IllegalStateException();
				name = name.substring(0, name.length() - 1);
			}
			// readArguments gets the possibly trimmed name. hasCustomParams is set only after
			// paramsEight is assigned, so a failure in readArguments leaves it unchanged.
			node.paramsEight = BufferedSocketConnection.readArguments(name, state, (byte) -104);
			node.hasCustomParams = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rj.mz(" + ')');
		}
	}

}
