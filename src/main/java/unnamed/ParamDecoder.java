/*
 * Decodes a small definition record and holds static script handlers, including the one that
 * starts a script run. The decoders read opcodes from a ByteBuffer2 until a 0 terminator; opcode 1
 * fills height, width and depth, and any other opcode reads no further bytes. invokeScript loads
 * the script's ConfigDefinition through GraphicsSetter.loadDefinition and takes a ScriptState from
 * acquireStack. It then fills the state's int, string and long locals from the event's arguments
 * and hands everything to ConfigHolder.execute.
 */
package unnamed;

public class ParamDecoder implements Definition {
	public int width;
	public int height;
	public int depth;
	/**
	 * Reads opcodes in stream order until opcode 0, so a later opcode 1 overwrites the values of
	 * an earlier one. Unlike readFieldsUntilEnd, it does not wrap failures through
	 * ExceptionWrapper.
	 */
	void readFields(ByteBuffer2 packetbuffer) {
		for (;;) {
			int opcode = packetbuffer.readUnsignedByte((byte) 41);
			if (0 == opcode)
				break;
			readField(packetbuffer, opcode, (byte) -28);
		}
	}
	ParamDecoder() {
		try {
		}
		catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pi.<init>(" + ')');
		}
	}
	/**
	 * For opcode 1 the payload is one unsigned short followed by two unsigned bytes, stored as
	 * height, width and depth in that order; reading them in another order would misread the
	 * record. For example, the payload bytes 00 40 08 02 feed 0x0040 to height, 0x08 to width and
	 * 0x02 to depth, before each field's fixed multiplier is applied.
	 */
	void readField(ByteBuffer2 packetbuffer, int opcode, byte variant) {
		try {
			if (1 == opcode) {
				if (variant >= 3) {
					for (;;) {
						/* empty */
					}
				}
				this.height = (packetbuffer.readUnsignedShort(-1967463183) * -1152474013);
				this.width = (packetbuffer.readUnsignedByte((byte) 68) * -11344109);
				this.depth = (packetbuffer.readUnsignedByte((byte) 33) * 1744825707);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pi.k(" + ')');
		}
	}
	/**
	 * Runs the same terminator loop as readFields, but wraps any runtime failure with its tag.
	 * padding is not read.
	 */
	void readFieldsUntilEnd(ByteBuffer2 packetbuffer, byte padding) {
		try {
			for (;;) {
				int opcode = packetbuffer.readUnsignedByte((byte) 83);
				if (0 == opcode)
					break;
				readField(packetbuffer, opcode, (byte) -88);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pi.n(" + ')');
		}
	}
	/**
	 * Repeats readField's opcode-1 body without the variant check, with the same read order of
	 * short, byte, byte.
	 */
	void readBlockOne(ByteBuffer2 packetbuffer, int opcode) {
		if (1 == opcode) {
			this.height = (packetbuffer.readUnsignedShort(-1967463183) * -1152474013);
			this.width = (packetbuffer.readUnsignedByte((byte) 15) * -11344109);
			this.depth = (packetbuffer.readUnsignedByte((byte) 116) * 1744825707);
		}
	}
	/**
	 * Identical to readBlockOne, so a change to the record layout has to be made in all four
	 * readers.
	 */
	void readBlockTwo(ByteBuffer2 packetbuffer, int opcode) {
		if (1 == opcode) {
			this.height = (packetbuffer.readUnsignedShort(-1967463183) * -1152474013);
			this.width = (packetbuffer.readUnsignedByte((byte) 26) * -11344109);
			this.depth = (packetbuffer.readUnsignedByte((byte) 68) * 1744825707);
		}
	}
	/**
	 * When DisplayUtil.active is set and ScriptEvent.window exists, ChatSender.updateState first
	 * receives the world panel's value. After that, a client with a parent frame clears its caches
	 * and the JVM exits with status 0. Without a parent frame the client stays running and
	 * TileLocator.resetConnection is called instead.
	 */
	static final void handleClientExit(ScriptState scriptState, int padding) {
		try {
			if (DisplayUtil.active && null != ScriptEvent.window) {
				if (padding >= 488674564)
					return;
				ChatSender.updateState(
						ClientRuntime.sessionManager.worldPanel.getValue((-2125293644)), -1, -1,
						false, -377215265);
			}
			// guess: the run mode StateFlags.getBuffer is compared with has no constants in the code;
			// the client exits only when it runs in a frame of its own, as GameShell.destroy does.
			if (ViewRenderer.parentFrame != null) {
				if (padding >= 488674564)
					throw new IllegalStateException();
				// guess: the uncalled toolkit teardown (its check passes with a negative guard).
				BufferedPageStream.clearClientCaches((byte) -67);
				// The cache clearing has to come before this call, because no code after
				// System.exit runs.
				System.exit(0);
			} else
				TileLocator.resetConnection(-415368047);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pi.afl(" + ')');
		}
	}
	/**
	 * Returns the pooled ScriptState at Capabilities.poolIndex and moves the index on. States are
	 * handed back as they are, not reset, so callers replace what they need; invokeScript
	 * reallocates all three local arrays.
	 */
	final static ScriptState acquireStack(int padding) {
		try {
			// grows the pool when every pooled state is in use
			if ((Capabilities.poolIndex * -1290378305 == (Capabilities.statePool.size()))) {
				if (padding != 1599575203)
					for (;;) {
						/* empty */
					}
				Capabilities.statePool.add(new ScriptState());
			}
			ScriptState scriptState = (ScriptState) (Capabilities.statePool
					.get(Capabilities.poolIndex * -1290378305));
			Capabilities.poolIndex -= 649098177;
			return scriptState;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pi.n(" + ')');
		}
	}
	/**
	 * Pops an item id, loads its definition and pushes one int. A set hasVariantFlag pushes the
	 * variant id and takes precedence over stackable. Otherwise a stackable item pushes cachedRv's
	 * heightScale, and any other item pushes its widthScale.
	 */
	final static void pushEntryValue(ScriptState scriptState, byte padding) {
		try {
			int itemId = scriptState.intStack[1830323725
					* (scriptState.intStackSize -= -1803142971) + 0];
			ItemDefinition objectDefinition = SceneryDefinition.spriteCache
					.getObjectDef(itemId, -1589947184);
			int value;
			if (objectDefinition.hasVariantFlag) {
				if (padding >= 1)
					throw new IllegalStateException();
				value = objectDefinition.variantId * -1242345451;
			} else if (objectDefinition.stackable) {
				if (padding >= 1)
					throw new IllegalStateException();
				value = (ComponentType.cachedRv.heightScale * 488808891);
			} else
				value = ComponentType.cachedRv.widthScale * 1629689261;
			scriptState.intStack[1830323725 * (scriptState.intStackSize += -1803142971) - 1] = value;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pi.abt(" + ')');
		}
	}
	/**
	 * args[0] is the script id as an Integer, and the remaining arguments are copied in order into
	 * typed locals. Each type has its own counter, so ints, strings and longs fill their own
	 * arrays independently. For example, args {id, 5, "a", 7L, 9} give intLocals {5, 9},
	 * objectLocals {"a"} and longLocals {7}. The config's local counts must cover the arguments of
	 * each type, or the store throws.
	 */
	static void invokeScript(ScriptEvent scriptEvent, int padding, byte guard) {
		try {
			Object[] args = scriptEvent.loadArgs;
			ConfigDefinition config = (GraphicsSetter.loadDefinition(
					(((Integer) args[0]).intValue()), -1324317199));
			// loadDefinition returns null for a missing or too-short file, and in that case the
			// event runs nothing.
			if (config == null) {
				if (guard >= 1) {
					for (;;) {
						/* empty */
					}
				}
			} else {
				ScriptState stackState = acquireStack(1599575203);
				stackState.intLocals = (new int[(config.mode * 1280880669)]);
				int intTop = 0;
				stackState.objectLocals = (new String[(1805808379 * config.depth)]);
				int strTop = 0;
				stackState.longLocals = (new long[(484060581 * config.scale)]);
				int longTop = 0;
				for (int argIndex = 1; argIndex < args.length; argIndex++) {
					if (guard >= 1) {
						for (;;) {
							/* empty */
						}
					}
					// Arguments that are not Integer, String or Long are skipped without taking a
					// slot.
					if (args[argIndex] instanceof Integer) {
						int intValue = (((Integer) args[argIndex]).intValue());
						// values near Integer.MIN_VALUE are placeholders for event data
						if (-2147483647 == intValue) {
							if (guard >= 1) {
								for (;;) {
									/* empty */
								}
							}
							intValue = -946711303 * scriptEvent.loadCounter;
						}
						// The placeholder checks run one after another on the same variable, so a
						// substituted value that equals a later placeholder would be replaced
						// again.
						if (intValue == -2147483646) {
							if (guard >= 1)
								throw new IllegalStateException();
							intValue = (2147331323 * scriptEvent.progressPercent);
						}
						if (intValue == -2147483645) {
							if (guard >= 1) {
								for (;;) {
									/* empty */
								}
							}
							int componentValue;
							// A missing page yields -1 instead of a component value, both here and
							// for the other page placeholders.
							if (scriptEvent.currentPage != null) {
								if (guard >= 1)
									return;
								componentValue = (1036543307 * scriptEvent.currentPage.entityHashBase);
							} else
								componentValue = -1;
							intValue = componentValue;
						}
						if (intValue == -2147483644) {
							if (guard >= 1)
								return;
							intValue = scriptEvent.retryCount * 269124183;
						}
						if (-2147483643 == intValue) {
							if (guard >= 1) {
								for (;;) {
									/* empty */
								}
							}
							int componentValue;
							if (null != scriptEvent.currentPage) {
								if (guard >= 1) {
									for (;;) {
										/* empty */
									}
								}
								componentValue = (scriptEvent.currentPage.stateKey * 892596323);
							} else
								componentValue = -1;
							intValue = componentValue;
						}
						if (-2147483642 == intValue) {
							int componentValue;
							if (scriptEvent.pendingPage != null) {
								if (guard >= 1)
									throw new IllegalStateException();
								componentValue = (scriptEvent.pendingPage.entityHashBase * 1036543307);
							} else
								componentValue = -1;
							intValue = componentValue;
						}
						if (intValue == -2147483641) {
							if (guard >= 1)
								throw new IllegalStateException();
							intValue = (null != scriptEvent.pendingPage ? (scriptEvent.pendingPage.stateKey * 892596323)
									: -1);
						}
						if (-2147483640 == intValue)
							intValue = scriptEvent.pendingCount * -442749331;
						if (-2147483639 == intValue) {
							if (guard >= 1) {
								for (;;) {
									/* empty */
								}
							}
							intValue = scriptEvent.loadStage * 1075786053;
						}
						stackState.intLocals[intTop++] = intValue;
					} else if (args[argIndex] instanceof String) {
						if (guard >= 1)
							throw new IllegalStateException();
						String string = (String) args[argIndex];
						// Only the exact string "event_opbase" is replaced, by the event's
						// loadMessage; any other string is stored unchanged.
						if (string.equals("event_opbase"))
							string = scriptEvent.loadMessage;
						stackState.objectLocals[strTop++] = string;
					} else if (args[argIndex] instanceof Long) {
						if (guard >= 1)
							return;
						long lng = ((Long) args[argIndex]).longValue();
						stackState.longLocals[longTop++] = lng;
					}
				}
				// Copied before execute so that the run starts with the event's error value.
				stackState.lastError = scriptEvent.lastError * -204321195;
				ConfigHolder.execute(config, padding, stackState,
						-1867959535);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pi.p(" + ')');
		}
	}
}
