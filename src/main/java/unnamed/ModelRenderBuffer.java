/*
 * Builds the triangle index stream and per-entry colours for one material of a model. faceMasks
 * holds one int of enable bits per cell of the model's grid. markFace sets those bits, and each
 * uploadFaces variant walks a list of cells, writing three vertex indices per enabled triangle
 * into the host's shared scratch ByteBuffer while tracking the index range. Colours go to an
 * off-heap block: an allocate method reserves 4 bytes per entry with alpha cleared, setOpaque
 * raises alpha, and a write*Colour method fills RGB after material blending. A release method then
 * copies the block into a host-created buffer and frees it. That order must hold, because after
 * release memoryAddress points at freed memory.
 */
package unnamed;

import java.nio.ByteBuffer;

public class ModelRenderBuffer extends Node2 {

	final ModelData4 model;
	final int materialId;
	/**
	 * Taken from model.renderer. It supplies the scratch ByteBuffer, material settings, unsafe
	 * memory access, colour order and buffer creation.
	 */
	final AbstractRenderer5 host;	
	/**
	 * Set from the constructor's int argument. The write*Colour methods take their own brightness
	 * parameter, which shadows this field inside them.
	 */
	final float brightness;	
	/**
	 * One int per grid cell, sized width*height in the constructor. Bit k enables the k-th
	 * triangle, which is indices 3k to 3k+2 of that cell's faceIndices array.
	 */
	int[] faceMasks;
	/**
	 * Start of the off-heap colour block, 4 bytes per entry. It is valid from
	 * allocateColours/allocateBuffer until a release method frees it.
	 */
	long memoryAddress;		
	/**
	 * Range of the vertex indices written by the last upload. The start values 32767 and -32768
	 * mean an upload that writes nothing leaves maxVertex below minVertex.
	 */
	int maxVertex, minVertex;	
	/**
	 * Counts markFace calls, including calls that set a bit that was already set.
	 */
	int bitCount = 0;
	PositionKey owner;	
	/**
	 * Host buffer created on release that holds the uploaded colours.
	 */
	Listener scratchBuffer;
	/**
	 * Grows by three per written triangle, so it counts indices rather than triangles.
	 */
	int triangleCount = 0;

	void uploadFaces(int[] faces, int n)
	{
		// Resets the counters so that they describe only this upload.
		triangleCount = 0;
		minVertex = 32767;
		maxVertex = -32768;
		ByteBuffer buffer = this.host.scratchBuffer;
	
		for (int i = 0; i < n; i++)
		{
			// faces[i] names a cell. Its index array and its mask share that position.
			int idx = faces[i];
	
			short h[] = this.model.faceIndices[idx];
			int mask = this.faceMasks[idx];
	
			// A cell with no bits set, or with no index array, writes nothing.
			if (mask != 0 && h != null)
			{
				int bits = 0;
	
				// n1 advances three indices per triangle while bits counts triangles. For example,
				// with mask 5 and nine indices, triangles 0 and 2 are written (six shorts,
				// triangleCount 6) and triangle 1 is skipped.
				for (int n1 = 0; n1 < h.length; ) {
	
					if ((mask & 1 << bits++) != 0)	{
	
						for (int n2 = 0; n2 < 3; n2++)
						{
							// Masking with 0xFFFF reads the short as unsigned, so indices above
							// 32767 compare correctly for the range. The same 16 bits are written
							// out.
							int x = h[n1++] & 0xFFFF;
							if (x > maxVertex)
								maxVertex = x;
							if (x < minVertex)
								minVertex = x;
							// Writes at the shared buffer's current position and advances it.
							// Nothing in this method resets or flips the buffer.
							buffer.putShort((short) x);							
						}
						triangleCount += 3;
					} else
						n1+=3;
				}
			}
		}		
	}
	
	/**
	 * Reserves count*4 bytes off heap and clears only byte 3 of each entry. The RGB bytes keep
	 * whatever the allocation held until a write*Colour call fills them.
	 */
	void allocateColours(int count) {
		memoryAddress = host.unsafe.allocateMemory(count * 4);
		// i starts at 3 and steps by 4. For count 2, bytes 3 and 7 are cleared.
		for (int i = 3; i < count * 4; i += 4)		
			host.unsafe.putByte(memoryAddress + i, (byte) 0);				
	}
	
