/*
 * Decodes a definition stream from a cache group into one Predicate field, and provides several
 * static script handlers that operate on a ScriptState. The constructor fetches the group's bytes
 * and runs readAll at once, so a built loader already holds its definition. readAll, readPrimary,
 * readSecondary and readTertiary share the same opcode loop. The static handlers read and write
 * the int and long stacks of the ScriptState passed in, and call out to the session manager, the
 * script runner and a long-valued map.
 */
package unnamed;

public class DefinitionLoader {
	public Predicate definition;
	static PlayerUpdate playerUpdate;
	static int counter = 0;

	/**
	 * Reads opcodes until a 0; each opcode 1 replaces definition with the next entry from
	 * AbstractLoader.readTypedEntry, so the last one wins; any other nonzero opcode reads no
	 * further bytes, so the next byte is taken as the next opcode.
	 */
	void readPrimary(ByteBuffer2 buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte) 79);
			if (opcode == 0)
				break;
			if (1 == opcode)
				definition = AbstractLoader.readTypedEntry(buffer, 445328067);
		}
	}

	/**
	 * Same loop as readPrimary; any RuntimeException is rethrown through ErrorWrapper tagged with
	 * this method's name.
	 */
	void readAll(ByteBuffer2 buffer, int i) {
		try {
			for (;;) {
				int opcode = buffer.readUnsignedByte((byte) 32);
				if (opcode == 0)
					break;
				if (1 == opcode)
					definition = AbstractLoader.readTypedEntry(buffer, 445328067);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rc.n(" + ')');
		}
	}

	/**
	 * If the group holds no opcode 1 before its 0 terminator, definition stays null.
	 */
	public DefinitionLoader(IndexedCache indexedCache) {
		try {
			byte[] data = indexedCache.getGroupBytes(-598109865 * IndexTable.TYPE_SIX.id, (byte) 1); // guess: file 6 of the defaults archive, by the order the loaders are built (SequenceDefinition 4, ObjectDefinitionLoader 5)
			readAll(new ByteBuffer2(data), -1207756213);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rc.<init>(" + ')');
		}
	}

	/**
	 * Same loop as readPrimary; only the byte passed to readUnsignedByte differs.
	 */
	void readSecondary(ByteBuffer2 buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte) 61);
			if (opcode == 0)
				break;
			if (1 == opcode)
				definition = AbstractLoader.readTypedEntry(buffer, 445328067);
		}
	}

	/**
	 * Same loop as readPrimary; only the byte passed to readUnsignedByte differs.
	 */
	void readTertiary(ByteBuffer2 buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte) 116);
			if (opcode == 0)
				break;
			if (1 == opcode)
				definition = AbstractLoader.readTypedEntry(buffer, 445328067);
		}
	}

	/**
	 * Runs the ScriptState against secondaryRef when useSecondary is set, else primaryRef; the
	 * chosen ref must be non-null, or reading its entry throws and is wrapped.
	 */
	static final void executeCycle(ScriptState scriptState, int i) {
		try {
			SceneRef sceneRef;
			if (scriptState.useSecondary) {
				if (i <= 940348771)
					throw new IllegalStateException();
				sceneRef = scriptState.secondaryRef;
			} else
				sceneRef = scriptState.primaryRef;
			ScriptRunner.run(sceneRef.entry, sceneRef.table, scriptState, (byte) -94);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rc.cb(" + ')');
		}
	}

	/**
	 * getFlaggedValue is read after setOption, so the command sent reflects the panel as that call
	 * left it; the ping follows the command.
	 */
	static final void openInterfaceScript(ScriptState scriptState, byte b) {
		try {
			ClientRuntime.sessionManager
					.setOption(ClientRuntime.sessionManager.optionPanel,
							scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725],
							1912371606);
			ComponentType.sendCommand(ClientRuntime.sessionManager.optionPanel.getFlaggedValue((short) 11612), false,
					(byte) 2);
			Alignment.sendClientPing((byte) -94);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rc.akr(" + ')');
		}
	}

	static final void pushAnimationCounter(ScriptState scriptState, int i) {
		try {
			// The int taken from the stack is the key for the cached WidgetNode; a missing node
			// makes the next line throw, and the exception is wrapped.
			WidgetNode node = OpcodeMapper.getCachedEntry(scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725], (short) -873);
			// Stores the node's scaled animationCounter back on the int stack.
			scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = 1277554967 * node.animationCounter;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rc.ry(" + ')');
		}
	}

	static final void pushLongFromMap(ScriptState scriptState, byte i) {
		try {
			// The key is the operand at the current pc.
			int key = scriptState.intOperands[-553311243 * scriptState.pc];
			// map key packs the active group id with the operand
			Long l = scriptState.stringTable.getLongNode(208769109 * client.gameMode.id << 16 | key, 2059276605);
			long value;
			// A missing entry is pushed as -1L, so scripts read -1 rather than null.
			if (l == null) {
				if (i == 0)
					for (;;) {
						/* empty */
					}
				value = -1L;
			} else
				value = l;
			scriptState.longStack[1519499963 * (scriptState.longStackSize += 1038383731) - 1] = value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rc.bi(" + ')');
		}
	}
}
