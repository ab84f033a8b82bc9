package unnamed;

/**
 * The definition of a loc (a wall, decoration, scenery object or floor decoration placed on map
 * tiles), decoded by id from the archive of its DefinitionCache2 and cached there. Int fields
 * are stored multiplied by a constant and read back through its partner.
 */
public class LocDefinition {
	/** The shared recolour palette, set by the client at startup. */
	public static short[] palette;
	public int id;
	DefinitionCache2 owner;
	public String[] options;
	public String[] subOptions;
	public boolean members;
	public boolean nonSolid;
	public int collisionType;
	public boolean blocksProjectiles;
	/** Footprint in tiles; rotations 1 and 3 swap the two sides. Both are 1 unless decoded. */
	public int sizeX = -856830259;
	public int sizeY = -1461132173;
	public int blocked;
	public int clipType;
	public int size;
	/** Map scene sprite, -1 for none. */
	public int modelIndex = 726646017;
	/** Map icon, -1 for none. */
	public int objectId = 1027675863;
	public int rotationSeed;
	public boolean rotatable;
	public boolean hasFlip;
	public boolean variant;
	public boolean hidden;
	public boolean castsShadow;
	public boolean tinted;
	public boolean randomStart;
	public int heightOffset;
	/** Ambient sound of the loc: sound id (-1 for none), range and the random interval. */
	public int sequenceId = -397231157;
	public int baseZ;
	public int orientation;
	public int minSpan;
	public int maxSpan;
	public int[] sequenceFrames;
	public boolean hasRandomFrames;
	public int seqFrame;
	public int animDelay;
	public int c;
	public boolean bf;
	/** Shape types that have models of their own, and the model ids of each. */
	public int[] ids;
	public int[][] modelGroups;
	public short[] extraIds;
	public short[] extraIds2;
	/**
	 * Loc ids this one turns into, indexed by the value of its varbit or else its varp; the last
	 * entry is the fallback, and -1 stands for no loc.
	 */
	public int[] morphIds;
	int varbitId = -1;
	int varpId = -1;

	/**
	 * The loc this one currently turns into, or null. Only a value below morphIds.length - 1 picks
	 * its own entry; no variable, a negative value or one past the end falls back to the last.
	 */
	public final LocDefinition resolveVariant(IntMapper vars, int guard) {
		int state = -1;
		if (varbitId != -1) {
			state = vars.mapPair(varbitId, -1685658746);
		} else if (varpId != -1) {
			state = vars.mapWithFlag(varpId, (byte) 102);
		}

		int morphId;
		if (state >= 0 && state < morphIds.length - 1) {
			morphId = morphIds[state];
		} else {
			morphId = morphIds[morphIds.length - 1];
		}

		return morphId == -1 ? null : owner.getDefinitionChecked(morphId, -1409599149);
	}

	/**
	 * Whether every model of the given shape is in the model archive. A shape with no models of
	 * its own has nothing to wait for.
	 */
	public final boolean modelsReady(int shape, byte guard) {
		if (ids == null) {
			return true;
		}

		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == shape) {
				boolean ready = true;
				// &= checks every model, so each one is requested even after one is missing.
				for (int model : modelGroups[i]) {
					ready &= owner.fallbackArchive.isFileReady(model, 0, (byte) 3);
				}

				return ready;
			}
		}

		return true;
	}
}