	/**
	 * Sets byte 3 of entry faceIndex to 0xFF. For example, entry 5 writes address+23.
	 */
	void setOpaque(int faceIndex) {
		host.unsafe.putByte(memoryAddress + ((faceIndex * 4) + 3), (byte) 0xFF);
	}	

	void markFace(int vertexIndex, int topIndex, int val) {
		// The cell index is topIndex times the scaled width plus vertexIndex, matching how the
		// constructor sizes the array. val selects the triangle bit, and the shift uses val mod
		// 32.
		this.faceMasks[(topIndex * this.model.width * -422877621) + vertexIndex] |= 1 << val;
		bitCount++;
	}

	void markFaceBit(int vertexIndex, int topIndex, int val) {
		this.faceMasks[(topIndex * this.model.width * -422877621) + vertexIndex] |= 1 << val;
		bitCount++;
	}

	/**
	 * Creates a host buffer of count*4 bytes, copies the off-heap block into it, then frees the
	 * block. No colour write or setOpaque may follow this call.
	 */
	void releaseBuffer(int count) {
		scratchBuffer = host.createBuffer(false);
		scratchBuffer.allocate(count * 4, 4);
		scratchBuffer.upload(0, count * 4, memoryAddress);
		host.unsafe.freeMemory(memoryAddress);
	}

	/**
	 * Runs the same index walk as uploadFaces.
	 */
	void uploadFacesLit(int[] faces, int n)
	{
		triangleCount = 0;
		minVertex = 32767;
		maxVertex = -32768;
		ByteBuffer buffer = this.host.scratchBuffer;
	
		for (int i = 0; i < n; i++)
		{
			int idx = faces[i];
	
			short h[] = this.model.faceIndices[idx];
			int mask = this.faceMasks[idx];
	
			if (mask != 0 && h != null)
			{
				int bits = 0;
	
				for (int n1 = 0; n1 < h.length; ) {
	
					if ((mask & 1 << bits++) != 0)	{
	
						for (int n2 = 0; n2 < 3; n2++)
						{
							int x = h[n1++] & 0xFFFF;
							if (x > maxVertex)
								maxVertex = x;
							if (x < minVertex)
								minVertex = x;
							buffer.putShort((short) x);							
						}
						triangleCount += 3;
					} else
						n1+=3;
				}
			}
		}
	}	
	
	/**
	 * Performs the same allocation and alpha clearing as allocateColours.
	 */
	void allocateBuffer(int count) {
		memoryAddress = host.unsafe.allocateMemory(count * 4);
		for (int i = 3; i < count * 4; i += 4)		
			host.unsafe.putByte(memoryAddress + i, (byte) 0);				
	}
	
	/**
	 * Performs the same alpha write as setOpaque.
	 */
	void setOpaqueEntry(int faceIndex) {
		host.unsafe.putByte(memoryAddress + ((faceIndex * 4) + 3), (byte) 0xFF);
	}	

