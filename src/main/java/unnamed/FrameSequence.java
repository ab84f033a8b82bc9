/*
 * Decodes a definition from an opcode stream into model archive ids, five slot ids, two tables of
 * face replacement pairs and two slot masks, then merges the referenced models into one
 * ModelData2. decodeAll reads opcodes until a 0 byte and hands each one to decodeOpcode, which
 * fills the instance fields. The build methods later read those fields: they load each id from
 * resourceStore.indexStore while holding a lock on that store, apply scaleVertices(2) to models
 * whose version is below 13, merge them, and apply the HSL pairs and then the color pairs. The
 * readiness checks take the same lock and ask the store whether every referenced file is ready,
 * without loading anything. The class also holds unrelated static helpers that pop ScriptState
 * stacks, queue a string packet, choose a sequence id for a Target from its angles, and reset
 * client counters.
 */
package unnamed;

public class FrameSequence implements Definition {

	/**
	 * Pops one int from the script state and applies a string option to the cached entry for that
	 * id, together with the registry entry picked by the id's upper 16 bits.
	 */
	static final void applyStringOptionById(ScriptState scriptState, int argValue) {
		try {
			// The stack size field is adjusted first, and the adjusted value is then used as the
			// index, so the value read is the one at the new top. The size field is always written
			// and read through these paired multipliers.
			int intValue = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
			WidgetNode cachedDefinition = OpcodeMapper.getCachedEntry(intValue, (short) -25563);
			// The shift keeps only the high half of the id. For example, 0x00030007 >> 16 gives 3,
			// so ObjectRegistry.cachedEntries[3] is passed alongside the entry looked up for the
			// full id.
			CachedDefinition.applyStringOption(cachedDefinition, ObjectRegistry.cachedEntries[intValue >> 16], scriptState, 1091815303);
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through ExceptionWrapper with a short tag that
			// identifies this method. Every try block in the class follows this pattern.
			throw ExceptionWrapper.wrapException(e, "gn.ol(" + ')');
		}
	}

	/**
	 * Its indexStore is both the source of every model file and the monitor that each loader and
	 * readiness check holds while it touches the store.
	 */
	FileStore resourceStore;

	/**
	 * Set by opcode 2. It lists the archive ids that the buildFrame family merges. While it is
	 * null, those builders return null and the frame readiness checks return true.
	 */
	int[] frameIds;

	/**
	 * Five archive ids, set by opcodes 60 and up. A value of -1 marks an empty slot, which both
	 * the slot builders and the slot checks skip.
	 */
	int[] slotIds;

