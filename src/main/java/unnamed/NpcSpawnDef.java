/*
 * An immutable record of nine decoded fields: a mode, a layer and seven ints, built by two
 * decoders that read one identical byte layout. Each of its three ValueSource2 accessors returns
 * null. The file also holds a formatter that joins up to three strings with a localized separator,
 * and a script op that pushes one int.
 */
package unnamed;

public class NpcSpawnDef implements ValueSource2 {

	public final int rotation;

	public final Alignment layer;

	public final int id;

	public final int xPos;

	public final int yPos;

	public final int zPos;

	public final int width;

	public final int height;

	public final AlignMode kind;

	@Override
	public Justification getResultAt(int check) {
		try {
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iy.k(" + ')');
		}
	}

	NpcSpawnDef(AlignMode kind, Alignment layer, int id, int xPos, int yPos, int zPos, int rotation, int height,
			int width) {
		try {
			this.kind = kind;
			this.layer = layer;
			// Each int field holds its argument multiplied by its own constant, with overflow
			// wrapping, and not the raw decoded value.
			this.id = -308816609 * id;
			this.xPos = xPos * -449032995;
			this.yPos = yPos * 1307320367;
			this.zPos = zPos * 1407273257;
			this.rotation = rotation * -1399942091;
			this.height = height * 870972133;
			this.width = width * -1384909585;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iy.<init>(" + ')');
		}
	}

	@Override
	public Justification getPrimary() {
		return null;
	}

	@Override
	public Justification getSecondary() {
		return null;
	}

	/**
	 * Reads in this exact order: a mode index byte, a layer index byte, unsigned shorts for id and
	 * xPos, signed shorts for yPos and zPos, an unsigned short for rotation, an int for height and
	 * a medium for width. Moving any read shifts every field after it, and an index past either
	 * array throws.
	 */
	static NpcSpawnDef decodeNpcSpawn(ByteBuffer2 buffer) {
		AlignMode kind = AlignMode.getAllModes()[buffer.readUnsignedByte((byte) 88)];
		Alignment layer = DefinitionCache2.getFlagArray(1156799085)[buffer.readUnsignedByte((byte) 34)];
		int id = buffer.readUnsignedShort((byte) 125);
		int xPos = buffer.readUnsignedShort((byte) 120);
		int yPos = buffer.readSignedShort(-1967463183);
		int zPos = buffer.readSignedShort(-1967463183);
		int rotation = buffer.readUnsignedShort((byte) 22);
		int height = buffer.readInt(-601412806);
		int width = buffer.readMedium((short) 5890);
		return new NpcSpawnDef(kind, layer, id, xPos, yPos, zPos, rotation, height, width);
	}

	/**
	 * Reads the same layout as decodeNpcSpawn.
	 */
	static NpcSpawnDef decodeNpcSpawnAlt(ByteBuffer2 buffer) {
		AlignMode kind = AlignMode.getAllModes()[buffer.readUnsignedByte((byte) 98)];
		Alignment layer = DefinitionCache2.getFlagArray(-821262299)[buffer.readUnsignedByte((byte) 111)];
		int id = buffer.readUnsignedShort((byte) 47);
		int xPos = buffer.readUnsignedShort((byte) 30);
		int yPos = buffer.readSignedShort(-1967463183);
		int zPos = buffer.readSignedShort(-1967463183);
		int rotation = buffer.readUnsignedShort((byte) 117);
		int height = buffer.readInt(-601412806);
		int width = buffer.readMedium((short) 5890);
		return new NpcSpawnDef(kind, layer, id, xPos, yPos, zPos, rotation, height, width);
	}

	// Joins name, label and type with the localized separator, skipping empty parts.
	static String formatLabel(ResourceSource source, byte check) {
		try {
			if (source.type != null) {
				if (check != 11) {
					while (true) {
					}
				}

				// With a non-empty type and a non-empty label, name A, label B and type C give A,
				// separator, B, separator, C; a null or empty label gives A, separator, C.
				if (source.type.length() != 0) {
					if (source.label != null) {
						if (check != 11) {
							throw new IllegalStateException();
						}

						if (source.label.length() > 0) {
							if (check != 11) {
								throw new IllegalStateException();
							}

							return source.name + StringDecoder.separator.get(BuildFlags.textSource, (byte) -30)
									+ source.label
									+ StringDecoder.separator.get(BuildFlags.textSource, (byte) -53)
									+ source.type;
						}
					}

					return source.name + StringDecoder.separator.get(BuildFlags.textSource, (byte) 52)
							+ source.type;
				}

				if (check != 11) {
					throw new IllegalStateException();
				}
			}

			// Reached when type is null or empty: a non-empty label gives name, separator, label,
			// and otherwise name is returned alone.
			if (null != source.label) {
				if (check != 11) {
					throw new IllegalStateException();
				}

				if (source.label.length() > 0) {
					return source.name + StringDecoder.separator.get(BuildFlags.textSource, (byte) -16)
							+ source.label;
				}
			}

			return source.name;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iy.bp(" + ')');
		}
	}

	static final void pushNpcCount(ScriptState state, byte check) {
		try {
			// Pushes one int: the size grows first, and the new top slot at size - 1 receives the
			// scaled LastLogin.time.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = LastLogin.time
					* -593530007;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iy.aom(" + ')');
		}
	}
}
