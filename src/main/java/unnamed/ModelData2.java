package unnamed;

public class ModelData2 {

	/**
	 * Number of vertex slots in use; the arrays can be longer when made by the capacity
	 * constructor, and the vertex loops here stop at this count (or at labeledVertexCount), not at
	 * the array length.
	 */
	public int vertexCount;
	/**
	 * Decoders set this to one more than the highest vertex index any face refers to;
	 * findOrAddVertex sets it to the new vertex count and the merge constructor to the count
	 * reached after faces, parts and markers are welded. groupFacesByVertexLabel uses it as the
	 * bound when allVertices is false.
	 */
	public int labeledVertexCount;
	/**
	 * Faces in use; addFace writes at this slot and then increments it, so it also marks the next
	 * free slot.
	 */
	public int faceCount;
	public int[] vertexX;
	public int[] vertexY;
	public int[] vertexZ;
	/**
	 * faceA, faceB and faceC hold each face's three vertex indices as shorts, so an index above
	 * 32767 reads back negative.
	 */
	public short[] faceA;
	public short[] faceB;
	public short[] faceC;
	/**
	 * Per-vertex label; -1 means unlabeled, and the grouping methods skip any negative value.
	 */
	public int[] vertexLabels;
	/**
	 * Allocated only by the merge constructor: bit i is set when model i of the merge put a vertex
	 * at this position.
	 */
	public short[] vertexSourceMasks;
	/**
	 * Render type shared by all faces when faceRenderTypes is null; the decoders copy the header
	 * value here whenever it is not 255.
	 */
	public byte defaultRenderType;
	/**
	 * One byte per face; both decoding paths leave this null when the data has no alpha section,
	 * and the older layout also drops it when no face type had bit 1 set.
	 */
	public byte[] faceAlphas;
	public byte[] faceMaterials;
	/**
	 * Per face, the index of a textured-face record or -1 for none; kept in a byte, so only values
	 * up to 254 stay distinct from -1 once masked with 0xff.
	 */
	public byte[] faceTextureIndices;
	public short[] faceColors;
	/**
	 * Per-face texture id, -1 for an untextured face; the newer layout stores it plus one so that
	 * a stored 0 decodes to -1.
	 */
	public short[] faceTextures;
	/**
	 * Per-face label; the newer layout maps a byte of 255 to -1, while the older layout keeps raw
	 * byte values 0 to 255.
	 */
	public int[] faceLabels;
	/**
	 * Merge constructor only: the single bit of the source model each face came from.
	 */
	public short[] faceSourceMasks;
	/**
	 * Per-face render type, present only when the header value was 255 or when the merged models
	 * disagreed on a default.
	 */
	public byte[] faceRenderTypes;
	/**
	 * Stays 12 unless the header carries a version byte; the scale section then takes 6 bytes per
	 * complex record below version 14, 7 at version 14 and 9 from version 15.
	 */
	public int modelVersion = 12;
	/**
	 * Number of textured-face records; decoders read it as one unsigned byte and the
	 * addTexturedFace methods refuse to go past 255.
	 */
	public int texturedFaceCount;
	/**
	 * Record type per textured face: 0 stores only a vertex triangle, 1 to 3 add three scales and
	 * three orientation values, and 2 also adds two pivot values.
	 */
	public byte[] texTypes;
	/**
	 * texTriA, texTriB and texTriC hold three vertex indices per record; the merge constructor
	 * remaps them to the welded vertex numbering only for type 0.
	 */
	public short[] texTriA;
	public short[] texTriB;
	public short[] texTriC;
	/**
	 * Scales of a complex record, read as 16- or 24-bit values depending on modelVersion and
	 * multiplied by powers of two in scaleVertices.
	 */
	public int[] texScaleX;
	public int[] texScaleY;
	public int[] texScaleZ;
	/**
	 * Orientation bytes of a complex record; texOrientC is an int array but is filled from single
	 * bytes as well.
	 */
	public byte[] texOrientA;
	public byte[] texOrientB;
	public int[] texOrientC;
	/**
	 * Extra pair present only for type-2 records, read from the same section as texOrientC right
	 * after it.
	 */
	public int[] texPivotA;
	public int[] texPivotB;
	/**
	 * Parts from the extras section; each copies one face's three vertex indices and its render
	 * type.
	 */
	public ModelPart[] modelFaces;
	/**
	 * Markers from the extras section, each made from an id and a vertex index that the merge
	 * constructor remaps.
	 */
	public Node[] markers;
	/**
	 * Labels from the extras section, each built from two 16-bit values, a group value (-1 for
	 * none) and a type byte.
	 */
	public Rectangle2[] labels;