	/**
	 * Follows the same steps as buildFrame. The byte argument must be 14 for the method to reach
	 * its result.
	 */
	public ModelData2 buildFrameChecked(byte b) {
		try {
			if (frameIds == null) {
				if (b != 14) {
					while (true) {
					}
				}

				return null;
			}
			ModelData2[] modelData = new ModelData2[frameIds.length];
			// The store is locked only while files are read. Scaling and merging below work on
			// local objects and run after the lock is released.
			synchronized (resourceStore.indexStore) {
				for (int i = 0; i < frameIds.length; i++) {
					modelData[i] = ModelData2.loadModelFromArchive(resourceStore.indexStore, frameIds[i], 0);
				}
			}
			for (int i = 0; i < frameIds.length; i++) {
				// Models whose modelVersion is below 13 get scaleVertices(2) before they are
				// merged. A model that is already at version 13 or higher is left as loaded.
				if (modelData[i].modelVersion < 13) {
					modelData[i].scaleVertices(2);
				}
			}
			ModelData2 modelData2;
			// A single model is returned as loaded, with no merge. Any replacements below are then
			// applied to that loaded instance itself.
			if (modelData.length == 1) {
				if (b != 14) {
					while (true) {
					}
				}

				modelData2 = modelData[0];
			} else {
				modelData2 = new ModelData2(modelData, modelData.length);
			}
			if (modelData2 == null) {
				if (b != 14) {
					while (true) {
					}
				}

				return null;
			}
			// Opcode 40 allocates frameKeys and frameValues together with the same length, so
			// indexing frameValues by the key index stays in range.
			if (null != this.frameKeys) {
				if (b != 14) {
					throw new IllegalStateException();
				}

				for (int i = 0; i < this.frameKeys.length; i++) {
					if (b != 14) {
						while (true) {
						}
					}

					modelData2.replaceFaceHsl(this.frameKeys[i], this.frameValues[i]);
				}
			}
			// The color replacements run after the HSL replacements, so for any face touched by
			// both tables, the color pairs apply last.
			if (this.offsetKeys != null) {
				for (int i = 0; i < this.offsetKeys.length; i++) {
					if (b != 14) {
						while (true) {
						}
					}

					modelData2.replaceFaceColor(this.offsetKeys[i], this.offsetValues[i]);
				}
			}

			return modelData2;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gn.b(" + ')');
		}
	}

	/**
	 * The int argument must be greater than 34843 for the method to reach its result. The
	 * non-empty slots are packed to the front of a five-element array before the merge.
	 */
	public ModelData2 buildSlotFrameChecked(int i) {
		try {
			ModelData2[] modelData = new ModelData2[5];
			int count = 0;
			synchronized (resourceStore.indexStore) {
				for (int i2 = 0; i2 < 5; i2++) {
					if (i <= 34843) {
						throw new IllegalStateException();
					}

					if (-1 != slotIds[i2]) {
						if (i <= 34843) {
							while (true) {
							}
						}

						// count advances only for slots that are not -1, so loaded models are
						// packed to the front. For example, slotIds {-1, 12, -1, 40, -1} gives
						// modelData[0] from id 12, modelData[1] from id 40, and count 2.
						modelData[count++] = ModelData2.loadModelFromArchive(resourceStore.indexStore, slotIds[i2], 0);
					}
				}
			}
			for (int i2 = 0; i2 < 5; i2++) {
				if (i <= 34843) {
					throw new IllegalStateException();
				}

				// Because of the packing, the trailing entries past count stay null and are
				// skipped here.
				if (null != modelData[i2]) {
					if (i <= 34843) {
						throw new IllegalStateException();
					}

					if (modelData[i2].modelVersion < 13) {
						if (i <= 34843) {
							throw new IllegalStateException();
						}

						modelData[i2].scaleVertices(2);
					}
				}
			}
			// Only the first count entries are passed to the merge, so empty slots never reach the
			// constructor.
			ModelData2 modelData2 = new ModelData2(modelData, count);
			if (null != frameKeys) {
				for (int i2 = 0; i2 < frameKeys.length; i2++) {
					modelData2.replaceFaceHsl(frameKeys[i2], frameValues[i2]);
				}
			}
			if (offsetKeys != null) {
				if (i <= 34843) {
					while (true) {
					}
				}

				for (int i2 = 0; i2 < offsetKeys.length; i2++) {
					if (i <= 34843) {
						throw new IllegalStateException();
					}

					modelData2.replaceFaceColor(offsetKeys[i2], offsetValues[i2]);
				}
			}

			return modelData2;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gn.p(" + ')');
		}
	}

	/**
	 * The argument must not equal -1380939361. The method returns true only when every slot that
	 * is not -1 is ready in the store. If all five slots are -1, it returns true.
	 */
	public boolean areSlotsReadyChecked(int i) {
		try {
			boolean bool = true;
			synchronized (resourceStore.indexStore) {
				for (int i2 = 0; i2 < 5; i2++) {
					if (i == -1380939361) {
						throw new IllegalStateException();
					}

					if (slotIds[i2] != -1) {
						if (i == -1380939361) {
							throw new IllegalStateException();
						}

						// The loop does not stop at the first file that is not ready. It scans all
						// five slots and only clears the flag.
						if (!resourceStore.indexStore.isFileReady(slotIds[i2], 0, (byte) 3)) {
							if (i == -1380939361) {
								throw new IllegalStateException();
							}

							bool = false;
						}
					}
				}
			}
			return bool;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gn.r(" + ')');
		}
	}

	/**
	 * Returns true when there are no frame ids to wait for. Otherwise it returns true only when
	 * each id in frameIds is ready in the index store. isReady, isAvailable and isLoadedChecked
	 * compute the same result.
	 */
	public boolean isLoaded() {
		if (null == frameIds) {
			return true;
		}
		boolean bool = true;
		synchronized (resourceStore.indexStore) {
			for (int i = 0; i < frameIds.length; i++) {
				// A missing file clears the flag but does not end the loop, so every id is still
				// queried under the lock.
				if (!resourceStore.indexStore.isFileReady(frameIds[i], 0, (byte) 3)) {
					bool = false;
				}
			}
		}
		return bool;
	}

	short[] frameKeys;

	short[] frameValues;

	/**
	 * Returns null when frameIds was never decoded. Otherwise it loads each frame id, rescales
	 * models older than version 13, merges them when there are two or more, and applies the HSL
	 * pairs and then the color pairs. buildFrameAlt, buildFrameVariant and buildFrameCopy repeat
	 * these steps.
	 */
	public ModelData2 buildFrame() {
		if (frameIds == null) {
			return null;
		}
		ModelData2[] modelData = new ModelData2[frameIds.length];
		synchronized (resourceStore.indexStore) {
			for (int i = 0; i < frameIds.length; i++) {
				modelData[i] = ModelData2.loadModelFromArchive(resourceStore.indexStore, frameIds[i], 0);
			}
		}
		for (int i = 0; i < frameIds.length; i++) {
			if (modelData[i].modelVersion < 13) {
				modelData[i].scaleVertices(2);
			}
		}
		ModelData2 modelData2;
		// With exactly one id, that model is used as it is. An empty frameIds array takes the
		// merge path with a count of 0.
		if (modelData.length == 1) {
			modelData2 = modelData[0];
		} else {
			modelData2 = new ModelData2(modelData, modelData.length);
		}
		if (modelData2 == null) {
			return null;
		}
		if (null != frameKeys) {
			for (int i = 0; i < frameKeys.length; i++) {
				modelData2.replaceFaceHsl(frameKeys[i], frameValues[i]);
			}
		}
		if (offsetKeys != null) {
			for (int i = 0; i < offsetKeys.length; i++) {
				modelData2.replaceFaceColor(offsetKeys[i], offsetValues[i]);
			}
		}

		return modelData2;
	}

	public boolean isReady() {
		if (null == frameIds) {
			return true;
		}
		boolean bool = true;
		synchronized (resourceStore.indexStore) {
			for (int i = 0; i < frameIds.length; i++) {
				if (!resourceStore.indexStore.isFileReady(frameIds[i], 0, (byte) 3)) {
					bool = false;
				}
			}
		}
		return bool;
	}

	public boolean isAvailable() {
		if (null == frameIds) {
			return true;
		}
		boolean bool = true;
		synchronized (resourceStore.indexStore) {
			for (int i = 0; i < frameIds.length; i++) {
				if (!resourceStore.indexStore.isFileReady(frameIds[i], 0, (byte) 3)) {
					bool = false;
				}
			}
		}
		return bool;
	}

	/**
	 * The short argument is not read. The result matches isLoaded.
	 */
	public boolean isLoadedChecked(short s) {
		try {
			if (null == frameIds) {
				return true;
			}
			boolean bool = true;
			synchronized (resourceStore.indexStore) {
				for (int i = 0; i < frameIds.length; i++) {
					if (!resourceStore.indexStore.isFileReady(frameIds[i], 0, (byte) 3)) {
						bool = false;
					}
				}
			}
			return bool;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gn.d(" + ')');
		}
	}

	/**
	 * Returns true when each slot that is not -1 is ready in the store. areSlotsAvailable,
	 * areSlotsLoaded and areSlotsPresent compute the same result.
	 */
	public boolean areSlotsReady() {
		boolean bool = true;
		synchronized (resourceStore.indexStore) {
			for (int i = 0; i < 5; i++) {
				if (slotIds[i] != -1) {
					if (!resourceStore.indexStore.isFileReady(slotIds[i], 0, (byte) 3)) {
						bool = false;
					}
				}
			}
		}
		return bool;
	}

	public boolean areSlotsAvailable() {
		boolean bool = true;
		synchronized (resourceStore.indexStore) {
			for (int i = 0; i < 5; i++) {
				if (slotIds[i] != -1) {
					if (!resourceStore.indexStore.isFileReady(slotIds[i], 0, (byte) 3)) {
						bool = false;
					}
				}
			}
		}
		return bool;
	}

	public boolean areSlotsLoaded() {
		boolean bool = true;
		synchronized (resourceStore.indexStore) {
			for (int i = 0; i < 5; i++) {
				if (slotIds[i] != -1) {
					if (!resourceStore.indexStore.isFileReady(slotIds[i], 0, (byte) 3)) {
						bool = false;
					}
				}
			}
		}
		return bool;
	}

	public boolean areSlotsPresent() {
		boolean bool = true;
		synchronized (resourceStore.indexStore) {
			for (int i = 0; i < 5; i++) {
				if (slotIds[i] != -1) {
					if (!resourceStore.indexStore.isFileReady(slotIds[i], 0, (byte) 3)) {
						bool = false;
					}
				}
			}
		}
		return bool;
	}

	/**
	 * Handles the same opcodes as decodeOpcode, without the guard argument. Opcode 1 reads and
	 * discards one byte, and opcode 3 carries no payload. Opcodes this method does not handle
	 * consume nothing from the buffer.
	 */
	void decodeOpcodeLite(ByteBuffer2 b, int i) {
		if (1 == i) {
			b.readUnsignedByte((byte) 125);
		} else if (2 == i) {
			// The count is one unsigned byte, so at most 255 ids are read, and each id is read
			// with readId.
			int length = b.readUnsignedByte((byte) 111);
			frameIds = new int[length];
			for (int i2 = 0; i2 < length; i2++) {
				frameIds[i2] = b.readId(-601412806);
			}
		} else if (3 != i) {
			if (40 == i) {
				int length = b.readUnsignedByte((byte) 102);
				frameKeys = new short[length];
				frameValues = new short[length];
				for (int i2 = 0; i2 < length; i2++) {
					// Each unsigned short is cast to short, so values above 32767 are stored as
					// negatives. For example, 40000 is stored as -25536, and replaceFaceHsl
					// receives that signed value.
					frameKeys[i2] = (short) b.readUnsignedShort(-1967463183);
					frameValues[i2] = (short) b.readUnsignedShort(-1967463183);
				}
			} else if (41 == i) {
				int length = b.readUnsignedByte((byte) 33);
				offsetKeys = new short[length];
				offsetValues = new short[length];
				for (int i2 = 0; i2 < length; i2++) {
					offsetKeys[i2] = (short) b.readUnsignedShort(-1967463183);
					offsetValues[i2] = (short) b.readUnsignedShort(-1967463183);
				}
			} else if (44 == i) {
				// The mask is 16 bits wide, so maxSlot ends between 0 and 16. A mask of 0 yields
				// an empty slotMapA.
				int flags = b.readUnsignedShort(-1967463183);
				int maxSlot = 0;
				// The loop counts the mask's bit length. For flags 11 (binary 1011), temp goes 11,
				// 5, 2, 1, so maxSlot is 4, and the loop below produces slotMapA {0, 1, -1, 2}.
				for (int temp = flags; temp > 0; temp >>= 1) {
					maxSlot++;
				}
				slotMapA = new byte[maxSlot];
				byte nextSlot = 0;
				for (int slot = 0; slot < maxSlot; slot++) {
					if ((flags & 1 << slot) > 0) {
						slotMapA[slot] = nextSlot;
						nextSlot++;
					} else {
						slotMapA[slot] = -1;
					}
				}
			} else if (45 == i) {
				int flags = b.readUnsignedShort(-1967463183);
				int maxSlot = 0;
				for (int temp = flags; temp > 0; temp >>= 1) {
					maxSlot++;
				}
				slotMapB = new byte[maxSlot];
				byte nextSlot = 0;
				for (int slot = 0; slot < maxSlot; slot++) {
					if ((flags & 1 << slot) > 0) {
						slotMapB[slot] = nextSlot;
						nextSlot++;
					} else {
						slotMapB[slot] = -1;
					}
				}
			} else if (i >= 60 && i < 70) {
				// The opcode minus 60 gives the slot index, so opcode 62 writes slotIds[2].
				slotIds[i - 60] = b.readId(-601412806);
			}
		}
	}

	/**
	 * Handles the same opcodes in the same way as decodeOpcodeLite. Only the byte arguments passed
	 * to readUnsignedByte differ.
	 */
	void decodeOpcodeNoCheck(ByteBuffer2 b, int i) {
		if (1 == i) {
			b.readUnsignedByte((byte) 27);
		} else if (2 == i) {
			int length = b.readUnsignedByte((byte) 75);
			frameIds = new int[length];
			for (int i2 = 0; i2 < length; i2++) {
				frameIds[i2] = b.readId(-601412806);
			}
		} else if (3 != i) {
			if (40 == i) {
				int length = b.readUnsignedByte((byte) 5);
				frameKeys = new short[length];
				frameValues = new short[length];
				for (int i2 = 0; i2 < length; i2++) {
					frameKeys[i2] = (short) b.readUnsignedShort(-1967463183);
					frameValues[i2] = (short) b.readUnsignedShort(-1967463183);
				}
			} else if (41 == i) {
				int length = b.readUnsignedByte((byte) 32);
				offsetKeys = new short[length];
				offsetValues = new short[length];
				for (int i2 = 0; i2 < length; i2++) {
					offsetKeys[i2] = (short) b.readUnsignedShort(-1967463183);
					offsetValues[i2] = (short) b.readUnsignedShort(-1967463183);
				}
			} else if (44 == i) {
				int flags = b.readUnsignedShort(-1967463183);
				int maxSlot = 0;
				for (int temp = flags; temp > 0; temp >>= 1) {
					maxSlot++;
				}
				slotMapA = new byte[maxSlot];
				byte nextSlot = 0;
				for (int slot = 0; slot < maxSlot; slot++) {
					if ((flags & 1 << slot) > 0) {
						slotMapA[slot] = nextSlot;
						nextSlot++;
					} else {
						slotMapA[slot] = -1;
					}
				}
			} else if (45 == i) {
				int flags = b.readUnsignedShort(-1967463183);
				int maxSlot = 0;
				for (int temp = flags; temp > 0; temp >>= 1) {
					maxSlot++;
				}
				slotMapB = new byte[maxSlot];
				byte nextSlot = 0;
				for (int slot = 0; slot < maxSlot; slot++) {
					if ((flags & 1 << slot) > 0) {
						slotMapB[slot] = nextSlot;
						nextSlot++;
					} else {
						slotMapB[slot] = -1;
					}
				}
			} else if (i >= 60 && i < 70) {
				slotIds[i - 60] = b.readId(-601412806);
			}
		}
	}

	/**
	 * Pops two strings and two ints from the script state and queues one packet on the selected
	 * connection. A null second string ends the call when flag is 4 or less. Otherwise the null
	 * string is sent as empty.
	 */
	static final void sendStringPacket(ScriptState state, byte flag) {
		try {
			// Both stacks are shrunk first and then read at the new size and the new size plus
			// one, so the value read at the new size is the one that was pushed earlier.
			state.objectStackSize -= -1095344702;
			String firstText = (String) state.objectStack[800494881 * state.objectStackSize];
			String secondText = (String) state.objectStack[800494881 * state.objectStackSize + 1];
			state.intStackSize -= 688681354;
			int firstValue = state.intStack[1830323725 * state.intStackSize];
			int secondValue = state.intStack[1830323725 * state.intStackSize + 1];
			if (secondText == null) {
				if (flag <= 4) {
					return;
				}

				secondText = "";
			}

			// The second string is cut to its first 80 characters before its length is measured.
			// An 81-character string is sent as 80 characters.
			if (secondText.length() > 80) {
				secondText = secondText.substring(0, 80);
			}

			ConnectionManager connection = StateHolder.selectPanel(-340308769);
			OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind77, connection.cipher, 1578479032);
			// The length byte covers the two single bytes written below plus the measured size of
			// each string. It is written before both strings and both bytes.
			packet.buffer.writeByte(2 + PlayerSync3.computeStringLength(firstText, 1407143785) + PlayerSync3.computeStringLength(secondText, 1634317406), -1402552887);
			packet.buffer.writeCString(firstText, -1136407283);
			// The first int is sent as one less than its value. For example, 3 is sent as 2. The
			// second int is sent unchanged.
			packet.buffer.writeByte(firstValue - 1, -1190852160);
			packet.buffer.writeByte(secondValue, -1405281796);
			packet.buffer.writeCString(secondText, -1716993340);
			// The packet is only handed to the connection's queue here. Nothing in this method
			// waits for it to be sent.
			connection.enqueueBuffer(packet, (byte) -18);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gn.aca(" + ')');
		}
	}

	/**
	 * Fills all five slots with -1, so until opcodes 60 and up assign ids, the slot builders merge
	 * nothing and the slot checks return true.
	 */
	FrameSequence() {
		try {
			slotIds = new int[] { -1, -1, -1, -1, -1 };
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gn.<init>(" + ')');
		}
	}

	/**
	 * Set by opcode 41, together with offsetValues of the same length. Each pair is applied
	 * through replaceFaceColor after the HSL pairs.
	 */
	short[] offsetKeys;

	short[] offsetValues;

	/**
	 * Set by opcode 44 from a bit mask. Each index holds its compacted position among the set
	 * bits, or -1 where the bit is clear.
	 */
	byte[] slotMapA;

	/**
	 * Set by opcode 45 in the same way as slotMapA, from a separate mask.
	 */
	byte[] slotMapB;

	/**
	 * Together with primarySlots, this array lists each index from 0 to 15 exactly once. This one
	 * holds 7 to 13 and 15.
	 */
	public static final int[] secondarySlots = new int[] { 7, 8, 9, 10, 11, 12, 13, 15 };

	/**
	 * Holds 0 to 6 and 14, which is the complement of secondarySlots within 0 to 15.
	 */
	public static final int[] primarySlots = new int[] { 0, 1, 2, 3, 4, 5, 6, 14 };

	public static int instanceCount = 0;

	/**
	 * Repeats buildFrame step for step, including returning null when frameIds was never decoded.
	 */
	public ModelData2 buildFrameAlt() {
		if (frameIds == null) {
			return null;
		}
		ModelData2[] modelData = new ModelData2[frameIds.length];
		synchronized (resourceStore.indexStore) {
			for (int i = 0; i < frameIds.length; i++) {
				modelData[i] = ModelData2.loadModelFromArchive(resourceStore.indexStore, frameIds[i], 0);
			}
		}
		for (int i = 0; i < frameIds.length; i++) {
			if (modelData[i].modelVersion < 13) {
				modelData[i].scaleVertices(2);
			}
		}
		ModelData2 modelData2;
		if (modelData.length == 1) {
			modelData2 = modelData[0];
		} else {
			modelData2 = new ModelData2(modelData, modelData.length);
		}
		if (modelData2 == null) {
			return null;
		}
		if (null != frameKeys) {
			for (int i = 0; i < frameKeys.length; i++) {
				modelData2.replaceFaceHsl(frameKeys[i], frameValues[i]);
			}
		}
		if (offsetKeys != null) {
			for (int i = 0; i < offsetKeys.length; i++) {
				modelData2.replaceFaceColor(offsetKeys[i], offsetValues[i]);
			}
		}

		return modelData2;
	}

	/**
	 * Repeats buildFrame step for step, including returning null when frameIds was never decoded.
	 */
	public ModelData2 buildFrameVariant() {
		if (frameIds == null) {
			return null;
		}
		ModelData2[] modelData = new ModelData2[frameIds.length];
		synchronized (resourceStore.indexStore) {
			for (int i = 0; i < frameIds.length; i++) {
				modelData[i] = ModelData2.loadModelFromArchive(resourceStore.indexStore, frameIds[i], 0);
			}
		}
		for (int i = 0; i < frameIds.length; i++) {
			if (modelData[i].modelVersion < 13) {
				modelData[i].scaleVertices(2);
			}
		}
		ModelData2 modelData2;
		if (modelData.length == 1) {
			modelData2 = modelData[0];
		} else {
			modelData2 = new ModelData2(modelData, modelData.length);
		}
		if (modelData2 == null) {
			return null;
		}
		if (null != frameKeys) {
			for (int i = 0; i < frameKeys.length; i++) {
				modelData2.replaceFaceHsl(frameKeys[i], frameValues[i]);
			}
		}
		if (offsetKeys != null) {
			for (int i = 0; i < offsetKeys.length; i++) {
				modelData2.replaceFaceColor(offsetKeys[i], offsetValues[i]);
			}
		}

		return modelData2;
	}

	/**
	 * Repeats buildFrame step for step, including returning null when frameIds was never decoded.
	 */
	public ModelData2 buildFrameCopy() {
		if (frameIds == null) {
			return null;
		}
		ModelData2[] modelData = new ModelData2[frameIds.length];
		synchronized (resourceStore.indexStore) {
			for (int i = 0; i < frameIds.length; i++) {
				modelData[i] = ModelData2.loadModelFromArchive(resourceStore.indexStore, frameIds[i], 0);
			}
		}
		for (int i = 0; i < frameIds.length; i++) {
			if (modelData[i].modelVersion < 13) {
				modelData[i].scaleVertices(2);
			}
		}
		ModelData2 modelData2;
		if (modelData.length == 1) {
			modelData2 = modelData[0];
		} else {
			modelData2 = new ModelData2(modelData, modelData.length);
		}
		if (modelData2 == null) {
			return null;
		}
		if (null != frameKeys) {
			for (int i = 0; i < frameKeys.length; i++) {
				modelData2.replaceFaceHsl(frameKeys[i], frameValues[i]);
			}
		}
		if (offsetKeys != null) {
			for (int i = 0; i < offsetKeys.length; i++) {
				modelData2.replaceFaceColor(offsetKeys[i], offsetValues[i]);
			}
		}

		return modelData2;
	}

	/**
	 * Loads the non-empty slots, packs them to the front, rescales models older than version 13,
	 * and always merges through the constructor, even for zero or one model. Then it applies both
	 * replacement tables. buildSlotFrameB, C and D repeat these steps.
	 */
	public ModelData2 buildSlotFrameA() {
		ModelData2[] modelData = new ModelData2[5];
		int count = 0;
		synchronized (resourceStore.indexStore) {
			for (int i = 0; i < 5; i++) {
				if (-1 != slotIds[i]) {
					modelData[count++] = ModelData2.loadModelFromArchive(resourceStore.indexStore, slotIds[i], 0);
				}
			}
		}
		for (int i = 0; i < 5; i++) {
			if (null != modelData[i]) {
				if (modelData[i].modelVersion < 13) {
					modelData[i].scaleVertices(2);
				}
			}
		}
		// Unlike the frame builders, this path always constructs a new merged model and never
		// returns null.
		ModelData2 modelData2 = new ModelData2(modelData, count);
		if (null != frameKeys) {
			for (int i = 0; i < frameKeys.length; i++) {
				modelData2.replaceFaceHsl(frameKeys[i], frameValues[i]);
			}
		}
		if (offsetKeys != null) {
			for (int i = 0; i < offsetKeys.length; i++) {
				modelData2.replaceFaceColor(offsetKeys[i], offsetValues[i]);
			}
		}

		return modelData2;
	}

	/**
	 * Repeats buildSlotFrameA step for step, including the merge of only the first count packed
	 * entries.
	 */
	public ModelData2 buildSlotFrameB() {
		ModelData2[] modelData = new ModelData2[5];
		int count = 0;
		synchronized (resourceStore.indexStore) {
			for (int i = 0; i < 5; i++) {
				if (-1 != slotIds[i]) {
					modelData[count++] = ModelData2.loadModelFromArchive(resourceStore.indexStore, slotIds[i], 0);
				}
			}
		}
		for (int i = 0; i < 5; i++) {
			if (null != modelData[i]) {
				if (modelData[i].modelVersion < 13) {
					modelData[i].scaleVertices(2);
				}
			}
		}
		ModelData2 modelData2 = new ModelData2(modelData, count);
		if (null != frameKeys) {
			for (int i = 0; i < frameKeys.length; i++) {
				modelData2.replaceFaceHsl(frameKeys[i], frameValues[i]);
			}
		}
		if (offsetKeys != null) {
			for (int i = 0; i < offsetKeys.length; i++) {
				modelData2.replaceFaceColor(offsetKeys[i], offsetValues[i]);
			}
		}

		return modelData2;
	}

	/**
	 * Repeats buildSlotFrameA step for step, including the merge of only the first count packed
	 * entries.
	 */
	public ModelData2 buildSlotFrameC() {
		ModelData2[] modelData = new ModelData2[5];
		int count = 0;
		synchronized (resourceStore.indexStore) {
			for (int i = 0; i < 5; i++) {
				if (-1 != slotIds[i]) {
					modelData[count++] = ModelData2.loadModelFromArchive(resourceStore.indexStore, slotIds[i], 0);
				}
			}
		}
		for (int i = 0; i < 5; i++) {
			if (null != modelData[i]) {
				if (modelData[i].modelVersion < 13) {
					modelData[i].scaleVertices(2);
				}
			}
		}
		ModelData2 modelData2 = new ModelData2(modelData, count);
		if (null != frameKeys) {
			for (int i = 0; i < frameKeys.length; i++) {
				modelData2.replaceFaceHsl(frameKeys[i], frameValues[i]);
			}
		}
		if (offsetKeys != null) {
			for (int i = 0; i < offsetKeys.length; i++) {
				modelData2.replaceFaceColor(offsetKeys[i], offsetValues[i]);
			}
		}

		return modelData2;
	}

	/**
	 * Repeats buildSlotFrameA step for step, including the merge of only the first count packed
	 * entries.
	 */
	public ModelData2 buildSlotFrameD() {
		ModelData2[] modelData = new ModelData2[5];
		int count = 0;
		synchronized (resourceStore.indexStore) {
			for (int i = 0; i < 5; i++) {
				if (-1 != slotIds[i]) {
					modelData[count++] = ModelData2.loadModelFromArchive(resourceStore.indexStore, slotIds[i], 0);
				}
			}
		}
		for (int i = 0; i < 5; i++) {
			if (null != modelData[i]) {
				if (modelData[i].modelVersion < 13) {
					modelData[i].scaleVertices(2);
				}
			}
		}
		ModelData2 modelData2 = new ModelData2(modelData, count);
		if (null != frameKeys) {
			for (int i = 0; i < frameKeys.length; i++) {
				modelData2.replaceFaceHsl(frameKeys[i], frameValues[i]);
			}
		}
		if (offsetKeys != null) {
			for (int i = 0; i < offsetKeys.length; i++) {
				modelData2.replaceFaceColor(offsetKeys[i], offsetValues[i]);
			}
		}

		return modelData2;
	}

	/**
	 * Reads opcode bytes until a 0 byte and passes each one, with the guard value decodeOpcode
	 * expects, to decodeOpcode. The short argument must not be 255, or the call throws after the
	 * whole stream has been read.
	 */
	void decodeAll(ByteBuffer2 b, short s) {
		try {
			while (true) {
				int i = b.readUnsignedByte((byte) 123);
				if (i == 0) {
					break;
				}
				// The opcode handlers read their own payloads, so the next byte read by this loop
				// is always the following opcode or the 0 terminator.
				decodeOpcode(b, i, -189154385);
			}
			if (s != 255) {
				return;
			}

			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gn.n(" + ')');
		}
	}

	/**
	 * The third argument must equal -189154385, as decodeAll passes it. For opcodes 1 and 2, any
	 * other value returns before the payload is read. Opcodes below 60 that are not listed here
	 * read nothing.
	 */
	void decodeOpcode(ByteBuffer2 b, int i, int i2) {
		try {
			if (1 == i) {
				if (i2 != -189154385) {
					return;
				}

				b.readUnsignedByte((byte) 73);
			} else if (2 == i) {
				if (i2 != -189154385) {
					return;
				}

				// The old frameIds array is replaced, not extended, so if opcode 2 appears twice,
				// only its last occurrence is kept.
				int length = b.readUnsignedByte((byte) 112);
				frameIds = new int[length];
				for (int i3 = 0; i3 < length; i3++) {
					if (i2 != -189154385) {
						throw new IllegalStateException();
					}

					frameIds[i3] = b.readId(-601412806);
				}
			} else if (3 == i) {
				if (i2 != -189154385) {
					return;
				}
			} else if (40 == i) {
				// Keys and values are read in alternating order, as key then value for each pair,
				// matching the order replaceFaceHsl is called with.
				int length = b.readUnsignedByte((byte) 84);
				frameKeys = new short[length];
				frameValues = new short[length];
				for (int i3 = 0; i3 < length; i3++) {
					if (i2 != -189154385) {
						throw new IllegalStateException();
					}

					frameKeys[i3] = (short) b.readUnsignedShort(-1967463183);
					frameValues[i3] = (short) b.readUnsignedShort(-1967463183);
				}
			} else if (41 == i) {
				if (i2 != -189154385) {
					throw new IllegalStateException();
				}

				// Filled in the same alternating key then value order as opcode 40, but these
				// pairs feed replaceFaceColor.
				int length = b.readUnsignedByte((byte) 47);
				offsetKeys = new short[length];
				offsetValues = new short[length];
				for (int i3 = 0; i3 < length; i3++) {
					offsetKeys[i3] = (short) b.readUnsignedShort(-1967463183);
					offsetValues[i3] = (short) b.readUnsignedShort(-1967463183);
				}
			} else if (44 == i) {
				if (i2 != -189154385) {
					throw new IllegalStateException();
				}

				// each set bit of the mask gets the next consecutive slot index, unset bits get -1
				int flags = b.readUnsignedShort(-1967463183);
				// maxSlot ends as the mask's bit length. For flags 5 (binary 101), it is 3, and
				// slotMapA becomes {0, -1, 1}.
				int maxSlot = 0;
				for (int temp = flags; temp > 0; temp >>= 1) {
					if (i2 != -189154385) {
						throw new IllegalStateException();
					}

					maxSlot++;
				}
				slotMapA = new byte[maxSlot];
				byte nextSlot = 0;
				for (int slot = 0; slot < maxSlot; slot++) {
					if (i2 != -189154385) {
						while (true) {
						}
					}

					if ((flags & 1 << slot) > 0) {
						if (i2 != -189154385) {
							throw new IllegalStateException();
						}

						slotMapA[slot] = nextSlot;
						nextSlot++;
					} else {
						slotMapA[slot] = -1;
					}
				}
			} else if (45 == i) {
				if (i2 != -189154385) {
					return;
				}

				int flags = b.readUnsignedShort(-1967463183);
				int maxSlot = 0;
				for (int temp = flags; temp > 0; temp >>= 1) {
					if (i2 != -189154385) {
						while (true) {
						}
					}

					maxSlot++;
				}
				// Same mapping as slotMapA. For example, flags 6 (binary 110) gives slotMapB {-1,
				// 0, 1}.
				slotMapB = new byte[maxSlot];
				byte nextSlot = 0;
				for (int slot = 0; slot < maxSlot; slot++) {
					if ((flags & 1 << slot) > 0) {
						if (i2 != -189154385) {
							throw new IllegalStateException();
						}

						slotMapB[slot] = nextSlot;
						nextSlot++;
					} else {
						slotMapB[slot] = -1;
					}
				}
			} else if (i >= 60) {
				if (i2 != -189154385) {
					throw new IllegalStateException();
				}

				// Only opcodes from 60 to 69 reach this store. The index written is the opcode
				// minus 60.
				if (i < 70) {
					if (i2 != -189154385) {
						throw new IllegalStateException();
					}

					slotIds[i - 60] = b.readId(-601412806);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gn.k(" + ')');
		}
	}

	/**
	 * Chooses the secondary or primary scene reference from useSecondary, then passes its entry
	 * and table, with the state, to ModelPart.copyStateToEntity. When useSecondary is set, flag
	 * must not be 30.
	 */
	static final void runScriptEntry(ScriptState state, byte flag) {
		try {
			SceneRef entry;
			if (state.useSecondary) {
				if (flag == 30) {
					throw new IllegalStateException();
				}

				entry = state.secondaryRef;
			} else {
				entry = state.primaryRef;
			}
			ModelPart.copyStateToEntity(entry.entry, entry.table, state, (byte) 45);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gn.id(" + ')');
		}
	}

	/**
	 * Chooses which sequence id the target's movement drawer plays, from the target's facing, its
	 * turn position, an angle-table entry and the sign of statDelta. Each result comes from a
	 * definition field, used only when that field does not read as -1, with a more general field
	 * as the fallback. phase must be -1 for the normal path to run.
	 */
	static void applyMovementTarget(Target target, int movementType, int angleCacheIndex, int statDelta, byte phase) {
		try {
			ModelDefinition def = target.getDefinition(295596560);
			GuardedDrawer movement = target.movement;
			// The facing field minus the turn position, each read through its multiplier, is
			// wrapped by & 0x3fff into 0 to 16383. A value of 0 means the two agree.
			int angleDelta = -1454062767 * target.facingTarget - target.turnState.position * 1499852103 & 0x3fff;
			if (movementType == EnumValue.MINUS_ONE.value) {
				if (phase != -1) {
					while (true) {
					}
				}

				if (0 == angleDelta) {
					if (phase != -1) {
						while (true) {
						}
					}

					// With no angle difference and a stall value of 25 or less, a sequence id from
					// the current group is kept while guardEnabled is set. Otherwise a random id
					// is picked, and guardEnabled is set from isActive.
					if (target.pathStall * 1967484701 <= 25) {
						if (movement.guardEnabled) {
							if (phase != -1) {
								throw new IllegalStateException();
							}
							if (def.matchesGroupStrict(movement.getSequenceIdAt(-920349027), (short) -3240)) {
								return;
							}
							if (phase != -1) {
								throw new IllegalStateException();
							}
						}
						movement.setCurrentId(def.pickRandomId(-1879824112), false, true, 1748558483);
						movement.guardEnabled = movement.isActive(1241213686);
						return;
					}

					if (phase != -1) {
						return;
					}
				}

				// Here a negative statDelta selects ambientScale and a positive statDelta selects
				// diffuseScale. When the chosen field reads as -1, the code falls back to the
				// guarded random pick at the end.
				if (statDelta < 0) {
					if (phase != -1) {
						while (true) {
						}
					}

					if (-1 != 1776450745 * def.ambientScale) {
						if (phase != -1) {
							return;
						}

						movement.setCurrentId(def.ambientScale * 1776450745, false, true, 1373720460);
						movement.guardEnabled = false;
						return;
					}
				}

				if (statDelta > 0) {
					if (phase != -1) {
						throw new IllegalStateException();
					}

					if (def.diffuseScale * 703000717 != -1) {
						if (phase != -1) {
							while (true) {
							}
						}

						movement.setCurrentId(def.diffuseScale * 703000717, false, true, 1887202821);
						movement.guardEnabled = false;
						return;
					}
				}

				if (movement.guardEnabled) {
					if (def.matchesGroupStrict(movement.getSequenceIdAt(-1724934669), (short) -7971)) {
						return;
					}
					if (phase != -1) {
						while (true) {
						}
					}
				}

				movement.setCurrentId(def.pickRandomId(-1377513767), false, true, 974814510);
				movement.guardEnabled = target.movement.isActive(508027370);
			} else {
				if (-94984659 * target.slotRadius != -1) {
					if (phase != -1) {
						while (true) {
						}
					}

					// Only angle differences outside the open range (2048, 10240) reach this
					// block. Since 0 is at most 2048, a zero difference also lands here whenever
					// slotRadius does not read as -1.
					if (angleDelta >= 10240 || angleDelta <= 2048) {
						// angleCache is the table angle for the given index minus the turn
						// position, wrapped into 0 to 16383. The ranges below split it into (2048,
						// 6144], (6144, 10240) and [10240, 14336), with everything else going to
						// the block's fallback.
						int angleCache = client.angleTable[angleCacheIndex] - 1499852103 * target.turnState.position & 0x3fff;

						directional: {
							// For type TWO with contrast set, the ranges map to translucency,
							// brightness and fogDepth in that order. A field that reads as -1
							// drops through to contrast. For example, angleCache 4096 picks
							// translucency if it is set.
							if (EnumValue.TWO.value == movementType) {
								if (phase != -1) {
									while (true) {
									}
								}

								if (-1 != -1329800763 * def.contrast) {
									if (phase != -1) {
										throw new IllegalStateException();
									}

									if (angleCache > 2048 && angleCache <= 6144) {
										if (phase != -1) {
											while (true) {
											}
										}

										if (-1 != 1868929117 * def.translucency) {
											if (phase != -1) {
												while (true) {
												}
											}

											movement.setCurrentId(1868929117 * def.translucency, false, true, 1945301839);
											break directional;
										}
									}

									if (angleCache >= 10240) {
										if (phase != -1) {
											throw new IllegalStateException();
										}

										if (angleCache < 14336) {
											if (phase != -1) {
												while (true) {
												}
											}

											if (-1 != -1684829373 * def.fogDepth) {
												movement.setCurrentId(-1684829373 * def.fogDepth, false, true, 1362427291);
												break directional;
											}
										}
									}

									if (angleCache > 6144) {
										if (phase != -1) {
											while (true) {
											}
										}

										if (angleCache < 10240) {
											if (phase != -1) {
												while (true) {
												}
											}

											if (-1 != -244977839 * def.brightness) {
												movement.setCurrentId(-244977839 * def.brightness, false, true, 1491133756);
												break directional;
											}
										}
									}

									movement.setCurrentId(def.contrast * -1329800763, false, true, 1462070835);
									break directional;
								}
							}

							// For type ZERO with ambientLight set, the three ranges map to
							// shadowLevel, lightScale and specular, with ambientLight as the
							// fallback.
							if (movementType == EnumValue.ZERO.value) {
								if (phase != -1) {
									return;
								}

								if (-1 != def.ambientLight * 1074238263) {
									if (phase != -1) {
										return;
									}

									if (angleCache > 2048) {
										if (phase != -1) {
											return;
										}

										if (angleCache <= 6144) {
											if (phase != -1) {
												return;
											}

											if (-1 != def.shadowLevel * -884944659) {
												if (phase != -1) {
													return;
												}

												movement.setCurrentId(def.shadowLevel * -884944659, false, true, 1405060809);
												break directional;
											}
										}
									}

									if (angleCache >= 10240) {
										if (phase != -1) {
											throw new IllegalStateException();
										}

										if (angleCache < 14336 && -303362705 * def.specular != -1) {
											if (phase != -1) {
												return;
											}

											movement.setCurrentId(def.specular * -303362705, false, true, 2017068395);
											break directional;
										}
									}

									if (angleCache > 6144) {
										if (phase != -1) {
											while (true) {
											}
										}

										if (angleCache < 10240) {
											if (phase != -1) {
												while (true) {
												}
											}

											if (1775531869 * def.lightScale != -1) {
												if (phase != -1) {
													while (true) {
													}
												}

												movement.setCurrentId(def.lightScale * 1775531869, false, true, 1304855341);
												break directional;
											}
										}
									}

									movement.setCurrentId(def.ambientLight * 1074238263, false, true, 1429588069);
									break directional;
								}
							}

							// For any other case, the ranges map to gloss, reflection and
							// specularScale, with scale as the fallback. For example, angleCache
							// 8000 falls in (6144, 10240) and picks reflection when it is set.
							if (angleCache > 2048) {
								if (phase != -1) {
									while (true) {
									}
								}

								if (angleCache <= 6144) {
									if (phase != -1) {
										throw new IllegalStateException();
									}

									if (def.gloss * -1461736175 != -1) {
										if (phase != -1) {
											return;
										}

										movement.setCurrentId(def.gloss * -1461736175, false, true, 1738196215);
										break directional;
									}
								}
							}

							if (angleCache >= 10240 && angleCache < 14336 && 1269829125 * def.specularScale != -1) {
								if (phase != -1) {
									return;
								}

								movement.setCurrentId(def.specularScale * 1269829125, false, true, 1415059145);
							} else if (angleCache > 6144 && angleCache < 10240) {
								if (phase != -1) {
									while (true) {
									}
								}

								if (def.reflection * 1225321881 != -1) {
									movement.setCurrentId(def.reflection * 1225321881, false, true, 1636059198);
								} else {
									movement.setCurrentId(def.scale * -1663865381, false, true, 1688592828);
								}
							} else {
								movement.setCurrentId(def.scale * -1663865381, false, true, 1688592828);
							}
						}

						// Every directional choice clears guardEnabled, so the next call cannot
						// keep this id through the group match.
						movement.guardEnabled = false;
						return;
					}
				}

				// Because of the check above, this block is reached with a zero difference only
				// when slotRadius reads as -1. It picks contrast, ambientLight or scale without
				// using statDelta.
				if (0 == angleDelta) {
					if (phase != -1) {
						throw new IllegalStateException();
					}

					if (target.pathStall * 1967484701 <= 25) {
						if (movementType == EnumValue.TWO.value) {
							if (phase != -1) {
								throw new IllegalStateException();
							}

							if (def.contrast * -1329800763 != -1) {
								movement.setCurrentId(def.contrast * -1329800763, false, true, 1442924055);
								movement.guardEnabled = false;
								return;
							}
						}

						if (movementType == EnumValue.ZERO.value && -1 != 1074238263 * def.ambientLight) {
							if (phase != -1) {
								while (true) {
								}
							}

							movement.setCurrentId(def.ambientLight * 1074238263, false, true, 1351736790);
						} else {
							movement.setCurrentId(-1663865381 * def.scale, false, true, 1660625588);
						}

						movement.guardEnabled = false;
						return;
					}
				}

				// The remaining cases choose by the sign of statDelta. Type TWO uses luminance,
				// reflectivity or contrast, and type ZERO uses saturation, hue or ambientLight.
				// Any other case uses smoothing, depthBias or scale.
				turning: {
					if (movementType == EnumValue.TWO.value) {
						if (phase != -1) {
							throw new IllegalStateException();
						}

						if (-1329800763 * def.contrast != -1) {
							if (phase != -1) {
								throw new IllegalStateException();
							}

							if (statDelta < 0) {
								if (phase != -1) {
									while (true) {
									}
								}

								if (-1 != def.luminance * 1677294799) {
									movement.setCurrentId(1677294799 * def.luminance, false, true, 1172579138);
									break turning;
								}
							}

							if (statDelta > 0) {
								if (phase != -1) {
									while (true) {
									}
								}

								if (-874622457 * def.reflectivity != -1) {
									if (phase != -1) {
										throw new IllegalStateException();
									}

									movement.setCurrentId(def.reflectivity * -874622457, false, true, 1114101361);
									break turning;
								}
							}

							movement.setCurrentId(def.contrast * -1329800763, false, true, 1401739742);
							break turning;
						}
					}

					if (movementType == EnumValue.ZERO.value) {
						if (phase != -1) {
							return;
						}

						if (-1 != 1074238263 * def.ambientLight) {
							if (phase != -1) {
								return;
							}

							if (statDelta < 0) {
								if (phase != -1) {
									return;
								}

								if (1152057665 * def.saturation != -1) {
									if (phase != -1) {
										throw new IllegalStateException();
									}

									movement.setCurrentId(1152057665 * def.saturation, false, true, 1551342769);
									break turning;
								}
							}

							if (statDelta > 0) {
								if (phase != -1) {
									throw new IllegalStateException();
								}

								if (def.hue * -1920851325 != -1) {
									if (phase != -1) {
										return;
									}

									movement.setCurrentId(-1920851325 * def.hue, false, true, 1111637922);
									break turning;
								}
							}

							movement.setCurrentId(1074238263 * def.ambientLight, false, true, 2036616574);
							break turning;
						}
					}

					if (statDelta < 0) {
						if (phase != -1) {
							while (true) {
							}
						}

						if (859587393 * def.smoothing != -1) {
							movement.setCurrentId(def.smoothing * 859587393, false, true, 1471365492);
							break turning;
						}
					}

					if (statDelta > 0) {
						if (phase != -1) {
							throw new IllegalStateException();
						}

						if (2030240805 * def.depthBias != -1) {
							movement.setCurrentId(2030240805 * def.depthBias, false, true, 1622305453);
						} else {
							movement.setCurrentId(def.scale * -1663865381, false, true, 1838987662);
						}
					} else {
						movement.setCurrentId(def.scale * -1663865381, false, true, 1838987662);
					}
				}

				// Each path through the turning block ends here and clears guardEnabled, as the
				// directional block does.
				movement.guardEnabled = false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gn.gx(" + ')');
		}
	}

	/**
	 * dummy must be above 8448. Otherwise the method returns during the first iteration, before
	 * any slot state is cleared or any counter is reset.
	 */
	public static final void resetClientState(short dummy) {
		try {
			for (int i = 0; i < 5; ++i) {
				if (dummy <= 8448) {
					return;
				}

				// Clears the first five entries of client.slotStates. All of them are cleared
				// before the counters below are assigned.
				client.slotStates[i] = false;
			}

			// Each counter gets a fixed starting value. Only the two tickCount fields are set
			// directly to 0.
			client.stateMarker = 1843782197;
			client.stateCounter = -534547203;
			SceneLoader.tickCount = 0;
			LazyResourceTask.tickCount = 0;
			AccessLevel.tickValue = 591612140;
			Result.timeout = -144119641;
			CollisionMap2.timer = 1430001393;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gn.gz(" + ')');
		}
	}

}
