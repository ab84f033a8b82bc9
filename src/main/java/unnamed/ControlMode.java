package unnamed;

public class ControlMode {
	public final int modeId;
	public static final ControlMode MODE_14 = new ControlMode(14, 0);
	public static final ControlMode MODE_15 = new ControlMode(15, -1);
	public static final ControlMode MODE_16 = new ControlMode(16, -2);
	public static final ControlMode MODE_28 = new ControlMode(28, -2);
	public static final ControlMode MODE_29 = new ControlMode(29, -2);
	public static final ControlMode MODE_30 = new ControlMode(30, -2);
	public static final ControlMode MODE_19 = new ControlMode(19, -2);
	static final ControlMode MODE_23 = new ControlMode(23, 4);
	static final ControlMode MODE_24 = new ControlMode(24, -1);
	public static final ControlMode MODE_26 = new ControlMode(26, 0);
	static final ControlMode MODE_27 = new ControlMode(27, 0);

	/*
	 * The names the login steps (LocationDefinition) use. The second constructor argument is the
	 * payload size (0 none, -1 a byte-sized block as MODE_15's update handshake writes, -2 a
	 * longer block as MODE_28's token login writes).
	 */
	/** The bare connect byte, no payload; guess: 14, the first of the size-0 modes (14/26/27). */
	static final ControlMode handshake = MODE_14;
	/** The byte the login step sends through the new cipher, no payload; guess: 26 of 26/27. */
	static final ControlMode cipherReady = MODE_26;
	/** The game login block; guess: 16, the first of the sized login modes (16/29/30/19). */
	static final ControlMode gameLogin = MODE_16;
	/** The lobby login block; guess: 19, the sized mode declared last. */
	static final ControlMode lobbyLogin = MODE_19;
	/** The reconnecting connect step, which sends an RSA block; guess: 29 of 29/30 (it runs first). */
	static final ControlMode reconnectHandshake = MODE_29;
	/** The reconnecting login block, for game and lobby alike; guess: 30 of 29/30. */
	static final ControlMode reconnect = MODE_30;

	/**
	 * Indexed by mode id, so every id must stay below 32. For example, MODE_30 is stored at slot
	 * 30.
	 */
	static final ControlMode[] modesById = new ControlMode[32];

	static {
		// Only modes returned by allModes are indexed; a mode missing from that list is absent
		// from modesById.
		ControlMode[] modes = allModes();
		for (int i = 0; i < modes.length; i++) {
			modesById[modes[i].modeId * 1138208373] = modes[i];
		}
	}

	static ControlMode[] allModes() {
		// These three methods return the same eleven modes in the same order, each time in a new
		// array.
		return new ControlMode[]{MODE_23, MODE_19, MODE_28, MODE_16, MODE_15, MODE_30, MODE_27, MODE_26, MODE_29, MODE_24, MODE_14};
	}

	static ControlMode[] allModesCopy() {
		return new ControlMode[]{MODE_23, MODE_19, MODE_28, MODE_16, MODE_15, MODE_30, MODE_27, MODE_26, MODE_29, MODE_24, MODE_14};
	}

	static ControlMode[] allModesList() {
		return new ControlMode[]{MODE_23, MODE_19, MODE_28, MODE_16, MODE_15, MODE_30, MODE_27, MODE_26, MODE_29, MODE_24, MODE_14};
	}

