/*
 * Plays back a frame sequence for one animated object. It holds the sequence loaded through
 * PriorityEntryList.sharedState, the current and next frame, the time spent inside the current
 * frame, a start pause, a loop cycle count and a finished flag. The setSequence family loads a
 * sequence and rewinds these counters. advance and canMove spend elapsed ticks by stepping frames
 * and wrapping into the sequence's loop section. validateFrame has the primary and optional
 * secondary PartState prepare the current and next frame, and the draw and apply methods call it
 * first and then hand the prepared frames and timing to a ModelLoader. The int fields are read and
 * written through fixed multipliers rather than directly, so code that touches a field must use
 * the same multiplier as the existing reads or writes of that field.
 */
package unnamed;

public class PathFinder {

	/**
	 * Index of the current frame in sequence.entryIds and sequence.durations; the code reads it as
	 * frameIndex * -1892561977 and steps it forward with frameIndex -= 885357065.
	 */
	int frameIndex;
	/**
	 * Active sequence, or null when stopped, in which case getSequenceIdAt reports -1. The
	 * reference is shared with any instance that copied this state through cloneStateFrom or its
	 * twins.
	 */
	TileDefinition sequence;
	/**
	 * Created only when the constructor is asked for a second part, otherwise null; it is prepared
	 * from sequence.indices and used only while hasSecondary is true.
	 */
	final PartState secondaryPart;
	/**
	 * Values for playMode as read back: advance and canMove add to cycleCount only when it reads
	 * 0, and when it reads 2, running past the last frame is not rewound to the loop start, so the
	 * sequence finishes.
	 */
	public static final int MODE_REPEAT = 2;
	public static final int MODE_ONCE = 1;
	public static final int MODE_NONE = 0;
	/**
	 * Loop wraps counted while playMode reads 0; once it reaches sequence.maxCycles, advance sets
	 * finished.
	 */
	int cycleCount;
	/**
	 * Time already spent in the current frame, compared against that frame's duration in
	 * sequence.durations.
	 */
	int subFrameOffset;
	/**
	 * Frame to pair with the current one when drawing, derived from frameIndex after every frame
	 * change. When the derived index falls outside the frame array it is set to the stored value
	 * 1477120191, the same value restart writes for a one-frame sequence.
	 */
	int nextFrame;
	/**
	 * Set once playback runs past the end or reaches the cycle limit; every rewind and every newly
	 * loaded sequence clears it, while clearing to -1 leaves it as it was.
	 */
	boolean finished;
	/**
	 * Ticks still to wait before the sequence starts moving. advance and canMove spend it before
	 * any frame time, and the current frame's onFrameChanged call is held back until it reaches
	 * zero.
	 */
	int pauseTicks;
	/**
	 * Set from the play-mode argument of the setSequence family; the clone methods leave it
	 * unchanged.
	 */
	int playMode;
	/**
	 * Only consulted when sequence.loopLength reads -1: then the frame after the last one is taken
	 * as frame 0 instead of stepping back by loopLength.
	 */
	boolean looping;
	/**
	 * Always present; prepared from sequence.entryIds and drawn before the secondary part.
	 */
	final PartState primaryPart;
	/**
	 * Whether secondaryPart is in use; the clone methods copy it from the other instance.
	 */
	boolean hasSecondary;
	public static long timeStamp;

	/**
	 * Thin entry into setSequence with looping off. Despite its name, startOffset is passed on as
	 * the play mode and delayTicks as the pause; token is not used.
	 */
	public final void play(int sequenceId, int delayTicks, int startOffset, boolean randomStart, int token) {
		try {
			this.setSequence(sequenceId, delayTicks, startOffset, randomStart, false, (byte) 87);
		} catch (RuntimeException e) {
			// Failures are rethrown wrapped by ExceptionWrapper with a short label for this
			// method; the same pattern recurs throughout the class.
			throw ExceptionWrapper.wrapException(e, "tk.s(" + ')');
		}
	}

	/**
	 * Does nothing here; being non-final and package-private, it can be overridden by a subclass
	 * in the same package.
	 */
	void onSequenceChanged(TileDefinition tile, int index) {

	}

