/*
 * Plays multi-track MIDI sequences through sampled instruments, keeping all playback state on this
 * node. A MidiSequencer supplies events in time order, and handleMidiEvent (and its copies)
 * decodes each packed message into per-channel controller values or into voices held by the
 * SoundMixer child. The render entry points (mix, fill, skip and their copies) split each audio
 * block at the next event time, render up to that point, then call processSequence to dispatch
 * every event at that tick and schedule the next one. Per-channel state lives in 16-element arrays
 * indexed by MIDI channel. voiceSlots maps each channel and note to the voice holding that key,
 * and releasedVoices records the newest voice of each exclusive class. renderVoice (and its
 * copies) recomputes each voice's rate, level and pan from that state and the instrument's
 * envelopes, and reports when the voice has finished.
 */
package unnamed;

public class MidiSynthesizer extends AudioNode {
    /**
     * Per-channel 14-bit value written by status 224 messages, with the low 7 bits from the first
     * data byte and the high 7 bits from the second. 8192 is the centre, and computePitch adds
     * (value - 8192) * channelResonance >> 12 pitch units.
     */
    int[] channelBend;
    /**
     * Master gain. computeVolume multiplies the per-voice gain by it and shifts right by 8, so a
     * value of 256 leaves the level unchanged.
     */
    int volume;
    /**
     * Time of the next due event, in the same units as tickRemainder. The render loops compare it
     * with the running time to decide where to split a block.
     */
    long nextEventTime;
    /**
     * A second gain factor that computeVolume applies after master volume: the value times the
     * gain, shifted right by 8. As with volume, 256 means unity.
     */
    int pitchBend;
    /**
     * Instrument cache keyed by the bank-plus-program number. New notes look up channelBank here,
     * and a note is dropped if its instrument is absent.
     */
    HashTable table;
    /**
     * Set by controller 7 (high 7 bits) and controller 39 (low 7 bits). The reset value 12800 is
     * 100 << 7. computeVolume multiplies it with channelReverb.
     */
    int[] channelExpression;
    /**
     * 14-bit pan set by controllers 10 and 42, with 8192 as the centre. computePan blends it with
     * the instrument's per-note pan.
     */
    int[] channelPan;
    /**
     * Set by controllers 11 and 43. The reset value 16383 is the 14-bit maximum. It is multiplied
     * with channelExpression in computeVolume.
     */
    int[] channelReverb;
    /**
     * Default program per channel, written only by setChannelProgram and its copies, and it may
     * carry bank bits above bit 6. Resets copy it back into channelBank. Program-change messages
     * do not write it.
     */
    int[] channelProgram;
    /**
     * Lookup key into table for new notes, made of bank bits plus the program number. Changing it
     * through setChannelBank clears that channel's row of releasedVoices.
     */
    int[] channelBank;
    /**
     * Pitch-bend scale. Controllers 6 and 38 change it only while channelFilter equals 16384. The
     * reset value 256 lets a full bend move pitch by just under 512 units, which is two notes at
     * 256 units per note.
     */
    int[] channelResonance;
    /**
     * Value of the channelFlags bit that controller 64 sets at values of 64 and above. While this
     * bit is set, voices on the channel do not advance their release envelope.
     */
    static final int FLAG_ACTIVE = 1;
    /**
     * 14-bit value from controllers 1 and 33. A value above zero turns vibrato on even for
     * envelopes with no depth of their own, and value >> 7 is added to the vibrato amount.
     */
    int[] channelSustain;
    /**
     * 14-bit value from controllers 5 and 37 that sets how fast a glide runs out. Each render step
     * subtracts 16 * 2^(value / 2032) from the glide progress; at the reset value 8192 that is
     * 262.
     */
    int[] channelChorus;
    /**
     * Child mixer that owns the active voice list and the output that receives fading streams.
     * Every render loop mixes or skips through it.
     */
    SoundMixer synthHandle;
    /**
     * Value of the channelFlags bit that controller 65 sets. While it is set, a new note takes
     * over the newest held voice on the channel and glides from its pitch.
     */
    static final int FLAG_SUSTAIN = 2;
    /**
     * Bank bits for the channel: controller 0 writes bits 14-20 and controller 32 writes bits
     * 7-13. A program change adds its program number to this value to form channelBank.
     */
    int[] channelPitchRange;
    /**
     * Passed as the stop-voices flag when a pending sequence is started at loopEnd.
     */
    boolean loopEnabled;
    /**
     * Selected parameter number. Controllers 99 and 98 store it as is, while 101 and 100 store it
     * plus 16384. The reset value 32767 matches neither, so data entry is ignored until a
     * selection is made.
     */
    int[] channelFilter;
    /**
     * Running time position already rendered, in the units of nextEventTime. Each render loop
     * advances it by step for every output sample.
     */
    long tickRemainder;
    /**
     * 14-bit value from controllers 16 and 48, used as a start offset into the sample. Zero starts
     * at the beginning; any other value makes new notes seek to value/16384 of the sample.
     */
    int[] channelDetune;
    /**
     * 14-bit value written only through setChannelReverb, from controllers 17 and 49. It resets to
     * 8192.
     */
    int[] channelModulation;
    /**
     * Per channel, 2097152 * 2^(channelModulation * 9/16384), rounded. It is recomputed whenever
     * setChannelReverb runs.
     */
    int[] controllerValues;
    /**
     * For each channel and note, the voice still holding that key, or null. The entry is cleared
     * on release, so a second note-off for the same key finds nothing.
     */
    MixChannel[][] voiceSlots;
    /**
     * For each channel and exclusive class, the newest voice started in that class. A new note in
     * the class releases the old voice, and the recorded voice keeps its release envelope paused.
     */
    MixChannel[][] releasedVoices;
    /**
     * Parses the loaded sequence. Whether it has a sequence loaded decides if the render loops
     * look for events at all.
     */
    MidiSequencer sequencer;
    /**
     * Per-channel gain where 256 is unity, because computeVolume multiplies by it and shifts right
     * by 8. A value of zero makes computeVolume return 0 at once.
     */
    int[] channelVolume;
    /**
     * Track that holds the next event to dispatch.
     */
    int trackIndex;
    /**
     * Tick of the next event. processSequence handles every track whose position equals this tick
     * before moving on.
     */
    int eventIndex;
    /**
     * Scales the time step per output sample: step = tempo * division / sampleRate.
     */
    int tempo;
    /**
     * Whether ending every track rewinds the sequence instead of unloading it.
     */
    boolean looping;
    /**
     * Value of the channelFlags bit that controller 81 sets. Dropping it resets sustainState on
     * the channel's voices.
     */
    static final int FLAG_RELEASE = 4;
    /**
     * Sequence to switch to at loopEnd, or when all tracks end. resetChannels and its copies clear
     * it.
     */
    SoundSample pendingSequence;
    /**
     * Per-channel bits set by controllers 64 (1), 65 (2) and 81 (4). Resets clear all bits only
     * after releasing what bits 2 and 4 were holding.
     */
    int[] channelFlags;
    /**
     * Tick at which a pending sequence replaces the current one. If the next event lies past this
     * tick, processSequence schedules a stop at this tick instead.
     */
    int loopEnd;

