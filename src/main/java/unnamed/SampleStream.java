/*
 * Buffers decoded audio as a FIFO of TileGrid blocks, each a short[channel][sample] grid, and
 * mixes them into an int output buffer weighted by left and right volumes. A producer gets a grid
 * through obtainSample, which reuses one from the static sampleCache keyed by channel count and
 * length or allocates a new one. The producer fills it and enqueues it, and the queue holds at
 * most 100 blocks. Consumers call mix, a fill or a skip variant; these walk the blocks through
 * readOffset and hand each finished block back to sampleCache. Once the queue is empty and closing
 * is set, they unlink the stream and clear the cache. The static methods work on ScriptState or
 * GameHelper and touch no queue state.
 */
package unnamed;

import java.io.IOException;

public class SampleStream extends AudioNode {

	/**
	 * Weight for the left output side, kept in scaled form. setVolume and its twins always set it
	 * together with rightVolume.
	 */
	int leftVolume;
	/**
	 * Static, so every SampleStream shares it: a grid released by one stream can be handed to
	 * another that asks for the same channel count and length.
	 */
	static ObjectCache2 sampleCache = new ObjectCache2(64, StateHolder.DEFAULT);
	boolean paused;
	/**
	 * FIFO of queued TileGrid blocks. mix and the skip loops read from its head, and enqueue
	 * appends at its tail.
	 */
	final NodeQueue sampleQueue;
	/**
	 * Block count, kept in scaled form. enqueue and releaseHead move it by opposite scaled steps.
	 * Every queue insert or removal must come with one such step, or the 100-block cap and the
	 * empty checks in getPendingTime drift from the real queue.
	 */
	int queuedCount;
	/**
	 * Position of the next unread sample in the head block, in scaled form. It is only meaningful
	 * for the current head, which is why releaseHead resets it to 0.
	 */
	int readOffset;
	static final int MAX_QUEUED = 100;
	/**
	 * Rows per grid, scaled. A value of 2 makes the right side read row 1; any other value reads
	 * row 0 for both sides.
	 */
	final int channelCount;
	/**
	 * Once set, the next consumer call that finds the queue empty unlinks this stream and clears
	 * sampleCache. Blocks still queued are played or skipped first.
	 */
	boolean closing;
	int rightVolume;

	AudioNode getSubSource() {
		return null;
	}

	/**
	 * Skips count samples without mixing them. While the head block holds no more than count
	 * unread samples, it is released and count is reduced by what remained; the rest is absorbed
	 * by moving readOffset. For example, a 1000-sample head at offset 900 with count 250: 100
	 * remaining is not more than 250, so the head is released, count drops to 150, and the next
	 * block's offset moves to 150.
	 */
	synchronized void drain(int count) {
		if (paused) {
			return;
		} else {
			for (;;) {
				TileGrid sample = peekHead(-936471624);
				if (null == sample) {
					if (closing) {
						unlink(770422266);
						// sampleCache is static, so this clear also drops grids cached by other
						// streams.
						sampleCache.clear(-861627481);
					}
					return;
				}
				// The test is strictly greater, so when the remaining samples exactly equal count
				// the block is released rather than left at its end.
				if (sample.grid[0].length - -1801618237 * readOffset > count) {
					readOffset += -849079317 * count;
					return;
				}
				count -= sample.grid[0].length - -1801618237 * readOffset;
				releaseHead(2124872254);
			}
		}
	}