	ControlMode(int id, int ignored) {
		try {
			// The id is stored multiplied by a constant and read back multiplied by 1138208373,
			// which gives the original id again.
			this.modeId = 1937912285 * id;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "ju.<init>()");
		}
	}

	static void initRenderer(int ignored) {
		try {
			DefinitionLoader.playerUpdate = TimeDevice.canvasWrapper = new PlayerUpdate(client.gameCanvas);
			DefinitionLoader.playerUpdate.applyActionEntry(ScriptOp2.ENABLED, (byte) 10);
			// If either camera controller cannot be made, the RenderException is
			// dropped and the pointer baseline below is still recorded.
			try {
				SpatialSyncActor interfaceModel = (SpatialSyncActor) DefinitionLoader.playerUpdate.applySceneKey(SceneKey.ZERO, false, -1702876892);
				AnimatedCamera lighting = (AnimatedCamera) DefinitionLoader.playerUpdate.applyLightingKey(LightingKey.TYPE_THREE, false, -273561629);
				interfaceModel.applyStateChecked(TimeDevice.canvasWrapper.currentProjection(-126554187), 503384379);
				lighting.setRotation(new Matrix(0.0F, 0.0F, 0.0F), (byte) 0);
			} catch (RenderException e) {
			}

			CameraHelper.lastTime = SettingsStore.mouse.getX((byte) -16) * 1917685637;
			ArraySorter.sortCounter = SettingsStore.mouse.getY(1476851894) * 118056607;
			CameraHelper.initialized = true;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "ju.n()");
		}
	}

	public static void setCredentials(String login, String password, int guard) {
		try {
			// Logins longer than 320 characters are silently rejected, and none of the state
			// changes.
			if (login.length() > 320) {
				if (guard == 414515935) {
					while (true) {
					}
				}
				return;
			}
			if (!FaceData.isClientIdle(2121522925)) {
				if (guard == 414515935) {
					throw new IllegalStateException();
				}
				return;
			}
			// The UI channel is reset before the credentials are stored and game state 18 is set.
			DisplayHost.resetDefaults(1535587121);
			LoginController.username = login;
			LoginController.password = password;
			ClientState.setClientState(18, 1665661521);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "ju.a()");
		}
	}

	/**
	 * guess: the login screen's login (op ri.ajo, which the first commit has call
	 * ScriptRunner3.runCommand, a method the code lacks): as setCredentials, but into client state
	 * 3 (nothing else enters it with a typed name), whose login (OverlayWidget.pollLogin, kind
	 * 131) takes the name and password to the lobby (state 15), where a world is chosen and the
	 * game entered (ActorEntity.checkLoginState). setCredentials
	 * stays the login straight into the game: the one the loading's end makes after a reset
	 * (MapRenderer) with the credentials kept, and the console's directlogin.
	 */
	static void setLobbyCredentials(String login, String password, int guard) {
		if (login.length() > 320 || !FaceData.isClientIdle(2121522925)) {
			return;
		}
		DisplayHost.resetDefaults(1535587121);
		LoginController.username = login;
		LoginController.password = password;
		ClientState.setClientState(3, 1665661521);
	}

	static final void runScriptEvent(ScriptState frame, byte ignored) {
		try {
			int id = frame.intStack[(frame.intStackSize -= -1803142971) * 1830323725];

			// The top 16 bits of the id select the group; the full id selects the node.
			// guess: the stat op whose other caller (ScriptOpBase, ads.im) takes the active component.
			TeleportHandler.popStatValue(OpcodeMapper.getCachedEntry(id, (short) -4243), ObjectRegistry.cachedEntries[id >> 16],
					frame, 727757286);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "ju.ie()");
		}
	}

	static final void pushPlayerName(ScriptState frame, byte ignored) {
		try {
			String playerName;

			if (Player.localPlayer != null && null != Player.localPlayer.model) {
				playerName = Player.localPlayer.getPlainName(false, -1241561329);
			} else {
				// Pushes an empty string while the local player or its composition is missing, so
				// the string stack still grows by one.
				playerName = "";
			}
			frame.objectStack[(frame.objectStackSize += 1599811297) * 800494881 - 1] = playerName;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "ju.aci()");
		}
	}

	static final void addFriend(ScriptState frame, int guard) {
		try {
			if (DisplayUtil.active) {
				if (guard <= -1140794632) {
					throw new IllegalStateException();
				}
				if (null != ScriptEvent.window) {
					if (guard <= -1140794632) {
						while (true) {
						}
					}
					ChatSender.updateState(ClientRuntime.sessionManager.worldPanel.getValue(-1555057104), -1, -1, false, -377215265); // the window mode, as ParamDecoder.handleClientExit
				}
			}
			// The string is popped before the int, so a script must push the int first and the
			// name last.
			String name = (String) frame.objectStack[(frame.objectStackSize -= 1599811297) * 800494881];
			boolean enabled;
			if (frame.intStack[(frame.intStackSize -= -1803142971) * 1830323725] == 1) {
				if (guard <= -1140794632) {
					while (true) {
					}
				}
				enabled = true;
			} else {
				enabled = false;
			}
			// The web address is joined to the path before the page is opened.
			ClientConnection.openJsPage(ParticleRenderer.buildWebUrl(-1915097651) + name, enabled, ClientRuntime.sessionManager.settings.getValue((short) 7647) == 5, client.openMode,
					client.openTarget, -978968594);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "ju.afy()");
		}
	}

	static String getDisplayName(WidgetNode widgetNode, int arrayIndex, int guard) {
		try {
			// When the option is disabled, a widget without an op hook gets null; one with an op
			// hook falls through to the name checks (ObjectDefinitionLoader.sendItemAction runs the
			// hook whatever the flags say).
			if (!client.getWidgetFlags(widgetNode).hasFlagAt(arrayIndex, -1728730920)) {
				if (guard >= -1255689551) {
					throw new IllegalStateException();
				}
				if (null == widgetNode.paramsFifteen) {
					if (guard >= -1255689551) {
						throw new IllegalStateException();
					}
					return null;
				}
			}
			if (widgetNode.optionNames != null && widgetNode.optionNames.length > arrayIndex) {
				if (guard >= -1255689551) {
					throw new IllegalStateException();
				}
				if (null != widgetNode.optionNames[arrayIndex]) {
					if (guard >= -1255689551) {
						throw new IllegalStateException();
					}
					// A name made only of whitespace counts as missing.
					if (widgetNode.optionNames[arrayIndex].trim().length() != 0) {
						return widgetNode.optionNames[arrayIndex];
					}
					if (guard >= -1255689551) {
						while (true) {
						}
					}
				}
			}
			if (client.showHiddenOptions) {
				// When hidden options are shown, a missing name becomes a placeholder such as
				// "Hidden-3" for index 3.
				return "Hidden-" + arrayIndex;
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "ju.bn()");
		}
	}

	static final void runScriptCommand(ScriptState frame, byte ignored) {
		try {
			int widgetId = frame.intStack[(frame.intStackSize -= -1803142971) * 1830323725];
			ScriptOpcodes2.setScriptArrayElement(OpcodeMapper.getCachedEntry(widgetId, (short) -12728), frame, 1851931835);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "ju.rr()");
		}
	}

	static void addNameEntry(ResourceSource source, int guard) {
		try {
			if (source == null) {
				if (guard == 656222758) {
					return;
				}
				return;
			}
			GameFlags.entries.add(source, (byte) -94);
			GameFlags.entryCount += 1921034551;
			Object unused = null;
			EntityQueue entry;

			lookup: {
				// Non-standalone sources with a non-empty name share one entry per key and name.
				// Standalone or unnamed sources always get a new entry.
				if (!source.isPersistent) {
					if (guard == 656222758) {
						return;
					}
					if (!"".equals(source.name)) {
						if (guard == 656222758) {
							throw new IllegalStateException();
						}
						long key = source.key * 6057697777204104573L;

						// Several names can share a key, so each hit is checked by name.
						for (entry = (EntityQueue) GameFlags.activeEntries.get(key); null != entry; entry = (EntityQueue) GameFlags.activeEntries
								.next(1396829528)) {
							if (guard == 656222758) {
								return;
							}
							if (entry.name.equals(source.name)) {
								break;
							}
						}

						if (null == entry) {
							entry = (EntityQueue) GameFlags.cachedEntries.get(key);
							// A cached entry is reused only when its name matches.
							if (entry != null && !entry.name.equals(source.name)) {
								if (guard == 656222758) {
									throw new IllegalStateException();
								}
								entry = null;
							}

							if (null == entry) {
								if (guard == 656222758) {
									throw new IllegalStateException();
								}
								entry = new EntityQueue(source.name);
							}

							GameFlags.activeEntries.put(entry, key);
							GameFlags.groupCount -= 2108280969;
						}
						break lookup;
					}
				}
				entry = new EntityQueue(source.name);
				GameFlags.groupCount -= 2108280969;
			}

			// The group is put back in its place among the groups only when this source came to
			// its front.
			if (entry.enqueueIfNew(source, 1458353844)) {
				RenderContext.process(entry, (byte) -98);
			}
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "ju.e()");
		}
	}
}