	void writeShadedColour(int n, int c, int l, float brightness) {
		// A materialId of -1 skips the material steps, so only brightness scaling and the store
		// run.
		if (materialId != -1) {
			DateUtil s = host.settings.getEntryPair(materialId, 1092710905);
			int mtg = s.weightByte & 255;
			// mix the colour towards a grey of lightness l by the material's blend weight
			if (mtg != 0 && s.modeByte != 4) {
				// The grey target uses 131586, which is 0x020202, so l from 0 to 127 gives equal
				// channels up to 0xFEFEFE. A negative l gives black and an l above 127 gives
				// white.
				int d0;
				if (l < 0)
					d0 = 0;
				else if (l > 127)
					d0 = 16777215;
				else
					d0 = 131586 * l;

				if (mtg == 256)
					c = d0;
				else {
					// mtg/256 is the weight toward grey. For example, c 0x000000, l 127 and mtg
					// 128 give red/blue 0xFE00FE*128 = 0x7F007F00 and green 0xFE00*128 = 0x7F0000;
					// their sum shifted right by 8 is 0x7F7F7F.
					int d1 = mtg;
					int d2 = 256 - mtg;
					// Red and blue are mixed in one multiply, and the masks keep each channel's
					// high byte. The addition binds before the final >> 8.
					c = (((d0 & 255 * 65536 + 255) * d1 + (c & 255 * 65536 + 255) * d2) & (255 * 65536 + 255) * 256)
							+ (((d0 & 255 * 256) * d1 + (c & 255 * 256) * d2) & 255 * 65536) >> 8;
				}
			}

			// Scales each channel by (br+256)/256 and clamps the product at 65535. With br 128,
			// channel 0x80 becomes 0xC0 and channel 0xFF stays 0xFF.
			int br = s.brightness & 255;
			if (br != 0) {
				int n2 = br + 256;
				int n3 = ((c & 16711680) >> 16) * n2;
				if (n3 > 65535)
					n3 = 65535;
				int n4 = ((c & 65280) >> 8) * n2;
				if (n4 > 65535)
					n4 = 65535;
				int n5 = (c & 255) * n2;
				if (n5 > 65535)
					n5 = 65535;
				// Places the high byte of each 16-bit product back in its channel.
				c = (n3 << 8 & 16711680) + (n4 & 65280) + (n5 >> 8);
			}
		}

		// The parameter brightness multiplies each channel, the cast truncates, and the result is
		// clamped to 0..255. For example, 200 at 1.5 gives 300, which is stored as 255.
		if (brightness != 1.0F) {
			int r = (c >> 16) & 0xFF;
			int g = (c >> 8) & 0xFF;
			int b = (c >> 0) & 0xFF;

			r = (int) (r * brightness);
			if (r < 0)
				r = 0;
			else if (r > 255)
				r = 255;

			g = (int) (g * brightness);
			if (g < 0)
				g = 0;
			else if (g > 255)
				g = 255;

			b = (int) (b * brightness);
			if (b < 0)
				b = 0;
			else if (b > 255)
				b = 255;

			c = (r << 16) | (g << 8) | (b << 0);
		}

		// colorOrder 0 stores red, green, blue in bytes 0 to 2, and any other value stores blue,
		// green, red. Byte 3 is left to setOpaque.
		if (host.colorOrder == 0) {
			host.unsafe.putByte((memoryAddress + n * 4) + 0, (byte) (c >> 16));
			host.unsafe.putByte((memoryAddress + n * 4) + 1, (byte) (c >> 8));
			host.unsafe.putByte((memoryAddress + n * 4) + 2, (byte) (c));
		} else {
			host.unsafe.putByte((memoryAddress + n * 4) + 0, (byte) (c));
			host.unsafe.putByte((memoryAddress + n * 4) + 1, (byte) (c >> 8));
			host.unsafe.putByte((memoryAddress + n * 4) + 2, (byte) (c >> 16));
		}
	}	
	
	/**
	 * Runs the same index walk as uploadFaces.
	 */
	void uploadFacesShaded(int[] faces, int n)
	{
		triangleCount = 0;
		minVertex = 32767;
		maxVertex = -32768;
		ByteBuffer buffer = this.host.scratchBuffer;
	
		for (int i = 0; i < n; i++)
		{
			int idx = faces[i];
	
			short h[] = this.model.faceIndices[idx];
			int mask = this.faceMasks[idx];
	
			if (mask != 0 && h != null)
			{
				int bits = 0;
	
				for (int n1 = 0; n1 < h.length; ) {
	
					if ((mask & 1 << bits++) != 0)	{
	
						for (int n2 = 0; n2 < 3; n2++)
						{
							int x = h[n1++] & 0xFFFF;
							if (x > maxVertex)
								maxVertex = x;
							if (x < minVertex)
								minVertex = x;
							buffer.putShort((short) x);							
						}
						triangleCount += 3;
					} else
						n1+=3;
				}
			}
		}
	}
	
