package unnamed;

/**
 * Statics left on this name: the menu's highlight colour and row order.
 */
public class NameRegistry {

	/** Colour of the highlighted menu row; read as highlightColor * 2090706851. */
	static int highlightColor;

	/** When set, row 0 is drawn at the bottom of the menu. */
	static boolean reversed;

	/**
	 * The icon sprites that TextCodec.buildImageTags makes through the renderer, by sprite id; the
	 * client ages it with its other caches (MenuEntry.resetSlots). The capacity is a guess, that of
	 * the like cache client.modelCache.
	 */
	static ObjectCache3 imageCache = new ObjectCache3(64);

	/**
	 * The sound of a sequence frame that an entity plays (GuardedDrawer, Pather), picked as
	 * ShapeType.drawTile picks it. The low five bits of the frame's sound entry, which drawTile
	 * leaves unread, are the radius in tiles it is heard within around the entity, and the
	 * sound follows the entity. guess: a radius of 0 means an unplaced sound, heard only from the
	 * local player's own sequences. The guard feeds no check.
	 */
	static void apply(TileDefinition sequence, int frame, Effect entity, byte guard) {
		// Nothing more is added once 50 entries are pending, or when the frame has no sound entry.
		if (FrameState.entryCount * -82441351 >= 50 || sequence == null || sequence.groupIds == null || frame >= sequence.groupIds.length || sequence.groupIds[frame] == null) {
			return;
		}
		int entry = sequence.groupIds[frame][0];
		// For example, entry 0x1A2B gives sound 0x1A, loops (0x2B >> 5) & 7 = 1 and radius 0x2B &
		// 31 = 11.
		int sound = entry >> 8;
		int loops = entry >> 5 & 7;
		int radius = entry & 31;
		if (sequence.groupIds[frame].length > 1) {
			// variant is 0 to length - 1. A variant of 0 keeps the sound from the packed entry;
			// any other index holds a plain sound id.
			int variant = (int) (Math.random() * (double) sequence.groupIds[frame].length);
			if (variant > 0) {
				sound = sequence.groupIds[frame][variant];
			}
		}
		// 256 is the rate when the sequence has no scale ranges.
		int rate = 256;
		if (sequence.scaleX != null && sequence.scaleY != null) {
			rate = PathFinder2.randomLogRange(sequence.scaleX[frame], sequence.scaleY[frame], (byte) 15);
		}
		int volume = sequence.opacities == null ? 255 : sequence.opacities[frame];
		if (radius == 0) {
			if (entity == Player.localPlayer) {
				if (sequence.dense) {
					ScriptOp2.createPendingEntry(sound, loops, 0, volume, false, rate, -1483564826);
				} else {
					EntityState.createNode(sound, loops, 0, volume, rate, (byte) 0);
				}
			}
			return;
		}
		// Placed sounds follow the area sound volume, as ScriptOp2.createPendingEntryAt.
		if (ClientRuntime.sessionManager.buttonC.getValue(-1033334988) == 0 || sound == -1) {
			return;
		}
		Position position = entity.getTransform().position;
		// Plane goes in the top byte, tile x (position / 512) in bits 16..23, tile z in bits 8..15
		// and the radius in the low byte. Plane 1, x 3200, z 1024 and radius 5 give 0x01060205.
		int packedPosition = entity.plane << 24 | ((int) position.x >> 9) << 16 | ((int) position.z >> 9) << 8 | radius;
		ObjectSpawn spawn = new ObjectSpawn(sequence.dense ? (byte) 3 : (byte) 2, sound, loops, 0, volume, packedPosition, rate, entity);
		// The count is stored scaled. This adds one, then writes at the new count minus one.
		FrameState.entries[(FrameState.entryCount += 1427861193) * -82441351 - 1] = spawn;
	}

	NameRegistry() throws Throwable {
		throw new Error();
	}
}
