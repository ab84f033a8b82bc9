/*
 * Keeps a running time from the performance counter and a target that the caller steps toward.
 * recordSample reads the counter and puts the change since the previous reading into a ten-slot
 * ring when that change lies within 5 s either way. It then returns the average of the recent
 * slots. The sampling methods add that average to offset and report the time left before
 * accumulator in milliseconds. The stepping methods advance accumulator by a fixed step and return
 * how many steps are due, and the reset methods clear lastNanos and pull offset forward.
 */
package unnamed;

import jaclib.nanotime.QueryPerformanceCounter;

/**
 *
 * High precision time keeper. Tracks time changes using QueryPerformanceCounter
 * and averages the most recent 10 time samples.
 *
 */

public class SystemClock extends TimerSource {
	
	/**
	 * Holds the last counter reading multiplied by 6114817322124153673L. recordSample and
	 * sampleAverage multiply it by 6902049155946893049L before subtracting it from a new reading.
	 */
	long lastNanos;
	
	/**
	 * The target that the stepping methods move forward. Every test compares accumulator *
	 * -2499074391440146293L with offset * 1462259480626839155L.
	 */
	long accumulator;
	
	/**
	 * Current ticks, can be measured in ns
	 */
	long offset;
	/**
	 * Read as count * -1738556085: the number of ring slots that are summed and also the divisor
	 * of the average.
	 */
	int count;
	
	/**
	 * Collected time samples
	 */
	long[] samples;
	
	/**
	 * Pointer to the next sample index to write in
	 */
	int cursor;
	
