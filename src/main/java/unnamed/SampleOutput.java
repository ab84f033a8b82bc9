/*
 * Mixes a list of child audio nodes and runs timers at set sample positions between the pieces.
 * Each mix or skip call splits its sample count at the earliest timer's due point and passes each
 * piece to every source. Then it rebases all timer delays and lets the due timer's update either
 * requeue it with a new delay or drop it. timedList stays sorted by delay, and nextDelay mirrors
 * its head (-1 when empty). pendingOffset counts samples consumed since the last rebase.
 */
package unnamed;

public class SampleOutput extends AudioNode {

	/**
	 * Worked example with nextDelay 100, pendingOffset 30 and samples 200. The chunk is 70,
	 * leaving 130 to go, and the shift moves every delay back by 100. If update then returns 50,
	 * the timer is requeued and the loop next sends a 50-sample chunk. It repeats until no samples
	 * remain.
	 */
	public final synchronized void advance(int samples) {
		do {
			if (nextDelay < 0) {
				writeAll(samples);
				return;
			}
			// Because the comparison is strict, a timer due exactly at the end of this block still
			// fires within this call.
			if (pendingOffset + samples < nextDelay) {
				pendingOffset += samples;
				writeAll(samples);
				return;
			}
			int chunk = nextDelay - pendingOffset;
			writeAll(chunk);
			samples -= chunk;
			pendingOffset += chunk;
			shiftTimers();
			// After the shift, the head timer is the one whose delay just reached zero.
			final MixerTimer timer = (MixerTimer)timedList.firstCursor((byte) -9);
			synchronized (timer) {
				// A negative result drops the timer. Any other result becomes its new delay
				// counted from now; a result of 0 makes it fire again at once in this same call.
				int result = timer.update(this);
				if (result < 0) {
					timer.delay = 0;
					resetDelay(timer);
				} else {
					timer.delay = result;
					insertTimer(timer.next, timer);
				}
			}
		} while (samples != 0);
	}

	/**
	 * Same loop as advance, as are skipSamples, skip and discardSamples, so a change to the timing
	 * logic has to be made in all five.
	 */
	public final synchronized void skipAhead(int samples) {
		do {
			if (nextDelay < 0) {
				writeAll(samples);
				return;
			}
			if (pendingOffset + samples < nextDelay) {
				pendingOffset += samples;
				writeAll(samples);
				return;
			}
			int chunk = nextDelay - pendingOffset;
			writeAll(chunk);
			samples -= chunk;
			pendingOffset += chunk;
			shiftTimers();
			final MixerTimer timer = (MixerTimer)timedList.firstCursor((byte) -60);
			synchronized (timer) {
				int result = timer.update(this);
				if (result < 0) {
					timer.delay = 0;
					resetDelay(timer);
				} else {
					timer.delay = result;
					insertTimer(timer.next, timer);
				}
			}
		} while (samples != 0);
	}

	public final synchronized void skipSamples(int samples) {
		do {
			if (nextDelay < 0) {
				writeAll(samples);
				return;
			}
			if (pendingOffset + samples < nextDelay) {
				pendingOffset += samples;
				writeAll(samples);
				return;
			}
			int chunk = nextDelay - pendingOffset;
			writeAll(chunk);
			samples -= chunk;
			pendingOffset += chunk;
			shiftTimers();
			final MixerTimer timer = (MixerTimer)timedList.firstCursor((byte) -11);
			synchronized (timer) {
				int result = timer.update(this);
				if (result < 0) {
					timer.delay = 0;
					resetDelay(timer);
				} else {
					timer.delay = result;
					insertTimer(timer.next, timer);
				}
			}
		} while (samples != 0);
	}

