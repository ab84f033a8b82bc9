/*
 * Paces a frame loop from System.nanoTime. now is a smoothed clock, advanced by the average of
 * recent frame durations rather than by real elapsed time, and next is the deadline for the next
 * tick. The wait methods move now forward and report the milliseconds left until next. The measure
 * methods count how many ticks have come due and reschedule next, and the reset methods pull now
 * up to next. now, next and lastSample are stored multiplied by constants, and each read and write
 * goes through a fixed multiplier, so new code must use the same ones.
 */
package unnamed;

public class SmoothTimer extends TimerSource {

	long now;
	long next;
	static SharedData sharedData;
	/**
	 * A ring of ten accepted frame durations in nanoseconds. sampleIndex is the slot to write
	 * next, so the newest entry sits just before it.
	 */
	long[] samples;
	long lastSample;
	int sampleCount;
	int sampleIndex;

	/**
	 * systemTime, sampleTimestamp, highResTime, rawCounter and monotonicTime all return the
	 * current now without advancing it.
	 */
	@Override
	long systemTime() {
		return this.now * -5305194746841851037L;
	}

	/**
	 * Like resetCounter, except that a nonzero guard returns after clearing lastSample and before
	 * now is moved up to next.
	 */
	@Override
	void resetTimer(byte guard) {
		try {
			this.lastSample = 0L;
			if (this.next * -4447871521490979367L > this.now * -5305194746841851037L) {
				if (guard != 0) {
					return;
				}
				this.now += 7323344241863644307L * this.next - this.now * 1L;
			}
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("abu.d(").append(')').toString());
		}
	}

	@Override
	long sampleCounter(int guard) {
		try {
			// Advances now by one average frame, then returns the whole milliseconds until next,
			// or 0 once next is no longer ahead. Example: next 16,500,000 ns past the new now
			// returns 16. A guard of -215688630 or above ends a pending wait in a wrapped
			// IllegalStateException instead of a result.
			this.now += this.averageSample((byte) -117) * 7810875726751678027L;
			if (-4447871521490979367L * this.next > this.now * -5305194746841851037L) {
				if (guard >= -215688630) {
					throw new IllegalStateException();
				}
				return (-4447871521490979367L * this.next - this.now * -5305194746841851037L) / 1000000L;
			}
			return 0L;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("abu.b(").append(')').toString());
		}
	}

	@Override
	int measureOffset(long tickLength) {
		try {
			// next is still ahead, so the frame ran early. The gap is added to lastSample so the
			// next averageSample measures time net of it. now jumps to next, next moves on one
			// tickLength, and 1 is returned.
			if (-4447871521490979367L * this.next > this.now * -5305194746841851037L) {
				this.lastSample += this.next * -4789657251841778097L - -3990133161897328427L * this.now;
				this.now += this.next * 7323344241863644307L - 1L * this.now;
				this.next += tickLength * 5425636564027898473L;
				return 1;
			}
			// One or more ticks are due, so next steps forward by tickLength, at most ten times,
			// until it is no longer behind now. Example: tickLength 20,000,000 with now 55 ms past
			// next takes three steps, ends 5 ms ahead and returns 3.
			int count = 0;
			do {
				count++;
				this.next += 5425636564027898473L * tickLength;
			} while (count < 10 && this.next * -4447871521490979367L < -5305194746841851037L * this.now);
			// After ten steps next can still trail now. It is then set level with now so the
			// backlog is dropped. Example: 300 ms behind with 20 ms ticks leaves next 100 ms
			// behind before this reset, and 10 is returned.
			if (-4447871521490979367L * this.next < -5305194746841851037L * this.now) {
				this.next = this.now * 3748819073512434075L;
			}
			return count;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("abu.r(").append(')').toString());
		}
	}

	@Override
	long sampleTimestamp(byte guard) {
		try {
			return this.now * -5305194746841851037L;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("abu.p(").append(')').toString());
		}
	}

	@Override
	long highResTime() {
		return this.now * -5305194746841851037L;
	}

	@Override
	void resetCounter() {
		this.lastSample = 0L;
		if (this.next * -4447871521490979367L > this.now * -5305194746841851037L) {
			this.now += 7323344241863644307L * this.next - this.now * 1L;
		}
	}

	SmoothTimer() {
		super();
		try {
			this.now = 0L;
			this.next = 0L;
			this.lastSample = 0L;
			this.samples = new long[10];
			this.sampleIndex = 0;
			this.sampleCount = 838987183;
			// Both clocks start from System.nanoTime, so the first deadline is the moment of
			// construction.
			this.now = System.nanoTime() * 7810875726751678027L;
			this.next = System.nanoTime() * 5425636564027898473L;
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("abu.<init>(").append(')').toString());
		}
	}

	@Override
	long nanoTime() {
		// nanoTime, frequency and currentTicks repeat sampleCounter without the guard check. Each
		// call moves now forward, so calling two of them in one frame advances the clock twice.
		this.now += this.averageSample((byte) -44) * 7810875726751678027L;
		if (-4447871521490979367L * this.next > this.now * -5305194746841851037L) {
			return (-4447871521490979367L * this.next - this.now * -5305194746841851037L) / 1000000L;
		}
		return 0L;
	}

	@Override
	long frequency() {
		this.now += this.averageSample((byte) -95) * 7810875726751678027L;
		if (-4447871521490979367L * this.next > this.now * -5305194746841851037L) {
			return (-4447871521490979367L * this.next - this.now * -5305194746841851037L) / 1000000L;
		}
		return 0L;
	}

	@Override
	long currentTicks() {
		this.now += this.averageSample((byte) -128) * 7810875726751678027L;
		if (-4447871521490979367L * this.next > this.now * -5305194746841851037L) {
			return (-4447871521490979367L * this.next - this.now * -5305194746841851037L) / 1000000L;
		}
		return 0L;
	}

	@Override
	int measureTicks(long tickLength) {
		if (-4447871521490979367L * this.next > this.now * -5305194746841851037L) {
			this.lastSample += this.next * -4789657251841778097L - -3990133161897328427L * this.now;
			this.now += this.next * 7323344241863644307L - 1L * this.now;
			this.next += tickLength * 5425636564027898473L;
			return 1;
		}
		int count = 0;
		do {
			count++;
			this.next += 5425636564027898473L * tickLength;
		} while (count < 10 && this.next * -4447871521490979367L < -5305194746841851037L * this.now);
		if (-4447871521490979367L * this.next < -5305194746841851037L * this.now) {
			this.next = this.now * 3748819073512434075L;
		}
		return count;
	}

	@Override
	int measureDelta(long tickLength) {
		if (-4447871521490979367L * this.next > this.now * -5305194746841851037L) {
			this.lastSample += this.next * -4789657251841778097L - -3990133161897328427L * this.now;
			this.now += this.next * 7323344241863644307L - 1L * this.now;
			this.next += tickLength * 5425636564027898473L;
			return 1;
		}
		int count = 0;
		do {
			count++;
			this.next += 5425636564027898473L * tickLength;
		} while (count < 10 && this.next * -4447871521490979367L < -5305194746841851037L * this.now);
		if (-4447871521490979367L * this.next < -5305194746841851037L * this.now) {
			this.next = this.now * 3748819073512434075L;
		}
		return count;
	}

	@Override
	void shutdown() {
		this.lastSample = 0L;
		if (this.next * -4447871521490979367L > this.now * -5305194746841851037L) {
			this.now += 7323344241863644307L * this.next - this.now * 1L;
		}
	}

	@Override
	int measureSpan(long tickLength) {
		if (-4447871521490979367L * this.next > this.now * -5305194746841851037L) {
			this.lastSample += this.next * -4789657251841778097L - -3990133161897328427L * this.now;
			this.now += this.next * 7323344241863644307L - 1L * this.now;
			this.next += tickLength * 5425636564027898473L;
			return 1;
		}
		int count = 0;
		do {
			count++;
			this.next += 5425636564027898473L * tickLength;
		} while (count < 10 && this.next * -4447871521490979367L < -5305194746841851037L * this.now);
		if (-4447871521490979367L * this.next < -5305194746841851037L * this.now) {
			this.next = this.now * 3748819073512434075L;
		}
		return count;
	}

	@Override
	int convertTicks(long tickLength) {
		if (-4447871521490979367L * this.next > this.now * -5305194746841851037L) {
			this.lastSample += this.next * -4789657251841778097L - -3990133161897328427L * this.now;
			this.now += this.next * 7323344241863644307L - 1L * this.now;
			this.next += tickLength * 5425636564027898473L;
			return 1;
		}
		int count = 0;
		do {
			count++;
			this.next += 5425636564027898473L * tickLength;
		} while (count < 10 && this.next * -4447871521490979367L < -5305194746841851037L * this.now);
		if (-4447871521490979367L * this.next < -5305194746841851037L * this.now) {
			this.next = this.now * 3748819073512434075L;
		}
		return count;
	}

	@Override
	long rawCounter() {
		return this.now * -5305194746841851037L;
	}

	@Override
	long monotonicTime() {
		return this.now * -5305194746841851037L;
	}

	// average of the recent frame durations kept in the ring buffer
	long averageSample(byte guard) {
		try {
			long time = System.nanoTime();
			// elapsed is the real time since the previous call. lastSample is updated even when
			// elapsed is rejected, so the next call measures from this one.
			long elapsed = time - this.lastSample * 6264988564923844439L;
			this.lastSample = time * -5513323296503081881L;
			// Durations of 5 s or more in either direction are dropped, so a stall or a clock jump
			// does not skew the average. Example: after a 7 s pause nothing is stored and the
			// average still comes from older entries.
			if (elapsed > -5000000000L && elapsed < 5000000000L) {
				// Every call in this class passes a guard below -1, so this branch and the later
				// guard branches are skipped.
				if (guard >= -1) {
					throw new IllegalStateException();
				}
				this.samples[-1414129803 * this.sampleIndex] = elapsed;
				// The index wraps modulo 10: after slot 9 is written it returns to 0.
				this.sampleIndex = -660684579 * ((1 + this.sampleIndex * -1414129803) % 10);
				if (-1269069489 * this.sampleCount < 1) {
					if (guard >= -1) {
						while (true) {}
					}
					this.sampleCount += 838987183;
				}
			}
			long total = 0L;
			for (int i = 1; i <= this.sampleCount * -1269069489; i++) {
				if (guard >= -1) {
					while (true) {}
				}
				// Reads backward from the newest entry. With sampleIndex 0 and i = 1 the slot is
				// (0 - 1 + 10) % 10 = 9.
				total += this.samples[(-1414129803 * this.sampleIndex - i + 10) % 10];
			}
			return total / (this.sampleCount * -1269069489);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("abu.ai(").append(')').toString());
		}
	}

	/**
	 * The same computation as averageSample, without the guard checks or exception wrapping.
	 */
	long averageSampleUnchecked() {
		long time = System.nanoTime();
		long elapsed = time - this.lastSample * 6264988564923844439L;
		this.lastSample = time * -5513323296503081881L;
		if (elapsed > -5000000000L && elapsed < 5000000000L) {
			this.samples[-1414129803 * this.sampleIndex] = elapsed;
			this.sampleIndex = -660684579 * ((1 + this.sampleIndex * -1414129803) % 10);
			if (-1269069489 * this.sampleCount < 1) {
				this.sampleCount += 838987183;
			}
		}
		long total = 0L;
		for (int i = 1; i <= this.sampleCount * -1269069489; i++) {
			total += this.samples[(-1414129803 * this.sampleIndex - i + 10) % 10];
		}
		return total / (this.sampleCount * -1269069489);
	}

	public static void setCursorLayer(IndexedCache sprites, int hx, int hy, int spriteId, boolean addition,
									  MidiSynthesizer midi, byte flag) {
		try {
			// startTrack runs first, so if it throws, pendingSynth keeps its old value.
			WindowController.startTrack(sprites, hx, hy, spriteId, addition, 65535);
			PlayerUpdater2.pendingSynth = midi;
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("abu.d(").append(')').toString());
		}
	}

	static final void getArrayLength(ScriptState context, int guard) {
		try {
			// Looks up the holder for the array id read from the int stack and writes
			// primaryValues.length, or 0 when that array is null, back into the stack. The two
			// size adjustments use the same multiplier with opposite signs, so intStackSize ends
			// where it started.
			int arrayId = context.intStack[(context.intStackSize -= -1803142971) * 1830323725];
			if (StateBase.sharedHolder.lookup(arrayId, -793749631).primaryValues == null) { // as GameState.pushArrayLength
				context.intStack[(context.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
			} else {
				context.intStack[(context.intStackSize -= 1803142971) * 1830323725 - 1] = StateBase.sharedHolder.lookup(arrayId, -793749631).primaryValues.length;
			}
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("abu.ana(").append(')').toString());
		}
	}
}
