/*
 * Scrollbar configuration whose three justification getters always return ALIGN_STRETCH. It adds a
 * tileSize, which Key uses to offset its start cap. The two copyFromStream methods read a base
 * ScrollbarConfig record, then one int for the tile size, and rebuild the record as a TileConfig.
 */
package unnamed;

public class TileConfig extends ScrollbarConfig {

	/**
	 * Stored encoded: the constructor multiplies by 307304047, and Key reads it multiplied by
	 * -1936783217.
	 */
	public final int tileSize;

	@Override
	public Justification getPrimary() {
		return Justification.ALIGN_STRETCH;
	}

	@Override
	public Justification getResultAt(int i) {
		try {
			return Justification.ALIGN_STRETCH;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ahx.k(" + ')');
		}
	}

	@Override
	public Justification getSecondary() {
		return Justification.ALIGN_STRETCH;
	}

	TileConfig(AlignMode alignMode, Alignment alignment, int trackSprite, int thumbSprite, int startCapSprite,
			int endCapSprite, int thumbStartSprite, int thumbEndSprite, int upArrowSprite, int downArrowSprite,
			int trackColor, int thumbColor, int arrowColor, int width, int minThumbLength, int tileSize) {
		super(alignMode, alignment, trackSprite, thumbSprite, startCapSprite, endCapSprite, thumbStartSprite,
				thumbEndSprite, upArrowSprite, downArrowSprite, trackColor, thumbColor, arrowColor, width,
				minThumbLength);
		// The argument is plain, so callers such as copyFromStream pass the raw value read from
		// the stream.
		this.tileSize = tileSize * 307304047;
	}

	public static NpcSpawnDef copyFromStream(ByteBuffer2 buffer) {
		// The base record must be read before the tile int, and the cast fails unless
		// readSpawnInfo returns a ScrollbarConfig.
		ScrollbarConfig base = (ScrollbarConfig) LinkedNode2.readSpawnInfo(buffer, 291346237);
		int tileSize = buffer.readInt((byte) 65);
		// The argument position, not the field name, decides the meaning: base.xPos fills
		// thumbSprite, base.width fills upArrowSprite, and base.endCapSpriteId fills
		// minThumbLength. Each base field is multiplied by a constant before it is passed.
		return new TileConfig(base.kind, base.layer, base.id * 550332127,
				1028320117 * base.xPos, base.yPos * 1034233551, base.zPos * 665674521,
				base.rotation * -34660835, base.height * -138792211,
				base.width * -1817069041, base.startCapSpriteId * 1170262515, base.thumbSpriteId * 1981441677,
				1131882131 * base.lowerButtonSpriteId, 1759272529 * base.upperButtonSpriteId, 349938709 * base.trackBodySpriteId,
				base.endCapSpriteId * -1232161263, tileSize);
	}

	public static NpcSpawnDef copyFromStreamAlt(ByteBuffer2 buffer) {
		// Differs from copyFromStream only in the second argument to readSpawnInfo.
		ScrollbarConfig base = (ScrollbarConfig) LinkedNode2.readSpawnInfo(buffer, -1106808178);
		int tileSize = buffer.readInt((byte) 65);
		return new TileConfig(base.kind, base.layer, base.id * 550332127,
				1028320117 * base.xPos, base.yPos * 1034233551, base.zPos * 665674521,
				base.rotation * -34660835, base.height * -138792211,
				base.width * -1817069041, base.startCapSpriteId * 1170262515, base.thumbSpriteId * 1981441677,
				1131882131 * base.lowerButtonSpriteId, 1759272529 * base.upperButtonSpriteId, 349938709 * base.trackBodySpriteId,
				base.endCapSpriteId * -1232161263, tileSize);
	}
}
