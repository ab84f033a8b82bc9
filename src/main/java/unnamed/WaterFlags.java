package unnamed;

/**
 * The render flags mask ObjectCache hands to each model maker when the graphics options change,
 * under the name its last caller uses.
 */
public class WaterFlags {

	/** The mask last given; nothing in the code reads it yet. */
	static int mask;

	/**
	 * guess: every model cache in the code (ModelBuilder, ModelSlotCache, CacheStore, the loc,
	 * npc and object loaders, ModelFactory, SceneObjectGroup, TaskRunner) already gets the mask
	 * from the lines above this call, so which maker this one served is not known; the mask is
	 * only kept.
	 */
	static void apply(int mask, byte guard) {
		// Only the latest mask is kept; an earlier one is overwritten.
		WaterFlags.mask = mask;
	}
}
