/*
 * Decodes a packed frame record against the slot kinds in a ColorTable. One flag byte per slot
 * says which of three values follow in a second stream, and the flagged slots are gathered into
 * parallel per-frame arrays. Decoding fills static scratch arrays of 500 entries shared by every
 * instance, then copies the used part out, so two decodes must not run at once.
 */
package unnamed;

public class FrameSet2 {

	static final int VERSION = 2;
	static final int TYPE_A = 2;
	static final int TYPE_B = 1;
	/**
	 * Scratch space for one decode. More than 500 flagged slots overruns these arrays, and the
	 * catch then leaves an empty set.
	 */
	static short[] frameIndices = new short[500];
	static short[] typeFlags = new short[500];
	static short[] bindingC = new short[500];
	static short[] bindingA = new short[500];
	static short[] bindingB = new short[500];
	static byte[] priorities = new byte[500];
	short[] frameOffsets;
	byte[] packedFlags;
	short[] frameLinks;
	short[] frameCodes;
	short[] frameTypes;
	short[] frameWeights;
	ColorTable sequenceDef = null;
	int frameCount = 0;
	boolean hasFlagH = false;
	boolean hasFlagE = false;
	boolean hasFlagZ = false;

	FrameSet2(byte[] data, ColorTable definition) {
		this.sequenceDef = definition;

		try {
			ByteBuffer2 in = new ByteBuffer2(data);
			// Two cursors over the same bytes: in reads the per-slot flag bytes, and track reads
			// the values those flags announce, positioned from in's position plus length.
			ByteBuffer2 track = new ByteBuffer2(data);
			in.readUnsignedByte((byte)100);
			in.position -= 755072510;
			int length = in.readUnsignedShort(-1967463183);
			int count = 0;
			int mostRecentLen = -1;
			int mostRecentSeg = -1;
			track.position = (in.position * -469647615 + length) * -377536255;

			int i;
			for(i = 0; i < length; ++i) {
				// A ColorTable with fewer types than length throws here, which also ends in an
				// empty set.
				int kind = this.sequenceDef.types[i];
				if(kind == 0) {
					mostRecentLen = i;
				}

				int flags = in.readUnsignedByte((byte)109);
				if(flags > 0) {
					if(kind == 0) {
						mostRecentSeg = i;
					}

					frameIndices[count] = (short)i;
					int def = 0;
					// Slots of kind 3 or 10 default to 128 when their flag bit is clear; all other
					// kinds default to 0.
					if(kind == 3 || kind == 10) {
						def = 128;
					}

					if((flags & 1) != 0) {
						typeFlags[count] = (short)track.readUnsignedSmallOffset(-1224142489);
					} else {
						typeFlags[count] = (short)def;
					}

					if((flags & 2) != 0) {
						bindingC[count] = (short)track.readUnsignedSmallOffset(739343823);
					} else {
						bindingC[count] = (short)def;
					}

					if((flags & 4) != 0) {
						bindingA[count] = (short)track.readUnsignedSmallOffset(-1422552106);
					} else {
						bindingA[count] = (short)def;
					}

					// Flag bits 3 and 4 give a priority from 0 to 3; for example, flags 0x18 gives
					// 3.
					priorities[count] = (byte)(flags >>> 3 & 3);
					if(kind == 2 || kind == 9) {
						// Kinds 2 and 9 are multiplied by 4 and kept to 14 bits: 5 becomes 20, and
						// 4096 wraps to 0.
						typeFlags[count] = (short)(typeFlags[count] << 2 & 16383);
						bindingC[count] = (short)(bindingC[count] << 2 & 16383);
						bindingA[count] = (short)(bindingA[count] << 2 & 16383);
					}

					bindingB[count] = -1;
					if(kind == 1 || kind == 2 || kind == 3) {
						// A kind 1 to 3 slot links back to the latest kind-0 slot only if no frame
						// has claimed it yet and that slot was not flagged itself. For example,
						// kinds 0 (unflagged), 1, 1 give links 0, then -1.
						if(mostRecentLen > mostRecentSeg) {
							bindingB[count] = (short)mostRecentLen;
							mostRecentSeg = mostRecentLen;
						}
					} else if(kind == 5) {
						this.hasFlagH = true;
					} else if(kind == 7) {
						this.hasFlagE = true;
					} else if(kind == 9 || kind == 10 || kind == 8) {
						this.hasFlagZ = true;
					}

					++count;
				}
			}

			// If track did not end at data.length, this throws, and the catch turns the whole
			// record into an empty set.
			if(track.position * -469647615 != data.length) {
				throw new RuntimeException();
			}

			this.frameCount = count;
			this.frameOffsets = new short[count];
			this.frameTypes = new short[count];
			this.frameCodes = new short[count];
			this.frameWeights = new short[count];
			this.frameLinks = new short[count];
			this.packedFlags = new byte[count];

			for(i = 0; i < count; ++i) {
				this.frameOffsets[i] = frameIndices[i];
				this.frameTypes[i] = typeFlags[i];
				this.frameCodes[i] = bindingC[i];
				this.frameWeights[i] = bindingA[i];
				this.frameLinks[i] = bindingB[i];
				this.packedFlags[i] = priorities[i];
			}
		} catch (Exception ex) {
			this.frameCount = 0;
			this.hasFlagH = false;
			this.hasFlagE = false;
		}

	}
}