	/**
	 * Takes the same colour steps as writeShadedColour; only the second getEntryPair argument
	 * differs.
	 */
	void writeTintedColour(int n, int c, int l, float brightness) {
		if (materialId != -1) {
			DateUtil s = host.settings.getEntryPair(materialId, 1020810270);
			int mtg = s.weightByte & 255;
			// mix the colour towards a grey of lightness l by the material's blend weight
			if (mtg != 0 && s.modeByte != 4) {
				int d0;
				if (l < 0)
					d0 = 0;
				else if (l > 127)
					d0 = 16777215;
				else
					d0 = 131586 * l;

				if (mtg == 256)
					c = d0;
				else {
					int d1 = mtg;
					int d2 = 256 - mtg;
					c = (((d0 & 255 * 65536 + 255) * d1 + (c & 255 * 65536 + 255) * d2) & (255 * 65536 + 255) * 256)
							+ (((d0 & 255 * 256) * d1 + (c & 255 * 256) * d2) & 255 * 65536) >> 8;
				}
			}

			int br = s.brightness & 255;
			if (br != 0) {
				int n2 = br + 256;
				int n3 = ((c & 16711680) >> 16) * n2;
				if (n3 > 65535)
					n3 = 65535;
				int n4 = ((c & 65280) >> 8) * n2;
				if (n4 > 65535)
					n4 = 65535;
				int n5 = (c & 255) * n2;
				if (n5 > 65535)
					n5 = 65535;
				c = (n3 << 8 & 16711680) + (n4 & 65280) + (n5 >> 8);
			}
		}

		if (brightness != 1.0F) {
			int r = (c >> 16) & 0xFF;
			int g = (c >> 8) & 0xFF;
			int b = (c >> 0) & 0xFF;

			r = (int) (r * brightness);
			if (r < 0)
				r = 0;
			else if (r > 255)
				r = 255;

			g = (int) (g * brightness);
			if (g < 0)
				g = 0;
			else if (g > 255)
				g = 255;

			b = (int) (b * brightness);
			if (b < 0)
				b = 0;
			else if (b > 255)
				b = 255;

			c = (r << 16) | (g << 8) | (b << 0);
		}

		if (host.colorOrder == 0) {
			host.unsafe.putByte((memoryAddress + n * 4) + 0, (byte) (c >> 16));
			host.unsafe.putByte((memoryAddress + n * 4) + 1, (byte) (c >> 8));
			host.unsafe.putByte((memoryAddress + n * 4) + 2, (byte) (c));
		} else {
			host.unsafe.putByte((memoryAddress + n * 4) + 0, (byte) (c));
			host.unsafe.putByte((memoryAddress + n * 4) + 1, (byte) (c >> 8));
			host.unsafe.putByte((memoryAddress + n * 4) + 2, (byte) (c >> 16));
		}
	}	
	
