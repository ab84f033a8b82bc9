package unnamed;

/**
 * Statics that callers reach on this name: measuring one row of the open menu.
 */
public class EntryMetrics {

	/**
	 * Pixel width of the text GameEvents.drawEntry draws for entry, with the same icons.
	 */
	static int measureEntry(ResourceSource entry, ByteDump font, int guard) {
		// Uses the same label formatting and icon set as the draw, so the measured width matches
		// what is drawn.
		return font.getStringWidth(NpcSpawnDef.formatLabel(entry, (byte) 11), client.textEffectIcons, -949884819);
	}
}