    /**
     * Returns the master volume in the form computeVolume reads it.
     */
    int getVolume(int guard) {
		try {
			return this.volume * 95650719;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.aa(").append(')').toString());
		}
	}

    /**
     * Builds a synthesizer with its own channel arrays, sequencer and mixer, but the same
     * instrument table object as other. Patches loaded through either instance are therefore found
     * by both.
     */
    public MidiSynthesizer(MidiSynthesizer other) {
		try {
			this.volume = 752377600;
			this.pitchBend = -1251128064;
			this.tempo = -277668544;
			this.channelVolume = new int[16];
			this.channelExpression = new int[16];
			this.channelPan = new int[16];
			this.channelReverb = new int[16];
			this.channelProgram = new int[16];
			this.channelBank = new int[16];
			this.channelPitchRange = new int[16];
			this.channelBend = new int[16];
			this.channelSustain = new int[16];
			this.channelChorus = new int[16];
			this.channelFlags = new int[16];
			this.channelFilter = new int[16];
			this.channelResonance = new int[16];
			this.channelDetune = new int[16];
			this.channelModulation = new int[16];
			this.controllerValues = new int[16];
			this.voiceSlots = new MixChannel[16][128];
			this.releasedVoices = new MixChannel[16][128];
			this.sequencer = new MidiSequencer();
			this.synthHandle = new SoundMixer(this);
			this.table = other.table;
			// Every channel starts at 256, which is unity gain in computeVolume.
			this.setChannelVolume(-1, 256, (byte) -77);
			// Runs last because it walks the mixer's voice list and calls setChannelReverb, which
			// need the arrays and the mixer built above. channelProgram is still all zeros here,
			// so every bank key starts at 0.
			this.resetAll(true, 900096032);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.<init>(").append(')').toString());
		}
	}

    /**
     * Stores the master gain for computeVolume, where 256 means unity. Voices pick up the change
     * at their next level update.
     */
    synchronized void setVolume(int value, byte guard) {
		try {
			this.volume = -1272129441 * value;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.ak(").append(')').toString());
		}
	}

    /**
     * Either cuts all voices with a short fade or only releases held notes, depending on
     * stopVoices. It then restores every channel's controllers, sets each bank key back to
     * channelProgram, and keeps the program's bits above bit 6 as the bank bits.
     */
    void resetState(boolean stopVoices) {
		if (stopVoices)
			this.allNotesOff(-1, (short) -11001);
		else
			this.releaseNotes(-1, 712951044);
		this.resetChannel(-1, -1543923523);

		// Direct assignment, unlike setChannelBank, leaves releasedVoices untouched.
		for (int channel = 0; channel < 16; ++channel)
			this.channelBank[channel] = this.channelProgram[channel];

		// Masking with -128 keeps only the bank bits; for example, program 385 (3 * 128 + 1) gives
		// 384.
		for (int channel = 0; channel < 16; ++channel)
			this.channelPitchRange[channel] = this.channelProgram[channel] & -128;
	}

    /**
     * Stores the second gain factor that computeVolume applies after master volume; 256 leaves the
     * level unchanged.
     */
    synchronized void setPitchBend(int value, int guard) {
		try {
			this.pitchBend = 968191309 * value;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.ao(").append(')').toString());
		}
	}

    /**
     * Sets one channel's gain, or all 16 channels when channel is negative. 256 is unity, and 0
     * makes computeVolume return silence for that channel.
     */
    synchronized void setChannelVolume(int channel, int value, byte guard) {
		try {
			if (channel < 0) {
				if (guard >= 0) {
					while (true) {
					}
				}
				for (int i = 0; i < 16; ++i) {
					if (guard >= 0) {
						while (true) {
						}
					}
					this.channelVolume[i] = value;
				}
			} else
				this.channelVolume[channel] = value;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.ab(").append(')').toString());
		}
	}

    /**
     * Makes sure every patch the sequence uses is cached and has its samples resolved for the
     * given format. A patch missing from table is loaded from the archive and added. The result is
     * true only if every patch loaded and resolved; otherwise the caller can call again, and
     * patches already cached are not reloaded.
     */
    synchronized boolean loadInstruments(SoundSample sequence, IndexedCache archive, AudioFormat format, int rate, int guard) {
		try {
			// Builds the sequence's map from patch id to per-note data before walking it.
			sequence.buildPatchTable();
			boolean loaded = true;
			int[] rates = null;
			// A positive rate is passed down as a one-element array; otherwise null is passed.
			if (rate > 0)
				rates = new int[] { rate };

			for (CacheNode entry = (CacheNode) sequence.patchTable.first((byte) 82); entry != null; entry = (CacheNode) sequence.patchTable.next(1597281685)) {
				if (guard != 1807473942) {
					throw new IllegalStateException();
				}

				// The entry key gives the patch id, which is the same key space that channelBank
				// uses for lookups in table.
				int id = (int) (-9109469111764941579L * entry.key);
				SoundPatch instrument = (SoundPatch) this.table.get(id);
				if (instrument == null) {
					if (guard != 1807473942) {
						throw new IllegalStateException();
					}

					// A null result marks the whole call as incomplete, but the walk goes on so
					// that other patches still load during this call.
					instrument = SoundPatch.load(archive, id);
					if (null == instrument) {
						if (guard != 1807473942) {
							throw new IllegalStateException();
						}

						loaded = false;
						continue;
					}

					// Cached so that later calls and new notes find this patch.
					this.table.put(instrument, id);
				}

				// Hands the entry's bytes and the rate array to the patch. A false result means
				// some samples are not resolved yet.
				if (!instrument.resolveSamplesChecked(format, (byte[]) entry.value, rates, 1378834149)) {
					if (guard != 1807473942) {
						while (true) {
						}
					}

					loaded = false;
				}
			}

			// The patch table is freed only after every patch has resolved. A call that fails
			// leaves it built for the next call.
			if (loaded) {
				if (guard != 1807473942) {
					throw new IllegalStateException();
				}

				sequence.freePatchTable();
			}

			return loaded;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.ae(").append(')').toString());
		}
	}

    /**
     * Calls clearPending on every cached instrument; the instruments themselves stay in table.
     */
    synchronized void release(int guard) {
		try {
			for (SoundPatch instrument = (SoundPatch) this.table.first((byte) 20); null != instrument; instrument = (SoundPatch) this.table.next(1597281685))
				instrument.clearPending(-2018379629);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.az(").append(')').toString());
		}
	}

    /**
     * Walks every cached instrument and calls clearPending on each. The voices and the table
     * itself are left as they are.
     */
    synchronized void stopAllVoices(int guard) {
		try {
			for (SoundPatch instrument = (SoundPatch) this.table.first((byte) -59); instrument != null; instrument = (SoundPatch) this.table.next(1597281685)) {
				if (guard <= -740829118) {
					throw new IllegalStateException();
				}

				instrument.clearPending(-1767063597);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.aq(").append(')').toString());
		}
	}

    /**
     * Unloads the sequence, drops any pending sequence, and resets every channel with its voices
     * cut.
     */
    synchronized void resetSynth() {
		this.resetChannels(true, (byte) 20);
	}

    /**
     * Starts a sequence from its beginning. The current sequence is unloaded and the channels are
     * reset. Each track is then placed on its first event, and the earliest of those becomes the
     * next scheduled event.
     */
    synchronized void playSequence(SoundSample sequence, boolean loop, boolean stopVoices, int guard) {
		try {
			// stopVoices chooses between cutting sounding voices (true) and only releasing them
			// (false).
			this.resetChannels(stopVoices, (byte) 56);
			this.sequencer.load(sequence.midiData);
			this.looping = loop;
			// Time restarts at zero, so the first event time is measured from the start of the new
			// sequence.
			this.tickRemainder = 0L;
			int tracks = this.sequencer.getTrackCount();

			for (int track = 0; track < tracks; ++track) {
				if (guard <= 1042344227) {
					while (true) {
					}
				}

				// Reads each track's first delta time and saves that position, so every track has
				// a tick for nextTrack to compare.
				this.sequencer.selectTrack(track);
				this.sequencer.readDeltaTime(track);
				this.sequencer.saveTrackPosition(track);
			}

			// The track nextTrack returns supplies the tick and time of the first scheduled event.
			this.trackIndex = this.sequencer.nextTrack() * 2072365053;
			this.eventIndex = 449121811 * this.sequencer.trackTicks[-1092891307 * this.trackIndex];
			this.nextEventTime = this.sequencer.tickToTime(this.eventIndex * 445312027) * 4368123377177555309L;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.as(").append(')').toString());
		}
	}

    /**
     * Starts a sequence, then fast-forwards through processEvents to the given time multiplied by
     * the sequence's division. Controller and program events up to that point are applied, so
     * playback resumes with the right channel state.
     */
    synchronized void playSequenceAt(SoundSample sequence, boolean loop, boolean stopVoices, long time) {
		try {
			this.playSequence(sequence, loop, stopVoices, 1246183567);
			this.processEvents(time * this.sequencer.division);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.au(").append(')').toString());
		}
	}

    /**
     * Restores one channel's controllers to their defaults, or all 16 through resetChannel when
     * channel is negative. The per-channel steps match resetChannel's.
     */
    void resetControllers(int channel) {
		if (channel < 0) {
			for (int i = 0; i < 16; ++i)
				this.resetChannel(i, -1543923523);
			return;
		}
		this.channelExpression[channel] = 12800;
		this.channelPan[channel] = 8192;
		this.channelReverb[channel] = 16383;
		this.channelBend[channel] = 8192;
		this.channelSustain[channel] = 0;
		this.channelChorus[channel] = 8192;
		this.releaseSustain(channel, 1892274623);
		this.releaseSostenuto(channel, 1253071529);
		this.channelFlags[channel] = 0;
		this.channelFilter[channel] = 32767;
		this.channelResonance[channel] = 256;
		this.channelDetune[channel] = 0;
		this.setChannelReverb(channel, 8192, (byte) -117);
	}

    /**
     * Unloads the sequence, forgets any pending sequence, and resets all channels. stopVoices
     * chooses cutting voices over releasing them.
     */
    synchronized void resetChannels(boolean stopVoices, byte guard) {
		try {
			this.sequencer.unload();
			// Cleared before resetAll so that no later event pass can switch to the old pending
			// sequence.
			this.pendingSequence = null;
			this.resetAll(stopVoices, 1937864381);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.am(").append(')').toString());
		}
	}

    /**
     * True while the sequencer has a sequence loaded. processSequence unloads it when a
     * non-looping sequence ends.
     */
    synchronized boolean isPlaying(byte guard) {
		try {
			return this.sequencer.isLoaded();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.aj(").append(')').toString());
		}
	}

    /**
     * Public entry for setting a channel's default program; see setChannelProgram.
     */
    public synchronized void changeProgram(int channel, int program, int guard) {
		try {
			this.setChannelProgram(channel, program, (byte) -82);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.ac(").append(')').toString());
		}
	}

    /**
     * Records program as the channel's default, keeps its bits above bit 6 as the bank bits, and
     * makes program the live bank key. For example, program 130 gives bank bits 128 and lookup key
     * 130.
     */
    void setChannelProgram(int channel, int program, byte guard) {
		try {
			this.channelProgram[channel] = program;
			this.channelPitchRange[channel] = program & -128;
			// Goes through setChannelBank, so a changed key also clears the channel's
			// exclusive-class row.
			this.setChannelBank(channel, program, 400844441);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.ay(").append(')').toString());
		}
	}

    /**
     * Calls clearPending on every cached instrument.
     */
    synchronized void silenceAll() {
		for (SoundPatch instrument = (SoundPatch) this.table.first((byte) -3); instrument != null; instrument = (SoundPatch) this.table.next(1597281685))
			instrument.clearPending(1193518020);
	}

    /**
     * Starts or takes over a voice for a note. Any voice already on this key is released first.
     * With channel bit 2 set, the newest held voice on the channel moves to the new key and glides
     * from its current pitch. Otherwise a new voice is built from the channel's instrument and
     * added to the mixer. It starts partway into the sample when channelDetune is set, and it
     * releases the previous voice of its exclusive class.
     */
    void noteOn(int channel, int note, int velocity, byte guard) {
		try {
			// Frees this key's slot first, so a repeated note never leaves two voices mapped to
			// one key.
			this.releaseNote(channel, note, 64, 109043388);
			if ((this.channelFlags[channel] & 2) != 0) {
				if (guard <= 8) {
					while (true) {
					}
				}

				for (MixChannel voice = (MixChannel) this.synthHandle.voices.cursorAfter(null); null != voice; voice = (MixChannel) this.synthHandle.voices.prevCursor((byte) -8)) {
					if (channel == voice.channel * 1164534931) {
						if (guard <= 8) {
							while (true) {
							}
						}

						// Only a voice whose key is still held can be taken over; released voices
						// are left to finish.
						if (1507718771 * voice.releasePosition < 0) {
							if (guard <= 8) {
								while (true) {
								}
							}

							this.voiceSlots[channel][voice.note * -257901075] = null;
							this.voiceSlots[channel][note] = voice;
							// current is the pitch the voice sounds right now: its base pitch plus
							// the glide offset scaled by progress >> 12.
							int current = (-473563701 * voice.portamentoProgress * (voice.portamentoOffset * 1175472709) >> 12) + 1997460945 * voice.pitch;
							// Moves the base pitch by 256 units per note; going from note 60 to
							// note 64 adds 1024.
							voice.pitch += (note - voice.note * -257901075 << 8) * -1275747535;
							// The new offset is the gap between the sounding pitch and the new
							// base. renderVoice runs progress down to zero, at which point only
							// the new base remains.
							voice.portamentoOffset = (current - 1997460945 * voice.pitch) * 640170125;
							voice.portamentoProgress = 335425536;
							voice.note = note * -8181787;
							return;
						}
					}
				}
			}

			// The instrument comes from the live bank key. With no instrument cached, or no sample
			// for this note, the note is dropped without a voice.
			SoundPatch instrument = (SoundPatch) this.table.get(this.channelBank[channel]);
			if (null == instrument) {
				if (guard <= 8) {
					return;
				}

				return;
			}

			SampleBuffer sample = instrument.samples[note];
			if (sample == null)
				return;

			MixChannel voice = new MixChannel();
			voice.channel = channel * 1786993051;
			voice.instrument = instrument;
			voice.sample = sample;
			voice.envelope = instrument.envelopes[note];
			voice.exclusiveClass = -2076392141 * instrument.pitchOffsets[note];
			voice.note = note * -8181787;
			// Gain grows with the square of velocity: (1024 + v * v * instrument length * per-note
			// volume) >> 11. For example, v = 127 with the other two factors multiplying to 128
			// gives (1024 + 2064512) >> 11 = 1008.
			voice.velocityVolume = (1024 + velocity * velocity * (2132408919 * instrument.length) * instrument.volumeTable[note] >> 11) * -1635266599;
			// Per-note pan from 0 to 255, which computePan combines with the channel pan.
			voice.pan = -1544373305 * (instrument.modulation[note] & 0xff);
			// Pitch in 256 units per note, so note 60 starts at 15360, lowered by the low 15 bits
			// of the note's delays entry. The sign bit of the same entry decides the setLoopIndex
			// call below.
			voice.pitch = ((note << 8) - (instrument.delays[note] & 0x7fff)) * -1275747535;
			voice.decayPosition = 0;
			voice.attackPosition = 0;
			voice.attackIndex = 0;
			// Marks the voice as still held; releasing it sets this to 0, and the rest of the code
			// treats values below 0 as held.
			voice.releasePosition = -2109120187;
			voice.releaseIndex = 0;
			// With no start offset the stream is created at its computed volume. With an offset it
			// is created at volume 0, and updateVoiceVolume seeks into the sample.
			if (0 == this.channelDetune[channel])
				voice.stream = sample.createView(this.computePitch(voice, -614136767),
					this.computeVolume(voice, 834714476), this.computePan(voice, 656882967));
			else {
				voice.stream = sample.createView(this.computePitch(voice, -16402515), 0,
					this.computePan(voice, -1474091051));
				this.updateVoiceVolume(voice, instrument.delays[note] < 0, -490459222);
			}

			if (instrument.delays[note] < 0) {
				if (guard <= 8) {
					throw new IllegalStateException();
				}

				voice.stream.setLoopIndex(-1, (byte) -120);
			}

			// A class of zero or more chokes the previous voice of that class. If the previous
			// voice is still held, its key slot is freed and it starts its release.
			if (-237191685 * voice.exclusiveClass >= 0) {
				if (guard <= 8) {
					throw new IllegalStateException();
				}

				MixChannel previous = this.releasedVoices[channel][-237191685 * voice.exclusiveClass];
				if (previous != null) {
					if (guard <= 8) {
						return;
					}

					if (1507718771 * previous.releasePosition < 0) {
						this.voiceSlots[channel][-257901075 * previous.note] = null;
						previous.releasePosition = 0;
					}
				}

				// Records this voice as the newest in its class.
				this.releasedVoices[channel][voice.exclusiveClass * -237191685] = voice;
			}

			// Linking into the mixer list and filling the key slot come last, so an early return
			// leaves no half-built voice reachable.
			this.synthHandle.voices.linkLast(voice, (byte) -95);
			this.voiceSlots[channel][note] = voice;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.bp(").append(')').toString());
		}
	}

    @Override
    synchronized int cost() {
		try {
			return 0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.b(").append(')').toString());
		}
	}

    /**
     * Same store as setVolume, without the extra argument.
     */
    synchronized void changeVolume(int value) {
		this.volume = -1272129441 * value;
	}

    /**
     * Receives status 160 messages with channel, note and pressure, and returns without changing
     * anything.
     */
    void polyPressure(int channel, int note, int pressure, int guard) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.ba(").append(')').toString());
		}
	}

    /**
     * Receives status 208 messages with channel and one data byte, and returns without changing
     * anything.
     */
    void handlePitchBend(int channel, int pressure, short guard) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.bg(").append(')').toString());
		}
	}

    /**
     * Receives status 224 messages with the combined 14-bit value and stores it as channelBend,
     * which computePitch turns into a pitch offset.
     */
    void handleChannelPressure(int channel, int value, int guard) {
		try {
			this.channelBend[channel] = value;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.bc(").append(')').toString());
		}
	}

    /**
     * Cuts voices at once, for one channel or for every voice when channel is negative. Each
     * voice's stream fades over a hundredth of a second and is handed to the mixer output if steps
     * remain. The voice then drops its references, frees its key slot if still held, and leaves
     * the list.
     */
    void allNotesOff(int channel, short guard) {
		try {
			for (MixChannel voice = (MixChannel) this.synthHandle.voices.first((byte) -9); null != voice; voice = (MixChannel) this.synthHandle.voices.next(-1373856254)) {
				if (channel >= 0) {
					if (guard == 512) {
						return;
					}

					if (1164534931 * voice.channel != channel)
						continue;
				}

				if (null != voice.stream) {
					if (guard == 512) {
						while (true) {
						}
					}

					// sampleRate / 100 samples, a hundredth of a second.
					voice.stream.settleTo(SampleMixer.sampleRate / 100, 1390950284);
					// A stream still mid-fade goes to the mixer output, so the rest of its fade is
					// still mixed.
					if (voice.stream.hasSteps((byte) 0)) {
						if (guard == 512) {
							return;
						}

						this.synthHandle.output.addSource(voice.stream);
					}

					voice.resetRefs(-1627230900);
				}

				// Only held voices still own a key slot; released voices freed theirs at release.
				if (1507718771 * voice.releasePosition < 0)
					this.voiceSlots[1164534931 * voice.channel][-257901075 * voice.note] = null;

				voice.unlink(-324919969);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.bw(").append(')').toString());
		}
	}

    /**
     * Restores a channel's controllers to their defaults, or every channel in turn when channel is
     * negative.
     */
    void resetChannel(int channel, int guard) {
		try {
			if (channel < 0) {
				for (int i = 0; i < 16; ++i) {
					if (guard != -1543923523) {
						while (true) {
						}
					}
					this.resetChannel(i, -1543923523);
				}
				return;
			}
			// 12800 is 100 << 7, a high byte of 100.
			this.channelExpression[channel] = 12800;
			// Pan, bend and the glide-speed value go back to the 14-bit centre, 8192.
			this.channelPan[channel] = 8192;
			// 16383 is the 14-bit maximum.
			this.channelReverb[channel] = 16383;
			this.channelBend[channel] = 8192;
			this.channelSustain[channel] = 0;
			this.channelChorus[channel] = 8192;
			// Held voices are released while the flag bits are still set, because releaseSustain
			// and releaseSostenuto act only when their bit is on. Clearing the flags first would
			// skip that release.
			this.releaseSustain(channel, 1708414405);
			this.releaseSostenuto(channel, 232239573);
			this.channelFlags[channel] = 0;
			// 32767 selects no parameter, so data entry leaves channelResonance alone until
			// controllers 101 and 100 select 16384 again.
			this.channelFilter[channel] = 32767;
			// 256 makes a full bend move pitch by just under 512 units.
			this.channelResonance[channel] = 256;
			this.channelDetune[channel] = 0;
			// Also recomputes controllerValues for the centre value.
			this.setChannelReverb(channel, 8192, (byte) -67);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.bq(").append(')').toString());
		}
	}

    /**
     * Releases every held voice on the channel, or on all channels when channel is negative, and
     * frees their key slots. The voices keep sounding through their release envelopes.
     */
    void releaseChannelNotes(int channel) {
		for (MixChannel voice = (MixChannel) this.synthHandle.voices.first((byte) -74); null != voice; voice = (MixChannel) this.synthHandle.voices.next(-1692516624)) {
			if ((channel < 0 || 1164534931 * voice.channel == channel) && 1507718771 * voice.releasePosition < 0) {
				this.voiceSlots[1164534931 * voice.channel][-257901075 * voice.note] = null;
				voice.releasePosition = 0;
			}
		}
	}

    /**
     * Main reset used by the constructors, sequence start and stop, and system-reset messages.
     * stopVoices chooses between cutting voices and releasing them, and the order of the steps
     * matches resetState.
     */
    void resetAll(boolean stopVoices, int guard) {
		try {
			if (stopVoices) {
				if (guard <= 34379) {
					return;
				}

				this.allNotesOff(-1, (short) 2357);
			} else
				this.releaseNotes(-1, 712951044);

			this.resetChannel(-1, -1543923523);

			for (int channel = 0; channel < 16; ++channel) {
				if (guard <= 34379) {
					return;
				}

				// The live bank key returns to the default program. This bypasses setChannelBank,
				// so releasedVoices is not cleared.
				this.channelBank[channel] = this.channelProgram[channel];
			}

			for (int channel = 0; channel < 16; ++channel)
				this.channelPitchRange[channel] = this.channelProgram[channel] & -128;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.bx(").append(')').toString());
		}
	}

    /**
     * Acts only while bit 2 is set, and is called before that bit is cleared. It releases voices
     * on the channel that no longer own a key slot but are still held; under bit 2, releaseNote
     * leaves the last held voice in that state.
     */
    void releaseSustain(int channel, int guard) {
		try {
			if ((this.channelFlags[channel] & 2) != 0) {
				if (guard <= 377604405) {
					return;
				}

				for (MixChannel voice = (MixChannel) this.synthHandle.voices.first((byte) -81); null != voice; voice = (MixChannel) this.synthHandle.voices.next(2074390138)) {
					if (guard <= 377604405) {
						while (true) {
						}
					}

					if (channel == voice.channel * 1164534931) {
						if (guard <= 377604405) {
							throw new IllegalStateException();
						}

						// An empty slot together with a held voice is exactly the state
						// releaseNote leaves behind under bit 2.
						if (null == this.voiceSlots[channel][voice.note * -257901075] && 1507718771 * voice.releasePosition < 0) {
							if (guard <= 377604405) {
								return;
							}

							voice.releasePosition = 0;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.bm(").append(')').toString());
		}
	}

    /**
     * Acts only while bit 4 is set: resets sustainState to 0 on every voice of the channel. It is
     * called before that bit is cleared.
     */
    void releaseSostenuto(int channel, int guard) {
		try {
			if ((this.channelFlags[channel] & 4) != 0) {
				if (guard == 1725018631) {
					return;
				}

				for (MixChannel voice = (MixChannel) this.synthHandle.voices.first((byte) -15); null != voice; voice = (MixChannel) this.synthHandle.voices.next(525496078)) {
					if (voice.channel * 1164534931 == channel) {
						if (guard == 1725018631) {
							return;
						}

						voice.sustainState = 0;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.bh(").append(')').toString());
		}
	}

    /**
     * Decodes one packed message using MIDI status values. The status byte is in the low byte,
     * with the channel in its low 4 bits; the first data byte is in bits 8-14 and the second in
     * bits 16-22. For example, 0x643C90 is a note-on on channel 0 for note 60 at velocity 100.
     */
    void handleMidiEvent(int message, int guard) {
		try {
			int status = message & 0xf0;
			// Status 128 is a note-off for the given channel and note.
			if (status == 128) {
				if (guard == 1625554944) {
					return;
				}

				this.releaseNote(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, 1237856151);
				return;
			}
			if (status == 144) {
				if (guard == 1625554944) {
					throw new IllegalStateException();
				}

				int channel = message & 0xf;
				int note = message >> 8 & 0x7f;
				int velocity = message >> 16 & 0x7f;
				// A note-on with velocity 0 is handled as a note-off.
				if (velocity > 0) {
					if (guard == 1625554944) {
						throw new IllegalStateException();
					}

					this.noteOn(channel, note, velocity, (byte) 69);
				} else
					this.releaseNote(channel, note, 64, 70552753);
				return;
			}
			if (160 == status) {
				if (guard == 1625554944) {
					return;
				}

				this.polyPressure(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, -505517468);
				return;
			}
			// Status 176 is a controller change. Paired controllers write either the high 7 bits
			// (value << 7) or the low 7 bits of one 14-bit field, and keep the other half.
			if (status == 176) {
				int channel = message & 0xf;
				int controller = message >> 8 & 0x7f;
				int value = message >> 16 & 0x7f;
				// Controllers 0 and 32 set bits 14-20 and 7-13 of the bank bits used by the next
				// program change; value 1 on controller 0 gives 16384.
				if (controller == 0) {
					if (guard == 1625554944) {
						throw new IllegalStateException();
					}

					this.channelPitchRange[channel] = (this.channelPitchRange[channel] & ~0x1fc000) + (value << 14);
				}

				if (controller == 32)
					this.channelPitchRange[channel] = (value << 7) + (this.channelPitchRange[channel] & ~0x3f80);

				if (1 == controller) {
					if (guard == 1625554944) {
						while (true) {
						}
					}

					this.channelSustain[channel] = (value << 7) + (this.channelSustain[channel] & ~0x3f80);
				}

				if (33 == controller)
					this.channelSustain[channel] = value + (this.channelSustain[channel] & ~0x7f);

				if (controller == 5) {
					if (guard == 1625554944) {
						while (true) {
						}
					}

					this.channelChorus[channel] = (this.channelChorus[channel] & ~0x3f80) + (value << 7);
				}

				if (controller == 37)
					this.channelChorus[channel] = (this.channelChorus[channel] & ~0x7f) + value;

				if (7 == controller) {
					if (guard == 1625554944) {
						while (true) {
						}
					}

					this.channelExpression[channel] = (this.channelExpression[channel] & ~0x3f80) + (value << 7);
				}

				if (39 == controller) {
					if (guard == 1625554944) {
						throw new IllegalStateException();
					}

					this.channelExpression[channel] = value + (this.channelExpression[channel] & ~0x7f);
				}

				if (controller == 10) {
					if (guard == 1625554944) {
						throw new IllegalStateException();
					}

					this.channelPan[channel] = (value << 7) + (this.channelPan[channel] & ~0x3f80);
				}

				if (controller == 42) {
					if (guard == 1625554944) {
						while (true) {
						}
					}

					this.channelPan[channel] = value + (this.channelPan[channel] & ~0x7f);
				}

				if (11 == controller)
					this.channelReverb[channel] = (this.channelReverb[channel] & ~0x3f80) + (value << 7);

				if (43 == controller) {
					if (guard == 1625554944) {
						while (true) {
						}
					}

					this.channelReverb[channel] = (this.channelReverb[channel] & ~0x7f) + value;
				}

				// Controller 64 at 64 or above sets bit 1, which holds release envelopes; a lower
				// value clears the bit and lets them continue.
				if (64 == controller) {
					if (guard == 1625554944) {
						while (true) {
						}
					}

					if (value >= 64) {
						if (guard == 1625554944) {
							while (true) {
							}
						}

						this.channelFlags[channel] |= 1;
					} else
						this.channelFlags[channel] &= ~1;
				}

				// Controller 65 at 64 or above turns on note takeover with glide. Turning it off
				// first releases the voices it left held.
				if (65 == controller) {
					if (guard == 1625554944) {
						throw new IllegalStateException();
					}

					if (value >= 64) {
						if (guard == 1625554944) {
							throw new IllegalStateException();
						}

						this.channelFlags[channel] |= 2;
					} else {
						this.releaseSustain(channel, 2116830585);
						this.channelFlags[channel] &= ~2;
					}
				}

				// Controllers 99 and 98 store a plain parameter number, and 101 and 100 add 16384.
				// Sending 101 and then 100, both with value 0, leaves exactly 16384, the number
				// data entry checks for.
				if (99 == controller)
					this.channelFilter[channel] = (this.channelFilter[channel] & 0x7f) + (value << 7);

				if (98 == controller) {
					if (guard == 1625554944) {
						while (true) {
						}
					}

					this.channelFilter[channel] = (this.channelFilter[channel] & 0x3f80) + value;
				}

				if (controller == 101) {
					if (guard == 1625554944) {
						return;
					}

					this.channelFilter[channel] = (value << 7) + ((this.channelFilter[channel] & 0x7f) + 16384);
				}

				if (100 == controller) {
					if (guard == 1625554944) {
						while (true) {
						}
					}

					this.channelFilter[channel] = (this.channelFilter[channel] & 0x3f80) + 16384 + value;
				}

				// Controller 120 cuts the channel's voices at once, 121 resets its controllers,
				// and 123 only releases its held notes.
				if (controller == 120)
					this.allNotesOff(channel, (short) -4429);

				if (controller == 121)
					this.resetChannel(channel, -1543923523);

				if (123 == controller) {
					if (guard == 1625554944) {
						return;
					}

					this.releaseNotes(channel, 712951044);
				}

				// Data entry (controllers 6 and 38) changes channelResonance only while 16384 is
				// selected. Controller 6 with value 12 gives 12 << 7 = 1536, and a full bend then
				// moves pitch by (8191 * 1536) >> 12 = 3071 units, just under 12 notes.
				if (6 == controller) {
					if (guard == 1625554944) {
						while (true) {
						}
					}

					if (this.channelFilter[channel] == 16384) {
						if (guard == 1625554944) {
							return;
						}

						this.channelResonance[channel] = (this.channelResonance[channel] & ~0x3f80) + (value << 7);
					}
				}

				if (38 == controller) {
					if (guard == 1625554944) {
						return;
					}

					if (this.channelFilter[channel] == 16384) {
						if (guard == 1625554944) {
							while (true) {
							}
						}

						this.channelResonance[channel] = value + (this.channelResonance[channel] & ~0x7f);
					}
				}

				// Controllers 16 and 48 set the sample start offset used by the channel's new
				// notes.
				if (16 == controller) {
					if (guard == 1625554944) {
						while (true) {
						}
					}

					this.channelDetune[channel] = (value << 7) + (this.channelDetune[channel] & ~0x3f80);
				}

				if (controller == 48) {
					if (guard == 1625554944) {
						return;
					}

					this.channelDetune[channel] = (this.channelDetune[channel] & ~0x7f) + value;
				}

				// Controller 81 at 64 or above sets bit 4. A lower value first resets sustainState
				// on the channel's voices, then clears the bit.
				if (controller == 81) {
					if (guard == 1625554944) {
						while (true) {
						}
					}

					if (value >= 64) {
						if (guard == 1625554944) {
							return;
						}

						this.channelFlags[channel] |= 4;
					} else {
						this.releaseSostenuto(channel, -2102485461);
						this.channelFlags[channel] &= ~4;
					}
				}

				// Controllers 17 and 49 set the two halves of channelModulation through
				// setChannelReverb, which also recomputes controllerValues.
				if (controller == 17) {
					if (guard == 1625554944) {
						throw new IllegalStateException();
					}

					this.setChannelReverb(channel, (value << 7) + (this.channelModulation[channel] & ~0x3f80), (byte) -19);
				}

				if (controller == 49) {
					if (guard == 1625554944) {
						throw new IllegalStateException();
					}

					this.setChannelReverb(channel, (this.channelModulation[channel] & ~0x7f) + value, (byte) -55);
				}
				return;
			}
			// Status 192 is a program change. The program number is added to the channel's bank
			// bits to form the lookup key; bank bits 16384 and program 5 give 16389.
			if (192 == status) {
				if (guard == 1625554944) {
					while (true) {
					}
				}

				int channel = message & 0xf;
				this.setChannelBank(channel, (message >> 8 & 0x7f) + this.channelPitchRange[channel], 400844441);
				return;
			}
			// Status 208 goes to handlePitchBend, which returns without changes.
			if (status == 208) {
				if (guard == 1625554944) {
					throw new IllegalStateException();
				}

				this.handlePitchBend(message & 0xf, message >> 8 & 0x7f, (short) 21737);
				return;
			}
			// Status 224: the second data byte shifted into bits 7-13, plus the first data byte,
			// gives a 14-bit value. A first byte of 0 and a second byte of 64 give 8192, the
			// centre.
			if (status == 224) {
				if (guard == 1625554944) {
					while (true) {
					}
				}

				this.handleChannelPressure(message & 0xf, (message >> 9 & 0x3f80) + (message >> 8 & 0x7f), 1450645792);
				return;
			}
			// A low byte of 255 resets everything and cuts all voices.
			if (255 == (message & 0xff)) {
				this.resetAll(true, 919978709);
				return;
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.bn(").append(')').toString());
		}
	}

    /**
     * Stores a 14-bit value in channelModulation and derives controllerValues from it
     * exponentially: 2097152 * 2^(value * 9/16384), rounded. For example, 8192 gives 2097152 *
     * 2^4.5, about 47453133, and 0 gives 2097152.
     */
    void setChannelReverb(int channel, int value, byte guard) {
		try {
			this.channelModulation[channel] = value;
			this.controllerValues[channel] = (int) (2.097152E06 * Math.pow(2.0, 0.00054931640625 * value) + 0.5);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.bk(").append(')').toString());
		}
	}

    /**
     * Turns a voice's pitch into a playback rate. Pitch is the sum of the base pitch, the glide
     * offset times progress >> 12, the channel bend (bend - 8192) * range >> 12, and any vibrato.
     * The rate is the sample's width field times 2^(pitch/3072) divided by sampleRate, rounded and
     * held to at least 1. Each 3072 units (twelve notes of 256) doubles the rate.
     */
    int computePitch(MixChannel voice, int guard) {
		try {
			int pitch = voice.pitch * 1997460945 + (1175472709 * voice.portamentoOffset * (voice.portamentoProgress * -473563701) >> 12)
				+ ((this.channelBend[1164534931 * voice.channel] - 8192) * this.channelResonance[voice.channel * 1164534931] >> 12);
			ScriptOpcodes3 envelope = voice.envelope;
			vibrato: {
				// Vibrato needs a positive rate in the envelope, and either the envelope's own
				// depth or a channel value above zero from controllers 1 and 33.
				if (-1170507209 * envelope.mark > 0) {
					if (guard >= 13528913) {
						throw new IllegalStateException();
					}

					if (envelope.cursor * -565806063 <= 0) {
						if (guard >= 13528913) {
							throw new IllegalStateException();
						}

						if (this.channelSustain[1164534931 * voice.channel] <= 0)
							break vibrato;

						if (guard >= 13528913) {
							while (true) {
							}
						}
					}

					// The envelope's depth is scaled by 4 and fades in linearly over limit * 2
					// render steps; halfway through that span, half the depth applies.
					int depth = -565806063 * envelope.cursor << 2;
					int delay = 31891385 * envelope.limit << 1;
					if (-1028664349 * voice.vibratoTime < delay) {
						if (guard >= 13528913) {
							throw new IllegalStateException();
						}

						depth = voice.vibratoTime * -1028664349 * depth / delay;
					}

					// The channel value >> 7 is added on top; a channel value of 8192 adds 64
					// pitch units.
					int amount = depth + (this.channelSustain[voice.channel * 1164534931] >> 7);
					// The phase's low 9 bits index one sine cycle, since 0.01227... is 2 * pi /
					// 512.
					pitch += (int) (Math.sin(0.01227184630308513 * (voice.vibratoPhase * 1213491407 & 0x1ff)) * amount);
				}
			}

			int rate = (int) (voice.sample.width * -1313835776 * Math.pow(2.0, 0.0003255208333333333 * pitch) / SampleMixer.sampleRate + 0.5);
			int result;
			// Held at 1 so that a very low pitch still moves the stream forward.
			if (rate < 1) {
				if (guard >= 13528913) {
					throw new IllegalStateException();
				}

				result = 1;
			} else
				result = rate;

			return result;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.bo(").append(')').toString());
		}
	}

    /**
     * Computes a voice's output level in stages: channel level controllers, then velocity gain,
     * master gain, second gain and channel volume, then the decay, attack and release envelopes in
     * that order.
     */
    int computeVolume(MixChannel voice, int guard) {
		try {
			// A channel volume of 0 returns silence before any other work.
			if (this.channelVolume[1164534931 * voice.channel] == 0) {
				if (guard <= 695743109) {
					throw new IllegalStateException();
				}

				return 0;
			}

			ScriptOpcodes3 envelope = voice.envelope;
			// Combines the two channel level controllers into one value; the defaults 12800 and
			// 16383 give 25598.
			int mix = this.channelExpression[voice.channel * 1164534931] * this.channelReverb[voice.channel * 1164534931] + 4096 >> 13;
			// Squared for a curve and scaled by the velocity gain with rounding, then by master
			// volume >> 8.
			int gain = 128 + (16384 + (mix * mix + 16384 >> 15) * (voice.velocityVolume * 957464681) >> 15) * (this.volume * 95650719) >> 8;
			// Then scaled by the second gain field and the channel volume, each with 256 as unity.
			int result = 128 + (-781741179 * this.pitchBend * gain >> 8) * this.channelVolume[1164534931 * voice.channel] >> 8;
			if (envelope.length * -2048902639 > 0) {
				if (guard <= 695743109) {
					while (true) {
					}
				}

				// Exponential decay: the level halves each time length * position grows by 51200.
				// The 819200 end limit in renderVoice is therefore 16 halvings, about 1/65536 of
				// the level.
				result = (int) (result * Math.pow(0.5, envelope.length * -2048902639 * (1.953125e-05 * (voice.decayPosition * -639345849))) + 0.5);
			}

			// Piecewise-linear attack envelope stored as (time, level) byte pairs. Times are
			// scaled by 256, levels are read as signed bytes, and 64 means unity. For example,
			// points (0, 0) and (10, 64) at position 1280 give level 32, which halves the output.
			if (envelope.buffer != null) {
				if (guard <= 695743109) {
					while (true) {
					}
				}

				int position = voice.attackPosition * -140451185;
				int level = envelope.buffer[voice.attackIndex * 617451155 + 1];
				// Interpolation happens only before the last pair; on the last pair the level
				// stays flat.
				if (voice.attackIndex * 617451155 < envelope.buffer.length - 2) {
					if (guard <= 695743109) {
						throw new IllegalStateException();
					}

					int start = (envelope.buffer[voice.attackIndex * 617451155] & 0xff) << 8;
					int end = (envelope.buffer[2 + 617451155 * voice.attackIndex] & 0xff) << 8;
					level += (envelope.buffer[voice.attackIndex * 617451155 + 3] - level) * (position - start) / (end - start);
				}

				result = level * result + 32 >> 6;
			}

			// Release envelope in the same pair format, applied only after release has advanced
			// past 0.
			if (1507718771 * voice.releasePosition > 0 && envelope.scratch != null) {
				int position = voice.releasePosition * 1507718771;
				int level = envelope.scratch[voice.releaseIndex * -852435143 + 1];
				if (voice.releaseIndex * -852435143 < envelope.scratch.length - 2) {
					if (guard <= 695743109) {
						while (true) {
						}
					}

					int start = (envelope.scratch[-852435143 * voice.releaseIndex] & 0xff) << 8;
					int end = (envelope.scratch[voice.releaseIndex * -852435143 + 2] & 0xff) << 8;
					level += (envelope.scratch[3 + -852435143 * voice.releaseIndex] - level) * (position - start) / (end - start);
				}

				result = level * result + 32 >> 6;
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.bj(").append(')').toString());
		}
	}

    /**
     * Maps channel pan and per-note pan onto 0..16384. Below the centre it scales the note pan by
     * the channel pan >> 6; from the centre up it scales the distance to the right edge. A centred
     * channel with note pan 32 gives 16384 - (8192 * 96 >> 6) = 4096, and note pan 64 gives 8192.
     */
    int computePan(MixChannel voice, int guard) {
		try {
			int pan = this.channelPan[1164534931 * voice.channel];
			if (pan < 8192) {
				if (guard == -1096685628) {
					throw new IllegalStateException();
				}

				return voice.pan * 1450087927 * pan + 32 >> 6;
			}
			return 16384 - ((16384 - pan) * (128 - voice.pan * 1450087927) + 32 >> 6);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.bv(").append(')').toString());
		}
	}

    /**
     * Same defaults as resetChannel, for one channel or all 16 when channel is negative.
     */
    void resetChannelState(int channel) {
		if (channel < 0) {
			for (int i = 0; i < 16; ++i)
				this.resetChannel(i, -1543923523);
			return;
		}
		this.channelExpression[channel] = 12800;
		this.channelPan[channel] = 8192;
		this.channelReverb[channel] = 16383;
		this.channelBend[channel] = 8192;
		this.channelSustain[channel] = 0;
		this.channelChorus[channel] = 8192;
		this.releaseSustain(channel, 1260356792);
		this.releaseSostenuto(channel, -500269803);
		this.channelFlags[channel] = 0;
		this.channelFilter[channel] = 32767;
		this.channelResonance[channel] = 256;
		this.channelDetune[channel] = 0;
		this.setChannelReverb(channel, 8192, (byte) -123);
	}

    @Override
    synchronized AudioNode nextSibling() {
		try {
			return null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.d(").append(')').toString());
		}
	}

    /**
     * Handles a note-off for one key, and clears the key slot first so a repeated note-off does
     * nothing. Without bit 2 the voice starts its release. With bit 2 it is released only if
     * another held voice remains on the channel; otherwise it keeps sounding as the last held
     * voice until releaseSustain or a new note takes it.
     */
    void releaseNote(int channel, int note, int velocity, int guard) {
		try {
			MixChannel voice = this.voiceSlots[channel][note];
			if (voice == null) {
				if (guard == -463107501) {
					return;
				}

				return;
			}

			this.voiceSlots[channel][note] = null;
			if (0 != (this.channelFlags[channel] & 2)) {
				if (guard == -463107501) {
					while (true) {
					}
				}

				// Looks for another held voice on the same channel; the first one found causes
				// this voice to be released.
				for (MixChannel other = (MixChannel) this.synthHandle.voices.first((byte) -128); null != other; other = (MixChannel) this.synthHandle.voices.next(1044683843)) {
					if (guard == -463107501) {
						return;
					}

					if (1164534931 * voice.channel == other.channel * 1164534931) {
						if (guard == -463107501) {
							while (true) {
							}
						}

						if (1507718771 * other.releasePosition < 0) {
							if (guard == -463107501) {
								while (true) {
								}
							}

							if (other != voice) {
								if (guard == -463107501) {
									return;
								}

								voice.releasePosition = 0;
								return;
							}
						}
					}
				}
			} else
				voice.releasePosition = 0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.br(").append(')').toString());
		}
	}

    /**
     * Renders length samples and dispatches sequence events at the sample where they fall. Each
     * pass renders only up to the next event, dispatches it, and repeats; whatever is left is
     * rendered at the end. For example, with step 100, time 0, the next event at 250 and length
     * 10, it renders 3 samples, moves time to 300, processes the event and continues with 7
     * samples.
     */
    synchronized void fill(int[] buffer, int offset, int length) {
		try {
			if (this.sequencer.isLoaded()) {
				// Time units per output sample, computed with integer division; this loop needs
				// the step to be above zero.
				int step = this.tempo * 1357474757 * this.sequencer.division / SampleMixer.sampleRate;

				do {
					long end = (long) step * length + this.tickRemainder * 6917210858854378997L;
					// No event falls inside this block, so the running time just advances and
					// everything is rendered below.
					if (this.nextEventTime * -8238246565212241819L - end >= 0L) {
						this.tickRemainder = end * 9169070048735401565L;
						break;
					}

					// Samples until the event, rounded up so the event is not dispatched before
					// its time.
					int count = (int) ((-8238246565212241819L * this.nextEventTime - this.tickRemainder * 6917210858854378997L + step - 1L) / step);
					this.tickRemainder += 9169070048735401565L * ((long) step * count);
					this.synthHandle.mix(buffer, offset, count);
					offset += count;
					length -= count;
					// Can unload the sequence, which ends the loop and leaves the rest of the
					// block to be rendered without events.
					this.processSequence(1854090271);
				} while (this.sequencer.isLoaded());
			}

			this.synthHandle.mix(buffer, offset, length);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.p(").append(')').toString());
		}
	}

    /**
     * Same event-splitting loop as fill, but advances the mixer without writing output.
     */
    @Override
    synchronized void skip(int length) {
		try {
			if (this.sequencer.isLoaded()) {
				int step = this.sequencer.division * (this.tempo * 1357474757) / SampleMixer.sampleRate;

				do {
					long end = (long) length * step + 6917210858854378997L * this.tickRemainder;
					if (this.nextEventTime * -8238246565212241819L - end >= 0L) {
						this.tickRemainder = 9169070048735401565L * end;
						break;
					}

					int count = (int) ((-8238246565212241819L * this.nextEventTime - this.tickRemainder * 6917210858854378997L + step - 1L) / step);
					this.tickRemainder += 9169070048735401565L * ((long) step * count);
					this.synthHandle.skip(count);
					length -= count;
					this.processSequence(2134587858);
				} while (this.sequencer.isLoaded());
			}

			this.synthHandle.skip(length);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.o(").append(')').toString());
		}
	}

    // Replays sequence events up to the given time without starting new notes.
    void processEvents(long time) {
		try {
			// Repeats until the next event lies after the target time.
			while (-8238246565212241819L * this.nextEventTime <= time) {
				int track = this.trackIndex * -1092891307;
				int tick = 445312027 * this.eventIndex;
				long eventTime = this.nextEventTime * -8238246565212241819L;
				// Every track with an event at this tick is drained before the tick moves on.
				while (this.eventIndex * 445312027 == tick) {
					while (this.sequencer.trackTicks[track] == tick) {
						this.sequencer.selectTrack(track);
						int event = this.sequencer.readEvent(track);
						if (event != 1) {
							// Applies only channel messages (high bit set) that are not note-ons,
							// so controllers and programs are rebuilt but no notes start.
							if ((event & 0x80) != 0 && (event & 0xf0) != 144)
								this.handleMidiEvent(event, 1601731615);
							this.sequencer.readDeltaTime(track);
							this.sequencer.saveTrackPosition(track);
							continue;
						}
						// Event value 1 marks the end of a track.
						this.sequencer.markTrackEnded();
						this.sequencer.saveTrackPosition(track);
						if (this.sequencer.allTracksEnded()) {
							// Without looping, or when the end falls at tick 0, playback is reset
							// and unloaded; otherwise the sequencer rewinds.
							if (!this.looping || 0 == tick) {
								this.resetAll(true, 1109170958);
								this.sequencer.unload();
								return;
							}
							this.sequencer.rewind(eventTime);
						}
						break;
					}
					// Keeps the running time equal to the last handled event, so rendering resumes
					// from there.
					this.tickRemainder = 9169070048735401565L * eventTime;
					track = this.sequencer.nextTrack();
					tick = this.sequencer.trackTicks[track];
					eventTime = this.sequencer.tickToTime(tick);
				}
				this.trackIndex = track * 2072365053;
				this.eventIndex = tick * 449121811;
				this.nextEventTime = 4368123377177555309L * eventTime;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.bd(").append(')').toString());
		}
	}

    /**
     * Advances one voice by one render step and returns true when the voice is finished or ending
     * in this step. A released voice whose stream is gone or out of range is dropped at once.
     * Otherwise the glide runs down, the rate is updated, and the decay, attack and release
     * envelopes advance. If any envelope ends the voice, its stream fades out; otherwise the
     * stream glides to the new level and pan.
     */
    boolean renderVoice(MixChannel voice, int[] buffer, int offset, int length, int guard) {
		try {
			// A hundredth of a second of samples, used for both the end fade and the level glide.
			voice.fadeLength = -918912051 * (SampleMixer.sampleRate / 100);
			done: {
				if (1507718771 * voice.releasePosition >= 0) {
					if (guard <= 1554655234) {
						throw new IllegalStateException();
					}

					if (null != voice.stream) {
						if (guard <= 1554655234) {
							throw new IllegalStateException();
						}

						if (!voice.stream.isOffsetOutOfRange(676376651))
							break done;

						if (guard <= 1554655234) {
							throw new IllegalStateException();
						}
					}

					voice.resetRefs(-1998771464);
					voice.unlink(-797829976);
					// The class entry is cleared only if it still points at this voice, so a newer
					// voice in the class keeps its place.
					if (-237191685 * voice.exclusiveClass > 0) {
						if (guard <= 1554655234) {
							throw new IllegalStateException();
						}

						if (voice == this.releasedVoices[voice.channel * 1164534931][voice.exclusiveClass * -237191685]) {
							if (guard <= 1554655234) {
								throw new IllegalStateException();
							}

							this.releasedVoices[1164534931 * voice.channel][-237191685 * voice.exclusiveClass] = null;
						}
					}

					return true;
				}
			}

			int progress = voice.portamentoProgress * -473563701;
			if (progress > 0) {
				// Glide progress falls by 16 * 2^(channel value / 2032) each step and stops at 0;
				// at 8192 that is 262 per step.
				int remaining = progress - (int) (16.0 * Math.pow(2.0, 0.0004921259842519685 * this.channelChorus[1164534931 * voice.channel]) + 0.5);
				if (remaining < 0) {
					if (guard <= 1554655234) {
						while (true) {
						}
					}

					remaining = 0;
				}

				voice.portamentoProgress = -359579677 * remaining;
			}

			voice.stream.setDirection(this.computePitch(voice, -1694219002), 521815213);
			ScriptOpcodes3 envelope = voice.envelope;
			boolean ended = false;
			voice.vibratoTime += 157288907;
			voice.vibratoPhase += envelope.mark * -1170507209;
			// Distance from note 60 in units of 1/3072 octave, divided by 64: note 72 gives 1/64
			// and note 48 gives -1/64. Envelope rates multiply this value so that they follow the
			// keyboard.
			double speed = ((-473563701 * voice.portamentoProgress * (voice.portamentoOffset * 1175472709) >> 12) + (-257901075 * voice.note - 60 << 8))
				* 5.086263020833333e-06;

			if (-2048902639 * envelope.length > 0) {
				if (guard <= 1554655234) {
					while (true) {
					}
				}

				if (envelope.offset * 1396249637 > 0) {
					if (guard <= 1554655234) {
						throw new IllegalStateException();
					}

					// Decay step is 128 * 2^(offset * speed). With offset 64, note 72 steps by
					// 256, twice note 60's 128.
					voice.decayPosition += (int) (128.0 * Math.pow(2.0, envelope.offset * 1396249637 * speed) + 0.5) * 129949303;
				} else
					voice.decayPosition -= 546358400;

				// Ends the voice after 16 halvings, on the same scale computeVolume uses.
				if (-639345849 * voice.decayPosition * (-2048902639 * envelope.length) >= 819200)
					ended = true;
			}

			if (null != envelope.buffer) {
				if (guard <= 1554655234) {
					while (true) {
					}
				}

				if (-1188892991 * envelope.bitIndex > 0) {
					if (guard <= 1554655234) {
						throw new IllegalStateException();
					}

					voice.attackPosition += (int) (128.0 * Math.pow(2.0, speed * (envelope.bitIndex * -1188892991)) + 0.5) * -759694225;
				} else
					voice.attackPosition += 1543387008;

				// Moves to the envelope segment that contains the current position, one pair at a
				// time.
				while (617451155 * voice.attackIndex < envelope.buffer.length - 2
					&& -140451185 * voice.attackPosition > (envelope.buffer[617451155 * voice.attackIndex + 2] & 0xff) << 8)
					voice.attackIndex += 1511227190;

				// On the last point, a level of 0 means the attack envelope has died away.
				if (voice.attackIndex * 617451155 == envelope.buffer.length - 2) {
					if (guard <= 1554655234) {
						while (true) {
						}
					}

					if (envelope.buffer[617451155 * voice.attackIndex + 1] == 0)
						ended = true;
				}
			}

			release: {
				if (1507718771 * voice.releasePosition >= 0 && null != envelope.scratch) {
					if (guard <= 1554655234) {
						while (true) {
						}
					}

					// While the channel's bit 1 (controller 64) is set, the release does not
					// advance.
					if (0 == (this.channelFlags[1164534931 * voice.channel] & 1)) {
						if (guard <= 1554655234) {
							throw new IllegalStateException();
						}

						// The newest voice in its exclusive class also keeps its release paused
						// while it is recorded there.
						if (voice.exclusiveClass * -237191685 >= 0) {
							if (voice == this.releasedVoices[1164534931 * voice.channel][voice.exclusiveClass * -237191685])
								break release;

							if (guard <= 1554655234) {
								throw new IllegalStateException();
							}
						}

						if (envelope.bitCount * -196892747 > 0)
							voice.releasePosition += (int) (128.0 * Math.pow(2.0, speed * (envelope.bitCount * -196892747)) + 0.5) * 2109120187;
						else
							voice.releasePosition -= 615555712;

						while (-852435143 * voice.releaseIndex < envelope.scratch.length - 2) {
							if (guard <= 1554655234) {
								while (true) {
								}
							}

							if (voice.releasePosition * 1507718771 <= (envelope.scratch[2 + -852435143 * voice.releaseIndex] & 0xff) << 8)
								break;

							if (guard <= 1554655234) {
								throw new IllegalStateException();
							}

							voice.releaseIndex += 1342488082;
						}

						// Reaching the last release point ends the voice.
						if (-852435143 * voice.releaseIndex == envelope.scratch.length - 2) {
							if (guard <= 1554655234) {
								while (true) {
								}
							}

							ended = true;
						}
					}
				}
			}

			if (ended) {
				if (guard <= 1554655234) {
					while (true) {
					}
				}

				// Fades out over fadeLength, renders this block from the fading stream, then hands
				// any remaining steps to the mixer output so the fade completes.
				voice.stream.settleTo(voice.fadeLength * 1079386373, 786046103);
				if (buffer != null)
					voice.stream.mix(buffer, offset, length);
				else
					voice.stream.skip(length);

				if (voice.stream.hasSteps((byte) 0)) {
					if (guard <= 1554655234) {
						throw new IllegalStateException();
					}

					this.synthHandle.output.addSource(voice.stream);
				}

				voice.resetRefs(-1436043298);
				// A held voice that ended stays in the list and in its key slot, so a later
				// note-off still finds it; only a released voice is unlinked.
				if (1507718771 * voice.releasePosition >= 0) {
					if (guard <= 1554655234) {
						while (true) {
						}
					}

					voice.unlink(-173273271);
					if (voice.exclusiveClass * -237191685 > 0) {
						if (guard <= 1554655234) {
							while (true) {
							}
						}

						if (voice == this.releasedVoices[1164534931 * voice.channel][voice.exclusiveClass * -237191685]) {
							if (guard <= 1554655234) {
								throw new IllegalStateException();
							}

							this.releasedVoices[1164534931 * voice.channel][-237191685 * voice.exclusiveClass] = null;
						}
					}
				}

				return true;
			}

			// Still sounding: glides level and pan to their new values over fadeLength.
			voice.stream.glideToInternal(1079386373 * voice.fadeLength, this.computeVolume(voice, 938429412), this.computePan(voice, -1331007779), -1028466287);
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.bt(").append(')').toString());
		}
	}

    /**
     * Returns whether the voice has no stream. A released voice in that state is also removed from
     * the list and from its class entry; a held one stays for its note-off.
     */
    boolean isVoiceFinished(MixChannel voice, byte guard) {
		try {
			if (null == voice.stream) {
				if (guard == 0) {
					while (true) {
					}
				}

				if (voice.releasePosition * 1507718771 >= 0) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					voice.unlink(286568725);
					if (voice.exclusiveClass * -237191685 > 0 && voice == this.releasedVoices[voice.channel * 1164534931][-237191685 * voice.exclusiveClass])
						this.releasedVoices[voice.channel * 1164534931][voice.exclusiveClass * -237191685] = null;
				}

				return true;
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.bz(").append(')').toString());
		}
	}

    /**
     * Calls clearPending on every cached instrument.
     */
    synchronized void stopInstruments() {
		for (SoundPatch instrument = (SoundPatch) this.table.first((byte) -35); instrument != null; instrument = (SoundPatch) this.table.next(1597281685))
			instrument.clearPending(-195977803);
	}

    synchronized AudioNode getFirstChild() {
		return this.synthHandle;
	}

    /**
     * Same event-splitting loop as skip, advancing the mixer without output.
     */
    synchronized void advance(int length) {
		if (this.sequencer.isLoaded()) {
			int step = this.sequencer.division * (this.tempo * 1357474757) / SampleMixer.sampleRate;

			do {
				long end = (long) length * step + 6917210858854378997L * this.tickRemainder;
				if (this.nextEventTime * -8238246565212241819L - end >= 0L) {
					this.tickRemainder = 9169070048735401565L * end;
					break;
				}

				int count = (int) ((-8238246565212241819L * this.nextEventTime - this.tickRemainder * 6917210858854378997L + step - 1L) / step);
				this.tickRemainder += 9169070048735401565L * ((long) step * count);
				this.synthHandle.skip(count);
				length -= count;
				this.processSequence(1973633951);
			} while (this.sequencer.isLoaded());
		}

		this.synthHandle.skip(length);
	}

    /**
     * Same event-splitting loop as skip.
     */
    synchronized void skipSamples(int length) {
		if (this.sequencer.isLoaded()) {
			int step = this.sequencer.division * (this.tempo * 1357474757) / SampleMixer.sampleRate;

			do {
				long end = (long) length * step + 6917210858854378997L * this.tickRemainder;
				if (this.nextEventTime * -8238246565212241819L - end >= 0L) {
					this.tickRemainder = 9169070048735401565L * end;
					break;
				}

				int count = (int) ((-8238246565212241819L * this.nextEventTime - this.tickRemainder * 6917210858854378997L + step - 1L) / step);
				this.tickRemainder += 9169070048735401565L * ((long) step * count);
				this.synthHandle.skip(count);
				length -= count;
				this.processSequence(1970502785);
			} while (this.sequencer.isLoaded());
		}

		this.synthHandle.skip(length);
	}

    /**
     * Same event-splitting loop as skip.
     */
    synchronized void discard(int length) {
		if (this.sequencer.isLoaded()) {
			int step = this.sequencer.division * (this.tempo * 1357474757) / SampleMixer.sampleRate;

			do {
				long end = (long) length * step + 6917210858854378997L * this.tickRemainder;
				if (this.nextEventTime * -8238246565212241819L - end >= 0L) {
					this.tickRemainder = 9169070048735401565L * end;
					break;
				}

				int count = (int) ((-8238246565212241819L * this.nextEventTime - this.tickRemainder * 6917210858854378997L + step - 1L) / step);
				this.tickRemainder += 9169070048735401565L * ((long) step * count);
				this.synthHandle.skip(count);
				length -= count;
				this.processSequence(2010228384);
			} while (this.sequencer.isLoaded());
		}

		this.synthHandle.skip(length);
	}

    /**
     * Same steps as resetAll: cut or release voices, reset controllers, then restore bank keys and
     * bank bits from channelProgram.
     */
    void resetEverything(boolean stopVoices) {
		if (stopVoices) {
			this.allNotesOff(-1, (short) -11253);
		} else {
			this.releaseNotes(-1, 712951044);
		}

		this.resetChannel(-1, -1543923523);

		for (int channel = 0; channel < 16; ++channel) {
			this.channelBank[channel] = this.channelProgram[channel];
		}

		for (int channel = 0; channel < 16; ++channel) {
			this.channelPitchRange[channel] = this.channelProgram[channel] & -128;
		}
	}

    /**
     * Master volume in the form computeVolume reads it.
     */
    int currentVolume() {
		return this.volume * 95650719;
	}

    /**
     * Master volume in the form computeVolume reads it.
     */
    int getMasterVolume() {
		return this.volume * 95650719;
	}

    /**
     * Same store as setPitchBend: the second gain factor, with 256 as unity.
     */
    synchronized void updatePitchBend(int value) {
		this.pitchBend = 968191309 * value;
	}

    /**
     * Restarts from the top of the given sequence with voices cut. processSequence uses it to move
     * to a pending sequence when all tracks end.
     */
    synchronized void switchSequence(SoundSample sequence, boolean loop, int guard) {
		try {
			this.playSequence(sequence, loop, true, 1730396876);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.ar(").append(')').toString());
		}
	}

    /**
     * Same store as setPitchBend.
     */
    synchronized void changePitchBend(int value) {
		this.pitchBend = 968191309 * value;
	}

    /**
     * Releases held voices on one channel, or on all channels when channel is negative, and frees
     * their key slots.
     */
    void releaseHeldNotes(int channel) {
		for (MixChannel voice = (MixChannel) this.synthHandle.voices.first((byte) -7); null != voice; voice = (MixChannel) this.synthHandle.voices.next(-1230766428)) {
			if ((channel < 0 || 1164534931 * voice.channel == channel) && 1507718771 * voice.releasePosition < 0) {
				this.voiceSlots[1164534931 * voice.channel][-257901075 * voice.note] = null;
				voice.releasePosition = 0;
			}
		}
	}

    /**
     * Same loading pass as loadInstruments. The patch table is freed only when every patch loaded
     * and resolved.
     */
    synchronized boolean prepareInstruments(SoundSample sequence, IndexedCache archive, AudioFormat format, int rate) {
		sequence.buildPatchTable();
		boolean loaded = true;
		int[] rates = null;
		if (rate > 0) {
			rates = new int[] { rate };
		}

		for (CacheNode entry = (CacheNode) sequence.patchTable.first((byte) -37); entry != null; entry = (CacheNode) sequence.patchTable.next(1597281685)) {
			int id = (int) (-9109469111764941579L * entry.key);
			SoundPatch instrument = (SoundPatch) this.table.get(id);
			if (instrument == null) {
				instrument = SoundPatch.load(archive, id);
				if (null == instrument) {
					loaded = false;
					continue;
				}
				this.table.put(instrument, id);
			}

			if (!instrument.resolveSamplesChecked(format, (byte[]) entry.value, rates, 1378834149)) {
				loaded = false;
			}
		}

		if (loaded) {
			sequence.freePatchTable();
		}

		return loaded;
	}

    /**
     * Calls clearPending on every cached instrument.
     */
    synchronized void releaseInstruments() {
		for (SoundPatch instrument = (SoundPatch) this.table.first((byte) 97); null != instrument; instrument = (SoundPatch) this.table.next(1597281685))
			instrument.clearPending(951575417);
	}

    /**
     * Calls clearPending on every cached instrument.
     */
    synchronized void releaseAllInstruments() {
		for (SoundPatch instrument = (SoundPatch) this.table.first((byte) 76); null != instrument; instrument = (SoundPatch) this.table.next(1597281685))
			instrument.clearPending(1275719652);
	}

    /**
     * Calls clearPending on every cached instrument.
     */
    synchronized void stopAllInstruments() {
		for (SoundPatch instrument = (SoundPatch) this.table.first((byte) -116); instrument != null; instrument = (SoundPatch) this.table.next(1597281685))
			instrument.clearPending(-941617222);
	}

    /**
     * Calls clearPending on every cached instrument.
     */
    synchronized void clearInstruments() {
		for (SoundPatch instrument = (SoundPatch) this.table.first((byte) -10); instrument != null; instrument = (SoundPatch) this.table.next(1597281685))
			instrument.clearPending(-1384335260);
	}

    /**
     * Same as setChannelProgram: stores the default program, its bank bits, and the live key.
     */
    void assignProgram(int channel, int program) {
		this.channelProgram[channel] = program;
		this.channelPitchRange[channel] = program & -128;
		this.setChannelBank(channel, program, 400844441);
	}

    /**
     * Same mapping as computePan.
     */
    int calculatePan(MixChannel voice) {
		int pan = this.channelPan[1164534931 * voice.channel];
		if (pan < 8192) {
			return voice.pan * 1450087927 * pan + 32 >> 6;
		}
		return 16384 - ((16384 - pan) * (128 - voice.pan * 1450087927) + 32 >> 6);
	}

    /**
     * Starts the sequence at once with voices cut, through playSequence; pendingSequence is not
     * touched.
     */
    synchronized void queueSequence(SoundSample sequence, boolean loop) {
		this.playSequence(sequence, loop, true, 1815660535);
	}

    /**
     * Starts the sequence at once with voices cut, through playSequence.
     */
    synchronized void changeSequence(SoundSample sequence, boolean loop) {
		this.playSequence(sequence, loop, true, 1229074575);
	}

    /**
     * Same steps as playSequence: reset, load, place each track on its first event, and schedule
     * the earliest.
     */
    synchronized void beginSequence(SoundSample sequence, boolean loop, boolean stopVoices) {
		this.resetChannels(stopVoices, (byte) 60);
		this.sequencer.load(sequence.midiData);
		this.looping = loop;
		this.tickRemainder = 0L;
		int tracks = this.sequencer.getTrackCount();
		for (int track = 0; track < tracks; ++track) {
			this.sequencer.selectTrack(track);
			this.sequencer.readDeltaTime(track);
			this.sequencer.saveTrackPosition(track);
		}

		this.trackIndex = this.sequencer.nextTrack() * 2072365053;
		this.eventIndex = 449121811 * this.sequencer.trackTicks[-1092891307 * this.trackIndex];
		this.nextEventTime = this.sequencer.tickToTime(this.eventIndex * 445312027) * 4368123377177555309L;
	}

    /**
     * Same steps as playSequence.
     */
    synchronized void startMusic(SoundSample sequence, boolean loop, boolean stopVoices) {
		this.resetChannels(stopVoices, (byte) 58);
		this.sequencer.load(sequence.midiData);
		this.looping = loop;
		this.tickRemainder = 0L;
		int tracks = this.sequencer.getTrackCount();
		for (int track = 0; track < tracks; ++track) {
			this.sequencer.selectTrack(track);
			this.sequencer.readDeltaTime(track);
			this.sequencer.saveTrackPosition(track);
		}

		this.trackIndex = this.sequencer.nextTrack() * 2072365053;
		this.eventIndex = 449121811 * this.sequencer.trackTicks[-1092891307 * this.trackIndex];
		this.nextEventTime = this.sequencer.tickToTime(this.eventIndex * 445312027) * 4368123377177555309L;
	}

    /**
     * Same steps as playSequence.
     */
    synchronized void loadSequence(SoundSample sequence, boolean loop, boolean stopVoices) {
		this.resetChannels(stopVoices, (byte) 69);
		this.sequencer.load(sequence.midiData);
		this.looping = loop;
		this.tickRemainder = 0L;
		int tracks = this.sequencer.getTrackCount();
		for (int track = 0; track < tracks; ++track) {
			this.sequencer.selectTrack(track);
			this.sequencer.readDeltaTime(track);
			this.sequencer.saveTrackPosition(track);
		}

		this.trackIndex = this.sequencer.nextTrack() * 2072365053;
		this.eventIndex = 449121811 * this.sequencer.trackTicks[-1092891307 * this.trackIndex];
		this.nextEventTime = this.sequencer.tickToTime(this.eventIndex * 445312027) * 4368123377177555309L;
	}

    /**
     * Same as playSequenceAt: start the sequence, then apply non-note events up to time times
     * division.
     */
    synchronized void startSequenceAt(SoundSample sequence, boolean loop, boolean stopVoices, long time) {
		this.playSequence(sequence, loop, stopVoices, 1456262516);
		this.processEvents(time * this.sequencer.division);
	}

    /**
     * Builds a synthesizer with its own instrument table, created with 128 as its size argument.
     * All other state starts as in the copying constructor.
     */
    public MidiSynthesizer() {
		try {
			this.volume = 752377600;
			this.pitchBend = -1251128064;
			this.tempo = -277668544;
			this.channelVolume = new int[16];
			this.channelExpression = new int[16];
			this.channelPan = new int[16];
			this.channelReverb = new int[16];
			this.channelProgram = new int[16];
			this.channelBank = new int[16];
			this.channelPitchRange = new int[16];
			this.channelBend = new int[16];
			this.channelSustain = new int[16];
			this.channelChorus = new int[16];
			this.channelFlags = new int[16];
			this.channelFilter = new int[16];
			this.channelResonance = new int[16];
			this.channelDetune = new int[16];
			this.channelModulation = new int[16];
			this.controllerValues = new int[16];
			this.voiceSlots = new MixChannel[16][128];
			this.releasedVoices = new MixChannel[16][128];
			this.sequencer = new MidiSequencer();
			this.synthHandle = new SoundMixer(this);
			this.table = new HashTable(128);
			// Every channel starts at unity gain, 256.
			this.setChannelVolume(-1, 256, (byte) -82);
			// Runs after the mixer and arrays exist, because the reset walks the voice list.
			this.resetAll(true, 784693933);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.<init>(").append(')').toString());
		}
	}

    /**
     * Same as resetChannels: unload, drop the pending sequence, reset.
     */
    synchronized void stopSequence(boolean stopVoices) {
		this.sequencer.unload();
		this.pendingSequence = null;
		this.resetAll(stopVoices, 1726925551);
	}

    /**
     * Same as resetChannels.
     */
    synchronized void unloadSequence(boolean stopVoices) {
		this.sequencer.unload();
		this.pendingSequence = null;
		this.resetAll(stopVoices, 1349692933);
	}

    synchronized int remaining() {
		return 0;
	}

    /**
     * The mixer is the only child node; nextSibling returns null.
     */
    @Override
    synchronized AudioNode firstChild() {
		try {
			return this.synthHandle;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.k(").append(')').toString());
		}
	}

    /**
     * True while a sequence is loaded.
     */
    synchronized boolean isSequenceLoaded() {
		return this.sequencer.isLoaded();
	}

    /**
     * Same as setChannelProgram.
     */
    void setProgram(int channel, int program) {
		this.channelProgram[channel] = program;
		this.channelPitchRange[channel] = program & -128;
		this.setChannelBank(channel, program, 400844441);
	}

    /**
     * Stores a 14-bit bend value directly, as status 224 messages do; 8192 is the centre.
     */
    void setBend(int channel, int value) {
		this.channelBend[channel] = value;
	}

    /**
     * Same note-off handling as releaseNote. Under bit 2 the last held voice on the channel keeps
     * sounding.
     */
    void noteOff(int channel, int note, int velocity) {
		MixChannel voice = this.voiceSlots[channel][note];
		if (voice == null) {
			return;
		}

		this.voiceSlots[channel][note] = null;
		if (0 != (this.channelFlags[channel] & 2)) {
			for (MixChannel other = (MixChannel) this.synthHandle.voices.first((byte) -54); null != other; other = (MixChannel) this.synthHandle.voices.next(396478461)) {
				if (1164534931 * voice.channel == other.channel * 1164534931 && 1507718771 * other.releasePosition < 0 && other != voice) {
					voice.releasePosition = 0;
					return;
				}
			}
			return;
		}
		voice.releasePosition = 0;
	}

    /**
     * Changes the live bank key. Only an actual change clears the channel's 128 exclusive-class
     * entries.
     */
    void changeBank(int channel, int bank) {
		if (bank != this.channelBank[channel]) {
			this.channelBank[channel] = bank;
			for (int i = 0; i < 128; ++i) {
				this.releasedVoices[channel][i] = null;
			}
		}
	}

    /**
     * Same defaults as resetChannel.
     */
    void clearChannel(int channel) {
		if (channel < 0) {
			for (int i = 0; i < 16; ++i)
				this.resetChannel(i, -1543923523);
			return;
		}
		this.channelExpression[channel] = 12800;
		this.channelPan[channel] = 8192;
		this.channelReverb[channel] = 16383;
		this.channelBend[channel] = 8192;
		this.channelSustain[channel] = 0;
		this.channelChorus[channel] = 8192;
		this.releaseSustain(channel, 1182462162);
		this.releaseSostenuto(channel, 1324358202);
		this.channelFlags[channel] = 0;
		this.channelFilter[channel] = 32767;
		this.channelResonance[channel] = 256;
		this.channelDetune[channel] = 0;
		this.setChannelReverb(channel, 8192, (byte) -117);
	}

    /**
     * Same steps as noteOn: take over a held voice under bit 2, or build a new voice from the
     * channel's instrument.
     */
    void startNote(int channel, int note, int velocity) {
		this.releaseNote(channel, note, 64, 443479929);
		if ((this.channelFlags[channel] & 2) != 0) {
			for (MixChannel voice = (MixChannel) this.synthHandle.voices.cursorAfter(null); null != voice; voice = (MixChannel) this.synthHandle.voices.prevCursor((byte) -120)) {
				if (channel == voice.channel * 1164534931 && 1507718771 * voice.releasePosition < 0) {
					this.voiceSlots[channel][voice.note * -257901075] = null;
					this.voiceSlots[channel][note] = voice;
					int current = (-473563701 * voice.portamentoProgress * (voice.portamentoOffset * 1175472709) >> 12) + 1997460945 * voice.pitch;
					voice.pitch += (note - voice.note * -257901075 << 8) * -1275747535;
					voice.portamentoOffset = (current - 1997460945 * voice.pitch) * 640170125;
					voice.portamentoProgress = 335425536;
					voice.note = note * -8181787;
					return;
				}
			}
		}

		SoundPatch instrument = (SoundPatch) this.table.get(this.channelBank[channel]);
		if (null == instrument)
			return;

		SampleBuffer sample = instrument.samples[note];
		if (sample == null) {
			return;
		}

		MixChannel voice = new MixChannel();
		voice.channel = channel * 1786993051;
		voice.instrument = instrument;
		voice.sample = sample;
		voice.envelope = instrument.envelopes[note];
		voice.exclusiveClass = -2076392141 * instrument.pitchOffsets[note];
		voice.note = note * -8181787;
		voice.velocityVolume = (1024 + velocity * velocity * (2132408919 * instrument.length) * instrument.volumeTable[note] >> 11) * -1635266599;
		voice.pan = -1544373305 * (instrument.modulation[note] & 0xff);
		voice.pitch = ((note << 8) - (instrument.delays[note] & 0x7fff)) * -1275747535;
		voice.decayPosition = 0;
		voice.attackPosition = 0;
		voice.attackIndex = 0;
		voice.releasePosition = -2109120187;
		voice.releaseIndex = 0;
		if (0 == this.channelDetune[channel])
			voice.stream = sample.createView(this.computePitch(voice, -1313005049),
				this.computeVolume(voice, 855988876), this.computePan(voice, -1999076668));
		else {
			voice.stream = sample.createView(this.computePitch(voice, -1761739717), 0,
				this.computePan(voice, -1012986750));
			this.updateVoiceVolume(voice, instrument.delays[note] < 0, 1211163677);
		}

		if (instrument.delays[note] < 0) {
			voice.stream.setLoopIndex(-1, (byte) -55);
		}

		if (-237191685 * voice.exclusiveClass >= 0) {
			MixChannel previous = this.releasedVoices[channel][-237191685 * voice.exclusiveClass];
			if (previous != null && 1507718771 * previous.releasePosition < 0) {
				this.voiceSlots[channel][-257901075 * previous.note] = null;
				previous.releasePosition = 0;
			}

			this.releasedVoices[channel][voice.exclusiveClass * -237191685] = voice;
		}

		this.synthHandle.voices.linkLast(voice, (byte) -33);
		this.voiceSlots[channel][note] = voice;
	}

    /**
     * Same steps as noteOn.
     */
    void playNote(int channel, int note, int velocity) {
		this.releaseNote(channel, note, 64, -222978895);
		if ((this.channelFlags[channel] & 2) != 0) {
			for (MixChannel voice = (MixChannel) this.synthHandle.voices.cursorAfter(null); null != voice; voice = (MixChannel) this.synthHandle.voices.prevCursor((byte) -106)) {
				if (channel == voice.channel * 1164534931 && 1507718771 * voice.releasePosition < 0) {
					this.voiceSlots[channel][voice.note * -257901075] = null;
					this.voiceSlots[channel][note] = voice;
					int current = (-473563701 * voice.portamentoProgress * (voice.portamentoOffset * 1175472709) >> 12) + 1997460945 * voice.pitch;
					voice.pitch += (note - voice.note * -257901075 << 8) * -1275747535;
					voice.portamentoOffset = (current - 1997460945 * voice.pitch) * 640170125;
					voice.portamentoProgress = 335425536;
					voice.note = note * -8181787;
					return;
				}
			}
		}

		SoundPatch instrument = (SoundPatch) this.table.get(this.channelBank[channel]);
		if (null == instrument) {
			return;
		}

		SampleBuffer sample = instrument.samples[note];
		if (sample == null) {
			return;
		}

		MixChannel voice = new MixChannel();
		voice.channel = channel * 1786993051;
		voice.instrument = instrument;
		voice.sample = sample;
		voice.envelope = instrument.envelopes[note];
		voice.exclusiveClass = -2076392141 * instrument.pitchOffsets[note];
		voice.note = note * -8181787;
		voice.velocityVolume = (1024 + velocity * velocity * (2132408919 * instrument.length) * instrument.volumeTable[note] >> 11) * -1635266599;
		voice.pan = -1544373305 * (instrument.modulation[note] & 0xff);
		voice.pitch = ((note << 8) - (instrument.delays[note] & 0x7fff)) * -1275747535;
		voice.decayPosition = 0;
		voice.attackPosition = 0;
		voice.attackIndex = 0;
		voice.releasePosition = -2109120187;
		voice.releaseIndex = 0;
		if (0 == this.channelDetune[channel])
			voice.stream = sample.createView(this.computePitch(voice, -1471283044),
				this.computeVolume(voice, 1397473391), this.computePan(voice, -544232785));
		else {
			voice.stream = sample.createView(this.computePitch(voice, -230812730), 0,
				this.computePan(voice, 109211643));
			this.updateVoiceVolume(voice, instrument.delays[note] < 0, -746334562);
		}

		if (instrument.delays[note] < 0) {
			voice.stream.setLoopIndex(-1, (byte) -33);
		}

		if (-237191685 * voice.exclusiveClass >= 0) {
			MixChannel previous = this.releasedVoices[channel][-237191685 * voice.exclusiveClass];
			if (previous != null && 1507718771 * previous.releasePosition < 0) {
				this.voiceSlots[channel][-257901075 * previous.note] = null;
				previous.releasePosition = 0;
			}

			this.releasedVoices[channel][voice.exclusiveClass * -237191685] = voice;
		}

		this.synthHandle.voices.linkLast(voice, (byte) -24);
		this.voiceSlots[channel][note] = voice;
	}

    /**
     * Same seek as updateVoiceVolume: moves the stream to value/16384 of the sample, reflecting
     * past the end for looped samples.
     */
    void updateVoicePosition(MixChannel voice, boolean looped) {
		int length = voice.sample.getLength();
		int position;
		if (looped && voice.sample.flag) {
			position = (int) ((long) (length + length - voice.sample.height * -1696409627) * this.channelDetune[voice.channel * 1164534931] >> 6);
			int end = length << 8;
			if (position >= end) {
				position = end + end - 1 - position;
				voice.stream.toggleDirectionChecked(true, (byte) 8);
			}
		} else {
			position = (int) ((long) length * this.channelDetune[1164534931 * voice.channel] >> 6);
		}

		voice.stream.setOffsetChecked(position, 1250240068);
	}

    /**
     * Releases held voices on one channel, or on all channels when channel is negative, and frees
     * their slots. The voices fade through their release envelopes rather than being cut.
     */
    void releaseNotes(int channel, int guard) {
		try {
			for (MixChannel voice = (MixChannel) this.synthHandle.voices.first((byte) -18); null != voice; voice = (MixChannel) this.synthHandle.voices.next(-1905994072)) {
				if (guard != 712951044) {
					throw new IllegalStateException();
				}

				if ((channel < 0 || 1164534931 * voice.channel == channel) && 1507718771 * voice.releasePosition < 0) {
					this.voiceSlots[1164534931 * voice.channel][-257901075 * voice.note] = null;
					voice.releasePosition = 0;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.by(").append(')').toString());
		}
	}

    /**
     * Same per-step voice update as renderVoice. It returns true once the voice is finished or
     * ending.
     */
    boolean updateVoice(MixChannel voice, int[] buffer, int offset, int length) {
		voice.fadeLength = -918912051 * (SampleMixer.sampleRate / 100);
		if (1507718771 * voice.releasePosition >= 0 && (null == voice.stream || voice.stream.isOffsetOutOfRange(649977860))) {
			voice.resetRefs(-1969528118);
			voice.unlink(-357915170);
			if (-237191685 * voice.exclusiveClass > 0 && voice == this.releasedVoices[voice.channel * 1164534931][voice.exclusiveClass * -237191685])
				this.releasedVoices[1164534931 * voice.channel][-237191685 * voice.exclusiveClass] = null;
			return true;
		}
		int progress = voice.portamentoProgress * -473563701;
		if (progress > 0) {
			int remaining = progress - (int) (16.0 * Math.pow(2.0, 0.0004921259842519685 * this.channelChorus[1164534931 * voice.channel]) + 0.5);
			if (remaining < 0) {
				remaining = 0;
			}

			voice.portamentoProgress = -359579677 * remaining;
		}

		voice.stream.setDirection(this.computePitch(voice, -1832244640), 615488014);
		ScriptOpcodes3 envelope = voice.envelope;
		boolean ended = false;
		voice.vibratoTime += 157288907;
		voice.vibratoPhase += envelope.mark * -1170507209;
		double speed = ((-473563701 * voice.portamentoProgress * (voice.portamentoOffset * 1175472709) >> 12) + (-257901075 * voice.note - 60 << 8))
			* 5.086263020833333e-06;

		if (-2048902639 * envelope.length > 0) {
			if (envelope.offset * 1396249637 > 0) {
				voice.decayPosition += (int) (128.0 * Math.pow(2.0, envelope.offset * 1396249637 * speed) + 0.5) * 129949303;
			} else {
				voice.decayPosition -= 546358400;
			}

			if (-639345849 * voice.decayPosition * (-2048902639 * envelope.length) >= 819200) {
				ended = true;
			}
		}

		if (null != envelope.buffer) {
			if (-1188892991 * envelope.bitIndex > 0) {
				voice.attackPosition += (int) (128.0 * Math.pow(2.0, speed * (envelope.bitIndex * -1188892991)) + 0.5) * -759694225;
			} else
				voice.attackPosition += 1543387008;

			while (617451155 * voice.attackIndex < envelope.buffer.length - 2
				&& -140451185 * voice.attackPosition > (envelope.buffer[617451155 * voice.attackIndex + 2] & 0xff) << 8)
				voice.attackIndex += 1511227190;

			if (voice.attackIndex * 617451155 == envelope.buffer.length - 2 && envelope.buffer[617451155 * voice.attackIndex + 1] == 0) {
				ended = true;
			}
		}

		if (1507718771 * voice.releasePosition >= 0 && null != envelope.scratch && 0 == (this.channelFlags[1164534931 * voice.channel] & 1)
			&& (voice.exclusiveClass * -237191685 < 0 || voice != this.releasedVoices[1164534931 * voice.channel][voice.exclusiveClass * -237191685])) {
			if (envelope.bitCount * -196892747 > 0) {
				voice.releasePosition += (int) (128.0 * Math.pow(2.0, speed * (envelope.bitCount * -196892747)) + 0.5) * 2109120187;
			} else {
				voice.releasePosition -= 615555712;
			}

			while (-852435143 * voice.releaseIndex < envelope.scratch.length - 2
				&& voice.releasePosition * 1507718771 > (envelope.scratch[2 + -852435143 * voice.releaseIndex] & 0xff) << 8)
				voice.releaseIndex += 1342488082;

			if (-852435143 * voice.releaseIndex == envelope.scratch.length - 2) {
				ended = true;
			}
		}

		if (ended) {
			voice.stream.settleTo(voice.fadeLength * 1079386373, 1229400623);

			if (buffer != null)
				voice.stream.mix(buffer, offset, length);
			else
				voice.stream.skip(length);

			if (voice.stream.hasSteps((byte) 0)) {
				this.synthHandle.output.addSource(voice.stream);
			}

			voice.resetRefs(-1612058844);
			if (1507718771 * voice.releasePosition >= 0) {
				voice.unlink(1923585759);
				if (voice.exclusiveClass * -237191685 > 0 && voice == this.releasedVoices[1164534931 * voice.channel][voice.exclusiveClass * -237191685])
					this.releasedVoices[1164534931 * voice.channel][-237191685 * voice.exclusiveClass] = null;
			}

			return true;
		}

		voice.stream.glideToInternal(1079386373 * voice.fadeLength, this.computeVolume(voice, 1608192817), this.computePan(voice, 812297183), -771969642);
		return false;
	}

    /**
     * Same as releaseSostenuto: resets sustainState while bit 4 is set.
     */
    void clearSostenuto(int channel) {
		if ((this.channelFlags[channel] & 4) != 0) {
			for (MixChannel voice = (MixChannel) this.synthHandle.voices.first((byte) -126); null != voice; voice = (MixChannel) this.synthHandle.voices.next(-2107135968)) {
				if (voice.channel * 1164534931 == channel) {
					voice.sustainState = 0;
				}
			}
		}
	}

    void keyPressure(int channel, int note, int pressure) {
	}

    void noteAftertouch(int channel, int note, int pressure) {
	}

    void notePressure(int channel, int note, int pressure) {
	}

    void channelAftertouch(int channel, int pressure) {
	}

    void channelTouch(int channel, int pressure) {
	}

    void applyPressure(int channel, int pressure) {
	}

    void setPressure(int channel, int pressure) {
	}

    synchronized int pending() {
		return 0;
	}

    /**
     * Same per-step voice update as renderVoice.
     */
    boolean stepVoice(MixChannel voice, int[] buffer, int offset, int length) {
		voice.fadeLength = -918912051 * (SampleMixer.sampleRate / 100);
		if (1507718771 * voice.releasePosition >= 0 && (null == voice.stream || voice.stream.isOffsetOutOfRange(-952131091))) {
			voice.resetRefs(-1530855118);
			voice.unlink(188058472);
			if (-237191685 * voice.exclusiveClass > 0 && voice == this.releasedVoices[voice.channel * 1164534931][voice.exclusiveClass * -237191685])
				this.releasedVoices[1164534931 * voice.channel][-237191685 * voice.exclusiveClass] = null;
			return true;
		}
		int progress = voice.portamentoProgress * -473563701;
		if (progress > 0) {
			int remaining = progress - (int) (16.0 * Math.pow(2.0, 0.0004921259842519685 * this.channelChorus[1164534931 * voice.channel]) + 0.5);
			if (remaining < 0) {
				remaining = 0;
			}

			voice.portamentoProgress = -359579677 * remaining;
		}

		voice.stream.setDirection(this.computePitch(voice, -1162680386), 369465964);
		ScriptOpcodes3 envelope = voice.envelope;
		boolean ended = false;
		voice.vibratoTime += 157288907;
		voice.vibratoPhase += envelope.mark * -1170507209;
		double speed = ((-473563701 * voice.portamentoProgress * (voice.portamentoOffset * 1175472709) >> 12) + (-257901075 * voice.note - 60 << 8))
			* 5.086263020833333e-06;

		if (-2048902639 * envelope.length > 0) {
			if (envelope.offset * 1396249637 > 0) {
				voice.decayPosition += (int) (128.0 * Math.pow(2.0, envelope.offset * 1396249637 * speed) + 0.5) * 129949303;
			} else {
				voice.decayPosition -= 546358400;
			}

			if (-639345849 * voice.decayPosition * (-2048902639 * envelope.length) >= 819200) {
				ended = true;
			}
		}

		if (null != envelope.buffer) {
			if (-1188892991 * envelope.bitIndex > 0) {
				voice.attackPosition += (int) (128.0 * Math.pow(2.0, speed * (envelope.bitIndex * -1188892991)) + 0.5) * -759694225;
			} else
				voice.attackPosition += 1543387008;

			while (617451155 * voice.attackIndex < envelope.buffer.length - 2
				&& -140451185 * voice.attackPosition > (envelope.buffer[617451155 * voice.attackIndex + 2] & 0xff) << 8)
				voice.attackIndex += 1511227190;

			if (voice.attackIndex * 617451155 == envelope.buffer.length - 2 && envelope.buffer[617451155 * voice.attackIndex + 1] == 0) {
				ended = true;
			}
		}

		if (1507718771 * voice.releasePosition >= 0 && null != envelope.scratch && 0 == (this.channelFlags[1164534931 * voice.channel] & 1)
			&& (voice.exclusiveClass * -237191685 < 0 || voice != this.releasedVoices[1164534931 * voice.channel][voice.exclusiveClass * -237191685])) {
			if (envelope.bitCount * -196892747 > 0) {
				voice.releasePosition += (int) (128.0 * Math.pow(2.0, speed * (envelope.bitCount * -196892747)) + 0.5) * 2109120187;
			} else {
				voice.releasePosition -= 615555712;
			}

			while (-852435143 * voice.releaseIndex < envelope.scratch.length - 2
				&& voice.releasePosition * 1507718771 > (envelope.scratch[2 + -852435143 * voice.releaseIndex] & 0xff) << 8)
				voice.releaseIndex += 1342488082;

			if (-852435143 * voice.releaseIndex == envelope.scratch.length - 2) {
				ended = true;
			}
		}

		if (ended) {
			voice.stream.settleTo(voice.fadeLength * 1079386373, 771457208);

			if (buffer != null)
				voice.stream.mix(buffer, offset, length);
			else
				voice.stream.skip(length);

			if (voice.stream.hasSteps((byte) 0)) {
				this.synthHandle.output.addSource(voice.stream);
			}

			voice.resetRefs(-1464085361);
			if (1507718771 * voice.releasePosition >= 0) {
				voice.unlink(-411100426);
				if (voice.exclusiveClass * -237191685 > 0 && voice == this.releasedVoices[1164534931 * voice.channel][voice.exclusiveClass * -237191685])
					this.releasedVoices[1164534931 * voice.channel][-237191685 * voice.exclusiveClass] = null;
			}

			return true;
		}

		voice.stream.glideToInternal(1079386373 * voice.fadeLength, this.computeVolume(voice, 2015514436), this.computePan(voice, 2133876984), -1581144453);
		return false;
	}

    /**
     * Stores a 14-bit bend value directly; 8192 is the centre.
     */
    void applyBend(int channel, int value) {
		this.channelBend[channel] = value;
	}

    /**
     * Same cut as allNotesOff: fade each matching stream, free held slots, unlink.
     */
    void stopNotes(int channel) {
		for (MixChannel voice = (MixChannel) this.synthHandle.voices.first((byte) -107); null != voice; voice = (MixChannel) this.synthHandle.voices.next(-1873828650)) {
			if (channel < 0 || 1164534931 * voice.channel == channel) {
				if (null != voice.stream) {
					voice.stream.settleTo(SampleMixer.sampleRate / 100, -323871701);
					if (voice.stream.hasSteps((byte) 0)) {
						this.synthHandle.output.addSource(voice.stream);
					}

					voice.resetRefs(-2019228237);
				}

				if (1507718771 * voice.releasePosition < 0) {
					this.voiceSlots[1164534931 * voice.channel][-257901075 * voice.note] = null;
				}

				voice.unlink(1281359215);
			}
		}
	}

    /**
     * Same cut as allNotesOff.
     */
    void killNotes(int channel) {
		for (MixChannel voice = (MixChannel) this.synthHandle.voices.first((byte) -117); null != voice; voice = (MixChannel) this.synthHandle.voices.next(211843614)) {
			if (channel < 0 || 1164534931 * voice.channel == channel) {
				if (null != voice.stream) {
					voice.stream.settleTo(SampleMixer.sampleRate / 100, -230744907);
					if (voice.stream.hasSteps((byte) 0)) {
						this.synthHandle.output.addSource(voice.stream);
					}

					voice.resetRefs(-1664999169);
				}

				if (1507718771 * voice.releasePosition < 0) {
					this.voiceSlots[1164534931 * voice.channel][-257901075 * voice.note] = null;
				}

				voice.unlink(1882057737);
			}
		}
	}

    /**
     * True while a sequence is loaded.
     */
    synchronized boolean hasSequence() {
		return this.sequencer.isLoaded();
	}

    /**
     * Same event-splitting loop as skip.
     */
    synchronized void drop(int length) {
		if (this.sequencer.isLoaded()) {
			int step = this.sequencer.division * (this.tempo * 1357474757) / SampleMixer.sampleRate;

			do {
				long end = (long) length * step + 6917210858854378997L * this.tickRemainder;
				if (this.nextEventTime * -8238246565212241819L - end >= 0L) {
					this.tickRemainder = 9169070048735401565L * end;
					break;
				}

				int count = (int) ((-8238246565212241819L * this.nextEventTime - this.tickRemainder * 6917210858854378997L + step - 1L) / step);
				this.tickRemainder += 9169070048735401565L * ((long) step * count);
				this.synthHandle.skip(count);
				length -= count;
				this.processSequence(2135786899);
			} while (this.sequencer.isLoaded());
		}

		this.synthHandle.skip(length);
	}

    /**
     * Same defaults as resetChannel.
     */
    void restoreChannel(int channel) {
		if (channel < 0) {
			for (int i = 0; i < 16; ++i)
				this.resetChannel(i, -1543923523);
			return;
		}
		this.channelExpression[channel] = 12800;
		this.channelPan[channel] = 8192;
		this.channelReverb[channel] = 16383;
		this.channelBend[channel] = 8192;
		this.channelSustain[channel] = 0;
		this.channelChorus[channel] = 8192;
		this.releaseSustain(channel, 2145158052);
		this.releaseSostenuto(channel, 2002846407);
		this.channelFlags[channel] = 0;
		this.channelFilter[channel] = 32767;
		this.channelResonance[channel] = 256;
		this.channelDetune[channel] = 0;
		this.setChannelReverb(channel, 8192, (byte) -127);
	}

    /**
     * Stores a 14-bit bend value directly.
     */
    void storeBend(int channel, int value) {
		this.channelBend[channel] = value;
	}

    /**
     * Same defaults as resetChannel.
     */
    void initChannel(int channel) {
		if (channel < 0) {
			for (int i = 0; i < 16; ++i)
				this.resetChannel(i, -1543923523);
			return;
		}
		this.channelExpression[channel] = 12800;
		this.channelPan[channel] = 8192;
		this.channelReverb[channel] = 16383;
		this.channelBend[channel] = 8192;
		this.channelSustain[channel] = 0;
		this.channelChorus[channel] = 8192;
		this.releaseSustain(channel, 1500981391);
		this.releaseSostenuto(channel, -434318844);
		this.channelFlags[channel] = 0;
		this.channelFilter[channel] = 32767;
		this.channelResonance[channel] = 256;
		this.channelDetune[channel] = 0;
		this.setChannelReverb(channel, 8192, (byte) -75);
	}

    /**
     * Same defaults as resetChannel.
     */
    void defaultChannel(int channel) {
		if (channel < 0) {
			for (int i = 0; i < 16; ++i)
				this.resetChannel(i, -1543923523);
			return;
		}
		this.channelExpression[channel] = 12800;
		this.channelPan[channel] = 8192;
		this.channelReverb[channel] = 16383;
		this.channelBend[channel] = 8192;
		this.channelSustain[channel] = 0;
		this.channelChorus[channel] = 8192;
		this.releaseSustain(channel, 870741718);
		this.releaseSostenuto(channel, 1895798765);
		this.channelFlags[channel] = 0;
		this.channelFilter[channel] = 32767;
		this.channelResonance[channel] = 256;
		this.channelDetune[channel] = 0;
		this.setChannelReverb(channel, 8192, (byte) -20);
	}

    /**
     * Same fast-forward as processEvents: applies every event up to time except note-ons.
     */
    void advanceEvents(long time) {
		while (-8238246565212241819L * this.nextEventTime <= time) {
			int track = this.trackIndex * -1092891307;
			int tick = 445312027 * this.eventIndex;
			long eventTime = this.nextEventTime * -8238246565212241819L;
			while (this.eventIndex * 445312027 == tick) {
				while (this.sequencer.trackTicks[track] == tick) {
					this.sequencer.selectTrack(track);
					int event = this.sequencer.readEvent(track);
					if (event != 1) {
						if ((event & 0x80) != 0 && (event & 0xf0) != 144)
							this.handleMidiEvent(event, -224842165);
						this.sequencer.readDeltaTime(track);
						this.sequencer.saveTrackPosition(track);
						continue;
					}
					this.sequencer.markTrackEnded();
					this.sequencer.saveTrackPosition(track);
					if (this.sequencer.allTracksEnded()) {
						if (!this.looping || 0 == tick) {
							this.resetAll(true, 1692486055);
							this.sequencer.unload();
							return;
						}
						this.sequencer.rewind(eventTime);
					}
					break;
				}
				this.tickRemainder = 9169070048735401565L * eventTime;
				track = this.sequencer.nextTrack();
				tick = this.sequencer.trackTicks[track];
				eventTime = this.sequencer.tickToTime(tick);
			}
			this.trackIndex = track * 2072365053;
			this.eventIndex = tick * 449121811;
			this.nextEventTime = 4368123377177555309L * eventTime;
		}
	}

    // Sets the voice's start position from the channel's sample offset.
    void updateVoiceVolume(MixChannel voice, boolean looped, int guard) {
		try {
			// Positions are measured at 256 per sample, so the end of the sample is length << 8.
			int length = voice.sample.getLength();
			int position;
			// For a looped note on a sample whose flag is set, the offset is measured over 2 *
			// length - height. A position past the end is reflected back and
			// toggleDirectionChecked is called. For example, length 100, height 0 and offset value
			// 12288 give (200 * 12288) >> 6 = 38400, which is past 25600 and becomes 51199 - 38400
			// = 12799.
			if (looped) {
				if (guard == 929070803) {
					throw new IllegalStateException();
				}

				if (voice.sample.flag) {
					if (guard == 929070803) {
						return;
					}

					position = (int) ((long) (length + length - voice.sample.height * -1696409627) * this.channelDetune[voice.channel * 1164534931] >> 6);
					int end = length << 8;
					if (position >= end) {
						if (guard == 929070803) {
							while (true) {
							}
						}

						position = end + end - 1 - position;
						voice.stream.toggleDirectionChecked(true, (byte) 8);
					}
				} else {
					// value/16384 of the way through the sample; length 100 with value 8192 gives
					// 12800, the middle.
					position = (int) ((long) length * this.channelDetune[1164534931 * voice.channel] >> 6);
				}
			} else {
				position = (int) ((long) length * this.channelDetune[1164534931 * voice.channel] >> 6);
			}

			voice.stream.setOffsetChecked(position, 1250240068);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.bs(").append(')').toString());
		}
	}

    /**
     * Same as resetSynth: unload and reset with voices cut.
     */
    synchronized void stop(byte guard) {
		try {
			this.resetChannels(true, (byte) 34);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.ad(").append(')').toString());
		}
	}

    /**
     * Same store as setPitchBend.
     */
    synchronized void assignPitchBend(int value) {
		this.pitchBend = 968191309 * value;
	}

    /**
     * Same as releaseSostenuto.
     */
    void resetSostenuto(int channel) {
		if ((this.channelFlags[channel] & 4) != 0) {
			for (MixChannel voice = (MixChannel) this.synthHandle.voices.first((byte) -47); null != voice; voice = (MixChannel) this.synthHandle.voices.next(842959082)) {
				if (voice.channel * 1164534931 == channel) {
					voice.sustainState = 0;
				}
			}
		}
	}

    /**
     * Same as releaseSostenuto.
     */
    void endSostenuto(int channel) {
		if ((this.channelFlags[channel] & 4) != 0) {
			for (MixChannel voice = (MixChannel) this.synthHandle.voices.first((byte) -27); null != voice; voice = (MixChannel) this.synthHandle.voices.next(-199902460)) {
				if (voice.channel * 1164534931 == channel) {
					voice.sustainState = 0;
				}
			}
		}
	}

    /**
     * Sets the live bank key. Only an actual change clears the channel's 128 exclusive-class
     * entries, so notes started afterwards do not choke voices recorded under the old key.
     */
    void setChannelBank(int channel, int bank, int guard) {
		try {
			if (bank != this.channelBank[channel]) {
				if (guard != 400844441) {
					throw new IllegalStateException();
				}

				this.channelBank[channel] = bank;
				for (int i = 0; i < 128; ++i) {
					if (guard != 400844441) {
						throw new IllegalStateException();
					}

					this.releasedVoices[channel][i] = null;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.bf(").append(')').toString());
		}
	}

    /**
     * Same as setChannelVolume: one channel, or all 16 when channel is negative.
     */
    synchronized void assignChannelVolume(int channel, int value) {
		if (channel < 0) {
			for (int i = 0; i < 16; ++i)
				this.channelVolume[i] = value;
		} else
			this.channelVolume[channel] = value;
	}

    /**
     * Same decoding as handleMidiEvent, for every status it handles.
     */
    void processMidiEvent(int message) {
		int status = message & 0xf0;
		if (status == 128) {
			this.releaseNote(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, 642747199);
			return;
		}
		if (status == 144) {
			int channel = message & 0xf;
			int note = message >> 8 & 0x7f;
			int velocity = message >> 16 & 0x7f;
			if (velocity > 0)
				this.noteOn(channel, note, velocity, (byte) 104);
			else
				this.releaseNote(channel, note, 64, 1508844667);
			return;
		}
		if (160 == status) {
			this.polyPressure(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, -1031545662);
			return;
		}
		if (status == 176) {
			int channel = message & 0xf;
			int controller = message >> 8 & 0x7f;
			int value = message >> 16 & 0x7f;
			if (controller == 0)
				this.channelPitchRange[channel] = (this.channelPitchRange[channel] & ~0x1fc000) + (value << 14);
			if (controller == 32)
				this.channelPitchRange[channel] = (value << 7) + (this.channelPitchRange[channel] & ~0x3f80);
			if (1 == controller)
				this.channelSustain[channel] = (value << 7) + (this.channelSustain[channel] & ~0x3f80);
			if (33 == controller)
				this.channelSustain[channel] = value + (this.channelSustain[channel] & ~0x7f);
			if (controller == 5)
				this.channelChorus[channel] = (this.channelChorus[channel] & ~0x3f80) + (value << 7);
			if (controller == 37)
				this.channelChorus[channel] = (this.channelChorus[channel] & ~0x7f) + value;
			if (7 == controller)
				this.channelExpression[channel] = (this.channelExpression[channel] & ~0x3f80) + (value << 7);
			if (39 == controller)
				this.channelExpression[channel] = value + (this.channelExpression[channel] & ~0x7f);
			if (controller == 10)
				this.channelPan[channel] = (value << 7) + (this.channelPan[channel] & ~0x3f80);
			if (controller == 42)
				this.channelPan[channel] = value + (this.channelPan[channel] & ~0x7f);
			if (11 == controller)
				this.channelReverb[channel] = (this.channelReverb[channel] & ~0x3f80) + (value << 7);
			if (43 == controller)
				this.channelReverb[channel] = (this.channelReverb[channel] & ~0x7f) + value;
			if (64 == controller) {
				if (value >= 64)
					this.channelFlags[channel] |= 1;
				else
					this.channelFlags[channel] &= ~1;
			}
			if (65 == controller) {
				if (value >= 64)
					this.channelFlags[channel] |= 2;
				else {
					this.releaseSustain(channel, 1516690255);
					this.channelFlags[channel] &= ~2;
				}
			}
			if (99 == controller)
				this.channelFilter[channel] = (this.channelFilter[channel] & 0x7f) + (value << 7);
			if (98 == controller)
				this.channelFilter[channel] = (this.channelFilter[channel] & 0x3f80) + value;
			if (controller == 101)
				this.channelFilter[channel] = (value << 7) + ((this.channelFilter[channel] & 0x7f) + 16384);
			if (100 == controller)
				this.channelFilter[channel] = (this.channelFilter[channel] & 0x3f80) + 16384 + value;
			if (controller == 120)
				this.allNotesOff(channel, (short) 16731);
			if (controller == 121)
				this.resetChannel(channel, -1543923523);
			if (123 == controller)
				this.releaseNotes(channel, 712951044);
			if (6 == controller && this.channelFilter[channel] == 16384)
				this.channelResonance[channel] = (this.channelResonance[channel] & ~0x3f80) + (value << 7);
			if (38 == controller && this.channelFilter[channel] == 16384)
				this.channelResonance[channel] = value + (this.channelResonance[channel] & ~0x7f);
			if (16 == controller)
				this.channelDetune[channel] = (value << 7) + (this.channelDetune[channel] & ~0x3f80);
			if (controller == 48)
				this.channelDetune[channel] = (this.channelDetune[channel] & ~0x7f) + value;
			if (controller == 81) {
				if (value >= 64)
					this.channelFlags[channel] |= 4;
				else {
					this.releaseSostenuto(channel, 1239854254);
					this.channelFlags[channel] &= ~4;
				}
			}
			if (controller == 17)
				this.setChannelReverb(channel, (value << 7) + (this.channelModulation[channel] & ~0x3f80), (byte) -127);
			if (controller == 49)
				this.setChannelReverb(channel, (this.channelModulation[channel] & ~0x7f) + value, (byte) -40);
			return;
		}
		if (192 == status) {
			int channel = message & 0xf;
			this.setChannelBank(channel, (message >> 8 & 0x7f) + this.channelPitchRange[channel], 400844441);
			return;
		}
		if (status == 208) {
			this.handlePitchBend(message & 0xf, message >> 8 & 0x7f, (short) 10407);
			return;
		}
		if (status == 224) {
			this.handleChannelPressure(message & 0xf, (message >> 9 & 0x3f80) + (message >> 8 & 0x7f), 1450645792);
			return;
		}
		if (255 == (message & 0xff)) {
			this.resetAll(true, 907729669);
			return;
		}
	}

    /**
     * Same decoding as handleMidiEvent.
     */
    void dispatchMidiEvent(int message) {
		int status = message & 0xf0;
		if (status == 128) {
			this.releaseNote(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, 443190125);
			return;
		}
		if (status == 144) {
			int channel = message & 0xf;
			int note = message >> 8 & 0x7f;
			int velocity = message >> 16 & 0x7f;
			if (velocity > 0)
				this.noteOn(channel, note, velocity, (byte) 69);
			else
				this.releaseNote(channel, note, 64, 1993420071);
			return;
		}
		if (160 == status) {
			this.polyPressure(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, -443326240);
			return;
		}
		if (status == 176) {
			int channel = message & 0xf;
			int controller = message >> 8 & 0x7f;
			int value = message >> 16 & 0x7f;
			if (controller == 0)
				this.channelPitchRange[channel] = (this.channelPitchRange[channel] & ~0x1fc000) + (value << 14);
			if (controller == 32)
				this.channelPitchRange[channel] = (value << 7) + (this.channelPitchRange[channel] & ~0x3f80);
			if (1 == controller)
				this.channelSustain[channel] = (value << 7) + (this.channelSustain[channel] & ~0x3f80);
			if (33 == controller)
				this.channelSustain[channel] = value + (this.channelSustain[channel] & ~0x7f);
			if (controller == 5)
				this.channelChorus[channel] = (this.channelChorus[channel] & ~0x3f80) + (value << 7);
			if (controller == 37)
				this.channelChorus[channel] = (this.channelChorus[channel] & ~0x7f) + value;
			if (7 == controller)
				this.channelExpression[channel] = (this.channelExpression[channel] & ~0x3f80) + (value << 7);
			if (39 == controller)
				this.channelExpression[channel] = value + (this.channelExpression[channel] & ~0x7f);
			if (controller == 10)
				this.channelPan[channel] = (value << 7) + (this.channelPan[channel] & ~0x3f80);
			if (controller == 42)
				this.channelPan[channel] = value + (this.channelPan[channel] & ~0x7f);
			if (11 == controller)
				this.channelReverb[channel] = (this.channelReverb[channel] & ~0x3f80) + (value << 7);
			if (43 == controller)
				this.channelReverb[channel] = (this.channelReverb[channel] & ~0x7f) + value;
			if (64 == controller) {
				if (value >= 64)
					this.channelFlags[channel] |= 1;
				else
					this.channelFlags[channel] &= ~1;
			}
			if (65 == controller) {
				if (value >= 64)
					this.channelFlags[channel] |= 2;
				else {
					this.releaseSustain(channel, 450827537);
					this.channelFlags[channel] &= ~2;
				}
			}
			if (99 == controller)
				this.channelFilter[channel] = (this.channelFilter[channel] & 0x7f) + (value << 7);
			if (98 == controller)
				this.channelFilter[channel] = (this.channelFilter[channel] & 0x3f80) + value;
			if (controller == 101)
				this.channelFilter[channel] = (value << 7) + ((this.channelFilter[channel] & 0x7f) + 16384);
			if (100 == controller)
				this.channelFilter[channel] = (this.channelFilter[channel] & 0x3f80) + 16384 + value;
			if (controller == 120)
				this.allNotesOff(channel, (short) -434);
			if (controller == 121)
				this.resetChannel(channel, -1543923523);
			if (123 == controller)
				this.releaseNotes(channel, 712951044);
			if (6 == controller && this.channelFilter[channel] == 16384)
				this.channelResonance[channel] = (this.channelResonance[channel] & ~0x3f80) + (value << 7);
			if (38 == controller && this.channelFilter[channel] == 16384)
				this.channelResonance[channel] = value + (this.channelResonance[channel] & ~0x7f);
			if (16 == controller)
				this.channelDetune[channel] = (value << 7) + (this.channelDetune[channel] & ~0x3f80);
			if (controller == 48)
				this.channelDetune[channel] = (this.channelDetune[channel] & ~0x7f) + value;
			if (controller == 81) {
				if (value >= 64)
					this.channelFlags[channel] |= 4;
				else {
					this.releaseSostenuto(channel, -2049725528);
					this.channelFlags[channel] &= ~4;
				}
			}
			if (controller == 17)
				this.setChannelReverb(channel, (value << 7) + (this.channelModulation[channel] & ~0x3f80), (byte) -5);
			if (controller == 49)
				this.setChannelReverb(channel, (this.channelModulation[channel] & ~0x7f) + value, (byte) -28);
			return;
		}
		if (192 == status) {
			int channel = message & 0xf;
			this.setChannelBank(channel, (message >> 8 & 0x7f) + this.channelPitchRange[channel], 400844441);
			return;
		}
		if (status == 208) {
			this.handlePitchBend(message & 0xf, message >> 8 & 0x7f, (short) 26629);
			return;
		}
		if (status == 224) {
			this.handleChannelPressure(message & 0xf, (message >> 9 & 0x3f80) + (message >> 8 & 0x7f), 1450645792);
			return;
		}
		if (255 == (message & 0xff)) {
			this.resetAll(true, 1465240721);
			return;
		}
	}

    synchronized int backlog() {
		return 0;
	}

    /**
     * Same as setChannelReverb: stores the value and its exponential controllerValues.
     */
    void setChannelModulation(int channel, int value) {
		this.channelModulation[channel] = value;
		this.controllerValues[channel] = (int) (2.097152E06 * Math.pow(2.0, 0.00054931640625 * value) + 0.5);
	}

    /**
     * Same rate computation as computePitch, including the vibrato and the minimum of 1.
     */
    int calculatePitch(MixChannel voice) {
		int pitch = voice.pitch * 1997460945 + (1175472709 * voice.portamentoOffset * (voice.portamentoProgress * -473563701) >> 12)
			+ ((this.channelBend[1164534931 * voice.channel] - 8192) * this.channelResonance[voice.channel * 1164534931] >> 12);
		ScriptOpcodes3 envelope = voice.envelope;
		if (-1170507209 * envelope.mark > 0 && (envelope.cursor * -565806063 > 0 || this.channelSustain[1164534931 * voice.channel] > 0)) {
			int depth = -565806063 * envelope.cursor << 2;
			int delay = 31891385 * envelope.limit << 1;
			if (-1028664349 * voice.vibratoTime < delay) {
				depth = voice.vibratoTime * -1028664349 * depth / delay;
			}

			int amount = depth + (this.channelSustain[voice.channel * 1164534931] >> 7);
			pitch += (int) (Math.sin(0.01227184630308513 * (voice.vibratoPhase * 1213491407 & 0x1ff)) * amount);
		}

		int rate = (int) (voice.sample.width * -1313835776 * Math.pow(2.0, 0.0003255208333333333 * pitch) / SampleMixer.sampleRate + 0.5);
		return rate < 1 ? 1 : rate;
	}

    /**
     * Same rate computation as computePitch.
     */
    int getVoicePitch(MixChannel voice) {
		int pitch = voice.pitch * 1997460945 + (1175472709 * voice.portamentoOffset * (voice.portamentoProgress * -473563701) >> 12)
			+ ((this.channelBend[1164534931 * voice.channel] - 8192) * this.channelResonance[voice.channel * 1164534931] >> 12);
		ScriptOpcodes3 envelope = voice.envelope;
		if (-1170507209 * envelope.mark > 0 && (envelope.cursor * -565806063 > 0 || this.channelSustain[1164534931 * voice.channel] > 0)) {
			int depth = -565806063 * envelope.cursor << 2;
			int delay = 31891385 * envelope.limit << 1;
			if (-1028664349 * voice.vibratoTime < delay) {
				depth = voice.vibratoTime * -1028664349 * depth / delay;
			}

			int amount = depth + (this.channelSustain[voice.channel * 1164534931] >> 7);
			pitch += (int) (Math.sin(0.01227184630308513 * (voice.vibratoPhase * 1213491407 & 0x1ff)) * amount);
		}

		int rate = (int) (voice.sample.width * -1313835776 * Math.pow(2.0, 0.0003255208333333333 * pitch) / SampleMixer.sampleRate + 0.5);
		return rate < 1 ? 1 : rate;
	}

    /**
     * Same rate computation as computePitch.
     */
    int voicePitch(MixChannel voice) {
		int pitch = voice.pitch * 1997460945 + (1175472709 * voice.portamentoOffset * (voice.portamentoProgress * -473563701) >> 12)
			+ ((this.channelBend[1164534931 * voice.channel] - 8192) * this.channelResonance[voice.channel * 1164534931] >> 12);
		ScriptOpcodes3 envelope = voice.envelope;
		if (-1170507209 * envelope.mark > 0 && (envelope.cursor * -565806063 > 0 || this.channelSustain[1164534931 * voice.channel] > 0)) {
			int depth = -565806063 * envelope.cursor << 2;
			int delay = 31891385 * envelope.limit << 1;
			if (-1028664349 * voice.vibratoTime < delay) {
				depth = voice.vibratoTime * -1028664349 * depth / delay;
			}

			int amount = depth + (this.channelSustain[voice.channel * 1164534931] >> 7);
			pitch += (int) (Math.sin(0.01227184630308513 * (voice.vibratoPhase * 1213491407 & 0x1ff)) * amount);
		}

		int rate = (int) (voice.sample.width * -1313835776 * Math.pow(2.0, 0.0003255208333333333 * pitch) / SampleMixer.sampleRate + 0.5);
		return rate < 1 ? 1 : rate;
	}

    /**
     * Same level computation as computeVolume.
     */
    int calculateVolume(MixChannel voice) {
		if (this.channelVolume[1164534931 * voice.channel] == 0) {
			return 0;
		}

		ScriptOpcodes3 envelope = voice.envelope;
		int mix = this.channelExpression[voice.channel * 1164534931] * this.channelReverb[voice.channel * 1164534931] + 4096 >> 13;
		int gain = 128 + (16384 + (mix * mix + 16384 >> 15) * (voice.velocityVolume * 957464681) >> 15) * (this.volume * 95650719) >> 8;
		int result = 128 + (-781741179 * this.pitchBend * gain >> 8) * this.channelVolume[1164534931 * voice.channel] >> 8;
		if (envelope.length * -2048902639 > 0) {
			result = (int) (result * Math.pow(0.5, envelope.length * -2048902639 * (1.953125e-05 * (voice.decayPosition * -639345849))) + 0.5);
		}

		if (envelope.buffer != null) {
			int position = voice.attackPosition * -140451185;
			int level = envelope.buffer[voice.attackIndex * 617451155 + 1];
			if (voice.attackIndex * 617451155 < envelope.buffer.length - 2) {
				int start = (envelope.buffer[voice.attackIndex * 617451155] & 0xff) << 8;
				int end = (envelope.buffer[2 + 617451155 * voice.attackIndex] & 0xff) << 8;
				level += (envelope.buffer[voice.attackIndex * 617451155 + 3] - level) * (position - start) / (end - start);
			}

			result = level * result + 32 >> 6;
		}

		if (1507718771 * voice.releasePosition > 0 && envelope.scratch != null) {
			int position = voice.releasePosition * 1507718771;
			int level = envelope.scratch[voice.releaseIndex * -852435143 + 1];
			if (voice.releaseIndex * -852435143 < envelope.scratch.length - 2) {
				int start = (envelope.scratch[-852435143 * voice.releaseIndex] & 0xff) << 8;
				int end = (envelope.scratch[voice.releaseIndex * -852435143 + 2] & 0xff) << 8;
				level += (envelope.scratch[3 + -852435143 * voice.releaseIndex] - level) * (position - start) / (end - start);
			}

			result = level * result + 32 >> 6;
		}

		return result;
	}

    /**
     * Same mapping as computePan.
     */
    int getVoicePan(MixChannel voice) {
		int pan = this.channelPan[1164534931 * voice.channel];
		if (pan < 8192) {
			return voice.pan * 1450087927 * pan + 32 >> 6;
		}
		return 16384 - ((16384 - pan) * (128 - voice.pan * 1450087927) + 32 >> 6);
	}

    /**
     * True while a sequence is loaded.
     */
    synchronized boolean isActive() {
		return this.sequencer.isLoaded();
	}

    /**
     * Same as releaseSostenuto.
     */
    void dropSostenuto(int channel) {
		if ((this.channelFlags[channel] & 4) != 0) {
			for (MixChannel voice = (MixChannel) this.synthHandle.voices.first((byte) -13); null != voice; voice = (MixChannel) this.synthHandle.voices.next(1779412853)) {
				if (voice.channel * 1164534931 == channel) {
					voice.sustainState = 0;
				}
			}
		}
	}

    /**
     * Returns the mixer child.
     */
    synchronized AudioNode childStream() {
		return this.synthHandle;
	}

    /**
     * Returns the mixer child.
     */
    synchronized AudioNode headChild() {
		return this.synthHandle;
	}

    /**
     * Returns the mixer child.
     */
    synchronized AudioNode mainChild() {
		return this.synthHandle;
	}

    /**
     * Same mapping as computePan.
     */
    int voicePan(MixChannel voice) {
		int pan = this.channelPan[1164534931 * voice.channel];
		if (pan < 8192)
			return voice.pan * 1450087927 * pan + 32 >> 6;
		return 16384 - ((16384 - pan) * (128 - voice.pan * 1450087927) + 32 >> 6);
	}

    synchronized AudioNode getNextChild() {
		return null;
	}

    synchronized AudioNode followingChild() {
		return null;
	}

    /**
     * Output entry point for this node. It uses the same splitting loop as fill: render up to each
     * event, dispatch it, then render the rest.
     */
    @Override
    synchronized void mix(int[] buffer, int offset, int length) {
		if (this.sequencer.isLoaded()) {
			int step = this.tempo * 1357474757 * this.sequencer.division / SampleMixer.sampleRate;

			do {
				long end = (long) step * length + this.tickRemainder * 6917210858854378997L;
				if (this.nextEventTime * -8238246565212241819L - end >= 0L) {
					this.tickRemainder = end * 9169070048735401565L;
					break;
				}

				int count = (int) ((-8238246565212241819L * this.nextEventTime - this.tickRemainder * 6917210858854378997L + step - 1L) / step);
				this.tickRemainder += 9169070048735401565L * ((long) step * count);
				this.synthHandle.mix(buffer, offset, count);
				offset += count;
				length -= count;
				this.processSequence(2117308339);
			} while (this.sequencer.isLoaded());
		}

		this.synthHandle.mix(buffer, offset, length);
	}

    /**
     * Same splitting loop as fill.
     */
    synchronized void render(int[] buffer, int offset, int length) {
		if (this.sequencer.isLoaded()) {
			int step = this.tempo * 1357474757 * this.sequencer.division / SampleMixer.sampleRate;

			do {
				long end = (long) step * length + this.tickRemainder * 6917210858854378997L;
				if (this.nextEventTime * -8238246565212241819L - end >= 0L) {
					this.tickRemainder = end * 9169070048735401565L;
					break;
				}

				int count = (int) ((-8238246565212241819L * this.nextEventTime - this.tickRemainder * 6917210858854378997L + step - 1L) / step);
				this.tickRemainder += 9169070048735401565L * ((long) step * count);
				this.synthHandle.mix(buffer, offset, count);
				offset += count;
				length -= count;
				this.processSequence(1995506438);
			} while (this.sequencer.isLoaded());
		}

		this.synthHandle.mix(buffer, offset, length);
	}

    /**
     * Same event pass as processSequence: it plays note-ons, switches to a pending sequence at
     * loopEnd or at the end of all tracks, and otherwise loops or stops.
     */
    void handleSequence() {
		int track = -1092891307 * this.trackIndex;
		int tick = 445312027 * this.eventIndex;
		long eventTime = this.nextEventTime * -8238246565212241819L;
		if (null != this.pendingSequence && tick == this.loopEnd * 820175793) {
			this.playSequence(this.pendingSequence, this.looping, this.loopEnabled, 1933585581);
			this.processSequence(1959088147);
			return;
		}
		while (tick == this.eventIndex * 445312027) {
			while (this.sequencer.trackTicks[track] == tick) {
				this.sequencer.selectTrack(track);
				int event = this.sequencer.readEvent(track);
				if (event != 1) {
					if (0 != (event & 0x80))
						this.handleMidiEvent(event, 1574651142);
					this.sequencer.readDeltaTime(track);
					this.sequencer.saveTrackPosition(track);
					continue;
				}
				this.sequencer.markTrackEnded();
				this.sequencer.saveTrackPosition(track);
				if (this.sequencer.allTracksEnded()) {
					if (null != this.pendingSequence) {
						this.switchSequence(this.pendingSequence, this.looping, -1944703319);
						this.processSequence(1965130448);
						return;
					}
					if (!this.looping || tick == 0) {
						this.resetAll(true, 1217050210);
						this.sequencer.unload();
						return;
					}
					this.sequencer.rewind(eventTime);
				}
				break;
			}
			track = this.sequencer.nextTrack();
			tick = this.sequencer.trackTicks[track];
			eventTime = this.sequencer.tickToTime(tick);
		}
		this.trackIndex = track * 2072365053;
		this.eventIndex = tick * 449121811;
		this.nextEventTime = eventTime * 4368123377177555309L;
		if (this.pendingSequence != null && this.loopEnd * 820175793 < tick) {
			this.trackIndex = -2072365053;
			this.eventIndex = 981439523 * this.loopEnd;
			this.nextEventTime = this.sequencer.tickToTime(this.eventIndex * 445312027) * 4368123377177555309L;
		}
	}

    /**
     * Same fast-forward as processEvents.
     */
    void runEvents(long time) {
		while (-8238246565212241819L * this.nextEventTime <= time) {
			int track = this.trackIndex * -1092891307;
			int tick = 445312027 * this.eventIndex;
			long eventTime = this.nextEventTime * -8238246565212241819L;
			while (this.eventIndex * 445312027 == tick) {
				while (this.sequencer.trackTicks[track] == tick) {
					this.sequencer.selectTrack(track);
					int event = this.sequencer.readEvent(track);
					if (event != 1) {
						if ((event & 0x80) != 0 && (event & 0xf0) != 144)
							this.handleMidiEvent(event, 326926837);
						this.sequencer.readDeltaTime(track);
						this.sequencer.saveTrackPosition(track);
						continue;
					}
					this.sequencer.markTrackEnded();
					this.sequencer.saveTrackPosition(track);
					if (this.sequencer.allTracksEnded()) {
						if (!this.looping || 0 == tick) {
							this.resetAll(true, 2106134203);
							this.sequencer.unload();
							return;
						}
						this.sequencer.rewind(eventTime);
					}
					break;
				}
				this.tickRemainder = 9169070048735401565L * eventTime;
				track = this.sequencer.nextTrack();
				tick = this.sequencer.trackTicks[track];
				eventTime = this.sequencer.tickToTime(tick);
			}
			this.trackIndex = track * 2072365053;
			this.eventIndex = tick * 449121811;
			this.nextEventTime = 4368123377177555309L * eventTime;
		}
	}

    /**
     * Same seek as updateVoiceVolume.
     */
    void seekVoice(MixChannel voice, boolean looped) {
		int length = voice.sample.getLength();
		int position;
		if (looped && voice.sample.flag) {
			position = (int) ((long) (length + length - voice.sample.height * -1696409627) * this.channelDetune[voice.channel * 1164534931] >> 6);
			int end = length << 8;
			if (position >= end) {
				position = end + end - 1 - position;
				voice.stream.toggleDirectionChecked(true, (byte) 8);
			}
		} else {
			position = (int) ((long) length * this.channelDetune[1164534931 * voice.channel] >> 6);
		}

		voice.stream.setOffsetChecked(position, 1250240068);
	}

    /**
     * Same event pass as processSequence.
     */
    void stepSequence() {
		int track = -1092891307 * this.trackIndex;
		int tick = 445312027 * this.eventIndex;
		long eventTime = this.nextEventTime * -8238246565212241819L;
		if (null != this.pendingSequence && tick == this.loopEnd * 820175793) {
			this.playSequence(this.pendingSequence, this.looping, this.loopEnabled, 1919297866);
			this.processSequence(1935914313);
			return;
		}
		while (tick == this.eventIndex * 445312027) {
			while (this.sequencer.trackTicks[track] == tick) {
				this.sequencer.selectTrack(track);
				int event = this.sequencer.readEvent(track);
				if (event != 1) {
					if (0 != (event & 0x80))
						this.handleMidiEvent(event, -1884584401);
					this.sequencer.readDeltaTime(track);
					this.sequencer.saveTrackPosition(track);
					continue;
				}
				this.sequencer.markTrackEnded();
				this.sequencer.saveTrackPosition(track);
				if (this.sequencer.allTracksEnded()) {
					if (null != this.pendingSequence) {
						this.switchSequence(this.pendingSequence, this.looping, -1944703319);
						this.processSequence(1969746175);
						return;
					}
					if (!this.looping || tick == 0) {
						this.resetAll(true, 1778442693);
						this.sequencer.unload();
						return;
					}
					this.sequencer.rewind(eventTime);
				}
				break;
			}
			track = this.sequencer.nextTrack();
			tick = this.sequencer.trackTicks[track];
			eventTime = this.sequencer.tickToTime(tick);
		}
		this.trackIndex = track * 2072365053;
		this.eventIndex = tick * 449121811;
		this.nextEventTime = eventTime * 4368123377177555309L;
		if (this.pendingSequence != null && this.loopEnd * 820175793 < tick) {
			this.trackIndex = -2072365053;
			this.eventIndex = 981439523 * this.loopEnd;
			this.nextEventTime = this.sequencer.tickToTime(this.eventIndex * 445312027) * 4368123377177555309L;
		}
	}

    /**
     * Same event pass as processSequence.
     */
    void pumpSequence() {
		int track = -1092891307 * this.trackIndex;
		int tick = 445312027 * this.eventIndex;
		long eventTime = this.nextEventTime * -8238246565212241819L;
		if (null != this.pendingSequence && tick == this.loopEnd * 820175793) {
			this.playSequence(this.pendingSequence, this.looping, this.loopEnabled, 1055411790);
			this.processSequence(2113982236);
			return;
		}
		while (tick == this.eventIndex * 445312027) {
			while (this.sequencer.trackTicks[track] == tick) {
				this.sequencer.selectTrack(track);
				int event = this.sequencer.readEvent(track);
				if (event != 1) {
					if (0 != (event & 0x80))
						this.handleMidiEvent(event, -333181808);
					this.sequencer.readDeltaTime(track);
					this.sequencer.saveTrackPosition(track);
					continue;
				}
				this.sequencer.markTrackEnded();
				this.sequencer.saveTrackPosition(track);
				if (this.sequencer.allTracksEnded()) {
					if (null != this.pendingSequence) {
						this.switchSequence(this.pendingSequence, this.looping, -1944703319);
						this.processSequence(2037668592);
						return;
					}
					if (!this.looping || tick == 0) {
						this.resetAll(true, 24497667);
						this.sequencer.unload();
						return;
					}
					this.sequencer.rewind(eventTime);
				}
				break;
			}
			track = this.sequencer.nextTrack();
			tick = this.sequencer.trackTicks[track];
			eventTime = this.sequencer.tickToTime(tick);
		}
		this.trackIndex = track * 2072365053;
		this.eventIndex = tick * 449121811;
		this.nextEventTime = eventTime * 4368123377177555309L;
		if (this.pendingSequence != null && this.loopEnd * 820175793 < tick) {
			this.trackIndex = -2072365053;
			this.eventIndex = 981439523 * this.loopEnd;
			this.nextEventTime = this.sequencer.tickToTime(this.eventIndex * 445312027) * 4368123377177555309L;
		}
	}

    /**
     * Same decoding as handleMidiEvent.
     */
    void applyMidiEvent(int message) {
		int status = message & 0xf0;
		if (status == 128) {
			this.releaseNote(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, 1707352586);
			return;
		}
		if (status == 144) {
			int channel = message & 0xf;
			int note = message >> 8 & 0x7f;
			int velocity = message >> 16 & 0x7f;
			if (velocity > 0)
				this.noteOn(channel, note, velocity, (byte) 72);
			else
				this.releaseNote(channel, note, 64, 288559922);
			return;
		}
		if (160 == status) {
			this.polyPressure(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, 1856925472);
			return;
		}
		if (status == 176) {
			int channel = message & 0xf;
			int controller = message >> 8 & 0x7f;
			int value = message >> 16 & 0x7f;
			if (controller == 0)
				this.channelPitchRange[channel] = (this.channelPitchRange[channel] & ~0x1fc000) + (value << 14);
			if (controller == 32)
				this.channelPitchRange[channel] = (value << 7) + (this.channelPitchRange[channel] & ~0x3f80);
			if (1 == controller)
				this.channelSustain[channel] = (value << 7) + (this.channelSustain[channel] & ~0x3f80);
			if (33 == controller)
				this.channelSustain[channel] = value + (this.channelSustain[channel] & ~0x7f);
			if (controller == 5)
				this.channelChorus[channel] = (this.channelChorus[channel] & ~0x3f80) + (value << 7);
			if (controller == 37)
				this.channelChorus[channel] = (this.channelChorus[channel] & ~0x7f) + value;
			if (7 == controller)
				this.channelExpression[channel] = (this.channelExpression[channel] & ~0x3f80) + (value << 7);
			if (39 == controller)
				this.channelExpression[channel] = value + (this.channelExpression[channel] & ~0x7f);
			if (controller == 10)
				this.channelPan[channel] = (value << 7) + (this.channelPan[channel] & ~0x3f80);
			if (controller == 42)
				this.channelPan[channel] = value + (this.channelPan[channel] & ~0x7f);
			if (11 == controller)
				this.channelReverb[channel] = (this.channelReverb[channel] & ~0x3f80) + (value << 7);
			if (43 == controller)
				this.channelReverb[channel] = (this.channelReverb[channel] & ~0x7f) + value;
			if (64 == controller) {
				if (value >= 64)
					this.channelFlags[channel] |= 1;
				else
					this.channelFlags[channel] &= ~1;
			}
			if (65 == controller) {
				if (value >= 64)
					this.channelFlags[channel] |= 2;
				else {
					this.releaseSustain(channel, 1855861811);
					this.channelFlags[channel] &= ~2;
				}
			}
			if (99 == controller)
				this.channelFilter[channel] = (this.channelFilter[channel] & 0x7f) + (value << 7);
			if (98 == controller)
				this.channelFilter[channel] = (this.channelFilter[channel] & 0x3f80) + value;
			if (controller == 101)
				this.channelFilter[channel] = (value << 7) + ((this.channelFilter[channel] & 0x7f) + 16384);
			if (100 == controller)
				this.channelFilter[channel] = (this.channelFilter[channel] & 0x3f80) + 16384 + value;
			if (controller == 120)
				this.allNotesOff(channel, (short) -9122);
			if (controller == 121)
				this.resetChannel(channel, -1543923523);
			if (123 == controller)
				this.releaseNotes(channel, 712951044);
			if (6 == controller && this.channelFilter[channel] == 16384)
				this.channelResonance[channel] = (this.channelResonance[channel] & ~0x3f80) + (value << 7);
			if (38 == controller && this.channelFilter[channel] == 16384)
				this.channelResonance[channel] = value + (this.channelResonance[channel] & ~0x7f);
			if (16 == controller)
				this.channelDetune[channel] = (value << 7) + (this.channelDetune[channel] & ~0x3f80);
			if (controller == 48)
				this.channelDetune[channel] = (this.channelDetune[channel] & ~0x7f) + value;
			if (controller == 81) {
				if (value >= 64)
					this.channelFlags[channel] |= 4;
				else {
					this.releaseSostenuto(channel, 1762657287);
					this.channelFlags[channel] &= ~4;
				}
			}
			if (controller == 17)
				this.setChannelReverb(channel, (value << 7) + (this.channelModulation[channel] & ~0x3f80), (byte) -111);
			if (controller == 49)
				this.setChannelReverb(channel, (this.channelModulation[channel] & ~0x7f) + value, (byte) -94);
			return;
		}
		if (192 == status) {
			int channel = message & 0xf;
			this.setChannelBank(channel, (message >> 8 & 0x7f) + this.channelPitchRange[channel], 400844441);
			return;
		}
		if (status == 208) {
			this.handlePitchBend(message & 0xf, message >> 8 & 0x7f, (short) 11045);
			return;
		}
		if (status == 224) {
			this.handleChannelPressure(message & 0xf, (message >> 9 & 0x3f80) + (message >> 8 & 0x7f), 1450645792);
			return;
		}
		if (255 == (message & 0xff)) {
			this.resetAll(true, 1410213983);
			return;
		}
	}

    /**
     * Same as isVoiceFinished: a voice with no stream is finished, and is unlinked only once
     * released.
     */
    boolean isVoiceDone(MixChannel voice) {
		if (null == voice.stream) {
			if (voice.releasePosition * 1507718771 >= 0) {
				voice.unlink(1935885251);
				if (voice.exclusiveClass * -237191685 > 0 && voice == this.releasedVoices[voice.channel * 1164534931][-237191685 * voice.exclusiveClass])
					this.releasedVoices[voice.channel * 1164534931][voice.exclusiveClass * -237191685] = null;
			}
			return true;
		}

		return false;
	}

    /**
     * Same per-step voice update as renderVoice.
     */
    boolean advanceVoice(MixChannel voice, int[] buffer, int offset, int length) {
		voice.fadeLength = -918912051 * (SampleMixer.sampleRate / 100);
		if (1507718771 * voice.releasePosition >= 0 && (null == voice.stream || voice.stream.isOffsetOutOfRange(575017737))) {
			voice.resetRefs(-1719980598);
			voice.unlink(374428618);
			if (-237191685 * voice.exclusiveClass > 0 && voice == this.releasedVoices[voice.channel * 1164534931][voice.exclusiveClass * -237191685])
				this.releasedVoices[1164534931 * voice.channel][-237191685 * voice.exclusiveClass] = null;
			return true;
		}
		int progress = voice.portamentoProgress * -473563701;
		if (progress > 0) {
			int remaining = progress - (int) (16.0 * Math.pow(2.0, 0.0004921259842519685 * this.channelChorus[1164534931 * voice.channel]) + 0.5);
			if (remaining < 0) {
				remaining = 0;
			}

			voice.portamentoProgress = -359579677 * remaining;
		}

		voice.stream.setDirection(this.computePitch(voice, -1872815593), -938752735);
		ScriptOpcodes3 envelope = voice.envelope;
		boolean ended = false;
		voice.vibratoTime += 157288907;
		voice.vibratoPhase += envelope.mark * -1170507209;
		double speed = ((-473563701 * voice.portamentoProgress * (voice.portamentoOffset * 1175472709) >> 12) + (-257901075 * voice.note - 60 << 8))
			* 5.086263020833333e-06;

		if (-2048902639 * envelope.length > 0) {
			if (envelope.offset * 1396249637 > 0) {
				voice.decayPosition += (int) (128.0 * Math.pow(2.0, envelope.offset * 1396249637 * speed) + 0.5) * 129949303;
			} else {
				voice.decayPosition -= 546358400;
			}

			if (-639345849 * voice.decayPosition * (-2048902639 * envelope.length) >= 819200) {
				ended = true;
			}
		}

		if (null != envelope.buffer) {
			if (-1188892991 * envelope.bitIndex > 0) {
				voice.attackPosition += (int) (128.0 * Math.pow(2.0, speed * (envelope.bitIndex * -1188892991)) + 0.5) * -759694225;
			} else
				voice.attackPosition += 1543387008;

			while (617451155 * voice.attackIndex < envelope.buffer.length - 2
				&& -140451185 * voice.attackPosition > (envelope.buffer[617451155 * voice.attackIndex + 2] & 0xff) << 8)
				voice.attackIndex += 1511227190;

			if (voice.attackIndex * 617451155 == envelope.buffer.length - 2 && envelope.buffer[617451155 * voice.attackIndex + 1] == 0) {
				ended = true;
			}
		}

		if (1507718771 * voice.releasePosition >= 0 && null != envelope.scratch && 0 == (this.channelFlags[1164534931 * voice.channel] & 1)
			&& (voice.exclusiveClass * -237191685 < 0 || voice != this.releasedVoices[1164534931 * voice.channel][voice.exclusiveClass * -237191685])) {
			if (envelope.bitCount * -196892747 > 0) {
				voice.releasePosition += (int) (128.0 * Math.pow(2.0, speed * (envelope.bitCount * -196892747)) + 0.5) * 2109120187;
			} else {
				voice.releasePosition -= 615555712;
			}

			while (-852435143 * voice.releaseIndex < envelope.scratch.length - 2
				&& voice.releasePosition * 1507718771 > (envelope.scratch[2 + -852435143 * voice.releaseIndex] & 0xff) << 8)
				voice.releaseIndex += 1342488082;

			if (-852435143 * voice.releaseIndex == envelope.scratch.length - 2) {
				ended = true;
			}
		}

		if (ended) {
			voice.stream.settleTo(voice.fadeLength * 1079386373, -868593505);

			if (buffer != null)
				voice.stream.mix(buffer, offset, length);
			else
				voice.stream.skip(length);

			if (voice.stream.hasSteps((byte) 0)) {
				this.synthHandle.output.addSource(voice.stream);
			}

			voice.resetRefs(-1566431167);
			if (1507718771 * voice.releasePosition >= 0) {
				voice.unlink(683200152);
				if (voice.exclusiveClass * -237191685 > 0 && voice == this.releasedVoices[1164534931 * voice.channel][voice.exclusiveClass * -237191685])
					this.releasedVoices[1164534931 * voice.channel][-237191685 * voice.exclusiveClass] = null;
			}

			return true;
		}

		voice.stream.glideToInternal(1079386373 * voice.fadeLength, this.computeVolume(voice, 1869187588), this.computePan(voice, -329943983), -1666402078);
		return false;
	}

    /**
     * Same per-step voice update as renderVoice.
     */
    boolean tickVoice(MixChannel voice, int[] buffer, int offset, int length) {
		voice.fadeLength = -918912051 * (SampleMixer.sampleRate / 100);
		if (1507718771 * voice.releasePosition >= 0 && (null == voice.stream || voice.stream.isOffsetOutOfRange(810990412))) {
			voice.resetRefs(-2134122477);
			voice.unlink(-389429503);
			if (-237191685 * voice.exclusiveClass > 0 && voice == this.releasedVoices[voice.channel * 1164534931][voice.exclusiveClass * -237191685])
				this.releasedVoices[1164534931 * voice.channel][-237191685 * voice.exclusiveClass] = null;
			return true;
		}
		int progress = voice.portamentoProgress * -473563701;
		if (progress > 0) {
			int remaining = progress - (int) (16.0 * Math.pow(2.0, 0.0004921259842519685 * this.channelChorus[1164534931 * voice.channel]) + 0.5);
			if (remaining < 0) {
				remaining = 0;
			}

			voice.portamentoProgress = -359579677 * remaining;
		}

		voice.stream.setDirection(this.computePitch(voice, -1763593917), 15485740);
		ScriptOpcodes3 envelope = voice.envelope;
		boolean ended = false;
		voice.vibratoTime += 157288907;
		voice.vibratoPhase += envelope.mark * -1170507209;
		double speed = ((-473563701 * voice.portamentoProgress * (voice.portamentoOffset * 1175472709) >> 12) + (-257901075 * voice.note - 60 << 8))
			* 5.086263020833333e-06;

		if (-2048902639 * envelope.length > 0) {
			if (envelope.offset * 1396249637 > 0) {
				voice.decayPosition += (int) (128.0 * Math.pow(2.0, envelope.offset * 1396249637 * speed) + 0.5) * 129949303;
			} else {
				voice.decayPosition -= 546358400;
			}

			if (-639345849 * voice.decayPosition * (-2048902639 * envelope.length) >= 819200) {
				ended = true;
			}
		}

		if (null != envelope.buffer) {
			if (-1188892991 * envelope.bitIndex > 0) {
				voice.attackPosition += (int) (128.0 * Math.pow(2.0, speed * (envelope.bitIndex * -1188892991)) + 0.5) * -759694225;
			} else
				voice.attackPosition += 1543387008;

			while (617451155 * voice.attackIndex < envelope.buffer.length - 2
				&& -140451185 * voice.attackPosition > (envelope.buffer[617451155 * voice.attackIndex + 2] & 0xff) << 8)
				voice.attackIndex += 1511227190;

			if (voice.attackIndex * 617451155 == envelope.buffer.length - 2 && envelope.buffer[617451155 * voice.attackIndex + 1] == 0) {
				ended = true;
			}
		}

		if (1507718771 * voice.releasePosition >= 0 && null != envelope.scratch && 0 == (this.channelFlags[1164534931 * voice.channel] & 1)
			&& (voice.exclusiveClass * -237191685 < 0 || voice != this.releasedVoices[1164534931 * voice.channel][voice.exclusiveClass * -237191685])) {
			if (envelope.bitCount * -196892747 > 0) {
				voice.releasePosition += (int) (128.0 * Math.pow(2.0, speed * (envelope.bitCount * -196892747)) + 0.5) * 2109120187;
			} else {
				voice.releasePosition -= 615555712;
			}

			while (-852435143 * voice.releaseIndex < envelope.scratch.length - 2
				&& voice.releasePosition * 1507718771 > (envelope.scratch[2 + -852435143 * voice.releaseIndex] & 0xff) << 8)
				voice.releaseIndex += 1342488082;

			if (-852435143 * voice.releaseIndex == envelope.scratch.length - 2) {
				ended = true;
			}
		}

		if (ended) {
			voice.stream.settleTo(voice.fadeLength * 1079386373, 2085299652);

			if (buffer != null)
				voice.stream.mix(buffer, offset, length);
			else
				voice.stream.skip(length);

			if (voice.stream.hasSteps((byte) 0)) {
				this.synthHandle.output.addSource(voice.stream);
			}

			voice.resetRefs(-1944438921);
			if (1507718771 * voice.releasePosition >= 0) {
				voice.unlink(2074462647);
				if (voice.exclusiveClass * -237191685 > 0 && voice == this.releasedVoices[1164534931 * voice.channel][voice.exclusiveClass * -237191685])
					this.releasedVoices[1164534931 * voice.channel][-237191685 * voice.exclusiveClass] = null;
			}

			return true;
		}

		voice.stream.glideToInternal(1079386373 * voice.fadeLength, this.computeVolume(voice, 1620722276), this.computePan(voice, 1340157391), -431723564);
		return false;
	}

    /**
     * Same per-step voice update as renderVoice.
     */
    boolean mixVoice(MixChannel voice, int[] buffer, int offset, int length) {
		voice.fadeLength = -918912051 * (SampleMixer.sampleRate / 100);
		if (1507718771 * voice.releasePosition >= 0 && (null == voice.stream || voice.stream.isOffsetOutOfRange(-503791690))) {
			voice.resetRefs(-2106223081);
			voice.unlink(1788820791);
			if (-237191685 * voice.exclusiveClass > 0 && voice == this.releasedVoices[voice.channel * 1164534931][voice.exclusiveClass * -237191685])
				this.releasedVoices[1164534931 * voice.channel][-237191685 * voice.exclusiveClass] = null;
			return true;
		}
		int progress = voice.portamentoProgress * -473563701;
		if (progress > 0) {
			int remaining = progress - (int) (16.0 * Math.pow(2.0, 0.0004921259842519685 * this.channelChorus[1164534931 * voice.channel]) + 0.5);
			if (remaining < 0) {
				remaining = 0;
			}

			voice.portamentoProgress = -359579677 * remaining;
		}

		voice.stream.setDirection(this.computePitch(voice, -16001110), 152658477);
		ScriptOpcodes3 envelope = voice.envelope;
		boolean ended = false;
		voice.vibratoTime += 157288907;
		voice.vibratoPhase += envelope.mark * -1170507209;
		double speed = ((-473563701 * voice.portamentoProgress * (voice.portamentoOffset * 1175472709) >> 12) + (-257901075 * voice.note - 60 << 8))
			* 5.086263020833333e-06;

		if (-2048902639 * envelope.length > 0) {
			if (envelope.offset * 1396249637 > 0) {
				voice.decayPosition += (int) (128.0 * Math.pow(2.0, envelope.offset * 1396249637 * speed) + 0.5) * 129949303;
			} else {
				voice.decayPosition -= 546358400;
			}

			if (-639345849 * voice.decayPosition * (-2048902639 * envelope.length) >= 819200) {
				ended = true;
			}
		}

		if (null != envelope.buffer) {
			if (-1188892991 * envelope.bitIndex > 0) {
				voice.attackPosition += (int) (128.0 * Math.pow(2.0, speed * (envelope.bitIndex * -1188892991)) + 0.5) * -759694225;
			} else
				voice.attackPosition += 1543387008;

			while (617451155 * voice.attackIndex < envelope.buffer.length - 2
				&& -140451185 * voice.attackPosition > (envelope.buffer[617451155 * voice.attackIndex + 2] & 0xff) << 8)
				voice.attackIndex += 1511227190;

			if (voice.attackIndex * 617451155 == envelope.buffer.length - 2 && envelope.buffer[617451155 * voice.attackIndex + 1] == 0) {
				ended = true;
			}
		}

		if (1507718771 * voice.releasePosition >= 0 && null != envelope.scratch && 0 == (this.channelFlags[1164534931 * voice.channel] & 1)
			&& (voice.exclusiveClass * -237191685 < 0 || voice != this.releasedVoices[1164534931 * voice.channel][voice.exclusiveClass * -237191685])) {
			if (envelope.bitCount * -196892747 > 0) {
				voice.releasePosition += (int) (128.0 * Math.pow(2.0, speed * (envelope.bitCount * -196892747)) + 0.5) * 2109120187;
			} else {
				voice.releasePosition -= 615555712;
			}

			while (-852435143 * voice.releaseIndex < envelope.scratch.length - 2
				&& voice.releasePosition * 1507718771 > (envelope.scratch[2 + -852435143 * voice.releaseIndex] & 0xff) << 8)
				voice.releaseIndex += 1342488082;

			if (-852435143 * voice.releaseIndex == envelope.scratch.length - 2) {
				ended = true;
			}
		}

		if (ended) {
			voice.stream.settleTo(voice.fadeLength * 1079386373, 2047932634);

			if (buffer != null)
				voice.stream.mix(buffer, offset, length);
			else
				voice.stream.skip(length);

			if (voice.stream.hasSteps((byte) 0)) {
				this.synthHandle.output.addSource(voice.stream);
			}

			voice.resetRefs(-1873821092);
			if (1507718771 * voice.releasePosition >= 0) {
				voice.unlink(-2048800694);
				if (voice.exclusiveClass * -237191685 > 0 && voice == this.releasedVoices[1164534931 * voice.channel][voice.exclusiveClass * -237191685])
					this.releasedVoices[1164534931 * voice.channel][-237191685 * voice.exclusiveClass] = null;
			}

			return true;
		}

		voice.stream.glideToInternal(1079386373 * voice.fadeLength, this.computeVolume(voice, 983042211), this.computePan(voice, -674976810), -1328194578);
		return false;
	}

    /**
     * Same steps as noteOn.
     */
    void triggerNote(int channel, int note, int velocity) {
		this.releaseNote(channel, note, 64, 504667755);
		if ((this.channelFlags[channel] & 2) != 0) {
			for (MixChannel voice = (MixChannel) this.synthHandle.voices.cursorAfter(null); null != voice; voice = (MixChannel) this.synthHandle.voices.prevCursor((byte) -58)) {
				if (channel == voice.channel * 1164534931 && 1507718771 * voice.releasePosition < 0) {
					this.voiceSlots[channel][voice.note * -257901075] = null;
					this.voiceSlots[channel][note] = voice;
					int current = (-473563701 * voice.portamentoProgress * (voice.portamentoOffset * 1175472709) >> 12) + 1997460945 * voice.pitch;
					voice.pitch += (note - voice.note * -257901075 << 8) * -1275747535;
					voice.portamentoOffset = (current - 1997460945 * voice.pitch) * 640170125;
					voice.portamentoProgress = 335425536;
					voice.note = note * -8181787;
					return;
				}
			}
		}

		SoundPatch instrument = (SoundPatch) this.table.get(this.channelBank[channel]);
		if (null == instrument) {
			return;
		}

		SampleBuffer sample = instrument.samples[note];
		if (sample == null) {
			return;
		}

		MixChannel voice = new MixChannel();
		voice.channel = channel * 1786993051;
		voice.instrument = instrument;
		voice.sample = sample;
		voice.envelope = instrument.envelopes[note];
		voice.exclusiveClass = -2076392141 * instrument.pitchOffsets[note];
		voice.note = note * -8181787;
		voice.velocityVolume = (1024 + velocity * velocity * (2132408919 * instrument.length) * instrument.volumeTable[note] >> 11) * -1635266599;
		voice.pan = -1544373305 * (instrument.modulation[note] & 0xff);
		voice.pitch = ((note << 8) - (instrument.delays[note] & 0x7fff)) * -1275747535;
		voice.decayPosition = 0;
		voice.attackPosition = 0;
		voice.attackIndex = 0;
		voice.releasePosition = -2109120187;
		voice.releaseIndex = 0;
		if (0 == this.channelDetune[channel])
			voice.stream = sample.createView(this.computePitch(voice, -1791010872),
				this.computeVolume(voice, 1685343222), this.computePan(voice, 1278160844));
		else {
			voice.stream = sample.createView(this.computePitch(voice, -784453341), 0,
				this.computePan(voice, -1572182261));
			this.updateVoiceVolume(voice, instrument.delays[note] < 0, -1357546873);
		}

		if (instrument.delays[note] < 0) {
			voice.stream.setLoopIndex(-1, (byte) -105);
		}

		if (-237191685 * voice.exclusiveClass >= 0) {
			MixChannel previous = this.releasedVoices[channel][-237191685 * voice.exclusiveClass];
			if (previous != null && 1507718771 * previous.releasePosition < 0) {
				this.voiceSlots[channel][-257901075 * previous.note] = null;
				previous.releasePosition = 0;
			}

			this.releasedVoices[channel][voice.exclusiveClass * -237191685] = voice;
		}

		this.synthHandle.voices.linkLast(voice, (byte) -15);
		this.voiceSlots[channel][note] = voice;
	}

    /**
     * Same per-step voice update as renderVoice.
     */
    boolean processVoice(MixChannel voice, int[] buffer, int offset, int length) {
		voice.fadeLength = -918912051 * (SampleMixer.sampleRate / 100);
		if (1507718771 * voice.releasePosition >= 0 && (null == voice.stream || voice.stream.isOffsetOutOfRange(1028253548))) {
			voice.resetRefs(-1784015782);
			voice.unlink(984884659);
			if (-237191685 * voice.exclusiveClass > 0 && voice == this.releasedVoices[voice.channel * 1164534931][voice.exclusiveClass * -237191685])
				this.releasedVoices[1164534931 * voice.channel][-237191685 * voice.exclusiveClass] = null;
			return true;
		}
		int progress = voice.portamentoProgress * -473563701;
		if (progress > 0) {
			int remaining = progress - (int) (16.0 * Math.pow(2.0, 0.0004921259842519685 * this.channelChorus[1164534931 * voice.channel]) + 0.5);
			if (remaining < 0) {
				remaining = 0;
			}

			voice.portamentoProgress = -359579677 * remaining;
		}

		voice.stream.setDirection(this.computePitch(voice, -813687421), -1268664968);
		ScriptOpcodes3 envelope = voice.envelope;
		boolean ended = false;
		voice.vibratoTime += 157288907;
		voice.vibratoPhase += envelope.mark * -1170507209;
		double speed = ((-473563701 * voice.portamentoProgress * (voice.portamentoOffset * 1175472709) >> 12) + (-257901075 * voice.note - 60 << 8))
			* 5.086263020833333e-06;

		if (-2048902639 * envelope.length > 0) {
			if (envelope.offset * 1396249637 > 0) {
				voice.decayPosition += (int) (128.0 * Math.pow(2.0, envelope.offset * 1396249637 * speed) + 0.5) * 129949303;
			} else {
				voice.decayPosition -= 546358400;
			}

			if (-639345849 * voice.decayPosition * (-2048902639 * envelope.length) >= 819200) {
				ended = true;
			}
		}

		if (null != envelope.buffer) {
			if (-1188892991 * envelope.bitIndex > 0) {
				voice.attackPosition += (int) (128.0 * Math.pow(2.0, speed * (envelope.bitIndex * -1188892991)) + 0.5) * -759694225;
			} else
				voice.attackPosition += 1543387008;

			while (617451155 * voice.attackIndex < envelope.buffer.length - 2
				&& -140451185 * voice.attackPosition > (envelope.buffer[617451155 * voice.attackIndex + 2] & 0xff) << 8)
				voice.attackIndex += 1511227190;

			if (voice.attackIndex * 617451155 == envelope.buffer.length - 2 && envelope.buffer[617451155 * voice.attackIndex + 1] == 0) {
				ended = true;
			}
		}

		if (1507718771 * voice.releasePosition >= 0 && null != envelope.scratch && 0 == (this.channelFlags[1164534931 * voice.channel] & 1)
			&& (voice.exclusiveClass * -237191685 < 0 || voice != this.releasedVoices[1164534931 * voice.channel][voice.exclusiveClass * -237191685])) {
			if (envelope.bitCount * -196892747 > 0) {
				voice.releasePosition += (int) (128.0 * Math.pow(2.0, speed * (envelope.bitCount * -196892747)) + 0.5) * 2109120187;
			} else {
				voice.releasePosition -= 615555712;
			}

			while (-852435143 * voice.releaseIndex < envelope.scratch.length - 2
				&& voice.releasePosition * 1507718771 > (envelope.scratch[2 + -852435143 * voice.releaseIndex] & 0xff) << 8)
				voice.releaseIndex += 1342488082;

			if (-852435143 * voice.releaseIndex == envelope.scratch.length - 2) {
				ended = true;
			}
		}

		if (ended) {
			voice.stream.settleTo(voice.fadeLength * 1079386373, 1950280377);

			if (buffer != null)
				voice.stream.mix(buffer, offset, length);
			else
				voice.stream.skip(length);

			if (voice.stream.hasSteps((byte) 0)) {
				this.synthHandle.output.addSource(voice.stream);
			}

			voice.resetRefs(-2095147899);
			if (1507718771 * voice.releasePosition >= 0) {
				voice.unlink(1138980675);
				if (voice.exclusiveClass * -237191685 > 0 && voice == this.releasedVoices[1164534931 * voice.channel][voice.exclusiveClass * -237191685])
					this.releasedVoices[1164534931 * voice.channel][-237191685 * voice.exclusiveClass] = null;
			}

			return true;
		}

		voice.stream.glideToInternal(1079386373 * voice.fadeLength, this.computeVolume(voice, 1362518628), this.computePan(voice, -1027884385), 1370422444);
		return false;
	}

    synchronized int queued() {
		return 0;
	}

    /**
     * Same note-off handling as releaseNote.
     */
    void stopNote(int channel, int note, int velocity) {
		MixChannel voice = this.voiceSlots[channel][note];
		if (voice == null) {
			return;
		}

		this.voiceSlots[channel][note] = null;
		if (0 != (this.channelFlags[channel] & 2)) {
			for (MixChannel other = (MixChannel) this.synthHandle.voices.first((byte) -50); null != other; other = (MixChannel) this.synthHandle.voices.next(72845416)) {
				if (1164534931 * voice.channel == other.channel * 1164534931 && 1507718771 * other.releasePosition < 0 && other != voice) {
					voice.releasePosition = 0;
					return;
				}
			}
			return;
		}
		voice.releasePosition = 0;
	}

    /**
     * Same as setChannelProgram.
     */
    void selectProgram(int channel, int program) {
		this.channelProgram[channel] = program;
		this.channelPitchRange[channel] = program & -128;
		this.setChannelBank(channel, program, 400844441);
	}

    // Dispatches every event due at the current tick and schedules the next one.
    void processSequence(int guard) {
		try {
			// The stored next event: its track, tick and time.
			int track = -1092891307 * this.trackIndex;
			int tick = 445312027 * this.eventIndex;
			long eventTime = this.nextEventTime * -8238246565212241819L;
			if (null != this.pendingSequence) {
				if (guard <= 1846536999) {
					return;
				}

				// A pending sequence due at this tick replaces the current one, and the recursive
				// call dispatches the new sequence's first events right away.
				if (tick == this.loopEnd * 820175793) {
					if (guard <= 1846536999) {
						throw new IllegalStateException();
					}

					this.playSequence(this.pendingSequence, this.looping, this.loopEnabled, 1778046708);
					this.processSequence(1957128412);
					return;
				}
			}

			// Drains every track whose next event is at this tick, then asks nextTrack for the
			// next earliest. The loop ends when that event lies at a later tick.
			while (tick == this.eventIndex * 445312027) {
				if (guard <= 1846536999) {
					while (true) {
					}
				}

				while (this.sequencer.trackTicks[track] == tick) {
					if (guard <= 1846536999) {
						throw new IllegalStateException();
					}

					this.sequencer.selectTrack(track);
					int event = this.sequencer.readEvent(track);
					if (event != 1) {
						// Unlike processEvents, this pass plays note-ons as well.
						if (0 != (event & 0x80)) {
							if (guard <= 1846536999) {
								throw new IllegalStateException();
							}

							this.handleMidiEvent(event, -125324523);
						}

						this.sequencer.readDeltaTime(track);
						this.sequencer.saveTrackPosition(track);
						continue;
					}

					if (guard <= 1846536999) {
						while (true) {
						}
					}

					// Value 1 ends the track.
					this.sequencer.markTrackEnded();
					this.sequencer.saveTrackPosition(track);
					if (this.sequencer.allTracksEnded()) {
						// When all tracks have ended, a pending sequence takes over first.
						// Otherwise looping rewinds, unless the end falls at tick 0; in every
						// other case everything is reset and unloaded.
						if (null != this.pendingSequence) {
							if (guard <= 1846536999) {
								throw new IllegalStateException();
							}

							this.switchSequence(this.pendingSequence, this.looping, -1944703319);
							this.processSequence(1998972712);
							return;
						}

						if (this.looping) {
							if (guard <= 1846536999) {
								throw new IllegalStateException();
							}

							if (tick != 0) {
								if (guard <= 1846536999) {
									return;
								}

								this.sequencer.rewind(eventTime);
								break;
							}
						}

						this.resetAll(true, 286491916);
						this.sequencer.unload();
						return;
					}
					break;
				}

				track = this.sequencer.nextTrack();
				tick = this.sequencer.trackTicks[track];
				eventTime = this.sequencer.tickToTime(tick);
			}

			// Stores the next event for the render loops to wait for.
			this.trackIndex = track * 2072365053;
			this.eventIndex = tick * 449121811;
			this.nextEventTime = eventTime * 4368123377177555309L;
			if (this.pendingSequence != null) {
				if (guard <= 1846536999) {
					while (true) {
					}
				}

				// If the next event lies past loopEnd, the next stop becomes loopEnd itself, where
				// the check at the top starts the pending sequence.
				if (this.loopEnd * 820175793 < tick) {
					this.trackIndex = -2072365053;
					this.eventIndex = 981439523 * this.loopEnd;
					this.nextEventTime = this.sequencer.tickToTime(this.eventIndex * 445312027) * 4368123377177555309L;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("aic.bi(").append(')').toString());
		}
	}
}
