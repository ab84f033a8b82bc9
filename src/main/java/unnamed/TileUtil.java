/*
 * Provides stateless helpers that rotate a coordinate by a quarter-turn count, either mirrored
 * against 7 or against 4095, plus variants that also account for an object's footprint. Every
 * rotation helper masks the count to its low two bits, so any int selects one of the cases 0 to 3.
 * The file also holds script ops that pop a widget id from ScriptState, an overlay drawer that
 * lists entries either flat or grouped, and lookups into the 100-slot message history.
 */
package unnamed;

public class TileUtil {
	static long lastTick;
	public static String currentText;

	/**
	 * Pops a widget id. The high 16 bits select the group and the full value selects the widget,
	 * so 0x00050003 reads group 5.
	 */
	static final void drawTile(ScriptState state, int i) {
		try {
			int slot = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			WidgetNode node = OpcodeMapper.getCachedEntry(slot, (short) -5716);
			WidgetGroup info = ObjectRegistry.cachedEntries[slot >> 16];
			ValueEntry.setFlStringArg(node, info, state, -346894694);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lq.oo(" + ')');
		}
	}

	/**
	 * Pops a widget id and pushes that widget's ambientY in its place, so the stack depth is
	 * unchanged.
	 */
	static final void pushCaValue(ScriptState state, int i) {
		try {
			int val = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			WidgetNode widget = OpcodeMapper.getCachedEntry(val, (short) -14406);
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = widget.ambientY * 988359853;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lq.rx(" + ')');
		}
	}

	/**
	 * Returns x, y, 7 - x or 7 - y for rotations 0 to 3. For example x=2, y=5 and rotation 6 masks
	 * to 2 and returns 5. rotateCoordA through rotateCoordD compute the same mapping.
	 */
	public static int rotateCoordA(int x, int y, int rotation) {
		rotation &= 0x3;
		return rotation == 0 ? x : (rotation == 1 ? y : (2 == rotation ? 7 - x : 7 - y));
	}

	public static int rotateCoordB(int x, int y, int rotation) {
		rotation &= 0x3;
		return rotation == 0 ? x : (rotation == 1 ? y : (2 == rotation ? 7 - x : 7 - y));
	}

	public static int rotateCoordC(int x, int y, int rotation) {
		rotation &= 0x3;
		return rotation == 0 ? x : (rotation == 1 ? y : (2 == rotation ? 7 - x : 7 - y));
	}

	public static int rotateCoordD(int x, int y, int rotation) {
		rotation &= 0x3;
		return rotation == 0 ? x : (rotation == 1 ? y : (2 == rotation ? 7 - x : 7 - y));
	}

	/**
	 * Returns y, 7 - x, 7 - y or x for rotations 0 to 3. For example x=2 with rotation 1 gives 5.
	 */
	public static int rotateCoordE(int x, int y, int rotation) {
		rotation &= 0x3;
		return rotation == 0 ? y : (1 == rotation ? 7 - x : (2 == rotation ? 7 - y : x));
	}

	/**
	 * Works like rotateCoordE, but the mirrored cases also subtract the footprint extent, so the
	 * result is the low corner of the rotated span. For example x=2, sizeX=3 and rotation 1 give
	 * 7-2-2=3, and the span 3..5 mirrors 2..4.
	 */
	public static int rotateLocalX(int x, int y, int rotation, int sizeX, int sizeY, int objectRotation) {
		// odd object rotations swap the footprint dimensions
		if (1 == (objectRotation & 0x1)) {
			int swap = sizeX;
			sizeX = sizeY;
			sizeY = swap;
		}

		rotation &= 0x3;
		return rotation == 0 ? y : (rotation == 1 ? 7 - x - (sizeX - 1) : (rotation == 2 ? 7 - y - (sizeY - 1) : x));
	}

	/**
	 * Returns x, y, 7-x-(sizeX-1) or 7-y-(sizeY-1) after any footprint swap. For example rotation
	 * 2, x=0 and sizeX=2 give 6.
	 */
	public static int rotateLocalY(int x, int y, int rotation, int sizeX, int sizeY, int objectRotation) {
		if ((objectRotation & 0x1) == 1) {
			int swap = sizeX;
			sizeX = sizeY;
			sizeY = swap;
		}

		rotation &= 0x3;
		return rotation == 0 ? x : (1 == rotation ? y : (2 == rotation ? 7 - x - (sizeX - 1) : 7 - y - (sizeY - 1)));
	}

	/**
	 * Computes the same mapping as rotateLocalX.
	 */
	public static int rotateLocalZ(int x, int y, int rotation, int sizeX, int sizeY, int objectRotation) {
		if (1 == (objectRotation & 0x1)) {
			int swap = sizeX;
			sizeX = sizeY;
			sizeY = swap;
		}

		rotation &= 0x3;
		return rotation == 0 ? y : (rotation == 1 ? 7 - x - (sizeX - 1) : (rotation == 2 ? 7 - y - (sizeY - 1) : x));
	}

	/**
	 * Works like rotateCoordA, but mirrors against 4095. For example x=100 with rotation 2 gives
	 * 3995.
	 */
	public static int rotateTileCoordA(int x, int y, int rotation) {
		rotation &= 0x3;
		return rotation == 0 ? x : (1 == rotation ? y : (2 == rotation ? 4095 - x : 4095 - y));
	}

	/**
	 * Works like rotateCoordE, but mirrors against 4095.
	 */
	public static int rotateTileCoordB(int x, int y, int rotation) {
		rotation &= 0x3;
		return 0 == rotation ? y : (1 == rotation ? 4095 - x : (rotation == 2 ? 4095 - y : x));
	}

	TileUtil() throws Throwable {
		try {
			// The Error is not caught by the RuntimeException handler, so constructing this class
			// always fails.
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lq.<init>(" + ')');
		}
	}

	/**
	 * Fills the panel box and draws its title, then reads the mouse once for all rows. When not
	 * collapsed it lists every entry. When collapsed it lists the groups and, if a submenu is
	 * open, draws the submenu's box and entries at its own bounds.
	 */
	static void drawScene(RenderContext context, int check) {
		try {
			int color = -10660793;
			PacketTracker.fillBox(context, LockHolder2.baseX * 1721818611, BitPackedStore.counter * -979361989, 1036521589 * WindowController.viewWidth, -1000369383 * ViewInfo.height, color, -16777216, (byte) 1);
			TextUtil.modelsLoadedC.drawText(StringDecoder.current.get(BuildFlags.textSource, (byte) 20), 3 + LockHolder2.baseX * 1721818611, 14 + -979361989 * BitPackedStore.counter, color, -1, (byte) 1);
			int mouseX = SettingsStore.mouse.getX((byte) -65);
			int mouseY = SettingsStore.mouse.getY(-1861771931);
			if (!GameFlags.collapsed) {
				int row = 0;
				for (ResourceSource resourceSource = (ResourceSource) GameFlags.entries.first((byte) -23); resourceSource != null; resourceSource = (ResourceSource) GameFlags.entries.next(-1856109068)) {
					// entries are listed bottom-up
					int lineY = BitPackedStore.counter * -979361989 + 31 + (GameFlags.entryCount * -1730061177 - 1 - row) * (766739575 * GameFlags.rowHeight);
					GameEvents.drawEntry(mouseX, mouseY, 1721818611 * LockHolder2.baseX, BitPackedStore.counter * -979361989, WindowController.viewWidth * 1036521589, ViewInfo.height * -1000369383, lineY, resourceSource, TextUtil.modelsLoadedC, DefaultWorld.defaultFont, -1, -256, 848016283);
					row++;
				}
			} else {
				int row = 0;
				for (EntityQueue entityQueue = (EntityQueue) GameFlags.groups.first((short) -30625); entityQueue != null; entityQueue = (EntityQueue) GameFlags.groups.next(Integer.MAX_VALUE)) {
					if (check != 759165390) {
						throw new IllegalStateException();
					}
					// Groups are drawn top-down in list order, unlike the flat list.
					int lineY = 766739575 * GameFlags.rowHeight * row + (31 + BitPackedStore.counter * -979361989);
					// a group with a single entry is drawn as that entry
					if (1 == entityQueue.ticks * -2105084751) {
						GameEvents.drawEntry(mouseX, mouseY, 1721818611 * LockHolder2.baseX, -979361989 * BitPackedStore.counter, 1036521589 * WindowController.viewWidth, ViewInfo.height * -1000369383, lineY, (ResourceSource) entityQueue.entries.sentinel.next2, TextUtil.modelsLoadedC, DefaultWorld.defaultFont, -1, -256, 848016283);
					} else {
						// A group with more than one entry is drawn as a single clipped widget.
						FileChooserTask.drawClippedWidget(mouseX, mouseY, 1721818611 * LockHolder2.baseX, -979361989 * BitPackedStore.counter, WindowController.viewWidth * 1036521589, ViewInfo.height * -1000369383, lineY, entityQueue, TextUtil.modelsLoadedC, DefaultWorld.defaultFont, -1, -256, -243558436);
					}
					row++;
				}
				if (GameFlags.subMenu != null) {
					PacketTracker.fillBox(context, DisplayUtil.counter * -1468454339, WeakIdentityMap.sequence * -634355339, AnimationLoader.seq * -1269176935, -1369558811 * ScriptOps7.heightOffset, color, -16777216, (byte) 1);
					TextUtil.modelsLoadedC.drawText(GameFlags.subMenu.name, DisplayUtil.counter * -1468454339 + 3, -634355339 * WeakIdentityMap.sequence + 14, color, -1, (byte) 1);
					int groupRow = 0;
					for (ResourceSource resourceSource = (ResourceSource) GameFlags.subMenu.entries.first((short) -12274); null != resourceSource; resourceSource = (ResourceSource) GameFlags.subMenu.entries.next(Integer.MAX_VALUE)) {
						if (check != 759165390) {
							while (true) {
							}
						}
						// Submenu rows start 31 below the submenu's own top and go down in list
						// order.
						int lineY = WeakIdentityMap.sequence * -634355339 + 31 + groupRow * (766739575 * GameFlags.rowHeight);
						GameEvents.drawEntry(mouseX, mouseY, DisplayUtil.counter * -1468454339, WeakIdentityMap.sequence * -634355339, -1269176935 * AnimationLoader.seq, ScriptOps7.heightOffset * -1369558811, lineY, resourceSource, TextUtil.modelsLoadedC, DefaultWorld.defaultFont, -1, -256, 848016283);
						groupRow++;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lq.aj(" + ')');
		}
	}

	/**
	 * Returns null for negative indexes and for indexes of 100 or more. Otherwise it returns the
	 * chat history message in that slot (RecentMessages.messages), which may itself be null.
	 */
	public static ScriptInfo getMessage(int index, int check) {
		try {
			if (index >= 0) {
				if (check <= -1693325480) {
					throw new IllegalStateException();
				}
				if (index < 100) {
					return RecentMessages.messages[index];
				}
				if (check <= -1693325480) {
					while (true) {
					}
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lq.p(" + ')');
		}
	}

	/**
	 * Returns the stored message whose id (the one the message ops push) equals key, or null
	 * when none does.
	 */
	public static ScriptInfo findScriptInfo(int key, int guard) {
		// Scans the slots in order, so if several messages share an id the lowest slot wins.
		for (int index = 0; index < 100; index++) {
			ScriptInfo info = RecentMessages.messages[index];
			if (info != null && info.id * 639680809 == key) {
				return info;
			}
		}
		return null;
	}

}
