/*
 * Caches TextureData by id in an ObjectCache3 and builds a texture from the sample source on a
 * miss. loadTexture returns a cached hit, or else asks canLoadTexture whether the pixels are
 * ready. It then picks float, primary or secondary pixels from the definition, sets wrap modes and
 * stores the result. The readiness checks mirror that branch choice, and the getters all pass -1
 * so the size is taken from the definition.
 */
package unnamed;

public class TextureCache {

	final SampleSource textures;

	final GlState loader;

	final ObjectCache3 cache;

	TextureCache(GlState loader, SampleSource textures) {

		cache = new ObjectCache3(6291456, 256);
		this.loader = loader;
		this.textures = textures;

	} 

	TextureData getTexture(int id) {

		return loadTexture(id, -1);

	} 

	TextureData loadTexture(int id, int size) {

		TextureData cached = (TextureData) cache.getValueAndTouch((long) id);
		if (cached != null) {

			return cached;

		} else if (!canLoadTexture(id, size)) {

			// Returns null, not a partial texture, while the pixel data is not ready.
			return null;

		} else {

			DateUtil definition = textures.getEntryPair(id, 122892732);
			// A size of -1 means the definition's counter field decides the edge length; the
			// texture is always square.
			if (size == -1) {

				size = 1267929583 * definition.counter;

			}

			TextureData texture;
			// Float pixels need both the definition's flag and loader support; without support,
			// such definitions take the int path.
			if (definition.activeFlag && loader.supportsFloatTextures()) {

				float[] floatPixels = textures.getFloatBufferRaw(id, 0.7F, size, size, false, -1986038539);
				texture = new TextureData(loader, 3553, ShapeType.SHAPE_3_4, DataType.FLOAT, size, size, definition.levelByte != 0, floatPixels, ShapeType.SHAPE_3_4);

			} else {

				int[] pixels;
				if (definition.holder != TextCodec.ZERO && AccessLevel.isNotAdminRank(definition.modeByte, -840533590)) {

					pixels = textures.getPrimaryIntBuffer(id, 0.7F, size, size, true, 1571421662);

				} else {

					pixels = textures.getSecondaryIntBuffer(id, 0.7F, size, size, false, -1161771687);

				}

				texture = new TextureData(loader, 3553, size, size, definition.levelByte != 0, pixels, 0, 0, false); // guess: levelByte is the mipmap flag

			}

			texture.setWrapModes(definition.audioFlag, definition.lockedFlag);
			// The cache cost is the pixel count, so a 128 by 128 texture is charged 16384.
			cache.insertEntry(texture, id, size * size, 140842790);
			return texture;

		}

	} 

	boolean canLoadTexture(int id, int size) {

		DateUtil definition = textures.getEntryPair(id, 1010461814);
		if (size == -1) {

			size = 1267929583 * definition.counter;

		}

		// Each branch mirrors a pixel path of loadTexture with its CacheMode, so readiness is
		// checked for the same buffer that will be loaded; isReady and canLoadTextureAlt repeat
		// this exactly.
		return definition.activeFlag && loader.supportsFloatTextures() ? textures.acceptSampleAt(id, CacheMode.SECOND, 0.7F, size, size, false, -43830149) : ((definition.holder != TextCodec.ZERO && AccessLevel.isNotAdminRank(definition.modeByte, -840533590)) ? textures.acceptSampleAt(id, CacheMode.NONE, 0.7F, size, size, true, -1988811226) : textures.acceptSampleAt(id, CacheMode.FIRST, 0.7F, size, size, false, -798425577));

	} 

	void trimCache() {

		// trimCacheSecondary makes the same call, and the flush and clear methods differ only in
		// their check argument.
		cache.expireOlder(5, 2113434581);

	} 

	void flushCache() {

		cache.clearAll((short) -21075);

	} 

	boolean isReady(int id, int size) {

		DateUtil definition = textures.getEntryPair(id, -1795069242);
		if (size == -1) {

			size = 1267929583 * definition.counter;

		}

		return definition.activeFlag && loader.supportsFloatTextures() ? textures.acceptSampleAt(id, CacheMode.SECOND, 0.7F, size, size, false, -1007450632) : ((definition.holder != TextCodec.ZERO && AccessLevel.isNotAdminRank(definition.modeByte, -840533590)) ? textures.acceptSampleAt(id, CacheMode.NONE, 0.7F, size, size, true, -1784165453) : textures.acceptSampleAt(id, CacheMode.FIRST, 0.7F, size, size, false, 483517784));

	} 

	boolean canLoadTextureAlt(int id, int size) {

		DateUtil definition = textures.getEntryPair(id, -87221780);
		if (size == -1) {

			size = 1267929583 * definition.counter;

		}

		return definition.activeFlag && loader.supportsFloatTextures() ? textures.acceptSampleAt(id, CacheMode.SECOND, 0.7F, size, size, false, -790335016) : ((definition.holder != TextCodec.ZERO && AccessLevel.isNotAdminRank(definition.modeByte, -840533590)) ? textures.acceptSampleAt(id, CacheMode.NONE, 0.7F, size, size, true, -1137168941) : textures.acceptSampleAt(id, CacheMode.FIRST, 0.7F, size, size, false, 866193318));

	} 

	TextureData getSprite(int id) {

		return loadTexture(id, -1);

	} 

	TextureData getTextureOrSprite(int id) {

		return loadTexture(id, -1);

	} 

	void clearCache() {

		cache.clearAll((short) -16001);

	} 

	void trimCacheSecondary() {

		cache.expireOlder(5, 2038003373);

	} 

	void flushCacheSecondary() {

		cache.clearAll((short) -15);

	} 

}