	/**
	 * Takes the same colour steps as writeShadedColour; only the second getEntryPair argument
	 * differs.
	 */
	void writeBlendedColour(int n, int c, int l, float brightness) {
		if (materialId != -1) {
			DateUtil s = host.settings.getEntryPair(materialId, 1912848689);
			int mtg = s.weightByte & 255;
			// mix the colour towards a grey of lightness l by the material's blend weight
			if (mtg != 0 && s.modeByte != 4) {
				int d0;
				if (l < 0)
					d0 = 0;
				else if (l > 127)
					d0 = 16777215;
				else
					d0 = 131586 * l;

				if (mtg == 256)
					c = d0;
				else {
					int d1 = mtg;
					int d2 = 256 - mtg;
					c = (((d0 & 255 * 65536 + 255) * d1 + (c & 255 * 65536 + 255) * d2) & (255 * 65536 + 255) * 256)
							+ (((d0 & 255 * 256) * d1 + (c & 255 * 256) * d2) & 255 * 65536) >> 8;
				}
			}

			int br = s.brightness & 255;
			if (br != 0) {
				int n2 = br + 256;
				int n3 = ((c & 16711680) >> 16) * n2;
				if (n3 > 65535)
					n3 = 65535;
				int n4 = ((c & 65280) >> 8) * n2;
				if (n4 > 65535)
					n4 = 65535;
				int n5 = (c & 255) * n2;
				if (n5 > 65535)
					n5 = 65535;
				c = (n3 << 8 & 16711680) + (n4 & 65280) + (n5 >> 8);
			}
		}

		if (brightness != 1.0F) {
			int r = (c >> 16) & 0xFF;
			int g = (c >> 8) & 0xFF;
			int b = (c >> 0) & 0xFF;

			r = (int) (r * brightness);
			if (r < 0)
				r = 0;
			else if (r > 255)
				r = 255;

			g = (int) (g * brightness);
			if (g < 0)
				g = 0;
			else if (g > 255)
				g = 255;

			b = (int) (b * brightness);
			if (b < 0)
				b = 0;
			else if (b > 255)
				b = 255;

			c = (r << 16) | (g << 8) | (b << 0);
		}

		if (host.colorOrder == 0) {
			host.unsafe.putByte((memoryAddress + n * 4) + 0, (byte) (c >> 16));
			host.unsafe.putByte((memoryAddress + n * 4) + 1, (byte) (c >> 8));
			host.unsafe.putByte((memoryAddress + n * 4) + 2, (byte) (c));
		} else {
			host.unsafe.putByte((memoryAddress + n * 4) + 0, (byte) (c));
			host.unsafe.putByte((memoryAddress + n * 4) + 1, (byte) (c >> 8));
			host.unsafe.putByte((memoryAddress + n * 4) + 2, (byte) (c >> 16));
		}
	}	
	
	/**
	 * Performs the same copy-and-free as releaseBuffer.
	 */
	void releaseBufferAlt(int count) {
		scratchBuffer = host.createBuffer(false);
		scratchBuffer.allocate(count * 4, 4);
		scratchBuffer.upload(0, count * 4, memoryAddress);
		host.unsafe.freeMemory(memoryAddress);
	}	

	/**
	 * Performs the same copy-and-free as releaseBuffer.
	 */
	void releaseBufferCopy(int count) {
		scratchBuffer = host.createBuffer(false);
		scratchBuffer.allocate(count * 4, 4);
		scratchBuffer.upload(0, count * 4, memoryAddress);
		host.unsafe.freeMemory(memoryAddress);
	}	

	ModelRenderBuffer(ModelData4 model, int materialId, int brightness, PositionKey owner) {					
		
		this.model = model;
		// host comes from the model, so the model's renderer must be set before construction.
		host = this.model.renderer;
		this.materialId = materialId;
		this.brightness = brightness;
		this.owner = owner;
		// Sized from the model's scaled width and height, which is the same product markFace uses
		// for indexing.
		faceMasks = new int[(this.model.width * -422877621) * (this.model.height * -580289639)];
		// The mode defaults to 10, and a material whose modeByte is positive replaces it. Mode 3
		// is then requested as well.
		byte pl = 10;
		if (materialId >= 0) {
			DateUtil s = host.settings.getEntryPair(materialId, -960805646);
			if (s.modeByte > 0)
				pl = s.modeByte;
		}
		host.requestMode(pl);
		host.requestMode((byte) 3);
	}
	
	/**
	 * Runs the same index walk as uploadFaces.
	 */
	void uploadFacesFlat(int[] faces, int n)
	{
		triangleCount = 0;
		minVertex = 32767;
		maxVertex = -32768;
		ByteBuffer buffer = this.host.scratchBuffer;
	
		for (int i = 0; i < n; i++) {
			
			int idx = faces[i];
	
			short h[] = this.model.faceIndices[idx];
			int mask = this.faceMasks[idx];
	
			if (mask != 0 && h != null)	{
	
				int bits = 0;
	
				for (int n1 = 0; n1 < h.length;) {
	
					if ((mask & 1 << bits++) != 0) {
	
						for (int n2 = 0; n2 < 3; n2++) {
							
							int x = h[n1++] & 0xFFFF;
							if (x > maxVertex)
								maxVertex = x;
							if (x < minVertex)
								minVertex = x;
							buffer.putShort((short) x);		
						}
						
						triangleCount += 3;
						
					} else
						n1 += 3;
				}
			}
		}		
	}	
	