	@Override
	public final synchronized void skip(int samples) {
		do {
			if (nextDelay < 0) {
				writeAll(samples);
				return;
			}
			if (pendingOffset + samples < nextDelay) {
				pendingOffset += samples;
				writeAll(samples);
				return;
			}
			int chunk = nextDelay - pendingOffset;
			writeAll(chunk);
			samples -= chunk;
			pendingOffset += chunk;
			shiftTimers();
			final MixerTimer timer = (MixerTimer)timedList.firstCursor((byte) -6);
			synchronized (timer) {
				int result = timer.update(this);
				if (result < 0) {
					timer.delay = 0;
					resetDelay(timer);
				} else {
					timer.delay = result;
					insertTimer(timer.next, timer);
				}
			}
		} while (samples != 0);
	}

	public final synchronized void discardSamples(int samples) {
		do {
			if (nextDelay < 0) {
				writeAll(samples);
				return;
			}
			if (pendingOffset + samples < nextDelay) {
				pendingOffset += samples;
				writeAll(samples);
				return;
			}
			int chunk = nextDelay - pendingOffset;
			writeAll(chunk);
			samples -= chunk;
			pendingOffset += chunk;
			shiftTimers();
			final MixerTimer timer = (MixerTimer)timedList.firstCursor((byte) -119);
			synchronized (timer) {
				int result = timer.update(this);
				if (result < 0) {
					timer.delay = 0;
					resetDelay(timer);
				} else {
					timer.delay = result;
					insertTimer(timer.next, timer);
				}
			}
		} while (samples != 0);
	}

	/**
	 * Like advance, but it mixes into buf. off moves forward by each chunk, so the pieces split at
	 * timer points land back to back; render, mix and process share this loop.
	 */
	public final synchronized void render(int[] buf, int off, int samples) {
		do {
			if (nextDelay < 0) {
				writeArray(buf, off, samples);
				return;
			}
			if (pendingOffset + samples < nextDelay) {
				pendingOffset += samples;
				writeArray(buf, off, samples);
				return;
			}
			int chunk = nextDelay - pendingOffset;
			writeArray(buf, off, chunk);
			off += chunk;
			samples -= chunk;
			pendingOffset += chunk;
			shiftTimers();
			final MixerTimer timer = (MixerTimer)timedList.firstCursor((byte) -93);
			synchronized (timer) {
				int result = timer.update(this);
				if (result < 0) {
					timer.delay = 0;
					resetDelay(timer);
				} else {
					timer.delay = result;
					insertTimer(timer.next, timer);
				}
			}
		} while (samples != 0);
	}

	@Override
	public final synchronized void mix(int[] buf, int off, int samples) {
		do {
			if (nextDelay < 0) {
				writeArray(buf, off, samples);
				return;
			}
			if (pendingOffset + samples < nextDelay) {
				pendingOffset += samples;
				writeArray(buf, off, samples);
				return;
			}
			int chunk = nextDelay - pendingOffset;
			writeArray(buf, off, chunk);
			off += chunk;
			samples -= chunk;
			pendingOffset += chunk;
			shiftTimers();
			final MixerTimer timer = (MixerTimer)timedList.firstCursor((byte) -102);
			synchronized (timer) {
				int result = timer.update(this);
				if (result < 0) {
					timer.delay = 0;
					resetDelay(timer);
				} else {
					timer.delay = result;
					insertTimer(timer.next, timer);
				}
			}
		} while (samples != 0);
	}

	public final synchronized void process(int[] buf, int off, int samples) {
		do {
			if (nextDelay < 0) {
				writeArray(buf, off, samples);
				return;
			}
			if (pendingOffset + samples < nextDelay) {
				pendingOffset += samples;
				writeArray(buf, off, samples);
				return;
			}
			int chunk = nextDelay - pendingOffset;
			writeArray(buf, off, chunk);
			off += chunk;
			samples -= chunk;
			pendingOffset += chunk;
			shiftTimers();
			final MixerTimer timer = (MixerTimer)timedList.firstCursor((byte) -119);
			synchronized (timer) {
				int result = timer.update(this);
				if (result < 0) {
					timer.delay = 0;
					resetDelay(timer);
				} else {
					timer.delay = result;
					insertTimer(timer.next, timer);
				}
			}
		} while (samples != 0);
	}

