/*
 * Keeps a capped list of Bounds2 interval entries, keyed by their start value and tied to one
 * ResourceSlots timer, plus static helpers for copying bytes, finishing audio start-up and setting
 * a widget flag from a script. The four insert methods share one routine. An entry with the same
 * start is updated in place; otherwise a new entry is linked after the last entry that starts at
 * or before it, and the first entry is trimmed once the count reaches a cap read from
 * GeneralUtils.locationDef. pollExpired and peekExpired consume that list from the front against a
 * time, using timer.textureId to decide whether the surviving entry is still active.
 */
package unnamed;

public class ScheduleQueue extends LinkedNode2 {

	/**
	 * The list of entries.
	 */
	Threads entries;

	/**
	 * The linked {@link ResourceSlots} associated with this queue.
	 */
	public ResourceSlots timer;

	/**
	 * Adds an interval to the queue, dropping the first entry if too many intervals exist.
	 */
	public void addInterval(int start, int end, int depth, int flags) {

		// prev ends as the last visited entry whose start is at or before start, and the new entry
		// is linked relative to it.
		Bounds2 prev = null;
		int count = 0;

		for (Bounds2 current = (Bounds2) entries.first(-736928485); null != current; current = (Bounds2) entries.next((byte) 4)) {
			++count;

			// A matching start updates that entry through setBoundsChecked and returns, so this
			// path never adds a second entry with the same start.
			if (current.left * 2086110131 == start) {
				current.setBoundsChecked(start, end, depth, flags, -1030479428);
				return;
			}

			if (2086110131 * current.left <= start) {
				// For entries starting at 10, 20 and 30 and a start of 25, prev becomes 20 and
				// count ends at 3. The entry at 30 is skipped because it starts later.
				prev = current;
			}
		}

		if (null == prev) {
			// With no earlier entry, the new interval is added only while count is below the cap,
			// so a full list drops it.
			if (count < 900811223 * GeneralUtils.locationDef.anim) {
				entries.add(new Bounds2(start, end, depth, flags), 551504311);
			}
		} else {
			LazyResourceTask.linkNode(new Bounds2(start, end, depth, flags), prev, 1687398291);

			// count is taken before linking. When it equals the cap, the list now holds one more
			// than the cap, and removing the first entry brings it back to the cap.
			if (count >= GeneralUtils.locationDef.anim * 900811223) {
				entries.first(-1683183396).removeWithCheck(-1684829373);
			}
		}
	}

	/**
	 * Runs the same routine as addInterval, but any RuntimeException is rethrown through
	 * ErrorWrapper with a location tag. A guardFlag of 4 makes it throw, loop or return instead of
	 * updating.
	 */
	public void addIntervalGuarded(int start, int end, int depth, int flags, byte guardFlag) {
		try {
			Bounds2 prev = null;
			int count = 0;
			for (Bounds2 current = (Bounds2) entries.first(-367121965); null != current; current = (Bounds2) entries.next((byte) 21)) {
				++count;
				if (current.left * 2086110131 == start) {
					if (guardFlag == 4) {
						throw new IllegalStateException();
					}
					current.setBoundsChecked(start, end, depth, flags, -1030479428);
					return;
				}
				if (2086110131 * current.left <= start) {
					if (guardFlag == 4) {
						throw new IllegalStateException();
					}
					prev = current;
				}
			}
			if (null == prev) {
				if (guardFlag == 4) {
					while (true) {}
				}
				if (count < 900811223 * GeneralUtils.locationDef.anim) {
					if (guardFlag == 4) {
						return;
					}
					entries.add(new Bounds2(start, end, depth, flags), -425282345);
				}
			} else {
				LazyResourceTask.linkNode(new Bounds2(start, end, depth, flags), prev, 1687398291);
				if (count >= GeneralUtils.locationDef.anim * 900811223) {
					if (guardFlag == 4) {
						throw new IllegalStateException();
					}
					entries.first(-234890707).removeWithCheck(-1684829373);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "acd.r(" + ')');
		}
	}

	/**
	 * Constructs a {@code ScheduleQueue} linked to a {@link ResourceSlots}.
	 *
	 * @param frq the parent {@link ResourceSlots}.
	 */
	public ScheduleQueue(ResourceSlots frq) {
		try {
			// Each queue gets its own empty entry list. The timer is kept by reference and read
			// later for its textureId.
			entries = new Threads();
			timer = frq;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "acd.<init>(" + ')');
		}
	}