	/**
	 * Takes the same colour steps as writeShadedColour; only the second getEntryPair argument
	 * differs.
	 */
	void writeLitColour(int n, int c, int l, float brightness)
	{
		if (materialId != -1)
		{
			DateUtil s = host.settings.getEntryPair(materialId, 611473499);
			int mtg = s.weightByte & 255;
	
			// mix the colour towards a grey of lightness l by the material's blend weight
			if (mtg != 0 && s.modeByte != 4)
			{
				int d0;
				if (l < 0)
					d0 = 0;
				else
					if (l > 127)
						d0 = 16777215;
					else
						d0 = 131586 * l;
	
				if (mtg == 256)
					c = d0;
				else
				{
					int d1 = mtg;
					int d2 = 256 - mtg;
					c = (((d0 & 255 * 65536 + 255) * d1 + (c & 255 * 65536 + 255) * d2) & (255 * 65536 + 255) * 256) + (((d0 & 255 * 256) * d1 + (c & 255 * 256) * d2) & 255 * 65536) >> 8;
				}
			}
	
			int br = s.brightness & 255;
			if (br != 0)
			{
				int n2 = br + 256;
				int n3 = ((c & 16711680) >> 16) * n2;
				if (n3 > 65535)
					n3 = 65535;
	
				int n4 = ((c & 65280) >> 8) * n2;
				if (n4 > 65535)
					n4 = 65535;
	
				int n5 = (c & 255) * n2;
				if (n5 > 65535)
					n5 = 65535;
	
				c = (n3 << 8 & 16711680) + (n4 & 65280) + (n5 >> 8);
			}
		}
	
		if (brightness != 1.0F)
		{
			int r = (c >> 16) & 0xFF;
			int g = (c >> 8) & 0xFF;
			int b = (c >> 0) & 0xFF;
	
			r = (int) (r * brightness);
			if (r < 0)
				r = 0;
			else
				if (r > 255)
					r = 255;
	
			g = (int) (g * brightness);
			if (g < 0)
				g = 0;
			else
				if (g > 255)
					g = 255;
	
			b = (int) (b * brightness);
			if (b < 0)
				b = 0;
			else
				if (b > 255)
					b = 255;
	
			c = (r << 16) | (g << 8) | (b << 0);
		}
	
		if (host.colorOrder == 0)
		{
			host.unsafe.putByte((memoryAddress + n * 4) + 0, (byte) (c >> 16));
			host.unsafe.putByte((memoryAddress + n * 4) + 1, (byte) (c >> 8));
			host.unsafe.putByte((memoryAddress + n * 4) + 2, (byte) (c));
		}
		else
		{
			host.unsafe.putByte((memoryAddress + n * 4) + 0, (byte) (c));
			host.unsafe.putByte((memoryAddress + n * 4) + 1, (byte) (c >> 8));
			host.unsafe.putByte((memoryAddress + n * 4) + 2, (byte) (c >> 16));
		}
	}	
	
	/**
	 * Runs the same index walk as uploadFaces.
	 */
	void uploadFacesBasic(int[] faces, int n) {

		triangleCount = 0;
		minVertex = 32767;
		maxVertex = -32768;
		ByteBuffer buffer = this.host.scratchBuffer;
	
		for (int i = 0; i < n; i++)
		{
			int idx = faces[i];
	
			short h[] = this.model.faceIndices[idx];
			int mask = this.faceMasks[idx];
	
			if (mask != 0 && h != null)
			{
				int bits = 0;
	
				for (int n1 = 0; n1 < h.length;)
				{
	
					if ((mask & 1 << bits++) != 0)
					{
						for (int n2 = 0; n2 < 3; n2++)
						{
							int x = h[n1++] & 0xFFFF;
							if (x > maxVertex)
								maxVertex = x;
							if (x < minVertex)
								minVertex = x;
							buffer.putShort((short) x);
						}
						triangleCount += 3;
					}
					else
						n1 += 3;
				}
			}
		}		
	}
}
