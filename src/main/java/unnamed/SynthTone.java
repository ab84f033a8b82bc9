/*
 * Decodes one tone record from a ByteBuffer2 and turns it into a PositionHolder whose scale
 * follows a periodic envelope. The constructor reads flag bits, three position values, a clamped
 * table of packed ranges, a colour-derived rate and a patch byte, applies the fixed preset for
 * that patch, and then creates the output through createOutput. Afterwards setEnvelope can replace
 * the shape, frequency, decay and sustain, and each applyEnvelope call turns a time into a level
 * and hands it to output as a scale. The sample table used by waveform 3 is shared static state in
 * StateFiles.scratchBuffer, built the first time a tone is constructed.
 */
package unnamed;

public class SynthTone {
	/**
	 * Phase offset added to every envelope phase, taken from the top three bits of the patch byte.
	 */
	int vibrato;
	public int duration;
	int frequency;
	boolean reverse;
	int decay;
	int sustain;
	public static final int MAX_PATCH = 31;
	public static final int MODE_SILENT = 0;
	static final int MODE_FLAT = 1;
	static final int MODE_DOUBLE = 2;
	static final int MODE_HALF = 3;
	static final int MODE_SAW = 4;
	static final int MODE_TRIANGLE = 5;
	static final int MODE_PULSE = 12;
	static final int PRESET_2 = 2;
	static final int PRESET_3 = 3;
	static final int PRESET_4 = 4;
	static final int PRESET_5 = 5;
	static final int PRESET_6 = 6;
	static final int PRESET_7 = 7;
	static final int PRESET_8 = 8;
	static final int PRESET_9 = 9;
	static final int PRESET_10 = 10;
	static final int PRESET_11 = 11;
	static final int PRESET_13 = 13;
	static final int PRESET_14 = 14;
	static final int PRESET_15 = 15;
	static final int PRESET_16 = 16;
	boolean looping;
	public int patchIndex;
	int envelopeShape;
	public PositionHolder output;
	/**
	 * Each entry packs a start index in the high byte and a length in the low byte, both clamped
	 * to the table's own size.
	 */
	short[] envelopeTable;

	/**
	 * Replaces output with a new holder, passing 1.0 as the final argument; createOutput and
	 * buildOutput make the same call.
	 */
	void initOutput(RenderContext context, int x, int y, int step, int size, int value) {
		output = context.createPositionHolder(x, y, step, size, value, 1.0F);
	}