	/**
	 * linkFirst puts the new source at the front, so it is visited first in the next pass.
	 */
	public final synchronized void addSource(AudioNode source) {
		activeList.linkFirst(source, (byte) 111);
	}

	public final synchronized void attachSource(AudioNode source) {
		activeList.linkFirst(source, (byte) 43);
	}

	/**
	 * Removal relies on the source's own unlink rather than on a call to activeList.
	 */
	public final synchronized void removeSource(AudioNode source) {
		source.unlink(51366588);
	}

	public final synchronized void detachSource(AudioNode source) {
		source.unlink(2019004344);
	}

	public final synchronized void unregisterSource(AudioNode source) {
		source.unlink(-137450433);
	}

	public final synchronized void dropSource(AudioNode source) {
		source.unlink(1793249288);
	}

	public final synchronized void registerSource(AudioNode source) {
		activeList.linkFirst(source, (byte) 24);
	}

	// Removes the timer and takes the next pending delay from the head of the queue.
	void resetDelay(MixerTimer timer) {
		timer.unlink(806654311);
		timer.unlink2();
		// With the queue empty, head.next is the head itself, so nextDelay becomes -1. That makes
		// the loops pass samples straight through with no timer checks.
		final Node2 n = timedList.head.next;
		if (n == timedList.head) {
			nextDelay = -1;
		} else {
			nextDelay = ((MixerTimer)n).delay;
		}
	}

	void resetDelayTail(MixerTimer timer) {
		timer.unlink(1164716550);
		timer.unlink2();
		final Node2 n = timedList.head.next;
		if (n == timedList.head) {
			nextDelay = -1;
		} else {
			nextDelay = ((MixerTimer)n).delay;
		}
	}

	void resetDelayFront(MixerTimer timer) {
		timer.unlink(-1051490971);
		timer.unlink2();
		final Node2 n = timedList.head.next;
		if (n == timedList.head) {
			nextDelay = -1;
		} else {
			nextDelay = ((MixerTimer)n).delay;
		}
	}

	void resetDelayBack(MixerTimer timer) {
		timer.unlink(2034107935);
		timer.unlink2();
		final Node2 n = timedList.head.next;
		if (n == timedList.head) {
			nextDelay = -1;
		} else {
			nextDelay = ((MixerTimer)n).delay;
		}
	}

	// Subtracts the samples already consumed from every pending timer.
	void shiftTimers() {
		// Rebasing keeps delays relative to now. Head delay 100 with pendingOffset 100 becomes 0,
		// and a timer at 150 becomes 50.
		if (pendingOffset > 0) {
			for (MixerTimer timer = (MixerTimer)timedList.firstCursor((byte) -33); timer != null; timer = (MixerTimer)timedList.nextCursorC(1346092995)) {
				timer.delay -= pendingOffset;
			}
			nextDelay -= pendingOffset;
			pendingOffset = 0;
		}
	}

	void shiftTimersQueued() {
		if (pendingOffset > 0) {
			for (MixerTimer timer = (MixerTimer)timedList.firstCursor((byte) -21); timer != null; timer = (MixerTimer)timedList.nextCursorC(1740102808)) {
				timer.delay -= pendingOffset;
			}
			nextDelay -= pendingOffset;
			pendingOffset = 0;
		}
	}

	void shiftTimersLocal() {
		if (pendingOffset > 0) {
			for (MixerTimer timer = (MixerTimer)timedList.firstCursor((byte) -86); timer != null; timer = (MixerTimer)timedList.nextCursorC(1102169414)) {
				timer.delay -= pendingOffset;
			}
			nextDelay -= pendingOffset;
			pendingOffset = 0;
		}
	}