	/**
	 * Checks if the queue contains entries.
	 */
	public boolean hasPending(int guardFlag) {
		try {
			// guardFlag is not read; the result comes straight from entries.hasEntries.
			return entries.hasEntries((short) 256);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "acd.o(" + ')');
		}
	}

	/**
	 * Inserts an interval into the queue, dropping the first entry if too many intervals already exist.
	 */
	public void insertInterval(int start, int end, int depth, int flags) {

		// Follows the same steps as addInterval; see that method for the ordering and cap rules.
		Bounds2 prev = null;
		int count = 0;
		for (Bounds2 current = (Bounds2) entries.first(-1829619296); null != current; current = (Bounds2) entries.next((byte) -13)) {
			++count;
			if (current.left * 2086110131 == start) {
				current.setBoundsChecked(start, end, depth, flags, -1030479428);
				return;
			}

			if (2086110131 * current.left <= start) {
				prev = current;
			}
		}

		if (null == prev) {
			if (count < 900811223 * GeneralUtils.locationDef.anim) {
				entries.add(new Bounds2(start, end, depth, flags), -757627498);
			}
		} else {
			LazyResourceTask.linkNode(new Bounds2(start, end, depth, flags), prev, 1687398291);
			if(count >= GeneralUtils.locationDef.anim * 900811223) {
				entries.first(-2053208808).removeWithCheck(-1684829373);
			}
		}
	}

	/**
	 * Appends an interval to the queue, dropping the first entry if excessive intervals exist.
	 */
	public void appendInterval(int start, int end, int depth, int flags) {

		// Follows the same steps as addInterval, with the same matching, linking and trimming
		// rules.
		Bounds2 prev = null;
		int count = 0;
		for (Bounds2 current = (Bounds2) entries.first(-1836653177); null != current; current = (Bounds2) entries.next((byte) -68)) {
			++count;
			if (current.left * 2086110131 == start) {
				current.setBoundsChecked(start, end, depth, flags, -1030479428);
				return;
			}

			if (2086110131 * current.left <= start) {
				prev = current;
			}
		}

		if (null == prev) {
			if (count < 900811223 * GeneralUtils.locationDef.anim) {
				entries.add(new Bounds2(start, end, depth, flags), -2047451475);
			}
		} else {
			LazyResourceTask.linkNode(new Bounds2(start, end, depth, flags), prev, 1687398291);
			if(count >= GeneralUtils.locationDef.anim * 900811223) {
				entries.first(-1060180593).removeWithCheck(-1684829373);
			}
		}
	}

	/**
	 * Removes entries starting at or before the given time and returns the last one if it is still active.
	 */
	public Bounds2 pollExpired(int time, int guardFlag) {
		try {
			// An empty list, or a first entry that starts after time, leads to a null result.
			Bounds2 node = (Bounds2) entries.first(-895028962);
			if (null != node) {
				if (2086110131 * node.left <= time) {
					// Each entry is removed while its successor also starts at or before time, so
					// only the latest started entry survives. For starts 10, 20 and 30 and a time
					// of 25, the entry at 10 is removed and 20 remains.
					for (Bounds2 nextNode = (Bounds2) entries.next((byte) -114); null != nextNode && 2086110131 * nextNode.left <= time; nextNode = (Bounds2) entries.next((byte) -64)) {
						if (guardFlag >= -204583411) {
							throw new IllegalStateException();
						}
						node.removeWithCheck(-1684829373);
						node = nextNode;
					}
					// The survivor is returned only while its start, plus the values derived from
					// its bottom and from timer.textureId, is greater than time. Otherwise it is
					// removed as well and null is returned.
					if (2086110131 * node.left + node.bottom * 756152549 + 884906443 * timer.textureId > time) {
						if (guardFlag >= -204583411) {
							while (true) {}
						}
						return node;
					} else {
						node.removeWithCheck(-1684829373);
						node = null;
						return node;
					}
				}
				if (guardFlag >= -204583411) {
					while (true) {}
				}
			}

		} catch(RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "acd.p(" + ')');
		}
		return null;
	}

	/**
	 * Queues up an interval entry.
	 */
	public void queueInterval(int timestamp, int duration, int part, int totalParts) {

		Bounds2 prev = null;
		int count = 0;
		// Follows the same steps as addInterval: update on an equal timestamp, link after the last
		// earlier entry, and trim the first entry at the cap.
		for (Bounds2 cur = (Bounds2) entries.first(-868666784); null != cur; cur = (Bounds2) entries.next((byte) -52)) {
			++count;
			if (2086110131 * cur.left == timestamp) {
				cur.setBoundsChecked(timestamp, duration, part, totalParts, -1030479428);
				return;
			}
			if (2086110131 * cur.left <= timestamp) {
				prev = cur;
			}
		}
		if (prev == null) {
			if (count < 900811223 * GeneralUtils.locationDef.anim) {
				entries.add(new Bounds2(timestamp, duration, part, totalParts), -1727986174);
			}
		} else {
			LazyResourceTask.linkNode(new Bounds2(timestamp, duration, part, totalParts), prev, 1687398291);
			if(count >= GeneralUtils.locationDef.anim * 900811223) {
				entries.first(-845002729).removeWithCheck(-1684829373);
			}
		}
	}

	/**
	 * Consumes the list like pollExpired but without the error wrapper. It removes passed entries
	 * as it goes and returns the front entry only while it is still active at id.
	 */
	public Bounds2 peekExpired(int id) {
		Bounds2 val = (Bounds2) entries.first(-486231471);
		if (val != null) {
			if (val.left * 2086110131 <= id) {
				for (Bounds2 nxt = (Bounds2) entries.next((byte) -87); null != nxt && 2086110131 * nxt.left <= id; nxt = (Bounds2) entries.next((byte) 12)) {
					val.removeWithCheck(-1684829373);
					val = nxt;
				}
				// The test is the inverse of the keep test in pollExpired: a sum at or below id
				// means the entry has ended.
				if (val.left * 2086110131 + val.bottom * 756152549 + 884906443 * timer.textureId <= id) {
					val.removeWithCheck(-1684829373);
					return null;
				}
			} else return null;
		} else return null;
		return val;
	}

	/**
	 * Returns a new array of equal length with the same contents, so later writes to either array
	 * leave the other unchanged. Null input returns null, and an empty array gives a new empty
	 * array.
	 */
	public static byte[] copyBytes(byte[] data, byte guardFlag) {
		try {
			if (null == data) {
				if (guardFlag >= 81) {
					while (true) {}
				}
				return null;
			}
			byte[] temp = new byte[data.length];
			System.arraycopy(data, 0, temp, 0, data.length);
			return temp;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "acd.n(" + ')');
		}
	}

	/**
	 * Finishes a pending audio start-up and reports whether it completed. Each early false return
	 * leaves the pending fields set, so a later call can resume.
	 */
	public static boolean openAudioOutput(int guard) {
		try {
			try {
				// Nothing happens unless the state field, after its multiplier, equals 2.
				if (2 != AudioConstants.state * -946127925) {
					return false;
				}
				if (916864157 != guard) {
					throw new IllegalStateException();
				}
				MidiSynthesizer player2;
				// The pending file is loaded once and cached. If loading yields null, the method
				// returns false and tries again on the next call.
				if (TaskRunner.pendingFile == null) {
					TaskRunner.pendingFile = SoundSample.load(ArrayUtil.pendingArchive, NodeIterator.pendingGroup * 1603348885, WidgetVisibility.pendingFile * 1843410117);
					if (TaskRunner.pendingFile == null) {
						if (guard != 916864157) {
							throw new IllegalStateException();
						}
						return false;
					}
				}
				if (AudioConstants.pendingScript == null) {
					AudioConstants.pendingScript = new AudioFormat(AudioConstants.fontArchive, AudioConstants.spriteArchive);
				}
				// A waiting PlayerUpdater2.pendingSynth takes precedence over the current player.
				player2 = AudioConstants.currentScript;
				if (PlayerUpdater2.pendingSynth != null) {
					if (guard != 916864157) {
						while (true) {}
					}
					player2 = PlayerUpdater2.pendingSynth;
				}
				// If loadInstruments fails, false is returned before currentScript or state
				// change, so this step repeats on a later call.
				if (!player2.loadInstruments(TaskRunner.pendingFile, AudioConstants.indexArchive, AudioConstants.pendingScript, 22050, 1807473942)) {
					return false;
				}
				AudioConstants.currentScript = player2;
				AudioConstants.currentScript.release(-1845814203);
				// A positive delay sets volume to the smaller of delay and the mapFlagsX-derived
				// level; for example, a delay of 40 and a level of 100 give a volume of 40.
				// Otherwise state becomes 0 and the full level is used.
				if (AudioConstants.delay * 1313287257 > 0) {
					if (guard != 916864157) {
						throw new IllegalStateException();
					}
					AudioConstants.state = 836613545;
					player2 = AudioConstants.currentScript;
					int volume;
					if (AudioConstants.delay * 1313287257 > MovementChecker.mapFlagsX * -1597031799) {
						if (guard != 916864157) {
							while (true) {}
						}
						volume = MovementChecker.mapFlagsX * -1597031799;
					} else
						volume = AudioConstants.delay * 1313287257;
					player2.setVolume(volume, (byte) 79);
					// Each saved channel level is applied to the player and then reset to 255.
					for (int i = 0; i < WindowController.channelLevels.length; ++i) {
						AudioConstants.currentScript.setChannelVolume(i, WindowController.channelLevels[i], (byte) -51);
						WindowController.channelLevels[i] = 255;
					}
				} else {
					AudioConstants.state = 0;
					AudioConstants.currentScript.setVolume(MovementChecker.mapFlagsX * -1597031799, (byte) 75);
					for (int i = 0; i < WindowController.channelLevels.length; ++i) {
						if (guard != 916864157) {
							while (true) {}
						}
						AudioConstants.currentScript.setChannelVolume(i, WindowController.channelLevels[i], (byte) -98);
						WindowController.channelLevels[i] = 255;
					}
				}
				// A sequence is started only when no pending synth was supplied. A positive
				// counter starts it at that position; otherwise switchSequence is used.
				if (null == PlayerUpdater2.pendingSynth) {
					if (guard != 916864157) {
						throw new IllegalStateException();
					}
					if (FlagSource.counter * -413338461559913477L > 0L) {
						if (guard != 916864157) {
							while (true) {}
						}
						AudioConstants.currentScript.playSequenceAt(TaskRunner.pendingFile, ProgressBar.hidden, true, FlagSource.counter * -413338461559913477L);
					} else {
						AudioConstants.currentScript.switchSequence(TaskRunner.pendingFile, ProgressBar.hidden, -1944703319);
					}
					if (null != ScriptOps3.sharedContext) {
						if (guard != 916864157) {
							while (true) {}
						}
						ScriptOps3.sharedContext.run((byte) 122);
					}
				}
				if (AudioConstants.listener != null) {
					AudioConstants.listener.attachSource(AudioConstants.currentScript);
				}
				// All pending fields are cleared only after success, so the next call starts a new
				// request.
				TaskRunner.pendingFile = null;
				AudioConstants.pendingScript = null;
				ArrayUtil.pendingArchive = null;
				FlagSource.counter = 0L;
				PlayerUpdater2.pendingSynth = null;
				ScriptOps3.sharedContext = null;
				return true;
			} catch (Exception exception) {
				// Any exception inside, including a RuntimeException, stops the current player,
				// resets client state through ScriptOps and returns false. The outer catch then
				// sees only exceptions thrown from this handler.
				exception.printStackTrace();
				AudioConstants.currentScript.stop((byte) 0);
				ScriptOps.resetClientState((byte) -28);
				return false;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "acd.e(" + ')');
		}
	}

	/**
	 * Sets the widget's orthoProjection from the script stack and then passes the widget to
	 * ViewRenderer.markSessionSlot. widgetgroup is not read.
	 */
	static final void applyFlagFromStack(WidgetNode widget, WidgetGroup widgetgroup, ScriptState state, int guardFlag) {
		try {
			boolean flag;
			// Pops one int from the script stack. Only the value 1 sets orthoProjection, and any other
			// value clears it.
			if (state.intStack[(state.intStackSize -= -1803142971) * 1830323725] == 1) {
				if (guardFlag != -950889481) {
					while (true) {}
				}
				flag = true;
			} else {
				flag = false;
			}
			widget.orthoProjection = flag; // guess: the read-only twin by label neighbourhood
			ViewRenderer.markSessionSlot(widget, 315346397);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "acd.fg(" + ')');
		}
	}

}
