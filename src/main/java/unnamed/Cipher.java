/*
 * Generates a stream of pseudo-random ints from a 256-word internal memory. The constructor copies
 * a seed into results. scramble stirs that seed into memory in three passes, then calls mixAll,
 * which rewrites memory and fills results with 256 new outputs. The next* methods hand those out
 * one at a time and call mixAll again whenever the counter reads zero. counter, acc and mix carry
 * over between batches, so each refill depends on all earlier ones.
 */
package unnamed;

public final class Cipher {

	// Counters are kept multiplied by fixed constants; each read multiplies them back.
	int counter;
	int acc;
	int mix;
	int count;
	int[] results;
	int[] memory;

	/**
	 * SHIFT 8 gives SIZE 256. ADDR_MASK is 255 << 2 = 1020, which keeps bits 2..9, so (ADDR_MASK &
	 * v) >> 2 is always an index from 0 to 255.
	 */
	static final int SHIFT = 8;
	static final int SIZE = 1 << SHIFT;
	static final int ADDR_MASK = (SIZE - 1) << 2;

	public static ArchiveLoader[] spareSlots;
	public static RenderContext sharedSource;

	/**
	 * The counter is stepped before the read, so each call uses up one result slot. When the
	 * counter reads zero, mixAll first refills all 256 results and the counter is reset to the
	 * value the other refill paths also use.
	 */
	public final int nextInt() {
		if(0 == 1494216299 * count) {
			this.mixAll((byte) 22);
			this.count = -1873919232;
		}
		return this.results[(this.count -= -1366274493) * 1494216299];
	}

