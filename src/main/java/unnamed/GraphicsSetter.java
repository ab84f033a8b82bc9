/*
 * Collects static helpers for a script interpreter and for client graphics settings, next to the
 * abstract area tests declared on the class. The script handlers take a ScriptState, read their
 * operands from intStack by lowering intStackSize, and write results by raising intStackSize or
 * objectStackSize. loadDefinition is the lookup that ParamDecoder.invokeScript uses to find a
 * script's ConfigDefinition: it checks ActionDispatcher.cache first and decodes from
 * WidgetBinding.sharedLoader only on a miss. applyVarp, readSetting and applyLevel move values
 * between varps, GraphicsInfo objects, client fields and the session manager's option panels.
 */
package unnamed;

/**
 * Subclasses supply four tests on a size-wide area at x, y against a CollisionMap2; only matchN
 * takes a guard.
 */
public abstract class GraphicsSetter {
	static IndexedCache type10Archive;
	public int flagD;
	public int flagN;
	public int flagB;
	public int flagK;
	public abstract boolean matchB(int size, int x, int y, CollisionMap2 collisionMap2);
	public abstract boolean matchN(int size, int x, int y, CollisionMap2 collisionMap2, int guard);
	public abstract boolean matchK(int size, int x, int y, CollisionMap2 collisionMap2);
	public abstract boolean matchD(int size, int x, int y, CollisionMap2 collisionMap2);
	GraphicsSetter() {
		try {
		}
		catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pg.<init>(" + ')');
		}
	}
	/**
	 * Returns the ConfigDefinition for varpId. A cache hit is returned at once; otherwise
	 * getFile(varpId, 0) is read, decoded with ControlState.createReader and inserted under
	 * varpId. It returns null when the file is absent or holds one byte or fewer, and such results
	 * are not cached, so each later call reads the file again. On the hit path and the short-file
	 * path, version must be -1324317199 or IllegalStateException is thrown.
	 */
	static ConfigDefinition loadDefinition(int varpId, int version) {
		try {
			ConfigDefinition varpDef = (ConfigDefinition) ActionDispatcher.cache.lookupNodeTouch(varpId);
			if (null != varpDef) {
				if (version != -1324317199)
					throw new IllegalStateException();
				return varpDef;
			}
			byte[] archiveData = WidgetBinding.sharedLoader
					.getFile(varpId, 0, -257504251);
			if (null != archiveData) {
				if (archiveData.length > 1) {
					try {
						varpDef = ControlState.createReader(archiveData,
								(byte) 44);
					} catch (Exception exception) {
						// The varp id is appended to the decoder's message so a failing entry can
						// be identified from the exception alone.
						RuntimeException wrappedException = new RuntimeException(
								exception.getMessage() + " " + varpId);
						throw wrappedException;
					}
					// Only decoded definitions are cached, so later calls for this id return
					// through the hit path above.
					ActionDispatcher.cache.insertNodeChecked(varpDef, varpId);
				} else if (version != -1324317199)
					throw new IllegalStateException();
			}
			return varpDef;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pg.k(" + ')');
		}
	}
	/**
	 * Pops one entry id and passes both OpcodeMapper.getCachedEntry(entryId) and
	 * ObjectRegistry.cachedEntries[entryId >> 16] to WidgetFactory.opSetTextValue. The high 16
	 * bits choose the second argument; for example, id 0x00030005 picks cachedEntries[3].
	 */
	final static void popAndInvoke(ScriptState scriptState, byte padding) {
		try {
			int entryId = scriptState.intStack[1830323725
					* (scriptState.intStackSize -= -1803142971) + 0];
			WidgetFactory.opSetTextValue(OpcodeMapper.getCachedEntry(entryId,
					(short) -19763), ObjectRegistry.cachedEntries[entryId >> 16],
					scriptState, 1774252491);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pg.oy(" + ')');
		}
	}
	/**
	 * Ignores both arguments and only resets ScriptOps.pendingCount to zero.
	 */
	final static void clearState(ScriptState scriptState, int padding) {
		try {
			ScriptOps.pendingCount = 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pg.adu(" + ')');
		}
	}
	/**
	 * Pushes one int computed from Messages.unreadCount and pops nothing.
	 */
	static final void pushUnreadCount(ScriptState scriptState, int padding) {
		try {
			scriptState.intStack[1830323725 * (scriptState.intStackSize += -1803142971) - 1] = (Messages.unreadCount * 2049845131);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pg.aox(" + ')');
		}
	}
	/**
	 * Replaces the static PriorityEntryList.sharedState, so every later reader of that field sees
	 * sceneState.
	 */
	public static void setActive(DualCache sceneState, int padding) {
		try {
			PriorityEntryList.sharedState = sceneState;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pg.n(" + ')');
		}
	}
	/**
	 * The refresh applyVarp runs before every varp lookup. Not known: what it refreshes (nothing in
	 * the code names it, and applyVarp itself has no caller yet), so nothing is done.
	 */
	static void refreshBeforeVarp(int guard) {
	}

	/**
	 * Reads the varp's type from its ConfigType and copies its current value from
	 * VarContext.active into a client field: type 5 sets client.clickState, type 6 sets
	 * client.overheadEffectsMode, and any other type changes nothing. varpId has to be a valid
	 * index into VarContext.active.values.
	 */
	final static void applyVarp(int varpId, int version) {
		try {
			refreshBeforeVarp(1320939779);
			ConfigType varpDefinition = (CompressedBlockReader.sharedStream
					.loadFile(varpId, 427619497));
			int varpType = varpDefinition.count * -1552980923;
			if (varpType == 0) {
				if (version != 1352327576)
					return;
			} else {
				// The value is read only for non-zero types, so type 0 never touches the values
				// array.
				int varpValue = VarContext.active.values[varpId];
				if (5 == varpType) {
					if (version != 1352327576)
						throw new IllegalStateException();
					client.clickState = -549932519 * varpValue;
				}
				if (6 == varpType)
					if (version != 1352327576) {
						for (;;) {
							/* empty */
						}
					} else
						client.overheadEffectsMode = varpValue * 172753081;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pg.kb(" + ')');
		}
	}
	/**
	 * Reads a definition id and a param id, then gets the param's holder from PathState.cache.
	 * When isSymbol is true, a string from the definition's getStringParam is pushed onto
	 * objectStack, with the holder's label passed along. Otherwise an int from getIntParam, passed
	 * a value computed from the holder's level, is pushed onto intStack. The holder therefore
	 * decides which stack grows, and the calling script has to read from the matching one.
	 */
	final static void pushLookup(ScriptState scriptState, byte padding) {
		try {
			// pops the definition id and the param id
			scriptState.intStackSize -= 688681354;
			// The two operands sit in adjacent slots above the lowered size, with the definition
			// id first.
			int definitionId = scriptState.intStack[0 + 1830323725 * scriptState.intStackSize];
			int paramId = scriptState.intStack[1 + 1830323725 * scriptState.intStackSize];
			WorkerHolder paramHolder = (PathState.cache.getGroupChecked(paramId, -1218547269));
			if (paramHolder.isSymbol(1307418361)) {
				if (padding <= 1)
					for (;;) {
						/* empty */
					}
				scriptState.objectStack[800494881 * (scriptState.objectStackSize += 1599811297) - 1] = (RegionLoader.sharedCache
						.getDefinitionChecked(definitionId, (byte) 44).getStringParam(paramId, paramHolder.label,
								(byte) -114));
			} else
				scriptState.intStack[1830323725 * (scriptState.intStackSize += -1803142971) - 1] = (RegionLoader.sharedCache
						.getDefinitionChecked(definitionId, (byte) 97)
						.getIntParam(paramId, paramHolder.level * -987361679, (byte) 78));
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pg.abf(" + ')');
		}
	}
	/**
	 * Builds a GraphicsInfo with WidgetGroup.buildDetectionFlags and passes it to
	 * ScriptCommands.refreshComponent. Only then does it return getSetting, so the refresh runs
	 * before the read.
	 */
	public static int readSetting(byte padding) {
		try {
			GraphicsInfo graphicsSettings = (WidgetGroup.buildDetectionFlags(1390475756));
			ScriptCommands.refreshComponent(graphicsSettings, -588851924);
			return graphicsSettings.getSetting(712824809);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pg.d(" + ')');
		}
	}
	/**
	 * Pops an index and pushes the value from client.listEntries[index] when client.listState
	 * gives 2 and the index is below the contact count. In every other case it pushes 0.
	 */
	final static void pushPlayerField(ScriptState scriptState, int padding) {
		try {
			int entryIndex = scriptState.intStack[0 + 1830323725
					* (scriptState.intStackSize -= -1803142971)];
			if (client.listState * -14499925 == 2) {
				if (padding >= 52450336) {
					for (;;) {
						/* empty */
					}
				}
				if (entryIndex < -632496377 * client.contactCount) {
					if (padding >= 52450336) {
						for (;;) {
							/* empty */
						}
					}
					scriptState.intStack[1830323725 * (scriptState.intStackSize += -1803142971)
							- 1] = (client.listEntries[entryIndex].value * -1454623927);
					return;
				}
			}
			// This fallback push keeps the stack depth the same on every path, so the script
			// always finds one result.
			scriptState.intStack[(scriptState.intStackSize += -1803142971) * 1830323725
					- 1] = 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pg.vk(" + ')');
		}
	}
	/**
	 * Stores level on graphicsSettings, then picks one defaults routine and a delay from score.
	 * Above 20083 gives delay 4, above 10038 gives 3, above 5041 gives 2, and anything else gives
	 * 1; for example, score 12000 runs EventSink.configureDefaults with delay 3. The thresholds
	 * are tested from the highest down, so each score takes exactly one branch. The delay is
	 * stored last, after the option panels are updated and a ping is sent.
	 */
	static void applyLevel(GraphicsInfo graphicsSettings, int level,
			int score, byte guard) {
		try {
			graphicsSettings.setIndexChecked(level, -2137898339);
			int delay;
			if (score > 20083) {
				if (guard != 8)
					throw new IllegalStateException();
				RenderContext2.configureDefaults((byte) -100);
				delay = 4;
			} else if (score > 10038) {
				if (guard != 8) {
					for (;;) {
						/* empty */
					}
				}
				EventSink.configureDefaults(-1963730080);
				delay = 3;
			} else if (score > 5041) {
				if (guard != 8) {
					for (;;) {
						/* empty */
					}
				}
				ArchiveIndex3.resetAllSettings(-5556540);
				delay = 2;
			} else {
				ShapeMaskTable.resetClientState(true, -2006672606);
				delay = 1;
			}
			// When the sub-panel's flagged value differs from level, the option panel is set to
			// level and a command is sent. When it already matches, the sub-panel is only enabled.
			if (ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 9288) != level) {
				if (guard != 8) {
					for (;;) {
						/* empty */
					}
				}
				ClientRuntime.sessionManager
						.setOption(ClientRuntime.sessionManager.optionPanel, level,
								810010064);
				ComponentType.sendCommand(level, false, (byte) 2);
			} else
				ClientRuntime.sessionManager
						.setOptionEnabled(ClientRuntime.sessionManager.optionSubPanel, true,
								-1803320144);
			Alignment.sendClientPing((byte) -23);
			graphicsSettings.setDelay(delay, 1076868064);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pg.o(" + ')');
		}
	}
}