	/**
	 * Same test as hasSequence; the token is ignored.
	 */
	public final boolean isActive(int token) {
		try {
			return sequence != null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.d(" + ')');
		}
	}

	public final boolean hasSequence() {
		return this.sequence != null;
	}

	public final boolean isFinished() {
		return this.finished;
	}

	/**
	 * Starts the sequence from frame 0 with no pause, play mode 0 and looping off. An id equal to
	 * the current one leaves playback untouched.
	 */
	public final void playNoLoop(int sequenceId, short token) {
		try {
			this.play(sequenceId, 0, 0, false, 1427567190);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.p(" + ')');
		}
	}

	/** playNoLoop under the names its callers use; -1 stops the sequence. */
	public final void reset(int sequenceId, short token) {
		this.playNoLoop(sequenceId, token);
	}

	public final void resetFrame(int sequenceId, short token) {
		this.playNoLoop(sequenceId, token);
	}

	/** isDone under the name its callers use. */
	public final boolean isFinished(byte token) {
		return this.finished;
	}

	/**
	 * Sets the DualCache shared by every PathFinder: setSequence loads sequences from it and
	 * validateFrame hands it to both parts. setWorldLink, setWorldProvider, setWorldHandle,
	 * setWorldLoader and setWorldSource do exactly the same.
	 */
	public static void setWorldRef(DualCache state) {
		PriorityEntryList.sharedState = state;
	}

	/**
	 * Like playNoLoop, but it can start at a random frame and a random time within it.
	 */
	public final void playWithFlag(int sequenceId, boolean randomStart, int token) {
		try {
			this.play(sequenceId, 0, 0, randomStart, 1427567190);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.a(" + ')');
		}
	}

	/**
	 * The only wrapper here that lets the caller turn looping on; pause and play mode are 0.
	 */
	public final void setCurrentId(int sequenceId, boolean randomStart, boolean looped, int token) {
		try {
			this.setSequence(sequenceId, 0, 0, randomStart, looped, (byte) 105);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.x(" + ')');
		}
	}

	/**
	 * The index is ignored; returns the current sequence, null when stopped.
	 */
	public final TileDefinition getSequenceAt(int index) {
		try {
			return this.sequence;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.b(" + ')');
		}
	}

	final void setSequence(int sequenceId, int pause, int playModeArg, boolean randomStart, boolean looped,
			byte flags) {
		try {
			// Requesting the id already playing does nothing, so repeated requests do not restart
			// it. With no sequence the current id is -1, so a -1 request is then also a no-op.
			if (sequenceId != this.getSequenceIdAt(2138928331)) {
				if (-1 != sequenceId) {
					if (flags <= 3) {
						throw new IllegalStateException();
					}
					if (null != this.sequence) {
						if (flags <= 3) {
							while (true) {
							}
						}
						if (sequenceId == -1645722063 * this.sequence.id) {
							if (flags <= 3) {
								throw new IllegalStateException();
							}
							if (0 == 1923790341 * this.sequence.replayMode) {
								if (flags <= 3) {
									throw new IllegalStateException();
								}
								return;
							}
						} else {
							// Loads the sequence definition by id through the shared cache set by
							// setWorldRef and its twins.
							this.sequence = PriorityEntryList.sharedState.getOrLoadSheet(sequenceId, -2081040929);
						}
					} else {
						this.sequence = PriorityEntryList.sharedState.getOrLoadSheet(sequenceId, -2081040929);
					}
					// A newly chosen sequence starts with no counted cycles, the requested pause
					// and mode, and the requested looping.
					this.cycleCount = 0;
					this.pauseTicks = pause * -1924049461;
					this.playMode = playModeArg * -1952317849;
					this.looping = looped;
					// A random start picks a random frame and a random point inside it, so objects
					// started together do not move in step. Example: 4 frames and a first draw of
					// 0.6 give frame 2; if that frame lasts 10 ticks and the second draw is 0.35,
					// playback begins 3 ticks into it.
					if (randomStart) {
						this.frameIndex = (int) (Math.random() * this.sequence.entryIds.length) * -885357065;
						this.subFrameOffset = (int) (Math.random()
								* this.sequence.durations[this.frameIndex * -1892561977]) * 1941858791;
					} else {
						this.frameIndex = 0;
						this.subFrameOffset = 0;
					}
					// Derives the next frame from the start frame; outside 0 to entryIds.length -
					// 1 it is replaced by the value meaning no next frame.
					this.nextFrame = -1477120191 + -477133177 * this.frameIndex;
					if (-972054335 * this.nextFrame >= 0) {
						if (flags <= 3) {
							return;
						}
						if (this.nextFrame * -972054335 >= this.sequence.entryIds.length) {
							if (flags <= 3) {
								return;
							}
							this.nextFrame = 1477120191;
						}
					} else {
						this.nextFrame = 1477120191;
					}
					// With no pause the start frame is announced at once; otherwise advance
					// announces it when the pause runs out.
					if (this.pauseTicks * -1534253085 == 0) {
						if (flags <= 3) {
							return;
						}
						this.onFrameChanged(this.sequence, frameIndex * -1892561977, (byte) -1);
					}

					this.finished = false;
				} else {
					// -1 stops playback; the other counters keep their values.
					this.sequence = null;
				}
				// Both parts are refreshed after any change, including a stop.
				this.syncParts((byte) 0);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.l(" + ')');
		}
	}

	/**
	 * Refreshes the primary part and, when present, the secondary one. clearParts, resetParts,
	 * releaseParts and stopParts do the same with a different short argument, as does syncParts
	 * with its token at 0.
	 */
	final void flushParts() {
		this.primaryPart.refresh((short) -12567);
		if (this.hasSecondary)
			this.secondaryPart.refresh((short) -11568);
	}

	/**
	 * Pause ticks still remaining; the token is ignored.
	 */
	public final int getDelay(byte token) {
		try {
			return -1534253085 * this.pauseTicks;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.v(" + ')');
		}
	}

	/**
	 * Replaces the remaining pause without moving the frame; advance spends it before any frame
	 * time.
	 */
	public final void setDelay(int delay, int token) {
		try {
			this.pauseTicks = delay * -1924049461;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.g(" + ')');
		}
	}

	/**
	 * Predicts, without changing state, whether advance with the same ticks would move off the
	 * current frame. Pause ticks are taken off first, and zero or fewer left means false. Example:
	 * pause 2, ticks 5, and 4 ticks already spent in a frame lasting 6: 3 ticks remain, 4 + 3 = 7
	 * > 6, so true. sequence.alwaysAdvance forces true; TileDefinition.advanceAll, which advance
	 * also honours, is not checked here.
	 */
	public final boolean canAdvance(int ticks) {
		ticks -= this.pauseTicks * -1534253085;
		if ((this.sequence == null) | (ticks <= 0))
			return false;
		return this.sequence.alwaysAdvance
				| (ticks + subFrameOffset * -559506985 > this.sequence.durations[frameIndex * -1892561977]);
	}

	public final void draw(ModelLoader modelLoader, int offset, int guard) {
		try {
			// With no sequence nothing is drawn.
			if (sequence == null) {
				if (guard <= 622987305)
					throw new IllegalStateException();
				return;
			}
			if (null != sequence.entryIds) {
				if (guard <= 622987305) {

				} else {
					// Drawing happens only when validateFrame succeeds, since it has each part
					// prepare the frame data read below.
					if (this.validateFrame(1458404018)) {
						if (guard <= 622987305) {
							while (true) {
							}
						}
						// The loader receives the primary part's current and next frame data
						// together with the ticks already spent in the current frame and that
						// frame's duration.
						modelLoader.animate(primaryPart.currentFrames, primaryPart.currentIndex * 1743659035,
								primaryPart.nextFrames, -319649463 * primaryPart.nextIndex,
								subFrameOffset * -559506985, sequence.durations[frameIndex * -1892561977],
								offset, sequence.drawFlag);
						// The secondary part is drawn only when it exists, the sequence has
						// indices for it and the part reports ready; it shares the primary part's
						// timing.
						if (hasSecondary && null != sequence.indices) {
							if (guard <= 622987305) {

							} else {
								if (this.secondaryPart.ready) {
									if (guard <= 622987305) {
										while (true) {
										}
									}
									modelLoader.animate(secondaryPart.currentFrames,
											secondaryPart.currentIndex * 1743659035, secondaryPart.nextFrames,
											-319649463 * secondaryPart.nextIndex,
											subFrameOffset * -559506985, sequence.durations[-1892561977 * frameIndex],
											offset, sequence.drawFlag);
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.e(" + ')');
		}
	}

	/**
	 * Same work as validateFrame without its token check. The primary part prepares the current
	 * and next frames from entryIds through the shared cache, and only if that succeeds does the
	 * secondary part prepare from indices. Only the primary part's result is returned.
	 */
	final boolean applyFrame() {
		if (null != this.sequence) {
			boolean loaded = this.primaryPart.prepare(PriorityEntryList.sharedState, this.sequence,
					-1892561977 * this.frameIndex, -972054335 * this.nextFrame, this.sequence.entryIds, -1886135697);
			if (loaded) {
				if (this.hasSecondary) {
					if (null != this.sequence.indices) {
						this.secondaryPart.prepare(PriorityEntryList.sharedState, this.sequence,
								-1892561977 * this.frameIndex, -972054335 * this.nextFrame, this.sequence.indices,
								-1886135697);
					}
				}
			}
			return loaded;
		} else
			return false;
	}

	/**
	 * Same as setWorldRef.
	 */
	public static void setWorldLink(DualCache state) {
		PriorityEntryList.sharedState = state;
	}

	/**
	 * Same flag as isFinished; the token is ignored.
	 */
	public final boolean isDone(byte token) {
		try {
			return this.finished;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.t(" + ')');
		}
	}

	/**
	 * Clears only the loop count, so counting toward maxCycles starts again without moving the
	 * frame.
	 */
	public final void resetCycle() {
		this.cycleCount = 0;
	}

	public static void setWorldProvider(DualCache state) {
		PriorityEntryList.sharedState = state;
	}

	/**
	 * Rewinds the current sequence to frame 0, with no time spent and no counted cycles. The
	 * sequenceId argument becomes the new pause. sequence must be non-null, because entryIds is
	 * read before any null check.
	 */
	public final void restart(int sequenceId, byte token) {
		try {
			frameIndex = 0;
			int step;
			// With more than one frame, the next frame gets the stored value setSequence derives
			// as frame 0's successor; a single frame gets the value meaning no next frame.
			if (sequence.entryIds.length > 1) {
				if (token >= 0)
					throw new IllegalStateException();
				step = 1;
			} else
				step = -1;
			nextFrame = -1477120191 * step;
			subFrameOffset = 0;
			finished = false;
			pauseTicks = -1924049461 * sequenceId;
			cycleCount = 0;
			int hasSequence = sequence != null ? 1 : 0;
			int hasFrames;
			if (sequence.entryIds != null) {
				if (token >= 0) {
					while (true) {
					}
				}
				hasFrames = 1;
			} else
				hasFrames = 0;
			// Frame 0 is announced and the parts refreshed only when a sequence with a frame list
			// is present.
			if ((hasSequence & hasFrames) != 0) {
				if (token >= 0)
					throw new IllegalStateException();
				this.onFrameChanged(this.sequence, frameIndex * -1892561977, (byte) -1);
				this.syncParts((byte) 0);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.q(" + ')');
		}
	}

	/**
	 * Spends ticks of elapsed time on this sequence. Returns true when the frame moved or the
	 * sequence asks for a refresh on every call.
	 */
	public final boolean advance(int ticks, int token) {
		try {
			// No sequence, or zero ticks: nothing changes and false is returned.
			if (null != sequence) {
				if (ticks != 0) {
					// The pause is spent first. Example: pause 5 and ticks 3 leave pause 2 and
					// return false; pause 5 and ticks 8 clear the pause, announce the current
					// frame and carry 3 ticks on.
					if (-1534253085 * pauseTicks > 0) {
						if (pauseTicks * -1534253085 >= ticks) {
							pauseTicks -= -1924049461 * ticks;
							return false;
						}
						ticks -= -1534253085 * pauseTicks;
						pauseTicks = 0;
						onFrameChanged(sequence, frameIndex * -1892561977, (byte) -1);
					}
					// Total time into the current frame, including what was already spent there.
					int elapsed = ticks + -559506985 * subFrameOffset;
					// sequence.alwaysAdvance, or the global advanceAll, makes the call report a
					// change and refresh the parts even when no frame boundary is crossed.
					boolean changed = sequence.alwaysAdvance | TileDefinition.advanceAll;
					// Large steps over a sequence with a loop section skip whole loops at once
					// instead of walking every frame. Example: durations 10, 10, 5, 5, 5 with
					// loopLength 3 give a loop start of 2. From frame 0 with 130 ticks the walk
					// passes frames 0 and 1, leaving 110. The loop lasts 15, so with play mode 0
					// seven cycles are counted and 5 ticks remain at frame 2.
					if (elapsed > 100) {
						if (token == 1659005697) {
							throw new IllegalStateException();
						}
						if (sequence.loopLength * 2108331839 > 0) {
							if (token == 1659005697) {
								throw new IllegalStateException();
							}
							// First frame of the loop section, which is made of the last
							// loopLength frames.
							int loopStart = -sequence.loopLength * 2108331839 + sequence.entryIds.length;
							// Walks through the frames before the loop only while the time exceeds
							// each one, so the walk can stop early inside them.
							while (frameIndex * -1892561977 < loopStart) {
								if (token == 1659005697) {
									while (true) {
									}
								}
								if (elapsed <= sequence.durations[frameIndex * -1892561977])
									break;
								elapsed -= sequence.durations[frameIndex * -1892561977];
								frameIndex -= 885357065;
							}
							// Whole loops are removed only once playback is inside the loop
							// section; frames passed on this path are not announced to
							// onFrameChanged.
							if (frameIndex * -1892561977 >= loopStart) {
								int loopDuration = 0;
								for (int frame = loopStart; frame < sequence.entryIds.length; frame++) {
									if (token == 1659005697) {
										while (true) {
										}
									}
									loopDuration += sequence.durations[frame];
								}
								if (playMode * 1586249047 == 0) {
									if (token == 1659005697) {
										throw new IllegalStateException();
									}
									cycleCount += 638810841 * (elapsed / loopDuration);
								}
								elapsed %= loopDuration;
							}
							// Recomputes the next frame for the new position. Past the end it
							// steps back by loopLength, or goes to frame 0 for a looping sequence
							// whose loopLength reads -1; anything still out of range means no next
							// frame.
							nextFrame = -1477120191 + frameIndex * -477133177;
							if (-972054335 * nextFrame >= sequence.entryIds.length) {
								if (token == 1659005697) {
									while (true) {
									}
								}
								if (2108331839 * sequence.loopLength == -1) {
									if (token == 1659005697) {
										throw new IllegalStateException();
									}
									if (looping) {
										if (token == 1659005697) {
											throw new IllegalStateException();
										}
										nextFrame = 0;
									} else
										nextFrame -= sequence.loopLength * 1821390847;
								} else
									nextFrame -= sequence.loopLength * 1821390847;
								if (nextFrame * -972054335 >= 0) {
									if (token == 1659005697) {
										throw new IllegalStateException();
									}
									if (nextFrame * -972054335 >= sequence.entryIds.length) {
										if (token == 1659005697) {
											while (true) {
											}
										}
										nextFrame = 1477120191;
									}
								} else
									nextFrame = 1477120191;
							}
							changed = true;
						}
					}
					// Steps one frame at a time while the time exceeds the current frame's length,
					// taking off the length of the frame just left. Example: durations 4, 6, 3 at
					// frame 0 with 2 ticks spent and 7 new ticks: 9 > 4 moves to frame 1 with 5
					// left, and 5 is not above 6, so playback stops 5 ticks into frame 1.
					while (elapsed > sequence.durations[frameIndex * -1892561977]) {
						changed = true;
						elapsed -= sequence.durations[(frameIndex -= 885357065) * -1892561977 - 1];
						// Past the last frame, playback jumps back loopLength frames unless
						// loopLength reads -1 or play mode reads 2. For example, it jumps from 5
						// to 2 in a 5-frame sequence with loopLength 3, and mode 0 counts a cycle.
						if (-1892561977 * frameIndex >= sequence.entryIds.length) {
							if (token == 1659005697) {
								throw new IllegalStateException();
							}
							if (2108331839 * sequence.loopLength != -1) {
								if (token == 1659005697) {
									throw new IllegalStateException();
								}
								if (1586249047 * playMode != 2) {
									if (token == 1659005697) {
										throw new IllegalStateException();
									}
									frameIndex -= 426879177 * sequence.loopLength;
									if (playMode * 1586249047 == 0)
										cycleCount += 638810841;
								}
							}
							// Playback finishes once the cycle limit is reached, or when the index
							// is still outside the frames because no jump back was made or the
							// jump went below 0.
							if (cycleCount * 302212457 >= 1620581955 * sequence.maxCycles) {
								finished = true;
								break;
							}
							if (token == 1659005697) {
								throw new IllegalStateException();
							}
							if (-1892561977 * frameIndex < 0) {
								finished = true;
								break;
							}
							if (token == 1659005697) {
								while (true) {
								}
							}
							if (frameIndex * -1892561977 >= sequence.entryIds.length) {
								if (token == 1659005697) {
									throw new IllegalStateException();
								}
								finished = true;
								break;
							}
						}
						// Each frame entered in this walk is announced.
						onFrameChanged(sequence, -1892561977 * frameIndex, (byte) -1);
						// The next frame follows the same wrap rules as in the large-step path.
						nextFrame = -1477120191 + frameIndex * -477133177;
						if (nextFrame * -972054335 >= sequence.entryIds.length) {
							if (token == 1659005697) {
								throw new IllegalStateException();
							}
							if (-1 == 2108331839 * sequence.loopLength) {
								if (token == 1659005697) {
									throw new IllegalStateException();
								}
								if (looping) {
									nextFrame = 0;
								} else
									nextFrame -= 1821390847 * sequence.loopLength;
							} else
								nextFrame -= 1821390847 * sequence.loopLength;
							if (nextFrame * -972054335 >= 0) {
								if (nextFrame * -972054335 < sequence.entryIds.length)
									continue;
								if (token == 1659005697) {
									throw new IllegalStateException();
								}
							}
							nextFrame = 1477120191;
						}
					}
					// The leftover time is stored as the offset into the frame where playback
					// stopped.
					subFrameOffset = 1941858791 * elapsed;
					if (changed) {
						if (token == 1659005697) {
							throw new IllegalStateException();
						}
						// Parts are refreshed only when the call reports a change.
						syncParts((byte) 0);
					}
					return changed;
				}
				if (token == 1659005697) {
					while (true) {
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.y(" + ')');
		}
	}

	/**
	 * Same prediction as canAdvance. With a null sequence it returns false before any field of the
	 * sequence is read.
	 */
	public final boolean needsFrameAdvance(int ticks, int token) {
		try {
			int guard = 0;
			if (sequence == null) {
				if (token != 1884322969)
					throw new IllegalStateException();
				guard = 1;
			}
			ticks -= this.pauseTicks * -1534253085;
			if ((guard | (ticks <= 0 ? 1 : 0)) != 0) {
				if (token != 1884322969)
					throw new IllegalStateException();
				return false;
			}
			boolean due = this.sequence.alwaysAdvance;
			if (ticks + subFrameOffset * -559506985 > this.sequence.durations[frameIndex * -1892561977]) {
				if (token != 1884322969)
					throw new IllegalStateException();
				due = true;
			}
			return due;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.j(" + ')');
		}
	}

	/**
	 * Whether a second part exists is fixed here, since secondaryPart is final; copying a true
	 * hasSecondary later cannot create one.
	 */
	PathFinder(boolean hasSecondaryPart) {
		try {
			this.finished = false;
			this.hasSecondary = false;
			this.playMode = 0;
			this.looping = false;
			this.hasSecondary = hasSecondaryPart;
			this.primaryPart = new PartState();
			if (this.hasSecondary)
				this.secondaryPart = new PartState();
			else
				this.secondaryPart = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.<init>(" + ')');
		}
	}

	/**
	 * Same steps as setSequence without the flag checks. An unchanged id does nothing and -1
	 * clears. Any other id loads and rewinds, and the start frame is announced when there is no
	 * pause. The parts are then refreshed.
	 */
	final void setSequenceIfChanged(int sequenceId, int pause, int playModeArg, boolean randomStart, boolean looped) {
		if (sequenceId != this.getSequenceIdAt(-418087781)) {
			if (-1 != sequenceId) {
				if (null != this.sequence && sequenceId == -1645722063 * this.sequence.id) {
					if (0 == 1923790341 * this.sequence.replayMode)
						return;
				} else
					this.sequence = PriorityEntryList.sharedState.getOrLoadSheet(sequenceId, -1994351793);
				this.cycleCount = 0;
				this.pauseTicks = pause * -1924049461;
				this.playMode = playModeArg * -1952317849;
				this.looping = looped;
				if (randomStart) {
					this.frameIndex = (int) (Math.random() * this.sequence.entryIds.length) * -885357065;
					this.subFrameOffset = (int) (Math.random() * this.sequence.durations[this.frameIndex
							* -1892561977]) * 1941858791;
				} else {
					this.frameIndex = 0;
					this.subFrameOffset = 0;
				}
				this.nextFrame = -1477120191 + -477133177 * this.frameIndex;
				if (-972054335 * this.nextFrame < 0 || this.nextFrame * -972054335 >= this.sequence.entryIds.length)
					this.nextFrame = 1477120191;
				if (this.pauseTicks * -1534253085 == 0)
					this.onFrameChanged(this.sequence, -1892561977 * this.frameIndex, (byte) -1);
				this.finished = false;
			} else
				this.sequence = null;
			this.syncParts((byte) 0);
		}

	}

	/**
	 * A nonzero token skips the secondary part; every call in this class passes 0.
	 */
	final void syncParts(byte token) {
		try {
			this.primaryPart.refresh((short) -19265);
			if (this.hasSecondary) {
				if (token != 0)
					return;
				this.secondaryPart.refresh((short) -28481);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.ap(" + ')');
		}
	}

	/**
	 * Feeds two players to one loader call. Both must prepare their frames first. The loader then
	 * gets each primary part's current and next frames and timing, the first sequence's
	 * enabledTypes and the OR of both drawFlags. Secondary parts are not used, and drawPair does
	 * the same.
	 */
	public static final void drawPairFirst(ModelLoader modelLoader, PathFinder first, PathFinder second) {
		if (first.validateFrame(1458404018)) {
			if (second.validateFrame(1458404018)) {
				TileDefinition firstSeq = first.sequence;
				TileDefinition secondSeq = second.sequence;
				modelLoader.animatePair(first.primaryPart.currentFrames, 1743659035 * first.primaryPart.currentIndex,
						first.primaryPart.nextFrames, -319649463 * first.primaryPart.nextIndex,
						first.subFrameOffset * -559506985,
						firstSeq.durations[first.frameIndex * -1892561977], second.primaryPart.currentFrames,
						1743659035 * second.primaryPart.currentIndex, second.primaryPart.nextFrames,
						-319649463 * second.primaryPart.nextIndex,
						second.subFrameOffset * -559506985, secondSeq.durations[second.frameIndex * -1892561977],
						firstSeq.enabledTypes, firstSeq.drawFlag | secondSeq.drawFlag);
			}
		}
	}

	/**
	 * Empty here; being non-final, it can be overridden.
	 */
	void onSequenceReset(TileDefinition tile, int index) {

	}

	/**
	 * Returns the loaded sequence's id, or -1 when stopped; the setSequence family compares
	 * requests against this.
	 */
	public final int getSequenceIdAt(int token) {
		try {
			int id;
			if (null != sequence) {
				if (token == 2015625216)
					throw new IllegalStateException();
				id = -1645722063 * sequence.id;
			} else
				id = -1;
			return id;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.r(" + ')');
		}
	}

	/**
	 * Same as setWorldRef.
	 */
	public static void setWorldHandle(DualCache state) {
		PriorityEntryList.sharedState = state;
	}

	public static void setWorldLoader(DualCache state) {
		PriorityEntryList.sharedState = state;
	}

	/**
	 * Applies only the current frame of each part, without the next frame or timing. sequence must
	 * be non-null, since entryIds is read without a check.
	 */
	public final void renderPlain(ModelLoader modelLoader) {
		if (null != sequence.entryIds) {
			if (this.validateFrame(1458404018)) {
				modelLoader.setFrame(primaryPart.currentFrames, primaryPart.currentIndex * 1743659035);
				if (this.hasSecondary) {
					if (null != this.sequence.indices) {
						if (this.secondaryPart.ready)
							modelLoader.setFrame(secondaryPart.currentFrames, 1743659035 * secondaryPart.currentIndex);
					}
				}
			}
		}
	}

	public static void setWorldSource(DualCache state) {
		PriorityEntryList.sharedState = state;
	}

	/**
	 * Looping stays off here, as play always passes false; randomStart is the only option.
	 */
	public final void playWithLoop(int sequenceId, boolean randomStart) {
		this.play(sequenceId, 0, 0, randomStart, 1427567190);
	}

	/**
	 * Makes this player show the same point of the same sequence as other. Stored values are
	 * copied unchanged, the sequence reference is shared, and playMode and looping stay as they
	 * were. Because hasSecondary is copied while secondaryPart is fixed at construction, this
	 * player needs a second part whenever other uses one. cloneStateOf, mirrorStateFrom and
	 * copyStateFrom do the same.
	 */
	public final void cloneStateFrom(PathFinder other) {
		this.sequence = other.sequence;
		this.finished = other.finished;
		this.hasSecondary = other.hasSecondary;
		this.pauseTicks = 1 * other.pauseTicks;
		this.cycleCount = 1 * other.cycleCount;
		this.frameIndex = 1 * other.frameIndex;
		this.nextFrame = 1 * other.nextFrame;
		this.subFrameOffset = 1 * other.subFrameOffset;
		// Parts are refreshed after the copy, as after any sequence change.
		this.syncParts((byte) 0);
	}

	public final void cloneStateOf(PathFinder other) {
		this.sequence = other.sequence;
		this.finished = other.finished;
		this.hasSecondary = other.hasSecondary;
		this.pauseTicks = 1 * other.pauseTicks;
		this.cycleCount = 1 * other.cycleCount;
		this.frameIndex = 1 * other.frameIndex;
		this.nextFrame = 1 * other.nextFrame;
		this.subFrameOffset = 1 * other.subFrameOffset;
		this.syncParts((byte) 0);
	}

	public final void mirrorStateFrom(PathFinder other) {
		this.sequence = other.sequence;
		this.finished = other.finished;
		this.hasSecondary = other.hasSecondary;
		this.pauseTicks = 1 * other.pauseTicks;
		this.cycleCount = 1 * other.cycleCount;
		this.frameIndex = 1 * other.frameIndex;
		this.nextFrame = 1 * other.nextFrame;
		this.subFrameOffset = 1 * other.subFrameOffset;
		this.syncParts((byte) 0);
	}

	/**
	 * Gate for every draw path: returns false with no sequence or when the primary part's prepare
	 * returns false, and then nothing is drawn. The secondary part is prepared only after the
	 * primary succeeds.
	 */
	final boolean validateFrame(int token) {
		try {
			if (null != this.sequence) {
				if (token != 1458404018)
					throw new IllegalStateException();
				boolean loaded = this.primaryPart.prepare(PriorityEntryList.sharedState, this.sequence, -1892561977
						* this.frameIndex, -972054335 * this.nextFrame, this.sequence.entryIds, -1886135697);
				if (loaded) {
					if (this.hasSecondary) {
						if (token != 1458404018)
							throw new IllegalStateException();
						if (null != this.sequence.indices) {
							if (token != 1458404018)
								throw new IllegalStateException();
							this.secondaryPart.prepare(PriorityEntryList.sharedState, this.sequence, -1892561977
									* this.frameIndex, -972054335 * this.nextFrame, this.sequence.indices, -1886135697);
						}
					}
				}
				return loaded;
			} else
				return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.ai(" + ')');
		}
	}

	public final TileDefinition getSequence()
	{
		return this.sequence;
	}

	/**
	 * Same as getSequenceIdAt without a token; currentSequenceId and sequenceIdOf are identical.
	 */
	public final int getSequenceId() {
		return null != sequence ? -1645722063 * sequence.id : -1;
	}

	public final int currentSequenceId() {
		return null != sequence ? -1645722063 * sequence.id : -1;
	}

	public final int sequenceIdOf() {
		return null != sequence ? -1645722063 * sequence.id : -1;
	}

	/**
	 * Plays from frame 0 with no pause and looping off; playStart and playInstant are identical.
	 */
	public final void playNow(int sequenceId) {
		this.play(sequenceId, 0, 0, false, 1427567190);
	}

	public final void playStart(int sequenceId) {
		this.play(sequenceId, 0, 0, false, 1427567190);
	}

	public final void playInstant(int sequenceId) {
		this.play(sequenceId, 0, 0, false, 1427567190);
	}

	/**
	 * As playNow, with an optional random start; playAtFrame and playFlag are identical.
	 */
	public final void playWith(int sequenceId, boolean randomStart) {
		this.play(sequenceId, 0, 0, randomStart, 1427567190);
	}

	/**
	 * Area variant of draw: animateArea receives both offsets and a null final argument. Unlike
	 * the other draw, it does not check sequence for null before reading entryIds.
	 */
	public final void draw(ModelLoader modelLoader, int offsetX, int offsetY, byte token) {
		try {
			if (null != sequence.entryIds) {
				if (this.validateFrame(1458404018)) {
					if (token != 11) {
						while (true) {
						}
					}
					modelLoader.animateArea(primaryPart.currentFrames, 1743659035 * primaryPart.currentIndex,
							primaryPart.nextFrames, -319649463 * primaryPart.nextIndex,
							subFrameOffset * -559506985, sequence.durations[frameIndex * -1892561977], offsetX, offsetY,
							sequence.drawFlag, null);
					if (hasSecondary) {
						if (token != 11) {
							while (true) {
							}
						} else {
							// The secondary part is drawn under the same conditions as in the
							// other draw methods.
							if (null != this.sequence.indices) {
								if (token != 11) {
									return;
								}
								if (this.secondaryPart.ready) {
									if (token != 11) {
										while (true) {
										}
									}
									modelLoader.animateArea(secondaryPart.currentFrames,
											1743659035 * secondaryPart.currentIndex, secondaryPart.nextFrames,
											-319649463 * secondaryPart.nextIndex, subFrameOffset * -559506985,
											sequence.durations[-1892561977 * frameIndex], offsetX, offsetY,
											sequence.drawFlag, null);
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.z(" + ')');
		}
	}

	public final void playAtFrame(int sequenceId, boolean randomStart) {
		this.play(sequenceId, 0, 0, randomStart, 1427567190);
	}

	/**
	 * Identical to setSequenceIfChanged.
	 */
	final void setSequenceSilentInternal(int sequenceId, int pause, int playModeArg, boolean randomStart,
			boolean looped) {
		if (sequenceId != this.getSequenceIdAt(1085491938)) {
			if (-1 != sequenceId) {
				if (null != this.sequence && sequenceId == -1645722063 * this.sequence.id) {
					if (0 == 1923790341 * this.sequence.replayMode)
						return;
				} else
					this.sequence = PriorityEntryList.sharedState.getOrLoadSheet(sequenceId, -2076636182);
				this.cycleCount = 0;
				this.pauseTicks = pause * -1924049461;
				this.playMode = playModeArg * -1952317849;
				this.looping = looped;
				if (randomStart) {
					this.frameIndex = (int) (Math.random() * this.sequence.entryIds.length) * -885357065;
					this.subFrameOffset = (int) (Math.random() * this.sequence.durations[this.frameIndex
							* -1892561977]) * 1941858791;
				} else {
					this.frameIndex = 0;
					this.subFrameOffset = 0;
				}
				this.nextFrame = -1477120191 + -477133177 * this.frameIndex;
				if (-972054335 * this.nextFrame < 0 || this.nextFrame * -972054335 >= this.sequence.entryIds.length)
					this.nextFrame = 1477120191;
				if (this.pauseTicks * -1534253085 == 0)
					this.onFrameChanged(this.sequence, -1892561977 * this.frameIndex, (byte) -1);
				this.finished = false;
			} else
				this.sequence = null;
			this.syncParts((byte) 0);
		}
	}

	/**
	 * Only clears the loop count, like resetCycle and clearCycle.
	 */
	public final void reset(byte token) {
		this.cycleCount = 0;
	}

	/**
	 * Starts a sequence with a pause and a play mode and looping off; setSequenceDelayed,
	 * setSequenceOffset and setSequenceShifted differ only in the flag they pass.
	 */
	public final void setSequenceTimed(int sequenceId, int pause, int playModeArg, boolean randomStart) {
		this.setSequence(sequenceId, pause, playModeArg, randomStart, false, (byte) 104);
	}

	public final void setSequenceDelayed(int sequenceId, int pause, int playModeArg, boolean randomStart) {
		this.setSequence(sequenceId, pause, playModeArg, randomStart, false, (byte) 112);
	}

	public final void setSequenceOffset(int sequenceId, int pause, int playModeArg, boolean randomStart) {
		this.setSequence(sequenceId, pause, playModeArg, randomStart, false, (byte) 57);
	}

	final void clearParts() {
		this.primaryPart.refresh((short) -22478);
		if (this.hasSecondary)
			this.secondaryPart.refresh((short) -16869);
	}

	public final void playFlag(int sequenceId, boolean randomStart) {
		this.play(sequenceId, 0, 0, randomStart, 1427567190);
	}

	public final void setSequenceShifted(int sequenceId, int pause, int playModeArg, boolean randomStart) {
		this.setSequence(sequenceId, pause, playModeArg, randomStart, false, (byte) 71);
	}

	/**
	 * Same as setDelay; resetWithDelay is identical.
	 */
	public final void setPauseTicks(int ticks) {
		this.pauseTicks = ticks * -1924049461;
	}

	public final void resetWithDelay(int ticks) {
		this.pauseTicks = ticks * -1924049461;
	}

	/**
	 * ORs the flags of the prepared parts, or returns 0 when the primary part cannot be prepared.
	 * The secondary part's flags count whenever it is in use and the sequence has indices, whether
	 * or not it reports ready. requiredFlags, getFlagBits and getFlagsMasked compute the same
	 * mask.
	 */
	public final int getFlags(int guard) {
		if (this.validateFrame(1458404018)) {
			int mask = 0;
			if (this.validateFrame(1458404018)) {
				mask |= this.primaryPart.flags * 1646249541;
				if (this.hasSecondary && null != this.sequence.indices)
					mask |= 1646249541 * this.secondaryPart.flags;
			}
			return mask;
		}
		return 0;
	}

	public final int requiredFlags(int guard) {
		if (this.validateFrame(1458404018)) {
			int mask = 0;
			if (this.validateFrame(1458404018)) {
				mask |= this.primaryPart.flags * 1646249541;
				if (this.hasSecondary && null != this.sequence.indices)
					mask |= 1646249541 * this.secondaryPart.flags;
			}
			return mask;
		}
		return 0;
	}

	/**
	 * Applies the current frame of each part without timing, like renderPlain.
	 */
	public final void drawPrimary(ModelLoader modelLoader, int token) {
		try {
			if (null != sequence.entryIds) {
				if (token >= -1809076523)
					throw new IllegalStateException();
				if (this.validateFrame(1458404018)) {
					if (token >= -1809076523) {
						while (true) {
						}
					}
					modelLoader.setFrame(primaryPart.currentFrames, primaryPart.currentIndex * 1743659035);
					if (this.hasSecondary) {
						if (token >= -1809076523) {

						} else {
							if (null != this.sequence.indices) {
								if (token >= -1809076523) {

								} else {
									if (this.secondaryPart.ready) {
										if (token >= -1809076523) {

										} else {
											modelLoader.setFrame(secondaryPart.currentFrames,
													1743659035 * secondaryPart.currentIndex);
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.m(" + ')');
		}
	}

	/**
	 * True while pause ticks remain, matching hasDelayTicks.
	 */
	public final boolean isStalled(byte token) {
		try {
			int i;
			if (0 != -1534253085 * pauseTicks) {
				if (token >= 0) {
					while (true) {
					}
				}
				i = 1;
			} else
				i = 0;
			return i != 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.u(" + ')');
		}
	}

	/**
	 * Same drawing as draw, returning early when there is no sequence or no frame list; apply and
	 * applyTo do the same.
	 */
	public final void renderFrame(ModelLoader modelLoader, int offsetX) {
		if (null == sequence) {
			return;
		}
		if (null == sequence.entryIds) {
			return;
		}
		if (this.validateFrame(1458404018)) {
			modelLoader.animate(primaryPart.currentFrames, primaryPart.currentIndex * 1743659035,
					primaryPart.nextFrames, -319649463 * primaryPart.nextIndex,
					subFrameOffset * -559506985, sequence.durations[frameIndex * -1892561977], offsetX,
					sequence.drawFlag);
			if (this.hasSecondary) {
				if (null != this.sequence.indices) {
					if (this.secondaryPart.ready)
						modelLoader.animate(secondaryPart.currentFrames, secondaryPart.currentIndex * 1743659035,
								secondaryPart.nextFrames, -319649463 * secondaryPart.nextIndex,
								-559506985 * subFrameOffset, sequence.durations[-1892561977 * frameIndex], offsetX,
								sequence.drawFlag);
				}
			}
		}
	}

	public final void apply(ModelLoader modelLoader, int offsetX, int guard) {
		if (null == sequence) {
			return;
		}
		if (null != sequence.entryIds) {
			if (this.validateFrame(1458404018)) {
				modelLoader.animate(primaryPart.currentFrames, primaryPart.currentIndex * 1743659035,
						primaryPart.nextFrames, -319649463 * primaryPart.nextIndex,
						subFrameOffset * -559506985, sequence.durations[frameIndex * -1892561977], offsetX,
						sequence.drawFlag);
				if (hasSecondary && null != sequence.indices) {
					if (secondaryPart.ready) {
						modelLoader.animate(secondaryPart.currentFrames, secondaryPart.currentIndex * 1743659035,
								secondaryPart.nextFrames, -319649463 * secondaryPart.nextIndex,
								subFrameOffset * -559506985, sequence.durations[frameIndex * -1892561977], offsetX,
								sequence.drawFlag);
					}
				}
			}
		}
	}

	/**
	 * Same as the area draw: animateArea with both offsets and a null final argument; sequence
	 * must be non-null.
	 */
	public final void applyMasked(ModelLoader modelLoader, int offsetX, int offsetY, byte guard) {
		if (null != sequence.entryIds) {
			if (this.validateFrame(1458404018)) {
				modelLoader.animateArea(primaryPart.currentFrames, 1743659035 * primaryPart.currentIndex,
						primaryPart.nextFrames, -319649463 * primaryPart.nextIndex,
						subFrameOffset * -559506985, sequence.durations[frameIndex * -1892561977], offsetX, offsetY,
						sequence.drawFlag, null);
				if (hasSecondary) {
					if (null != this.sequence.indices) {
						if (this.secondaryPart.ready)
							modelLoader.animateArea(secondaryPart.currentFrames,
									1743659035 * secondaryPart.currentIndex, secondaryPart.nextFrames,
									-319649463 * secondaryPart.nextIndex, subFrameOffset * -559506985,
									sequence.durations[frameIndex * -1892561977], offsetX, offsetY,
									sequence.drawFlag, null);
					}
				}
			}
		}
	}

	/**
	 * Same as renderPlain.
	 */
	public final void renderSimple(ModelLoader modelLoader) {
		if (null != sequence.entryIds) {
			if (this.validateFrame(1458404018)) {
				modelLoader.setFrame(primaryPart.currentFrames, primaryPart.currentIndex * 1743659035);
				if (hasSecondary && null != sequence.indices) {
					if (this.secondaryPart.ready)
						modelLoader.setFrame(secondaryPart.currentFrames, secondaryPart.currentIndex * 1743659035);
				}
			}
		}
	}

	/**
	 * Same as applyFrame.
	 */
	final boolean prepareFrame() {
		if (null != this.sequence) {
			boolean loaded = this.primaryPart.prepare(PriorityEntryList.sharedState, this.sequence,
					-1892561977 * this.frameIndex, -972054335 * this.nextFrame, this.sequence.entryIds, -1886135697);
			if (loaded) {
				if (this.hasSecondary) {
					if (null != this.sequence.indices) {
						this.secondaryPart.prepare(PriorityEntryList.sharedState, this.sequence,
								-1892561977 * this.frameIndex, -972054335 * this.nextFrame, this.sequence.indices,
								-1886135697);
					}
				}
			}
			return loaded;
		} else
			return false;
	}

	public static final void drawPair(ModelLoader modelLoader, PathFinder first, PathFinder second) {
		if (first.validateFrame(1458404018)) {
			if (second.validateFrame(1458404018)) {
				TileDefinition firstSeq = first.sequence;
				TileDefinition secondSeq = second.sequence;
				modelLoader.animatePair(first.primaryPart.currentFrames, 1743659035 * first.primaryPart.currentIndex,
						first.primaryPart.nextFrames, first.primaryPart.nextIndex * -319649463,
						-559506985 * first.subFrameOffset,
						firstSeq.durations[first.frameIndex * -1892561977], second.primaryPart.currentFrames,
						second.primaryPart.currentIndex * 1743659035, second.primaryPart.nextFrames,
						-319649463 * second.primaryPart.nextIndex,
						second.subFrameOffset * -559506985, secondSeq.durations[second.frameIndex * -1892561977],
						firstSeq.enabledTypes, firstSeq.drawFlag | secondSeq.drawFlag);
			}
		}
	}

	public final void clearCycle() {
		this.cycleCount = 0;
	}

	public final void copyStateFrom(PathFinder other, int token) {
		try {
			this.sequence = other.sequence;
			this.finished = other.finished;
			this.hasSecondary = other.hasSecondary;
			this.pauseTicks = 1 * other.pauseTicks;
			this.cycleCount = 1 * other.cycleCount;
			this.frameIndex = 1 * other.frameIndex;
			this.nextFrame = 1 * other.nextFrame;
			this.subFrameOffset = 1 * other.subFrameOffset;
			this.syncParts((byte) 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.k(" + ')');
		}
	}

	public final boolean isEnded() {
		return this.finished;
	}

	public final boolean isComplete() {
		return this.finished;
	}

	public final boolean hasDelayTicks() {
		return 0 != -1534253085 * this.pauseTicks;
	}

	/**
	 * Rewinds to frame 0 with no pause; restartAtZero does the same.
	 */
	public final void restartNow(int token) {
		try {
			this.restart(0, (byte) -111);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.w(" + ')');
		}
	}

	public final void restartAtZero() {
		this.restart(0, (byte) -20);
	}

	/**
	 * Same rewind as restart, with ticks as the new pause. sequence must be non-null:
	 * entryIds.length is read first, and the non-short-circuit & below dereferences sequence too.
	 * Example: a 3-frame sequence gets the successor of frame 0 as next frame, while a single
	 * frame gets none. resetWithTicks, resetWithCount and resetWithCountAlt are identical.
	 */
	public final void resetWithPause(int ticks) {
		this.frameIndex = 0;
		this.nextFrame = -1477120191 * (sequence.entryIds.length > 1 ? 1 : -1);
		this.subFrameOffset = 0;
		this.finished = false;
		this.pauseTicks = -1924049461 * ticks;
		this.cycleCount = 0;
		if (((sequence != null ? 1 : 0) & (sequence.entryIds != null ? 1 : 0)) != 0) {
			this.onFrameChanged(this.sequence, -1892561977 * this.frameIndex, (byte) -1);
			this.syncParts((byte) 0);
		}
	}

	public final void resetWithTicks(int ticks) {
		this.frameIndex = 0;
		this.nextFrame = -1477120191 * (sequence.entryIds.length > 1 ? 1 : -1);
		this.subFrameOffset = 0;
		this.finished = false;
		this.pauseTicks = -1924049461 * ticks;
		this.cycleCount = 0;
		if (((sequence != null ? 1 : 0) & (sequence.entryIds != null ? 1 : 0)) != 0) {
			this.onFrameChanged(this.sequence, -1892561977 * this.frameIndex, (byte) -1);
			this.syncParts((byte) 0);
		}
	}

	public final void resetWithCount(int ticks) {
		this.frameIndex = 0;
		this.nextFrame = -1477120191 * (sequence.entryIds.length > 1 ? 1 : -1);
		this.subFrameOffset = 0;
		this.finished = false;
		this.pauseTicks = -1924049461 * ticks;
		this.cycleCount = 0;
		if (((sequence != null ? 1 : 0) & (sequence.entryIds != null ? 1 : 0)) != 0) {
			this.onFrameChanged(this.sequence, -1892561977 * this.frameIndex, (byte) -1);
			this.syncParts((byte) 0);
		}
	}

	public final void applyTo(ModelLoader modelLoader, int offsetX, int guard) {
		if (null == sequence) {
			return;
		}
		if (null == sequence.entryIds) {
			return;
		}
		if (this.validateFrame(1458404018)) {
			modelLoader.animate(primaryPart.currentFrames, primaryPart.currentIndex * 1743659035,
					primaryPart.nextFrames, -319649463 * primaryPart.nextIndex,
					subFrameOffset * -559506985, sequence.durations[frameIndex * -1892561977], offsetX,
					sequence.drawFlag);
			if (this.hasSecondary) {
				if (null != this.sequence.indices) {
					if (this.secondaryPart.ready)
						modelLoader.animate(secondaryPart.currentFrames, secondaryPart.currentIndex * 1743659035,
								secondaryPart.nextFrames, -319649463 * secondaryPart.nextIndex,
								-559506985 * subFrameOffset, sequence.durations[-1892561977 * frameIndex], offsetX,
								sequence.drawFlag);
				}
			}
		}
	}

	/**
	 * Despite the name, this is not a check. It runs the same steps as advance: it spends pause,
	 * moves frames, counts cycles, may set finished and stores the new offset, then returns
	 * whether anything changed.
	 */
	public final boolean canMove(int ticks) {
		if (null == this.sequence || ticks == 0)
			return false;
		if (-1534253085 * pauseTicks > 0) {
			if (pauseTicks * -1534253085 >= ticks) {
				pauseTicks -= -1924049461 * ticks;
				return false;
			}

			ticks -= -1534253085 * pauseTicks;
			pauseTicks = 0;
			onFrameChanged(sequence, frameIndex * -1892561977, (byte) -1);
		}

		int elapsed = ticks + -559506985 * subFrameOffset;
		boolean changed = sequence.alwaysAdvance | TileDefinition.advanceAll;
		// Large-step shortcut, as in advance; the walk stops at the loop start or at a frame
		// longer than the remaining time.
		if (elapsed > 100 && sequence.loopLength * 2108331839 > 0) {
			int loopStart = -sequence.loopLength * 2108331839 + sequence.entryIds.length;
			while (frameIndex * -1892561977 < loopStart && elapsed > sequence.durations[frameIndex * -1892561977]) {
				elapsed -= sequence.durations[frameIndex * -1892561977];
				frameIndex -= 885357065;
			}

			if (frameIndex * -1892561977 >= loopStart) {
				int loopDuration = 0;
				for (int frame = loopStart; frame < sequence.entryIds.length; frame++)
					loopDuration += sequence.durations[frame];

				if (playMode * 1586249047 == 0)
					cycleCount += 638810841 * (elapsed / loopDuration);
				elapsed %= loopDuration;
			}

			nextFrame = -1477120191 + frameIndex * -477133177;

			if (-972054335 * nextFrame >= sequence.entryIds.length) {
				// Past the end, a looping sequence whose loopLength reads -1 goes to frame 0 and
				// others step back loopLength; out of range means no next frame.
				if (2108331839 * sequence.loopLength == -1 && looping)
					nextFrame = 0;
				else
					nextFrame -= sequence.loopLength * 1821390847;

				if (nextFrame * -972054335 < 0 || nextFrame * -972054335 >= sequence.entryIds.length)
					nextFrame = 1477120191;
			}

			changed = true;
		}

		// Frame-by-frame walk, as in advance, with each frame entered announced.
		while (elapsed > sequence.durations[frameIndex * -1892561977]) {
			changed = true;
			elapsed -= sequence.durations[(frameIndex -= 885357065) * -1892561977 - 1];

			if (-1892561977 * frameIndex >= sequence.entryIds.length) {
				if (2108331839 * sequence.loopLength != -1 && 1586249047 * playMode != 2) {
					frameIndex -= 426879177 * sequence.loopLength;

					if (playMode * 1586249047 == 0)
						cycleCount += 638810841;
				}

				// Finishes on reaching maxCycles, or when the index is left outside the frames.
				if (cycleCount * 302212457 >= 1620581955 * sequence.maxCycles || -1892561977 * frameIndex < 0
						|| frameIndex * -1892561977 >= sequence.entryIds.length) {
					finished = true;
					break;
				}
			}

			onFrameChanged(sequence, -1892561977 * frameIndex, (byte) -1);
			nextFrame = -1477120191 + frameIndex * -477133177;

			if (nextFrame * -972054335 >= sequence.entryIds.length) {
				if (-1 == 2108331839 * sequence.loopLength && looping)
					nextFrame = 0;
				else
					nextFrame -= 1821390847 * sequence.loopLength;

				if (nextFrame * -972054335 < 0 || nextFrame * -972054335 >= sequence.entryIds.length)
					nextFrame = 1477120191;
			}
		}

		subFrameOffset = 1941858791 * elapsed;

		if (changed) {
			syncParts((byte) 0);
		}

		return changed;
	}

	/**
	 * Same prediction as canAdvance; canAdvanceNow, canStep and canMoveAlt are identical.
	 */
	public final boolean canAdvanceBy(int ticks) {
		ticks -= this.pauseTicks * -1534253085;
		if ((this.sequence == null) | (ticks <= 0))
			return false;
		return (this.sequence.alwaysAdvance | (ticks + this.subFrameOffset * -559506985 > this.sequence.durations[this.frameIndex
				* -1892561977]));
	}

	public final boolean canAdvanceNow(int ticks) {
		ticks -= this.pauseTicks * -1534253085;
		if ((this.sequence == null) | (ticks <= 0))
			return false;
		return (this.sequence.alwaysAdvance | (ticks + this.subFrameOffset * -559506985 > this.sequence.durations[this.frameIndex
				* -1892561977]));
	}

	public final boolean canStep(int ticks) {
		ticks -= this.pauseTicks * -1534253085;
		if ((this.sequence == null) | (ticks <= 0))
			return false;
		return (this.sequence.alwaysAdvance | (ticks + this.subFrameOffset * -559506985 > this.sequence.durations[this.frameIndex
				* -1892561977]));
	}

	public final boolean canMoveAlt(int ticks) {
		ticks -= this.pauseTicks * -1534253085;
		if ((this.sequence == null) | (ticks <= 0))
			return false;
		return (this.sequence.alwaysAdvance | (ticks + this.subFrameOffset * -559506985 > this.sequence.durations[this.frameIndex
				* -1892561977]));
	}

	/**
	 * Hook called with the sequence and the new current frame in four cases: when a sequence
	 * starts with no pause, when a pause runs out, for each frame stepped into by advance or
	 * canMove, and on every rewind. It is empty here, and a subclass can override it.
	 */
	void onFrameChanged(TileDefinition tile, int index, byte flags) {
		try {

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.f(" + ')');
		}
	}

	public final void resetWithCountAlt(int ticks) {
		this.frameIndex = 0;
		this.nextFrame = -1477120191 * (sequence.entryIds.length > 1 ? 1 : -1);
		this.subFrameOffset = 0;
		this.finished = false;
		this.pauseTicks = -1924049461 * ticks;
		this.cycleCount = 0;
		if (((sequence != null ? 1 : 0) & (sequence.entryIds != null ? 1 : 0)) != 0) {
			this.onFrameChanged(this.sequence, -1892561977 * this.frameIndex, (byte) -1);
			this.syncParts((byte) 0);
		}
	}

	/**
	 * Same as applyFrame; applyFrameTest is identical.
	 */
	final boolean applyFrameSecondary() {
		if (null != this.sequence) {
			boolean loaded = this.primaryPart.prepare(PriorityEntryList.sharedState, this.sequence,
					-1892561977 * this.frameIndex, -972054335 * this.nextFrame, this.sequence.entryIds, -1886135697);
			if (loaded) {
				if (this.hasSecondary) {
					if (null != this.sequence.indices) {
						this.secondaryPart.prepare(PriorityEntryList.sharedState, this.sequence,
								-1892561977 * this.frameIndex, -972054335 * this.nextFrame, this.sequence.indices,
								-1886135697);
					}
				}
			}
			return loaded;
		} else
			return false;
	}

	public final int getFlagBits() {
		if (this.validateFrame(1458404018)) {
			int mask = 0;
			if (this.validateFrame(1458404018)) {
				mask |= this.primaryPart.flags * 1646249541;
				if (this.hasSecondary && null != this.sequence.indices)
					mask |= 1646249541 * this.secondaryPart.flags;
			}
			return mask;
		}
		return 0;
	}

	final boolean applyFrameTest() {
		if (null != this.sequence) {
			boolean loaded = this.primaryPart.prepare(PriorityEntryList.sharedState, this.sequence,
					-1892561977 * this.frameIndex, -972054335 * this.nextFrame, this.sequence.entryIds, -1886135697);
			if (loaded) {
				if (this.hasSecondary) {
					if (null != this.sequence.indices) {
						this.secondaryPart.prepare(PriorityEntryList.sharedState, this.sequence,
								-1892561977 * this.frameIndex, -972054335 * this.nextFrame, this.sequence.indices,
								-1886135697);
					}
				}
			}
			return loaded;
		} else
			return false;
	}

	final void resetParts() {
		this.primaryPart.refresh((short) -23189);
		if (this.hasSecondary) {
			this.secondaryPart.refresh((short) -6928);
		}
	}

	/**
	 * Plays with the given pause; playModeArg is ignored and mode 0 is used.
	 */
	public final void playAtOffset(int sequenceId, int pause, int playModeArg) {
		try {
			this.play(sequenceId, pause, 0, false, 1427567190);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.o(" + ')');
		}
	}

	final void releaseParts() {
		this.primaryPart.refresh((short) -7664);
		if (this.hasSecondary) {
			this.secondaryPart.refresh((short) -27780);
		}
	}

	public final int getFlagsMasked(int token) {
		try {
			if (this.validateFrame(1458404018)) {
				if (token != 913168670) {
					while (true) {
					}
				}
				int mask = 0;
				if (this.validateFrame(1458404018)) {
					if (token != 913168670) {
						throw new IllegalStateException();
					}
					mask |= this.primaryPart.flags * 1646249541;
					if (this.hasSecondary && null != this.sequence.indices) {
						if (token != 913168670) {
							throw new IllegalStateException();
						}
						mask |= 1646249541 * this.secondaryPart.flags;
					}
				}
				return mask;
			}
			return 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.h(" + ')');
		}
	}

	final void stopParts() {
		this.primaryPart.refresh((short) -27571);
		if (this.hasSecondary) {
			this.secondaryPart.refresh((short) -11099);
		}
	}

	/**
	 * Pops two values, computes {@link #computeWeighted} for them and pushes the result.
	 */
	static final void runComputeWeighted(ScriptState state, byte token) {
		try {
			// Pops two ints: enumId is the lower one, trackerId the one above it.
			state.intStackSize -= 688681354;
			int enumId = state.intStack[1830323725 * state.intStackSize];
			int trackerId = state.intStack[1830323725 * state.intStackSize + 1];
			// Grows the stack by one and writes the sum into the slot enumId came from, so two
			// values are replaced by one. interpretFlags is false here, so counts do not weight
			// the sum.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = computeWeighted(enumId, trackerId,
					false, false, -413826221);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.uu(" + ')');
		}
	}

	/**
	 * Sums the values of the valid slots listed by the given config, optionally weighted by the slot counts.
	 */
	public static int computeWeighted(int enumId, int trackerId, boolean interpretFlags, boolean throwOnError, int token) {
		try {
			ModelSlotCache config = AudioResampler.lookupEnumEntry(enumId, throwOnError, (short) 1005);
			// An unknown enum yields 0.
			if (null == config) {
				if (token != -413826221) {
					while (true) {
					}
				}
				return 0;
			}
			int result = 0;
			for (int i = 0; i < config.slotIds.length; i++) {
				if (token != -413826221) {
					throw new IllegalStateException();
				}
				// Slots below 0, or at or past the sprite cache's size, are skipped.
				if (config.slotIds[i] >= 0) {
					if (token != -413826221) {
						throw new IllegalStateException();
					}
					if (config.slotIds[i] < 1214566145 * SceneryDefinition.spriteCache.size) {
						if (token != -413826221) {
							throw new IllegalStateException();
						}
						ItemDefinition entry = SceneryDefinition.spriteCache.getObjectDef(config.slotIds[i], -1589947184);
						// Each valid slot adds the value its object definition gives for
						// trackerId, with the level of trackerId's group passed along.
						int flagMask = entry.getParamIntSimple(
								trackerId,
								-987361679 * PathState.cache.getGroupChecked(trackerId, -1218547269).level,
								-1064271615);
						// With interpretFlags the value is multiplied by the slot's count.
						// Example: slots 3, -1 and 7, with values 2 and 5 and counts 4 and 1, give
						// 2*4 + 5*1 = 13, or 2 + 5 = 7 without weighting.
						if (interpretFlags) {
							if (token != -413826221) {
								throw new IllegalStateException();
							}
							flagMask *= config.slotCounts[i];
						}
						result += flagMask;
					}
				}
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.b(" + ')');
		}
	}

	/**
	 * Pops a value and passes it to {@link TimedState#updateState}.
	 */
	static final void runPlayEffect(ScriptState state, byte token) {
		try {
			// The popped value goes along with the fixed arguments 255 and 50.
			TimedState.updateState(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], 255, 50,
					446323877);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.tq(" + ')');
		}
	}

	/**
	 * Checks whether any listed reporter's title or description equals the given name, ignoring case.
	 */
	public static boolean containsName(String name, int token) {
		try {
			// A null name matches nothing.
			if (name == null) {
				if (token >= -1244454266) {
					while (true) {
					}
				}
				return false;
			}
			// Only the first entryCount reporters are searched; a null title or description fails
			// to match, as equalsIgnoreCase returns false for null.
			for (int i = 0; i < 1689378151 * client.entryCount; i++) {
				if (token >= -1244454266) {
					while (true) {
					}
				}
				GraphicsReporter node = client.reporters[i];
				if (name.equalsIgnoreCase(node.title)) {
					return true;
				}
				if (name.equalsIgnoreCase(node.description)) {
					if (token >= -1244454266) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.ks(" + ')');
		}
	}

	/**
	 * Pops an id, looks up its state and hands it to the canvas wrapper.
	 */
	static final void runOpenInterface(ScriptState state, short token) throws RenderException {
		try {
			int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			ToggleState target = Language.findByIndexKind(id, (byte) -57);
			// An id with no state raises a RuntimeException, which the catch below rethrows
			// wrapped.
			if (null == target) {
				throw new RuntimeException();
			}

			TimeDevice.canvasWrapper.activate(target, 728865014);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.ait(" + ')');
		}
	}

	/**
	 * Pops an item id and pushes 1 if the item has its variant flag set, else 0.
	 */
	static final void runIsFlagged(ScriptState state, int token) {
		try {
			// Pops the item id and looks up its definition.
			int itemId = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			ItemDefinition item = SceneryDefinition.spriteCache.getObjectDef(itemId, -1589947184);
			int[] stack = state.intStack;
			// Grows the stack again, so the result lands in the slot the id was popped from.
			int slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
			int result = 0;
			if (item.hasVariantFlag) {
				if (token >= -12945459) {
					return;
				}
				result = 1;
			}
			stack[slot] = result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tk.abg(" + ')');
		}
	}

}
