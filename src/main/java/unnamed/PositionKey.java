/*
 * Holds a seven-field key (x, y, z, level, rotation, plane, shape) stored scaled by per-field
 * constants, with two equality tests over all seven fields. Static helpers share the file: two
 * script int-stack ops (combining two values, lowercasing a character), a byte digest, a
 * coordinate reader, an animator restart for a widget group and a world-state reset. Each helper
 * rethrows any RuntimeException through ExceptionTracker.wrap with a short tag.
 */
package unnamed;

public class PositionKey {

	public int x;
	public int y;
	public int z;
	int level;
	public int rotation;
	public int plane;
	public int shape;

	/**
	 * Leaves every field 0, so two default keys compare equal.
	 */
	public PositionKey() {
		try {
			return;
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("dq.<init>(").append(')').toString());
		}
	}

	public boolean sameAs(PositionKey other) {
		// Each test multiplies both sides by the same odd constant, and multiplying by an odd int
		// is one-to-one under overflow, so the products match exactly when the stored fields
		// match.
		return other.x * -1620343803 == -1620343803 * this.x && other.y * -1119096857 == this.y * -1119096857 && other.z * -625542651 == -625542651 * this.z && 1112635913 * other.level == 1112635913 * this.level && other.rotation * -1058993937 == this.rotation * -1058993937 && this.plane * -2072973259 == -2072973259 * other.plane && -1539330027 * this.shape == -1539330027 * other.shape;
	}

	public boolean sameAsChecked(PositionKey other, byte guard) {
		try {
			// Checks the fields in the same order as sameAs and returns false at the first
			// mismatch.
			if (other.x * -1620343803 == -1620343803 * this.x && other.y * -1119096857 == -1119096857 * this.y) {
				if (guard >= 66) {
					while (true) {
					}
				}
				if (other.z * -625542651 == -625542651 * this.z) {
					if (guard >= 66) {
						throw new IllegalStateException();
					}
					if (1112635913 * other.level == 1112635913 * this.level) {
						if (guard >= 66) {
							throw new IllegalStateException();
						}
						if (other.rotation * -1058993937 == -1058993937 * this.rotation && this.plane * -2072973259 == -2072973259 * other.plane) {
							if (guard >= 66) {
								throw new IllegalStateException();
							}
							if (-1539330027 * this.shape == -1539330027 * other.shape) {
								if (guard >= 66) {
									throw new IllegalStateException();
								}
								return true;
							}
						}
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("dq.n(").append(')').toString());
		}
	}

	/**
	 * Stores each argument times its own constant; the equality tests compare only these stored
	 * forms, so keys built here with equal arguments compare equal.
	 */
	public PositionKey(int x, int y, int z, int level, int rotation, int plane, int shape) {
		try {
			this.x = x * -25909043;
			this.y = y * -1672629289;
			this.z = -1885682995 * z;
			this.level = -1560136647 * level;
			this.rotation = -95214065 * rotation;
			this.plane = plane * 256827933;
			this.shape = shape * -65102019;
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("dq.<init>(").append(')').toString());
		}
	}

	static Predicate readCoordinates(ByteBuffer2 buffer, int length) {
		try {
			// Reads x before y, so the stream order fixes which int is which.
			int x = buffer.readInt((byte) 121);
			int y = buffer.readInt((byte) 96);
			return new KeyPressCondition(x, y);
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("dq.b(").append(')').toString());
		}
	}

	static final void stackCombine(ScriptState state, int opcode) {
		try {
			// pops two ints and pushes one result
			state.intStackSize -= 688681354;
			final int first = state.intStack[state.intStackSize * 1830323725];
			// first is the value pushed earlier and second the top one; swapping them changes the
			// arguments given to Span.sumByKey.
			final int second = state.intStack[1830323725 * state.intStackSize + 1];
			final int result = Span.sumByKey(first, second, true, -19040548);
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = result;
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("dq.ux(").append(')').toString());
		}
	}

	static final void stackToLowerCase(ScriptState state, int opcode) {
		try {
			int input = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// The cast keeps only the low 16 bits; 65 ('A') comes back as 97 ('a'), and a
			// character with no lowercase form is pushed unchanged.
			state.intStack[1830323725 * (state.intStackSize -= 1803142971) - 1] = Character.toLowerCase((char) input);
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("dq.aax(").append(')').toString());
		}
	}

	public static byte[] digestBytes(byte[] data, int offset, int length, int opcode) {
		try {
			byte[] buffer;
			// A positive offset copies length bytes from offset into a fresh array; otherwise data
			// is passed as it is, starting at index 0.
			if (offset > 0) {
				if (opcode >= -261892949) {
					while (true) {
					}
				}
				buffer = new byte[length];

				for (int i = 0; i < length; ++i) {
					if (opcode >= -261892949) {
						throw new IllegalStateException();
					}
					buffer[i] = data[offset + i];
				}
			} else {
				buffer = data;
			}

			final HashEngine digest = new HashEngine();
			digest.reset((byte) -10);
			// The size is given in bits, so length 10 passes 80.
			digest.update(buffer, length * 8);
			final byte[] result = new byte[64];
			// The digest is written into a fresh 64-byte array from index 0.
			digest.finish(result, 0, -1938799974);
			return result;
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("dq.r(").append(')').toString());
		}
	}

	static final void refreshLocModels(int groupId, int[] keys, short parameter) {
		try {
			// Returns at once when WidgetVisibility.load reports false, so no animator is touched.
			if (!WidgetVisibility.load(groupId, keys, (byte) 99)) {
				return;
			}

			WidgetNode[] flags = ObjectRegistry.cachedEntries[groupId].children;

			for (int i = 0; i < flags.length; i++) {
				if (parameter == 256) {
					throw new IllegalStateException();
				}
				WidgetNode node = flags[i];
				// Null children and children without an animator are skipped.
				if (node != null) {
					if (parameter == 256) {
						throw new IllegalStateException();
					}
					if (node.animator != null) {
						node.animator.restartNow(1828512440);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("dq.ka(").append(')').toString());
		}
	}

	static void resetWorldState(int opcode) {
		try {
			for (EntityQueue entry = (EntityQueue) GameFlags.groups.first((short) -13957); entry != null; entry = (EntityQueue) GameFlags.groups.next(Integer.MAX_VALUE)) {
				if (-2105084751 * entry.ticks > 1) {
					if (opcode > 33984) {
						entry.ticks = 0;
						// The timestamp is read from the node after the list's sentinel before the
						// list is cleared, since the clear would drop that node.
						GameFlags.cachedEntries.put(entry, 6057697777204104573L * ((ResourceSource) entry.entries.sentinel.next2).timeStamp);
						entry.entries.clear(1079430151);
					} else {
						return;
					}
				}
			}

			// This global reset runs only after the loop has walked every group.
			GameFlags.entryCount = 0;
			GameFlags.groupCount = 0;
			GameFlags.entries.clear(297905869);
			GameFlags.activeEntries.reset(-853682285);
			GameFlags.groups.clear(-1427405649);
			ControlMode.addNameEntry(GameFlags.nameEntries, 1679592361);
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("dq.ai(").append(')').toString());
		}
	}
}
