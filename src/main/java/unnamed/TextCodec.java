/*
 * Defines a small value type with three shared instances, each holding a value derived from its
 * constructor argument, plus unrelated static helpers for scripts, byte copying, text and models.
 * The script handlers work on a ScriptState stack as in the other handlers. createShadow builds a
 * flat ring-shaped model and caches it under a key packed from its size, materials and colours. It
 * then places a copy scaled to the bounds of a given model and optionally draws it.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class TextCodec implements ValueSource {
	public static final TextCodec ZERO = new TextCodec(0);
	public static final TextCodec ONE = new TextCodec(1);
	public static final TextCodec TWO = new TextCodec(2);
	/**
	 * Holds i times a constant; getId, getRank, getOrdinal and getIndex all multiply it by the
	 * same second constant, so they always agree.
	 */
	final int value;
	TextCodec(int i) {
		try {
			value = -847931243 * i;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ph.<init>(" + ')');
		}
	}
	@Override
	public int getId(int padding) {
		try {
			return value * -1907592515;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ph.k(" + ')');
		}
	}
	public int getRank() {
		return -1907592515 * value;
	}
	public int getOrdinal() {
		return -1907592515 * value;
	}
	public int getIndex() {
		return value * -1907592515;
	}
	/**
	 * Builds a new array on each call, so callers may change it freely. Its order is ONE, ZERO,
	 * TWO, not the declaration order.
	 */
	public static TextCodec[] values() {
		return (new TextCodec[] { ONE, ZERO, TWO });
	}
	/**
	 * Pops a limit and a duration in milliseconds. The same limit goes to all three axes, so
	 * either every axis becomes unbounded or none does. The duration is passed in seconds; for
	 * example, 2500 gives 2.5F.
	 */
	final static void applyFloatLimits(ScriptState scriptState, int padding)
			throws RenderException {
		try {
			scriptState.intStackSize -= 688681354;
			int limit = scriptState.intStack[1830323725 * scriptState.intStackSize + 0];
			int durationMillis = scriptState.intStack[scriptState.intStackSize * 1830323725 + 1];
			Position vec3 = (Position.obtainXyz(limit, limit, limit));
			// -1 means no limit on that axis
			if (vec3.x == -1.0F) {
				if (padding != 679464595)
					throw new IllegalStateException();
				vec3.x = Float.POSITIVE_INFINITY;
			}
			if (-1.0F == vec3.y)
				vec3.y = Float.POSITIVE_INFINITY;
			if (vec3.z == -1.0F) {
				if (padding != 679464595)
					return;
				vec3.z = Float.POSITIVE_INFINITY;
			}
			TimeDevice.canvasWrapper.setTarget(vec3, -1851495173);
			TimeDevice.canvasWrapper.setDuration(durationMillis / 1000.0F, -287558559);
			// The Position from Position.obtainXyz is handed back only after both setters have
			// used it.
			vec3.recycle();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ph.ahg(" + ')');
		}
	}
	/**
	 * Returns length bytes starting at offset, copied from a byte[] or a ByteBuffer. A null source
	 * returns null, and any other type throws IllegalArgumentException. For a byte[],
	 * Arrays.copyOfRange pads with zeros when offset + length passes the end.
	 */
	public static byte[] toByteArray(Object source, int offset, int length, int padding) {
		try {
			if (source == null) {
				if (padding <= -1804884570)
					throw new IllegalStateException();
				return null;
			}
			if (source instanceof byte[]) {
				if (padding <= -1804884570)
					throw new IllegalStateException();
				byte[] bytes = (byte[]) source;
				return Arrays.copyOfRange(bytes, offset, offset + length);
			}
			if (source instanceof ByteBuffer) {
				ByteBuffer bytebuffer = (ByteBuffer) source;
				byte[] bytes = new byte[length];
				// Moving the position changes the caller's buffer, which stays offset + length on
				// return. If fewer than length bytes remain, get throws BufferUnderflowException.
				bytebuffer.position(offset);
				bytebuffer.get(bytes, 0, length);
				return bytes;
			}
			throw new IllegalArgumentException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ph.d(" + ')');
		}
	}
	/**
	 * Returns a " <img=n>" tag for each id whose definition resolves to an image, storing each
	 * image in Key.spriteCache at consecutive slots. The slots start from a value computed from
	 * SoundSettings.spareValue. For example, a start of 10 with two resolved ids gives " <img=10>
	 * <img=11>". Ids that resolve to nothing use no slot, and the start is not written back, so
	 * repeated calls reuse the same slots.
	 */
	static String buildImageTags(int[] ids, int padding) {
		try {
			StringBuilder stringbuilder = new StringBuilder();
			int imageIndex = (SoundSettings.spareValue * 841929537);
			for (int index = 0; index < ids.length; index++) {
				if (padding == 1599811297)
					throw new IllegalStateException();
				ConditionRequirement ref = (ModelStore.definitionStore.getDefinition(ids[index],
						911917926));
				if (ref.weight * 1077226883 == -1) {
					if (padding == 1599811297)
						throw new IllegalStateException();
				} else {
					// On a cache miss the sprite is loaded and converted, then cached by its id,
					// so later calls skip the load. A failed load leaves img null, and no tag is
					// added for it.
					CacheEntry img = ((CacheEntry) NameRegistry.imageCache
							.getValue((long) (1077226883 * ref.weight)));
					if (img == null) {
						if (padding == 1599811297)
							throw new IllegalStateException();
						AbstractCanvas fileBufferNode = (SpriteDecoder.loadSprite(
								RegionMatcher.primaryArchive,
								1077226883 * ref.weight, 0));
						if (null != fileBufferNode) {
							if (padding == 1599811297)
								throw new IllegalStateException();
							img = (Cipher.sharedSource.be(fileBufferNode, true));
							NameRegistry.imageCache.putEntry(img, ref.weight * 1077226883);
						}
					}
					if (null != img) {
						Key.spriteCache[imageIndex] = img;
						stringbuilder.append(" <img=").append(imageIndex)
								.append(">");
						imageIndex++;
					}
				}
			}
			return stringbuilder.toString();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ph.bg(" + ')');
		}
	}
	/**
	 * Pushes 1 and records ViewState.tileInfo on the state when it is set. Otherwise it pushes 0
	 * and leaves activeTileInfo unchanged.
	 */
	final static void pushTopLevelFlag(ScriptState scriptState, int padding) {
		try {
			if (ViewState.tileInfo != null) {
				if (padding <= 540862147) {
					for (;;) {
						/* empty */
					}
				}
				scriptState.intStack[(scriptState.intStackSize += -1803142971) * 1830323725
						- 1] = 1;
				scriptState.activeTileInfo = ViewState.tileInfo;
			} else
				scriptState.intStack[1830323725 * (scriptState.intStackSize += -1803142971)
						- 1] = 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ph.yo(" + ')');
		}
	}
	/**
	 * A null modelRuntime returns null. Otherwise a disc of three rings of radius 64, 96 and 128
	 * around a centre vertex is built, or taken from ModelFactory.modelCache. Size 1 to 4 gives 9,
	 * 12, 15 or 18 segments per ring, and any other size gives 21. A copy is then placed from four
	 * values read off modelRuntime, then rotated, tilted and offset as asked.
	 */
	public static ModelLoader createShadow(RenderContext renderContext,
			int reserved, int rotation, int tilt, int offsetY, int size,
			ModelLoader modelRuntime, int colourA, int colourB, int materialA,
			int materialB, PathFinder graphicsBuffer, int padding) {
		try {
			if (modelRuntime == null) {
				if (padding != -1012970999)
					throw new IllegalStateException();
				return null;
			}
			// The base flags are 2055. With a graphicsBuffer, its masked flags are ORed in and bit
			// 0x200 is cleared.
			int flags = 2055;
			if (null != graphicsBuffer)
				flags = (flags | graphicsBuffer.getFlagsMasked(913168670))
						& 0xfffffdff;
			// cache key packs the size, materials and colours
			long key = ((long) colourB << 48)
					+ (size + (materialA << 16) + (materialB << 24) + ((long) colourA << 32));
			ModelLoader cachedModel;
			synchronized (ModelFactory.modelCache) {
				cachedModel = (ModelLoader) ModelFactory.modelCache
						.getValue(key);
			}
			if (null != cachedModel && padding != -1012970999) {
				for (;;) {
					/* empty */
				}
			}
			// The model is rebuilt when none is cached or when cd returns non-zero for these
			// flags. In the second case the flags are first merged through ck.
			if (null == cachedModel
					|| renderContext.cd(cachedModel.m(), flags) != 0) {
				if (null != cachedModel)
					flags = (renderContext.ck(flags,
							cachedModel.m()));
				int iters;
				if (size == 1) {
					if (padding != -1012970999) {
						for (;;) {
							/* empty */
						}
					}
					iters = 9;
				} else if (size == 2) {
					if (padding != -1012970999) {
						for (;;) {
							/* empty */
						}
					}
					iters = 12;
				} else if (3 == size) {
					if (padding != -1012970999)
						throw new IllegalStateException();
					iters = 15;
				} else if (4 == size)
					iters = 18;
				else
					iters = 21;
				int rows = 3;
				int[] rowHeights = { 64, 96, 128 };
				// The two arguments match what is built below: one vertex per ring segment plus
				// the centre, and iters fan faces plus two faces per segment on each outer ring.
				// For example, size 3 gives 46 vertices and 75 faces.
				ModelData2 modelData2 = new ModelData2(iters * rows + 1, iters
						* (rows * 2) - iters, 0);
				int nChildren = modelData2.findOrAddVertex(0, 0, 0);
				int[][] vertexIds = new int[rows][iters];
				for (int row = 0; row < rows; row++) {
					if (padding != -1012970999)
						throw new IllegalStateException();
					int radiusX = rowHeights[row];
					int radiusZ = rowHeights[row];
					for (int segment = 0; segment < iters; segment++) {
						if (padding != -1012970999)
							throw new IllegalStateException();
						// angle runs from 0 up to just under 16384; for example, size 1 with
						// segment 3 gives 5461.
						int angle = 16384 * segment / iters;
						int vertexX = (radiusX * Trig.SIN_TABLE[angle]) >> 14;
						int vertexZ = (radiusZ * Trig.COS_TABLE[angle]) >> 14;
						vertexIds[row][segment] = modelData2.findOrAddVertex(vertexX,
								0, vertexZ);
					}
				}
				for (int row = 0; row < rows; row++) {
					if (padding != -1012970999) {
						for (;;) {
							/* empty */
						}
					}
					// The outer weights for rows 0, 1 and 2 are 42, 128 and 213, so material and
					// colour blend from A at the centre toward B at the rim.
					int outerWeight = (row * 256 + 128) / rows;
					int innerWeight = 256 - outerWeight;
					byte materialId = (byte) ((materialA * innerWeight + materialB
							* outerWeight) >> 8);
					// Each colour bit field is blended on its own: the low 7 bits, bits 7 to 9 and
					// bits 10 to 15. Each weighted sum is masked to its field before the shift by
					// 8, so no field carries into the next.
					short colour = (short) (((colourA & 127) * innerWeight
							+ (colourB & 127) * outerWeight & 32512)
							+ ((colourA & 64512) * innerWeight
									+ outerWeight * (colourB & 64512) & 16515072)
							+ ((colourA & 896) * innerWeight
									+ (colourB & 896) * outerWeight & 229376) >> 8);
					for (int segment = 0; segment < iters; segment++) {
						if (padding != -1012970999) {
							for (;;) {
								/* empty */
							}
						}
						// Row 0 makes a fan of triangles from the centre to the first ring. Each
						// later row joins the previous ring to this one with two triangles per
						// segment, and % iters joins the last segment back to the first.
						if (row == 0) {
							if (padding != -1012970999)
								throw new IllegalStateException();
							modelData2.addFace(nChildren,
									vertexIds[0][(segment + 1) % iters],
									vertexIds[0][segment], (byte) 1, (byte) -1, colour,
									materialId, (short) -1);
						} else {
							modelData2.addFace(vertexIds[row - 1][segment],
									(vertexIds[row - 1][(segment + 1) % iters]),
									(vertexIds[row][(segment + 1) % iters]),
									(byte) 1, (byte) -1, colour, materialId,
									(short) -1);
							modelData2.addFace(vertexIds[row - 1][segment],
									(vertexIds[row][(segment + 1) % iters]),
									vertexIds[row][segment], (byte) 1, (byte) -1,
									colour, materialId, (short) -1);
						}
					}
				}
				cachedModel = renderContext.cw(modelData2, flags,
						1033124215 * ModelFactory.counter, 64, 768);
				// Cached under key, so later calls with the same size, materials and colours skip
				// the rebuild.
				synchronized (ModelFactory.modelCache) {
					ModelFactory.modelCache.putEntry(cachedModel, key);
				}
			}
			int minX = modelRuntime.RA();
			int maxX = modelRuntime.ya();
			int minZ = modelRuntime.AA();
			int maxZ = modelRuntime.ha();
			ModelLoader shadowModel;
			// Both branches create and place the same copy; only the graphicsBuffer branch also
			// draws it.
			if (null != graphicsBuffer) {
				if (padding != -1012970999)
					throw new IllegalStateException();
				shadowModel = (cachedModel.s((byte) 3, flags, true));
				shadowModel.oa((maxX - minX) >> 1, 128,
						(maxZ - minZ) >> 1);
				shadowModel.ia((minX + maxX) >> 1, 0,
						(minZ + maxZ) >> 1);
				graphicsBuffer.drawPrimary(shadowModel, -2088142010);
			} else {
				shadowModel = (cachedModel.s((byte) 3, flags, true));
				shadowModel.oa((maxX - minX) >> 1, 128,
						(maxZ - minZ) >> 1);
				shadowModel.ia((minX + maxX) >> 1, 0,
						(minZ + maxZ) >> 1);
			}
			// Rotation, tilt and the y offset are each applied only when non-zero, in that order.
			if (0 != rotation) {
				if (padding != -1012970999) {
					for (;;) {
						/* empty */
					}
				}
				shadowModel.t(rotation);
			}
			if (tilt != 0) {
				if (padding != -1012970999)
					throw new IllegalStateException();
				shadowModel.EA(tilt);
			}
			if (0 != offsetY) {
				if (padding != -1012970999)
					throw new IllegalStateException();
				shadowModel.ia(0, offsetY, 0);
			}
			return shadowModel;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ph.n(" + ')');
		}
	}
}
