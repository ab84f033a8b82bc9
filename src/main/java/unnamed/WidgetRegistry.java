package unnamed;

/**
 * Static members the code reaches under this name. Here: the key of a packed HSL colour (hue in
 * bits 10-15, saturation in bits 7-9, lightness in bits 0-6) in the HSV table
 * ActionDispatcher.intBuffer, which ColorTable.buildHsvTable lays out as hue << 10 | saturation
 * << 7 | value; it is used where LookupTables.colors (RGB by HSL) is not held.
 */
public class WidgetRegistry {

	/**
	 * The HSV table key of the HSL colour: same hue, with value = L + S * min(L, 1 - L) and HSV
	 * saturation = 2 * (1 - L / value). Saturation is taken at the middle of its eighth, as the
	 * table's rows are, and lightness and value in 128ths, as its columns are (a guess at the
	 * rounding the table was made for).
	 */
	static int lookupKey(int hsl, int guard) {
		int hue = hsl >> 10 & 63;
		// The three saturation bits pick an eighth and 0.0625 is half of one, so bits 3 give
		// 0.4375, never exactly 0 or 1.
		float saturation = 0.0625F + (hsl >> 7 & 7) / 8.0F;
		float lightness = (hsl & 127) / 128.0F;
		// Worked: lightness 64 (0.5) with saturation bits 3 gives value 0.5 + 0.4375 * 0.5 =
		// 0.71875, HSV saturation 0.609, and so indices 4 and 92.
		float value = lightness + saturation * Math.min(lightness, 1.0F - lightness);
		// Value is 0 only at lightness 0, where black takes saturation 0 rather than a division by
		// zero.
		float valueSaturation = value > 0.0F ? 2.0F * (1.0F - lightness / value) : 0.0F;
		int satIndex = (int) (valueSaturation * 8.0F);
		// Clamped to three bits so the index cannot spill into the hue bits above it.
		if (satIndex > 7) {
			satIndex = 7;
		} else if (satIndex < 0) {
			satIndex = 0;
		}
		int valueIndex = (int) (value * 128.0F);
		// Kept to seven bits for the same reason, since a value of exactly 1.0 would give 128.
		if (valueIndex > 127) {
			valueIndex = 127;
		}
		return hue << 10 | satIndex << 7 | valueIndex;
	}

	/**
	 * Run by ClientConnection.notifyLinkedEntities once a sub-interface is closed, after its
	 * components are dropped and its parent component is marked for redraw, and by
	 * BufferUtil.swapCacheEntry when one is opened: a component held for a drag, and the drop
	 * target, may be among those that go, so the drag ends as the drag step ends it on release
	 * (OggMediaDemuxer.handleMinimapClick). guess: that this is what it resets; the drag is the
	 * one piece of input state that holds components across cycles.
	 */
	static void reset(byte guard) {
		client.selectedWidget = null;
		client.dragTarget = null;
		client.dropTarget = null;
	}

	/** The same step when an interface is opened (BufferUtil.swapCacheEntry). */
	static void invalidate(byte guard) {
		reset(guard);
	}
}
