/*
 * Loads a table of sprite entries and their images from three indexed caches and serves them by id
 * as ARGB int arrays or interleaved RGBA float arrays. The constructor reads every entry's
 * metadata from file 0 of the index archive. Later calls fetch the same id's image bytes from the
 * pixel archive and, when the entry's activeFlag is set, a second image from the alpha archive.
 * Both are decoded through ImageIO. The readiness checks ask both archives to load an id before
 * the image getters are used. The class also holds unrelated static helpers that build a handshake
 * packet, turn off canvas repaints and run script opcodes against a ScriptState's int stack.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Iterator;

import javax.imageio.ImageIO;

/**
 * Entry ids are used directly as group ids in both image archives and as indexes into frames, so
 * the three must stay aligned.
 */
public class SpriteLoader2 implements SampleSource {
	static IndexedCache type3Archive;
	IndexedCache pixelArchive;
	IndexedCache alphaArchive;
	/**
	 * Slots stay null for ids whose presence byte in the index file was not 1, so every accessor
	 * below can return null.
	 */
	DateUtil[] frames;
	/**
	 * Never used raw: each read multiplies it by 166717019, and that product is the length of
	 * frames.
	 */
	int frameCount;
	public static byte sharedByte;

	@Override
	public DateUtil lookupEntry(int id) {
		return this.frames[id];
	}

	@Override
	public float[] getFloatBufferBack(int id, float scale, int width, int height, boolean flip) {
		return this.toFloatColors(id, -56935088);
	}