	/**
	 * Adds this stream's samples onto the existing values in out, starting at offset, pulling
	 * block after block from the queue. If the queue runs dry mid-call, the remaining slots are
	 * left untouched.
	 */
	@Override
	synchronized void mix(int[] out, int offset, int length) {
		try {
			if (paused) {
				return;
			} else {
				if (peekHead(-781761982) == null) {
					if (closing) {
						unlink(-219518618);
						sampleCache.clear(8516487);
					}
					return;
				} else {
					int end = length + offset;
					if (SampleMixer.stereo) {
						// Stereo output interleaves left and right, so the end index doubles:
						// offset 0 with length 256 gives end 512, which is 256 left/right pairs.
						end <<= 1;
					}
					int leftIdx = 0;
					int rightIdx = 0;
					// A mono source feeds row 0 to both sides; only a two-channel source reads its
					// right side from row 1.
					if (164198775 * channelCount == 2) {
						rightIdx = 1;
					}
					while (offset < end) {
						TileGrid sample = peekHead(-1517374530);
						if (sample == null) {
							return;
						}
						short[][] grid = sample.grid;
						// Stops at whichever runs out first, the output space or the head block's
						// samples.
						while (offset < end && -1801618237 * readOffset < grid[0].length) {
							if (SampleMixer.stereo) {
								out[offset++] += leftVolume * 1230350863 * grid[leftIdx][-1801618237 * readOffset];
								out[offset++] += grid[rightIdx][readOffset * -1801618237] * (rightVolume * 911655649);
							} else {
								int slot = offset;
								offset++;
								out[slot] += leftVolume * 1230350863 * grid[leftIdx][readOffset * -1801618237]
										+ grid[rightIdx][readOffset * -1801618237] * (911655649 * rightVolume);
							}
							// Moves the read position on by one sample, the same scaled step per
							// sample that drain applies.
							readOffset -= 849079317;
						}
						// Releasing an exhausted block resets readOffset to 0, and the outer loop
						// then continues with the next head.
						if (-1801618237 * readOffset >= grid[0].length) {
							releaseHead(1321521673);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ais.p(").append(')').toString());
		}
	}

	/**
	 * Returns -1.0 when the count is below 1 or the queue is empty. Otherwise it returns the head
	 * block's scale, which obtainSample set to the caller's rate, minus the block's length divided
	 * by SampleMixer.sampleRate. For example, a 1024-sample block at rate 22050 subtracts about
	 * 0.0464.
	 */
	synchronized double getPendingTime(byte flag) {
		try {
			if (queuedCount * 1326417333 < 1) {
				if (flag >= 8) {
					throw new IllegalStateException();
				}
				return -1.0;
			} else {
				TileGrid sample = (TileGrid) sampleQueue.firstCursor((byte) -16);
				if (null == sample) {
					return -1.0;
				} else {
					// The cast makes this a float division, so a block shorter than sampleRate
					// still subtracts a fraction rather than 0.
					return sample.scale - (float) sample.grid[0].length / SampleMixer.sampleRate;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ais.aq(").append(')').toString());
		}
	}

	synchronized int getQueuedCount(int tag) {
		try {
			return 1326417333 * queuedCount;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ais.aa(").append(')').toString());
		}
	}

	synchronized TileGrid peekHead(int tag) {
		try {
			return (TileGrid) sampleQueue.firstCursor((byte) -19);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ais.ao(").append(')').toString());
		}
	}

	/**
	 * Drops the head block, clears readOffset and moves queuedCount back by the step enqueue adds.
	 * It then files the grid in sampleCache under its packed dimensions so obtainSample can hand
	 * it out again.
	 */
	synchronized void releaseHead(int tag) {
		try {
			TileGrid sample = peekHead(-759009535);
			if (sample == null) {
				return;
			} else {
				sample.unlink(1706184916);
				readOffset = 0;
				queuedCount -= -1569783651;
				// return the finished buffer to the shared cache for reuse
				sampleCache.put(sample.packedDimensionsFor((short) 529), sample, (byte) -59);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ais.ab(").append(')').toString());
		}
	}

	/**
	 * Returns a grid of channelCount rows by length samples, with scale set to rate, preferring a
	 * cached grid over a new allocation. Unlike the queue methods, it is not synchronized.
	 */
	TileGrid obtainSample(int length, double rate) {
		try {
			// cache key packs the channel count and the sample length
			long key = (long) (164198775 * channelCount) << 32 | length;
			// For example, 2 channels and length 512 give (2L << 32) | 512 = 8589935104, and only
			// a grid cached under exactly that key is reused.
			TileGrid sample = (TileGrid) sampleCache.get(key, 1533250552);
			if (null != sample) {
				sample.scale = rate;
				// Taking the grid out of the cache means a second caller cannot receive the same
				// array while it is being filled.
				sampleCache.remove(Long.valueOf(key), (byte) -57);
			} else {
				sample = new TileGrid(new short[164198775 * channelCount][length], rate);
			}
			return sample;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ais.ae(").append(')').toString());
		}
	}

	/**
	 * Same skip loop as drain.
	 */
	synchronized void discard(int count) {
		if (paused) {
			return;
		} else {
			for (;;) {
				TileGrid sample = peekHead(-1735854656);
				if (null == sample) {
					if (closing) {
						unlink(-2121485116);
						sampleCache.clear(-1910882080);
					}
					return;
				}
				if (sample.grid[0].length - -1801618237 * readOffset > count) {
					readOffset += -849079317 * count;
					return;
				}
				count -= sample.grid[0].length - -1801618237 * readOffset;
				releaseHead(-153399900);
			}
		}
	}

	/**
	 * Only sets the flag; the unlink and cache clear happen on the next consumer call that sees an
	 * empty queue.
	 */
	synchronized void markClosing(int tag) {
		try {
			this.closing = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ais.ar(").append(')').toString());
		}
	}

	/**
	 * Same skip loop as drain.
	 */
	synchronized void advance(int count) {
		if (paused) {
			return;
		} else {
			for (;;) {
				TileGrid sample = peekHead(-717740986);
				if (null == sample) {
					if (closing) {
						unlink(671101232);
						sampleCache.clear(-1086713141);
					}
					return;
				}
				if (sample.grid[0].length - -1801618237 * readOffset > count) {
					readOffset += -849079317 * count;
					return;
				}
				count -= sample.grid[0].length - -1801618237 * readOffset;
				releaseHead(610215351);
			}
		}
	}

	/**
	 * While paused, every mix, fill and skip call returns at once, so the queue and readOffset
	 * stay frozen; enqueue still accepts blocks.
	 */
	synchronized void setPaused(boolean paused, int tag) {
		try {
			this.paused = paused;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ais.as(").append(')').toString());
		}
	}

	AudioNode getSubSourceB() {
		return null;
	}

	@Override
	AudioNode nextSibling() {
		try {
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ais.d(").append(')').toString());
		}
	}

	@Override
	AudioNode firstChild() {
		try {
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ais.k(").append(')').toString());
		}
	}

	/**
	 * Pops one int from the script stack into node.tintColor in scaled form, then passes node to
	 * ViewRenderer.markSessionSlot. group is not read.
	 */
	static final void loadIntoEntity(WidgetNode node, WidgetGroup group, ScriptState state, byte flag) {
		try {
			node.tintColor = state.intStack[(state.intStackSize -= -1803142971) * 1830323725] * -1955105759;
			ViewRenderer.markSessionSlot(node, -238689187);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ais.fn(").append(')').toString());
		}
	}

	/**
	 * Same computation as getPendingTime.
	 */
	synchronized double getRemainingSeconds() {
		if (queuedCount * 1326417333 < 1) {
			return -1.0;
		} else {
			TileGrid sample = (TileGrid) sampleQueue.firstCursor((byte) -42);
			if (null == sample) {
				return -1.0;
			} else {
				return sample.scale - (float) sample.grid[0].length / SampleMixer.sampleRate;
			}
		}
	}

	int getChannels() {
		return 1;
	}

	/**
	 * Same skip loop as drain.
	 */
	synchronized void skipBy(int count) {
		if (paused) {
			return;
		} else {
			for (;;) {
				TileGrid sample = peekHead(-1569133674);
				if (null == sample) {
					if (closing) {
						unlink(-1665361342);
						sampleCache.clear(-2011383440);
					}
					return;
				}
				if (sample.grid[0].length - -1801618237 * readOffset > count) {
					readOffset += -849079317 * count;
					return;
				}
				count -= sample.grid[0].length - -1801618237 * readOffset;
				releaseHead(954172749);
			}
		}
	}

	/**
	 * Pushes client.tickBudget, unscaled, as one int onto the script stack.
	 */
	static final void pushDs2(ScriptState state, int flag) {
		try {
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.tickBudget * -1399187839;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ais.uf(").append(')').toString());
		}
	}

	AudioNode getSubSourceE() {
		return null;
	}

	/**
	 * Same skip loop as drain, with failures wrapped by ExceptionWrapper.
	 */
	@Override
	synchronized void skip(int count) {
		try {
			if (paused) {
				return;
			} else {
				for (;;) {
					TileGrid sample = peekHead(-1084934413);
					if (null == sample) {
						if (this.closing) {
							unlink(1840896845);
							sampleCache.clear(-738130901);
						}
						return;
					}
					if (sample.grid[0].length - -1801618237 * readOffset > count) {
						readOffset += -849079317 * count;
						return;
					}
					count -= sample.grid[0].length - -1801618237 * readOffset;
					releaseHead(966474797);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ais.o(").append(')').toString());
		}
	}

	AudioNode getSubSourceF() {
		return null;
	}

	/**
	 * Walks the blocks with the same end, row-choice and release steps as mix; see mix for how
	 * those work.
	 */
	synchronized void fillSamples(int[] out, int offset, int length) {
		if (paused) {
			return;
		} else {
			if (peekHead(-1407393185) == null) {
				if (closing) {
					unlink(-1714905369);
					sampleCache.clear(-1428230365);
				}
				return;
			} else {
				int end = length + offset;
				if (SampleMixer.stereo) {
					end <<= 1;
				}
				int leftIdx = 0;
				int rightIdx = 0;
				if (164198775 * channelCount == 2) {
					rightIdx = 1;
				}
				while (offset < end) {
					TileGrid sample = peekHead(-926330918);
					if (sample == null) {
						return;
					}
					short[][] grid = sample.grid;
					while (offset < end && -1801618237 * readOffset < grid[0].length) {
						if (SampleMixer.stereo) {
							out[offset++] = leftVolume * 1230350863 * grid[leftIdx][-1801618237 * readOffset];
							out[offset++] = grid[rightIdx][readOffset * -1801618237] * (rightVolume * 911655649);
						} else {
							int slot = offset;
							offset++;
							out[slot] += leftVolume * 1230350863 * grid[leftIdx][readOffset * -1801618237]
									+ grid[rightIdx][readOffset * -1801618237] * (911655649 * rightVolume);
						}
						readOffset -= 849079317;
					}
					if (-1801618237 * readOffset >= grid[0].length) {
						releaseHead(870107962);
					}
				}
			}
		}
	}

	@Override
	int cost() {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ais.b(").append(')').toString());
		}
	}

	AudioNode getSubSourceG() {
		return null;
	}

	/**
	 * Same block walk as fillSamples.
	 */
	synchronized void fillSamplesAlt(int[] out, int offset, int length) {
		if (paused) {
			return;
		} else {
			if (peekHead(-1733834422) == null) {
				if (closing) {
					unlink(-1352398714);
					sampleCache.clear(-1632814293);
				}
				return;
			} else {
				int end = length + offset;
				if (SampleMixer.stereo) {
					end <<= 1;
				}
				int leftIdx = 0;
				int rightIdx = 0;
				if (164198775 * channelCount == 2) {
					rightIdx = 1;
				}
				while (offset < end) {
					TileGrid sample = peekHead(-941758604);
					if (sample == null) {
						return;
					}
					short[][] grid = sample.grid;
					while (offset < end && -1801618237 * readOffset < grid[0].length) {
						if (SampleMixer.stereo) {
							out[offset++] = leftVolume * 1230350863 * grid[leftIdx][-1801618237 * readOffset];
							out[offset++] = grid[rightIdx][readOffset * -1801618237] * (rightVolume * 911655649);
						} else {
							int slot = offset;
							offset++;
							out[slot] += leftVolume * 1230350863 * grid[leftIdx][readOffset * -1801618237]
									+ grid[rightIdx][readOffset * -1801618237] * (911655649 * rightVolume);
						}
						readOffset -= 849079317;
					}
					if (-1801618237 * readOffset >= grid[0].length) {
						releaseHead(606002980);
					}
				}
			}
		}
	}

	/**
	 * Sets both sides from one value, so no panning happens here; setGain, setLevel and
	 * setAmplitude do the same.
	 */
	public void setVolume(int volume, int tag) {
		try {
			leftVolume = 2109867247 * volume;
			rightVolume = volume * -1211236063;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ais.ak(").append(')').toString());
		}
	}

	int getSampleRate() {
		return 1;
	}

	int getSeekRate() {
		return 1;
	}

	int getLoopCount() {
		return 1;
	}

	public void setGain(int gain) {
		leftVolume = 2109867247 * gain;
		rightVolume = gain * -1211236063;
	}

	/**
	 * Appends sample at the tail after making room. Blocks dropped for space are taken straight
	 * off the queue and are not returned to sampleCache.
	 */
	synchronized void enqueue(TileGrid sample, int tag) {
		try {
			// drop the oldest buffers while the queue is full
			while (1326417333 * queuedCount >= 100) {
				if (tag == -1865960237) {
					while (true) {
					}
				}
				sampleQueue.takeFirst((byte) 4);
				queuedCount -= -1569783651;
			}
			sampleQueue.addLast(sample, (byte) -88);
			// Counts the new block with the step opposite to the one used by the drop loop and
			// releaseHead.
			queuedCount -= 1569783651;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ais.az(").append(')').toString());
		}
	}

	public void setLevel(int level) {
		leftVolume = 2109867247 * level;
		rightVolume = level * -1211236063;
	}

	synchronized int getCount() {
		return 1326417333 * queuedCount;
	}

	synchronized int getQueueSize() {
		return 1326417333 * queuedCount;
	}

	synchronized int getBufferedCount() {
		return 1326417333 * queuedCount;
	}

	synchronized TileGrid peekFront() {
		return (TileGrid) sampleQueue.firstCursor((byte) -59);
	}

	/**
	 * Returns the head of the queue, the same node peekFront returns.
	 */
	synchronized TileGrid peekBack() {
		return (TileGrid) sampleQueue.firstCursor((byte) -18);
	}

	/**
	 * Same as releaseHead.
	 */
	synchronized void recycleHead() {
		TileGrid sample = peekHead(-1338985002);
		if (sample == null) {
			return;
		} else {
			sample.unlink(-916677833);
			readOffset = 0;
			queuedCount -= -1569783651;
			sampleCache.put(sample.packedDimensionsFor((short) -3160), sample, (byte) 35);
		}
	}

	/**
	 * Releases the head block, not the tail, exactly as releaseHead does.
	 */
	synchronized void recycleTail() {
		TileGrid sample = peekHead(-795264854);
		if (sample == null) {
			return;
		} else {
			sample.unlink(715958793);
			readOffset = 0;
			queuedCount -= -1569783651;
			sampleCache.put(sample.packedDimensionsFor((short) -8512), sample, (byte) -11);
		}
	}

	/**
	 * Same lookup-or-allocate as obtainSample.
	 */
	TileGrid acquireSample(int length, double rate) {
		long key = 164198775 * channelCount << 32 | length;
		TileGrid sample = (TileGrid) sampleCache.get(key, 1425375151);
		if (null != sample) {
			sample.scale = rate;
			sampleCache.remove(Long.valueOf(key), (byte) -2);
		} else {
			sample = new TileGrid(new short[164198775 * channelCount][length], rate);
		}
		return sample;
	}

	/**
	 * Same as enqueue.
	 */
	synchronized void pushSample(TileGrid sample) {
		while (1326417333 * queuedCount >= 100) {
			sampleQueue.takeFirst((byte) 4);
			queuedCount -= -1569783651;
		}
		sampleQueue.addLast(sample, (byte) -33);
		queuedCount -= 1569783651;
	}

	/**
	 * Same lookup-or-allocate as obtainSample.
	 */
	TileGrid borrowSample(int length, double rate) {
		long key = 164198775 * channelCount << 32 | length;
		TileGrid sample = (TileGrid) sampleCache.get(key, 1139419890);
		if (null != sample) {
			sample.scale = rate;
			sampleCache.remove(Long.valueOf(key), (byte) -104);
		} else {
			sample = new TileGrid(new short[164198775 * channelCount][length], rate);
		}
		return sample;
	}

	/**
	 * Same as enqueue.
	 */
	synchronized void addSample(TileGrid sample) {
		while (1326417333 * queuedCount >= 100) {
			sampleQueue.takeFirst((byte) 4);
			queuedCount -= -1569783651;
		}
		sampleQueue.addLast(sample, (byte) -11);
		queuedCount -= 1569783651;
	}

	public void setAmplitude(int amplitude) {
		leftVolume = 2109867247 * amplitude;
		rightVolume = amplitude * -1211236063;
	}

	synchronized double getRemainingSecondsAlt() {
		if (queuedCount * 1326417333 < 1) {
			return -1.0;
		} else {
			TileGrid sample = (TileGrid) sampleQueue.firstCursor((byte) -53);
			if (null == sample) {
				return -1.0;
			} else {
				return sample.scale - (float) sample.grid[0].length / SampleMixer.sampleRate;
			}
		}
	}

	synchronized void closeStream() {
		closing = true;
	}

	synchronized void finish() {
		closing = true;
	}

	/**
	 * Closes GameHelper.logStream if it is set and ignores an IOException from close. It then
	 * clears the field so later calls skip the close.
	 */
	static void closeStaticStream(int tag) {
		try {
			if (null != GameHelper.logStream) {
				if (tag >= -1234874486) {
					while (true) {
					}
				}
				try {
					GameHelper.logStream.close();
				} catch (IOException ignored) {
				}
			}
			GameHelper.logStream = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ais.r(").append(')').toString());
		}
	}

	/**
	 * channels is stored scaled. The queue starts empty, and both volumes start from preset stored
	 * values until setVolume or a twin overrides them.
	 */
	SampleStream(int channels) {
		try {
			sampleQueue = new NodeQueue();
			queuedCount = 0;
			leftVolume = -1039864064;
			rightVolume = -838786816;
			channelCount = channels * -693161913;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ais.<init>(").append(')').toString());
		}
	}

	static final void dispatchEvent(ScriptState state, byte flag) {
		try {
			// pops two values from the int stack
			state.intStackSize -= 688681354;
			// first is read from the deeper of the two popped slots, and second from the slot that
			// was on top.
			int first = state.intStack[1830323725 * state.intStackSize];
			int second = state.intStack[1830323725 * state.intStackSize + 1];
			// With no handler the two values are still popped, so the stack stays balanced.
			// The local player's appearance, as the sibling op StateFiles.sendInterfaceEvent (le.ck) sets
			// a slot; setFrameIndexFlagged is its uncalled (int, int, byte) setter.
			if (Player.localPlayer.model == null) {
				if (flag >= 1) {
					return;
				}
				return;
			}
			Player.localPlayer.model.setFrameIndexFlagged(first, second, (byte) 126);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ais.cw(").append(')').toString());
		}
	}

	AudioNode getSubSourceH() {
		return null;
	}
}
