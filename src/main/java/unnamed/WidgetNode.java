package unnamed;

/**
 * One component of an interface, as laid out from its widget definition: its size and position,
 * its content (model, sprite, text, item), the script hooks run on its events, and the children
 * that scripts create under it at run time. Most int fields are stored scaled: each access
 * multiplies by the constant pair that the existing code uses for that field.
 */
public class WidgetNode {

	// Content type ids (modelsWidth), stored scaled; WidgetRenderer, the layout and the input
	// compare modelsWidth with them. The code sets none of them, so the ids are this project's
	// own, 1 and up (0 is no content type); a stand-in writing one uses the same number.
	/** The scene view; hashSeedR is the same content type (the layout keeps it as client.viewport). */
	static int sharedCounter = 1 * -283144485;
	/**
	 * Must stay below sharedCounter, as it is initialised from it.
	 */
	static int hashSeedR = sharedCounter;
	/** The scene view from the secondary camera. */
	static int hashSeedP = 2 * 217050495;
	/** The container the scene is drawn offscreen in, with the fade over it. */
	static int viewportContentType = 3 * -908065829;
	static int hashSeedO = 4 * -59404237;
	static int hashSeedS = 5 * 313276743;
	static int hashSeedG = 6 * -500720587;
	static int hashSeedH = 7 * 801308363;
	/** The box the hovered menu option's text is drawn in (ObjectConfig.setCurrentTarget, ParticleEmitter). */
	static int hashSeedA = 8 * 1437153209;
	static int hashSeedX = 9 * 1338336225;
	/** The compass (DialogHelper.drawCompass); read unscaled, as only added code reads it. */
	static int compassContentType = 11;
	/**
	 * The world map (ViewportBounds.drawMap), read unscaled like compassContentType. guess: the
	 * join; nothing in the code calls drawMap.
	 */
	static int worldMapContentType = 12;
	/** The fps and memory lines. */
	static int hashSeedL = 10 * -1291349365;
	/**
	 * The drag render modes (iconY), stored scaled; the script op that sets iconY
	 * (TeleportHandler.popStatValue) takes only these three. guess: the numbers, which the code
	 * does not give; zeroCounter by its name 0, the default.
	 */
	static int zeroCounter = 0;
	static int hashSeedK = 1 * -1733848339;
	static int hashSeedD = 2 * -1938623943;
	/** Whether a component whose font or sprite is not loaded yet is invalidated, so it is tried again. */
	static boolean retryMissing;
	/** The sprite archive components draw from; FaceData.initResources sets it. */
	static IndexedCache archive;
	/**
	 * The four caches of what components build (their callers only clear them, all four
	 * together); what each holds and the sizes are a guess.
	 */
	static ObjectCache2 cacheA = new ObjectCache2(50, StateHolder.DEFAULT);
	static ObjectCache2 cacheB = new ObjectCache2(50, StateHolder.DEFAULT);
	static ObjectCache2 cacheC = new ObjectCache2(20, StateHolder.DEFAULT);
	static ObjectCache2 cacheD = new ObjectCache2(8, StateHolder.DEFAULT);

	/**
	 * Any multiplier leaves 0 as 0, so fields without an initialiser read as 0.
	 */
	int actionFlags;
	int ambientY;
	// The ids below start at -1 (none; stateKey: no created child) for the children script ops
	// create as well as for decoded components; stored scaled.
	int animatedSpriteId = -610464175;
	int animationCounter;
	int animationId = 342617403;
	int boundsWidth;
	int brightnessLevel;
	int computedX;
	int doCount;
	int dragRange;
	int dragThreshold;
	int entityHashBase;
	int faceCount = 1455617387;
	int footprintX;
	int footprintZ;
	int graphicId;
	int heightFactor;
	int hiddenFlag;
	int hoverZ;
	int iconY;
	int lastUpdateCl;
	int lightingMode;
	int lightX;
	int lineSpacing;
	int lineWidth;
	int modelId;
	int modelOffsetY;
	int modelsWidth;
	int modelTintHue;
	int modelTintLum;
	int modelTintSat;
	int modelType;
	int modelZoom;
	int morphStep;
	int morphX;
	int morphY;
	int morphZ;
	int offsetZ;
	int ownerGroup;
	int parentId;
	int playerNameHash;
	int renderPriority;
	int rotationX;
	int scaleX;
	int sceneId;
	int scrollX;
	int scrollY;
	int seedDx;
	int seqEnd;
	int seqStart = 654328933;
	int sequenceLength;
	int sheetCol;
	int sheetRow;
	int sizeAsX;
	int sizeTileX;
	int sortKey;
	int spriteId = -607950847;
	int spriteOffsetX;
	int spriteOffsetY;
	int stateKey = -1099305291;
	int targetMask;
	int textAlignX;
	int textAlignY;
	int tickX;
	int tintColor;
	int translucency;
	int typeCode;
	int widthStep;