	@Override
	public boolean acceptSampleAt(int id, CacheMode mode, float scale, int width, int height, boolean flip, int guard) {
		try {
			boolean ready = true;
			// Only entries flagged active have an alpha image, so other entries count as ready on
			// the pixel archive alone.
			if (this.frames[id].activeFlag) {
				ready = this.alphaArchive.loadSingleFile(id, -277492232);
			}

			// The non-short-circuit & still asks the pixel archive to load even when the alpha
			// archive is not ready, so both loads start on the first call.
			return ready & this.pixelArchive.loadSingleFile(id, -277492232);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ct.k(" + ')');
		}
	}

	int[] loadOpaquePixels(int id, int guard) {
		try {
			int[] pixels = this.loadPixels(id, 928920553);

			for (int index = 0; index < pixels.length; ++index) {
				// A pixel whose RGB bits are all zero is treated as transparent. For example,
				// 0x00102030 becomes 0xFF102030 and 0x7F000000 becomes 0x00000000.
				if (0 != (pixels[index] & 16777215)) {
					if (guard > 16777215) {
						pixels[index] |= -16777216;
					} else {
						throw new IllegalStateException();
					}
				} else {
					pixels[index] &= 16777215;
				}
			}

			return pixels;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ct.d(" + ')');
		}
	}

	@Override
	public float[] getFloatBufferRaw(int id, float scale, int width, int height, boolean flip, int guard) {
		try {
			return this.toFloatColors(id, -1236857989);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ct.s(" + ')');
		}
	}

	@Override
	public DateUtil getEntryAt(int id) {
		return this.frames[id];
	}

	@Override
	public DateUtil getEntryPair(int id, int guard) {
		try {
			return this.frames[id];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ct.p(" + ')');
		}
	}

	@Override
	public void notifyListeners(int guard) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ct.o(" + ')');
		}
	}

	@Override
	public void flush() {
	}

	@Override
	public int[] getSecondaryIntBuffer(int id, float scale, int width, int height, boolean flip, int guard) {
		try {
			return this.loadPixels(id, 526297980);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ct.x(" + ')');
		}
	}

	public SpriteLoader2(IndexedCache indexArchive, IndexedCache pixelArchive, IndexedCache alphaArchive) {
		try {
			this.pixelArchive = pixelArchive;
			this.alphaArchive = alphaArchive;
			// The whole metadata table sits in group 0, file 0 of the index archive.
			ByteBuffer2 buffer = new ByteBuffer2(indexArchive.getFile(0, 0, -536831869));
			// An unsigned 16-bit count, so the table holds at most 65535 entries.
			this.frameCount = buffer.readUnsignedShort(-1967463183) * 581360083;
			this.frames = new DateUtil[this.frameCount * 166717019];

			// The first pass reads one presence byte for every slot. Later passes read a value
			// only for present slots, so the file stores each field as one column covering present
			// entries only.
			for (int index = 0; index < this.frameCount * 166717019; ++index) {
				if (buffer.readUnsignedByte((byte) 109) == 1) {
					this.frames[index] = new DateUtil();
				}
			}

			// The passes must run in this exact order. Reordering, adding or dropping one shifts
			// the buffer and misreads every later field.
			int index;
			for (index = 0; index < this.frameCount * 166717019; ++index) {
				if (null != this.frames[index]) {
					// The comparison is inverted here: a zero byte means enabled.
					this.frames[index].enabledFlag = buffer.readUnsignedByte((byte) 79) == 0;
				}
			}

			for (index = 0; index < this.frameCount * 166717019; ++index) {
				if (this.frames[index] != null) {
					// The stored byte goes through DateUtil.sizeFromIndex rather than being kept
					// as read. toFloatColors later derives the fallback intensity grid's side
					// length from this field.
					this.frames[index].counter = DateUtil.sizeFromIndex(buffer.readUnsignedByte((byte) 95)) * -1767621361;
				}
			}

			for (index = 0; index < this.frameCount * 166717019; ++index) {
				if (this.frames[index] != null) {
					this.frames[index].visibleFlag = buffer.readUnsignedByte((byte) 114) == 1;
				}
			}

			for (index = 0; index < this.frameCount * 166717019; ++index) {
				if (null != this.frames[index]) {
					this.frames[index].cachedByte = buffer.readByte(725333243);
				}
			}

			for (index = 0; index < this.frameCount * 166717019; ++index) {
				if (this.frames[index] != null) {
					this.frames[index].weightByte = buffer.readByte(-583099767);
				}
			}

			for (index = 0; index < this.frameCount * 166717019; ++index) {
				if (this.frames[index] != null) {
					this.frames[index].modeByte = buffer.readByte(-1276155781);
				}
			}

			for (index = 0; index < this.frameCount * 166717019; ++index) {
				if (null != this.frames[index]) {
					this.frames[index].indexByte = buffer.readByte(68990602);
				}
			}

			for (index = 0; index < this.frameCount * 166717019; ++index) {
				if (null != this.frames[index]) {
					// An unsigned short cast to short, so stored values above 32767 come back
					// negative.
					this.frames[index].shortValue = (short) buffer.readUnsignedShort(-1967463183);
				}
			}

			for (index = 0; index < this.frameCount * 166717019; ++index) {
				if (null != this.frames[index]) {
					this.frames[index].levelByte = buffer.readByte(-1294555109);
				}
			}

			for (index = 0; index < this.frameCount * 166717019; ++index) {
				if (this.frames[index] != null) {
					this.frames[index].kindByte = buffer.readByte(-1664979000);
				}
			}

			for (index = 0; index < this.frameCount * 166717019; ++index) {
				if (this.frames[index] != null) {
					this.frames[index].pressedFlag = buffer.readUnsignedByte((byte) 96) == 1;
				}
			}

			for (index = 0; index < this.frameCount * 166717019; ++index) {
				if (this.frames[index] != null) {
					this.frames[index].hiddenFlag = buffer.readUnsignedByte((byte) 31) == 1;
				}
			}

			for (index = 0; index < this.frameCount * 166717019; ++index) {
				if (null != this.frames[index]) {
					this.frames[index].stateByte = buffer.readByte(-2018601123);
				}
			}

			for (index = 0; index < this.frameCount * 166717019; ++index) {
				if (this.frames[index] != null) {
					this.frames[index].audioFlag = buffer.readUnsignedByte((byte) 78) == 1;
				}
			}

			for (index = 0; index < this.frameCount * 166717019; ++index) {
				if (this.frames[index] != null) {
					this.frames[index].lockedFlag = buffer.readUnsignedByte((byte) 37) == 1;
				}
			}

			for (index = 0; index < this.frameCount * 166717019; ++index) {
				if (null != this.frames[index]) {
					this.frames[index].activeFlag = buffer.readUnsignedByte((byte) 72) == 1;
				}
			}

			for (index = 0; index < this.frameCount * 166717019; ++index) {
				if (this.frames[index] != null) {
					this.frames[index].totalCount = buffer.readUnsignedByte((byte) 56) * 1411462053;
				}
			}

			for (index = 0; index < this.frameCount * 166717019; ++index) {
				if (null != this.frames[index]) {
					// The only field read as a four-byte int.
					this.frames[index].tickCount = buffer.readInt((short) 5890) * -65929035;
				}
			}

			for (index = 0; index < this.frameCount * 166717019; ++index) {
				if (null != this.frames[index]) {
					// The byte is a key looked up among ObjectPool's registered types, and the
					// match is cast to TextCodec.
					this.frames[index].holder = (TextCodec) ScriptOps8.findByKey(ObjectPool.getTypes(16711935), buffer.readUnsignedByte((byte) 21));
				}
			}
		} catch (RuntimeException e) {
			// Any failure while parsing, such as running past the end of the buffer, is rethrown
			// wrapped with a location tag.
			throw ErrorWrapper.wrapException(e, "ct.<init>(" + ')');
		}
	}

	int[] decodeImage(byte[] data, int guard) throws IOException {
		try {
			BufferedImage image;
			// Type 10 is BufferedImage.TYPE_BYTE_GRAY and type 0 is TYPE_CUSTOM. Every other type
			// goes through getRGB, which converts to default ARGB in row-major order.
			if ((image = ImageIO.read(new ByteArrayInputStream(data))).getType() != 10) {
				if (image.getType() != 0) {
					return image.getRGB(0, 0, image.getWidth(), image.getHeight(), (int[]) null, 0, image.getWidth());
				}

				if (guard >= -837276778) {
					while (true) {
					}
				}
			}

			// Grey and custom images are read as raw samples because getRGB would apply
			// colour-space conversion to them.
			Raster raster = image.getRaster();
			int[] samples = raster.getPixels(0, 0, image.getWidth(), image.getHeight(), (int[]) null);
			int[] result = new int[image.getWidth() * image.getHeight()];
			int index;
			if (image.getType() == 10) {
				for (index = 0; index < result.length; ++index) {
					if (guard >= -837276778) {
						throw new IllegalStateException();
					}

					// Grey is copied into all three colour bytes with full alpha, so grey 0x80
					// becomes 0xFF808080.
					result[index] = -16777216 + ((samples[index] << 8) + (samples[index] << 16) + samples[index]);
				}
			} else {
				// Custom images are read as grey and alpha sample pairs.
				for (index = 0; index < result.length; ++index) {
					if (guard >= -837276778) {
						while (true) {
						}
					}

					// With grey 0x40 and alpha 0x80 the result is 0x80404040. The alpha sample
					// must not exceed 255, or it would carry past the top byte.
					result[index] = (samples[index * 2] << 16) + ((samples[index * 2] << 8) + ((samples[index * 2 + 1] << 24) + samples[index * 2]));
				}
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ct.l(" + ')');
		}
	}

	@Override
	public int getCount() {
		// getCount, getCursor and getLevelFor all return the same entry count.
		return this.frameCount * 166717019;
	}

	@Override
	public int getCursor() {
		return this.frameCount * 166717019;
	}

	@Override
	public int[] getIntBufferRight(int id, float scale, int width, int height, boolean flip) {
		return this.loadPixels(id, 1001597668);
	}

	/**
	 * Returns four floats per pixel in R, G, B, A order, or null when the pixel image is missing
	 * or fails to decode.
	 */
	float[] toFloatColors(int id, int guard) {
		try {
			int[] pixels = this.loadPixels(id, 56914807);
			if (pixels == null) {
				return null;
			} else {
				int[] intensity = null;
				// The fallback intensity grid is size by size, with size derived from the entry's
				// counter field. The loop below assumes the pixel image has no more than size*size
				// pixels.
				int size = this.frames[id].counter * 1267929583;
				if (this.frames[id].activeFlag) {
					// A missing alpha group leaves intensity null, so it falls through to the
					// all-zero grid.
					byte[] data = this.alphaArchive.getGroupBytes(id, (byte) 1);
					if (data != null) {
						if (guard == -234062474) {
							while (true) {
							}
						}

						try {
							intensity = this.decodeImage(data, -1051493016);

							for (int index = 0; index < intensity.length; ++index) {
								if (guard == -234062474) {
									throw new IllegalStateException();
								}

								// Keeps only the low 12 bits of each decoded ARGB value, giving a
								// range of 0 to 4095.
								intensity[index] &= 4095;
							}
						} catch (IOException e) {
							// A corrupt alpha image does not fail the call. It falls back to no
							// boost.
							intensity = null;
						}
					}
				}

				if (null == intensity) {
					// All zeros gives a boost of exactly 1, so the colours pass through unscaled.
					intensity = new int[size * size];
				}

				float[] result = new float[4 * pixels.length];
				int offset = 0;

				for (int index = 0; index < pixels.length; ++index) {
					if (guard == -234062474) {
						throw new IllegalStateException();
					}

					int argb = pixels[index];
					int alpha = argb >>> 24;
					int red = (16711680 & argb) >> 16;
					int green = (65280 & argb) >> 8;
					int blue = 255 & argb;
					// A 12-bit intensity scales the colour by up to 32 times.
					float boost = 1.0F + 31.0F * intensity[index] / 4096.0F;
					result[offset++] = boost * red / 255.0F;
					result[offset++] = boost * green / 255.0F;
					result[offset++] = boost * blue / 255.0F;
					result[offset++] = alpha / 255.0F;
				}

				return result;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ct.r(" + ')');
		}
	}

	/**
	 * Same black-to-transparent pass as loadOpaquePixels, without the guard check or error
	 * wrapping.
	 */
	int[] loadOpaquePixelsA(int id) {
		int[] pixels = this.loadPixels(id, 1259152945);

		for (int index = 0; index < pixels.length; ++index) {
			if (0 != (pixels[index] & 16777215)) {
				pixels[index] |= -16777216;
			} else {
				pixels[index] &= 16777215;
			}
		}

		return pixels;
	}

	int[] loadOpaquePixelsB(int id) {
		int[] pixels = this.loadPixels(id, 377751386);

		for (int index = 0; index < pixels.length; ++index) {
			if (0 != (pixels[index] & 16777215)) {
				pixels[index] |= -16777216;
			} else {
				pixels[index] &= 16777215;
			}
		}

		return pixels;
	}

	@Override
	public int[] getIntBufferTop(int id, float scale, int width, int height, boolean flip) {
		return this.loadOpaquePixels(id, 315971965);
	}

	int[] loadOpaquePixelsC(int id) {
		int[] pixels = this.loadPixels(id, 1952790318);

		for (int index = 0; index < pixels.length; ++index) {
			if (0 != (pixels[index] & 16777215)) {
				pixels[index] |= -16777216;
			} else {
				pixels[index] &= 16777215;
			}
		}

		return pixels;
	}

	/**
	 * Returns null for both a missing group and an undecodable image, so callers cannot tell the
	 * two apart.
	 */
	int[] decodeFromPixelArchive(int id) {
		byte[] data = this.pixelArchive.getGroupBytes(id, (byte) 1);
		if (data == null) {
			return null;
		} else {
			try {
				return this.decodeImage(data, -2110537764);
			} catch (IOException e) {
				return null;
			}
		}
	}

	int[] decodeFromPixelArchiveB(int id) {
		byte[] data = this.pixelArchive.getGroupBytes(id, (byte) 1);
		if (data == null) {
			return null;
		} else {
			try {
				return this.decodeImage(data, -1367629578);
			} catch (IOException e) {
				return null;
			}
		}
	}

	@Override
	public boolean acceptSampleFinal(int id, CacheMode mode, float scale, int width, int height, boolean flip) {
		// Uses &= rather than && so the pixel archive load is requested even when the alpha load
		// reports not ready.
		boolean ready = true;
		if (this.frames[id].activeFlag) {
			ready = this.alphaArchive.loadSingleFile(id, -277492232);
		}

		ready &= this.pixelArchive.loadSingleFile(id, -277492232);
		return ready;
	}

	/**
	 * Same computation as toFloatColors without the guard checks.
	 */
	float[] toFloatColorsB(int id) {
		int[] pixels = this.loadPixels(id, 1629865023);
		if (pixels == null) {
			return null;
		} else {
			int[] intensity = null;
			int size = this.frames[id].counter * 1267929583;
			if (this.frames[id].activeFlag) {
				byte[] data = this.alphaArchive.getGroupBytes(id, (byte) 1);
				if (data != null) {
					try {
						intensity = this.decodeImage(data, -1865192386);

						for (int index = 0; index < intensity.length; ++index) {
							intensity[index] &= 4095;
						}
					} catch (IOException e) {
						intensity = null;
					}
				}
			}

			if (null == intensity) {
				intensity = new int[size * size];
			}

			float[] result = new float[4 * pixels.length];
			int offset = 0;

			for (int index = 0; index < pixels.length; ++index) {
				int argb = pixels[index];
				int alpha = argb >>> 24;
				int red = (16711680 & argb) >> 16;
				int green = (65280 & argb) >> 8;
				int blue = 255 & argb;
				float boost = 1.0F + 31.0F * intensity[index] / 4096.0F;
				result[offset++] = boost * red / 255.0F;
				result[offset++] = boost * green / 255.0F;
				result[offset++] = boost * blue / 255.0F;
				result[offset++] = alpha / 255.0F;
			}

			return result;
		}
	}

	float[] toFloatColorsC(int id) {
		int[] pixels = this.loadPixels(id, 2025115077);
		if (pixels == null) {
			return null;
		} else {
			int[] intensity = null;
			int size = this.frames[id].counter * 1267929583;
			if (this.frames[id].activeFlag) {
				byte[] data = this.alphaArchive.getGroupBytes(id, (byte) 1);
				if (data != null) {
					try {
						intensity = this.decodeImage(data, -1304941322);

						for (int index = 0; index < intensity.length; ++index) {
							intensity[index] &= 4095;
						}
					} catch (IOException e) {
						intensity = null;
					}
				}
			}

			if (null == intensity) {
				intensity = new int[size * size];
			}

			float[] result = new float[4 * pixels.length];
			int offset = 0;

			for (int index = 0; index < pixels.length; ++index) {
				int argb = pixels[index];
				int alpha = argb >>> 24;
				int red = (16711680 & argb) >> 16;
				int green = (65280 & argb) >> 8;
				int blue = 255 & argb;
				float boost = 1.0F + 31.0F * intensity[index] / 4096.0F;
				result[offset++] = boost * red / 255.0F;
				result[offset++] = boost * green / 255.0F;
				result[offset++] = boost * blue / 255.0F;
				result[offset++] = alpha / 255.0F;
			}

			return result;
		}
	}

	@Override
	public DateUtil getEntry(int id) {
		return this.frames[id];
	}

	@Override
	public boolean acceptSample(int id, CacheMode mode, float scale, int width, int height, boolean flip) {
		boolean ready = true;
		if (this.frames[id].activeFlag) {
			ready = this.alphaArchive.loadSingleFile(id, -277492232);
		}

		ready &= this.pixelArchive.loadSingleFile(id, -277492232);
		return ready;
	}

	/**
	 * The shared first step for every int and float getter. Decoding errors surface as null, not
	 * as IOException.
	 */
	int[] loadPixels(int id, int guard) {
		try {
			byte[] data = this.pixelArchive.getGroupBytes(id, (byte) 1);
			if (data == null) {
				if (guard <= 16711680) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				try {
					return this.decodeImage(data, -1995233475);
				} catch (IOException e) {
					return null;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ct.b(" + ')');
		}
	}

	@Override
	public DateUtil getPendingEntry(int id) {
		return this.frames[id];
	}

	@Override
	public void reset() {
	}

	@Override
	public int getLevelFor(int guard) {
		try {
			return this.frameCount * 166717019;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ct.n(" + ')');
		}
	}

	@Override
	public int[] getFilteredIntBuffer(int id, float scale, int width, int height, boolean flip) {
		// The scale, width, height and flip arguments are ignored here, as in every getter of this
		// class: each returns the image at its stored size.
		return this.loadOpaquePixels(id, 72051192);
	}

	@Override
	public int[] getIntBufferBottom(int id, float scale, int width, int height, boolean flip) {
		return this.loadOpaquePixels(id, 982492867);
	}

	@Override
	public float[] getFloatBufferMid(int id, float scale, int width, int height, boolean flip) {
		return this.toFloatColors(id, -1334154840);
	}

	@Override
	public int[] getIntBufferLeft(int id, float scale, int width, int height, boolean flip) {
		return this.loadOpaquePixels(id, 1541316192);
	}

	@Override
	public int[] getLinearIntBuffer(int id, float scale, int width, int height, boolean flip) {
		return this.loadOpaquePixels(id, 2044163779);
	}

	int[] loadOpaquePixelsD(int id) {
		int[] pixels = this.loadPixels(id, 1565225321);

		for (int index = 0; index < pixels.length; ++index) {
			if (0 != (pixels[index] & 16777215)) {
				pixels[index] |= -16777216;
			} else {
				pixels[index] &= 16777215;
			}
		}

		return pixels;
	}

	@Override
	public int[] getScaledIntBuffer(int id, float scale, int width, int height, boolean flip) {
		// Unlike loadOpaquePixels, the raw decoded pixels keep whatever alpha the image stored.
		return this.loadPixels(id, 2002927815);
	}

	@Override
	public int[] getKeyedIntBuffer(int id, float scale, int width, int height, boolean flip) {
		return this.loadPixels(id, 431357823);
	}

	@Override
	public float[] getFloatBufferFront(int id, float scale, int width, int height, boolean flip) {
		return this.toFloatColors(id, -1043848703);
	}

	float[] toFloatColorsD(int id) {
		int[] pixels = this.loadPixels(id, 353950874);
		if (pixels == null) {
			return null;
		} else {
			int[] intensity = null;
			int size = this.frames[id].counter * 1267929583;
			if (this.frames[id].activeFlag) {
				byte[] data = this.alphaArchive.getGroupBytes(id, (byte) 1);
				if (data != null) {
					try {
						intensity = this.decodeImage(data, -840598850);

						for (int index = 0; index < intensity.length; ++index) {
							intensity[index] &= 4095;
						}
					} catch (IOException e) {
						intensity = null;
					}
				}
			}

			if (null == intensity) {
				intensity = new int[size * size];
			}

			float[] result = new float[4 * pixels.length];
			int offset = 0;

			for (int index = 0; index < pixels.length; ++index) {
				int argb = pixels[index];
				int alpha = argb >>> 24;
				int red = (16711680 & argb) >> 16;
				int green = (65280 & argb) >> 8;
				int blue = 255 & argb;
				float boost = 1.0F + 31.0F * intensity[index] / 4096.0F;
				result[offset++] = boost * red / 255.0F;
				result[offset++] = boost * green / 255.0F;
				result[offset++] = boost * blue / 255.0F;
				result[offset++] = alpha / 255.0F;
			}

			return result;
		}
	}

	@Override
	public int[] getPrimaryIntBuffer(int id, float scale, int width, int height, boolean flip, int guard) {
		try {
			return this.loadOpaquePixels(id, 62456542);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ct.a(" + ')');
		}
	}

	/**
	 * Same decoding as decodeImage without the guard checks or error wrapping.
	 */
	int[] decodeImageBytes(byte[] data) throws IOException {
		BufferedImage image;
		if ((image = ImageIO.read(new ByteArrayInputStream(data))).getType() != 10 && image.getType() != 0) {
			return image.getRGB(0, 0, image.getWidth(), image.getHeight(), (int[]) null, 0, image.getWidth());
		} else {
			Raster raster = image.getRaster();
			int[] samples = raster.getPixels(0, 0, image.getWidth(), image.getHeight(), (int[]) null);
			int[] result = new int[image.getWidth() * image.getHeight()];
			int index;
			if (image.getType() == 10) {
				for (index = 0; index < result.length; ++index) {
					result[index] = -16777216 + ((samples[index] << 8) + (samples[index] << 16) + samples[index]);
				}
			} else {
				for (index = 0; index < result.length; ++index) {
					result[index] = (samples[index * 2] << 16) + ((samples[index * 2] << 8) + ((samples[index * 2 + 1] << 24) + samples[index * 2]));
				}
			}

			return result;
		}
	}

	int[] decodeImageBytesB(byte[] data) throws IOException {
		BufferedImage image;
		if ((image = ImageIO.read(new ByteArrayInputStream(data))).getType() != 10 && image.getType() != 0) {
			return image.getRGB(0, 0, image.getWidth(), image.getHeight(), (int[]) null, 0, image.getWidth());
		} else {
			Raster raster = image.getRaster();
			int[] samples = raster.getPixels(0, 0, image.getWidth(), image.getHeight(), (int[]) null);
			int[] result = new int[image.getWidth() * image.getHeight()];
			int index;
			if (image.getType() == 10) {
				for (index = 0; index < result.length; ++index) {
					result[index] = -16777216 + ((samples[index] << 8) + (samples[index] << 16) + samples[index]);
				}
			} else {
				for (index = 0; index < result.length; ++index) {
					result[index] = (samples[index * 2] << 16) + ((samples[index * 2] << 8) + ((samples[index * 2 + 1] << 24) + samples[index * 2]));
				}
			}

			return result;
		}
	}

	int[] decodeImageBytesC(byte[] data) throws IOException {
		BufferedImage image;
		if ((image = ImageIO.read(new ByteArrayInputStream(data))).getType() != 10 && image.getType() != 0) {
			return image.getRGB(0, 0, image.getWidth(), image.getHeight(), (int[]) null, 0, image.getWidth());
		} else {
			Raster raster = image.getRaster();
			int[] samples = raster.getPixels(0, 0, image.getWidth(), image.getHeight(), (int[]) null);
			int[] result = new int[image.getWidth() * image.getHeight()];
			int index;
			if (image.getType() == 10) {
				for (index = 0; index < result.length; ++index) {
					result[index] = -16777216 + ((samples[index] << 8) + (samples[index] << 16) + samples[index]);
				}
			} else {
				for (index = 0; index < result.length; ++index) {
					result[index] = (samples[index * 2] << 16) + ((samples[index * 2] << 8) + ((samples[index * 2 + 1] << 24) + samples[index * 2]));
				}
			}

			return result;
		}
	}

	/**
	 * Builds a random-seeded block, RSA-encrypts it with AreaConstants' exponent and modulus, and
	 * appends it to the packet. The four seeds are returned in plain form because the packet
	 * carries them only encrypted.
	 */
	static int[] encodeHandshake(OutgoingPacket packet, byte guard) {
		try {
			SecureRandom random = new SecureRandom();
			// Plaintext is 1 + 4*4 + 10*4 + 2 = 59 bytes, and the 518-byte capacity leaves room
			// for the encrypted output.
			ByteBuffer2 buffer = new ByteBuffer2(518);
			int[] seeds = new int[4];

			int index;
			for (index = 0; index < seeds.length; ++index) {
				// Each seed is a non-negative int below 99999999, drawn from SecureRandom.
				seeds[index] = (int) (random.nextDouble() * 9.9999999E7D);
			}

			buffer.writeByte(10, -495877689);
			buffer.writeInt(seeds[0], -1463896328);
			buffer.writeInt(seeds[1], 1272031125);
			buffer.writeInt(seeds[2], -614059748);
			buffer.writeInt(seeds[3], 671645);

			// Ten filler ints from Math.random follow the seeds. Nothing returned records them.
			for (index = 0; index < 10; ++index) {
				buffer.writeInt((int) (Math.random() * 9.9999999E7D), 1398219192);
			}

			buffer.writeShort((int) (Math.random() * 9.9999999E7D), -240510473);
			// Encryption replaces the buffer's plaintext, so the copy below takes the encrypted
			// bytes and the length that encryptRsaSized leaves in position.
			buffer.encryptRsaSized(AreaConstants.rsaExponent, AreaConstants.rsaModulus, 1986116346);
			packet.buffer.writeBytes(buffer.data, 0, buffer.position * -469647615, 2012729044);
			return seeds;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ct.v(" + ')');
		}
	}

	public static void disableCanvasRepaint(Canvas canvas, int guard) {
		try {
			try {
				// Calls Canvas.setIgnoreRepaint(true) by reflection. Any exception, such as a
				// missing method, is swallowed and the canvas is left as it was.
				Class.forName("java.awt.Canvas").getMethod("setIgnoreRepaint", Boolean.TYPE).invoke(canvas, Boolean.TRUE);
			} catch (Exception e) {
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ct.ah(" + ')');
		}
	}

	static final void resetWidgetState(ScriptState state, int guard) {
		try {
			// The widget id is read from the script's int stack at the slot computed from the
			// updated stack size. That slot's value selects the cached widget.
			WidgetNode widget = OpcodeMapper.getCachedEntry(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], (short) -31868);
			widget.variants = null;
			widget.altVariants = null;
			// Both variant lists are cleared before the widget is passed on, so markSessionSlot
			// sees it without variants.
			ViewRenderer.markSessionSlot(widget, 1947523018);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ct.bb(" + ')');
		}
	}

	static final void flushDisplayState(ScriptState state, int guard) {
		try {
			// The script state is not read; the call only runs the logout with false.
			ClientConstants.logoutAll(false, (short) -646);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ct.ajs(" + ')');
		}
	}

	/**
	 * Writes 1 if the target NPC's resolved definition casts a shadow and 0 otherwise.
	 */
	static final void pushWidgetVisibility(ScriptState state, int guard) {
		try {
			// The script's target must be an Npc, or the cast throws and is wrapped.
			Npc npc = (Npc) state.target;
			boolean castsShadow = false;
			ActionDef definition = npc.definition;
			if (null != definition.transformIds) {
				if (guard != -1060418310) {
					while (true) {
					}
				}

				// A transforming definition is resolved against the active variable context first.
				// That may give null, which leaves castsShadow false.
				definition = definition.resolveTransform(VarContext.active, (byte) -62);
			}

			if (definition != null) {
				castsShadow = definition.castsShadow;
			}

			int[] stack = state.intStack;
			int slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
			int value;
			if (castsShadow) {
				if (guard != -1060418310) {
					while (true) {
					}
				}

				value = 1;
			} else {
				value = 0;
			}

			stack[slot] = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ct.arj(" + ')');
		}
	}

	public static void queueMessage(int opcode, int guard) {
		try {
			// The new ClientSender for this opcode is handed to Toggle2.pushRecent.
			ClientSender packet = new ClientSender(opcode);
			Toggle2.pushRecent(packet, 570095469);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ct.k(" + ')');
		}
	}

	public static void clearCallbacks(int guard) {
		try {
			// Replaces the node cache with a fresh 8-slot table and zeroes its timer before
			// releasing the active renderables.
			ActorManager.nodeCache = new NodeTable(8);
			ActorManager.cacheTimer = 0;
			Iterator iterator = ActorManager.active.iterator();
			while (iterator.hasNext()) {
				if (guard == -1891395143) {
					return;
				}
				Renderable renderable = (Renderable) iterator.next();
				// Each active renderable frees its resources, but the active collection itself is
				// not cleared here.
				renderable.releaseAll();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ct.b(" + ')');
		}
	}

	static final void runClientScript(ScriptState state, int guard) {
		try {
			// Runs whichever reference the state's useSecondary flag selects, passing that
			// reference's entry and table along with the state.
			SceneRef frame = state.useSecondary ? state.secondaryRef : state.primaryRef;
			ScriptRunner.execute(frame.entry, frame.table, state, (short) -16721);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ct.fc(" + ')');
		}
	}

	static final void pushClientSize(ScriptState state, byte guard) {
		try {
			// The viewport is first reset to the canvas frame's bounds, starting at the origin.
			ArchiveStore.setViewport(0, 0, 1967249471 * client.canvasFrame.boundsWidth, -1112022365 * client.canvasFrame.sizeAsX, false, 1774427265);
			// Width is written before height into two successive stack slots, so scripts reading
			// them rely on that order.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.clientWidth * 516328747;
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 747316657 * client.clientHeight;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ct.ama(" + ')');
		}
	}
}