	/**
	 * Buckets face indices by faceLabels with a two-pass counting sort, so each bucket lists its
	 * faces in ascending order. For faceLabels {2, -1, 0, 2} the result is {{2}, {}, {0, 3}}:
	 * label 1 gets an empty bucket and face 1 is left out. faceLabels must be non-null and every
	 * label under 256, the size of counts; with no label at or above zero the result is a single
	 * empty bucket.
	 */
	public int[][] groupFacesByLabelIndex() {
		int[] counts = new int[256];
		int maxLabel = 0;
		for (int face = 0; face < this.faceCount; face++) {
			int label = this.faceLabels[face];
			if (label >= 0) {
				counts[label]++;
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		// Only labels up to the largest seen get a bucket, so the outer length is maxLabel + 1.
		int[][] groups = new int[maxLabel + 1][];
		for (int label = 0; label <= maxLabel; label++) {
			groups[label] = new int[counts[label]];
			// Resetting each count turns it into the write cursor for the second pass.
			counts[label] = 0;
		}

		for (int face = 0; face < this.faceCount; face++) {
			int label = this.faceLabels[face];
			if (label >= 0) {
				// The cursor advances after each write, so faces land in the order the loop meets
				// them.
				groups[label][counts[label]++] = face;
			}
		}

		return groups;
	}

	/**
	 * Rewrites faceTextures, not faceColors: every face whose texture id equals oldTexture gets
	 * newTexture, compared as signed shorts. A model without texture ids is left as it is.
	 */
	public void replaceFaceColor(short oldTexture, short newTexture) {
		if (this.faceTextures == null) {
			return;
		}
		for (int face = 0; face < this.faceCount; face++) {
			if (this.faceTextures[face] == oldTexture) {
				this.faceTextures[face] = newTexture;
			}
		}
	}

	/**
	 * Builds an empty mesh sized for the given capacities, to be filled by findOrAddVertex,
	 * addFace and addTexturedFace; the counts start at 0 and grow with each append. Every per-face
	 * array is allocated so addFace can write all fields, but the two source-mask arrays stay
	 * null, and mergeVertex needs vertexSourceMasks.
	 */
	public ModelData2(int vertexCapacity, int faceCapacity, int texturedFaceCapacity) {
		this.vertexCount = 0;
		this.labeledVertexCount = 0;
		this.faceCount = 0;
		this.defaultRenderType = 0;
		this.texturedFaceCount = 0;
		this.vertexX = new int[vertexCapacity];
		this.vertexY = new int[vertexCapacity];
		this.vertexZ = new int[vertexCapacity];
		// Labels start at 0 in every slot; findOrAddVertex never writes them.
		this.vertexLabels = new int[vertexCapacity];
		this.faceA = new short[faceCapacity];
		this.faceB = new short[faceCapacity];
		this.faceC = new short[faceCapacity];
		this.faceAlphas = new byte[faceCapacity];
		this.faceRenderTypes = new byte[faceCapacity];
		this.faceMaterials = new byte[faceCapacity];
		this.faceTextureIndices = new byte[faceCapacity];
		this.faceColors = new short[faceCapacity];
		this.faceTextures = new short[faceCapacity];
		this.faceLabels = new int[faceCapacity];
		// With a capacity of 0 the record arrays stay null, so addTexturedFace may only be called
		// when this was positive.
		if (texturedFaceCapacity > 0) {
			this.texTypes = new byte[texturedFaceCapacity];
			this.texTriA = new short[texturedFaceCapacity];
			this.texTriB = new short[texturedFaceCapacity];
			this.texTriC = new short[texturedFaceCapacity];
			this.texScaleX = new int[texturedFaceCapacity];
			this.texScaleY = new int[texturedFaceCapacity];
			this.texScaleZ = new int[texturedFaceCapacity];
			this.texOrientA = new byte[texturedFaceCapacity];
			this.texOrientB = new byte[texturedFaceCapacity];
			this.texOrientC = new int[texturedFaceCapacity];
			this.texPivotA = new int[texturedFaceCapacity];
			this.texPivotB = new int[texturedFaceCapacity];
		}
	}

	/**
	 * Appends a type-3 record and returns its index as a byte; pivots are not set. The limit keeps
	 * every returned index below 255, because 255 equals -1, the no-record value, after masking
	 * with 0xff. With the count at 254 the call writes slot 254 and returns (byte) 254, which is
	 * -2; the next call throws IllegalStateException. The arrays must also have room, which the
	 * capacity constructor sets.
	 */
	public byte addTexturedFace(short triA, short triB, short triC, short scaleX, short scaleY, short scaleZ, byte orientA, byte orientB, byte orientC) {
		if (this.texturedFaceCount >= 255) {
			throw new IllegalStateException();
		}
		this.texTypes[this.texturedFaceCount] = 3;
		this.texTriA[this.texturedFaceCount] = triA;
		this.texTriB[this.texturedFaceCount] = triB;
		this.texTriC[this.texturedFaceCount] = triC;
		this.texScaleX[this.texturedFaceCount] = scaleX;
		this.texScaleY[this.texturedFaceCount] = scaleY;
		this.texScaleZ[this.texturedFaceCount] = scaleZ;
		this.texOrientA[this.texturedFaceCount] = orientA;
		this.texOrientB[this.texturedFaceCount] = orientB;
		this.texOrientC[this.texturedFaceCount] = orientC;
		return (byte) this.texturedFaceCount++;
	}

	/**
	 * Fills record fields for the types already stored in texTypes, pulling each field from the
	 * cursor of its own section: type 0 reads three 16-bit indices from simpleBuffer, and types 1
	 * to 3 read their indices from complexBuffer, scales from scaleBuffer and one byte from each
	 * orientation cursor. Because a cursor advances only for the types that use it, each section
	 * holds its entries back to back in record order. A type above 3 reads nothing and leaves its
	 * slots untouched.
	 */
	void readTexturedFaceAttrsA(ByteBuffer2 simpleBuffer, ByteBuffer2 complexBuffer, ByteBuffer2 scaleBuffer, ByteBuffer2 orientABuffer, ByteBuffer2 orientBBuffer, ByteBuffer2 orientCBuffer) {
		for (int texture = 0; texture < this.texturedFaceCount; texture++) {
			// Masking turns a stored negative byte into 128 to 255, so such a type matches no
			// branch.
			int type = this.texTypes[texture] & 0xff;
			if (type == 0) {
				// The short cast keeps the low 16 bits, so an index above 32767 is stored negative
				// and has to be masked with 0xffff when compared, as the older decoders do.
				this.texTriA[texture] = (short) simpleBuffer.readUnsignedShort(-1967463183);
				this.texTriB[texture] = (short) simpleBuffer.readUnsignedShort(-1967463183);
				this.texTriC[texture] = (short) simpleBuffer.readUnsignedShort(-1967463183);
			}

			if (type == 1) {
				this.texTriA[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriB[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriC[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				// Scale width follows modelVersion: below 14 three 16-bit values (6 bytes), at 14
				// the middle one is 24 bits (7 bytes), from 15 all three are 24 bits (9 bytes).
				// This must match scaleEntrySize in the decoders or every later section is read
				// from the wrong place.
				if (this.modelVersion < 15) {
					this.texScaleX[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					if (this.modelVersion < 14) {
						this.texScaleY[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					} else {
						this.texScaleY[texture] = scaleBuffer.readMedium((byte) 23);
					}
					this.texScaleZ[texture] = scaleBuffer.readUnsignedShort(-1967463183);
				} else {
					this.texScaleX[texture] = scaleBuffer.readMedium((byte) 62);
					this.texScaleY[texture] = scaleBuffer.readMedium((byte) 23);
					this.texScaleZ[texture] = scaleBuffer.readMedium((byte) 90);
				}
				// Each orientation byte comes from its own section, so the three cursors advance
				// independently.
				this.texOrientA[texture] = orientABuffer.readByte(1808176894);
				this.texOrientB[texture] = orientBBuffer.readByte(2029404525);
				this.texOrientC[texture] = orientCBuffer.readByte(489864540);
			}

			if (type == 2) {
				this.texTriA[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriB[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriC[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				if (this.modelVersion < 15) {
					this.texScaleX[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					if (this.modelVersion < 14) {
						this.texScaleY[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					} else {
						this.texScaleY[texture] = scaleBuffer.readMedium((byte) 41);
					}
					this.texScaleZ[texture] = scaleBuffer.readUnsignedShort(-1967463183);
				} else {
					this.texScaleX[texture] = scaleBuffer.readMedium((byte) 121);
					this.texScaleY[texture] = scaleBuffer.readMedium((byte) 100);
					this.texScaleZ[texture] = scaleBuffer.readMedium((byte) 37);
				}
				this.texOrientA[texture] = orientABuffer.readByte(963732263);
				this.texOrientB[texture] = orientBBuffer.readByte(-956970681);
				this.texOrientC[texture] = orientCBuffer.readByte(1141248133);
				// Type 2 takes two more bytes from the texOrientC section directly after its
				// texOrientC byte, which is why the decoders size that section as
				// complexTextureCount plus two per type-2 record.
				this.texPivotA[texture] = orientCBuffer.readByte(-1542955986);
				this.texPivotB[texture] = orientCBuffer.readByte(1291508046);
			}

			// Type 3 reads the same fields as type 1, with no pivots.
			if (type == 3) {
				this.texTriA[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriB[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriC[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				if (this.modelVersion < 15) {
					this.texScaleX[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					if (this.modelVersion < 14) {
						this.texScaleY[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					} else {
						this.texScaleY[texture] = scaleBuffer.readMedium((byte) 24);
					}
					this.texScaleZ[texture] = scaleBuffer.readUnsignedShort(-1967463183);
				} else {
					this.texScaleX[texture] = scaleBuffer.readMedium((byte) 56);
					this.texScaleY[texture] = scaleBuffer.readMedium((byte) 64);
					this.texScaleZ[texture] = scaleBuffer.readMedium((byte) 126);
				}
				this.texOrientA[texture] = orientABuffer.readByte(-802734810);
				this.texOrientB[texture] = orientBBuffer.readByte(73543671);
				this.texOrientC[texture] = orientCBuffer.readByte(1231679032);
			}
		}
	}

	/**
	 * Decodes the newer layout, whose counts, flags and section lengths sit in a header at the end
	 * while the sections run from the start. It reads the header, reads one type byte per record
	 * at offset 0, adds up section sizes into start offsets, allocates only the arrays the flags
	 * call for, then walks vertices, face attributes, face indices, texture records and the extras
	 * in that order, each walk using cursors set to the section starts. Face indices must be
	 * decoded before the extras, because parts copy vertex indices out of faceA, faceB and faceC.
	 */
	void decodeFormatV1(byte[] data) {
		// Seven cursors over the same bytes let one loop read an element from each of up to seven
		// sections in step.
		ByteBuffer2 buffer1 = new ByteBuffer2(data);
		ByteBuffer2 buffer2 = new ByteBuffer2(data);
		ByteBuffer2 buffer3 = new ByteBuffer2(data);
		ByteBuffer2 buffer4 = new ByteBuffer2(data);
		ByteBuffer2 buffer5 = new ByteBuffer2(data);
		ByteBuffer2 buffer6 = new ByteBuffer2(data);
		ByteBuffer2 buffer7 = new ByteBuffer2(data);
		// the header occupies the last 23 bytes; positions are stored scaled
		buffer1.position = (data.length - 23) * -377536255;
		this.vertexCount = buffer1.readUnsignedShort(-1967463183);
		this.faceCount = buffer1.readUnsignedShort(-1967463183);
		this.texturedFaceCount = buffer1.readUnsignedByte((byte) 85);
		// Flag bits: 1 face alpha section, 2 parts and markers in the extras, 4 labels in the
		// extras, 8 a version byte, 16 wide vertex labels with an explicit length, 32 the same for
		// face labels, 64 wide label groups.
		int flags = buffer1.readUnsignedByte((byte) 42);
		boolean hasFaceAlphas = (flags & 1) == 1;
		boolean hasModelFaces = (flags & 2) == 2;
		boolean hasLabels = (flags & 4) == 4;
		boolean hasVersion = (flags & 8) == 8;
		boolean hasExtendedVertexLabels = (flags & 16) == 16;
		boolean hasExtendedFaceLabels = (flags & 32) == 32;
		boolean hasExtendedLabelGroups = (flags & 64) == 64;
		// Without bit 8, modelVersion keeps its default of 12, which selects 6-byte scale entries.
		if (hasVersion) {
			buffer1.position -= 1652213511;
			this.modelVersion = buffer1.readUnsignedByte((byte) 50);
			buffer1.position += 2029749766;
		}

		// A render-type value of 255 means one byte per face follows; any other value becomes
		// defaultRenderType for every face.
		int renderTypeFlag = buffer1.readUnsignedByte((byte) 90);
		int materialFlag = buffer1.readUnsignedByte((byte) 53);
		int faceLabelFlag = buffer1.readUnsignedByte((byte) 47);
		int textureFlag = buffer1.readUnsignedByte((byte) 16);
		int vertexLabelFlag = buffer1.readUnsignedByte((byte) 61);
		int vertexXDataLength = buffer1.readUnsignedShort(-1967463183);
		int vertexYDataLength = buffer1.readUnsignedShort(-1967463183);
		int vertexZDataLength = buffer1.readUnsignedShort(-1967463183);
		int faceIndexDataLength = buffer1.readUnsignedShort(-1967463183);
		int textureIndexDataLength = buffer1.readUnsignedShort(-1967463183);
		int vertexLabelDataLength;
		// The vertex-label section is the header length when labels are wide, one byte per vertex
		// when only the plain flag is 1, and empty otherwise; for 40 vertices with the flag at 1
		// and bit 16 clear it spans 40 bytes.
		if (hasExtendedVertexLabels) {
			vertexLabelDataLength = buffer1.readUnsignedShort(-1967463183);
		} else if (vertexLabelFlag == 1) {
			vertexLabelDataLength = this.vertexCount;
		} else {
			vertexLabelDataLength = 0;
		}

		int faceLabelDataLength;
		// Face labels follow the same rule with faceCount and bit 32.
		if (hasExtendedFaceLabels) {
			faceLabelDataLength = buffer1.readUnsignedShort(-1967463183);
		} else if (faceLabelFlag == 1) {
			faceLabelDataLength = this.faceCount;
		} else {
			faceLabelDataLength = 0;
		}

		int simpleTextureCount = 0;
		int complexTextureCount = 0;
		int pivotTextureCount = 0;
		if (this.texturedFaceCount > 0) {
			this.texTypes = new byte[this.texturedFaceCount];
			// The type bytes are the first texturedFaceCount bytes of the data; counting them now
			// fixes the sizes of the texture sections below.
			buffer1.position = 0;
			for (int texture = 0; texture < this.texturedFaceCount; texture++) {
				// readByte keeps the sign, so a type byte of 128 or more counts toward none of the
				// three totals.
				byte type = this.texTypes[texture] = buffer1.readByte(259717213);
				if (type == 0) {
					simpleTextureCount++;
				}

				// Types 1 to 3 all carry scale and orientation data, and type 2 is also counted
				// for pivots. For types {0, 1, 2, 2} this gives simple 1, complex 3 and pivot 2.
				if (type >= 1 && type <= 3) {
					complexTextureCount++;
				}

				if (type == 2) {
					pivotTextureCount++;
				}
			}
		}

		// Each section starts where the previous one ends, and a section switched off by its flag
		// adds nothing. For 4 vertices, 2 faces, no records, no optional sections and 4 bytes of
		// face index data: vertex flags at 0, face index types at 4, render types, labels,
		// materials and face indices at 6, texture ids, texture indices and colors at 10, and X
		// deltas at 14.
		int offset = this.texturedFaceCount;
		int vertexFlagsOffset = offset;
		offset += this.vertexCount;
		int faceAlphasOffset = offset;
		if (hasFaceAlphas) {
			offset += this.faceCount;
		}

		int faceIndexTypesOffset = offset;
		offset += this.faceCount;
		int renderTypesOffset = offset;
		if (renderTypeFlag == 255) {
			offset += this.faceCount;
		}

		int faceLabelsOffset = offset;
		offset += faceLabelDataLength;
		int vertexLabelsOffset = offset;
		offset += vertexLabelDataLength;
		int materialsOffset = offset;
		if (materialFlag == 1) {
			offset += this.faceCount;
		}

		int faceIndicesOffset = offset;
		offset += faceIndexDataLength;
		int faceTexturesOffset = offset;
		if (textureFlag == 1) {
			// Texture ids take two bytes per face.
			offset += this.faceCount * 2;
		}

		int textureIndicesOffset = offset;
		// This section holds a byte only for faces that have a texture, so its length comes from
		// the header rather than from faceCount.
		offset += textureIndexDataLength;
		int faceColorsOffset = offset;
		offset += this.faceCount * 2;
		int vertexXOffset = offset;
		offset += vertexXDataLength;
		int vertexYOffset = offset;
		offset += vertexYDataLength;
		int vertexZOffset = offset;
		offset += vertexZDataLength;
		int simpleTexturesOffset = offset;
		offset += simpleTextureCount * 6;
		int complexTexturesOffset = offset;
		offset += complexTextureCount * 6;
		// Matches the per-record scale reads in readTexturedFaceAttrsB: 6 bytes below version 14,
		// 7 at 14 and 9 from 15.
		int scaleEntrySize = 6;
		if (this.modelVersion == 14) {
			scaleEntrySize = 7;
		} else if (this.modelVersion >= 15) {
			scaleEntrySize = 9;
		}

		int textureScalesOffset = offset;
		offset += complexTextureCount * scaleEntrySize;
		int textureOrientAOffset = offset;
		offset += complexTextureCount;
		int textureOrientBOffset = offset;
		offset += complexTextureCount;
		int textureOrientCOffset = offset;
		// The orientation-C section also holds the two pivot bytes of each type-2 record; with
		// complex 3 and pivot 2 it spans 7 bytes.
		offset += complexTextureCount + pivotTextureCount * 2;
		// Whatever follows is the extras section: parts, markers and labels as the flags allow.
		int extrasOffset = offset;
		this.vertexX = new int[this.vertexCount];
		this.vertexY = new int[this.vertexCount];
		this.vertexZ = new int[this.vertexCount];
		this.faceA = new short[this.faceCount];
		this.faceB = new short[this.faceCount];
		this.faceC = new short[this.faceCount];
		// Optional arrays are allocated only when their flag is set, so an absent section leaves
		// the field null for later null checks.
		if (vertexLabelFlag == 1) {
			this.vertexLabels = new int[this.vertexCount];
		}

		if (hasFaceAlphas) {
			this.faceAlphas = new byte[this.faceCount];
		}

		if (renderTypeFlag == 255) {
			this.faceRenderTypes = new byte[this.faceCount];
		} else {
			this.defaultRenderType = (byte) renderTypeFlag;
		}

		if (materialFlag == 1) {
			this.faceMaterials = new byte[this.faceCount];
		}

		if (faceLabelFlag == 1) {
			this.faceLabels = new int[this.faceCount];
		}

		if (textureFlag == 1) {
			this.faceTextures = new short[this.faceCount];
		}

		// Per-face record indices need both texture ids and at least one record to point to.
		if (textureFlag == 1 && this.texturedFaceCount > 0) {
			this.faceTextureIndices = new byte[this.faceCount];
		}

		this.faceColors = new short[this.faceCount];
		if (this.texturedFaceCount > 0) {
			// Scale and orientation arrays are sized by the full record count rather than
			// complexTextureCount, so they are indexed by record number and type-0 slots stay 0.
			this.texTriA = new short[this.texturedFaceCount];
			this.texTriB = new short[this.texturedFaceCount];
			this.texTriC = new short[this.texturedFaceCount];
			if (complexTextureCount > 0) {
				this.texScaleX = new int[this.texturedFaceCount];
				this.texScaleY = new int[this.texturedFaceCount];
				this.texScaleZ = new int[this.texturedFaceCount];
				this.texOrientA = new byte[this.texturedFaceCount];
				this.texOrientB = new byte[this.texturedFaceCount];
				this.texOrientC = new int[this.texturedFaceCount];
			}

			// Pivot arrays exist only when some record has type 2.
			if (pivotTextureCount > 0) {
				this.texPivotA = new int[this.texturedFaceCount];
				this.texPivotB = new int[this.texturedFaceCount];
			}
		}

		// Cursor positions are set from the offsets before each walk: buffer1 reads vertex flags,
		// buffers 2 to 4 the X, Y and Z deltas and buffer5 the labels.
		buffer1.position = vertexFlagsOffset * -377536255;
		buffer2.position = vertexXOffset * -377536255;
		buffer3.position = vertexYOffset * -377536255;
		buffer4.position = vertexZOffset * -377536255;
		buffer5.position = vertexLabelsOffset * -377536255;
		int lastX = 0;
		int lastY = 0;
		int lastZ = 0;
		// Bits 1, 2 and 4 of a vertex's flag byte say whether an X, Y or Z delta is stored; a
		// missing delta is 0 and each coordinate is the previous vertex's plus its delta. From
		// (10, 0, 7), flags 5 with deltas +5 for X and -3 for Z give (15, 0, 4).
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			int vertexFlags = buffer1.readUnsignedByte((byte) 86);
			int deltaX = 0;
			if ((vertexFlags & 1) != 0) {
				deltaX = buffer2.readSignedSmart(-1546979801);
			}

			int deltaY = 0;
			if ((vertexFlags & 2) != 0) {
				deltaY = buffer3.readSignedSmart(701973440);
			}

			int deltaZ = 0;
			if ((vertexFlags & 4) != 0) {
				deltaZ = buffer4.readSignedSmart(486809533);
			}

			this.vertexX[vertex] = lastX + deltaX;
			this.vertexY[vertex] = lastY + deltaY;
			this.vertexZ[vertex] = lastZ + deltaZ;
			lastX = this.vertexX[vertex];
			lastY = this.vertexY[vertex];
			lastZ = this.vertexZ[vertex];
			// Wide labels are signed small values; narrow labels are one byte where 255 stands for
			// -1.
			if (vertexLabelFlag == 1) {
				if (hasExtendedVertexLabels) {
					this.vertexLabels[vertex] = buffer5.readSignedSmall(-1905046252);
				} else {
					this.vertexLabels[vertex] = buffer5.readUnsignedByte((byte) 70);
					if (this.vertexLabels[vertex] == 255) {
						this.vertexLabels[vertex] = -1;
					}
				}
			}
		}

		// One walk over faces reads from up to seven sections at once: colors, alphas, render
		// types, materials, labels, texture ids and texture indices.
		buffer1.position = faceColorsOffset * -377536255;
		buffer2.position = faceAlphasOffset * -377536255;
		buffer3.position = renderTypesOffset * -377536255;
		buffer4.position = materialsOffset * -377536255;
		buffer5.position = faceLabelsOffset * -377536255;
		buffer6.position = faceTexturesOffset * -377536255;
		buffer7.position = textureIndicesOffset * -377536255;
		for (int face = 0; face < this.faceCount; face++) {
			// Colors are read unsigned and cast to short, so values above 32767 are stored
			// negative.
			this.faceColors[face] = (short) buffer1.readUnsignedShort(-1967463183);
			if (hasFaceAlphas) {
				this.faceAlphas[face] = buffer2.readByte(1590971912);
			}

			if (renderTypeFlag == 255) {
				this.faceRenderTypes[face] = buffer3.readByte(1129437242);
			}

			if (materialFlag == 1) {
				this.faceMaterials[face] = buffer4.readByte(290467900);
			}

			if (faceLabelFlag == 1) {
				if (hasExtendedFaceLabels) {
					this.faceLabels[face] = buffer5.readSignedSmall(-1905046252);
				} else {
					this.faceLabels[face] = buffer5.readUnsignedByte((byte) 53);
					if (this.faceLabels[face] == 255) {
						this.faceLabels[face] = -1;
					}
				}
			}

			if (textureFlag == 1) {
				// Texture ids are stored plus one: a stored 0 gives -1 for no texture and a stored
				// 13 gives 12.
				this.faceTextures[face] = (short) (buffer6.readUnsignedShort(-1967463183) - 1);
			}

			// An index byte is read only for faces with a texture, so untextured faces consume
			// nothing from that section; the value is also stored plus one, so 1 means record 0
			// and 0 means none.
			if (this.faceTextureIndices != null) {
				if (this.faceTextures[face] != -1) {
					this.faceTextureIndices[face] = (byte) (buffer7.readUnsignedByte((byte) 90) - 1);
				} else {
					this.faceTextureIndices[face] = -1;
				}
			}
		}

		// Starting at -1 lets decodeFaceDeltas raise it to the highest index used and then add
		// one, so a model with no faces ends at 0.
		this.labeledVertexCount = -1;
		buffer1.position = faceIndicesOffset * -377536255;
		buffer2.position = faceIndexTypesOffset * -377536255;
		// Must run before the extras below, which copy face vertex indices.
		this.decodeFaceDeltas(buffer1, buffer2);
		buffer1.position = simpleTexturesOffset * -377536255;
		buffer2.position = complexTexturesOffset * -377536255;
		buffer3.position = textureScalesOffset * -377536255;
		buffer4.position = textureOrientAOffset * -377536255;
		buffer5.position = textureOrientBOffset * -377536255;
		buffer6.position = textureOrientCOffset * -377536255;
		// Each record's fields come from the cursors just set, in the section order
		// readTexturedFaceAttrsB expects.
		this.readTexturedFaceAttrsB(buffer1, buffer2, buffer3, buffer4, buffer5, buffer6);
		// buffer1 now reads the extras in order: parts and markers if bit 2 is set, then labels if
		// bit 4 is set.
		buffer1.position = extrasOffset * -377536255;
		if (hasModelFaces) {
			// A count byte of 0 leaves modelFaces null.
			int modelFaceCount = buffer1.readUnsignedByte((byte) 33);
			if (modelFaceCount > 0) {
				this.modelFaces = new ModelPart[modelFaceCount];
				for (int index = 0; index < modelFaceCount; index++) {
					int modelFaceId = buffer1.readUnsignedShort(-1967463183);
					// This value indexes faceA, faceB, faceC and faceRenderTypes, so it must be
					// below faceCount.
					int face = buffer1.readUnsignedShort(-1967463183);
					byte renderType;
					// The part takes its face's own render type when per-face types exist,
					// otherwise the header value.
					if (renderTypeFlag == 255) {
						renderType = this.faceRenderTypes[face];
					} else {
						renderType = (byte) renderTypeFlag;
					}
					this.modelFaces[index] = new ModelPart(modelFaceId, this.faceA[face], this.faceB[face], this.faceC[face], renderType);
				}
			}

			// The marker count is read only inside the bit-2 branch, so markers appear only
			// together with parts.
			int markerCount = buffer1.readUnsignedByte((byte) 106);
			if (markerCount > 0) {
				this.markers = new Node[markerCount];
				for (int index = 0; index < markerCount; index++) {
					int markerId = buffer1.readUnsignedShort(-1967463183);
					int markerVertex = buffer1.readUnsignedShort(-1967463183);
					this.markers[index] = new Node(markerId, markerVertex);
				}
			}
		}

		if (hasLabels) {
			int labelCount = buffer1.readUnsignedByte((byte) 12);
			if (labelCount > 0) {
				this.labels = new Rectangle2[labelCount];
				for (int index = 0; index < labelCount; index++) {
					int labelId = buffer1.readUnsignedShort(-1967463183);
					int labelFace = buffer1.readUnsignedShort(-1967463183);
					int labelGroup;
					// Wide groups are signed small values; narrow groups are one byte with 255
					// meaning -1.
					if (hasExtendedLabelGroups) {
						labelGroup = buffer1.readSignedSmall(-1905046252);
					} else {
						labelGroup = buffer1.readUnsignedByte((byte) 78);
						if (labelGroup == 255) {
							labelGroup = -1;
						}
					}
					byte labelType = buffer1.readByte(-83636792);
					this.labels[index] = new Rectangle2(labelId, labelFace, labelGroup, labelType);
				}
			}
		}
	}

	/**
	 * Decodes face vertex indices as a strip: per face, a type byte from typeBuffer says how many
	 * new indices to read from indexBuffer, each a signed delta. Type 1 reads three: A from the
	 * last C, B from A, C from B; type 2 keeps A, moves the old C into B and reads a new C; type 3
	 * moves the old C into A, keeps B and reads a new C; type 4 swaps A and B and reads a new C.
	 * Other types leave that face's slots as they were. The caller must set labeledVertexCount to
	 * -1 first.
	 */
	void decodeFaceDeltas(ByteBuffer2 indexBuffer, ByteBuffer2 typeBuffer) {
		short indexA = 0;
		short indexB = 0;
		short indexC = 0;
		short lastIndex = 0;
		for (int face = 0; face < this.faceCount; face++) {
			int type = typeBuffer.readUnsignedByte((byte) 15);
			if (type == 1) {
				// Starting from lastIndex 0, type 1 with deltas 0, 1, 1 gives (0, 1, 2); then type
				// 2 with delta 1 gives (0, 2, 3), type 3 with delta 1 gives (3, 2, 4), and type 4
				// with delta 1 gives (2, 3, 5).
				indexA = (short) (indexBuffer.readSignedSmart(-2065735225) + lastIndex);
				indexB = (short) (indexBuffer.readSignedSmart(-576923997) + indexA);
				indexC = (short) (indexBuffer.readSignedSmart(-150277779) + indexB);
				// Every later delta is taken from the last C written, not from the other corners.
				lastIndex = indexC;
				this.faceA[face] = indexA;
				this.faceB[face] = indexB;
				this.faceC[face] = indexC;
				if (indexA > this.labeledVertexCount) {
					this.labeledVertexCount = indexA;
				}

				if (indexB > this.labeledVertexCount) {
					this.labeledVertexCount = indexB;
				}

				if (indexC > this.labeledVertexCount) {
					this.labeledVertexCount = indexC;
				}
			}

			if (type == 2) {
				// A and B reuse values already held, so only the new C is checked against the
				// running maximum.
				indexB = indexC;
				indexC = (short) (indexBuffer.readSignedSmart(-1916025448) + lastIndex);
				lastIndex = indexC;
				this.faceA[face] = indexA;
				this.faceB[face] = indexB;
				this.faceC[face] = indexC;
				if (indexC > this.labeledVertexCount) {
					this.labeledVertexCount = indexC;
				}
			}

			if (type == 3) {
				indexA = indexC;
				indexC = (short) (indexBuffer.readSignedSmart(250052942) + lastIndex);
				lastIndex = indexC;
				this.faceA[face] = indexA;
				this.faceB[face] = indexB;
				this.faceC[face] = indexC;
				if (indexC > this.labeledVertexCount) {
					this.labeledVertexCount = indexC;
				}
			}

			if (type == 4) {
				// Swapping A and B keeps the previous face's A-B edge but in the opposite order.
				short swap = indexA;
				indexA = indexB;
				indexB = swap;
				indexC = (short) (indexBuffer.readSignedSmart(-1365739304) + lastIndex);
				lastIndex = indexC;
				this.faceA[face] = indexA;
				this.faceB[face] = indexB;
				this.faceC[face] = indexC;
				if (indexC > this.labeledVertexCount) {
					this.labeledVertexCount = indexC;
				}
			}
		}

		// Turns the highest index into a count: faces using vertices 0 to 5 give 6.
		this.labeledVertexCount++;
	}

	/**
	 * Record reader used by decodeFormatV1, V3 and V5, with the same section order and widths as
	 * readTexturedFaceAttrsA. It must run after texTypes is filled and the complex and pivot
	 * arrays are allocated, since complex and type-2 records write into them.
	 */
	void readTexturedFaceAttrsB(ByteBuffer2 simpleBuffer, ByteBuffer2 complexBuffer, ByteBuffer2 scaleBuffer, ByteBuffer2 orientABuffer, ByteBuffer2 orientBBuffer, ByteBuffer2 orientCBuffer) {
		for (int texture = 0; texture < this.texturedFaceCount; texture++) {
			int type = this.texTypes[texture] & 0xff;
			if (type == 0) {
				this.texTriA[texture] = (short) simpleBuffer.readUnsignedShort(-1967463183);
				this.texTriB[texture] = (short) simpleBuffer.readUnsignedShort(-1967463183);
				this.texTriC[texture] = (short) simpleBuffer.readUnsignedShort(-1967463183);
			}

			if (type == 1) {
				this.texTriA[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriB[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriC[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				// Version 14 widens only the middle scale, giving the 7-byte entries the decoders
				// count.
				if (this.modelVersion < 15) {
					this.texScaleX[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					if (this.modelVersion < 14) {
						this.texScaleY[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					} else {
						this.texScaleY[texture] = scaleBuffer.readMedium((byte) 35);
					}
					this.texScaleZ[texture] = scaleBuffer.readUnsignedShort(-1967463183);
				} else {
					this.texScaleX[texture] = scaleBuffer.readMedium((byte) 103);
					this.texScaleY[texture] = scaleBuffer.readMedium((byte) 44);
					this.texScaleZ[texture] = scaleBuffer.readMedium((byte) 75);
				}
				this.texOrientA[texture] = orientABuffer.readByte(-1492532590);
				this.texOrientB[texture] = orientBBuffer.readByte(-1211620373);
				this.texOrientC[texture] = orientCBuffer.readByte(-1941331305);
			}

			if (type == 2) {
				this.texTriA[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriB[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriC[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				if (this.modelVersion < 15) {
					this.texScaleX[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					if (this.modelVersion < 14) {
						this.texScaleY[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					} else {
						this.texScaleY[texture] = scaleBuffer.readMedium((byte) 111);
					}
					this.texScaleZ[texture] = scaleBuffer.readUnsignedShort(-1967463183);
				} else {
					this.texScaleX[texture] = scaleBuffer.readMedium((byte) 113);
					this.texScaleY[texture] = scaleBuffer.readMedium((byte) 120);
					this.texScaleZ[texture] = scaleBuffer.readMedium((byte) 75);
				}
				this.texOrientA[texture] = orientABuffer.readByte(1206722036);
				this.texOrientB[texture] = orientBBuffer.readByte(2119734419);
				this.texOrientC[texture] = orientCBuffer.readByte(2083778927);
				// Pivot bytes come from the texOrientC cursor, right after this record's
				// texOrientC byte.
				this.texPivotA[texture] = orientCBuffer.readByte(1945835983);
				this.texPivotB[texture] = orientCBuffer.readByte(-194999046);
			}

			if (type == 3) {
				this.texTriA[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriB[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriC[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				if (this.modelVersion < 15) {
					this.texScaleX[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					if (this.modelVersion < 14) {
						this.texScaleY[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					} else {
						this.texScaleY[texture] = scaleBuffer.readMedium((byte) 74);
					}
					this.texScaleZ[texture] = scaleBuffer.readUnsignedShort(-1967463183);
				} else {
					this.texScaleX[texture] = scaleBuffer.readMedium((byte) 83);
					this.texScaleY[texture] = scaleBuffer.readMedium((byte) 58);
					this.texScaleZ[texture] = scaleBuffer.readMedium((byte) 99);
				}
				this.texOrientA[texture] = orientABuffer.readByte(-265413654);
				this.texOrientB[texture] = orientBBuffer.readByte(-347276278);
				this.texOrientC[texture] = orientCBuffer.readByte(637599019);
			}
		}
	}

	/**
	 * Decodes the older layout: an 18-byte header at the end, no record type bytes, and sections
	 * starting at offset 0. Every record here is type 0 with three 16-bit vertex indices, and
	 * per-face alpha and texture data come from one packed face-type byte instead of separate
	 * sections. After the walks it clears record indices that only restate the face's own corners
	 * and drops faceTextureIndices, faceTextures and faceAlphas when none of their entries are in
	 * use.
	 */
	void decodeFormatV2(byte[] data) {
		// Set while reading face-type bytes; they decide at the end whether faceAlphas and
		// faceTextures are kept.
		boolean hasAlphas = false;
		boolean hasTextures = false;
		ByteBuffer2 buffer1 = new ByteBuffer2(data);
		ByteBuffer2 buffer2 = new ByteBuffer2(data);
		ByteBuffer2 buffer3 = new ByteBuffer2(data);
		ByteBuffer2 buffer4 = new ByteBuffer2(data);
		ByteBuffer2 buffer5 = new ByteBuffer2(data);
		// the header occupies the last 18 bytes; positions are stored scaled
		buffer1.position = (data.length - 18) * -377536255;
		this.vertexCount = buffer1.readUnsignedShort(-1967463183);
		this.faceCount = buffer1.readUnsignedShort(-1967463183);
		this.texturedFaceCount = buffer1.readUnsignedByte((byte) 101);
		// When this flag is 1, each face has a packed type byte: bit 1 is the alpha flag, bit 2
		// marks a textured face and the bits above 2 give its record index.
		int faceTypeFlag = buffer1.readUnsignedByte((byte) 51);
		int renderTypeFlag = buffer1.readUnsignedByte((byte) 98);
		int materialFlag = buffer1.readUnsignedByte((byte) 94);
		int faceLabelFlag = buffer1.readUnsignedByte((byte) 49);
		int vertexLabelFlag = buffer1.readUnsignedByte((byte) 119);
		int vertexXDataLength = buffer1.readUnsignedShort(-1967463183);
		int vertexYDataLength = buffer1.readUnsignedShort(-1967463183);
		int vertexZDataLength = buffer1.readUnsignedShort(-1967463183);
		int faceIndexDataLength = buffer1.readUnsignedShort(-1967463183);
		// Sections run from 0 in the order vertex flags, face index types, render types, face
		// labels, face types, vertex labels, materials, face indices, colors, records, then X, Y
		// and Z deltas. For 3 vertices, 1 face, render-type value 255 and nothing else optional,
		// face index types start at 3, render types at 4 and face labels at 5.
		int offset = 0;
		int vertexFlagsOffset = offset;
		offset += this.vertexCount;
		int faceIndexTypesOffset = offset;
		offset += this.faceCount;
		int renderTypesOffset = offset;
		if (renderTypeFlag == 255) {
			offset += this.faceCount;
		}

		int faceLabelsOffset = offset;
		if (faceLabelFlag == 1) {
			offset += this.faceCount;
		}

		int faceTypesOffset = offset;
		if (faceTypeFlag == 1) {
			offset += this.faceCount;
		}

		int vertexLabelsOffset = offset;
		if (vertexLabelFlag == 1) {
			offset += this.vertexCount;
		}

		int materialsOffset = offset;
		if (materialFlag == 1) {
			offset += this.faceCount;
		}

		int faceIndicesOffset = offset;
		offset += faceIndexDataLength;
		int faceColorsOffset = offset;
		offset += this.faceCount * 2;
		int texturesOffset = offset;
		// Each record is three 16-bit indices, 6 bytes.
		offset += this.texturedFaceCount * 6;
		int vertexXOffset = offset;
		offset += vertexXDataLength;
		int vertexYOffset = offset;
		offset += vertexYDataLength;
		int vertexZOffset = offset;
		offset += vertexZDataLength;
		this.vertexX = new int[this.vertexCount];
		this.vertexY = new int[this.vertexCount];
		this.vertexZ = new int[this.vertexCount];
		this.faceA = new short[this.faceCount];
		this.faceB = new short[this.faceCount];
		this.faceC = new short[this.faceCount];
		// Only the triangle arrays exist for records here; scale, orientation and pivot arrays
		// stay null.
		if (this.texturedFaceCount > 0) {
			this.texTypes = new byte[this.texturedFaceCount];
			this.texTriA = new short[this.texturedFaceCount];
			this.texTriB = new short[this.texturedFaceCount];
			this.texTriC = new short[this.texturedFaceCount];
		}

		if (vertexLabelFlag == 1) {
			this.vertexLabels = new int[this.vertexCount];
		}

		// The face-type flag alone creates the alpha, record-index and texture arrays; they may be
		// dropped again at the end.
		if (faceTypeFlag == 1) {
			this.faceAlphas = new byte[this.faceCount];
			this.faceTextureIndices = new byte[this.faceCount];
			this.faceTextures = new short[this.faceCount];
		}

		if (renderTypeFlag == 255) {
			this.faceRenderTypes = new byte[this.faceCount];
		} else {
			this.defaultRenderType = (byte) renderTypeFlag;
		}

		if (materialFlag == 1) {
			this.faceMaterials = new byte[this.faceCount];
		}

		if (faceLabelFlag == 1) {
			this.faceLabels = new int[this.faceCount];
		}

		this.faceColors = new short[this.faceCount];
		buffer1.position = vertexFlagsOffset * -377536255;
		buffer2.position = vertexXOffset * -377536255;
		buffer3.position = vertexYOffset * -377536255;
		buffer4.position = vertexZOffset * -377536255;
		buffer5.position = vertexLabelsOffset * -377536255;
		int lastX = 0;
		int lastY = 0;
		int lastZ = 0;
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			int vertexFlags = buffer1.readUnsignedByte((byte) 62);
			int deltaX = 0;
			if ((vertexFlags & 1) != 0) {
				deltaX = buffer2.readSignedSmart(316527781);
			}

			int deltaY = 0;
			if ((vertexFlags & 2) != 0) {
				deltaY = buffer3.readSignedSmart(-1436459870);
			}

			int deltaZ = 0;
			if ((vertexFlags & 4) != 0) {
				deltaZ = buffer4.readSignedSmart(-1172771743);
			}

			this.vertexX[vertex] = lastX + deltaX;
			this.vertexY[vertex] = lastY + deltaY;
			this.vertexZ[vertex] = lastZ + deltaZ;
			lastX = this.vertexX[vertex];
			lastY = this.vertexY[vertex];
			lastZ = this.vertexZ[vertex];
			// Vertex labels here are plain bytes, with no mapping of 255 to -1.
			if (vertexLabelFlag == 1) {
				this.vertexLabels[vertex] = buffer5.readUnsignedByte((byte) 104);
			}
		}

		buffer1.position = faceColorsOffset * -377536255;
		buffer2.position = faceTypesOffset * -377536255;
		buffer3.position = renderTypesOffset * -377536255;
		buffer4.position = materialsOffset * -377536255;
		buffer5.position = faceLabelsOffset * -377536255;
		for (int face = 0; face < this.faceCount; face++) {
			this.faceColors[face] = (short) buffer1.readUnsignedShort(-1967463183);
			// For a face-type byte of 11 (binary 1011), bit 1 sets alpha to 1, bit 2 marks the
			// face textured and 11 >> 2 gives record index 2.
			if (faceTypeFlag == 1) {
				int faceType = buffer2.readUnsignedByte((byte) 108);
				if ((faceType & 1) == 1) {
					this.faceAlphas[face] = 1;
					hasAlphas = true;
				} else {
					this.faceAlphas[face] = 0;
				}

				if ((faceType & 2) == 2) {
					this.faceTextureIndices[face] = (byte) (faceType >> 2);
					// A textured face stores its texture id in the color field; the id moves to
					// faceTextures and the color becomes 127. A stored 0xFFFF reads back as -1 and
					// does not count as a texture.
					this.faceTextures[face] = this.faceColors[face];
					this.faceColors[face] = 127;
					if (this.faceTextures[face] != -1) {
						hasTextures = true;
					}
				} else {
					this.faceTextureIndices[face] = -1;
					this.faceTextures[face] = -1;
				}
			}

			if (renderTypeFlag == 255) {
				this.faceRenderTypes[face] = buffer3.readByte(-839043130);
			}

			if (materialFlag == 1) {
				this.faceMaterials[face] = buffer4.readByte(1138646470);
			}

			if (faceLabelFlag == 1) {
				// Face labels are plain bytes too.
				this.faceLabels[face] = buffer5.readUnsignedByte((byte) 82);
			}
		}

		// Same strip decoding as decodeFaceDeltas, written out inline with deltas on buffer1 and
		// types on buffer2.
		this.labeledVertexCount = -1;
		buffer1.position = faceIndicesOffset * -377536255;
		buffer2.position = faceIndexTypesOffset * -377536255;
		short indexA = 0;
		short indexB = 0;
		short indexC = 0;
		short lastIndex = 0;
		for (int face = 0; face < this.faceCount; face++) {
			int type = buffer2.readUnsignedByte((byte) 11);
			if (type == 1) {
				indexA = (short) (buffer1.readSignedSmart(1475941590) + lastIndex);
				indexB = (short) (buffer1.readSignedSmart(788173103) + indexA);
				indexC = (short) (buffer1.readSignedSmart(-1881686666) + indexB);
				lastIndex = indexC;
				this.faceA[face] = indexA;
				this.faceB[face] = indexB;
				this.faceC[face] = indexC;
				if (indexA > this.labeledVertexCount) {
					this.labeledVertexCount = indexA;
				}

				if (indexB > this.labeledVertexCount) {
					this.labeledVertexCount = indexB;
				}

				if (indexC > this.labeledVertexCount) {
					this.labeledVertexCount = indexC;
				}
			}

			if (type == 2) {
				indexB = indexC;
				indexC = (short) (buffer1.readSignedSmart(-1563136370) + lastIndex);
				lastIndex = indexC;
				this.faceA[face] = indexA;
				this.faceB[face] = indexB;
				this.faceC[face] = indexC;
				if (indexC > this.labeledVertexCount) {
					this.labeledVertexCount = indexC;
				}
			}

			if (type == 3) {
				indexA = indexC;
				indexC = (short) (buffer1.readSignedSmart(1679139904) + lastIndex);
				lastIndex = indexC;
				this.faceA[face] = indexA;
				this.faceB[face] = indexB;
				this.faceC[face] = indexC;
				if (indexC > this.labeledVertexCount) {
					this.labeledVertexCount = indexC;
				}
			}

			if (type == 4) {
				short swap = indexA;
				indexA = indexB;
				indexB = swap;
				indexC = (short) (buffer1.readSignedSmart(-453128482) + lastIndex);
				lastIndex = indexC;
				this.faceA[face] = indexA;
				this.faceB[face] = indexB;
				this.faceC[face] = indexC;
				if (indexC > this.labeledVertexCount) {
					this.labeledVertexCount = indexC;
				}
			}
		}

		this.labeledVertexCount++;
		// Records follow the colors, and every one is given type 0.
		buffer1.position = texturesOffset * -377536255;
		for (int texture = 0; texture < this.texturedFaceCount; texture++) {
			this.texTypes[texture] = 0;
			this.texTriA[texture] = (short) buffer1.readUnsignedShort(-1967463183);
			this.texTriB[texture] = (short) buffer1.readUnsignedShort(-1967463183);
			this.texTriC[texture] = (short) buffer1.readUnsignedShort(-1967463183);
		}

		// A record index whose triangle equals the face's own three corners in the same order is
		// replaced by -1; only indices that name some other triangle keep the array. The 0xffff
		// masks read the record indices as unsigned.
		if (this.faceTextureIndices != null) {
			boolean hasMappedTextures = false;
			for (int face = 0; face < this.faceCount; face++) {
				int texture = this.faceTextureIndices[face] & 0xff;
				// 255 is -1 after masking, meaning the face has no record.
				if (texture != 255) {
					if ((this.texTriA[texture] & 0xffff) == this.faceA[face] && (this.texTriB[texture] & 0xffff) == this.faceB[face] && (this.texTriC[texture] & 0xffff) == this.faceC[face]) {
						this.faceTextureIndices[face] = -1;
					} else {
						hasMappedTextures = true;
					}
				}
			}

			// When no face points at a distinct triangle, the whole index array is dropped.
			if (!hasMappedTextures) {
				this.faceTextureIndices = null;
			}
		}

		if (!hasTextures) {
			this.faceTextures = null;
		}

		if (!hasAlphas) {
			this.faceAlphas = null;
		}
	}

	/**
	 * Returns the index of the first vertex at exactly (x, y, z), otherwise appends one at
	 * vertexCount and returns its index. The search is linear over the used vertices, so building
	 * n distinct vertices costs about n²/2 comparisons. Appending needs spare capacity and sets
	 * labeledVertexCount to the new count; the vertex's label is not written.
	 */
	public int findOrAddVertex(int x, int y, int z) {
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			if (this.vertexX[vertex] == x && this.vertexY[vertex] == y && this.vertexZ[vertex] == z) {
				return vertex;
			}
		}
		this.vertexX[this.vertexCount] = x;
		this.vertexY[this.vertexCount] = y;
		this.vertexZ[this.vertexCount] = z;
		this.labeledVertexCount = this.vertexCount + 1;
		return this.vertexCount++;
	}

	/**
	 * Decodes the newer layout the same way decodeFormatV1 does: same header, same section order
	 * and sizes, same walks, and the same extras.
	 */
	void decodeFormatV3(byte[] data) {
		ByteBuffer2 buffer1 = new ByteBuffer2(data);
		ByteBuffer2 buffer2 = new ByteBuffer2(data);
		ByteBuffer2 buffer3 = new ByteBuffer2(data);
		ByteBuffer2 buffer4 = new ByteBuffer2(data);
		ByteBuffer2 buffer5 = new ByteBuffer2(data);
		ByteBuffer2 buffer6 = new ByteBuffer2(data);
		ByteBuffer2 buffer7 = new ByteBuffer2(data);
		// The header is read from the end as in decodeFormatV1, with cursor positions kept in the
		// same scaled form.
		buffer1.position = (data.length - 23) * -377536255;
		this.vertexCount = buffer1.readUnsignedShort(-1967463183);
		this.faceCount = buffer1.readUnsignedShort(-1967463183);
		this.texturedFaceCount = buffer1.readUnsignedByte((byte) 57);
		// Same flag bits as decodeFormatV1: alpha section, parts and markers, labels, version
		// byte, and three switches for wide values.
		int flags = buffer1.readUnsignedByte((byte) 112);
		boolean hasFaceAlphas = (flags & 1) == 1;
		boolean hasModelFaces = (flags & 2) == 2;
		boolean hasLabels = (flags & 4) == 4;
		boolean hasVersion = (flags & 8) == 8;
		boolean hasExtendedVertexLabels = (flags & 16) == 16;
		boolean hasExtendedFaceLabels = (flags & 32) == 32;
		boolean hasExtendedLabelGroups = (flags & 64) == 64;
		// The version byte matters only for the width of the texture scale section.
		if (hasVersion) {
			buffer1.position -= 1652213511;
			this.modelVersion = buffer1.readUnsignedByte((byte) 73);
			buffer1.position += 2029749766;
		}

		// 255 here means per-face render types follow; other values become the shared default.
		int renderTypeFlag = buffer1.readUnsignedByte((byte) 120);
		int materialFlag = buffer1.readUnsignedByte((byte) 9);
		int faceLabelFlag = buffer1.readUnsignedByte((byte) 99);
		int textureFlag = buffer1.readUnsignedByte((byte) 121);
		int vertexLabelFlag = buffer1.readUnsignedByte((byte) 85);
		int vertexXDataLength = buffer1.readUnsignedShort(-1967463183);
		int vertexYDataLength = buffer1.readUnsignedShort(-1967463183);
		int vertexZDataLength = buffer1.readUnsignedShort(-1967463183);
		int faceIndexDataLength = buffer1.readUnsignedShort(-1967463183);
		int textureIndexDataLength = buffer1.readUnsignedShort(-1967463183);
		int vertexLabelDataLength;
		// Explicit length for wide labels, one byte per vertex for plain ones, nothing when
		// absent.
		if (hasExtendedVertexLabels) {
			vertexLabelDataLength = buffer1.readUnsignedShort(-1967463183);
		} else if (vertexLabelFlag == 1) {
			vertexLabelDataLength = this.vertexCount;
		} else {
			vertexLabelDataLength = 0;
		}

		int faceLabelDataLength;
		if (hasExtendedFaceLabels) {
			faceLabelDataLength = buffer1.readUnsignedShort(-1967463183);
		} else if (faceLabelFlag == 1) {
			faceLabelDataLength = this.faceCount;
		} else {
			faceLabelDataLength = 0;
		}

		int simpleTextureCount = 0;
		int complexTextureCount = 0;
		int pivotTextureCount = 0;
		// Type bytes come first in the data and decide how long each texture section below is.
		if (this.texturedFaceCount > 0) {
			this.texTypes = new byte[this.texturedFaceCount];
			buffer1.position = 0;
			for (int texture = 0; texture < this.texturedFaceCount; texture++) {
				byte type = this.texTypes[texture] = buffer1.readByte(-428041484);
				if (type == 0) {
					simpleTextureCount++;
				}

				// A type byte of 2 counts toward both the complex and the pivot totals.
				if (type >= 1 && type <= 3) {
					complexTextureCount++;
				}

				if (type == 2) {
					pivotTextureCount++;
				}
			}
		}

		// Offsets accumulate in the same order as in decodeFormatV1, starting right after the type
		// bytes.
		int offset = this.texturedFaceCount;
		int vertexFlagsOffset = offset;
		offset += this.vertexCount;
		int faceAlphasOffset = offset;
		if (hasFaceAlphas) {
			offset += this.faceCount;
		}

		int faceIndexTypesOffset = offset;
		offset += this.faceCount;
		int renderTypesOffset = offset;
		if (renderTypeFlag == 255) {
			offset += this.faceCount;
		}

		int faceLabelsOffset = offset;
		offset += faceLabelDataLength;
		int vertexLabelsOffset = offset;
		offset += vertexLabelDataLength;
		int materialsOffset = offset;
		if (materialFlag == 1) {
			offset += this.faceCount;
		}

		int faceIndicesOffset = offset;
		offset += faceIndexDataLength;
		// Two bytes per face of texture ids, only when the texture flag is 1.
		int faceTexturesOffset = offset;
		if (textureFlag == 1) {
			offset += this.faceCount * 2;
		}

		int textureIndicesOffset = offset;
		offset += textureIndexDataLength;
		int faceColorsOffset = offset;
		offset += this.faceCount * 2;
		int vertexXOffset = offset;
		offset += vertexXDataLength;
		int vertexYOffset = offset;
		offset += vertexYDataLength;
		int vertexZOffset = offset;
		offset += vertexZDataLength;
		int simpleTexturesOffset = offset;
		offset += simpleTextureCount * 6;
		int complexTexturesOffset = offset;
		offset += complexTextureCount * 6;
		// 6, 7 or 9 bytes per complex record, following modelVersion.
		int scaleEntrySize = 6;
		if (this.modelVersion == 14) {
			scaleEntrySize = 7;
		} else if (this.modelVersion >= 15) {
			scaleEntrySize = 9;
		}

		int textureScalesOffset = offset;
		offset += complexTextureCount * scaleEntrySize;
		int textureOrientAOffset = offset;
		offset += complexTextureCount;
		int textureOrientBOffset = offset;
		offset += complexTextureCount;
		int textureOrientCOffset = offset;
		// Two pivot bytes per type-2 record share this section with the orientation-C bytes.
		offset += complexTextureCount + pivotTextureCount * 2;
		int extrasOffset = offset;
		this.vertexX = new int[this.vertexCount];
		this.vertexY = new int[this.vertexCount];
		this.vertexZ = new int[this.vertexCount];
		this.faceA = new short[this.faceCount];
		this.faceB = new short[this.faceCount];
		this.faceC = new short[this.faceCount];
		// Optional arrays exist only when their section does, so later reads check the flag or
		// null first.
		if (vertexLabelFlag == 1) {
			this.vertexLabels = new int[this.vertexCount];
		}

		if (hasFaceAlphas) {
			this.faceAlphas = new byte[this.faceCount];
		}

		if (renderTypeFlag == 255) {
			this.faceRenderTypes = new byte[this.faceCount];
		} else {
			this.defaultRenderType = (byte) renderTypeFlag;
		}

		if (materialFlag == 1) {
			this.faceMaterials = new byte[this.faceCount];
		}

		if (faceLabelFlag == 1) {
			this.faceLabels = new int[this.faceCount];
		}

		if (textureFlag == 1) {
			this.faceTextures = new short[this.faceCount];
		}

		// Record indices need both texture ids and at least one record.
		if (textureFlag == 1 && this.texturedFaceCount > 0) {
			this.faceTextureIndices = new byte[this.faceCount];
		}

		this.faceColors = new short[this.faceCount];
		if (this.texturedFaceCount > 0) {
			this.texTriA = new short[this.texturedFaceCount];
			this.texTriB = new short[this.texturedFaceCount];
			this.texTriC = new short[this.texturedFaceCount];
			// Scale and orientation arrays are needed only if a record has type 1 to 3.
			if (complexTextureCount > 0) {
				this.texScaleX = new int[this.texturedFaceCount];
				this.texScaleY = new int[this.texturedFaceCount];
				this.texScaleZ = new int[this.texturedFaceCount];
				this.texOrientA = new byte[this.texturedFaceCount];
				this.texOrientB = new byte[this.texturedFaceCount];
				this.texOrientC = new int[this.texturedFaceCount];
			}

			if (pivotTextureCount > 0) {
				this.texPivotA = new int[this.texturedFaceCount];
				this.texPivotB = new int[this.texturedFaceCount];
			}
		}

		// Positions of all five cursors are set before the vertex walk reads from them in step.
		buffer1.position = vertexFlagsOffset * -377536255;
		buffer2.position = vertexXOffset * -377536255;
		buffer3.position = vertexYOffset * -377536255;
		buffer4.position = vertexZOffset * -377536255;
		buffer5.position = vertexLabelsOffset * -377536255;
		int lastX = 0;
		int lastY = 0;
		int lastZ = 0;
		// Coordinates are running sums of optional per-axis deltas chosen by the flag byte's low
		// three bits.
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			int vertexFlags = buffer1.readUnsignedByte((byte) 23);
			int deltaX = 0;
			if ((vertexFlags & 1) != 0) {
				deltaX = buffer2.readSignedSmart(-1953715305);
			}

			int deltaY = 0;
			if ((vertexFlags & 2) != 0) {
				deltaY = buffer3.readSignedSmart(-25659993);
			}

			int deltaZ = 0;
			if ((vertexFlags & 4) != 0) {
				deltaZ = buffer4.readSignedSmart(1876787636);
			}

			this.vertexX[vertex] = lastX + deltaX;
			this.vertexY[vertex] = lastY + deltaY;
			this.vertexZ[vertex] = lastZ + deltaZ;
			lastX = this.vertexX[vertex];
			lastY = this.vertexY[vertex];
			lastZ = this.vertexZ[vertex];
			// Wide labels are signed small values; narrow ones map 255 to -1.
			if (vertexLabelFlag == 1) {
				if (hasExtendedVertexLabels) {
					this.vertexLabels[vertex] = buffer5.readSignedSmall(-1905046252);
				} else {
					this.vertexLabels[vertex] = buffer5.readUnsignedByte((byte) 25);
					if (this.vertexLabels[vertex] == 255) {
						this.vertexLabels[vertex] = -1;
					}
				}
			}
		}

		// Seven cursors, one per face section, advance together in the face walk.
		buffer1.position = faceColorsOffset * -377536255;
		buffer2.position = faceAlphasOffset * -377536255;
		buffer3.position = renderTypesOffset * -377536255;
		buffer4.position = materialsOffset * -377536255;
		buffer5.position = faceLabelsOffset * -377536255;
		buffer6.position = faceTexturesOffset * -377536255;
		buffer7.position = textureIndicesOffset * -377536255;
		for (int face = 0; face < this.faceCount; face++) {
			this.faceColors[face] = (short) buffer1.readUnsignedShort(-1967463183);
			if (hasFaceAlphas) {
				this.faceAlphas[face] = buffer2.readByte(-30733207);
			}

			if (renderTypeFlag == 255) {
				this.faceRenderTypes[face] = buffer3.readByte(621798487);
			}

			if (materialFlag == 1) {
				this.faceMaterials[face] = buffer4.readByte(-505758166);
			}

			if (faceLabelFlag == 1) {
				if (hasExtendedFaceLabels) {
					this.faceLabels[face] = buffer5.readSignedSmall(-1905046252);
				} else {
					this.faceLabels[face] = buffer5.readUnsignedByte((byte) 58);
					if (this.faceLabels[face] == 255) {
						this.faceLabels[face] = -1;
					}
				}
			}

			// Stored plus one, so 0 decodes to -1, no texture.
			if (textureFlag == 1) {
				this.faceTextures[face] = (short) (buffer6.readUnsignedShort(-1967463183) - 1);
			}

			// Only textured faces consume a byte from the index section.
			if (this.faceTextureIndices != null) {
				if (this.faceTextures[face] != -1) {
					this.faceTextureIndices[face] = (byte) (buffer7.readUnsignedByte((byte) 7) - 1);
				} else {
					this.faceTextureIndices[face] = -1;
				}
			}
		}

		// Reset to -1 so decodeFaceDeltas can turn the largest index into a count.
		this.labeledVertexCount = -1;
		buffer1.position = faceIndicesOffset * -377536255;
		buffer2.position = faceIndexTypesOffset * -377536255;
		// Face corners must exist before the extras, which copy them into parts.
		this.decodeFaceDeltas(buffer1, buffer2);
		buffer1.position = simpleTexturesOffset * -377536255;
		buffer2.position = complexTexturesOffset * -377536255;
		buffer3.position = textureScalesOffset * -377536255;
		buffer4.position = textureOrientAOffset * -377536255;
		buffer5.position = textureOrientBOffset * -377536255;
		buffer6.position = textureOrientCOffset * -377536255;
		// Reads records with the cursors just positioned at the five texture sections.
		this.readTexturedFaceAttrsB(buffer1, buffer2, buffer3, buffer4, buffer5, buffer6);
		// Extras follow the last texture section.
		buffer1.position = extrasOffset * -377536255;
		if (hasModelFaces) {
			int modelFaceCount = buffer1.readUnsignedByte((byte) 67);
			// A count of 0 leaves modelFaces null.
			if (modelFaceCount > 0) {
				this.modelFaces = new ModelPart[modelFaceCount];
				for (int index = 0; index < modelFaceCount; index++) {
					int modelFaceId = buffer1.readUnsignedShort(-1967463183);
					// Must be a valid face, since its corners and render type are read from the
					// face arrays.
					int face = buffer1.readUnsignedShort(-1967463183);
					byte renderType;
					if (renderTypeFlag == 255) {
						renderType = this.faceRenderTypes[face];
					} else {
						renderType = (byte) renderTypeFlag;
					}
					this.modelFaces[index] = new ModelPart(modelFaceId, this.faceA[face], this.faceB[face], this.faceC[face], renderType);
				}
			}

			// Markers are read only when bit 2 is set, right after the parts.
			int markerCount = buffer1.readUnsignedByte((byte) 32);
			if (markerCount > 0) {
				this.markers = new Node[markerCount];
				for (int index = 0; index < markerCount; index++) {
					int markerId = buffer1.readUnsignedShort(-1967463183);
					int markerVertex = buffer1.readUnsignedShort(-1967463183);
					this.markers[index] = new Node(markerId, markerVertex);
				}
			}
		}

		// Labels are present only with flag bit 4.
		if (hasLabels) {
			int labelCount = buffer1.readUnsignedByte((byte) 44);
			if (labelCount > 0) {
				this.labels = new Rectangle2[labelCount];
				for (int index = 0; index < labelCount; index++) {
					int labelId = buffer1.readUnsignedShort(-1967463183);
					int labelFace = buffer1.readUnsignedShort(-1967463183);
					int labelGroup;
					// Wide groups are signed small values; narrow ones map 255 to -1.
					if (hasExtendedLabelGroups) {
						labelGroup = buffer1.readSignedSmall(-1905046252);
					} else {
						labelGroup = buffer1.readUnsignedByte((byte) 84);
						if (labelGroup == 255) {
							labelGroup = -1;
						}
					}
					byte labelType = buffer1.readByte(527648640);
					this.labels[index] = new Rectangle2(labelId, labelFace, labelGroup, labelType);
				}
			}
		}
	}

	/**
	 * Fetches the file at (group, file) from the archive and decodes it with the byte[]
	 * constructor; a missing file gives null instead of a model.
	 */
	public static ModelData2 loadModelFromArchive(IndexedCache archive, int group, int file) {
		byte[] data = archive.getFile(group, file, 1903486028);
		if (data == null) {
			return null;
		}
		return new ModelData2(data);
	}

	/**
	 * Buckets vertex indices, not faces, by vertexLabels with the same two-pass counting sort as
	 * groupFacesByLabelIndex. allVertices picks the bound: every used vertex, or only the first
	 * labeledVertexCount. For labels {1, 1, -1, 0} over four vertices the result is {{3}, {0, 1}}.
	 * vertexLabels must be non-null, its labels under 256, and the bound no larger than its
	 * length.
	 */
	public int[][] groupFacesByVertexLabel(boolean allVertices) {
		int[] counts = new int[256];
		int maxLabel = 0;
		int limit = allVertices ? this.vertexCount : this.labeledVertexCount;
		for (int vertex = 0; vertex < limit; vertex++) {
			int label = this.vertexLabels[vertex];
			if (label >= 0) {
				counts[label]++;
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		// The outer length is one more than the largest label seen.
		int[][] groups = new int[maxLabel + 1][];
		for (int label = 0; label <= maxLabel; label++) {
			groups[label] = new int[counts[label]];
			counts[label] = 0;
		}

		for (int vertex = 0; vertex < limit; vertex++) {
			int label = this.vertexLabels[vertex];
			if (label >= 0) {
				groups[label][counts[label]++] = vertex;
			}
		}

		return groups;
	}

	/**
	 * Same bucketing of faces by faceLabels as groupFacesByLabelIndex, with the same limits:
	 * non-null faceLabels and labels below 256.
	 */
	public int[][] groupFacesByLabelB() {
		int[] counts = new int[256];
		int maxLabel = 0;
		for (int face = 0; face < this.faceCount; face++) {
			int label = this.faceLabels[face];
			if (label >= 0) {
				counts[label]++;
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		int[][] groups = new int[maxLabel + 1][];
		for (int label = 0; label <= maxLabel; label++) {
			groups[label] = new int[counts[label]];
			counts[label] = 0;
		}

		for (int face = 0; face < this.faceCount; face++) {
			int label = this.faceLabels[face];
			if (label >= 0) {
				groups[label][counts[label]++] = face;
			}
		}

		return groups;
	}

	/**
	 * Buckets positions in the labels array by a group value computed from each entry's width
	 * field; entries whose value is negative are left out. labels must be non-null and each group
	 * value under 256.
	 */
	public int[][] groupLabelsByIndex() {
		int[] counts = new int[256];
		int maxGroup = 0;
		for (int index = 0; index < this.labels.length; index++) {
			// Both passes compute the same value per entry, so counts and fill agree.
			int group = this.labels[index].width * -665488823;
			if (group >= 0) {
				counts[group]++;
				if (group > maxGroup) {
					maxGroup = group;
				}
			}
		}

		int[][] groups = new int[maxGroup + 1][];
		for (int group = 0; group <= maxGroup; group++) {
			groups[group] = new int[counts[group]];
			counts[group] = 0;
		}

		for (int index = 0; index < this.labels.length; index++) {
			int group = this.labels[index].width * -665488823;
			if (group >= 0) {
				groups[group][counts[group]++] = index;
			}
		}

		return groups;
	}

	/**
	 * Same loader as loadModelFromArchive: null for a missing file, otherwise a decoded model.
	 */
	public static ModelData2 loadModelFromArchiveB(IndexedCache archive, int group, int file) {
		byte[] data = archive.getFile(group, file, 508567119);
		if (data == null) {
			return null;
		}
		return new ModelData2(data);
	}

	/**
	 * Decodes the older layout the same way decodeFormatV2 does, including the packed face-type
	 * bytes, the all-type-0 records and the final dropping of unused record-index, texture and
	 * alpha arrays.
	 */
	void decodeFormatV4(byte[] data) {
		boolean hasAlphas = false;
		boolean hasTextures = false;
		ByteBuffer2 buffer1 = new ByteBuffer2(data);
		ByteBuffer2 buffer2 = new ByteBuffer2(data);
		ByteBuffer2 buffer3 = new ByteBuffer2(data);
		ByteBuffer2 buffer4 = new ByteBuffer2(data);
		ByteBuffer2 buffer5 = new ByteBuffer2(data);
		// The 18-byte header is read from the end, with positions in the same scaled form.
		buffer1.position = (data.length - 18) * -377536255;
		this.vertexCount = buffer1.readUnsignedShort(-1967463183);
		this.faceCount = buffer1.readUnsignedShort(-1967463183);
		this.texturedFaceCount = buffer1.readUnsignedByte((byte) 97);
		// A value of 1 means each face has a packed byte of alpha, texture and record-index bits.
		int faceTypeFlag = buffer1.readUnsignedByte((byte) 84);
		int renderTypeFlag = buffer1.readUnsignedByte((byte) 111);
		int materialFlag = buffer1.readUnsignedByte((byte) 6);
		int faceLabelFlag = buffer1.readUnsignedByte((byte) 101);
		int vertexLabelFlag = buffer1.readUnsignedByte((byte) 117);
		int vertexXDataLength = buffer1.readUnsignedShort(-1967463183);
		int vertexYDataLength = buffer1.readUnsignedShort(-1967463183);
		int vertexZDataLength = buffer1.readUnsignedShort(-1967463183);
		int faceIndexDataLength = buffer1.readUnsignedShort(-1967463183);
		// Sections start at 0, since this layout has no type bytes in front.
		int offset = 0;
		int vertexFlagsOffset = offset;
		offset += this.vertexCount;
		int faceIndexTypesOffset = offset;
		offset += this.faceCount;
		int renderTypesOffset = offset;
		if (renderTypeFlag == 255) {
			offset += this.faceCount;
		}

		int faceLabelsOffset = offset;
		if (faceLabelFlag == 1) {
			offset += this.faceCount;
		}

		int faceTypesOffset = offset;
		if (faceTypeFlag == 1) {
			offset += this.faceCount;
		}

		int vertexLabelsOffset = offset;
		if (vertexLabelFlag == 1) {
			offset += this.vertexCount;
		}

		int materialsOffset = offset;
		if (materialFlag == 1) {
			offset += this.faceCount;
		}

		int faceIndicesOffset = offset;
		offset += faceIndexDataLength;
		int faceColorsOffset = offset;
		offset += this.faceCount * 2;
		int texturesOffset = offset;
		// Six bytes per record: three 16-bit corner indices.
		offset += this.texturedFaceCount * 6;
		int vertexXOffset = offset;
		offset += vertexXDataLength;
		int vertexYOffset = offset;
		offset += vertexYDataLength;
		int vertexZOffset = offset;
		offset += vertexZDataLength;
		this.vertexX = new int[this.vertexCount];
		this.vertexY = new int[this.vertexCount];
		this.vertexZ = new int[this.vertexCount];
		this.faceA = new short[this.faceCount];
		this.faceB = new short[this.faceCount];
		this.faceC = new short[this.faceCount];
		// Records here have only a triangle, so no scale, orientation or pivot arrays are made.
		if (this.texturedFaceCount > 0) {
			this.texTypes = new byte[this.texturedFaceCount];
			this.texTriA = new short[this.texturedFaceCount];
			this.texTriB = new short[this.texturedFaceCount];
			this.texTriC = new short[this.texturedFaceCount];
		}

		if (vertexLabelFlag == 1) {
			this.vertexLabels = new int[this.vertexCount];
		}

		// These arrays may be set back to null after decoding if nothing in them is used.
		if (faceTypeFlag == 1) {
			this.faceAlphas = new byte[this.faceCount];
			this.faceTextureIndices = new byte[this.faceCount];
			this.faceTextures = new short[this.faceCount];
		}

		// 255 means per-face render types follow; any other value is the shared default.
		if (renderTypeFlag == 255) {
			this.faceRenderTypes = new byte[this.faceCount];
		} else {
			this.defaultRenderType = (byte) renderTypeFlag;
		}

		if (materialFlag == 1) {
			this.faceMaterials = new byte[this.faceCount];
		}

		if (faceLabelFlag == 1) {
			this.faceLabels = new int[this.faceCount];
		}

		this.faceColors = new short[this.faceCount];
		// buffer1 reads vertex flags, buffers 2 to 4 the axis deltas, buffer5 the labels.
		buffer1.position = vertexFlagsOffset * -377536255;
		buffer2.position = vertexXOffset * -377536255;
		buffer3.position = vertexYOffset * -377536255;
		buffer4.position = vertexZOffset * -377536255;
		buffer5.position = vertexLabelsOffset * -377536255;
		int lastX = 0;
		int lastY = 0;
		int lastZ = 0;
		// Each coordinate is the previous vertex's plus the delta its flag bit allows, or plus 0.
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			int vertexFlags = buffer1.readUnsignedByte((byte) 89);
			int deltaX = 0;
			if ((vertexFlags & 1) != 0) {
				deltaX = buffer2.readSignedSmart(-1002706383);
			}

			int deltaY = 0;
			if ((vertexFlags & 2) != 0) {
				deltaY = buffer3.readSignedSmart(-2020130714);
			}

			int deltaZ = 0;
			if ((vertexFlags & 4) != 0) {
				deltaZ = buffer4.readSignedSmart(-1101477046);
			}

			this.vertexX[vertex] = lastX + deltaX;
			this.vertexY[vertex] = lastY + deltaY;
			this.vertexZ[vertex] = lastZ + deltaZ;
			lastX = this.vertexX[vertex];
			lastY = this.vertexY[vertex];
			lastZ = this.vertexZ[vertex];
			// Plain byte labels, with 255 kept as a label.
			if (vertexLabelFlag == 1) {
				this.vertexLabels[vertex] = buffer5.readUnsignedByte((byte) 125);
			}
		}

		// buffer2 reads packed face types here, not alphas.
		buffer1.position = faceColorsOffset * -377536255;
		buffer2.position = faceTypesOffset * -377536255;
		buffer3.position = renderTypesOffset * -377536255;
		buffer4.position = materialsOffset * -377536255;
		buffer5.position = faceLabelsOffset * -377536255;
		for (int face = 0; face < this.faceCount; face++) {
			this.faceColors[face] = (short) buffer1.readUnsignedShort(-1967463183);
			// Bit 1 of the packed byte gives alpha 1 or 0; bit 2 marks a textured face whose
			// record index is the value shifted right by 2.
			if (faceTypeFlag == 1) {
				int faceType = buffer2.readUnsignedByte((byte) 109);
				if ((faceType & 1) == 1) {
					this.faceAlphas[face] = 1;
					hasAlphas = true;
				} else {
					this.faceAlphas[face] = 0;
				}

				// A byte of 6 (binary 110) gives alpha 0, a textured face and record index 1.
				if ((faceType & 2) == 2) {
					this.faceTextureIndices[face] = (byte) (faceType >> 2);
					this.faceTextures[face] = this.faceColors[face];
					this.faceColors[face] = 127;
					// A texture id of -1 does not count toward keeping faceTextures.
					if (this.faceTextures[face] != -1) {
						hasTextures = true;
					}
				} else {
					this.faceTextureIndices[face] = -1;
					this.faceTextures[face] = -1;
				}
			}

			if (renderTypeFlag == 255) {
				this.faceRenderTypes[face] = buffer3.readByte(-1775226461);
			}

			if (materialFlag == 1) {
				this.faceMaterials[face] = buffer4.readByte(787497385);
			}

			if (faceLabelFlag == 1) {
				this.faceLabels[face] = buffer5.readUnsignedByte((byte) 119);
			}
		}

		// Strip decoding inline, as in decodeFaceDeltas, ending with labeledVertexCount one above
		// the highest index.
		this.labeledVertexCount = -1;
		buffer1.position = faceIndicesOffset * -377536255;
		buffer2.position = faceIndexTypesOffset * -377536255;
		short indexA = 0;
		short indexB = 0;
		short indexC = 0;
		short lastIndex = 0;
		// Each type byte decides which corners carry over and how many deltas are read.
		for (int face = 0; face < this.faceCount; face++) {
			int type = buffer2.readUnsignedByte((byte) 32);
			if (type == 1) {
				indexA = (short) (buffer1.readSignedSmart(731868121) + lastIndex);
				indexB = (short) (buffer1.readSignedSmart(-434314099) + indexA);
				indexC = (short) (buffer1.readSignedSmart(455514746) + indexB);
				lastIndex = indexC;
				this.faceA[face] = indexA;
				this.faceB[face] = indexB;
				this.faceC[face] = indexC;
				if (indexA > this.labeledVertexCount) {
					this.labeledVertexCount = indexA;
				}

				if (indexB > this.labeledVertexCount) {
					this.labeledVertexCount = indexB;
				}

				if (indexC > this.labeledVertexCount) {
					this.labeledVertexCount = indexC;
				}
			}

			if (type == 2) {
				indexB = indexC;
				indexC = (short) (buffer1.readSignedSmart(554663649) + lastIndex);
				lastIndex = indexC;
				this.faceA[face] = indexA;
				this.faceB[face] = indexB;
				this.faceC[face] = indexC;
				if (indexC > this.labeledVertexCount) {
					this.labeledVertexCount = indexC;
				}
			}

			if (type == 3) {
				indexA = indexC;
				indexC = (short) (buffer1.readSignedSmart(-342311194) + lastIndex);
				lastIndex = indexC;
				this.faceA[face] = indexA;
				this.faceB[face] = indexB;
				this.faceC[face] = indexC;
				if (indexC > this.labeledVertexCount) {
					this.labeledVertexCount = indexC;
				}
			}

			if (type == 4) {
				short swap = indexA;
				indexA = indexB;
				indexB = swap;
				indexC = (short) (buffer1.readSignedSmart(1022828565) + lastIndex);
				lastIndex = indexC;
				this.faceA[face] = indexA;
				this.faceB[face] = indexB;
				this.faceC[face] = indexC;
				if (indexC > this.labeledVertexCount) {
					this.labeledVertexCount = indexC;
				}
			}
		}

		// Turns the highest referenced index into a vertex count.
		this.labeledVertexCount++;
		// Records follow the colors, three 16-bit corners each, all of type 0.
		buffer1.position = texturesOffset * -377536255;
		for (int texture = 0; texture < this.texturedFaceCount; texture++) {
			this.texTypes[texture] = 0;
			this.texTriA[texture] = (short) buffer1.readUnsignedShort(-1967463183);
			this.texTriB[texture] = (short) buffer1.readUnsignedShort(-1967463183);
			this.texTriC[texture] = (short) buffer1.readUnsignedShort(-1967463183);
		}

		// Indices naming the face's own corners in order are cleared; the array is dropped if
		// nothing else remains.
		if (this.faceTextureIndices != null) {
			boolean hasMappedTextures = false;
			for (int face = 0; face < this.faceCount; face++) {
				int texture = this.faceTextureIndices[face] & 0xff;
				// A masked value of 255 is the -1 written for untextured faces.
				if (texture != 255) {
					if ((this.texTriA[texture] & 0xffff) == this.faceA[face] && (this.texTriB[texture] & 0xffff) == this.faceB[face] && (this.texTriC[texture] & 0xffff) == this.faceC[face]) {
						this.faceTextureIndices[face] = -1;
					} else {
						hasMappedTextures = true;
					}
				}
			}

			// All indices cleared or absent, so the array goes.
			if (!hasMappedTextures) {
				this.faceTextureIndices = null;
			}
		}

		// No face had a texture id other than -1.
		if (!hasTextures) {
			this.faceTextures = null;
		}

		// No face type had bit 1 set.
		if (!hasAlphas) {
			this.faceAlphas = null;
		}
	}

	/**
	 * Adds the same offsets to every used vertex; spare capacity, records and face data are not
	 * touched.
	 */
	public void translateVertices(int offsetX, int offsetY, int offsetZ) {
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			this.vertexX[vertex] += offsetX;
			this.vertexY[vertex] += offsetY;
			this.vertexZ[vertex] += offsetZ;
		}
	}

	/**
	 * Rotates in a fixed order: roll in the X/Y plane, then pitch in Y/Z, then yaw in X/Z. Each
	 * angle indexes Trig directly and must lie within the table, and 0 skips that rotation.
	 * Products are shifted right by 14, which treats the table entries as fixed point with 14
	 * fractional bits.
	 */
	public void rotateVertices(int pitch, int yaw, int roll) {
		// Within each step a temporary holds the new coordinate until the other one has been
		// computed from the old value; writing it straight back would feed the new X into the Y
		// formula.
		if (roll != 0) {
			int sin = Trig.SIN_TABLE[roll];
			int cos = Trig.COS_TABLE[roll];
			for (int vertex = 0; vertex < this.vertexCount; vertex++) {
				// For a pair sin = 16384, cos = 0 and the point X = 100, Y = 50, X becomes
				// 50·16384 >> 14 = 50 and Y becomes -100·16384 >> 14 = -100. Each product must fit
				// in an int before the shift.
				int rotated = this.vertexY[vertex] * sin + this.vertexX[vertex] * cos >> 14;
				this.vertexY[vertex] = this.vertexY[vertex] * cos - this.vertexX[vertex] * sin >> 14;
				this.vertexX[vertex] = rotated;
			}
		}

		// Pitch works on Y and Z after roll may already have changed Y, so the order of the steps
		// affects the result.
		if (pitch != 0) {
			int sin = Trig.SIN_TABLE[pitch];
			int cos = Trig.COS_TABLE[pitch];
			for (int vertex = 0; vertex < this.vertexCount; vertex++) {
				int rotated = this.vertexY[vertex] * cos - this.vertexZ[vertex] * sin >> 14;
				this.vertexZ[vertex] = this.vertexY[vertex] * sin + this.vertexZ[vertex] * cos >> 14;
				this.vertexY[vertex] = rotated;
			}
		}

		// Yaw mixes X and Z last, using the values the two earlier steps left.
		if (yaw != 0) {
			int sin = Trig.SIN_TABLE[yaw];
			int cos = Trig.COS_TABLE[yaw];
			for (int vertex = 0; vertex < this.vertexCount; vertex++) {
				int rotated = this.vertexZ[vertex] * sin + this.vertexX[vertex] * cos >> 14;
				this.vertexZ[vertex] = this.vertexZ[vertex] * cos - this.vertexX[vertex] * sin >> 14;
				this.vertexX[vertex] = rotated;
			}
		}
	}

	/**
	 * Multiplies each used coordinate by 2^shift through a left shift: shift 2 turns 10 into 40
	 * and -3 into -12, with no overflow check. It shifts the three scales of records as well,
	 * except the Z scale of type-1 records.
	 */
	public void scaleVertices(int shift) {
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			this.vertexX[vertex] <<= shift;
			this.vertexY[vertex] <<= shift;
			this.vertexZ[vertex] <<= shift;
		}

		// Guarded because the scale arrays exist only when a complex record was decoded or the
		// capacity constructor made them.
		if (this.texturedFaceCount > 0 && this.texScaleX != null) {
			// The loop covers every allocated slot, not only texturedFaceCount; slots holding 0
			// stay 0 after a shift.
			for (int texture = 0; texture < this.texScaleX.length; texture++) {
				this.texScaleX[texture] <<= shift;
				this.texScaleY[texture] <<= shift;
				// Type 1 keeps its Z scale unshifted.
				if (this.texTypes[texture] != 1) {
					this.texScaleZ[texture] <<= shift;
				}
			}
		}
	}

	/**
	 * A third copy of the archive loader: null for a missing file, otherwise a decoded model.
	 */
	public static ModelData2 load(IndexedCache archive, int group, int file) {
		byte[] data = archive.getFile(group, file, -1570208701);
		if (data == null) {
			return null;
		}
		return new ModelData2(data);
	}

	/**
	 * Adds the offsets to the first vertexCount coordinates, like translateVertices.
	 */
	public void translate(int offsetX, int offsetY, int offsetZ) {
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			this.vertexX[vertex] += offsetX;
			this.vertexY[vertex] += offsetY;
			this.vertexZ[vertex] += offsetZ;
		}
	}

	/**
	 * Returns this model's index for the source vertex at that position, welding vertices with
	 * equal coordinates. A match only ORs the source mask into vertexSourceMasks; otherwise the
	 * vertex is appended with the mask and with the source label, or -1 when the source has no
	 * labels. Needs vertexSourceMasks, vertexLabels and spare room, which the merge constructor
	 * provides.
	 */
	final int mergeVertexB(ModelData2 source, int vertex, short mask) {
		int x = source.vertexX[vertex];
		int y = source.vertexY[vertex];
		int z = source.vertexZ[vertex];
		for (int index = 0; index < this.vertexCount; index++) {
			if (x == this.vertexX[index] && y == this.vertexY[index] && z == this.vertexZ[index]) {
				// The first match wins, so the vertex at a shared spot collects the bit of every
				// model that uses that position.
				this.vertexSourceMasks[index] |= mask;
				return index;
			}
		}
		this.vertexX[this.vertexCount] = x;
		this.vertexY[this.vertexCount] = y;
		this.vertexZ[this.vertexCount] = z;
		this.vertexSourceMasks[this.vertexCount] = mask;
		this.vertexLabels[this.vertexCount] = source.vertexLabels != null ? source.vertexLabels[vertex] : -1;
		return this.vertexCount++;
	}

	/**
	 * Same welding lookup as mergeVertexB: existing index plus the mask bit, or a new vertex with
	 * mask and label.
	 */
	final int mergeVertexC(ModelData2 source, int vertex, short mask) {
		int x = source.vertexX[vertex];
		int y = source.vertexY[vertex];
		int z = source.vertexZ[vertex];
		for (int index = 0; index < this.vertexCount; index++) {
			if (x == this.vertexX[index] && y == this.vertexY[index] && z == this.vertexZ[index]) {
				this.vertexSourceMasks[index] |= mask;
				return index;
			}
		}
		this.vertexX[this.vertexCount] = x;
		this.vertexY[this.vertexCount] = y;
		this.vertexZ[this.vertexCount] = z;
		this.vertexSourceMasks[this.vertexCount] = mask;
		this.vertexLabels[this.vertexCount] = source.vertexLabels != null ? source.vertexLabels[vertex] : -1;
		return this.vertexCount++;
	}

	/**
	 * Decodes the newer layout the same way decodeFormatV1 does, from the header at the end
	 * through to the labels in the extras.
	 */
	void decodeFormatV5(byte[] data) {
		ByteBuffer2 buffer1 = new ByteBuffer2(data);
		ByteBuffer2 buffer2 = new ByteBuffer2(data);
		ByteBuffer2 buffer3 = new ByteBuffer2(data);
		ByteBuffer2 buffer4 = new ByteBuffer2(data);
		ByteBuffer2 buffer5 = new ByteBuffer2(data);
		ByteBuffer2 buffer6 = new ByteBuffer2(data);
		ByteBuffer2 buffer7 = new ByteBuffer2(data);
		// Header position follows the same scaled form as the other decoders.
		buffer1.position = (data.length - 23) * -377536255;
		this.vertexCount = buffer1.readUnsignedShort(-1967463183);
		this.faceCount = buffer1.readUnsignedShort(-1967463183);
		this.texturedFaceCount = buffer1.readUnsignedByte((byte) 83);
		// Bits 1 to 64 select the alpha section, parts and markers, labels, a version byte and the
		// three wide-value forms.
		int flags = buffer1.readUnsignedByte((byte) 10);
		boolean hasFaceAlphas = (flags & 1) == 1;
		boolean hasModelFaces = (flags & 2) == 2;
		boolean hasLabels = (flags & 4) == 4;
		boolean hasVersion = (flags & 8) == 8;
		boolean hasExtendedVertexLabels = (flags & 16) == 16;
		boolean hasExtendedFaceLabels = (flags & 32) == 32;
		boolean hasExtendedLabelGroups = (flags & 64) == 64;
		// Without this byte modelVersion stays 12 and scale entries are 6 bytes.
		if (hasVersion) {
			buffer1.position -= 1652213511;
			this.modelVersion = buffer1.readUnsignedByte((byte) 96);
			buffer1.position += 2029749766;
		}

		// 255 selects per-face render types; otherwise the value is shared by all faces.
		int renderTypeFlag = buffer1.readUnsignedByte((byte) 83);
		int materialFlag = buffer1.readUnsignedByte((byte) 113);
		int faceLabelFlag = buffer1.readUnsignedByte((byte) 112);
		int textureFlag = buffer1.readUnsignedByte((byte) 72);
		int vertexLabelFlag = buffer1.readUnsignedByte((byte) 68);
		int vertexXDataLength = buffer1.readUnsignedShort(-1967463183);
		int vertexYDataLength = buffer1.readUnsignedShort(-1967463183);
		int vertexZDataLength = buffer1.readUnsignedShort(-1967463183);
		int faceIndexDataLength = buffer1.readUnsignedShort(-1967463183);
		int textureIndexDataLength = buffer1.readUnsignedShort(-1967463183);
		int vertexLabelDataLength;
		// With wide labels the section length is read from the header; plain labels take one byte
		// per vertex.
		if (hasExtendedVertexLabels) {
			vertexLabelDataLength = buffer1.readUnsignedShort(-1967463183);
		} else if (vertexLabelFlag == 1) {
			vertexLabelDataLength = this.vertexCount;
		} else {
			vertexLabelDataLength = 0;
		}

		int faceLabelDataLength;
		// Face labels follow the same rule with faceCount.
		if (hasExtendedFaceLabels) {
			faceLabelDataLength = buffer1.readUnsignedShort(-1967463183);
		} else if (faceLabelFlag == 1) {
			faceLabelDataLength = this.faceCount;
		} else {
			faceLabelDataLength = 0;
		}

		int simpleTextureCount = 0;
		int complexTextureCount = 0;
		int pivotTextureCount = 0;
		// The first texturedFaceCount bytes are record types, counted to size the texture
		// sections.
		if (this.texturedFaceCount > 0) {
			this.texTypes = new byte[this.texturedFaceCount];
			buffer1.position = 0;
			for (int texture = 0; texture < this.texturedFaceCount; texture++) {
				byte type = this.texTypes[texture] = buffer1.readByte(841823438);
				if (type == 0) {
					simpleTextureCount++;
				}

				if (type >= 1 && type <= 3) {
					complexTextureCount++;
				}

				if (type == 2) {
					pivotTextureCount++;
				}
			}
		}

		// Section starts accumulate after the type bytes, in the same order as decodeFormatV1.
		int offset = this.texturedFaceCount;
		int vertexFlagsOffset = offset;
		offset += this.vertexCount;
		int faceAlphasOffset = offset;
		if (hasFaceAlphas) {
			offset += this.faceCount;
		}

		int faceIndexTypesOffset = offset;
		offset += this.faceCount;
		int renderTypesOffset = offset;
		if (renderTypeFlag == 255) {
			offset += this.faceCount;
		}

		int faceLabelsOffset = offset;
		offset += faceLabelDataLength;
		int vertexLabelsOffset = offset;
		offset += vertexLabelDataLength;
		int materialsOffset = offset;
		if (materialFlag == 1) {
			offset += this.faceCount;
		}

		int faceIndicesOffset = offset;
		offset += faceIndexDataLength;
		// Texture ids, two bytes per face when the texture flag is 1.
		int faceTexturesOffset = offset;
		if (textureFlag == 1) {
			offset += this.faceCount * 2;
		}

		int textureIndicesOffset = offset;
		offset += textureIndexDataLength;
		int faceColorsOffset = offset;
		offset += this.faceCount * 2;
		int vertexXOffset = offset;
		offset += vertexXDataLength;
		int vertexYOffset = offset;
		offset += vertexYDataLength;
		int vertexZOffset = offset;
		offset += vertexZDataLength;
		int simpleTexturesOffset = offset;
		offset += simpleTextureCount * 6;
		int complexTexturesOffset = offset;
		offset += complexTextureCount * 6;
		// Scale entry width: 6 bytes below version 14, 7 at 14, 9 from 15.
		int scaleEntrySize = 6;
		if (this.modelVersion == 14) {
			scaleEntrySize = 7;
		} else if (this.modelVersion >= 15) {
			scaleEntrySize = 9;
		}

		int textureScalesOffset = offset;
		offset += complexTextureCount * scaleEntrySize;
		int textureOrientAOffset = offset;
		offset += complexTextureCount;
		int textureOrientBOffset = offset;
		offset += complexTextureCount;
		int textureOrientCOffset = offset;
		// Orientation-C bytes plus two pivot bytes per type-2 record.
		offset += complexTextureCount + pivotTextureCount * 2;
		int extrasOffset = offset;
		this.vertexX = new int[this.vertexCount];
		this.vertexY = new int[this.vertexCount];
		this.vertexZ = new int[this.vertexCount];
		this.faceA = new short[this.faceCount];
		this.faceB = new short[this.faceCount];
		this.faceC = new short[this.faceCount];
		if (vertexLabelFlag == 1) {
			this.vertexLabels = new int[this.vertexCount];
		}

		if (hasFaceAlphas) {
			this.faceAlphas = new byte[this.faceCount];
		}

		// Either one byte per face or a single default for every face.
		if (renderTypeFlag == 255) {
			this.faceRenderTypes = new byte[this.faceCount];
		} else {
			this.defaultRenderType = (byte) renderTypeFlag;
		}

		if (materialFlag == 1) {
			this.faceMaterials = new byte[this.faceCount];
		}

		if (faceLabelFlag == 1) {
			this.faceLabels = new int[this.faceCount];
		}

		if (textureFlag == 1) {
			this.faceTextures = new short[this.faceCount];
		}

		// Record indices exist only with texture ids and at least one record.
		if (textureFlag == 1 && this.texturedFaceCount > 0) {
			this.faceTextureIndices = new byte[this.faceCount];
		}

		this.faceColors = new short[this.faceCount];
		if (this.texturedFaceCount > 0) {
			this.texTriA = new short[this.texturedFaceCount];
			this.texTriB = new short[this.texturedFaceCount];
			this.texTriC = new short[this.texturedFaceCount];
			// Complex arrays are sized by the full record count and indexed by record number.
			if (complexTextureCount > 0) {
				this.texScaleX = new int[this.texturedFaceCount];
				this.texScaleY = new int[this.texturedFaceCount];
				this.texScaleZ = new int[this.texturedFaceCount];
				this.texOrientA = new byte[this.texturedFaceCount];
				this.texOrientB = new byte[this.texturedFaceCount];
				this.texOrientC = new int[this.texturedFaceCount];
			}

			if (pivotTextureCount > 0) {
				this.texPivotA = new int[this.texturedFaceCount];
				this.texPivotB = new int[this.texturedFaceCount];
			}
		}

		// Five cursors set to the vertex sections before the vertex walk.
		buffer1.position = vertexFlagsOffset * -377536255;
		buffer2.position = vertexXOffset * -377536255;
		buffer3.position = vertexYOffset * -377536255;
		buffer4.position = vertexZOffset * -377536255;
		buffer5.position = vertexLabelsOffset * -377536255;
		int lastX = 0;
		int lastY = 0;
		int lastZ = 0;
		// Running sums: each coordinate adds an optional delta to the previous vertex's value.
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			int vertexFlags = buffer1.readUnsignedByte((byte) 126);
			int deltaX = 0;
			if ((vertexFlags & 1) != 0) {
				deltaX = buffer2.readSignedSmart(-1213330630);
			}

			int deltaY = 0;
			if ((vertexFlags & 2) != 0) {
				deltaY = buffer3.readSignedSmart(1053755504);
			}

			int deltaZ = 0;
			if ((vertexFlags & 4) != 0) {
				deltaZ = buffer4.readSignedSmart(1893827652);
			}

			this.vertexX[vertex] = lastX + deltaX;
			this.vertexY[vertex] = lastY + deltaY;
			this.vertexZ[vertex] = lastZ + deltaZ;
			lastX = this.vertexX[vertex];
			lastY = this.vertexY[vertex];
			lastZ = this.vertexZ[vertex];
			// Wide labels as signed small values, plain ones with 255 mapped to -1.
			if (vertexLabelFlag == 1) {
				if (hasExtendedVertexLabels) {
					this.vertexLabels[vertex] = buffer5.readSignedSmall(-1905046252);
				} else {
					this.vertexLabels[vertex] = buffer5.readUnsignedByte((byte) 121);
					if (this.vertexLabels[vertex] == 255) {
						this.vertexLabels[vertex] = -1;
					}
				}
			}
		}

		// Seven cursors set to the face sections for one combined walk.
		buffer1.position = faceColorsOffset * -377536255;
		buffer2.position = faceAlphasOffset * -377536255;
		buffer3.position = renderTypesOffset * -377536255;
		buffer4.position = materialsOffset * -377536255;
		buffer5.position = faceLabelsOffset * -377536255;
		buffer6.position = faceTexturesOffset * -377536255;
		buffer7.position = textureIndicesOffset * -377536255;
		for (int face = 0; face < this.faceCount; face++) {
			this.faceColors[face] = (short) buffer1.readUnsignedShort(-1967463183);
			if (hasFaceAlphas) {
				this.faceAlphas[face] = buffer2.readByte(-1906710977);
			}

			if (renderTypeFlag == 255) {
				this.faceRenderTypes[face] = buffer3.readByte(-56623598);
			}

			if (materialFlag == 1) {
				this.faceMaterials[face] = buffer4.readByte(2075027110);
			}

			if (faceLabelFlag == 1) {
				if (hasExtendedFaceLabels) {
					this.faceLabels[face] = buffer5.readSignedSmall(-1905046252);
				} else {
					this.faceLabels[face] = buffer5.readUnsignedByte((byte) 63);
					if (this.faceLabels[face] == 255) {
						this.faceLabels[face] = -1;
					}
				}
			}

			// Plus-one storage: 0 means no texture.
			if (textureFlag == 1) {
				this.faceTextures[face] = (short) (buffer6.readUnsignedShort(-1967463183) - 1);
			}

			// Only textured faces read an index byte, also stored plus one.
			if (this.faceTextureIndices != null) {
				if (this.faceTextures[face] != -1) {
					this.faceTextureIndices[face] = (byte) (buffer7.readUnsignedByte((byte) 102) - 1);
				} else {
					this.faceTextureIndices[face] = -1;
				}
			}
		}

		// -1 lets decodeFaceDeltas leave one more than the highest index.
		this.labeledVertexCount = -1;
		buffer1.position = faceIndicesOffset * -377536255;
		buffer2.position = faceIndexTypesOffset * -377536255;
		// Face corners are decoded before the extras, which copy them.
		this.decodeFaceDeltas(buffer1, buffer2);
		buffer1.position = simpleTexturesOffset * -377536255;
		buffer2.position = complexTexturesOffset * -377536255;
		buffer3.position = textureScalesOffset * -377536255;
		buffer4.position = textureOrientAOffset * -377536255;
		buffer5.position = textureOrientBOffset * -377536255;
		buffer6.position = textureOrientCOffset * -377536255;
		// Records read from the simple, complex, scale and orientation sections.
		this.readTexturedFaceAttrsB(buffer1, buffer2, buffer3, buffer4, buffer5, buffer6);
		// Extras start right after the last texture section.
		buffer1.position = extrasOffset * -377536255;
		if (hasModelFaces) {
			int modelFaceCount = buffer1.readUnsignedByte((byte) 24);
			if (modelFaceCount > 0) {
				this.modelFaces = new ModelPart[modelFaceCount];
				for (int index = 0; index < modelFaceCount; index++) {
					int modelFaceId = buffer1.readUnsignedShort(-1967463183);
					int face = buffer1.readUnsignedShort(-1967463183);
					byte renderType;
					// Per-face render type when present, otherwise the header value.
					if (renderTypeFlag == 255) {
						renderType = this.faceRenderTypes[face];
					} else {
						renderType = (byte) renderTypeFlag;
					}
					this.modelFaces[index] = new ModelPart(modelFaceId, this.faceA[face], this.faceB[face], this.faceC[face], renderType);
				}
			}

			// Marker count and entries follow the parts, only under bit 2.
			int markerCount = buffer1.readUnsignedByte((byte) 123);
			if (markerCount > 0) {
				this.markers = new Node[markerCount];
				for (int index = 0; index < markerCount; index++) {
					int markerId = buffer1.readUnsignedShort(-1967463183);
					int markerVertex = buffer1.readUnsignedShort(-1967463183);
					this.markers[index] = new Node(markerId, markerVertex);
				}
			}
		}

		// Labels only under flag bit 4.
		if (hasLabels) {
			int labelCount = buffer1.readUnsignedByte((byte) 47);
			if (labelCount > 0) {
				this.labels = new Rectangle2[labelCount];
				for (int index = 0; index < labelCount; index++) {
					int labelId = buffer1.readUnsignedShort(-1967463183);
					int labelFace = buffer1.readUnsignedShort(-1967463183);
					int labelGroup;
					// Wide groups are signed small values; narrow ones map 255 to -1.
					if (hasExtendedLabelGroups) {
						labelGroup = buffer1.readSignedSmall(-1905046252);
					} else {
						labelGroup = buffer1.readUnsignedByte((byte) 119);
						if (labelGroup == 255) {
							labelGroup = -1;
						}
					}
					byte labelType = buffer1.readByte(-1827427170);
					this.labels[index] = new Rectangle2(labelId, labelFace, labelGroup, labelType);
				}
			}
		}
	}

	/**
	 * Same counting-sort bucketing of faces by faceLabels as groupFacesByLabelIndex; labels below
	 * 0 are skipped and all labels must be under 256.
	 */
	public int[][] groupFacesByLabelC() {
		int[] counts = new int[256];
		int maxLabel = 0;
		for (int face = 0; face < this.faceCount; face++) {
			int label = this.faceLabels[face];
			if (label >= 0) {
				counts[label]++;
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		int[][] groups = new int[maxLabel + 1][];
		for (int label = 0; label <= maxLabel; label++) {
			groups[label] = new int[counts[label]];
			counts[label] = 0;
		}

		for (int face = 0; face < this.faceCount; face++) {
			int label = this.faceLabels[face];
			if (label >= 0) {
				groups[label][counts[label]++] = face;
			}
		}

		return groups;
	}

	/**
	 * Writes faceA, faceB and faceC from strip-encoded deltas exactly as decodeFaceDeltas does and
	 * ends with labeledVertexCount one above the highest index; it builds no groups. The caller
	 * must set labeledVertexCount to -1 and position both cursors first.
	 */
	void groupFacesByVertexLabelDelta(ByteBuffer2 indexBuffer, ByteBuffer2 typeBuffer) {
		short indexA = 0;
		short indexB = 0;
		short indexC = 0;
		short lastIndex = 0;
		for (int face = 0; face < this.faceCount; face++) {
			int type = typeBuffer.readUnsignedByte((byte) 67);
			if (type == 1) {
				// Type 1 reads three chained deltas: A from the last C, then B from A, then C from
				// B.
				indexA = (short) (indexBuffer.readSignedSmart(-1725999195) + lastIndex);
				indexB = (short) (indexBuffer.readSignedSmart(419917134) + indexA);
				indexC = (short) (indexBuffer.readSignedSmart(1511996167) + indexB);
				lastIndex = indexC;
				this.faceA[face] = indexA;
				this.faceB[face] = indexB;
				this.faceC[face] = indexC;
				if (indexA > this.labeledVertexCount) {
					this.labeledVertexCount = indexA;
				}

				if (indexB > this.labeledVertexCount) {
					this.labeledVertexCount = indexB;
				}

				if (indexC > this.labeledVertexCount) {
					this.labeledVertexCount = indexC;
				}
			}

			if (type == 2) {
				// Type 2 keeps A, shifts the old C into B and reads a new C.
				indexB = indexC;
				indexC = (short) (indexBuffer.readSignedSmart(2044738328) + lastIndex);
				lastIndex = indexC;
				this.faceA[face] = indexA;
				this.faceB[face] = indexB;
				this.faceC[face] = indexC;
				if (indexC > this.labeledVertexCount) {
					this.labeledVertexCount = indexC;
				}
			}

			if (type == 3) {
				// Type 3 shifts the old C into A, keeps B and reads a new C.
				indexA = indexC;
				indexC = (short) (indexBuffer.readSignedSmart(1213081777) + lastIndex);
				lastIndex = indexC;
				this.faceA[face] = indexA;
				this.faceB[face] = indexB;
				this.faceC[face] = indexC;
				if (indexC > this.labeledVertexCount) {
					this.labeledVertexCount = indexC;
				}
			}

			if (type == 4) {
				// Type 4 swaps A and B and reads a new C.
				short swap = indexA;
				indexA = indexB;
				indexB = swap;
				indexC = (short) (indexBuffer.readSignedSmart(320893960) + lastIndex);
				lastIndex = indexC;
				this.faceA[face] = indexA;
				this.faceB[face] = indexB;
				this.faceC[face] = indexC;
				if (indexC > this.labeledVertexCount) {
					this.labeledVertexCount = indexC;
				}
			}
		}

		// Converts the highest index into a count.
		this.labeledVertexCount++;
	}

	/**
	 * Same record reader as readTexturedFaceAttrsA and B: one cursor per section, scale widths by
	 * modelVersion, and pivots after texOrientC for type 2.
	 */
	void readTexturedFaceAttrsC(ByteBuffer2 simpleBuffer, ByteBuffer2 complexBuffer, ByteBuffer2 scaleBuffer, ByteBuffer2 orientABuffer, ByteBuffer2 orientBBuffer, ByteBuffer2 orientCBuffer) {
		for (int texture = 0; texture < this.texturedFaceCount; texture++) {
			int type = this.texTypes[texture] & 0xff;
			if (type == 0) {
				this.texTriA[texture] = (short) simpleBuffer.readUnsignedShort(-1967463183);
				this.texTriB[texture] = (short) simpleBuffer.readUnsignedShort(-1967463183);
				this.texTriC[texture] = (short) simpleBuffer.readUnsignedShort(-1967463183);
			}

			if (type == 1) {
				this.texTriA[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriB[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriC[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				// Below version 15 the X and Z scales are 16-bit; the Y scale widens to 24 bits at
				// version 14.
				if (this.modelVersion < 15) {
					this.texScaleX[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					if (this.modelVersion < 14) {
						this.texScaleY[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					} else {
						this.texScaleY[texture] = scaleBuffer.readMedium((byte) 88);
					}
					this.texScaleZ[texture] = scaleBuffer.readUnsignedShort(-1967463183);
				} else {
					this.texScaleX[texture] = scaleBuffer.readMedium((byte) 52);
					this.texScaleY[texture] = scaleBuffer.readMedium((byte) 39);
					this.texScaleZ[texture] = scaleBuffer.readMedium((byte) 127);
				}
				this.texOrientA[texture] = orientABuffer.readByte(-67852764);
				this.texOrientB[texture] = orientBBuffer.readByte(1995833336);
				this.texOrientC[texture] = orientCBuffer.readByte(88700919);
			}

			if (type == 2) {
				this.texTriA[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriB[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriC[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				if (this.modelVersion < 15) {
					this.texScaleX[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					if (this.modelVersion < 14) {
						this.texScaleY[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					} else {
						this.texScaleY[texture] = scaleBuffer.readMedium((byte) 78);
					}
					this.texScaleZ[texture] = scaleBuffer.readUnsignedShort(-1967463183);
				} else {
					this.texScaleX[texture] = scaleBuffer.readMedium((byte) 56);
					this.texScaleY[texture] = scaleBuffer.readMedium((byte) 87);
					this.texScaleZ[texture] = scaleBuffer.readMedium((byte) 40);
				}
				this.texOrientA[texture] = orientABuffer.readByte(-630982550);
				this.texOrientB[texture] = orientBBuffer.readByte(-813355153);
				this.texOrientC[texture] = orientCBuffer.readByte(1881896951);
				// Pivot bytes follow the texOrientC byte in the same section.
				this.texPivotA[texture] = orientCBuffer.readByte(-2056763818);
				this.texPivotB[texture] = orientCBuffer.readByte(-672246649);
			}

			if (type == 3) {
				this.texTriA[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriB[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriC[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				if (this.modelVersion < 15) {
					this.texScaleX[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					if (this.modelVersion < 14) {
						this.texScaleY[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					} else {
						this.texScaleY[texture] = scaleBuffer.readMedium((byte) 53);
					}
					this.texScaleZ[texture] = scaleBuffer.readUnsignedShort(-1967463183);
				} else {
					this.texScaleX[texture] = scaleBuffer.readMedium((byte) 101);
					this.texScaleY[texture] = scaleBuffer.readMedium((byte) 64);
					this.texScaleZ[texture] = scaleBuffer.readMedium((byte) 22);
				}
				this.texOrientA[texture] = orientABuffer.readByte(424441668);
				this.texOrientB[texture] = orientBBuffer.readByte(-57542124);
				this.texOrientC[texture] = orientCBuffer.readByte(201383274);
			}
		}
	}

	/**
	 * Appends a face with all of its attributes at slot faceCount and returns that slot. Vertex
	 * indices are cast to short, and every optional face array must exist, which the capacity
	 * constructor ensures but a decoded model may not.
	 */
	public int addFace(int vertexA, int vertexB, int vertexC, byte alpha, byte textureIndex, short color, byte material, short texture) {
		this.faceA[this.faceCount] = (short) vertexA;
		this.faceB[this.faceCount] = (short) vertexB;
		this.faceC[this.faceCount] = (short) vertexC;
		this.faceAlphas[this.faceCount] = alpha;
		this.faceTextureIndices[this.faceCount] = textureIndex;
		this.faceColors[this.faceCount] = color;
		this.faceMaterials[this.faceCount] = material;
		this.faceTextures[this.faceCount] = texture;
		return this.faceCount++;
	}

	/**
	 * The welding lookup the merge constructor calls for face corners, part corners, markers and
	 * type-0 record corners; it matches mergeVertexB step for step.
	 */
	final int mergeVertex(ModelData2 source, int vertex, short mask) {
		int x = source.vertexX[vertex];
		int y = source.vertexY[vertex];
		int z = source.vertexZ[vertex];
		for (int index = 0; index < this.vertexCount; index++) {
			if (x == this.vertexX[index] && y == this.vertexY[index] && z == this.vertexZ[index]) {
				// An existing vertex only gains the mask bit; its label stays from the model that
				// added it.
				this.vertexSourceMasks[index] |= mask;
				return index;
			}
		}
		this.vertexX[this.vertexCount] = x;
		this.vertexY[this.vertexCount] = y;
		this.vertexZ[this.vertexCount] = z;
		this.vertexSourceMasks[this.vertexCount] = mask;
		// A source without labels gives -1, so grouping by label skips the vertex.
		this.vertexLabels[this.vertexCount] = source.vertexLabels != null ? source.vertexLabels[vertex] : -1;
		return this.vertexCount++;
	}

	/**
	 * Same record reader as the other readTexturedFaceAttrs methods, one cursor per section.
	 */
	void readTexturedFaceAttrsD(ByteBuffer2 simpleBuffer, ByteBuffer2 complexBuffer, ByteBuffer2 scaleBuffer, ByteBuffer2 orientABuffer, ByteBuffer2 orientBBuffer, ByteBuffer2 orientCBuffer) {
		for (int texture = 0; texture < this.texturedFaceCount; texture++) {
			int type = this.texTypes[texture] & 0xff;
			if (type == 0) {
				this.texTriA[texture] = (short) simpleBuffer.readUnsignedShort(-1967463183);
				this.texTriB[texture] = (short) simpleBuffer.readUnsignedShort(-1967463183);
				this.texTriC[texture] = (short) simpleBuffer.readUnsignedShort(-1967463183);
			}

			if (type == 1) {
				this.texTriA[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriB[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriC[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				// Scale widths follow modelVersion so the section stays in step with
				// scaleEntrySize.
				if (this.modelVersion < 15) {
					this.texScaleX[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					if (this.modelVersion < 14) {
						this.texScaleY[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					} else {
						this.texScaleY[texture] = scaleBuffer.readMedium((byte) 100);
					}
					this.texScaleZ[texture] = scaleBuffer.readUnsignedShort(-1967463183);
				} else {
					this.texScaleX[texture] = scaleBuffer.readMedium((byte) 66);
					this.texScaleY[texture] = scaleBuffer.readMedium((byte) 94);
					this.texScaleZ[texture] = scaleBuffer.readMedium((byte) 76);
				}
				this.texOrientA[texture] = orientABuffer.readByte(-1196114386);
				this.texOrientB[texture] = orientBBuffer.readByte(1133147824);
				this.texOrientC[texture] = orientCBuffer.readByte(-1700687104);
			}

			if (type == 2) {
				this.texTriA[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriB[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriC[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				if (this.modelVersion < 15) {
					this.texScaleX[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					if (this.modelVersion < 14) {
						this.texScaleY[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					} else {
						this.texScaleY[texture] = scaleBuffer.readMedium((byte) 30);
					}
					this.texScaleZ[texture] = scaleBuffer.readUnsignedShort(-1967463183);
				} else {
					this.texScaleX[texture] = scaleBuffer.readMedium((byte) 52);
					this.texScaleY[texture] = scaleBuffer.readMedium((byte) 44);
					this.texScaleZ[texture] = scaleBuffer.readMedium((byte) 121);
				}
				this.texOrientA[texture] = orientABuffer.readByte(-1695000066);
				this.texOrientB[texture] = orientBBuffer.readByte(2079416875);
				this.texOrientC[texture] = orientCBuffer.readByte(1884177087);
				// Two pivot bytes per type-2 record, after its texOrientC byte.
				this.texPivotA[texture] = orientCBuffer.readByte(2015156326);
				this.texPivotB[texture] = orientCBuffer.readByte(-1285019940);
			}

			if (type == 3) {
				this.texTriA[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriB[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriC[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				if (this.modelVersion < 15) {
					this.texScaleX[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					if (this.modelVersion < 14) {
						this.texScaleY[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					} else {
						this.texScaleY[texture] = scaleBuffer.readMedium((byte) 77);
					}
					this.texScaleZ[texture] = scaleBuffer.readUnsignedShort(-1967463183);
				} else {
					this.texScaleX[texture] = scaleBuffer.readMedium((byte) 122);
					this.texScaleY[texture] = scaleBuffer.readMedium((byte) 49);
					this.texScaleZ[texture] = scaleBuffer.readMedium((byte) 85);
				}
				this.texOrientA[texture] = orientABuffer.readByte(147117435);
				this.texOrientB[texture] = orientBBuffer.readByte(1887289816);
				this.texOrientC[texture] = orientCBuffer.readByte(1573283995);
			}
		}
	}

	/**
	 * Same find-or-append as findOrAddVertex: first exact match, else a new slot and
	 * labeledVertexCount set to the new count.
	 */
	public int findOrAddVertexB(int x, int y, int z) {
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			if (this.vertexX[vertex] == x && this.vertexY[vertex] == y && this.vertexZ[vertex] == z) {
				return vertex;
			}
		}
		this.vertexX[this.vertexCount] = x;
		this.vertexY[this.vertexCount] = y;
		this.vertexZ[this.vertexCount] = z;
		this.labeledVertexCount = this.vertexCount + 1;
		return this.vertexCount++;
	}

	/**
	 * Decodes the older layout the same way decodeFormatV2 does, from the 18-byte header through
	 * to dropping unused arrays.
	 */
	void decodeFormatV6(byte[] data) {
		boolean hasAlphas = false;
		boolean hasTextures = false;
		ByteBuffer2 buffer1 = new ByteBuffer2(data);
		ByteBuffer2 buffer2 = new ByteBuffer2(data);
		ByteBuffer2 buffer3 = new ByteBuffer2(data);
		ByteBuffer2 buffer4 = new ByteBuffer2(data);
		ByteBuffer2 buffer5 = new ByteBuffer2(data);
		// Header position in the same scaled form as the other decoders.
		buffer1.position = (data.length - 18) * -377536255;
		this.vertexCount = buffer1.readUnsignedShort(-1967463183);
		this.faceCount = buffer1.readUnsignedShort(-1967463183);
		this.texturedFaceCount = buffer1.readUnsignedByte((byte) 100);
		// 1 means each face carries a packed alpha, texture and record-index byte.
		int faceTypeFlag = buffer1.readUnsignedByte((byte) 88);
		int renderTypeFlag = buffer1.readUnsignedByte((byte) 87);
		int materialFlag = buffer1.readUnsignedByte((byte) 6);
		int faceLabelFlag = buffer1.readUnsignedByte((byte) 42);
		int vertexLabelFlag = buffer1.readUnsignedByte((byte) 37);
		int vertexXDataLength = buffer1.readUnsignedShort(-1967463183);
		int vertexYDataLength = buffer1.readUnsignedShort(-1967463183);
		int vertexZDataLength = buffer1.readUnsignedShort(-1967463183);
		int faceIndexDataLength = buffer1.readUnsignedShort(-1967463183);
		// Sections start at 0 in the older order, with face types between labels and vertex
		// labels.
		int offset = 0;
		int vertexFlagsOffset = offset;
		offset += this.vertexCount;
		int faceIndexTypesOffset = offset;
		offset += this.faceCount;
		int renderTypesOffset = offset;
		if (renderTypeFlag == 255) {
			offset += this.faceCount;
		}

		int faceLabelsOffset = offset;
		if (faceLabelFlag == 1) {
			offset += this.faceCount;
		}

		int faceTypesOffset = offset;
		if (faceTypeFlag == 1) {
			offset += this.faceCount;
		}

		int vertexLabelsOffset = offset;
		if (vertexLabelFlag == 1) {
			offset += this.vertexCount;
		}

		int materialsOffset = offset;
		if (materialFlag == 1) {
			offset += this.faceCount;
		}

		int faceIndicesOffset = offset;
		offset += faceIndexDataLength;
		int faceColorsOffset = offset;
		offset += this.faceCount * 2;
		int texturesOffset = offset;
		// Three 16-bit corners per record, 6 bytes each.
		offset += this.texturedFaceCount * 6;
		int vertexXOffset = offset;
		offset += vertexXDataLength;
		int vertexYOffset = offset;
		offset += vertexYDataLength;
		int vertexZOffset = offset;
		offset += vertexZDataLength;
		this.vertexX = new int[this.vertexCount];
		this.vertexY = new int[this.vertexCount];
		this.vertexZ = new int[this.vertexCount];
		this.faceA = new short[this.faceCount];
		this.faceB = new short[this.faceCount];
		this.faceC = new short[this.faceCount];
		// Only triangle arrays for records; there are no scales, orientations or pivots here.
		if (this.texturedFaceCount > 0) {
			this.texTypes = new byte[this.texturedFaceCount];
			this.texTriA = new short[this.texturedFaceCount];
			this.texTriB = new short[this.texturedFaceCount];
			this.texTriC = new short[this.texturedFaceCount];
		}

		if (vertexLabelFlag == 1) {
			this.vertexLabels = new int[this.vertexCount];
		}

		// Created by the flag, possibly dropped after decoding.
		if (faceTypeFlag == 1) {
			this.faceAlphas = new byte[this.faceCount];
			this.faceTextureIndices = new byte[this.faceCount];
			this.faceTextures = new short[this.faceCount];
		}

		if (renderTypeFlag == 255) {
			this.faceRenderTypes = new byte[this.faceCount];
		} else {
			this.defaultRenderType = (byte) renderTypeFlag;
		}

		if (materialFlag == 1) {
			this.faceMaterials = new byte[this.faceCount];
		}

		if (faceLabelFlag == 1) {
			this.faceLabels = new int[this.faceCount];
		}

		this.faceColors = new short[this.faceCount];
		// Cursors for vertex flags, the three delta sections and labels.
		buffer1.position = vertexFlagsOffset * -377536255;
		buffer2.position = vertexXOffset * -377536255;
		buffer3.position = vertexYOffset * -377536255;
		buffer4.position = vertexZOffset * -377536255;
		buffer5.position = vertexLabelsOffset * -377536255;
		int lastX = 0;
		int lastY = 0;
		int lastZ = 0;
		// Each axis adds a delta only when its flag bit is set.
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			int vertexFlags = buffer1.readUnsignedByte((byte) 41);
			int deltaX = 0;
			if ((vertexFlags & 1) != 0) {
				deltaX = buffer2.readSignedSmart(-1743593149);
			}

			int deltaY = 0;
			if ((vertexFlags & 2) != 0) {
				deltaY = buffer3.readSignedSmart(-1301032844);
			}

			int deltaZ = 0;
			if ((vertexFlags & 4) != 0) {
				deltaZ = buffer4.readSignedSmart(-1352579229);
			}

			this.vertexX[vertex] = lastX + deltaX;
			this.vertexY[vertex] = lastY + deltaY;
			this.vertexZ[vertex] = lastZ + deltaZ;
			lastX = this.vertexX[vertex];
			lastY = this.vertexY[vertex];
			lastZ = this.vertexZ[vertex];
			// Plain byte labels with no -1 mapping.
			if (vertexLabelFlag == 1) {
				this.vertexLabels[vertex] = buffer5.readUnsignedByte((byte) 77);
			}
		}

		// buffer2 now reads packed face types.
		buffer1.position = faceColorsOffset * -377536255;
		buffer2.position = faceTypesOffset * -377536255;
		buffer3.position = renderTypesOffset * -377536255;
		buffer4.position = materialsOffset * -377536255;
		buffer5.position = faceLabelsOffset * -377536255;
		for (int face = 0; face < this.faceCount; face++) {
			this.faceColors[face] = (short) buffer1.readUnsignedShort(-1967463183);
			// Bit 1 gives the alpha, bit 2 a texture, bits above 2 the record index.
			if (faceTypeFlag == 1) {
				int faceType = buffer2.readUnsignedByte((byte) 60);
				if ((faceType & 1) == 1) {
					this.faceAlphas[face] = 1;
					hasAlphas = true;
				} else {
					this.faceAlphas[face] = 0;
				}

				// The color field holds the texture id; the face color becomes 127.
				if ((faceType & 2) == 2) {
					this.faceTextureIndices[face] = (byte) (faceType >> 2);
					this.faceTextures[face] = this.faceColors[face];
					this.faceColors[face] = 127;
					if (this.faceTextures[face] != -1) {
						hasTextures = true;
					}
				} else {
					this.faceTextureIndices[face] = -1;
					this.faceTextures[face] = -1;
				}
			}

			if (renderTypeFlag == 255) {
				this.faceRenderTypes[face] = buffer3.readByte(-849178516);
			}

			if (materialFlag == 1) {
				this.faceMaterials[face] = buffer4.readByte(-1478760557);
			}

			if (faceLabelFlag == 1) {
				this.faceLabels[face] = buffer5.readUnsignedByte((byte) 16);
			}
		}

		// Inline strip decoding follows, reset to -1 first so it ends as a count.
		this.labeledVertexCount = -1;
		buffer1.position = faceIndicesOffset * -377536255;
		buffer2.position = faceIndexTypesOffset * -377536255;
		short indexA = 0;
		short indexB = 0;
		short indexC = 0;
		short lastIndex = 0;
		// Type byte per face chooses which corners carry over.
		for (int face = 0; face < this.faceCount; face++) {
			int type = buffer2.readUnsignedByte((byte) 123);
			if (type == 1) {
				indexA = (short) (buffer1.readSignedSmart(-1244780207) + lastIndex);
				indexB = (short) (buffer1.readSignedSmart(92147134) + indexA);
				indexC = (short) (buffer1.readSignedSmart(-1679901545) + indexB);
				lastIndex = indexC;
				this.faceA[face] = indexA;
				this.faceB[face] = indexB;
				this.faceC[face] = indexC;
				if (indexA > this.labeledVertexCount) {
					this.labeledVertexCount = indexA;
				}

				if (indexB > this.labeledVertexCount) {
					this.labeledVertexCount = indexB;
				}

				if (indexC > this.labeledVertexCount) {
					this.labeledVertexCount = indexC;
				}
			}

			if (type == 2) {
				indexB = indexC;
				indexC = (short) (buffer1.readSignedSmart(914768276) + lastIndex);
				lastIndex = indexC;
				this.faceA[face] = indexA;
				this.faceB[face] = indexB;
				this.faceC[face] = indexC;
				if (indexC > this.labeledVertexCount) {
					this.labeledVertexCount = indexC;
				}
			}

			if (type == 3) {
				indexA = indexC;
				indexC = (short) (buffer1.readSignedSmart(697984345) + lastIndex);
				lastIndex = indexC;
				this.faceA[face] = indexA;
				this.faceB[face] = indexB;
				this.faceC[face] = indexC;
				if (indexC > this.labeledVertexCount) {
					this.labeledVertexCount = indexC;
				}
			}

			if (type == 4) {
				short swap = indexA;
				indexA = indexB;
				indexB = swap;
				indexC = (short) (buffer1.readSignedSmart(946637812) + lastIndex);
				lastIndex = indexC;
				this.faceA[face] = indexA;
				this.faceB[face] = indexB;
				this.faceC[face] = indexC;
				if (indexC > this.labeledVertexCount) {
					this.labeledVertexCount = indexC;
				}
			}
		}

		// Highest index plus one.
		this.labeledVertexCount++;
		// Records follow the colors, all type 0.
		buffer1.position = texturesOffset * -377536255;
		for (int texture = 0; texture < this.texturedFaceCount; texture++) {
			this.texTypes[texture] = 0;
			this.texTriA[texture] = (short) buffer1.readUnsignedShort(-1967463183);
			this.texTriB[texture] = (short) buffer1.readUnsignedShort(-1967463183);
			this.texTriC[texture] = (short) buffer1.readUnsignedShort(-1967463183);
		}

		// Records repeating the face's own corners in order are cleared to -1.
		if (this.faceTextureIndices != null) {
			boolean hasMappedTextures = false;
			for (int face = 0; face < this.faceCount; face++) {
				int texture = this.faceTextureIndices[face] & 0xff;
				// 255 after masking is the -1 of an untextured face.
				if (texture != 255) {
					if ((this.texTriA[texture] & 0xffff) == this.faceA[face] && (this.texTriB[texture] & 0xffff) == this.faceB[face] && (this.texTriC[texture] & 0xffff) == this.faceC[face]) {
						this.faceTextureIndices[face] = -1;
					} else {
						hasMappedTextures = true;
					}
				}
			}

			if (!hasMappedTextures) {
				this.faceTextureIndices = null;
			}
		}

		// Dropped when no face had a texture id other than -1.
		if (!hasTextures) {
			this.faceTextures = null;
		}

		// Dropped when no face type had bit 1 set.
		if (!hasAlphas) {
			this.faceAlphas = null;
		}
	}

	/**
	 * Same find-or-append as findOrAddVertex, with labeledVertexCount updated on append.
	 */
	public int findOrAddVertexC(int x, int y, int z) {
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			if (this.vertexX[vertex] == x && this.vertexY[vertex] == y && this.vertexZ[vertex] == z) {
				return vertex;
			}
		}
		this.vertexX[this.vertexCount] = x;
		this.vertexY[this.vertexCount] = y;
		this.vertexZ[this.vertexCount] = z;
		this.labeledVertexCount = this.vertexCount + 1;
		return this.vertexCount++;
	}

	/**
	 * Buckets vertex indices by vertexLabels, bounded by vertexCount or labeledVertexCount as
	 * allVertices picks; labels under 0 are skipped.
	 */
	public int[][] groupFacesByVertexLabelB(boolean allVertices) {
		int[] counts = new int[256];
		int maxLabel = 0;
		int limit = allVertices ? this.vertexCount : this.labeledVertexCount;
		for (int vertex = 0; vertex < limit; vertex++) {
			int label = this.vertexLabels[vertex];
			if (label >= 0) {
				counts[label]++;
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		int[][] groups = new int[maxLabel + 1][];
		for (int label = 0; label <= maxLabel; label++) {
			groups[label] = new int[counts[label]];
			counts[label] = 0;
		}

		for (int vertex = 0; vertex < limit; vertex++) {
			int label = this.vertexLabels[vertex];
			if (label >= 0) {
				groups[label][counts[label]++] = vertex;
			}
		}

		return groups;
	}

	/**
	 * Same find-or-append as findOrAddVertex; the linear search returns the lowest matching index.
	 */
	public int findOrAddVertexD(int x, int y, int z) {
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			if (this.vertexX[vertex] == x && this.vertexY[vertex] == y && this.vertexZ[vertex] == z) {
				return vertex;
			}
		}
		this.vertexX[this.vertexCount] = x;
		this.vertexY[this.vertexCount] = y;
		this.vertexZ[this.vertexCount] = z;
		this.labeledVertexCount = this.vertexCount + 1;
		return this.vertexCount++;
	}

	/**
	 * Same find-or-append as findOrAddVertex; appending needs spare capacity.
	 */
	public int findOrAddVertexE(int x, int y, int z) {
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			if (this.vertexX[vertex] == x && this.vertexY[vertex] == y && this.vertexZ[vertex] == z) {
				return vertex;
			}
		}
		this.vertexX[this.vertexCount] = x;
		this.vertexY[this.vertexCount] = y;
		this.vertexZ[this.vertexCount] = z;
		this.labeledVertexCount = this.vertexCount + 1;
		return this.vertexCount++;
	}

	/**
	 * Same find-or-append as findOrAddVertex; the new vertex's label is left as it was.
	 */
	public int findOrAddVertexF(int x, int y, int z) {
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			if (this.vertexX[vertex] == x && this.vertexY[vertex] == y && this.vertexZ[vertex] == z) {
				return vertex;
			}
		}
		this.vertexX[this.vertexCount] = x;
		this.vertexY[this.vertexCount] = y;
		this.vertexZ[this.vertexCount] = z;
		this.labeledVertexCount = this.vertexCount + 1;
		return this.vertexCount++;
	}

	/**
	 * Same find-or-append as findOrAddVertex, returning the index before the count is incremented.
	 */
	public int findOrAddVertexG(int x, int y, int z) {
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			if (this.vertexX[vertex] == x && this.vertexY[vertex] == y && this.vertexZ[vertex] == z) {
				return vertex;
			}
		}
		this.vertexX[this.vertexCount] = x;
		this.vertexY[this.vertexCount] = y;
		this.vertexZ[this.vertexCount] = z;
		this.labeledVertexCount = this.vertexCount + 1;
		return this.vertexCount++;
	}

	/**
	 * Same as replaceFaceColor.
	 */
	public void replaceFaceTextureB(short oldTexture, short newTexture) {
		// A model without texture ids returns at once; otherwise matches are rewritten in place.
		if (this.faceTextures == null) {
			return;
		}
		for (int face = 0; face < this.faceCount; face++) {
			if (this.faceTextures[face] == oldTexture) {
				this.faceTextures[face] = newTexture;
			}
		}
	}

	/**
	 * Same bucketing of label positions by their width-derived group value as groupLabelsByIndex.
	 */
	public int[][] groupLabelsByIndexB() {
		int[] counts = new int[256];
		int maxGroup = 0;
		for (int index = 0; index < this.labels.length; index++) {
			int group = this.labels[index].width * -665488823;
			if (group >= 0) {
				counts[group]++;
				if (group > maxGroup) {
					maxGroup = group;
				}
			}
		}

		int[][] groups = new int[maxGroup + 1][];
		for (int group = 0; group <= maxGroup; group++) {
			groups[group] = new int[counts[group]];
			counts[group] = 0;
		}

		for (int index = 0; index < this.labels.length; index++) {
			int group = this.labels[index].width * -665488823;
			if (group >= 0) {
				groups[group][counts[group]++] = index;
			}
		}

		return groups;
	}

	/**
	 * Replaces every face color equal to oldColor with newColor, compared as signed shorts; every
	 * constructor allocates faceColors, so there is no null check.
	 */
	public void replaceFaceHsl(short oldColor, short newColor) {
		for (int face = 0; face < this.faceCount; face++) {
			if (this.faceColors[face] == oldColor) {
				this.faceColors[face] = newColor;
			}
		}
	}

	/**
	 * Same append as addFace: writes every face field at faceCount and returns that slot.
	 */
	public int addFaceB(int vertexA, int vertexB, int vertexC, byte alpha, byte textureIndex, short color, byte material, short texture) {
		this.faceA[this.faceCount] = (short) vertexA;
		this.faceB[this.faceCount] = (short) vertexB;
		this.faceC[this.faceCount] = (short) vertexC;
		this.faceAlphas[this.faceCount] = alpha;
		this.faceTextureIndices[this.faceCount] = textureIndex;
		this.faceColors[this.faceCount] = color;
		this.faceMaterials[this.faceCount] = material;
		this.faceTextures[this.faceCount] = texture;
		return this.faceCount++;
	}

	/**
	 * Same as addTexturedFace: appends a type-3 record and returns its index, refusing a count of
	 * 255.
	 */
	public byte addTexturedFaceB(short triA, short triB, short triC, short scaleX, short scaleY, short scaleZ, byte orientA, byte orientB, byte orientC) {
		if (this.texturedFaceCount >= 255) {
			throw new IllegalStateException();
		}
		this.texTypes[this.texturedFaceCount] = 3;
		this.texTriA[this.texturedFaceCount] = triA;
		this.texTriB[this.texturedFaceCount] = triB;
		this.texTriC[this.texturedFaceCount] = triC;
		this.texScaleX[this.texturedFaceCount] = scaleX;
		this.texScaleY[this.texturedFaceCount] = scaleY;
		this.texScaleZ[this.texturedFaceCount] = scaleZ;
		this.texOrientA[this.texturedFaceCount] = orientA;
		this.texOrientB[this.texturedFaceCount] = orientB;
		this.texOrientC[this.texturedFaceCount] = orientC;
		return (byte) this.texturedFaceCount++;
	}

	/**
	 * Same as addTexturedFace; the returned byte stays distinct from -1 thanks to the limit.
	 */
	public byte addTexturedFaceC(short triA, short triB, short triC, short scaleX, short scaleY, short scaleZ, byte orientA, byte orientB, byte orientC) {
		if (this.texturedFaceCount >= 255) {
			throw new IllegalStateException();
		}
		this.texTypes[this.texturedFaceCount] = 3;
		this.texTriA[this.texturedFaceCount] = triA;
		this.texTriB[this.texturedFaceCount] = triB;
		this.texTriC[this.texturedFaceCount] = triC;
		this.texScaleX[this.texturedFaceCount] = scaleX;
		this.texScaleY[this.texturedFaceCount] = scaleY;
		this.texScaleZ[this.texturedFaceCount] = scaleZ;
		this.texOrientA[this.texturedFaceCount] = orientA;
		this.texOrientB[this.texturedFaceCount] = orientB;
		this.texOrientC[this.texturedFaceCount] = orientC;
		return (byte) this.texturedFaceCount++;
	}

	/**
	 * Same record reader as the other readTexturedFaceAttrs methods.
	 */
	void readTexturedFaceAttrsE(ByteBuffer2 simpleBuffer, ByteBuffer2 complexBuffer, ByteBuffer2 scaleBuffer, ByteBuffer2 orientABuffer, ByteBuffer2 orientBBuffer, ByteBuffer2 orientCBuffer) {
		for (int texture = 0; texture < this.texturedFaceCount; texture++) {
			int type = this.texTypes[texture] & 0xff;
			if (type == 0) {
				this.texTriA[texture] = (short) simpleBuffer.readUnsignedShort(-1967463183);
				this.texTriB[texture] = (short) simpleBuffer.readUnsignedShort(-1967463183);
				this.texTriC[texture] = (short) simpleBuffer.readUnsignedShort(-1967463183);
			}

			if (type == 1) {
				this.texTriA[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriB[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriC[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				// Scale widths by modelVersion, matching scaleEntrySize.
				if (this.modelVersion < 15) {
					this.texScaleX[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					if (this.modelVersion < 14) {
						this.texScaleY[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					} else {
						this.texScaleY[texture] = scaleBuffer.readMedium((byte) 50);
					}
					this.texScaleZ[texture] = scaleBuffer.readUnsignedShort(-1967463183);
				} else {
					this.texScaleX[texture] = scaleBuffer.readMedium((byte) 119);
					this.texScaleY[texture] = scaleBuffer.readMedium((byte) 32);
					this.texScaleZ[texture] = scaleBuffer.readMedium((byte) 67);
				}
				this.texOrientA[texture] = orientABuffer.readByte(-592263310);
				this.texOrientB[texture] = orientBBuffer.readByte(-966048077);
				this.texOrientC[texture] = orientCBuffer.readByte(-1787429380);
			}

			if (type == 2) {
				this.texTriA[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriB[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriC[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				if (this.modelVersion < 15) {
					this.texScaleX[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					if (this.modelVersion < 14) {
						this.texScaleY[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					} else {
						this.texScaleY[texture] = scaleBuffer.readMedium((byte) 28);
					}
					this.texScaleZ[texture] = scaleBuffer.readUnsignedShort(-1967463183);
				} else {
					this.texScaleX[texture] = scaleBuffer.readMedium((byte) 86);
					this.texScaleY[texture] = scaleBuffer.readMedium((byte) 82);
					this.texScaleZ[texture] = scaleBuffer.readMedium((byte) 88);
				}
				this.texOrientA[texture] = orientABuffer.readByte(-1241554309);
				this.texOrientB[texture] = orientBBuffer.readByte(910173428);
				this.texOrientC[texture] = orientCBuffer.readByte(265762390);
				// Pivot bytes for type 2 come right after texOrientC in the same section.
				this.texPivotA[texture] = orientCBuffer.readByte(-476875360);
				this.texPivotB[texture] = orientCBuffer.readByte(-1859708606);
			}

			if (type == 3) {
				this.texTriA[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriB[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				this.texTriC[texture] = (short) complexBuffer.readUnsignedShort(-1967463183);
				if (this.modelVersion < 15) {
					this.texScaleX[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					if (this.modelVersion < 14) {
						this.texScaleY[texture] = scaleBuffer.readUnsignedShort(-1967463183);
					} else {
						this.texScaleY[texture] = scaleBuffer.readMedium((byte) 122);
					}
					this.texScaleZ[texture] = scaleBuffer.readUnsignedShort(-1967463183);
				} else {
					this.texScaleX[texture] = scaleBuffer.readMedium((byte) 78);
					this.texScaleY[texture] = scaleBuffer.readMedium((byte) 114);
					this.texScaleZ[texture] = scaleBuffer.readMedium((byte) 43);
				}
				this.texOrientA[texture] = orientABuffer.readByte(-24411384);
				this.texOrientB[texture] = orientBBuffer.readByte(1516933826);
				this.texOrientC[texture] = orientCBuffer.readByte(507246781);
			}
		}
	}

	/**
	 * Buckets vertex indices by vertexLabels with the same bound choice and limits as
	 * groupFacesByVertexLabel.
	 */
	public int[][] groupFacesByVertexLabelC(boolean allVertices) {
		int[] counts = new int[256];
		int maxLabel = 0;
		int limit = allVertices ? this.vertexCount : this.labeledVertexCount;
		for (int vertex = 0; vertex < limit; vertex++) {
			int label = this.vertexLabels[vertex];
			if (label >= 0) {
				counts[label]++;
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		int[][] groups = new int[maxLabel + 1][];
		for (int label = 0; label <= maxLabel; label++) {
			groups[label] = new int[counts[label]];
			counts[label] = 0;
		}

		for (int vertex = 0; vertex < limit; vertex++) {
			int label = this.vertexLabels[vertex];
			if (label >= 0) {
				groups[label][counts[label]++] = vertex;
			}
		}

		return groups;
	}

	/**
	 * Decodes a model from raw bytes, calling decodeFormatV1 or decodeFormatV2 according to the
	 * check below; the loaders reach it after fetching a file.
	 */
	ModelData2(byte[] data) {
		// Counts start at 0 before the decoder replaces them from the header.
		this.vertexCount = 0;
		this.labeledVertexCount = 0;
		this.faceCount = 0;
		this.defaultRenderType = 0;
		this.texturedFaceCount = 0;
		// data ending in two 0xFF bytes uses the newer layout
		if (data[data.length - 1] == -1 && data[data.length - 2] == -1) {
			this.decodeFormatV1(data);
		} else {
			this.decodeFormatV2(data);
		}
	}

	/**
	 * Buckets vertex indices by vertexLabels, like groupFacesByVertexLabel; labels must be under
	 * 256.
	 */
	public int[][] groupFacesByVertexLabelD(boolean allVertices) {
		int[] counts = new int[256];
		int maxLabel = 0;
		int limit = allVertices ? this.vertexCount : this.labeledVertexCount;
		for (int vertex = 0; vertex < limit; vertex++) {
			int label = this.vertexLabels[vertex];
			if (label >= 0) {
				counts[label]++;
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		int[][] groups = new int[maxLabel + 1][];
		for (int label = 0; label <= maxLabel; label++) {
			groups[label] = new int[counts[label]];
			counts[label] = 0;
		}

		for (int vertex = 0; vertex < limit; vertex++) {
			int label = this.vertexLabels[vertex];
			if (label >= 0) {
				groups[label][counts[label]++] = vertex;
			}
		}

		return groups;
	}

	/**
	 * Same as addTexturedFace: type-3 record, index returned as a byte, at most 255 records.
	 */
	public byte addTexturedFaceD(short triA, short triB, short triC, short scaleX, short scaleY, short scaleZ, byte orientA, byte orientB, byte orientC) {
		if (this.texturedFaceCount >= 255) {
			throw new IllegalStateException();
		}
		this.texTypes[this.texturedFaceCount] = 3;
		this.texTriA[this.texturedFaceCount] = triA;
		this.texTriB[this.texturedFaceCount] = triB;
		this.texTriC[this.texturedFaceCount] = triC;
		this.texScaleX[this.texturedFaceCount] = scaleX;
		this.texScaleY[this.texturedFaceCount] = scaleY;
		this.texScaleZ[this.texturedFaceCount] = scaleZ;
		this.texOrientA[this.texturedFaceCount] = orientA;
		this.texOrientB[this.texturedFaceCount] = orientB;
		this.texOrientC[this.texturedFaceCount] = orientC;
		return (byte) this.texturedFaceCount++;
	}

	/**
	 * Same append as addFace; all optional face arrays must exist.
	 */
	public int addFaceC(int vertexA, int vertexB, int vertexC, byte alpha, byte textureIndex, short color, byte material, short texture) {
		this.faceA[this.faceCount] = (short) vertexA;
		this.faceB[this.faceCount] = (short) vertexB;
		this.faceC[this.faceCount] = (short) vertexC;
		this.faceAlphas[this.faceCount] = alpha;
		this.faceTextureIndices[this.faceCount] = textureIndex;
		this.faceColors[this.faceCount] = color;
		this.faceMaterials[this.faceCount] = material;
		this.faceTextures[this.faceCount] = texture;
		return this.faceCount++;
	}

	/**
	 * Same as replaceFaceColor.
	 */
	public void replaceFaceTextureC(short oldTexture, short newTexture) {
		// Returns at once when the model has no texture ids.
		if (this.faceTextures == null) {
			return;
		}
		for (int face = 0; face < this.faceCount; face++) {
			if (this.faceTextures[face] == oldTexture) {
				this.faceTextures[face] = newTexture;
			}
		}
	}

	/**
	 * Same color replacement as replaceFaceHsl.
	 */
	public void replaceFaceColorB(short oldColor, short newColor) {
		for (int face = 0; face < this.faceCount; face++) {
			if (this.faceColors[face] == oldColor) {
				this.faceColors[face] = newColor;
			}
		}
	}

	/**
	 * Same as addTexturedFace; pivots are not written.
	 */
	public byte addTexturedFaceE(short triA, short triB, short triC, short scaleX, short scaleY, short scaleZ, byte orientA, byte orientB, byte orientC) {
		if (this.texturedFaceCount >= 255) {
			throw new IllegalStateException();
		}
		this.texTypes[this.texturedFaceCount] = 3;
		this.texTriA[this.texturedFaceCount] = triA;
		this.texTriB[this.texturedFaceCount] = triB;
		this.texTriC[this.texturedFaceCount] = triC;
		this.texScaleX[this.texturedFaceCount] = scaleX;
		this.texScaleY[this.texturedFaceCount] = scaleY;
		this.texScaleZ[this.texturedFaceCount] = scaleZ;
		this.texOrientA[this.texturedFaceCount] = orientA;
		this.texOrientB[this.texturedFaceCount] = orientB;
		this.texOrientC[this.texturedFaceCount] = orientC;
		return (byte) this.texturedFaceCount++;
	}

	/**
	 * Same as replaceFaceColor.
	 */
	public void replaceFaceTextureD(short oldTexture, short newTexture) {
		// No texture ids means nothing to replace.
		if (this.faceTextures == null) {
			return;
		}
		for (int face = 0; face < this.faceCount; face++) {
			if (this.faceTextures[face] == oldTexture) {
				this.faceTextures[face] = newTexture;
			}
		}
	}

	/**
	 * Same as replaceFaceColor.
	 */
	public void replaceFaceTextureE(short oldTexture, short newTexture) {
		// No texture ids means nothing to replace.
		if (this.faceTextures == null) {
			return;
		}
		for (int face = 0; face < this.faceCount; face++) {
			if (this.faceTextures[face] == oldTexture) {
				this.faceTextures[face] = newTexture;
			}
		}
	}

	/**
	 * Same append as addFace, returning the new face's slot.
	 */
	public int addFaceD(int vertexA, int vertexB, int vertexC, byte alpha, byte textureIndex, short color, byte material, short texture) {
		this.faceA[this.faceCount] = (short) vertexA;
		this.faceB[this.faceCount] = (short) vertexB;
		this.faceC[this.faceCount] = (short) vertexC;
		this.faceAlphas[this.faceCount] = alpha;
		this.faceTextureIndices[this.faceCount] = textureIndex;
		this.faceColors[this.faceCount] = color;
		this.faceMaterials[this.faceCount] = material;
		this.faceTextures[this.faceCount] = texture;
		return this.faceCount++;
	}

	/**
	 * Builds one mesh from the first count entries of models, skipping nulls, in three passes: a
	 * survey of sizes and optional data, then labels, faces, parts and markers with every vertex
	 * welded by position, then record indices and records. Each vertex and face records which
	 * source models it came from in vertexSourceMasks and faceSourceMasks.
	 */
	public ModelData2(ModelData2[] models, int count) {
		this.vertexCount = 0;
		this.labeledVertexCount = 0;
		this.faceCount = 0;
		this.defaultRenderType = 0;
		this.texturedFaceCount = 0;
		this.vertexCount = 0;
		this.faceCount = 0;
		this.texturedFaceCount = 0;
		// Totals for the part, marker and label arrays, summed over the non-null models.
		int modelFaceTotal = 0;
		int markerTotal = 0;
		int labelTotal = 0;
		boolean hasAlphas = false;
		boolean hasRenderTypes = false;
		boolean hasMaterials = false;
		boolean hasTextureIndices = false;
		boolean hasTextures = false;
		boolean hasFaceLabels = false;
		// -1 marks that no default is chosen yet: the first model without per-face render types
		// sets it, and a later one with a different default forces a per-face array.
		this.defaultRenderType = -1;
		// First pass: sums vertex, face and record counts, totals parts, markers and labels, and
		// notes which optional face arrays any model carries.
		for (int index = 0; index < count; index++) {
			ModelData2 model = models[index];
			if (model != null) {
				this.vertexCount += model.vertexCount;
				this.faceCount += model.faceCount;
				this.texturedFaceCount += model.texturedFaceCount;
				if (model.modelFaces != null) {
					modelFaceTotal += model.modelFaces.length;
				}

				if (model.markers != null) {
					markerTotal += model.markers.length;
				}

				if (model.labels != null) {
					labelTotal += model.labels.length;
				}

				// An optional array is needed in the result if any one model has it; faces from
				// models without it get defaults later.
				hasAlphas |= model.faceAlphas != null;
				if (model.faceRenderTypes != null) {
					hasRenderTypes = true;
				} else {
					if (this.defaultRenderType == -1) {
						this.defaultRenderType = model.defaultRenderType;
					}

					if (this.defaultRenderType != model.defaultRenderType) {
						hasRenderTypes = true;
					}
				}

				hasMaterials |= model.faceMaterials != null;
				hasTextureIndices |= model.faceTextureIndices != null;
				hasTextures |= model.faceTextures != null;
				hasFaceLabels |= model.faceLabels != null;
			}
		}

		// Vertex arrays are sized by the sum of all vertex counts, an upper bound since welding
		// only reuses slots.
		this.vertexX = new int[this.vertexCount];
		this.vertexY = new int[this.vertexCount];
		this.vertexZ = new int[this.vertexCount];
		this.vertexLabels = new int[this.vertexCount];
		this.vertexSourceMasks = new short[this.vertexCount];
		this.faceA = new short[this.faceCount];
		this.faceB = new short[this.faceCount];
		this.faceC = new short[this.faceCount];
		if (hasAlphas) {
			this.faceAlphas = new byte[this.faceCount];
		}

		if (hasRenderTypes) {
			this.faceRenderTypes = new byte[this.faceCount];
		}

		if (hasMaterials) {
			this.faceMaterials = new byte[this.faceCount];
		}

		if (hasTextureIndices) {
			this.faceTextureIndices = new byte[this.faceCount];
		}

		this.faceColors = new short[this.faceCount];
		if (hasTextures) {
			this.faceTextures = new short[this.faceCount];
		}

		if (hasFaceLabels) {
			this.faceLabels = new int[this.faceCount];
		}

		this.faceSourceMasks = new short[this.faceCount];
		// All record arrays, scale, orientation and pivot included, are made whenever any model
		// has a record, so records of any type can be copied.
		if (this.texturedFaceCount > 0) {
			this.texTypes = new byte[this.texturedFaceCount];
			this.texTriA = new short[this.texturedFaceCount];
			this.texTriB = new short[this.texturedFaceCount];
			this.texTriC = new short[this.texturedFaceCount];
			this.texScaleX = new int[this.texturedFaceCount];
			this.texScaleY = new int[this.texturedFaceCount];
			this.texScaleZ = new int[this.texturedFaceCount];
			this.texOrientA = new byte[this.texturedFaceCount];
			this.texOrientB = new byte[this.texturedFaceCount];
			this.texOrientC = new int[this.texturedFaceCount];
			this.texPivotA = new int[this.texturedFaceCount];
			this.texPivotB = new int[this.texturedFaceCount];
		}

		if (labelTotal > 0) {
			this.labels = new Rectangle2[labelTotal];
		}

		if (modelFaceTotal > 0) {
			this.modelFaces = new ModelPart[modelFaceTotal];
		}

		if (markerTotal > 0) {
			this.markers = new Node[markerTotal];
		}

		// Counts restart at 0 and now serve as write cursors; vertexCount grows only through
		// mergeVertex.
		this.vertexCount = 0;
		this.faceCount = 0;
		this.texturedFaceCount = 0;
		int modelFaceIndex = 0;
		int markerIndex = 0;
		int labelIndex = 0;
		// Second pass over the same models in the same order. The mask is distinct only for the
		// first 16 models: index 15 gives the sign bit and (short) (1 << 16) is 0.
		for (int index = 0; index < count; index++) {
			// each source model marks its vertices and faces with its own bit
			short mask = (short) (1 << index);
			ModelData2 model = models[index];
			if (model != null) {
				if (model.labels != null) {
					for (int label = 0; label < model.labels.length; label++) {
						Rectangle2 sourceLabel = model.labels[label];
						// Each label is copied with the value derived from its y field increased
						// by this.faceCount, the faces merged from earlier models, because labels
						// are handled before this model's faces.
						this.labels[labelIndex++] = sourceLabel.withYCopy(sourceLabel.y * 788015089 + this.faceCount, 215061486);
					}
				}

				for (int face = 0; face < model.faceCount; face++) {
					// When the result has alphas but this model does not, the slot keeps 0;
					// materials behave the same way.
					if (hasAlphas && model.faceAlphas != null) {
						this.faceAlphas[this.faceCount] = model.faceAlphas[face];
					}

					if (hasRenderTypes) {
						if (model.faceRenderTypes != null) {
							this.faceRenderTypes[this.faceCount] = model.faceRenderTypes[face];
						} else {
							// A model without per-face render types gives its default to each of
							// its faces.
							this.faceRenderTypes[this.faceCount] = model.defaultRenderType;
						}
					}

					if (hasMaterials && model.faceMaterials != null) {
						this.faceMaterials[this.faceCount] = model.faceMaterials[face];
					}

					if (hasTextures) {
						if (model.faceTextures != null) {
							this.faceTextures[this.faceCount] = model.faceTextures[face];
						} else {
							// Missing texture ids and labels become -1, so those faces read as
							// untextured and unlabeled.
							this.faceTextures[this.faceCount] = -1;
						}
					}

					if (hasFaceLabels) {
						if (model.faceLabels != null) {
							this.faceLabels[this.faceCount] = model.faceLabels[face];
						} else {
							this.faceLabels[this.faceCount] = -1;
						}
					}

					// Corners are welded across models: a corner at a position an earlier model
					// used reuses that vertex and gains this model's bit.
					this.faceA[this.faceCount] = (short) this.mergeVertex(model, model.faceA[face], mask);
					this.faceB[this.faceCount] = (short) this.mergeVertex(model, model.faceB[face], mask);
					this.faceC[this.faceCount] = (short) this.mergeVertex(model, model.faceC[face], mask);
					this.faceSourceMasks[this.faceCount] = mask;
					// Colors are copied for every face, since every model has a color array.
					this.faceColors[this.faceCount] = model.faceColors[face];
					this.faceCount++;
				}

				if (model.modelFaces != null) {
					for (int part = 0; part < model.modelFaces.length; part++) {
						// Part corners are taken from the part's fields and remapped;
						// createNeighbour then makes the copy with the new indices.
						int vertexA = this.mergeVertex(model, model.modelFaces[part].tileX * 804993233, mask);
						int vertexB = this.mergeVertex(model, model.modelFaces[part].tileY * 2022295877, mask);
						int vertexC = this.mergeVertex(model, model.modelFaces[part].plane * 1831425909, mask);
						this.modelFaces[modelFaceIndex] = model.modelFaces[part].createNeighbour(vertexA, vertexB, vertexC, 1547043830);
						modelFaceIndex++;
					}
				}

				if (model.markers != null) {
					for (int marker = 0; marker < model.markers.length; marker++) {
						// Marker vertices are remapped the same way before copyWithIndex makes the
						// copy.
						int vertex = this.mergeVertex(model, model.markers[marker].index * -354672085, mask);
						this.markers[markerIndex] = model.markers[marker].copyWithIndex(vertex, (byte) 0);
						markerIndex++;
					}
				}
			}
		}

		// Third pass: record indices and records, run after all faces so textureIndexCursor walks
		// the merged faces in the same order as the second pass.
		int textureIndexCursor = 0;
		// Set before this pass, so vertices that mergeVertex adds for type-0 records sit at or
		// beyond labeledVertexCount.
		this.labeledVertexCount = this.vertexCount;
		for (int index = 0; index < count; index++) {
			short mask = (short) (1 << index);
			ModelData2 model = models[index];
			if (model != null) {
				for (int face = 0; face < model.faceCount; face++) {
					if (hasTextureIndices) {
						// A source index is shifted by the records merged from earlier models: if
						// the first model had 3 records, index 1 of the second becomes 4. -1 stays
						// -1, and a model without indices gives -1 for all its faces.
						this.faceTextureIndices[textureIndexCursor++] = (byte) (model.faceTextureIndices != null && model.faceTextureIndices[face] != -1 ? model.faceTextureIndices[face] + this.texturedFaceCount : -1);
					}
				}

				for (int texture = 0; texture < model.texturedFaceCount; texture++) {
					byte type = this.texTypes[this.texturedFaceCount] = model.texTypes[texture];
					// Type-0 corners are vertex indices, so they go through mergeVertex like face
					// corners.
					if (type == 0) {
						this.texTriA[this.texturedFaceCount] = (short) this.mergeVertex(model, model.texTriA[texture], mask);
						this.texTriB[this.texturedFaceCount] = (short) this.mergeVertex(model, model.texTriB[texture], mask);
						this.texTriC[this.texturedFaceCount] = (short) this.mergeVertex(model, model.texTriC[texture], mask);
					}

					// Types 1 to 3 copy their three indices unchanged, along with scales and
					// orientations.
					if (type >= 1 && type <= 3) {
						this.texTriA[this.texturedFaceCount] = model.texTriA[texture];
						this.texTriB[this.texturedFaceCount] = model.texTriB[texture];
						this.texTriC[this.texturedFaceCount] = model.texTriC[texture];
						this.texScaleX[this.texturedFaceCount] = model.texScaleX[texture];
						this.texScaleY[this.texturedFaceCount] = model.texScaleY[texture];
						this.texScaleZ[this.texturedFaceCount] = model.texScaleZ[texture];
						this.texOrientA[this.texturedFaceCount] = model.texOrientA[texture];
						this.texOrientB[this.texturedFaceCount] = model.texOrientB[texture];
						this.texOrientC[this.texturedFaceCount] = model.texOrientC[texture];
					}

					// Pivots are copied only for type 2, matching where they are read.
					if (type == 2) {
						this.texPivotA[this.texturedFaceCount] = model.texPivotA[texture];
						this.texPivotB[this.texturedFaceCount] = model.texPivotB[texture];
					}

					this.texturedFaceCount++;
				}
			}
		}
	}

	/**
	 * Adds the offsets to each used vertex, as translateVertices does.
	 */
	public void translateVerticesC(int offsetX, int offsetY, int offsetZ) {
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			this.vertexX[vertex] += offsetX;
			this.vertexY[vertex] += offsetY;
			this.vertexZ[vertex] += offsetZ;
		}
	}

	/**
	 * Applies the same three fixed-point rotations as rotateVertices, roll then pitch then yaw,
	 * each skipped when its angle is 0.
	 */
	public void rotate(int pitch, int yaw, int roll) {
		if (roll != 0) {
			int sin = Trig.SIN_TABLE[roll];
			int cos = Trig.COS_TABLE[roll];
			for (int vertex = 0; vertex < this.vertexCount; vertex++) {
				// The temporary keeps the new X until Y is computed from the old X.
				int rotated = this.vertexY[vertex] * sin + this.vertexX[vertex] * cos >> 14;
				this.vertexY[vertex] = this.vertexY[vertex] * cos - this.vertexX[vertex] * sin >> 14;
				this.vertexX[vertex] = rotated;
			}
		}

		if (pitch != 0) {
			int sin = Trig.SIN_TABLE[pitch];
			int cos = Trig.COS_TABLE[pitch];
			for (int vertex = 0; vertex < this.vertexCount; vertex++) {
				// Pitch reads Y after roll may have changed it.
				int rotated = this.vertexY[vertex] * cos - this.vertexZ[vertex] * sin >> 14;
				this.vertexZ[vertex] = this.vertexY[vertex] * sin + this.vertexZ[vertex] * cos >> 14;
				this.vertexY[vertex] = rotated;
			}
		}

		if (yaw != 0) {
			int sin = Trig.SIN_TABLE[yaw];
			int cos = Trig.COS_TABLE[yaw];
			for (int vertex = 0; vertex < this.vertexCount; vertex++) {
				int rotated = this.vertexZ[vertex] * sin + this.vertexX[vertex] * cos >> 14;
				this.vertexZ[vertex] = this.vertexZ[vertex] * cos - this.vertexX[vertex] * sin >> 14;
				this.vertexX[vertex] = rotated;
			}
		}
	}

	/**
	 * Same rotations in the same order as rotateVertices; each angle must index inside the Trig
	 * tables.
	 */
	public void rotateVerticesC(int pitch, int yaw, int roll) {
		if (roll != 0) {
			int sin = Trig.SIN_TABLE[roll];
			int cos = Trig.COS_TABLE[roll];
			for (int vertex = 0; vertex < this.vertexCount; vertex++) {
				// Roll mixes X and Y with a 14-bit shift after each product.
				int rotated = this.vertexY[vertex] * sin + this.vertexX[vertex] * cos >> 14;
				this.vertexY[vertex] = this.vertexY[vertex] * cos - this.vertexX[vertex] * sin >> 14;
				this.vertexX[vertex] = rotated;
			}
		}

		if (pitch != 0) {
			int sin = Trig.SIN_TABLE[pitch];
			int cos = Trig.COS_TABLE[pitch];
			for (int vertex = 0; vertex < this.vertexCount; vertex++) {
				// Pitch mixes Y and Z using the Y left by roll.
				int rotated = this.vertexY[vertex] * cos - this.vertexZ[vertex] * sin >> 14;
				this.vertexZ[vertex] = this.vertexY[vertex] * sin + this.vertexZ[vertex] * cos >> 14;
				this.vertexY[vertex] = rotated;
			}
		}

		if (yaw != 0) {
			int sin = Trig.SIN_TABLE[yaw];
			int cos = Trig.COS_TABLE[yaw];
			for (int vertex = 0; vertex < this.vertexCount; vertex++) {
				// Yaw mixes X and Z last.
				int rotated = this.vertexZ[vertex] * sin + this.vertexX[vertex] * cos >> 14;
				this.vertexZ[vertex] = this.vertexZ[vertex] * cos - this.vertexX[vertex] * sin >> 14;
				this.vertexX[vertex] = rotated;
			}
		}
	}

	/**
	 * Same rotations as rotateVertices: roll, pitch, yaw, each skipped at 0.
	 */
	public void rotateVerticesD(int pitch, int yaw, int roll) {
		if (roll != 0) {
			int sin = Trig.SIN_TABLE[roll];
			int cos = Trig.COS_TABLE[roll];
			for (int vertex = 0; vertex < this.vertexCount; vertex++) {
				// New X waits in the temporary until Y is computed from the old X.
				int rotated = this.vertexY[vertex] * sin + this.vertexX[vertex] * cos >> 14;
				this.vertexY[vertex] = this.vertexY[vertex] * cos - this.vertexX[vertex] * sin >> 14;
				this.vertexX[vertex] = rotated;
			}
		}

		if (pitch != 0) {
			int sin = Trig.SIN_TABLE[pitch];
			int cos = Trig.COS_TABLE[pitch];
			for (int vertex = 0; vertex < this.vertexCount; vertex++) {
				int rotated = this.vertexY[vertex] * cos - this.vertexZ[vertex] * sin >> 14;
				this.vertexZ[vertex] = this.vertexY[vertex] * sin + this.vertexZ[vertex] * cos >> 14;
				this.vertexY[vertex] = rotated;
			}
		}

		if (yaw != 0) {
			int sin = Trig.SIN_TABLE[yaw];
			int cos = Trig.COS_TABLE[yaw];
			for (int vertex = 0; vertex < this.vertexCount; vertex++) {
				// Yaw uses the X left by roll and the Z left by pitch.
				int rotated = this.vertexZ[vertex] * sin + this.vertexX[vertex] * cos >> 14;
				this.vertexZ[vertex] = this.vertexZ[vertex] * cos - this.vertexX[vertex] * sin >> 14;
				this.vertexX[vertex] = rotated;
			}
		}
	}

	/**
	 * Same rotations as rotateVertices; products must fit in an int before the shift.
	 */
	public void rotateVerticesE(int pitch, int yaw, int roll) {
		if (roll != 0) {
			int sin = Trig.SIN_TABLE[roll];
			int cos = Trig.COS_TABLE[roll];
			for (int vertex = 0; vertex < this.vertexCount; vertex++) {
				// The temporary prevents the new X from entering the Y formula.
				int rotated = this.vertexY[vertex] * sin + this.vertexX[vertex] * cos >> 14;
				this.vertexY[vertex] = this.vertexY[vertex] * cos - this.vertexX[vertex] * sin >> 14;
				this.vertexX[vertex] = rotated;
			}
		}

		if (pitch != 0) {
			int sin = Trig.SIN_TABLE[pitch];
			int cos = Trig.COS_TABLE[pitch];
			for (int vertex = 0; vertex < this.vertexCount; vertex++) {
				int rotated = this.vertexY[vertex] * cos - this.vertexZ[vertex] * sin >> 14;
				this.vertexZ[vertex] = this.vertexY[vertex] * sin + this.vertexZ[vertex] * cos >> 14;
				this.vertexY[vertex] = rotated;
			}
		}

		if (yaw != 0) {
			int sin = Trig.SIN_TABLE[yaw];
			int cos = Trig.COS_TABLE[yaw];
			for (int vertex = 0; vertex < this.vertexCount; vertex++) {
				// Yaw runs last on the values both earlier steps left.
				int rotated = this.vertexZ[vertex] * sin + this.vertexX[vertex] * cos >> 14;
				this.vertexZ[vertex] = this.vertexZ[vertex] * cos - this.vertexX[vertex] * sin >> 14;
				this.vertexX[vertex] = rotated;
			}
		}
	}
}