	boolean animatedText;
	boolean castShadow;
	boolean customRotation;
	boolean flagged;
	boolean hasCustomParams;
	boolean isMultiPart;
	boolean isRandom;
	boolean isSolid;
	boolean lineMirrored;
	boolean noDepthWrite;
	boolean orthoProjection;
	boolean textShadow;
	boolean tiled;
	boolean toggled;

	byte clipFlag;
	byte pickMode;
	byte shadowMode;
	byte tileShape;

	String displayName;
	/**
	 * The component's name, "interface:component" (ScriptOps2.pushNameBeforeColon pushes the part
	 * before the colon of a group's first component). guess: the definition field nothing in the
	 * code decodes yet.
	 */
	String name;
	/**
	 * An int of the component that a script op reads by group and index
	 * (WidgetBinding.opGetNodeAttr), read as attrValue * -1413651049. Not known which definition
	 * field it is; nothing in the code sets it.
	 */
	int attrValue;
	String label;
	String sizeName;
	String templateName;

	String[] optionNames;

	// Script hooks: each holds the script id and the arguments it is run with.
	Object[] alternateTarget;
	Object[] altOptions;
	Object[] eventTarget;
	Object[] extraA;
	Object[] extraArrayC;
	Object[] extraArrayD;
	Object[] extraB;
	Object[] extraD;
	Object[] extraE;
	Object[] extraG;
	Object[] extraH;
	Object[] extraI;
	Object[] extraSlotA;
	Object[] extraSlotB;
	Object[] handler;
	Object[] listener;
	Object[] listenerArgs;
	Object[] paramsEight;
	Object[] paramsEleven;
	Object[] paramsFifteen;
	Object[] paramsFive;
	Object[] paramsFour;
	Object[] paramsNine;
	Object[] paramsOne;
	Object[] paramsSeven;
	Object[] paramsTen;
	Object[] paramsThirteen;
	Object[] paramsTwelve;
	Object[] paramsTwo;
	Object[] parsedText;
	Object[] primaryHandler;
	Object[] secondaryHandler;
	Object[] selectArgs;
	Object[] targetListener;

	int[] faceIndices;
	int[] faceTypes;
	int[] handlerTriggers;
	int[] mapX;
	int[] paramIntArray;
	int[] tileFlags;
	int[] tileIndices;

	byte[][] colorBytesA;
	byte[][] colorBytesB;

	WidgetNode[] variants;
	WidgetNode[] altVariants;
	WidgetNode linkedDefinition;

	ModelSnapshot collisionMap;
	PathFinder animator;

	/** The particle system of the component's model, made by animateModel when the model has emitters or effectors. */
	Renderable effectSet;

	// Named int and string values that scripts set on the component.
	NodeTable params;

	// Colour and texture replacements for the component's model, five slots each, as scripts set
	// them (original value, replacement).
	short[] recolourFrom;
	short[] recolourTo;
	short[] retextureFrom;
	short[] retextureTo;

	/**
	 * Moves the model to where it is drawn and steps the particles of its emitters and effectors
	 * to cycle, as Target.updateModels does for the models in the world; the system is made the
	 * first time the model has any. The guard feeds no check.
	 */
	void animateModel(RenderContext ctx, ModelLoader model, ModelFrame transform, int cycle, byte guard) {
		// Either emitters or effectors alone are enough to need a particle system.
		ModelPart[] parts = model.getParts();
		Node[] nodes = model.getNodes();
		// A disposed system is replaced from the pool, not reused.
		if ((this.effectSet == null || this.effectSet.disposed) && (parts != null || nodes != null)) {
			this.effectSet = Renderable.obtainPooled(cycle, true);
		}
		// The model is moved only when there is a system to step; a model without emitters or
		// effectors is left as it is.
		if (this.effectSet != null) {
			model.applyTransform(transform);
			this.effectSet.update(ctx, cycle, parts, nodes, false);
		}
	}

	/**
	 * Sets the right-click option at slot, growing the option array when it is too short.
	 */
	void setOptionAt(int slot, String value, int guard) {
		// Grows to exactly slot + 1, keeping earlier options; slots in between stay null. A
		// negative slot throws.
		if (this.optionNames == null || this.optionNames.length <= slot) {
			String[] grown = new String[slot + 1];
			if (this.optionNames != null) {
				System.arraycopy(this.optionNames, 0, grown, 0, this.optionNames.length);
			}
			this.optionNames = grown;
		}
		this.optionNames[slot] = value;
	}

	/**
	 * Assumes the key was set as an int; a string value set under the same key does not fit the
	 * IntNode cast.
	 */
	int getNamedIntOrDefault(int key, int defaultValue, short guard) {
		if (this.params == null) {
			return defaultValue;
		}
		IntNode node = (IntNode) this.params.get(key);
		return node == null ? defaultValue : node.value * 1665661521;
	}

