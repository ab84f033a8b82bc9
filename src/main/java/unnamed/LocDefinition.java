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
	/** The name shown in menus, null when it has none. */
	public String name;
	public String[] options;
	public String[] subOptions;
	public boolean members;
	public boolean nonSolid;
	public int collisionType;
	public boolean blocksProjectiles;
	/** Footprint in tiles; rotations 1 and 3 swap the two sides. Both are 1 unless decoded. */
	public int sizeX = -856830259;
	public int sizeY = -1461132173;
	/** Whether the loc is interactive (1) or not (0); -1 until postDecode decides. */
	public int blocked = 1478115225;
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
	/**
	 * -1 means none. resolveVariant reads varbitId first and uses varpId only when varbitId is -1.
	 */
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
		// morphIds must have been set by opcode 80; with it null, reading its length throws
		// NullPointerException.
		int state = -1;
		if (varbitId != -1) {
			state = vars.mapPair(varbitId, -1685658746);
		} else if (varpId != -1) {
			state = vars.mapWithFlag(varpId, (byte) 102);
		}

		int morphId;
		// For example, with morphIds {5, 9, 12}: state 0 gives 5, state 1 gives 9, and state 2 or
		// -1 gives the fallback 12.
		if (state >= 0 && state < morphIds.length - 1) {
			morphId = morphIds[state];
		} else {
			morphId = morphIds[morphIds.length - 1];
		}

		// -1 gives null without asking the owner for a definition.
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

		// A shape that is not in ids also counts as ready; loadModel returns null for it.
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

		// Math.random() is below 1.0, so the index stays below length. For example, 3 animations
		// and 0.7 give index 2.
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

		// The context id sits from bit 40 up, the loc id from bit 8, and the shape in the low
		// byte. For example, context 1, id 100, shape 10 gives 1 << 40 | 25610. The shape comes
		// from a u8, so it fits its byte.
		long key = (long) (renderer.contextId * -1836112165) << 40 | (long) (id * -105345673) << 8 | (long) shape;
		ModelLoader model = null;
		if (overrides == null) {
			// Every get and put on largeCache in this class holds the cache's lock.
			synchronized (owner.largeCache) {
				model = (ModelLoader) owner.largeCache.getValue(key);
			}
		}

		// A cached model is reused only when it already has every flag asked for. Otherwise it is
		// rebuilt with the asked and cached flags merged.
		if (model != null && renderer.missingFlags(model.getFlags(), flags) == 0) {
			return model;
		}

		int buildFlags = model == null ? flags : renderer.mergeFlags(flags, model.getFlags());
		// Override model ids replace the whole list for the shape. A null intValues keeps the
		// loc's own ids.
		int[] models = overrides != null && overrides.intValues != null ? overrides.intValues : modelGroups[index];
		ModelData2[] parts = new ModelData2[models.length];
		for (int i = 0; i < models.length; i++) {
			parts[i] = ModelData2.load(owner.fallbackArchive, models[i], 0);
			if (parts[i] == null) {
				// One missing part makes the whole build return null, and nothing is cached.
				return null;
			}

			// Parts older than version 13 get scaleVertices(2) before any merge; newer parts are
			// used as read.
			if (parts[i].modelVersion < 13) {
				parts[i].scaleVertices(2);
			}
		}

		// A single part is used as read; several are merged into one ModelData2.
		ModelData2 data = parts.length == 1 ? parts[0] : new ModelData2(parts, parts.length);

		if (overrides != null) {
			if (overrides.primaryShorts != null) {
				for (int i = 0; i < overrides.primaryShorts.length; i++) {
					// Entries pair by index: primaryShorts[i] replaces the colour extraIds[i], and
					// secondaryShorts[i] replaces the texture extraIds2[i].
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
		// Models built with overrides are never cached, because the key does not include the
		// overrides; caching them would hand them to callers without overrides.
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
		// For example, rotation 1 with contourType 3 gives 5 | 7 = 7, and rotation 0 with
		// contourType 1 gives 2.
		return (rotation == 0 ? 0 : 5) | (contourType == 0 ? 0 : contourType == 3 ? 7 : 2);
	}

	/** Turns the copy by rotation and fits it to the ground at (x, y, z). */
	final void place(ModelLoader model, int rotation, Tilemap ground, Tilemap upper, int x, int y, int z) {
		if (rotation != 0) {
			// rotation & 3 gives quarter turns of 4096 units each, and rotation >> 2 adds 2048.
			// For example, rotation 5 turns 4096 + 2048 = 6144.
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
		// The cached base is asked for the pose and animation flags too, so the copy can be
		// turned, fitted and animated.
		int buildFlags = flags | poseFlags(rotation);
		if (animation != null) {
			buildFlags |= animation.requiredFlags(913168670);
		}

		ModelLoader base = loadModel(renderer, buildFlags, shape, overrides);
		if (base == null) {
			return null;
		}

		// Changes are made only to this copy, so the cached model stays unposed for other callers.
		ModelLoader model = base.copy((byte) 4, buildFlags, true);
		if (animation != null) {
			// The frame is applied before turning and fitting, so it acts on the loc's own axes.
			animation.applyTo(model, 0, 1140309034);
		}

		place(model, rotation, ground, upper, x, y, z);

		// The copy ends with only the caller's flags. The pose and animation flags were needed
		// only while posing it.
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
		// The shadow is taken from the posed copy, after rotation and fitting.
		return new ObjectPair(model, withShadow ? model.updateHandle(null) : null);
	}

	/** An int param of the loc, or defaultValue when it has no such param. */
	public int getInt(int key, int defaultValue, byte guard) {
		if (params == null) {
			return defaultValue;
		}

		// The key must name an int param; a string param under this key fails the cast.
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
	 * Reads the definition's opcodes up to the terminating 0 (DefinitionCache2). The layout is the
	 * project's own (the code holds none): an opcode byte, then its value, one opcode a field.
	 * Ints that may be -1 are written as 65535 in a u16; flags carry no value.
	 * <ul>
	 * <li>1 models: u8 shape count, each u8 shape, u8 model count, smart-int models (ids, modelGroups)
	 * <li>2 name (string); 3 sizeX u8; 4 sizeY u8; 5 c, how it blocks (0 not, 1 ground, 2 solid) u8
	 * <li>6 blocksProjectiles; 7 interactive ("blocked") u8; 8 clipType u8; 9 size (the height a
	 * ground decoration lifts who stands on it) u16; 10 contourType u8, contourParam u16
	 * <li>11 nonSolid; 12 members; 13 bf; 14 hidden; 15 castsShadow; 16 tinted; 17 randomStart
	 * <li>30-35 options[opcode - 30] (string)
	 * <li>40 recoloured colours, 41 retextured textures: u8 count, u16 each (extraIds, extraIds2)
	 * <li>60 map icon (objectId) u16; 61 map scene sprite (modelIndex) u16; 62 rotatable;
	 * 63 rotationSeed u8; 64 hasFlip; 65 variant
	 * <li>70 ambient sound (sequenceId) u16; 71 its range in tiles (baseZ) u8; 72 its volume
	 * (orientation) u8; 73 minSpan u16; 74 maxSpan u16; 75 random sounds (sequenceFrames): u8
	 * count, u16 each; 76 hasRandomFrames; 77 seqFrame u16; 78 animDelay u16; 79 heightOffset u8
	 * <li>80 morphs: varbit u16, varp u16, u8 count, u16 loc ids (the last the fallback)
	 * <li>81 animations: u8 count, u16 each; 82 the other play mode (defaultPlayMode false)
	 * <li>83 effect models (effectIds): u8 count, u16 each
	 * <li>249 params: u8 count, each u8 (1 string, 0 int), u24 key, string or int
	 * </ul>
	 */
	final void decode(ByteBuffer2 buffer, int guard) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 68);
			// Opcode 0 ends the definition. An opcode with no branch reads nothing, so the next
			// byte is taken as the next opcode.
			if (opcode == 0) {
				return;
			}
			decodeField(buffer, opcode);
		}
	}

	private static int readNullableShort(ByteBuffer2 buffer) {
		int value = buffer.readUnsignedShort(-1967463183);
		// For example, 0xFFFF gives -1 and 1234 stays 1234.
		return value == 65535 ? -1 : value;
	}

	private static int[] readShorts(ByteBuffer2 buffer) {
		// A count of 0 gives an empty array, not null.
		int[] values = new int[buffer.readUnsignedByte((byte) 68)];
		for (int i = 0; i < values.length; i++) {
			values[i] = readNullableShort(buffer);
		}
		return values;
	}

	private void decodeField(ByteBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			int count = buffer.readUnsignedByte((byte) 68);
			// Both arrays are replaced together, so ids and modelGroups keep the same length and
			// stay aligned by index.
			ids = new int[count];
			modelGroups = new int[count][];
			for (int i = 0; i < count; i++) {
				ids[i] = buffer.readUnsignedByte((byte) 68);
				modelGroups[i] = new int[buffer.readUnsignedByte((byte) 68)];
				for (int j = 0; j < modelGroups[i].length; j++) {
					modelGroups[i][j] = buffer.readSmartInt(-601412806);
				}
			}
		} else if (opcode == 2) {
			name = buffer.readString(-1787568774);
		} else if (opcode == 3) {
			sizeX = buffer.readUnsignedByte((byte) 68) * -856830259;
		} else if (opcode == 4) {
			sizeY = buffer.readUnsignedByte((byte) 68) * -1461132173;
		} else if (opcode == 5) {
			c = buffer.readUnsignedByte((byte) 68) * 2069672995;
		} else if (opcode == 6) {
			blocksProjectiles = true;
		} else if (opcode == 7) {
			blocked = buffer.readUnsignedByte((byte) 68) * -1478115225;
		} else if (opcode == 8) {
			clipType = buffer.readUnsignedByte((byte) 68) * -339478347;
		} else if (opcode == 9) {
			size = buffer.readUnsignedShort(-1967463183) * 514215445;
		} else if (opcode == 10) {
			// The u8 is cast to byte, so values above 127 turn negative. For example, 200 is
			// stored as -56.
			contourType = (byte) buffer.readUnsignedByte((byte) 68);
			contourParam = readNullableShort(buffer);
		} else if (opcode == 11) {
			nonSolid = true;
		} else if (opcode == 12) {
			members = true;
		} else if (opcode == 13) {
			bf = true;
		} else if (opcode == 14) {
			hidden = true;
		} else if (opcode == 15) {
			castsShadow = true;
		} else if (opcode == 16) {
			tinted = true;
		} else if (opcode == 17) {
			randomStart = true;
		} else if (opcode >= 30 && opcode < 36) {
			// options is not allocated here; it must already hold at least six entries. Opcode 30
			// sets index 0, and 35 sets index 5.
			options[opcode - 30] = buffer.readString(-1787568774);
		} else if (opcode == 40 || opcode == 41) {
			short[] values = new short[buffer.readUnsignedByte((byte) 68)];
			for (int i = 0; i < values.length; i++) {
				// Read unsigned and then cast, so 65535 is stored as -1 in the short.
				values[i] = (short) buffer.readUnsignedShort(-1967463183);
			}
			if (opcode == 40) {
				extraIds = values;
			} else {
				extraIds2 = values;
			}
		} else if (opcode == 60) {
			objectId = readNullableShort(buffer) * -1027675863;
		} else if (opcode == 61) {
			modelIndex = readNullableShort(buffer) * -726646017;
		} else if (opcode == 62) {
			rotatable = true;
		} else if (opcode == 63) {
			rotationSeed = buffer.readUnsignedByte((byte) 68) * 631978481;
		} else if (opcode == 64) {
			hasFlip = true;
		} else if (opcode == 65) {
			variant = true;
		} else if (opcode == 70) {
			sequenceId = readNullableShort(buffer) * 397231157;
		} else if (opcode == 71) {
			baseZ = buffer.readUnsignedByte((byte) 68) * 883869441;
		} else if (opcode == 72) {
			orientation = buffer.readUnsignedByte((byte) 68) * 860562159;
		} else if (opcode == 73) {
			minSpan = buffer.readUnsignedShort(-1967463183) * 1989468701;
		} else if (opcode == 74) {
			maxSpan = buffer.readUnsignedShort(-1967463183) * 1674797619;
		} else if (opcode == 75) {
			sequenceFrames = readShorts(buffer);
		} else if (opcode == 76) {
			hasRandomFrames = true;
		} else if (opcode == 77) {
			seqFrame = buffer.readUnsignedShort(-1967463183) * -2068961649;
		} else if (opcode == 78) {
			animDelay = buffer.readUnsignedShort(-1967463183) * 1856515409;
		} else if (opcode == 79) {
			heightOffset = buffer.readUnsignedByte((byte) 68) * -793972537;
		} else if (opcode == 80) {
			varbitId = readNullableShort(buffer);
			varpId = readNullableShort(buffer);
			// Both variable ids are read before the loc ids. -1 for either means that variable is
			// not used.
			morphIds = readShorts(buffer);
		} else if (opcode == 81) {
			animations = readShorts(buffer);
		} else if (opcode == 82) {
			defaultPlayMode = false;
		} else if (opcode == 83) {
			effectIds = readShorts(buffer);
		} else if (opcode == 249) {
			int count = buffer.readUnsignedByte((byte) 68);
			if (params == null) {
				// The table is made only once, sized from the first opcode 249's count. A later
				// 249 adds to the same table.
				params = new NodeTable(ArrayUtil.nextPowerOfTwo(count, -1907901612));
			}
			for (int i = 0; i < count; i++) {
				boolean isString = buffer.readUnsignedByte((byte) 68) == 1;
				int key = buffer.readMedium((byte) 64);
				params.put(isString ? new CacheNode(buffer.readString(-1787568774)) : new IntNode(buffer.readInt((short) 5890)), key);
			}
		}
	}

	/**
	 * Runs once the opcodes are read, before DefinitionCache2 applies nonSolid and membersOnly: a
	 * loc not told whether it is interactive (opcode 7) is when it has one of its own options
	 * (the sixth, examine, comes from the template) or models of the scenery shape 10.
	 */
	final void postDecode(int guard) {
		// -1 means opcode 7 was not read. A decoded value, even 0, is kept as it is.
		if (blocked * -1646175401 != -1) {
			return;
		}
		int interactive = 0;
		if (options != null) {
			for (int i = 0; i < 5; i++) {
				if (options[i] != null) {
					interactive = 1;
				}
			}
		}
		if (ids != null) {
			for (int shape : ids) {
				if (shape == 10) {
					interactive = 1;
				}
			}
		}
		// Stored with the same multiplier as opcode 7's write, so both paths read back alike.
		blocked = interactive * -1478115225;
	}
}
