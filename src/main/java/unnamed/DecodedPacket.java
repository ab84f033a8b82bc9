/*
 * Extends the NpcSpawnDef record with fillColor and borderColor, two ints read from the stream
 * after the base record. The four static readers are identical: each decodes the base record,
 * reads two more ints and passes everything to the constructor. The class also holds static script
 * state and sendString, which pops a string from a script's object stack and sends it in an
 * outgoing packet.
 */
package unnamed;

public class DecodedPacket extends NpcSpawnDef {

	/**
	 * All three alignment getters return ALIGN_CENTER whatever the state or argument.
	 */
	@Override
	public Justification getPrimary() {
		return Justification.ALIGN_CENTER;
	}

	@Override
	public Justification getSecondary() {
		return Justification.ALIGN_CENTER;
	}

	@Override
	public Justification getResultAt(int guard) {
		try {
			return Justification.ALIGN_CENTER;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("abt.k(").append(')').toString());
		}
	}

	public static NpcSpawnDef readFirst(ByteBuffer2 reader) {
		NpcSpawnDef srb = NpcSpawnDef.decodeNpcSpawn(reader);
		// The two ints follow the base record in this order. The first becomes fillColor and the
		// second borderColor, each scaled again in the constructor.
		int length = reader.readInt((short) 5890);
		int count = reader.readInt((short) 5890);
		// Every base field goes through its own multiplier before reaching the constructor. The
		// same multipliers appear in all four readers, so a change to one field's encoding must be
		// copied into each of them.
		return new DecodedPacket(srb.kind, srb.layer, srb.id * 550332127, 1028320117 * srb.xPos, 1034233551 * srb.yPos, 665674521 * srb.zPos, -34660835 * srb.rotation, -138792211 * srb.height, -1817069041 * srb.width, length, count);
	}

	/**
	 * Same layout as readFirst.
	 */
	public static NpcSpawnDef readSecond(ByteBuffer2 reader) {
		NpcSpawnDef srb = NpcSpawnDef.decodeNpcSpawn(reader);
		int length = reader.readInt((short) 5890);
		int count = reader.readInt((short) 5890);
		return new DecodedPacket(srb.kind, srb.layer, srb.id * 550332127, 1028320117 * srb.xPos, 1034233551 * srb.yPos, 665674521 * srb.zPos, -34660835 * srb.rotation, -138792211 * srb.height, -1817069041 * srb.width, length, count);
	}

	public static NpcSpawnDef readThird(ByteBuffer2 reader) {
		NpcSpawnDef srb = NpcSpawnDef.decodeNpcSpawn(reader);
		int length = reader.readInt((short) 5890);
		int count = reader.readInt((short) 5890);
		return new DecodedPacket(srb.kind, srb.layer, srb.id * 550332127, 1028320117 * srb.xPos, 1034233551 * srb.yPos, 665674521 * srb.zPos, -34660835 * srb.rotation, -138792211 * srb.height, -1817069041 * srb.width, length, count);
	}

	public static NpcSpawnDef readFourth(ByteBuffer2 reader) {
		NpcSpawnDef srb = NpcSpawnDef.decodeNpcSpawn(reader);
		int length = reader.readInt((short) 5890);
		int count = reader.readInt((short) 5890);
		return new DecodedPacket(srb.kind, srb.layer, srb.id * 550332127, 1028320117 * srb.xPos, 1034233551 * srb.yPos, 665674521 * srb.zPos, -34660835 * srb.rotation, -138792211 * srb.height, -1817069041 * srb.width, length, count);
	}

	public final int fillColor;

	public final int borderColor;

	DecodedPacket(AlignMode scheme, Alignment record, int length, int count, int xStart, int xEnd, int mapWidth, int yStart, int yEnd, int length2, int count2) {
		super(scheme, record, length, count, xStart, xEnd, mapWidth, yStart, yEnd);
		try {
			// The fields keep the scaled form: fillColor holds length2 times a constant, not
			// length2 itself.
			this.fillColor = length2 * 2107008281;
			this.borderColor = count2 * -127717267;
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("abt.<init>(").append(')').toString());
		}
	}
	public static int counter;
	// Camera x in world units, stored scaled: written * 2126821707, read * 421922915.
	public static int cameraX;

	public static ScriptOp current;

	static final void sendString(ScriptState context, byte guard) {
		try {
			// Pops the top object by moving objectStackSize down through its multiplier, then
			// reads the slot at the new size. A top entry that is not a String fails the cast, and
			// that exception is wrapped like any other RuntimeException.
			String string = ((String) context.objectStack[(context.objectStackSize -= 1599811297) * 800494881]);
			OutgoingPacket buffer = ResourceCache4.createPacketBuffer(ValueKind.STRING_INPUT, client.io.cipher, -777653489);
			// The byte written before the text is the string length plus one, so "abc" sends 4.
			buffer.buffer.writeByte(string.length() + 1, -194310563);
			buffer.buffer.writeString(string, -601171867);
			client.io.send(buffer, (byte) 49);
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("abt.tt(").append(')').toString());
		}
	}
}