	String getNamedString(int key, String defaultValue, int guard) {
		if (this.params == null) {
			return defaultValue;
		}
		CacheNode node = (CacheNode) this.params.get(key);
		return node == null ? defaultValue : (String) node.value;
	}

	void setNamedInt(int key, int value, int guard) {
		if (this.params == null) {
			// Made on first write with 16 buckets; the getters treat a missing table as every key
			// absent.
			this.params = new NodeTable(16);
		}
		IntNode node = (IntNode) this.params.get(key);
		// An existing node is updated in place, so a key never holds two nodes.
		if (node != null) {
			node.value = value * 1014206129;
		} else {
			this.params.put(new IntNode(value), key);
		}
	}

	/**
	 * Places the component in a parent of the given size, after its own size is laid out.
	 * clipFlag and pickMode (0 to 5) say how footprintX and footprintZ are measured: from the left
	 * or top, from the centre, or from the right or bottom; modes 3 to 5 do the same with the
	 * offset a fraction of the parent size in 14 fractional bits, like the proportional size mode.
	 */
	static void layoutBounds(WidgetNode widget, int parentWidth, int parentHeight, byte guard) {
		int width = widget.boundsWidth * 1967249471;
		int offsetX = widget.footprintX * -1400347337;
		if (widget.clipFlag >= 3) {
			// A fraction in 14 bits: 8192 in a 600-wide parent gives 300.
			offsetX = parentWidth * offsetX >> 14;
		}
		int x;
		// Modes 0 and 3 measure from the left, 1 and 4 from the centre, any other value (2, 5 or
		// negative) from the right.
		if (widget.clipFlag == 0 || widget.clipFlag == 3) {
			x = offsetX;
		} else if (widget.clipFlag == 1 || widget.clipFlag == 4) {
			// Width 100, parent 600, offset 20: (600 - 100) / 2 + 20 = 270.
			x = (parentWidth - width) / 2 + offsetX;
		} else {
			// Measured inward from the right: width 100, parent 600, offset 20 gives x 480.
			x = parentWidth - width - offsetX;
		}
		int height = widget.sizeAsX * -1112022365;
		int offsetY = widget.footprintZ * -424867233;
		if (widget.pickMode >= 3) {
			offsetY = parentHeight * offsetY >> 14;
		}
		int y;
		// Same rules as x, with pickMode and the parent height.
		if (widget.pickMode == 0 || widget.pickMode == 3) {
			y = offsetY;
		} else if (widget.pickMode == 1 || widget.pickMode == 4) {
			y = (parentHeight - height) / 2 + offsetY;
		} else {
			y = parentHeight - height - offsetY;
		}
		// Both stored scaled; the y goes in sizeTileX.
		widget.computedX = x * 319086721;
		widget.sizeTileX = y * 1236711203;
	}

	/**
	 * Sets colour replacement slot (0 to 4, the caller checks) of the component's model.
	 */
	void setColorCoords(int slot, short from, short to, int guard) {
		// Both arrays are made together, so recolourTo is set whenever recolourFrom is.
		if (this.recolourFrom == null) {
			this.recolourFrom = new short[5];
			this.recolourTo = new short[5];
		}
		// A slot above 4 throws, as the arrays hold five.
		this.recolourFrom[slot] = from;
		this.recolourTo[slot] = to;
	}

	/**
	 * Sets texture replacement slot (0 to 4, the caller checks) of the component's model.
	 */
	void setVertexTexChecked(int slot, short from, short to, byte guard) {
		if (this.retextureFrom == null) {
			this.retextureFrom = new short[5];
			this.retextureTo = new short[5];
		}
		this.retextureFrom[slot] = from;
		this.retextureTo[slot] = to;
	}

	/**
	 * The component's sprite (spriteId) as a drawable entry, or null when it has none or its file
	 * is not loaded yet; a missing file sets retryMissing so the caller asks again. Entries are
	 * kept in cacheA by sprite id, built the way ChunkUtil.drawInventorySlot builds its icons.
	 * guess: that cacheA is the one of the four that holds sprites.
	 */
	CacheEntry getSprite(RenderContext context, int guard) {
		// Cleared first, so it reports only this call's outcome.
		retryMissing = false;
		int id = this.spriteId * 1099130879;
		// No sprite is not a missing file, so retryMissing stays false.
		if (id == -1) {
			return null;
		}
		CacheEntry entry = (CacheEntry) cacheA.get((long) id, 0);
		if (entry != null) {
			return entry;
		}
		// Only the first frame of the file is used.
		AbstractCanvas[] frames = SpriteDecoder.loadSprites(archive, id, 0);
		if (frames == null) {
			retryMissing = true;
			return null;
		}
		entry = context.createEntry(frames[0], true);
		// Keyed by sprite id alone, so components with the same sprite share one entry.
		cacheA.put((long) id, entry, (byte) 0);
		return entry;
	}

