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
	/** Animations the loc plays, one picked at random each time it starts; null for none. */
	public int[] animations;
	/** Whether its animation plays in the sequence's play mode 0 rather than 1. */
	public boolean defaultPlayMode = true;
	/** How the model is fitted to the ground (0 for not at all) and its parameter; see ModelLoader.applyTransform. */
	public byte contourType;
	public int contourParam = -1;
	/** Params by key, IntNode for an int and CacheNode for a string; null when it has none. */
	NodeTable params;
	/** Ids of the effect models (ModelDefinition3) shown with the loc; null for none. */
	public int[] effectIds;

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

	public final boolean hasAnimation(byte guard) {
		return animations != null;
	}

	/** Whether the given sequence is one of this loc's animations. */
	public final boolean hasAnimationId(int sequenceId, int guard) {
		if (animations != null) {
			for (int animation : animations) {
				if (animation == sequenceId) {
					return true;
				}
			}
		}

		return false;
	}

	/** One of the loc's animations, each as likely as the others; -1 when it has none. */
	public final int pickAnimation(int guard) {
		if (animations == null) {
			return -1;
		}

		return animations[(int) (Math.random() * animations.length)];
	}

	public final boolean usesDefaultMode(int guard) {
		return defaultPlayMode;
	}

	/**
	 * The loc's unturned model for a shape, or null when the shape has no models or they are not
	 * all in the archive yet. overrides, when given, replaces the shape's model ids, and the
	 * colours of extraIds and the textures of extraIds2 entry by entry. Models built without
	 * overrides are kept in the owner's largeCache, which a change of the owner's generation clears.
	 */
	final ModelLoader loadModel(RenderContext renderer, int flags, int shape, TimeData overrides) {
		if (ids == null) {
			return null;
		}

		int index = -1;
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == shape) {
				index = i;
				break;
			}
		}

		if (index == -1) {
			return null;
		}

		long key = (long) (renderer.contextId * -1836112165) << 40 | (long) (id * -105345673) << 8 | (long) shape;
		ModelLoader model = null;
		if (overrides == null) {
			synchronized (owner.largeCache) {
				model = (ModelLoader) owner.largeCache.getValue(key);
			}
		}

		if (model != null && renderer.missingFlags(model.getFlags(), flags) == 0) {
			return model;
		}

		int buildFlags = model == null ? flags : renderer.mergeFlags(flags, model.getFlags());
		int[] models = overrides != null && overrides.intValues != null ? overrides.intValues : modelGroups[index];
		ModelData2[] parts = new ModelData2[models.length];
		for (int i = 0; i < models.length; i++) {
			parts[i] = ModelData2.load(owner.fallbackArchive, models[i], 0);
			if (parts[i] == null) {
				return null;
			}

			if (parts[i].modelVersion < 13) {
				parts[i].scaleVertices(2);
			}
		}

		ModelData2 data = parts.length == 1 ? parts[0] : new ModelData2(parts, parts.length);

		if (overrides != null) {
			if (overrides.primaryShorts != null) {
				for (int i = 0; i < overrides.primaryShorts.length; i++) {
					data.replaceFaceHsl(extraIds[i], overrides.primaryShorts[i]);
				}
			}

			if (overrides.secondaryShorts != null) {
				for (int i = 0; i < overrides.secondaryShorts.length; i++) {
					data.replaceFaceColor(extraIds2[i], overrides.secondaryShorts[i]);
				}
			}
		}

		model = renderer.createModel(data, buildFlags, owner.generation * -353381207, 64, 768);
		model.setFlags(buildFlags);
		if (overrides == null) {
			synchronized (owner.largeCache) {
				owner.largeCache.putEntry(model, key);
			}
		}

		return model;
	}

	/**
	 * Flag bits a copy needs to be turned by rotation (0 to 3 in quarter turns, 4 to 7 the same
	 * an eighth further) and fitted to the ground: type 3 tilts the whole model, the others move
	 * vertices.
	 */
	final int poseFlags(int rotation) {
		return (rotation == 0 ? 0 : 5) | (contourType == 0 ? 0 : contourType == 3 ? 7 : 2);
	}

	/** Turns the copy by rotation and fits it to the ground at (x, y, z). */
	final void place(ModelLoader model, int rotation, Tilemap ground, Tilemap upper, int x, int y, int z) {
		if (rotation != 0) {
			model.rotate((rotation & 3) * 4096 + (rotation >> 2) * 2048);
		}

		if (contourType != 0) {
			model.applyTransform(contourType, contourParam, ground, upper, x, y, z);
		}
	}

	/**
	 * A copy of the loc's model posed at the animation's current frame and fitted to the ground
	 * at (x, y, z), with the caller's flags; null while the model is not ready.
	 */
	public final ModelLoader buildModel(RenderContext renderer, int flags, int shape, int rotation, Tilemap ground, Tilemap upper, int x, int y, int z, PathFinder animation, TimeData overrides, int guard) {
		int buildFlags = flags | poseFlags(rotation);
		if (animation != null) {
			buildFlags |= animation.requiredFlags(913168670);
		}

		ModelLoader base = loadModel(renderer, buildFlags, shape, overrides);
		if (base == null) {
			return null;
		}

		ModelLoader model = base.copy((byte) 4, buildFlags, true);
		if (animation != null) {
			animation.applyTo(model, 0, 1140309034);
		}

		place(model, rotation, ground, upper, x, y, z);

		model.setFlags(flags);
		return model;
	}

	/**
	 * The loc's still model fitted to the ground at (x, y, z), paired with its shadow when
	 * withShadow is set (else null); null while the model is not ready.
	 */
	public final ObjectPair resolveModel(RenderContext renderer, int flags, int shape, int rotation, Tilemap ground, Tilemap upper, int x, int y, int z, boolean withShadow, TimeData overrides, short guard) {
		ModelLoader base = loadModel(renderer, flags | poseFlags(rotation), shape, overrides);
		if (base == null) {
			return null;
		}

		ModelLoader model = base.copy((byte) 4, flags | poseFlags(rotation), true);
		place(model, rotation, ground, upper, x, y, z);

		model.setFlags(flags);
		return new ObjectPair(model, withShadow ? model.updateHandle(null) : null);
	}

	/** An int param of the loc, or defaultValue when it has no such param. */
	public int getInt(int key, int defaultValue, byte guard) {
		if (params == null) {
			return defaultValue;
		}

		IntNode node = (IntNode) params.get(key);
		return node == null ? defaultValue : node.value * 1665661521;
	}

	/** A string param of the loc, or defaultValue when it has no such param. */
	public String getString(int key, String defaultValue, int guard) {
		if (params == null) {
			return defaultValue;
		}

		CacheNode node = (CacheNode) params.get(key);
		return node == null ? defaultValue : (String) node.value;
	}

	/**
	 * Whether every model of every shape is in the model archive. &= checks every model, so each
	 * one is requested even after one is missing.
	 */
	public final boolean r(byte guard) {
		if (modelGroups == null) {
			return true;
		}

		boolean ready = true;
		for (int[] group : modelGroups) {
			for (int model : group) {
				ready &= owner.fallbackArchive.isFileReady(model, 0, (byte) 3);
			}
		}

		return ready;
	}

	public final int[] getModelIds(int guard) {
		return effectIds;
	}

	/**
	 * Reads the definition's opcodes up to the terminating 0 (DefinitionCache2). guess: no loc
	 * opcode layout is in the code, so no opcode is known yet; each reads nothing more, as unknown
	 * opcodes do in ParamDecoder, and the definition keeps its defaults.
	 */
	final void decode(ByteBuffer2 buffer, int guard) {
		while (buffer.readUnsignedByte((byte) 68) != 0) {
		}
	}

	/**
	 * Runs once the opcodes are read, before DefinitionCache2 applies nonSolid and membersOnly.
	 * guess: nothing to derive while decode knows no opcode.
	 */
	final void postDecode(int guard) {
	}
}