	/**
	 * Same body as nextInt, but any RuntimeException is wrapped with this method's label before
	 * being rethrown.
	 */
	public final int nextChecked(short s) {
		try {
			if(0 == 1494216299 * this.count) {
				this.mixAll((byte) 126);
				this.count = -1873919232;
			}
			return this.results[(this.count -= -1366274493) * 1494216299];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"ut.n(" + ')');
		}
	}

	/**
	 * nextWord, nextValue and nextInt share one body and differ only in the byte passed to mixAll.
	 */
	public final int nextWord() {
		if(0 == 1494216299 * this.count) {
			this.mixAll((byte) 15);
			this.count = -1873919232;
		}
		return this.results[(this.count -= -1366274493) * 1494216299];
	}

	// Produces the next batch of results from the internal memory.
	final void mixAll(byte level) {
		try {
			// counter moves once per batch and is folded into acc, so two batches made from
			// identical memory still come out different.
			this.counter += 1787823721;
			this.acc += this.counter * -454413157;
			for(int i = 0; i < 256; i ++) {
				if(level <= 1) break;
				int prev = this.memory[i];
				// The low two bits of i pick the shift: i%4 of 0 shifts left 13, 1 shifts right 6
				// (unsigned), 2 shifts left 2 and 3 shifts right 16. Because << and >>> bind
				// tighter than ^, each line computes mix ^ (mix shifted).
				if(0 == (i & 2)) {
					if(0 == (i & 1)) {
						this.mix = -618022737 * (85761615 * this.mix ^ this.mix * 85761615 << 13);
					} else {
						this.mix = -618022737 * (85761615 * this.mix ^ 85761615 * this.mix >>> 6);
					}
				} else
				if(0 == (i & 1)) {
					this.mix = (85761615 * this.mix ^ 85761615 * this.mix << 2) * -618022737;
				} else {
					this.mix = -618022737 * (85761615 * this.mix ^ this.mix * 85761615 >>> 16);
				}
				// This parses as (i + 128) & 255, because - binds tighter than &. The partner word
				// is therefore half the memory away and wraps around, so i=200 reads memory[72].
				this.mix += -618022737 * this.memory[(i + 128) & SIZE - 1];
				// Bits 2..9 of the old word pick a second memory word to add in. For example,
				// prev=1000 gives (1000 & 1020) >> 2 = 250.
				this.memory[i] = -367447909 * this.acc + (85761615 * this.mix + this.memory[(ADDR_MASK & prev) >> 2]);
				// >> binds tighter than &, so this takes bits 10..17 of the new memory[i]. Adding
				// prev ties each output to the word it replaced.
				this.acc = 645608851 * (this.memory[(ADDR_MASK & this.memory[i] >> SHIFT) >> 2] + prev);
				// Results are written in the same order as memory. An exception partway through
				// leaves both arrays half updated.
				this.results[i] = this.acc * -367447909;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"ut.d(" + ')');
		}
	}

	// Seeds the memory from the results array, then produces the first batch.
	final void scramble(int i) {
		try {
			// All eight working words start from one shared constant. The four rounds below stir
			// them so they differ before any seed word is added.
			int x = -1640531527;
			int y = -1640531527;
			int z = -1640531527;
			int w = -1640531527;
			int p = -1640531527;
			int q = -1640531527;
			int r = -1640531527;
			int s = -1640531527;
			for(int j = 0; j < 4; j ++) {
				if(i >= -919503469) while(true);
				// Each round is a fixed chain of shift, xor and add across the eight words. The
				// three loops repeat exactly the same chain, and changing any one of them changes
				// every sequence this class produces.
				s ^= r << 11;
				p += s;
				r += q;
				r ^= q >>> 2;
				z += r;
				q += p;
				q ^= p << 8;
				w += q;
				p += z;
				p ^= z >>> 16;
				y += p;
				z += w;
				z ^= w << 10;
				x += z;
				w += y;
				w ^= y >>> 4;
				s += w;
				y += x;
				y ^= x << 8;
				r += y;
				x += s;
				x ^= s >>> 9;
				q += x;
				s += r;
			}
			for(int j = 0; j < 256; j += 8) { 
				if(i >= -919503469) while(true);
				// Adds eight seed words at a time from results, then stores the stirred words into
				// the matching eight memory slots. 32 blocks of eight cover all 256 slots.
				s += this.results[j];
				r += this.results[j + 1];
				q += this.results[j + 2];
				p += this.results[j + 3];
				z += this.results[j + 4];
				w += this.results[j + 5];
				y += this.results[j + 6];
				x += this.results[j + 7];
				s ^= r << 11;
				p += s;
				r += q;
				r ^= q >>> 2;
				z += r;
				q += p;
				q ^= p << 8;
				w += q;
				p += z;
				p ^= z >>> 16;
				y += p;
				z += w;
				z ^= w << 10;
				x += z;
				w += y;
				w ^= y >>> 4;
				s += w;
				y += x;
				y ^= x << 8;
				r += y;
				x += s;
				x ^= s >>> 9;
				q += x;
				s += r;
				this.memory[j] = s;
				this.memory[j + 1] = r;
				this.memory[j + 2] = q;
				this.memory[j + 3] = p;
				this.memory[j + 4] = z;
				this.memory[j + 5] = w;
				this.memory[j + 6] = y;
				this.memory[j + 7] = x;
			}
			for(int j = 0; j < 256; j += 8) {
				if(i >= -919503469) throw new IllegalStateException();
				// The second pass reads memory instead of results and starts from the state left
				// after the last block. This way every memory word ends up depending on seed words
				// from later blocks, not only earlier ones.
				s += this.memory[j];
				r += this.memory[j + 1];
				q += this.memory[j + 2];
				p += this.memory[j + 3];
				z += this.memory[j + 4];
				w += this.memory[j + 5];
				y += this.memory[j + 6];
				x += this.memory[j + 7];
				s ^= r << 11;
				p += s;
				r += q;
				r ^= q >>> 2;
				z += r;
				q += p;
				q ^= p << 8;
				w += q;
				p += z;
				p ^= z >>> 16;
				y += p;
				z += w;
				z ^= w << 10;
				x += z;
				w += y;
				w ^= y >>> 4;
				s += w;
				y += x;
				y ^= x << 8;
				r += y;
				x += s;
				x ^= s >>> 9;
				q += x;
				s += r;
				this.memory[j] = s;
				this.memory[j + 1] = r;
				this.memory[j + 2] = q;
				this.memory[j + 3] = p;
				this.memory[j + 4] = z;
				this.memory[j + 5] = w;
				this.memory[j + 6] = y;
				this.memory[j + 7] = x;
			}
			// Fills results with the first batch and resets the counter, just as the refill in the
			// next* methods does.
			this.mixAll((byte) 78);
			this.count = -1873919232;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"ut.b(" + ')');
		}
	}

	/**
	 * Reads the slot one below the counter's read value without stepping the counter, so repeated
	 * calls return the same value until a next* call moves it. A zero counter triggers a refill
	 * first.
	 */
	public final int previous(int i) {
		try {
			if(0 == this.count * 1494216299) {
				if(i != 262765961) throw new IllegalStateException();
				this.mixAll((byte) 117);
				this.count = -1873919232;
			}
			return this.results[1494216299 * this.count - 1];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"ut.k(" + ')');
		}
	}

	/**
	 * Seed words fill the first seed.length slots of results and the remaining slots stay zero. A
	 * seed longer than 256, or a null seed, throws inside the loop, and that exception is wrapped.
	 */
	public Cipher(int[] seed) {
		try {
			this.memory = new int[SIZE];
			this.results = new int[SIZE];
			for(int i = 0; i < seed.length; i ++)
				this.results[i] = seed[i];
			this.scramble(-975941614);
		} catch (RuntimeException e) {
			throw ExceptionWrapper
					.wrapException(
							e,
							"ut.<init>(" + ')');
		}
	}

	public final int nextValue() {
		if(0 == 1494216299 * this.count) {
			this.mixAll((byte) 77);
			this.count = -1873919232;
		}
		return this.results[(this.count -= -1366274493) * 1494216299];
	}

	/**
	 * Runs the same refill as mixAll, including the counter and acc update, but lets exceptions
	 * pass through unwrapped. count is left as it is, so the next* read position does not move.
	 */
	final void churn() {
		this.counter += 1787823721;
		this.acc += this.counter * -454413157;
		for(int i = 0; i < 256; i ++) {
			int prev = this.memory[i];
			if(0 == (i & 2)) {
				if(0 == (i & 1)) {
					this.mix = -618022737 * (85761615 * this.mix ^ this.mix * 85761615 << 13);
				} else {
					this.mix = -618022737 * (85761615 * this.mix ^ 85761615 * this.mix >>> 6);
				}
			} else
			if(0 == (i & 1)) {
				this.mix = (85761615 * this.mix ^ 85761615 * this.mix << 2) * -618022737;
			} else {
				this.mix = -618022737 * (85761615 * this.mix ^ this.mix * 85761615 >>> 16);
			}
			this.mix += -618022737 * this.memory[(i + 128) & SIZE - 1];
			this.memory[i] = -367447909 * this.acc + (85761615 * this.mix + this.memory[(ADDR_MASK & prev) >> 2]);
			this.acc = 645608851 * (this.memory[(ADDR_MASK & this.memory[i] >> SHIFT) >> 2] + prev);
			this.results[i] = this.acc * -367447909;
		}
	}

	/**
	 * Identical to churn.
	 */
	final void churnAgain() {
		this.counter += 1787823721;
		this.acc += this.counter * -454413157;
		for(int i = 0; i < 256; i ++) {
			int prev = this.memory[i];
			if(0 == (i & 2)) {
				if(0 == (i & 1)) {
					this.mix = -618022737 * (85761615 * this.mix ^ this.mix * 85761615 << 13);
				} else {
					this.mix = -618022737 * (85761615 * this.mix ^ 85761615 * this.mix >>> 6);
				}
			} else
			if(0 == (i & 1)) {
				this.mix = (85761615 * this.mix ^ 85761615 * this.mix << 2) * -618022737;
			} else {
				this.mix = -618022737 * (85761615 * this.mix ^ this.mix * 85761615 >>> 16);
			}
			this.mix += -618022737 * this.memory[(i + 128) & SIZE - 1];
			this.memory[i] = -367447909 * this.acc + (85761615 * this.mix + this.memory[(ADDR_MASK & prev) >> 2]);
			this.acc = 645608851 * (this.memory[(ADDR_MASK & this.memory[i] >> SHIFT) >> 2] + prev);
			this.results[i] = this.acc * -367447909;
		}
	}

	/**
	 * Identical to churn.
	 */
	final void churnOnce() {
		this.counter += 1787823721;
		this.acc += this.counter * -454413157;
		for(int i = 0; i < 256; i ++) {
			int prev = this.memory[i];
			if(0 == (i & 2)) {
				if(0 == (i & 1)) {
					this.mix = -618022737 * (85761615 * this.mix ^ this.mix * 85761615 << 13);
				} else {
					this.mix = -618022737 * (85761615 * this.mix ^ 85761615 * this.mix >>> 6);
				}
			} else
			if(0 == (i & 1)) {
				this.mix = (85761615 * this.mix ^ 85761615 * this.mix << 2) * -618022737;
			} else {
				this.mix = -618022737 * (85761615 * this.mix ^ this.mix * 85761615 >>> 16);
			}
			this.mix += -618022737 * this.memory[(i + 128) & SIZE - 1];
			this.memory[i] = -367447909 * this.acc + (85761615 * this.mix + this.memory[(ADDR_MASK & prev) >> 2]);
			this.acc = 645608851 * (this.memory[(ADDR_MASK & this.memory[i] >> SHIFT) >> 2] + prev);
			this.results[i] = this.acc * -367447909;
		}
	}
}
