package unnamed;

/**
 * Holds the id and name entries read at the head of the scene index table (ResourceSlots and
 * Bounds read the same layout); SceneEntry.getEntryAt picks one by its slot.
 */
public class ItemIndex {

	static OpcodeMapper[] mappers;

	/**
	 * The verb a widget shows while it is the selected target: the text a script gave it
	 * (MapRenderer.setDisplayName); null while it has none, which the caller shows as "Null".
	 * Guess: that field is the only widget text the callers point to.
	 */
	static String getDisplayName(WidgetNode node, int unused) {
		return node.displayName;
	}

	/** getDisplayName under the name CachedDefinition uses for the same op 25 entry. */
	static String getTargetOption(WidgetNode node, int guard) {
		// guard is passed as getDisplayName's unused argument.
		return getDisplayName(node, guard);
	}

	/**
	 * Shows a text over a tile of the current zone, for the zone update EffectType reads with a
	 * string: tileX and tileY are tile indices in the loaded area. Guess: of the three small values
	 * the byte is the height above the ground, the unsigned short the duration in cycles and the
	 * signed short the colour, since the tile texts (SceneText) are the only per-tile texts.
	 */
	static void addEntry(int plane, int tileX, int tileY, int height, int duration, int color, String text, int guard) {
		// Tile indices become scene units at the tile centre: << 9 is times 512, and + 256 adds
		// half a tile. For example, tileX 3 gives 1536 + 256 = 1792.
		SceneText.add(plane, (tileX << 9) + 256, (tileY << 9) + 256, height, duration, color, text, guard);
	}
}