	/**
	 * The component's clip (the minimap and compass draw inside it): for each row of its sprite
	 * (spriteId), the first drawn pixel and the run up to the last one, with the renderer's mask of
	 * them; null when it has no sprite or its file is not loaded yet (which sets retryMissing).
	 * Clips are kept in cacheD by sprite id; guess: that cacheD, the smallest of the four, holds
	 * them.
	 */
	RangeTable buildCollisionGrid(RenderContext context, int guard) {
		retryMissing = false;
		int id = this.spriteId * 1099130879;
		if (id == -1) {
			return null;
		}
		RangeTable clip = (RangeTable) cacheD.get((long) id, 0);
		if (clip != null) {
			return clip;
		}
		AbstractCanvas[] frames = SpriteDecoder.loadSprites(archive, id, 0);
		if (frames == null) {
			retryMissing = true;
			return null;
		}
		AbstractCanvas frame = frames[0];
		// The stride is taken as the width, so rows are width pixels apart in pixels.
		int width = frame.getStride();
		int height = frame.getLength();
		int[] pixels = frame.getPixels(true);
		int[] starts = new int[height];
		int[] lengths = new int[height];
		// The run spans from the first to the last non-zero pixel, gaps included: pixels at
		// columns 3 and 7 give start 3, length 5.
		for (int row = 0; row < height; row++) {
			int first = -1;
			int last = -1;
			for (int column = 0; column < width; column++) {
				if (pixels[column + row * width] != 0) {
					if (first == -1) {
						first = column;
					}
					last = column;
				}
			}
			// A row with no drawn pixel keeps start 0 and length 0.
			if (first != -1) {
				starts[row] = first;
				lengths[row] = last - first + 1;
			}
		}
		clip = new RangeTable(width, height, lengths, starts, context.createMask(width, height, starts, lengths), id);
		cacheD.put((long) id, clip, (byte) 0);
		return clip;
	}

	/** The font of a text component, -1 for none; nothing in the code decodes it yet. */
	int fontId = -1;

	/**
	 * The component's font (fontId) from the font cache (CacheStore.store) built by decoder, or null
	 * when it has none or its files are not loaded yet; a missing file sets retryMissing so the
	 * caller asks again. Loaded as the client's own fonts are (NativeLibraryLoader).
	 */
	BaseFont getFont(ObjectCache fonts, BlobDecoder decoder, int guard) {
		retryMissing = false;
		// No font (-1) gives null without asking for a retry.
		if (this.fontId == -1) {
			return null;
		}
		BaseFont font = (BaseFont) fonts.getObject(decoder, this.fontId, true, true, guard);
		if (font == null) {
			retryMissing = true;
		}
		return font;
	}

	/**
	 * The metrics (ByteDump) of the component's font, from the same cache as getFont
	 * (ObjectCache.getData, as MessageWriter loads them), or null as getFont gives null.
	 */
	ByteDump getFontMetrics(ObjectCache fonts, BlobDecoder decoder, int guard) {
		retryMissing = false;
		if (this.fontId == -1) {
			return null;
		}
		ByteDump metrics = fonts.getData(decoder, this.fontId, (byte) 0);
		if (metrics == null) {
			retryMissing = true;
		}
		return metrics;
	}