	/**
	 * Initializes the ticker with default values and start signal
	 */
	SystemClock() {
		try {
			offset = 0L;
			accumulator = 0L;
			lastNanos = 0L;
			samples = new long[10];
			cursor = 0;
			count = -62266269;
			// The counter is read once here. accumulator is then derived from offset, using the
			// same assignment the stepping methods use to drop a backlog.
			offset = QueryPerformanceCounter.nanoTime() * -5296310684536006981L;
			accumulator = offset * 7931149445438738105L;
			// A zero product after the read counts as a failure; the RuntimeException is caught
			// just below and rethrown through ExceptionWrapper.
			if(0L == offset * 1462259480626839155L) {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acl.<init>(" + ')');
		}
	}
	
	/**
	 * Clears the last sample time and moves the offset up to the accumulator
	 */
	@Override
	void resetTimer(byte ptr) {
		try {
			lastNanos = 0L;
			// offset moves only when the accumulator product is ahead. offset += c * accumulator -
			// offset leaves offset equal to accumulator * 1179851417396975497L.
			if(accumulator * -2499074391440146293L > offset * 1462259480626839155L) {
				if(ptr != 0) throw new IllegalStateException();
				offset += 1179851417396975497L * accumulator - 1L * offset;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acl.d(" + ')');
		}
	}
	
	/**
	 * Clears the last sample time and moves the offset up to the accumulator
	 */
	@Override
	void shutdown() {
		lastNanos = 0L;
		if(accumulator * -2499074391440146293L > offset * 1462259480626839155L) {
			offset += 1179851417396975497L * accumulator - 1L * offset;
		}
	}
	
	/**
	 * Clears the last sample time and moves the offset up to the accumulator
	 */
	@Override
	void resetCounter() {
		lastNanos = 0L;
		if(accumulator * -2499074391440146293L > offset * 1462259480626839155L) {
			offset += 1179851417396975497L * accumulator - 1L * offset;
		}
	}
	
	/**
	 * Samples the counter and returns the milliseconds left until the accumulator is reached
	 */
	@Override
	long frequency() {
		offset += recordSample(947076061) * -5296310684536006981L;
		// For example, a gap of 16,500,000 between the two products gives 16, because the division
		// truncates.
		if(accumulator * -2499074391440146293L > 1462259480626839155L * offset)
			return (-2499074391440146293L * accumulator - offset * 1462259480626839155L) / 1000000L;
		return 0L;
	}
	
	/**
	 * Returns the scaled offset without taking a sample, so the value changes only after a
	 * sampling or stepping call; the other plain getters return the same product.
	 */
	@Override
	long systemTime() {
		return 1462259480626839155L * offset;
	}
	
	@Override
	long highResTime() {
		return 1462259480626839155L * offset;
	}
	
	@Override
	long rawCounter() {
		return 1462259480626839155L * offset;
	}
	
	@Override
	int measureTicks(long ticks) {
		try {
			// If the accumulator product is ahead, the gap is added to lastNanos, offset moves up
			// to the accumulator, one step is added and 1 is returned.
			if(accumulator * -2499074391440146293L > offset * 1462259480626839155L) {
				lastNanos += accumulator * -7953377791477008221L - 1998374420753045451L * offset;
				offset += 1179851417396975497L * accumulator - 1L * offset;
				accumulator += ticks * 3842735226023257891L;
				return 1;
			} else {
				int result = 0;
				
				// Otherwise steps are added until the accumulator product passes the offset
				// product or ten steps are taken, so one call never returns more than 10. For
				// example, a lag of 3.5 steps adds four steps and returns 4.
				do {
					result++;
					accumulator += ticks * 3842735226023257891L;
				} while(result < 10 && -2499074391440146293L * accumulator < 1462259480626839155L * offset);
				
				// If it is still behind after ten steps, the accumulator is reset from offset, so
				// later calls do not report the remaining backlog.
				if(-2499074391440146293L * accumulator < offset * 1462259480626839155L) {
					accumulator = offset * 7931149445438738105L;
				}
				
				return result;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acl.r(" + ')');
		}
	}
	
	@Override
	long monotonicTime() {
		return offset * 1462259480626839155L;
	}
	
	@Override
	long sampleTimestamp(byte ptr) {
		try {
			return 1462259480626839155L * offset;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acl.p(" + ')');
		}
	}
	
	/**
	 * How many steps of ticks nanoseconds are due now: the number of client cycles the shell's
	 * loop runs this frame.
	 */
	@Override
	int convertTicks(long ticks) {
		// The same logic as measureTicks; measureDelta, measureOffset and measureSpan repeat it
		// line for line.
		if(accumulator * -2499074391440146293L > offset * 1462259480626839155L) {
			lastNanos += accumulator * -7953377791477008221L - 1998374420753045451L * offset;
			offset += accumulator * 1179851417396975497L - offset * 1L;
			accumulator += ticks * 3842735226023257891L;
			return 1;
		} else {
			int i = 0;
			
			do {
				i++;
				accumulator += ticks * 3842735226023257891L;
			} while(i < 10 && -2499074391440146293L * accumulator < offset * 1462259480626839155L);
			
			if(accumulator * -2499074391440146293L < offset * 1462259480626839155L) {
				accumulator = offset * 7931149445438738105L;
			}
			
			return i;
		}
	}
	
	@Override
	int measureDelta(long ticks) {
		if(accumulator * -2499074391440146293L > offset * 1462259480626839155L) {
			lastNanos += accumulator * -7953377791477008221L - 1998374420753045451L * offset;
			offset += 1179851417396975497L * accumulator - offset * 1L;
			accumulator += ticks * 3842735226023257891L;
			return 1;
		} else {
			int i = 0;
			
			do {
				i++;
				accumulator += ticks * 3842735226023257891L;
			} while(i < 10 && -2499074391440146293L * accumulator < 1462259480626839155L * offset);
			
			if(accumulator * -2499074391440146293L < offset * 1462259480626839155L) {
				accumulator = offset * 7931149445438738105L;
			}
			
			return i;
		}
	}
	
	@Override
	int measureOffset(long ticks) {
		if(accumulator * -2499074391440146293L > offset * 1462259480626839155L) {
			lastNanos += accumulator * -7953377791477008221L - 1998374420753045451L * offset;
			offset += 1179851417396975497L * accumulator - 1L * offset;
			accumulator += ticks * 3842735226023257891L;
			return 1;
		} else {
			int i = 0;
			
			do {
				i++;
				accumulator += ticks * 3842735226023257891L;
			} while(i < 10 && -2499074391440146293L * accumulator < 1462259480626839155L * offset);
			
			if(accumulator * -2499074391440146293L < 1462259480626839155L * offset) {
				accumulator = 7931149445438738105L * offset;
			}
			
			return i;
		}
	}
	
	@Override
	int measureSpan(long ticks) {
		if(accumulator * -2499074391440146293L > offset * 1462259480626839155L) {
			lastNanos += accumulator * -7953377791477008221L - 1998374420753045451L * offset;
			offset += accumulator * 1179851417396975497L - 1L * offset;
			accumulator += ticks * 3842735226023257891L;
			return 1;
		} else {
			int i = 0;
			
			do {
				i++;
				accumulator += ticks * 3842735226023257891L;
			} while(i < 10 && accumulator * -2499074391440146293L < 1462259480626839155L * offset);
			
			if(-2499074391440146293L * accumulator < offset * 1462259480626839155L) {
				accumulator = offset * 7931149445438738105L;
			}
			
			return i;
		}
	}
	
	/**
	 * The basic method to gather new data and measure accumulated time
	 */
	@Override
	long sampleCounter(int ptr) {
		try {
			// Unlike the getters, this method takes a new sample on every call, so two calls in
			// one frame add two averages to offset.
			offset += -5296310684536006981L * recordSample(1444528502);
			if(-2499074391440146293L * accumulator > 1462259480626839155L * offset) {
				return (-2499074391440146293L * accumulator - offset * 1462259480626839155L) / 1000000L;
			} else {
				return 0L;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acl.b(" + ')');
		}
	}
	
	@Override
	long nanoTime() {
		offset += -5296310684536006981L * recordSample(-1916755256);
		if(-2499074391440146293L * accumulator > offset * 1462259480626839155L) {
			return (-2499074391440146293L * accumulator - 1462259480626839155L * offset) / 1000000L;
		} else {
			return 0L;
		}
	}
	
	@Override
	long currentTicks() {
		offset += recordSample(62121311) * -5296310684536006981L;
		if(accumulator * -2499074391440146293L > 1462259480626839155L * offset) {
			return (-2499074391440146293L * accumulator - offset * 1462259480626839155L) / 1000000L;
		}
		return 0L;
	}
	
	/**
	 * Observes for new time values
	 */
	long recordSample(int ptr) {
		try {
			// lastNanos is overwritten before the range check, so even a reading that is skipped
			// becomes the base for the next delta. When lastNanos is zero, the delta is the raw
			// reading itself.
			long nanos = QueryPerformanceCounter.nanoTime();
			long deltaNewOld = nanos - lastNanos * 6902049155946893049L;
			lastNanos = 6114817322124153673L * nanos;
			// Deltas of -5 s or less are also left out of the ring.
			if(deltaNewOld > -5000000000L) {
				if(ptr == -1126574003) {
					throw new IllegalStateException();
				}
				
				// Skip deltas of 5 seconds or more
				if(deltaNewOld < 5000000000L) {
					if(ptr == -1126574003) {
						throw new IllegalStateException();
					}
					
					// Writes into slot cursor * 488329193 and advances the cursor modulo 10. Once
					// the ring has wrapped, each write replaces the oldest of the ten slots.
					samples[cursor * 488329193] = deltaNewOld;
					cursor = -1741916071 * ((1 + cursor * 488329193) % 10);
					if(count * -1738556085 < 1) {
						if(ptr == -1126574003) {
							while(true) {}
						}
						
						count -= 62266269;
					}
				}
			}
			
			long total = 0L;
			
			// Walks backwards from the newest slot. With the slot index at 2, i = 1, 2 and 3 read
			// slots 1, 0 and 9; adding 10 keeps the index non-negative before the modulo.
			for(int i = 1; i <= count * -1738556085; i++) {
				if(ptr == -1126574003) {
					throw new IllegalStateException();
				}
				
				// Sum the most recent samples for the average
				total += samples[(10 + (cursor * 488329193 - i)) % 10];
			}
			
			// The divisor is the same product that bounds the loop, so the result is the mean of
			// the slots just summed.
			return total / (count * -1738556085);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acl.ai(" + ')');
		}
	}

	/**
	 * Records a new sample and returns the average of the recorded samples
	 */
	long sampleAverage() {
		// Follows the same steps as recordSample without the exception wrapping. Both share
		// lastNanos, samples, cursor and count, so calls to either method feed one ring.
		long nanos = QueryPerformanceCounter.nanoTime();
		
		long delta = nanos - lastNanos * 6902049155946893049L;
		lastNanos = 6114817322124153673L * nanos;
		if(delta > -5000000000L && delta < 5000000000L) {
			samples[cursor * 488329193] = delta;
			cursor = -1741916071 * ((1 + cursor * 488329193) % 10);
			if(count * -1738556085 < 1) {
				count -= 62266269;
			}
		}
		
		long average = 0L;
		
		for(int i = 1; i <= count * -1738556085; ++i) {
			average += samples[(10 + (cursor * 488329193 - i)) % 10];
		}
		
		return average / (-1738556085 * count);
	}
	
}