	void createOutput(RenderContext context, int x, int y, int step, int size, int rate, int dummy) {
		try {
			output = context.createPositionHolder(x, y, step, size, rate, 1.0F);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "oh.n(" + ')');
		}
	}

	void buildOutput(RenderContext context, int x, int y, int length, int size, int value) {
		output = context.createPositionHolder(x, y, length, size, value, 1.0F);
	}

	public SynthTone(RenderContext context, int sizeShift, ByteBuffer2 buffer, int positionShift) {
		try {
			// The first tone builds the shared sample table and every later tone reuses it;
			// waveform 3 in applyEnvelope reads from it.
			if (StateFiles.scratchBuffer == null) {
				initSampleTable();
			}

			// fields hold their values multiplied by an odd key
			duration = buffer.readUnsignedByte((byte) 9) * 746185379;
			// Example: a first byte of 27 sets looping (bit 3) and reverse (bit 4) and leaves a
			// duration of 3 from the low three bits; duration is then stored again with only those
			// three bits, so it no longer carries the flag bits.
			looping = (duration * -364453621 & 8) != 0;
			reverse = 0 != (duration * -364453621 & 16);
			duration = (duration * -364453621 & 7) * 746185379;
			// Each position value is an unsigned 16-bit number scaled by 2 to the power
			// positionShift, so 100 with a shift of 2 becomes 400.
			int x = buffer.readUnsignedShort(-1967463183) << positionShift;
			int y = buffer.readUnsignedShort(-1967463183) << positionShift;
			int z = buffer.readUnsignedShort(-1967463183) << positionShift;
			final int steps = buffer.readUnsignedByte((byte) 44);
			// Each step adds two entries on top of one base entry, so 3 steps give a 7-entry table
			// and zero steps still give one entry.
			int tableSize = 1 + steps * 2;
			envelopeTable = new short[tableSize];

			for (int index = 0; index < envelopeTable.length; ++index) {
				short packed = (short) buffer.readUnsignedShort(-1967463183);
				// packed is a signed short, so a raw value with its top bit set sign-extends and
				// >>> 8 yields a very large start, which the clamp below turns into the last
				// index.
				int start = packed >>> 8;
				int length = packed & 255;
				// Example with tableSize 5: packed 0x0704 gives start 7, clamped to 4, and length
				// 4, clamped to 5 - 4 = 1, so 0x0401 is stored and start plus length never passes
				// the end of the table.
				if (start >= tableSize) {
					start = tableSize - 1;
				}

				if (length > tableSize - start) {
					length = tableSize - start;
				}

				envelopeTable[index] = (short) (start << 8 | length);
			}

			// Half a unit plus one unit per step, where a unit is 2 to the power sizeShift;
			// sizeShift 2 with 3 steps gives 2 + 12 = 14, and with sizeShift 0 the half unit
			// rounds down to 0.
			int size = (1 << sizeShift >> 1) + (steps << sizeShift);
			// Only one branch of the conditional runs, so exactly one unsigned short is read from
			// the buffer either way.
			// lookupKey: the same colour-to-palette-index step BaseScene applies before indexing intBuffer.
			int rate = LookupTables.colors != null ? LookupTables.colors[buffer.readUnsignedShort(-1967463183)] : ActionDispatcher.intBuffer[WidgetRegistry.lookupKey(buffer.readUnsignedShort(-1967463183), 279762060) & '\uffff'];
			int flags = buffer.readUnsignedByte((byte) 125);
			// The low five bits pick the patch (0 to 31) and the top three become vibrato shifted
			// left by 3, so flags 0xE5 give patch 5 and a vibrato of 1792; vibrato is always a
			// multiple of 256 below 2048.
			patchIndex = (flags & 31) * -489213461;
			vibrato = ((flags & 224) << 3) * -1448672257;
			// Patch 31 skips the preset, leaving shape, sustain, decay and frequency at their zero
			// defaults until setEnvelope is called, so applyEnvelope then produces a level of 0.
			if (patchIndex * -781816125 != MAX_PATCH) {
				loadPresetChecked(1794044311);
			}

			// z, the third value read, goes in the y position and y goes third; keep this pairing
			// if the read order changes.
			createOutput(context, x, z, y, size, rate, 1314891332);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "oh.<init>(" + ')');
		}

	}

	/**
	 * Builds a level in which 2048 means full scale, then scales it by decay and adds sustain
	 * before handing level / 2048 to output; with constant set, the wave is skipped and the level
	 * starts at 2048.
	 */
	void applyEnvelope(int time, boolean constant, short guard) {
		try {
			int level;
			if (!constant) {
				// On the waveform path, a guard of 324 or less returns before output is touched.
				if (guard <= 324) {
					return;
				}

				// Example: time 100, frequency 10 and vibrato 256 give 100 * 10 / 50 + 256 = 276;
				// the & 2047 applies to the whole sum and wraps larger values, so phase stays
				// within 0 to 2047 for every case below.
				int phase = time * (frequency * 1466269537) / 50 + vibrato * -565642241 & 2047;
				switch (envelopeShape * 1537601695) {
					case 1:
						// Sine wave centred on 1024: the table is read at eight times the phase,
						// and the value is shifted down by 4 before the offset is added.
						level = 1024 + (Trig.SIN_TABLE[phase << 3] >> 4);
						break;
					case 2:
						level = phase;
						break;
					case 3:
						level = StateFiles.scratchBuffer[phase] >> 1;
						break;
					case MODE_SAW:
						// Square wave: phases 0 to 1023 give 0, and phases 1024 to 2047 give 2048.
						level = phase >> 10 << 11;
						break;
					case 5:
						// Triangle wave that peaks at 2048 when phase is 1024; phase 512 gives
						// 1024, and phase 1536 gives (2048 - 1536) * 2 = 1024.
						level = (phase < 1024 ? phase : 2048 - phase) << 1;
						break;
					default:
						// Shape 0 and any shape above 5 hold the level at the full 2048.
						level = 2048;
				}
			} else {
				level = 2048;
			}

			// Decay scales the level in units of 1/2048 and sustain is added unscaled, so a level
			// of 2048 yields decay plus sustain; output then receives that sum divided by 2048.
			level = (decay * 1289545027 * level >> 11) + sustain * -1383633529;
			output.setScale((float) level / 2048.0F, (byte) -65);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "oh.b(" + ')');
		}
	}

	/**
	 * Stores each argument multiplied by the same key its field uses everywhere else; setEnvelope
	 * does the same without the exception wrapper.
	 */
	public void setEnvelopeChecked(int shape, int newFrequency, int newDecay, int newSustain, int dummy) {
		try {
			envelopeShape = shape * 1298082655;
			sustain = -2005219273 * newSustain;
			decay = newDecay * 1515835243;
			frequency = newFrequency * -1995873119;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "oh.k(" + ')');
		}
	}

	static void initSampleTable() {
		// Replaces the shared table outright, and applyEnvelope reads the static field on every
		// call, so every tone uses the new table from its next call on.
		StateFiles.scratchBuffer = RemoteCallId.synthesize(2048, 35, 8, 8, 4, 0.4F, true, -1506966846);
	}

	public void setEnvelope(int shape, int newFrequency, int newDecay, int newSustain) {
		envelopeShape = shape * 1298082655;
		sustain = -2005219273 * newSustain;
		decay = newDecay * 1515835243;
		frequency = newFrequency * -1995873119;
	}

	/**
	 * Maps the decoded patch index to stored settings that are already keyed: patches 2 to 16 have
	 * fixed entries, pairs such as 2 and 3 or 6 and 7 share shape, sustain and decay but differ in
	 * frequency, and every other index falls to the default.
	 */
	void loadPresetA() {
		switch (patchIndex * -781816125) {
			case 2:
				envelopeShape = 1298082655;
				sustain = 0;
				decay = -830777344;
				frequency = 1260718080;
				break;
			case 3:
				envelopeShape = 1298082655;
				sustain = 0;
				decay = -830777344;
				frequency = -1773531136;
				break;
			case MODE_SAW:
				envelopeShape = 897363324;
				sustain = 0;
				decay = -830777344;
				frequency = 1260718080;
				break;
			case 5:
				envelopeShape = 897363324;
				sustain = 0;
				decay = -830777344;
				frequency = 747905024;
				break;
			case 6:
				envelopeShape = -400719331;
				sustain = 1709773568;
				decay = 225329408;
				frequency = 1260718080;
				break;
			case 7:
				envelopeShape = -400719331;
				sustain = 1709773568;
				decay = 225329408;
				frequency = -1773531136;
				break;
			case 8:
				envelopeShape = -400719331;
				sustain = -350168064;
				decay = 1732094976;
				frequency = 1260718080;
				break;
			case 9:
				envelopeShape = -400719331;
				sustain = -350168064;
				decay = 1732094976;
				frequency = -1773531136;
				break;
			case 10:
				envelopeShape = -400719331;
				sustain = -525252096;
				decay = -1281436160;
				frequency = 1260718080;
				break;
			case 11:
				envelopeShape = -400719331;
				sustain = -525252096;
				decay = -1281436160;
				frequency = -1773531136;
				break;
			case 12:
				envelopeShape = -1698801986;
				sustain = 0;
				decay = -830777344;
				frequency = 1260718080;
				break;
			case 13:
				envelopeShape = -1698801986;
				sustain = 0;
				decay = -830777344;
				frequency = 747905024;
				break;
			case 14:
				envelopeShape = 1298082655;
				sustain = 1709773568;
				decay = 225329408;
				frequency = 1260718080;
				break;
			case 15:
				envelopeShape = 1298082655;
				sustain = -525252096;
				decay = -1281436160;
				frequency = -1773531136;
				break;
			case 16:
				envelopeShape = 1298082655;
				sustain = 1534689536;
				decay = 1506765568;
				frequency = 747905024;
				break;
			default:
				// Shape and sustain are stored as 0, which still decodes to 0, so applyEnvelope
				// uses the full 2048 level and adds no sustain.
				sustain = 0;
				envelopeShape = 0;
				decay = -830777344;
				frequency = 1260718080;
		}
	}

	/**
	 * Holds the same entries as loadPresetA; the constructor calls loadPresetChecked, so that copy
	 * decides a new tone's settings.
	 */
	void loadPresetB() {
		switch (patchIndex * -781816125) {
			case 2:
				envelopeShape = 1298082655;
				sustain = 0;
				decay = -830777344;
				frequency = 1260718080;
				break;
			case 3:
				envelopeShape = 1298082655;
				sustain = 0;
				decay = -830777344;
				frequency = -1773531136;
				break;
			case MODE_SAW:
				envelopeShape = 897363324;
				sustain = 0;
				decay = -830777344;
				frequency = 1260718080;
				break;
			case 5:
				envelopeShape = 897363324;
				sustain = 0;
				decay = -830777344;
				frequency = 747905024;
				break;
			case 6:
				envelopeShape = -400719331;
				sustain = 1709773568;
				decay = 225329408;
				frequency = 1260718080;
				break;
			case 7:
				envelopeShape = -400719331;
				sustain = 1709773568;
				decay = 225329408;
				frequency = -1773531136;
				break;
			case 8:
				envelopeShape = -400719331;
				sustain = -350168064;
				decay = 1732094976;
				frequency = 1260718080;
				break;
			case 9:
				envelopeShape = -400719331;
				sustain = -350168064;
				decay = 1732094976;
				frequency = -1773531136;
				break;
			case 10:
				envelopeShape = -400719331;
				sustain = -525252096;
				decay = -1281436160;
				frequency = 1260718080;
				break;
			case 11:
				envelopeShape = -400719331;
				sustain = -525252096;
				decay = -1281436160;
				frequency = -1773531136;
				break;
			case 12:
				envelopeShape = -1698801986;
				sustain = 0;
				decay = -830777344;
				frequency = 1260718080;
				break;
			case 13:
				envelopeShape = -1698801986;
				sustain = 0;
				decay = -830777344;
				frequency = 747905024;
				break;
			case 14:
				envelopeShape = 1298082655;
				sustain = 1709773568;
				decay = 225329408;
				frequency = 1260718080;
				break;
			case 15:
				envelopeShape = 1298082655;
				sustain = -525252096;
				decay = -1281436160;
				frequency = -1773531136;
				break;
			case 16:
				envelopeShape = 1298082655;
				sustain = 1534689536;
				decay = 1506765568;
				frequency = 747905024;
				break;
			default:
				sustain = 0;
				envelopeShape = 0;
				decay = -830777344;
				frequency = 1260718080;
		}
	}

	/**
	 * Called from the constructor for every patch except 31; it has the same entries as
	 * loadPresetA and wraps any RuntimeException.
	 */
	void loadPresetChecked(int dummy) {
		try {
			switch (patchIndex * -781816125) {
				case 2:
					envelopeShape = 1298082655;
					sustain = 0;
					decay = -830777344;
					frequency = 1260718080;
					break;
				case 3:
					envelopeShape = 1298082655;
					sustain = 0;
					decay = -830777344;
					frequency = -1773531136;
					break;
				case MODE_SAW:
					envelopeShape = 897363324;
					sustain = 0;
					decay = -830777344;
					frequency = 1260718080;
					break;
				case 5:
					envelopeShape = 897363324;
					sustain = 0;
					decay = -830777344;
					frequency = 747905024;
					break;
				case 6:
					envelopeShape = -400719331;
					sustain = 1709773568;
					decay = 225329408;
					frequency = 1260718080;
					break;
				case 7:
					envelopeShape = -400719331;
					sustain = 1709773568;
					decay = 225329408;
					frequency = -1773531136;
					break;
				case 8:
					envelopeShape = -400719331;
					sustain = -350168064;
					decay = 1732094976;
					frequency = 1260718080;
					break;
				case 9:
					envelopeShape = -400719331;
					sustain = -350168064;
					decay = 1732094976;
					frequency = -1773531136;
					break;
				case 10:
					envelopeShape = -400719331;
					sustain = -525252096;
					decay = -1281436160;
					frequency = 1260718080;
					break;
				case 11:
					envelopeShape = -400719331;
					sustain = -525252096;
					decay = -1281436160;
					frequency = -1773531136;
					break;
				case 12:
					envelopeShape = -1698801986;
					sustain = 0;
					decay = -830777344;
					frequency = 1260718080;
					break;
				case 13:
					envelopeShape = -1698801986;
					sustain = 0;
					decay = -830777344;
					frequency = 747905024;
					break;
				case 14:
					envelopeShape = 1298082655;
					sustain = 1709773568;
					decay = 225329408;
					frequency = 1260718080;
					break;
				case 15:
					envelopeShape = 1298082655;
					sustain = -525252096;
					decay = -1281436160;
					frequency = -1773531136;
					break;
				case 16:
					envelopeShape = 1298082655;
					sustain = 1534689536;
					decay = 1506765568;
					frequency = 747905024;
					break;
				default:
					sustain = 0;
					envelopeShape = 0;
					decay = -830777344;
					frequency = 1260718080;
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "oh.d(" + ')');
		}
	}

	/**
	 * Same entries again as loadPresetA.
	 */
	void loadPresetC() {
		switch (patchIndex * -781816125) {
			case 2:
				envelopeShape = 1298082655;
				sustain = 0;
				decay = -830777344;
				frequency = 1260718080;
				break;
			case 3:
				envelopeShape = 1298082655;
				sustain = 0;
				decay = -830777344;
				frequency = -1773531136;
				break;
			case MODE_SAW:
				envelopeShape = 897363324;
				sustain = 0;
				decay = -830777344;
				frequency = 1260718080;
				break;
			case 5:
				envelopeShape = 897363324;
				sustain = 0;
				decay = -830777344;
				frequency = 747905024;
				break;
			case 6:
				envelopeShape = -400719331;
				sustain = 1709773568;
				decay = 225329408;
				frequency = 1260718080;
				break;
			case 7:
				envelopeShape = -400719331;
				sustain = 1709773568;
				decay = 225329408;
				frequency = -1773531136;
				break;
			case 8:
				envelopeShape = -400719331;
				sustain = -350168064;
				decay = 1732094976;
				frequency = 1260718080;
				break;
			case 9:
				envelopeShape = -400719331;
				sustain = -350168064;
				decay = 1732094976;
				frequency = -1773531136;
				break;
			case 10:
				envelopeShape = -400719331;
				sustain = -525252096;
				decay = -1281436160;
				frequency = 1260718080;
				break;
			case 11:
				envelopeShape = -400719331;
				sustain = -525252096;
				decay = -1281436160;
				frequency = -1773531136;
				break;
			case 12:
				envelopeShape = -1698801986;
				sustain = 0;
				decay = -830777344;
				frequency = 1260718080;
				break;
			case 13:
				envelopeShape = -1698801986;
				sustain = 0;
				decay = -830777344;
				frequency = 747905024;
				break;
			case 14:
				envelopeShape = 1298082655;
				sustain = 1709773568;
				decay = 225329408;
				frequency = 1260718080;
				break;
			case 15:
				envelopeShape = 1298082655;
				sustain = -525252096;
				decay = -1281436160;
				frequency = -1773531136;
				break;
			case 16:
				envelopeShape = 1298082655;
				sustain = 1534689536;
				decay = 1506765568;
				frequency = 747905024;
				break;
			default:
				sustain = 0;
				envelopeShape = 0;
				decay = -830777344;
				frequency = 1260718080;
		}

	}

	static void initSampleTableAlt() {
		// Same call as initSampleTable apart from the final argument.
		StateFiles.scratchBuffer = RemoteCallId.synthesize(2048, 35, 8, 8, 4, 0.4F, true, 1377617639);
	}

	static final void pushComponentText(ScriptState state, int guard) {
		try {
			// Pops a component id from the int stack, then pushes one string: the component's
			// templateName, or an empty string when it has none.
			WidgetNode component = OpcodeMapper.getCachedEntry(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], (short) -13223);
			if (null == component.templateName) {
				// a wrong guard value stalls here
				if (guard <= 1297379947) {
					while (true) {
					}
				}

				state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
			} else {
				state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = component.templateName;
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "oh.sp(" + ')');
		}
	}

	public static ValueKind2[] allShapes(int dummy) {
		try {
			// Each call returns a new array of 23 ValueKind2 constants in this fixed order, which
			// does not follow the numbers in their names, so a position here is not a constant's
			// number.
			return new ValueKind2[]{ValueKind2.SEVEN, ValueKind2.FIFTEEN, ValueKind2.SIXTEEN, ValueKind2.FIVE, ValueKind2.NINETEEN, ValueKind2.SEVENTEEN, ValueKind2.TWENTY, ValueKind2.FOUR, ValueKind2.FOURTEEN, ValueKind2.EIGHTEEN, ValueKind2.NINE, ValueKind2.ZERO, ValueKind2.TWENTY_TWO, ValueKind2.TWENTY_ONE, ValueKind2.TEN, ValueKind2.ONE, ValueKind2.THIRTEEN, ValueKind2.EIGHT, ValueKind2.TWELVE, ValueKind2.SIX, ValueKind2.THREE, ValueKind2.TWO, ValueKind2.ELEVEN};
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "oh.n(" + ')');
		}
	}

	static final void pushMessageText(ScriptState state, int dummy) {
		try {
			// Pops one int, the message id, to look up the message.
			ScriptInfo info = TileUtil.getMessage(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], 1218036041);
			String text = "";
			// A missing message and a null text both push an empty string, so the string stack
			// always grows by one.
			if (info != null && null != info.text) {
				text = info.text;
			}

			state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = text;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "oh.acr(" + ')');
		}
	}

	public static SingleValueDef readValue(ByteBuffer2 buffer, byte dummy) {
		try {
			// Reads one nullable smart-sized value and wraps it, advancing the buffer by however
			// many bytes that read takes.
			int value = buffer.readSmartNullable(-601412806);
			return new SingleValueDef(value);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "oh.n(" + ')');
		}
	}

	static final void sendClientState(boolean flag, byte dummy) {
		try {
			// Passes the decoded root interface, canvas width and PriorityEntryList count,
			// together with the caller's flag, to triggerWidgetAction.
			CachedDefinition.triggerWidgetAction(client.rootInterface * 809774429, -357015995 * client.canvasWidth, PriorityEntryList.count * 1349020517, flag, 1512615359);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "oh.jy(" + ')');
		}
	}
}