	/**
	 * The model this component shows, by modelType: 1 a model file (modelId) with the scripts'
	 * colour and texture replacements, 2 the body and 6 the head of npc modelId with the scripts'
	 * part overrides in collisionMap (the ops that write it build it for exactly these two types),
	 * 3 the head of the appearance given. Null for other types (WidgetRenderer draws items and
	 * types 5, 8 and 9 itself) and while files are missing, which sets retryMissing. animator,
	 * when given, poses a copy. Type 1 is built and cached the way ActionDef.buildSecondaryModel
	 * builds a head.
	 */
	ModelLoader getModel(RenderContext context, int flags, ModelCache animLoader, FileStore kits, DefinitionLoader2 npcLoader, ObjectDefCache objects, DualCache scene, BitPackedStore vars, PathFinder animator, ModelBuilder appearance, int guard) {
		retryMissing = false;
		int type = this.modelType * 893170365;
		int id = this.modelId * -370729385;
		ModelLoader model = null;
		if (type == 2 || type == 6) {
			ActionDef npc = npcLoader.getDefinitionChecked(id, (byte) 114);
			// A missing npc definition returns null at once, without setting retryMissing.
			if (npc == null) {
				return null;
			}
			model = type == 2 ? npc.getModel(context, flags, animLoader, vars, animator, null, null, null, 0, this.collisionMap) : npc.getSecondaryModel(context, flags, vars, animator, this.collisionMap, -1803142971);
		} else if (type == 3) {
			// No appearance gives null and sets no retry.
			if (appearance == null) {
				return null;
			}
			// The head builder reads no scene; its scene parameter is left null.
			model = appearance.buildModelVariant(context, flags, kits, npcLoader, objects, null, vars, animator, (byte) 16);
		} else if (type == 1) {
			int requestedFlags = flags;
			if (animator != null) {
				requestedFlags |= animator.getFlags(913168670);
			}
			// The key holds the id, the renderer and the component's replacements, so a model
			// recoloured by a script is not shared with the plain one.
			long key = id | (long) (context.contextId * -1836112165) << 24;
			// Key parts: id in the low 24 bits, the context id from bit 24, the replacement hash
			// from bit 32. They stay apart only while the id is below 2^24 and the context id
			// below 256.
			if (this.recolourFrom != null || this.retextureFrom != null) {
				// The four array hashes combined with 31; a null array hashes to 0.
				int replacements = 31 * (31 * (31 * java.util.Arrays.hashCode(this.recolourFrom) + java.util.Arrays.hashCode(this.recolourTo)) + java.util.Arrays.hashCode(this.retextureFrom)) + java.util.Arrays.hashCode(this.retextureTo);
				key |= (long) replacements << 32;
			}
			model = (ModelLoader) cacheB.get(key, 0);
			// A cached model built with fewer flags is rebuilt with both sets of flags, so it then
			// serves both kinds of caller.
			if (model == null || (model.getFlags() & requestedFlags) != requestedFlags) {
				if (model != null) {
					requestedFlags |= model.getFlags();
				}
				// PathFollower.sharedFactory is the model archive FaceData.initResources gives the
				// components, next to their sprite archive.
				if (!PathFollower.sharedFactory.isFileReady(id, 0, (byte) 3)) {
					retryMissing = true;
					return null;
				}
				ModelData2 data = ModelData2.load(PathFollower.sharedFactory, id, 0);
				if (data == null) {
					retryMissing = true;
					return null;
				}
				// Models of a version below 13 go through scaleVertices(2) first.
				if (data.modelVersion < 13) {
					data.scaleVertices(2);
				}
				// guess: the brightness, ambient and contrast ActionDef uses for its models.
				model = context.createModel(data, requestedFlags, npcLoader.version * 1265177181, 64, 768);
				if (this.recolourFrom != null) {
					for (int slot = 0; slot < this.recolourFrom.length; slot++) {
						model.recolor(this.recolourFrom[slot], this.recolourTo[slot]);
					}
				}
				if (this.retextureFrom != null) {
					for (int slot = 0; slot < this.retextureFrom.length; slot++) {
						model.retexture(this.retextureFrom[slot], this.retextureTo[slot]);
					}
				}
				// The cached model is given every flag it was built with.
				model.setFlags(requestedFlags);
				// guess: cacheB is the one of the four that holds models.
				cacheB.put(key, model, (byte) 0);
			}
			// With an animator the pose goes on a copy, so the cached model is not posed.
			if (animator != null) {
				model = model.copy((byte) 1, requestedFlags, true);
				animator.apply(model, 0, 1568435807);
			}
			model.setFlags(flags);
			return model;
		}
		// Types 2, 3 and 6 ask for a retry when their builder gave no model; other types give null
		// quietly.
		if (model == null && (type == 2 || type == 3 || type == 6)) {
			retryMissing = true;
		}
		return model;
	}

