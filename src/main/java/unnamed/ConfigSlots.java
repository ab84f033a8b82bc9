package unnamed;

/**
 * Archive slot of the tooltip's font: its metrics group in the font archive and its glyph
 * sprites under the same group id in the sprite archive (see TooltipRenderer.loadResources).
 */
public class ConfigSlots {

	/** Stored multiplied by 839688061, read multiplied by -49802795. */
	static int index;
}
