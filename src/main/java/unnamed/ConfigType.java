/*
 * A config record with a separator character and a count, filled from an opcode stream, plus
 * static script and scene helpers. Decoding reads one opcode at a time until opcode 0: opcode 1
 * sets separator from one byte and opcode 5 sets count from an int, and every decode variant
 * handles these two the same way. The script helpers take arguments from a ScriptState int stack
 * and write results back to it. addLocEntry turns a definition, npc or widget at a tile into a
 * LocEntry and places it in one of three pools.
 */
package unnamed;

public class ConfigType implements ConfigSource {

	/**
	 * Stays 0 when the stream has no opcode 5.
	 */
	public int count;
	/**
	 * Holds the Java default char 0 until opcode 1 is decoded.
	 */
	public char separator;
	static String tag;
	public static int counter;
	/**
	 * The file of the defaults archive that SequenceDefinition is decoded from (guess: file 4, by
	 * the order the loaders are built, as DefinitionLoader notes for files 5 and 6).
	 */
	static IndexTable sequence = IndexTable.TYPE_FOUR;

	/**
	 * Handles the two known opcodes as decodeEntry does; any other opcode consumes no bytes from
	 * the buffer.
	 */
	void decodeFields(ByteBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			separator = DefinitionDecoder.charFromByte(buffer.readByte(-1818003158), (byte) 37);
		} else if (opcode == 5) {
			count = buffer.readInt(-1967463183) * -148762995;
		}
	}

	/**
	 * Stops at the first opcode 0, which ends a record; each other opcode goes to decodeEntry,
	 * which reads that opcode's value.
	 */
	void decodeLoop(ByteBuffer2 buffer, int end) {
		try {
			while (true) {
				int opcode = buffer.readOpcode((byte) 63);
				if (opcode == 0) {
					if (end == -971490351) {
						return;
					}
					return;
				} else {
					decodeEntry(buffer, opcode, -76424708);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jf.n(" + ')');
		}
	}

	/**
	 * A record that is never decoded keeps count 0 and separator char 0, which is what
	 * ResourceStore returns for ids with no file.
	 */
	ConfigType() {
		try {
			count = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jf.<init>(" + ')');
		}
	}

	/**
	 * Same loop as decodeLoop, without wrapping a RuntimeException.
	 */
	void decodeAll(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readOpcode((byte) 24);
			if (opcode == 0) {
				return;
			}
			decodeEntry(buffer, opcode, 1468978142);
		}
	}

	/**
	 * Same opcode handling as decodeFields.
	 */
	void decodeOne(ByteBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			separator = DefinitionDecoder.charFromByte(buffer.readByte(-871596475), (byte) 45);
		} else if (opcode == 5) {
			count = buffer.readInt(-1967463183) * -148762995;
		}
	}

	/**
	 * Opcode 1 reads one byte and converts it with DefinitionDecoder.charFromByte, and opcode 5
	 * reads an int. Both overwrite any earlier value, so the last occurrence in a stream wins.
	 */
	void decodeEntry(ByteBuffer2 buffer, int opcode, int token) {
		try {
			if (opcode == 1) {
				if (token <= -157684785) {
					while (true) {}
				}
				separator = DefinitionDecoder.charFromByte(buffer.readByte(177402859), (byte) 65);
			} else if (opcode == 5) {
				count = buffer.readInt(-1967463183) * -148762995;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jf.k(" + ')');
		}
	}

	/**
	 * Same opcode handling as decodeFields.
	 */
	void decodeOpt(ByteBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			separator = DefinitionDecoder.charFromByte(buffer.readByte(-1535541112), (byte) 109);
		} else if (opcode == 5) {
			count = buffer.readInt(-1967463183) * -148762995;
		}
	}

	/**
	 * Same opcode handling as decodeFields.
	 */
	void decodeAlt(ByteBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			separator = DefinitionDecoder.charFromByte(buffer.readByte(-867536761), (byte) 30);
		} else if (opcode == 5) {
			count = buffer.readInt(-1967463183) * -148762995;
		}
	}

	static final void getItemValue(ScriptState state, int unused) {
		try {
			// The argument is the id passed to spriteCache.getObjectDef, and the definition's
			// value field is written back as the result.
			int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = SceneryDefinition.spriteCache.getObjectDef(id, -1589947184).value * 422710705;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jf.aak(" + ')');
		}
	}

	static final void hasCachedObject(ScriptState state, short mode) {
		try {
			// The result is 1 only when cacheA exists and holds a node for the key, and 0
			// otherwise; exactly one result is written in either case.
			int key = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			if (ViewportBounds.cacheA != null) {
				if (mode >= 8448) {
					while (true) {}
				}
				Node2 node = ViewportBounds.cacheA.get(key);
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = null != node ? 1 : 0;
			} else {
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jf.aev(" + ')');
		}
	}

	/**
	 * Builds one LocEntry for a tile and adds it to the pool of the first non-null source, checked
	 * as def, then npc, then widget. With all three null, the entry is built but added to no pool.
	 */
	public static void addLocEntry(int id, int tileX, int tileY, int variant, LocDefinition def, Npc npc, Widget widget, byte flags) {
		try {
			LocEntry entry = new LocEntry();
			entry.id = id * -1521211509;
			// Tile coordinates are shifted left by 9, that is scaled by 512, into world units, so
			// tile 10 becomes 5120.
			entry.worldX = -788771269 * (tileX << 9);
			entry.worldY = 505160399 * (tileY << 9);
			if (def != null) {
				if (flags >= 1) {
					return;
				}
				entry.def = def;
				int sizeX = def.sizeX * -356856315;
				int sizeY = def.sizeY * -9281349;
				// rotated variants swap the footprint dimensions
				if (variant != 1) {
					if (variant == 3) {
						if (flags >= 1) {
							return;
						}
						sizeX = -9281349 * def.sizeY;
						sizeY = -356856315 * def.sizeX;
					}
				} else {
					sizeX = -9281349 * def.sizeY;
					sizeY = -356856315 * def.sizeX;
				}
				// The draw point is the far corner of the footprint: at tileX 10 with sizeX 2 it
				// is (10 + 2) << 9 = 6144.
				entry.drawX = (tileX + sizeX << 9) * -404889259;
				entry.drawY = -699220787 * (sizeY + tileY << 9);
				entry.width = def.sequenceId * 2128539165;
				entry.flagA = def.hidden;
				entry.elevation = -1365317529 * (def.baseZ * 1392654593 << 9);
				entry.flags = def.orientation * -1956230129;
				entry.minLight = def.minSpan * 358281269;
				entry.maxLight = def.maxSpan * 717121787;
				entry.animSet = def.sequenceFrames;
				entry.castShadow = def.hasRandomFrames;
				entry.priority = def.seqFrame * -1240319889;
				entry.shadowZ = -652788815 * def.animDelay;
				entry.depth = (def.heightOffset * -798043913 << 9) * 246805549;
				// Definitions with morph ids set overrideFlag and call entry.refresh straight
				// away.
				if (def.morphIds != null) {
					if (flags >= 1) {
						throw new IllegalStateException();
					}
					entry.overrideFlag = true;
					entry.refresh(-2095737920);
				}
				if (entry.animSet != null) {
					if (flags >= 1) {
						while (true) {}
					}
					// Picks a start value from the lower bound read from minLight up to, but
					// below, the bound read from maxLight. The (int) cast truncates the random
					// part, and an empty range gives the lower bound.
					entry.randomSeed = (entry.minLight * 1563827153 + (int) (Math.random() * (entry.maxLight * 1592737805 - 1563827153 * entry.minLight))) * 806709853;
				}
				LocEntry.objectPool.add(entry, (byte) -41);
			} else if (null != npc) {
				if (flags >= 1) {
					while (true) {}
				}
				entry.npc = npc;
				ActionDef model = npc.definition;
				// When the npc definition has transforms, it is swapped for the one resolved
				// against VarContext.active.
				if (null != model.transformIds) {
					if (flags >= 1) {
						throw new IllegalStateException();
					}
					entry.overrideFlag = true;
					model = model.resolveTransform(VarContext.active, (byte) -81);
				}
				// A null resolved model leaves the draw fields at their defaults, yet the entry is
				// still added to npcPool below.
				if (model != null) {
					if (flags >= 1) {
						while (true) {}
					}
					// Npcs use one width for both axes, so their footprint is square.
					entry.drawX = (tileX + model.widthMultiplier * 1528825389 << 9) * -404889259;
					entry.drawY = -699220787 * (tileY + 1528825389 * model.widthMultiplier << 9);
					entry.width = Utilities.sequenceIdOf(npc, 679366733) * 1993498193;
					entry.flagA = model.forceFlat;
					entry.elevation = (495485817 * model.tileOffsetX << 9) * -1365317529;
					entry.flags = -880370235 * model.priorityBias;
					entry.priority = model.lightSpecular * 954618205;
					entry.shadowZ = 563546469 * model.lightAmbient;
					entry.depth = (model.cullFlags * 459653621 << 9) * 246805549;
				}
				LocEntry.npcPool.add(entry, (byte) -39);
			} else if (null != widget) {
				if (flags >= 1) {
					while (true) {}
				}
				entry.widget = widget;
				entry.drawX = (tileX + widget.getViewRadius(1106247919) << 9) * -404889259;
				entry.drawY = (tileY + widget.getViewRadius(1111825788) << 9) * -699220787;
				entry.width = TimeDevice.resolveIndex(widget, 250652833) * 1993498193;
				entry.flagA = widget.hasOverlay;
				entry.elevation = (widget.combatTimer * 869530495 << 9) * -1365317529;
				entry.flags = -886372775 * widget.spellFlags;
				entry.priority = 1141326080;
				entry.shadowZ = 2006519552;
				entry.depth = 0;
				// Widget entries get fixed priority and shadow values and zero depth, and go into
				// widgetPool under a key derived from widget.index, while the other two pools use
				// add.
				LocEntry.widgetPool.insert(entry, 888267637 * widget.index);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jf.b(" + ')');
		}
	}

	static final void pushCoordinates(ScriptState state, int mode) {
		try {
			// Guess: the first-element twin of the next-element op in BitMode.
			EntityState entity = ViewportBounds.firstFocusEntity();
			// With no focus entity both results are -1, so as many results are written as in the
			// other branch.
			if (null == entity) {
				if (mode != -2144866861) {
					throw new IllegalStateException();
				}
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1;
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1;
			} else {
				// The entity's lifetime field is written first, ahead of the packed position.
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1385584549 * entity.lifetime;
				// level in bits 28 and up, x in bits 14-27, y in the low 14 bits
				int packed = (-1136745475 * entity.right << 28) | (-2010239655 * entity.left + BaseScene.offsetX << 14) | (entity.offset * 796064397 + BaseScene.offsetY);
				// Level 1, x 3200 and y 3200 pack to (1 << 28) | (3200 << 14) | 3200 = 320867456.
				// The fields are joined with OR, so x and y, offsets included, must stay below
				// 16384 to stay apart.
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = packed;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jf.aee(" + ')');
		}
	}

}