	void clearNamed(int key, int guard) {
		// A missing key, or a component with no params, is left as it is.
		if (this.params != null) {
			Node2 node = this.params.get(key);
			if (node != null) {
				node.unlink();
			}
		}
	}
	/**
	 * Decodes this component from its file in the interface archive (FrameSet builds each child
	 * of a group with it). The code holds no layout of a component file, so it is this project's
	 * own, in its plainest form (the stand-in's server.ComponentWriter writes the same): every
	 * field that the renderer, the layout, the events and the script ops read, in the order this
	 * class declares them; the runtime fields (the laid-out bounds, the uid and slot, the created
	 * children, the drawn rectangle, the animator and model state) are not in it. All numbers are
	 * big-endian; "int" is 4 bytes, "bool" and "byte" 1 byte, "str" a string ended by 0, "str?"
	 * the same or a single 0 for none.
	 * <pre>
	 * int  actionFlags        flags the selected-target verb is used with
	 * int  ambientY           model angle about z
	 * int  animatedSpriteId   layered sprite, -1 none (type 5)
	 * int  animationCounter
	 * int  animationId        model animation, -1 none (type 6)
	 * int  brightnessLevel    item sprite: outline
	 * int  doCount            text: line height (0 the font's)
	 * int  dragRange          pixels the mouse moves before a drag starts
	 * int  dragThreshold      cycles the button is held before a drag may start
	 * int  faceCount          video whose subtitle or frame is shown, -1 none
	 * int  footprintX         x, by clipFlag
	 * int  footprintZ         y, by pickMode
	 * int  graphicId
	 * int  heightFactor       sprite angle
	 * int  hiddenFlag         model offset x
	 * int  iconY              drag render mode (zeroCounter, hashSeedK or hashSeedD)
	 * int  lastUpdateCl       model tint amount (0 none)
	 * int  lightingMode       colour (rgb; sprites: tint, -1 none)
	 * int  lightX             model angle about y
	 * int  lineSpacing        text: line spacing
	 * int  lineWidth          line: width (type 9)
	 * int  modelId            model, npc or player index, by modelType
	 * int  modelOffsetY       model offset y
	 * int  modelsWidth        content type (0 none; hashSeed*, sharedCounter, viewportContentType)
	 * int  modelTintHue, modelTintLum, modelTintSat
	 * int  modelType          1 model, 2 npc, 3 player head, 5 player, 6 npc head, 8/9 npc by enum
	 * int  modelZoom
	 * int  morphStep          model: height it is drawn for (0 the component's)
	 * int  morphX, morphY     model offset on screen
	 * int  morphZ             model: width it is drawn for (0 the component's)
	 * int  offsetZ            model offset z (custom rotation)
	 * int  ownerGroup         layered sprite: z of its direction (type 5, see getAnimatedSprite)
	 * int  parentId           layer: uid of the container, -1 top
	 * int  playerNameHash     player models: hash of the player's name
	 * int  renderPriority     width, by shadowMode
	 * int  rotationX          model angle about x
	 * int  scaleX             aspect: height part (size mode 4)
	 * int  scrollX, scrollY   scroll of a container's children
	 * int  seedDx             cursor of the target option
	 * int  seqEnd             item quantity
	 * int  seqStart           item, -1 none
	 * int  sequenceLength     aspect: width part (size mode 4)
	 * int  sheetCol, sheetRow layered sprite: x and y of its direction
	 * int  sortKey            item sprite: number mode
	 * int  spriteId           sprite, -1 none
	 * int  spriteOffsetX, spriteOffsetY   animated sprite offsets
	 * int  targetMask         what the selected target may be used on
	 * int  textAlignX, textAlignY
	 * int  tickX
	 * int  tintColor          item sprite: shadow colour
	 * int  translucency       0 opaque .. 255
	 * int  typeCode           0 container, 3 rectangle, 4 text, 5 sprite, 6 model, 9 line
	 * int  widthStep          height, by tileShape
	 * bool animatedText, castShadow, customRotation, flagged (hidden), isRandom (item sprites and
	 *      models on the local player), isSolid (filled), lineMirrored, noDepthWrite,
	 *      orthoProjection, textShadow, tiled
	 * byte clipFlag, pickMode (x and y modes), shadowMode, tileShape (width and height modes)
	 * str? displayName, name
	 * int  attrValue
	 * str  label              text
	 * str? sizeName           text of the resume option
	 * str? templateName       name shown after the options
	 * byte n, then n str?     optionNames
	 * 34 hooks, each: byte n (0 none), then n values, each a byte 0 int, 1 str, 2 long and the
	 *      value; the first is the script id (as BufferedSocketConnection.readArguments makes
	 *      them): alternateTarget .. targetListener in declaration order
	 * 5 int lists, each: short n (0 none), then n int: handlerTriggers, mapX, paramIntArray,
	 *      tileFlags, tileIndices
	 * short n, then n times int key, byte 0 int / 1 str, value: params
	 * byte n (0 none), then n times short from, short to: recolour, then the same: retexture
	 * int  fontId             font, -1 none
	 * </pre>
	 */
	void decode(ByteBuffer2 buffer, int guard) {
		// The reads must follow the layout above exactly; one read out of place shifts every later
		// field.
		this.actionFlags = buffer.readInt(-1967463183) * 1230516747;
		this.ambientY = buffer.readInt(-1967463183) * 1720522533;
		this.animatedSpriteId = buffer.readInt(-1967463183) * 610464175;
		this.animationCounter = buffer.readInt(-1967463183) * -485599577;
		this.animationId = buffer.readInt(-1967463183) * -342617403;
		this.brightnessLevel = buffer.readInt(-1967463183) * 133923471;
		this.doCount = buffer.readInt(-1967463183) * -848106803;
		this.dragRange = buffer.readInt(-1967463183) * -1614401763;
		this.dragThreshold = buffer.readInt(-1967463183) * 831192659;
		this.faceCount = buffer.readInt(-1967463183) * -1455617387;
		this.footprintX = buffer.readInt(-1967463183) * 1641177223;
		this.footprintZ = buffer.readInt(-1967463183) * -212741729;
		this.graphicId = buffer.readInt(-1967463183) * 709081947;
		this.heightFactor = buffer.readInt(-1967463183) * 1320619471;
		this.hiddenFlag = buffer.readInt(-1967463183) * -785748169;
		this.iconY = buffer.readInt(-1967463183) * -1400981461;
		this.lastUpdateCl = buffer.readInt(-1967463183) * 1190040367;
		this.lightingMode = buffer.readInt(-1967463183) * -427962003;
		this.lightX = buffer.readInt(-1967463183) * -168850969;
		this.lineSpacing = buffer.readInt(-1967463183) * 1732224857;
		this.lineWidth = buffer.readInt(-1967463183) * 729745417;
		this.modelId = buffer.readInt(-1967463183) * 2051976551;
		this.modelOffsetY = buffer.readInt(-1967463183) * 848957843;
		this.modelsWidth = buffer.readInt(-1967463183) * 453898541;
		this.modelTintHue = buffer.readInt(-1967463183) * -162656471;
		this.modelTintLum = buffer.readInt(-1967463183) * -781565009;
		this.modelTintSat = buffer.readInt(-1967463183) * -1386280079;
		this.modelType = buffer.readInt(-1967463183) * -2007541611;
		this.modelZoom = buffer.readInt(-1967463183) * -64397589;
		this.morphStep = buffer.readInt(-1967463183) * 119629601;
		this.morphX = buffer.readInt(-1967463183) * -1140554065;
		this.morphY = buffer.readInt(-1967463183) * 1278618371;
		this.morphZ = buffer.readInt(-1967463183) * -1099608219;
		this.offsetZ = buffer.readInt(-1967463183) * 1345369157;
		this.ownerGroup = buffer.readInt(-1967463183) * 514840441;
		this.parentId = buffer.readInt(-1967463183) * -846541853;
		this.playerNameHash = buffer.readInt(-1967463183) * -270884863;
		this.renderPriority = buffer.readInt(-1967463183) * 1488318423;
		this.rotationX = buffer.readInt(-1967463183) * -2110025041;
		this.scaleX = buffer.readInt(-1967463183) * 1853971831;
		this.scrollX = buffer.readInt(-1967463183) * 788084783;
		this.scrollY = buffer.readInt(-1967463183) * 1253793263;
		this.seedDx = buffer.readInt(-1967463183) * 1879814371;
		this.seqEnd = buffer.readInt(-1967463183) * 337977147;
		this.seqStart = buffer.readInt(-1967463183) * -654328933;
		this.sequenceLength = buffer.readInt(-1967463183) * -2041174573;
		this.sheetCol = buffer.readInt(-1967463183) * 378958655;
		this.sheetRow = buffer.readInt(-1967463183) * -771469425;
		this.sortKey = buffer.readInt(-1967463183) * 1973837613;
		this.spriteId = buffer.readInt(-1967463183) * 607950847;
		this.spriteOffsetX = buffer.readInt(-1967463183) * -1628888333;
		this.spriteOffsetY = buffer.readInt(-1967463183) * 915002705;
		this.targetMask = buffer.readInt(-1967463183) * -1074505211;
		this.textAlignX = buffer.readInt(-1967463183) * -1147149899;
		this.textAlignY = buffer.readInt(-1967463183) * 1066675677;
		this.tickX = buffer.readInt(-1967463183) * -1218547269;
		this.tintColor = buffer.readInt(-1967463183) * -1955105759;
		this.translucency = buffer.readInt(-1967463183) * -123036407;
		this.typeCode = buffer.readInt(-1967463183) * 1213614251;
		this.widthStep = buffer.readInt(-1967463183) * -1809076523;
		// Any byte other than 1 reads as false.
		this.animatedText = buffer.readUnsignedByte(0) == 1;
		this.castShadow = buffer.readUnsignedByte(0) == 1;
		this.customRotation = buffer.readUnsignedByte(0) == 1;
		this.flagged = buffer.readUnsignedByte(0) == 1;
		this.isRandom = buffer.readUnsignedByte(0) == 1;
		this.isSolid = buffer.readUnsignedByte(0) == 1;
		this.lineMirrored = buffer.readUnsignedByte(0) == 1;
		this.noDepthWrite = buffer.readUnsignedByte(0) == 1;
		this.orthoProjection = buffer.readUnsignedByte(0) == 1;
		this.textShadow = buffer.readUnsignedByte(0) == 1;
		this.tiled = buffer.readUnsignedByte(0) == 1;
		// Signed bytes: layoutBounds places a negative mode like mode 2, from the far edge, and
		// not proportionally.
		this.clipFlag = buffer.readByte(0);
		this.pickMode = buffer.readByte(0);
		this.shadowMode = buffer.readByte(0);
		this.tileShape = buffer.readByte(0);
		this.displayName = buffer.readNullableString();
		this.name = buffer.readNullableString();
		this.attrValue = buffer.readInt(-1967463183) * -617387481;
		// label is read as a plain string, so it is never null, unlike its neighbours.
		this.label = buffer.readString(-1787568774);
		this.sizeName = buffer.readNullableString();
		this.templateName = buffer.readNullableString();
		// 0 leaves optionNames as it was, null on a new component.
		int options = buffer.readUnsignedByte(0);
		if (options > 0) {
			this.optionNames = new String[options];
			for (int option = 0; option < options; option++) {
				this.optionNames[option] = buffer.readNullableString();
			}
		}
		this.alternateTarget = readHook(buffer);
		this.altOptions = readHook(buffer);
		this.eventTarget = readHook(buffer);
		this.extraA = readHook(buffer);
		this.extraArrayC = readHook(buffer);
		this.extraArrayD = readHook(buffer);
		this.extraB = readHook(buffer);
		this.extraD = readHook(buffer);
		this.extraE = readHook(buffer);
		this.extraG = readHook(buffer);
		this.extraH = readHook(buffer);
		this.extraI = readHook(buffer);
		this.extraSlotA = readHook(buffer);
		this.extraSlotB = readHook(buffer);
		this.handler = readHook(buffer);
		this.listener = readHook(buffer);
		this.listenerArgs = readHook(buffer);
		this.paramsEight = readHook(buffer);
		this.paramsEleven = readHook(buffer);
		this.paramsFifteen = readHook(buffer);
		this.paramsFive = readHook(buffer);
		this.paramsFour = readHook(buffer);
		this.paramsNine = readHook(buffer);
		this.paramsOne = readHook(buffer);
		this.paramsSeven = readHook(buffer);
		this.paramsTen = readHook(buffer);
		this.paramsThirteen = readHook(buffer);
		this.paramsTwelve = readHook(buffer);
		this.paramsTwo = readHook(buffer);
		this.parsedText = readHook(buffer);
		this.primaryHandler = readHook(buffer);
		this.secondaryHandler = readHook(buffer);
		this.selectArgs = readHook(buffer);
		this.targetListener = readHook(buffer);
		this.handlerTriggers = readInts(buffer);
		this.mapX = readInts(buffer);
		this.paramIntArray = readInts(buffer);
		this.tileFlags = readInts(buffer);
		this.tileIndices = readInts(buffer);
		// Kind 1 is a string, any other kind an int; a repeated int key updates its node, as
		// setNamedInt does.
		int count = buffer.readUnsignedShort(0);
		for (int param = 0; param < count; param++) {
			int key = buffer.readInt(-1967463183);
			if (buffer.readUnsignedByte(0) == 1) {
				if (this.params == null) {
					this.params = new NodeTable(16);
				}
				this.params.put(new CacheNode(buffer.readString(-1787568774)), key);
			} else {
				this.setNamedInt(key, buffer.readInt(-1967463183), 0);
			}
		}
		// More than five slots makes setColorCoords or setVertexTexChecked throw.
		int slots = buffer.readUnsignedByte(0);
		for (int slot = 0; slot < slots; slot++) {
			this.setColorCoords(slot, (short) buffer.readUnsignedShort(0), (short) buffer.readUnsignedShort(0), 0);
		}
		slots = buffer.readUnsignedByte(0);
		for (int slot = 0; slot < slots; slot++) {
			this.setVertexTexChecked(slot, (short) buffer.readUnsignedShort(0), (short) buffer.readUnsignedShort(0), (byte) 0);
		}
		// Kept unscaled, unlike the ints above, since getFont compares it with -1 directly.
		this.fontId = buffer.readInt(-1967463183);
	}

