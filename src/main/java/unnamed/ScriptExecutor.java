/*
 * Static helpers for a script interpreter and the client around it. They pop operands from a
 * ScriptState's int and long stacks and adjust its program counter, change a widget node's model
 * ids, map characters through a lookup table, return display text, and queue an outgoing packet
 * tied to the sound being played. Every method catches RuntimeException and rethrows it through
 * ErrorReporter.wrap with a fixed tag, so failures carry the helper they came from.
 */
package unnamed;

public class ScriptExecutor {

	public static final int OPCODE_19 = 19;

	public static final int OPCODE_8 = 8;

	public static final int OPCODE_10 = 10;

	public static final int OPCODE_6 = 6;

	public static final int OPCODE_5 = 5;

	public static final int OPCODE_2 = 2;

	public static final int OPCODE_18 = 18;

	public static final int OPCODE_4 = 4;

	public static final int OPCODE_12 = 12;

	public static final int OPCODE_11 = 11;

	public static final int OPCODE_7 = 7;

	public static final int OPCODE_3 = 3;

	public static final int OPCODE_16 = 16;

	public static final int OPCODE_17 = 17;

	public static final int OPCODE_9 = 9;

	public static final int OPCODE_0 = 0;

	public static final int OPCODE_13 = 13;

	public static final int OPCODE_15 = 15;

	public static final int OPCODE_14 = 14;

	public static final int OPCODE_1 = 1;

	/**
	 * An Error is not a RuntimeException, so it passes the catch, and every construction attempt
	 * fails.
	 */
	ScriptExecutor() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "kq.<init>()");
		}
	}

	static void sendPing(int guard) {
		try {
			// A packet is sent only when all four tests pass, in order: a current sound exists, it
			// is not done, the guard is below the constant, and advancePlayback returns true. If
			// any test fails, nothing happens.
			if (FrameState.currentSound != null && !FrameState.currentSound.isDone((byte) -60) && guard < -1058860601 && FrameState.currentSound.advancePlayback(-1881298093)) {
				OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind60, client.io.cipher, 1983694603);
				packet.buffer.writeValue(FrameState.currentSound.trackId * 548257989, -269794676);
				client.io.send(packet, (byte) -17);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "kq.ap()");
		}

	}

	static final void jumpIfLongGreater(ScriptState state, int guard) {
		try {
			// pops two values and jumps by the current operand when the first is greater
			state.longStackSize -= 2076767462;
			if (state.longStack[state.longStackSize * 1519499963] > state.longStack[1519499963 * state.longStackSize + 1]) {
				// With this exact guard value, the method returns after popping and never jumps,
				// even when the comparison holds.
				if (guard == -748593631) {
					return;
				}

				state.pc += 1481912413 * state.intOperands[state.pc * -553311243];
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "kq.bq()");
		}
	}

	static final void storeStackValue(WidgetNode node, ScriptState state, int guard) {
		try {
			// The value is popped first and the index second, so scripts push the index before the
			// value. The index is stored one-based, so a pushed 1 addresses slot 0.
			int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			int index = state.intStack[(state.intStackSize -= -1803142971) * 1830323725] - 1;
			// Only nodes whose model type works out to 6 are changed. For other nodes the popped
			// values are discarded, and the method throws only when the guard exceeds the
			// threshold.
			if (node.modelType * 893170365 != 6) {
				if (guard > 1423349972) {
					throw new RuntimeException("");
				}
			} else {
				ActionDef modelType = RegionLoader.sharedCache.getDefinitionChecked(-370729385 * node.modelId, (byte) 114);
				// The snapshot is created on first use. A guard at or below the threshold throws
				// here instead.
				if (null == node.collisionMap) {
					if (guard <= 1423349972) {
						throw new IllegalStateException();
					}

					node.collisionMap = new ModelSnapshot(modelType, true);
				}

				node.collisionMap.hash = AbstractRenderer2.packRange(1976452295) * -5833936674103375675L;
				// An index outside the definition's requiredModelIds throws, with the
				// one-based-adjusted index as the message. The node is then not marked.
				if (index < 0 || index >= modelType.requiredModelIds.length) {
					if (index >= 0 && guard <= 1423349972) {
						throw new IllegalStateException();
					}

					throw new RuntimeException("" + index);
				}

				node.collisionMap.modelIds[index] = value;
				ViewRenderer.markSessionSlot(node, 1199005099);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "kq.qf()");
		}

	}

	static int charToIndex(char c, int guard) {
		try {
			// Characters at or beyond the table length map to -1, as do any that fail the range
			// check. So callers must treat -1 as the result for unknown characters.
			if (c >= 0) {
				if (guard == 925435201) {
					throw new IllegalStateException();
				}

				if (c < DecimalChecker.indexTable.length) {
					if (guard == 925435201) {
						throw new IllegalStateException();
					}

					return DecimalChecker.indexTable[c];
				}
			}

			return -1;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "kq.n()");
		}
	}

	public static String sanitizeText(CharSequence c, int guard) {
		try {
			return StringKeyValueSource.sanitizeName(c, null, -598040123);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "kq.b()");
		}
	}

	public static String textOrEmpty(ResourceSource val, byte guard) {
		try {
			// When names are hidden, the empty string is returned, even for a non-null source.
			if (!GameFlags.hideNames) {
				if (val != null) {
					return val.name;
				}

				// A null source returns the empty string only when the guard is 0. Any other guard
				// throws.
				if (guard != 0) {
					throw new IllegalStateException();
				}
			}

			return "";
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "kq.ak()");
		}
	}

	static void configureWidget(int widgetId, int value, int guard) {
		try {
			// Looks up the node by kind 7 and this widget id, creating it if needed. The node is
			// requeued before its value is replaced.
			NamedNode node = NamedNode.lookupOrCreate(7, widgetId);
			node.requeueCheck(1879395907);
			node.primaryValue = value * -52267963;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "kq.ab()");
		}
	}

}
