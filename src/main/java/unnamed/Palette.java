package unnamed;

/**
 * Colour tables shared by the renderers: the 16-bit HSL colours of models and textures to RGB and
 * to BGR, built by RenderUtil.initHslTable, and the tooltip's background colour.
 */
public class Palette {

	static int[] hslToRgb;

	static int[] hslToBgr;

	/** Stored multiplied by -43988885, read multiplied by 1536533571. */
	static int tooltipColor;
}