	/** A hook of decode: its script id and arguments, as BufferedSocketConnection.readArguments makes them, or null. */
	static Object[] readHook(ByteBuffer2 buffer) {
		int count = buffer.readUnsignedByte(0);
		// A count of 0 gives null, so an empty hook and no hook are the same.
		if (count == 0) {
			return null;
		}
		Object[] hook = new Object[count];
		for (int index = 0; index < count; index++) {
			// Any kind other than 1 or 2 is read as an int, so every value still uses up its
			// bytes.
			int kind = buffer.readUnsignedByte(0);
			if (kind == 1) {
				hook[index] = buffer.readString(-1787568774);
			} else if (kind == 2) {
				hook[index] = buffer.readLong(0);
			} else {
				hook[index] = buffer.readInt(-1967463183);
			}
		}
		return hook;
	}

	/** An int list of decode, or null. */
	static int[] readInts(ByteBuffer2 buffer) {
		// At most 65535 values; 0 gives null.
		int count = buffer.readUnsignedShort(0);
		if (count == 0) {
			return null;
		}
		int[] values = new int[count];
		for (int index = 0; index < count; index++) {
			values[index] = buffer.readInt(-1967463183);
		}
		return values;
	}

	/**
	 * The layered sprite this component shows in place of its sprite (component type 5), by
	 * animatedSpriteId, placed along (sheetCol, sheetRow, ownerGroup) as the op that sets the four
	 * gives them (ModelPart.copyStateToEntity): the renderer a LocationCache makes of it, with
	 * decors from decorLoader. The renderer draws it with WidgetRenderer.drawScaled.
	 */
	WidgetRenderer getAnimatedSprite(LocationCache cache, FrameState decorLoader, int guard) {
		// The four fields are unscaled here and passed in the order id, x, y, z.
		return cache.createModel(this.animatedSpriteId * -981681, this.sheetCol * -164430657, this.sheetRow * -621416593, this.ownerGroup * 1622139593, decorLoader, guard);
	}
}