	void shiftTimersAll() {
		if (pendingOffset > 0) {
			for (MixerTimer timer = (MixerTimer)timedList.firstCursor((byte) -122); timer != null; timer = (MixerTimer)timedList.nextCursorC(-386547707)) {
				timer.delay -= pendingOffset;
			}
			nextDelay -= pendingOffset;
			pendingOffset = 0;
		}
	}

	// Keeps the timer queue sorted by delay.
	void insertTimer(Node2 iter, MixerTimer timer) {
		// Scans forward from iter and stops at the first timer with a strictly larger delay. A
		// timer with an equal delay is therefore placed after those already queued.
		while (iter != timedList.head) {
			final MixerTimer current = (MixerTimer)iter;
			if (current.delay > timer.delay) {
				break;
			}
			iter = iter.next;
		}
		World.insertBefore(timer, iter, -1344174062);
		// Reads the head rather than timer, since the reinserted timer may not end up first.
		nextDelay = ((MixerTimer)timedList.head.next).delay;
	}

	/**
	 * Skips every source by samples, as writeAll does; writeSingleBatch and writeSingleQueue
	 * repeat the same loop.
	 */
	void writeSingle(int samples) {
		for (AudioNode n = (AudioNode)activeList.firstCursor((byte)-13); n != null; n = (AudioNode)activeList.nextCursorC(-710362938)) {
			n.skip(samples);
		}
	}

	void writeSingleBatch(int samples) {
		for (AudioNode n = (AudioNode)activeList.firstCursor((byte)-101); n != null; n = (AudioNode)activeList.nextCursorC(-565126191)) {
			n.skip(samples);
		}
	}

	void writeSingleQueue(int samples) {
		for (AudioNode n = (AudioNode)activeList.firstCursor((byte) -54); n != null; n = (AudioNode)activeList.nextCursorC(-2072281414)) {
			n.skip(samples);
		}
	}

	/**
	 * Each source mixes into the same region of buf.
	 */
	void writeArray(int[] buf, int off, int samples) {
		for (AudioNode n = (AudioNode)activeList.firstCursor((byte) -47); n != null; n = (AudioNode)activeList.nextCursorC(1913937121)) {
			n.mix(buf, off, samples);
		}
	}

	void writeAll(int samples) {
		for (AudioNode n = (AudioNode)activeList.firstCursor((byte) -41); n != null; n = (AudioNode)activeList.nextCursorC(1769114498)) {
			n.skip(samples);
		}
	}

	@Override
	AudioNode firstChild() {
		// Starts the walk over activeList. nextSibling continues from the cursor that this, or one
		// of the write loops, last set.
		return (AudioNode)activeList.firstCursor((byte) -45);
	}

	AudioNode firstSource() {
		return (AudioNode)activeList.firstCursor((byte) -79);
	}

	AudioNode firstInput() {
		return (AudioNode)activeList.firstCursor((byte) -79);
	}

	AudioNode headChild() {
		return (AudioNode)activeList.firstCursor((byte) -117);
	}

	AudioNode headSource() {
		return (AudioNode)activeList.firstCursor((byte) -39);
	}

	@Override
	AudioNode nextSibling() {
		return (AudioNode)activeList.nextCursorC(-982543491);
	}

	AudioNode nextSource() {
		return (AudioNode)activeList.nextCursorC(1566056673);
	}

	AudioNode nextInput() {
		return (AudioNode)activeList.nextCursorC(-1820119451);
	}

	@Override
	int cost() {
		return 0;
	}

	int mixLevel() {
		return 0;
	}

	int outputLevel() {
		return 0;
	}

	int gainLevel() {
		return 0;
	}

	int peakLevel() {
		return 0;
	}

	/**
	 * Child sources that receive every mix or skip.
	 */
	NodeQueue activeList = new NodeQueue();

	/**
	 * Pending timers, ordered by delay, with the earliest at the head.
	 */
	NodeQueue timedList = new NodeQueue();

	int pendingOffset = 0;

	/**
	 * Delay of the head timer, or -1 when no timer is queued.
	 */
	int nextDelay = -1;
}
