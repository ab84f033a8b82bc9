/*
 * Static client helpers that work on the ScriptState integer stack and on the global session
 * configuration. handleSelection picks one of four render setups from a benchmark score and stores
 * the score and a delay in a GraphicsInfo. It also syncs an option panel and sends a ping. The
 * stack handlers take arguments from ScriptState.intStack, write results back, and some change an
 * option and then ping. urlEncode produces form-style percent encoding. dispatchMapUpdate
 * refreshes interface boxes and draws any models the refresh leaves in
 * DefinitionCache2.cachedModels.
 */
package unnamed;

public class GraphicsReporter {

	public boolean enabled;
	public String title;
	public String description;
	public static IndexedCache sharedArchive;

	GraphicsReporter() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("w.<init>(" + ')'));
		}
	}

	static void handleSelection(GraphicsInfo info, int guard) {
		try {
			info.setIndexChecked(0, -1261316531);
			int delay;
			// Only systems whose scaled maxMemory reaches 96 are benchmarked. Others go straight
			// to the resetClientState setup with delay 1 and also get flag 64.
			if ((SystemProps.maxMemory * 416334675) >= 96) {
				int renderScore = SkillType.benchmarkRender((byte) 89);
				// Lower scores get higher delays: a score up to 104 gives 4, up to 500 gives 3, up
				// to 1000 gives 2, and anything higher gives 1. Example: a score of 750 runs
				// resetAllSettings and stores delay 2.
				if (renderScore <= 104) {
					if (guard != -793749631)
						while (true)
							;
					RenderContext2.configureDefaults((byte) -85);
					delay = 4;
				} else if (renderScore <= 500) {
					if (guard != -793749631)
						throw new IllegalStateException();
					EventSink.configureDefaults(-2000194448);
					delay = 3;
				} else if (renderScore <= 1000) {
					if (guard != -793749631)
						return;
					ArchiveIndex3.resetAllSettings(-52810440);
					delay = 2;
				} else {
					ShapeMaskTable.resetClientState(true, -2006672606);
					delay = 1;

				}
				// Slot 0 receives the measured score only on the benchmarked path.
				info.setSlotValue(0, renderScore, (byte) 66);
			} else {
				ShapeMaskTable.resetClientState(true, -2006672606);
				delay = 1;
				info.addFlagsChecked(64, 1362118221);
			}
			// A nonzero flagged value on the sub-panel resets the main option panel to 0 and sends
			// a command. Otherwise the sub-panel option is enabled.
			if (ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 13934) != 0) {
				if (guard != -793749631)
					throw new IllegalStateException();
				ClientRuntime.sessionManager
						.setOption(ClientRuntime.sessionManager.optionPanel, 0, 543267011);
				ComponentType.sendCommand(0, false, (byte) 2);
			} else {
				ClientRuntime.sessionManager.setOptionEnabled(
						ClientRuntime.sessionManager.optionSubPanel, true,
						-1439345209);
			}
			// Both branches reach this ping, and it is sent before the chosen delay is stored.
			Alignment.sendClientPing((byte) 19);
			info.setDelay(delay, 1076868064);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"w.r(" + ')');
		}
	}

	static final void invokeScriptCommand(ScriptState state, byte flag) {
		try {
			// The popped value is the id. Its bits above bit 15 index
			// ObjectRegistry.cachedEntries, so id 0x30005 uses entry 3, while the full id goes to
			// getCachedEntry.
			int id = state.intStack[(state.intStackSize -= -1803142971)
					* 1830323725];
			ScriptInfo.loadStringLocal(OpcodeMapper.getCachedEntry(id, (short) -1389),
					ObjectRegistry.cachedEntries[id >> 16], state, -828713153);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper
					.wrapException(runtimeexception, ("w.oq(" + ')'));
		}
	}

	static final void arrayLookup(ScriptState state, int guard) {
		try {
			// Replaces the top stack value in place with the element it indexes in the array
			// table's int array, leaving the stack size unchanged. An index out of range surfaces
			// as a wrapped exception.
			state.intStack[state.intStackSize * 1830323725 - 1] = (state.arrayTable
					.getIntArray(-387226541)[state.intStack[state.intStackSize * 1830323725 - 1]]);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"w.yq(" + ')');
		}
	}

	static final void setRunFlag(ScriptState state, int guard) {
		try {
			Config config = ClientRuntime.sessionManager;
			MinimapPanel minimap = ClientRuntime.sessionManager.minimapPanel;
			int flag;
			// Any nonzero popped value stores 1 as the minimap panel option, and zero stores 0.
			if (state.intStack[(state.intStackSize -= -1803142971)
					* 1830323725] != 0) {
				if (guard >= -429155195)
					throw new IllegalStateException();
				flag = 1;
			} else
				flag = 0;
			config.setOption(minimap, flag, 2025580675);
			Alignment.sendClientPing((byte) 55);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper
					.wrapException(runtimeexception, ("w.akk(" + ')'));
		}
	}

	static final void pushTilePosition(ScriptState state, int guard) {
		try {
			byte plane = Player.localPlayer.plane;
			Position position = Player.localPlayer.getTransform().position;
			TileCoord tile = client.worldView.getBase(-378360190);
			// World coordinates are divided by 512 (>> 9) to get local tiles, and then the world
			// base tile is added.
			int tileX = ((int) position.x >> 9)
					+ tile.localX * -922054931;
			int tileY = ((int) position.z >> 9)
					+ tile.localY * 1064945547;
			// Packs the plane shifted by 28, x shifted by 14, and y into one int. Example: plane
			// 1, x 3200 and y 3200 give (1 << 28) + (3200 << 14) + 3200.
			state.intStack[(state.intStackSize -= 1803142971)
					* 1830323725 - 1] = (tileY + (plane << 28) + (tileX << 14));
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper
					.wrapException(runtimeexception, ("w.tm(" + ')'));
		}
	}

	/**
	 * Copies ASCII letters, digits and . - * _ unchanged and turns a space into +. Every other
	 * char is mapped to one byte by AccessLevel.charToByte and written as % followed by two
	 * uppercase hex digits.
	 */
	public static String urlEncode(CharSequence text, byte guard) {
		try {
			int length = text.length();
			StringBuilder builder = (new StringBuilder(length));
			for (int i = 0; i < length; i++) {
				if (guard <= 0)
					throw new IllegalStateException();
				char charAt = text.charAt(i);
				appendAsIs: {
					if (charAt >= 'a') {
						if (charAt <= 'z')
							break appendAsIs;
						if (guard <= 0)
							while (true)
								;
					}
					if (charAt < 'A' || charAt > 'Z') {
						if (charAt >= '0') {
							if (guard <= 0)
								throw new IllegalStateException();
							if (charAt <= '9')
								break appendAsIs;
							if (guard <= 0)
								throw new IllegalStateException();
						}
						if ('.' != charAt && '-' != charAt && '*' != charAt) {
							if (guard <= 0)
								while (true)
									;
							if (charAt != '_') {
								if (' ' == charAt) {
									builder.append('+');
									continue;
								}
								byte cp1252 = AccessLevel.charToByte(charAt, (byte) 101);
								builder.append('%');
								// Masking after the shift keeps a negative byte in 0..15. Adding
								// 55 turns 10..15 into 'A'..'F' and adding 48 turns 0..9 into
								// digits, so the byte 0xE9 becomes "%E9".
								int high = cp1252 >> 4 & 0xf;
								if (high >= 10)
									builder.append((char) (55 + high));
								else
									builder.append((char) (high + 48));
								int low = cp1252 & 0xf;
								if (low >= 10) {
									if (guard <= 0)
										while (true)
											;
									builder.append((char) (low + 55));
									continue;
								}
								builder.append((char) (low + 48));
								continue;
							}
							if (guard <= 0)
								throw new IllegalStateException();
						}
					}
				}
				builder.append(charAt);
			}
			return builder.toString();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper
					.wrapException(runtimeexception, ("w.k(" + ')'));
		}
	}

	static final void dispatchMapUpdate(int guard) {
		try {
			// Clearing first means the draw below handles only models produced by this refresh.
			// Clearing again after the draw leaves the field empty for the next call.
			DefinitionCache2.cachedModels = null;
			AccessLevel.refreshInterfaceBoxes(client.rootInterface * 809774429, 0, 0,
					-357015995 * client.canvasWidth, 1349020517 * PriorityEntryList.count, 0, 0, -1, -1365988078);
			if (DefinitionCache2.cachedModels != null) {
				if (guard <= 264571842)
					return;
				WidgetRenderer.drawEntities(
						DefinitionCache2.cachedModels, -1412584499, 0, 0,
						client.canvasWidth * -357015995,
						1349020517 * PriorityEntryList.count,
						1839428931 * SceneObject.instanceCount, (PathState.dragParentY * 1001403217),
						((client.hoverTarget == null) ? -1
								: (-851555795
										* client.hoverTarget.hoverZ)),
						true, (byte) -123);
				DefinitionCache2.cachedModels = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("w.jg(" + ')'));
		}
	}
}
