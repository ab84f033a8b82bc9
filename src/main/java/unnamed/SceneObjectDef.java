/*
 * An immutable record of eleven decoded fields: a byte id, a mode, a layer, seven ints and a solid
 * flag. Each ValueSource2 accessor returns Justification.ALIGN_RIGHT. decodeA, decodeB, decodeC
 * and decodeD read one identical layout and pass the values to the constructor in stream order.
 * The other static methods are script ops. They pop operands from a ScriptState and hand them to
 * widget, network, name and scheduling code, and each one wraps RuntimeExceptions with a tag.
 */
package unnamed;

public class SceneObjectDef implements ValueSource2 {

	public final int width;

	public final int originX;

	public final int originY;

	public final int originZ;

	public final int height;

	public final int depth;

	public final Alignment layer;

	public final int rotation;

	public final AlignMode kind;

	public final int id;

	public final boolean solid;

	@Override
	public Justification getSecondary() {
		return Justification.ALIGN_RIGHT;
	}

	@Override
	public Justification getResultAt(int check) {
		try {
			return Justification.ALIGN_RIGHT;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iv.k(" + ')');
		}
	}

	public static SceneObjectDef decodeA(ByteBuffer2 buffer) {
		// The id is a single unsigned byte, so it ranges from 0 to 255.
		int id = buffer.readUnsignedByte((byte) 18);
		AlignMode kind = AlignMode.getAllModes()[buffer.readUnsignedByte((byte) 35)];
		Alignment layer = DefinitionCache2.getFlagArray(-1324584557)[buffer.readUnsignedByte((byte) 51)];
		int originX = buffer.readUnsignedShort((byte) 69);
		// Stream order is originX, originZ, width, originY, which is not the order the fields are
		// declared in; the constructor parameters follow the stream order.
		int originZ = buffer.readUnsignedShort((byte) 114);
		int width = buffer.readSignedShort(-1967463183);
		int originY = buffer.readSignedShort(-1967463183);
		// height, depth and rotation are each read as a medium.
		int height = buffer.readMedium((short) 5890);
		int depth = buffer.readMedium((short) 5890);
		int rotation = buffer.readMedium((short) 5890);
		// Only a byte of exactly 1 gives true; 0 and values of 2 or more give false.
		boolean solid = buffer.readUnsignedByte((byte) 94) == 1;
		return new SceneObjectDef(id, kind, layer, originX, originZ, width, originY, height, depth, rotation, solid);
	}

	SceneObjectDef(int id, AlignMode kind, Alignment layer, int originX, int originZ, int width, int originY,
			int height, int depth, int rotation, boolean solid) {
		try {
			// Every int field is stored multiplied by its own constant with wrapping overflow,
			// while kind, layer and solid are kept as given.
			this.id = 1936204293 * id;
			this.kind = kind;
			this.layer = layer;
			this.originX = originX * 1438494025;
			this.originZ = originZ * 172212093;
			this.width = width * -1640474245;
			this.originY = originY * -360467783;
			this.height = height * 866607539;
			this.depth = depth * -1405044225;
			this.rotation = rotation * -715841041;
			this.solid = solid;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iv.<init>(" + ')');
		}
	}

	/**
	 * Reads the same layout as decodeA, field for field.
	 */
	public static SceneObjectDef decodeB(ByteBuffer2 buffer) {
		int id = buffer.readUnsignedByte((byte) 124);
		AlignMode kind = AlignMode.getAllModes()[buffer.readUnsignedByte((byte) 77)];
		Alignment layer = DefinitionCache2.getFlagArray(1524663461)[buffer.readUnsignedByte((byte) 75)];
		int originX = buffer.readUnsignedShort((byte) 67);
		int originZ = buffer.readUnsignedShort((byte) 93);
		int width = buffer.readSignedShort(-1967463183);
		int originY = buffer.readSignedShort(-1967463183);
		int height = buffer.readMedium((short) 5890);
		int depth = buffer.readMedium((short) 5890);
		int rotation = buffer.readMedium((short) 5890);
		boolean solid = buffer.readUnsignedByte((byte) 35) == 1;
		return new SceneObjectDef(id, kind, layer, originX, originZ, width, originY, height, depth, rotation, solid);
	}

	/**
	 * Reads the same layout as decodeA.
	 */
	public static SceneObjectDef decodeC(ByteBuffer2 buffer) {
		int id = buffer.readUnsignedByte((byte) 8);
		AlignMode kind = AlignMode.getAllModes()[buffer.readUnsignedByte((byte) 7)];
		Alignment layer = DefinitionCache2.getFlagArray(-337249294)[buffer.readUnsignedByte((byte) 21)];
		int originX = buffer.readUnsignedShort((byte) 30);
		int originZ = buffer.readUnsignedShort((byte) 15);
		int width = buffer.readSignedShort(-1967463183);
		int originY = buffer.readSignedShort(-1967463183);
		int height = buffer.readMedium((short) 5890);
		int depth = buffer.readMedium((short) 5890);
		int rotation = buffer.readMedium((short) 5890);
		boolean solid = buffer.readUnsignedByte((byte) 112) == 1;
		return new SceneObjectDef(id, kind, layer, originX, originZ, width, originY, height, depth, rotation, solid);
	}

	@Override
	public Justification getPrimary() {
		return Justification.ALIGN_RIGHT;
	}

	/**
	 * Reads the same layout as decodeA.
	 */
	public static SceneObjectDef decodeD(ByteBuffer2 buffer) {
		int id = buffer.readUnsignedByte((byte) 11);
		AlignMode kind = AlignMode.getAllModes()[buffer.readUnsignedByte((byte) 16)];
		Alignment layer = DefinitionCache2.getFlagArray(1528917644)[buffer.readUnsignedByte((byte) 86)];
		int originX = buffer.readUnsignedShort((byte) 127);
		int originZ = buffer.readUnsignedShort((byte) 126);
		int width = buffer.readSignedShort(-1967463183);
		int originY = buffer.readSignedShort(-1967463183);
		int height = buffer.readMedium((short) 5890);
		int depth = buffer.readMedium((short) 5890);
		int rotation = buffer.readMedium((short) 5890);
		boolean solid = buffer.readUnsignedByte((byte) 4) == 1;
		return new SceneObjectDef(id, kind, layer, originX, originZ, width, originY, height, depth, rotation, solid);
	}

	static final void executeOpA(ScriptState state, int check) {
		try {
			// Pops one int. The full value goes to OpcodeMapper.getCachedEntry, and its high 16
			// bits index cachedEntries, so 0x00050003 picks entry 5; a negative value gives a
			// negative index and throws.
			int invokeOpcode = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// guess: one of the two handler set-ops that have only their active-component wrapper (ScriptOps.applyToWidget, ScriptRunner.run)
			ScriptOps.applyToWidget(OpcodeMapper.getCachedEntry(invokeOpcode, (short) -11493),
					ObjectRegistry.cachedEntries[invokeOpcode >> 16], state, (byte) 96);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iv.kg(" + ')');
		}
	}

	static final void executeStringCall(ScriptState state, int check) {
		try {
			// Pops one object-stack entry and casts it to String before the name request is sent.
			CacheKey.sendNameRequest(
					(String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881], 498329333);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iv.we(" + ')');
		}
	}

	static final void executeOpenInterface(ScriptState state, byte check) {
		try {
			// Pops three ints: the first two are packed high and low into the first argument, and
			// the third is passed as the second.
			state.intStackSize -= -1114461617;
			WidgetNode widget = LandscapeLoader.getLocDefinition(
					state.intStack[state.intStackSize * 1830323725] << 16
							| state.intStack[1 + state.intStackSize * 1830323725],
					state.intStack[state.intStackSize * 1830323725 + 2], -960656436);
			// Ends any earlier selection before the new one, as ActionDispatcher does for op 25.
			ActionDispatcher.clearSelection((byte) 1);
			// The flags come from the widget just looked up, and they supply both the encoded
			// index and the scaled index passed below.
			ModelFlags flags = client.getWidgetFlags(widget);
			WidgetGroup.applyWidgetState(widget, flags.getEncodedIndex((byte) -35), flags.index * 52702089, 347798098);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iv.anr(" + ')');
		}
	}

	public static void refreshVisibility(ScriptOpBase op, int check) {
		try {
			// If the scaled gameState is not a valid mode, the op only has its mode set; otherwise
			// it is encoded by stateB.
			if (!NewsLoader.isValidMode(client.gameState * -656181571, 1795305000)) {
				op.setMode(-1317832573);
			} else {
				// guess: the click reporter (WorldMapView packs a click's count, button flag and x, y); stateA takes the pooled key events
				NativeProbe.stateB.encodeInto(op, 1351711431);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iv.b(" + ')');
		}
	}

	public static String nullToEmpty(CharSequence sequence, byte check) {
		try {
			// Returns the decoded form of the encoded name, which can differ from the input text;
			// a null decode becomes an empty string.
			String result = AbstractRecord.decodeBase37(NameCodec.encodeName(sequence));
			if (result == null) {
				if (check != 5) {
					while (true) {
					}
				}

				result = "";
			}

			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iv.b(" + ')');
		}
	}

	public static void queueMessage(int id, int check) {
		try {
			// Looks up or creates the node for group 7 and this id, then schedules it.
			NamedNode.lookupOrCreate(7, id).scheduleSelf((byte) 61);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iv.l(" + ')');
		}
	}
}
