/*
 * Holds script instruction handlers that take operands from a ScriptState's integer stack and
 * write into its arrays or into client-wide fields, plus routines the client calls directly.
 * raycastTerrain samples a segment against the scene height maps and recurses on the last interval
 * to sharpen the hit fraction. processInput regroups the entry list into two sorted lists and
 * picks default entries from its tail. It then takes the pointer position from the click queue or
 * the live mouse, and resolves it against the open box's rows and groups or against the closed-box
 * buttons. getCachedEntry maps a packed id to a child of a cached group, loading the group on a
 * miss.
 */
package unnamed;

/**
 * Script instruction handlers and related client routines.
 */
public class OpcodeMapper {

	public String name;

	public int id;

	OpcodeMapper() {
	}

	/**
	 * Stores an integer value from the local stack into an internal array
	 * using the current array context. Throws an exception on invalid index.
	 *
	 * @param state script runtime state
	 * @param unused unused
	 */
	static final void storeArrayFromStack(ScriptState state, int unused) {
		// The current instruction's operand, not the stack, selects which of the state's arrays is
		// written.
		int arrayIndex = state.intOperands[state.pc * -553311243];
		// The stack shrinks first, so the index comes from the new top slot and the stored value
		// from the slot just above it; one decrement consumes both.
		int index = state.intStack[(state.intStackSize -= 688681354) * 1830323725];
		// Bounds come from arrayLengths rather than the backing array's length, so slots past the
		// logical length are rejected even if allocated.
		if (index >= 0 && index < state.arrayLengths[arrayIndex]) {
			state.arrays[arrayIndex][index] = state.intStack[state.intStackSize * 1830323725 + 1];
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Applies default viewport dimensions from the script stack,
	 * ensuring valid defaults if zero or negative values are passed.
	 *
	 * @param state script runtime state
	 * @param unused unused
	 */
	static final void loadViewportDefaults(ScriptState state, int unused) {
		// The cast to short truncates before the check, so 65536 becomes 0 and then takes the 256
		// default.
		client.defaultViewWidth = (short)state.intStack[(state.intStackSize -= 688681354) * 1830323725];
		if (client.defaultViewWidth <= 0) {
			client.defaultViewWidth = 256;
		}

		client.defaultViewHeight = (short)state.intStack[state.intStackSize * 1830323725 + 1];
		if (client.defaultViewHeight <= 0) {
			client.defaultViewHeight = 205;
		}

	}

	/**
	 * Takes a packed id from the new top slot and x and y tiles from the two slots above it, then
	 * forwards them with the state's useSecondary flag to ParticleEmitter.addEffectEntry.
	 */
	static final void invokeScript(ScriptState state, byte unused) {
		state.intStackSize -= -1114461617;
		// The id's low 16 bits are the child index, so 327683 gives group 5, child 3.
		int effectId = state.intStack[1830323725 * state.intStackSize];
		int xTile = state.intStack[state.intStackSize * 1830323725 + 1];
		int yTile = state.intStack[state.intStackSize * 1830323725 + 2];
		// The parent's group by the id's high half, as the same op in CameraZoom (yo.bt) takes it.
		ParticleEmitter.addEffectEntry(ObjectRegistry.cachedEntries[effectId >>> 16], effectId & '\uffff', xTile, yTile, state.useSecondary, state, (byte) -96);
	}

	/**
	 * Steps along the segment in tenths and returns the fraction at which it first
	 * passes below the terrain, refined recursively, or -1 if it never does.
	 */
	static float raycastTerrain(float x0, float y0, float z0, float xf, float yf, float zf, int steps, int dummy) {
		// The point at fraction t is the origin plus t times this vector, so t=0 is the start and
		// t=1 the end.
		float dx = xf - x0;
		float dy = yf - y0;
		float dz = zf - z0;
		// Previous sample, used as the start of the sub-segment when refining a hit.
		float px = 0.0F;
		float py = 0.0F;
		float pz = 0.0F;
		World world = client.worldView.getScene((byte) 102);

		// Stopping below 1.1 rather than 1.0 keeps the sample near t=1 despite float rounding in
		// the repeated 0.1 additions.
		for (float t = 0.0F; t < 1.1F; t += 0.1F) {
			float currX = dx * t + x0;
			float currY = dy * t + y0;
			float currZ = dz * t + z0;
			// A shift by 9 turns world units into tiles of 512 units, so x=1300 gives tile 2; the
			// tile grid uses x and z, and y is the height axis.
			int tileX = (int) currX >> 9;
			int tileY = (int) currZ >> 9;
			// Samples off the map or on row or column 0 are skipped but still become the previous
			// sample.
			if (tileX > 0 && tileY > 0 && tileX < client.worldView.getSizeX(-737066480) && tileY < client.worldView.getSizeY((byte) -3)) {
				int planeIndex = Player.localPlayer.plane;
				// When the tile's plane-1 collision flags have the 2 bit set, the height map one
				// plane up is used; only planes below 3 are raised.
				if (planeIndex < 3 && (client.worldView.getCollisionMap((byte) 70).flags[1][tileX][tileY] & 2) != 0) {
					++planeIndex;
				}

				// A hit is a sample whose y exceeds the terrain height at its x,z.
				if (world.heightMaps[planeIndex].getHeight((int) currX, (int) currZ, -512656396) < currY) {
					if (steps >= 2) {
						// Refines within the last 0.1 interval: the sub-ray from the previous
						// sample gives fraction f, so the result is t-0.1+f*0.1; a hit at t=0.5
						// with f=0.3 gives 0.43.
						return t - 0.1F + raycastTerrain(px, py, pz, currX, currY, currZ, steps - 1, -1674914588) * 0.1F;
					}

					// With steps below 2 the coarse fraction is returned unrefined, so steps
					// bounds the recursion depth.
					return t;
				}
			}

			px = currX;
			py = currY;
			pz = currZ;
		}

		return -1.0F;
	}

	/**
	 * Re-sorts the entry list, then handles pointer input either inside the open
	 * box or on the buttons that act on its entries.
	 */
	static void processInput(int unused) {
		// The routine does anything only while this scaled field is negative.
		if (client.audioChannelId * 365256873 < 0) {
			// The returned object supplies offsetY and offsetX, which set the custom-font hit
			// bands below.
			ByteDump metrics = ExperienceTable.selectWorld((byte) -102);
			if (!GameFlags.open) {
				// With the box closed, it is marked collapsed when the entry count reaches
				// collapseLimit (a limit of -1 disables that test) or when the rows plus a 22 or
				// 26 pixel header exceed PriorityEntryList.count; 10 rows of 15 plus 22 gives 172.
				GameFlags.collapsed = -426307805 * GameFlags.collapseLimit != -1 && -1730061177 * GameFlags.entryCount >= -426307805 * GameFlags.collapseLimit || 766739575 * GameFlags.rowHeight * (GameFlags.entryCount * -1730061177) + (GameFlags.customFont ? 26 : 22) > 1349020517 * PriorityEntryList.count;
			}
			// Both side lists are emptied first so entries from an earlier call are not sorted in
			// twice.
			GameFlags.standardEntries.clearAll(371970907);
			GameFlags.specialEntries.clearAll(819732012);
			ResourceSource entry = (ResourceSource)GameFlags.entries.first((byte) -3);

			while(entry != null) {
				// Entries of type 1000 or more stay in the main list; lower types are unlinked and
				// sorted into one of the two side lists.
				int entryType = -1635259199 * entry.count;
				if (entryType < 1000) {
					entry.unlink(2065567913);
					if (entryType == 59 || entryType == 2 || entryType == 8 || entryType == 17 || entryType == 15 || entryType == 16 || entryType == 58) {
						GameFlags.specialEntries.insertSorted(entry, (byte) -79);
					} else {
						GameFlags.standardEntries.insertSorted(entry, (byte) -70);
					}
				}

				entry = (ResourceSource)GameFlags.entries.next(-1441274672);
			}

			// The order these calls leave in GameFlags.entries decides which entries sit at
			// head.previous and become defaults below.
			GameFlags.standardEntries.rebuildFrom(GameFlags.entries, -1016481948);
			GameFlags.specialEntries.rebuildFrom(GameFlags.entries, -1384856525);
			// Defaults come from the tail: primary is the last entry, or the one before it when
			// the display check passes and more than two exist; secondary is the second to last
			// only when more than two exist.
			if (GameFlags.entryCount * -1730061177 > 1) {
				if (NullOutputStream.isDisplayEnabled(-576753487)) {
					if (-1730061177 * GameFlags.entryCount > 2) {
						ResourceSlots.primaryEntry = (ResourceSource)GameFlags.entries.head.previous.previous;
					} else {
						ResourceSlots.primaryEntry = (ResourceSource)GameFlags.entries.head.previous;
					}
				} else {
					ResourceSlots.primaryEntry = (ResourceSource)GameFlags.entries.head.previous;
				}

				GameFlags.current = (ResourceSource)GameFlags.entries.head.previous;
				if (GameFlags.entryCount * -1730061177 > 2) {
					ResourceSlots.secondaryEntry = (ResourceSource)GameFlags.current.previous;
				} else {
					ResourceSlots.secondaryEntry = null;
				}
			} else {
				ResourceSlots.primaryEntry = null;
				GameFlags.current = null;
				ResourceSlots.secondaryEntry = null;
			}

			int mouseX = 0;
			int mouseY = 0;
			// A queued click wins over the live pointer; when the queue is empty, click stays null
			// and the predicates below receive null.
			ScriptOpBase click = (ScriptOpBase)client.clickQueue.takeFirst((byte) -83);
			if (click != null) {
				mouseX = click.decodeByte((byte) -95);
				mouseY = click.encodeByte((byte) 50);
			} else {
				mouseX = SettingsStore.mouse.getX((byte) -2);
				mouseY = SettingsStore.mouse.getY(1300091317);
			}

			if (GameFlags.open) {
				handled: {
					// guess: the four click predicates are taken in decode order (opcodes 1 to 4) as primary,
					// secondary, menu and, with the menu open, select.
					if (Decompressor.canInteract(ComponentType.cachedRv.primaryModel, click, 1523546221)) {
						// A click inside the sub-menu's rectangle resolves a row there and ends
						// handling without reaching the main box.
						if (null != GameFlags.subMenu && mouseX >= -1468454339 * DisplayUtil.counter && mouseX <= AnimationLoader.seq * -1269176935 + -1468454339 * DisplayUtil.counter && mouseY >= -634355339 * WeakIdentityMap.sequence && mouseY <= ScriptOps7.heightOffset * -1369558811 + WeakIdentityMap.sequence * -634355339) {
							int hitRow = -1;

							int rowY;
							// The scan continues after a match, so if row bands overlap the last
							// matching row wins.
							for(int row = 0; row < GameFlags.subMenu.ticks * -2105084751; ++row) {
								if (GameFlags.customFont) {
									// Custom-font rows start 21 plus offsetY below the sub-menu
									// top, rowHeight apart, and a hit spans from offsetY+1 above
									// rowY to offsetX below it.
									rowY = row * (GameFlags.rowHeight * 766739575) + (1 + (1725018631 * metrics.offsetY + (20 + WeakIdentityMap.sequence * -634355339)));
									if (mouseY > rowY - 1725018631 * metrics.offsetY - 1 && mouseY < -1009603757 * metrics.offsetX + rowY) {
										hitRow = row;
									}
								} else {
									// Default-font rows start 31 below the top with a band from
									// rowY-13 to rowY+3, exclusive; top 100 and rowHeight 15 put
									// row 1 at 146, hit for y 134 to 148.
									rowY = GameFlags.rowHeight * 766739575 * row + (WeakIdentityMap.sequence * -634355339 + 31);
									if (mouseY > rowY - 13 && mouseY < rowY + 3) {
										hitRow = row;
									}
								}
							}

							if (hitRow != -1) {
								int index = 0;
								NodeIterator iterator = new NodeIterator(GameFlags.subMenu.entries);

								for(ResourceSource option = (ResourceSource)iterator.firstElement((byte) 9); option != null; option = (ResourceSource)iterator.next()) {
									if (index == hitRow) {
										ActionDispatcher.handleMenuAction(option, mouseX, mouseY, 1287503096);
										break;
									}

									++index;
								}
							}

							// Runs whether or not a row matched.
							ArraySorter.resetClientState(652474034);
							break handled;
						}

						// Inside the main box a click is matched against groups when collapsed, or
						// against single entries when expanded.
						if (mouseX >= LockHolder2.baseX * 1721818611 && mouseX <= WindowController.viewWidth * 1036521589 + LockHolder2.baseX * 1721818611 && mouseY >= -979361989 * BitPackedStore.counter && mouseY <= ViewInfo.height * -1000369383 + BitPackedStore.counter * -979361989) {
							if (GameFlags.collapsed) {
								int hitGroup = -1;

								int rowY;
								// Unlike the row scans, group scans stop at the first match.
								for(int groupIndex = 0; groupIndex < 572480071 * GameFlags.groupCount; ++groupIndex) {
									if (GameFlags.customFont) {
										rowY = groupIndex * (GameFlags.rowHeight * 766739575) + (1 + (20 + BitPackedStore.counter * -979361989 + 1725018631 * metrics.offsetY));
										if (mouseY > rowY - 1725018631 * metrics.offsetY - 1 && mouseY < -1009603757 * metrics.offsetX + rowY) {
											hitGroup = groupIndex;
											break;
										}
									} else {
										rowY = 31 + -979361989 * BitPackedStore.counter + groupIndex * (766739575 * GameFlags.rowHeight);
										if (mouseY > rowY - 13 && mouseY < rowY + 3) {
											hitGroup = groupIndex;
											break;
										}
									}
								}

								if (hitGroup != -1) {
									int index = 0;
									NodeIterator groupIterator = new NodeIterator(GameFlags.groups);

									for(EntityQueue group = (EntityQueue)groupIterator.firstElement((byte) -32); group != null; group = (EntityQueue)groupIterator.next()) {
										if (index == hitGroup) {
											// A group acts through the entry reached by next2 from
											// its list's sentinel.
											ActionDispatcher.handleMenuAction((ResourceSource) group.entries.sentinel.next2, mouseX, mouseY, 1398236763);
											ArraySorter.resetClientState(-363989934);
											return;
										}

										++index;
									}
								}

								// In collapsed mode this returns without the reset even when no
								// group was hit.
								return;
							}

							int hitRow = -1;

							int rowY;
							// Rows are laid out in reverse: with 3 entries, row 0, the first entry
							// walked, sits in the bottom slot 2.
							for(int row = 0; row < GameFlags.entryCount * -1730061177; ++row) {
								if (GameFlags.customFont) {
									rowY = (GameFlags.entryCount * -1730061177 - 1 - row) * (GameFlags.rowHeight * 766739575) + (1 + (20 + BitPackedStore.counter * -979361989 + 1725018631 * metrics.offsetY));
									if (mouseY > rowY - 1725018631 * metrics.offsetY - 1 && mouseY < -1009603757 * metrics.offsetX + rowY) {
										hitRow = row;
									}
								} else {
									rowY = 31 + BitPackedStore.counter * -979361989 + (GameFlags.entryCount * -1730061177 - 1 - row) * (766739575 * GameFlags.rowHeight);
									if (mouseY > rowY - 13 && mouseY < rowY + 3) {
										hitRow = row;
									}
								}
							}

							if (hitRow != -1) {
								int index = 0;
								LinkedListIterator walker = new LinkedListIterator(GameFlags.entries);

								for(ResourceSource option = (ResourceSource)walker.firstNodeAt(1830323725); null != option; option = (ResourceSource)walker.next()) {
									if (hitRow == index) {
										ActionDispatcher.handleMenuAction(option, mouseX, mouseY, 656255455);
										break;
									}

									++index;
								}
							}

							// Any click inside the main box resets client state, hit or not;
							// clicks outside both rectangles change nothing here.
							ArraySorter.resetClientState(-139116573);
						}
					} else {
						// Without a primary click the pointer only hovers: leaving the sub-menu
						// plus a 10 pixel margin clears the cache, and leaving the main box margin
						// resets state.
						boolean insideSubMenu = false;
						if (null != GameFlags.subMenu) {
							if (mouseX >= -1468454339 * DisplayUtil.counter - 10 && mouseX <= DisplayUtil.counter * -1468454339 + AnimationLoader.seq * -1269176935 + 10 && mouseY >= -634355339 * WeakIdentityMap.sequence - 10 && mouseY <= WeakIdentityMap.sequence * -634355339 + -1369558811 * ScriptOps7.heightOffset + 10) {
								insideSubMenu = true;
							} else {
								ErrorReporter3.clearStaticCache((byte) 2);
							}
						}

						if (!insideSubMenu) {
							if (mouseX >= LockHolder2.baseX * 1721818611 - 10 && mouseX <= LockHolder2.baseX * 1721818611 + WindowController.viewWidth * 1036521589 + 10 && mouseY >= -979361989 * BitPackedStore.counter - 10 && mouseY <= BitPackedStore.counter * -979361989 + ViewInfo.height * -1000369383 + 10) {
								if (GameFlags.collapsed) {
									int hitGroup = -1;
									int groupY = -1;

									int rowY;
									for(int groupIndex = 0; groupIndex < GameFlags.groupCount * 572480071; ++groupIndex) {
										if (GameFlags.customFont) {
											rowY = GameFlags.rowHeight * 766739575 * groupIndex + (metrics.offsetY * 1725018631 + (-979361989 * BitPackedStore.counter + 20) + 1);
											if (mouseY > rowY - metrics.offsetY * 1725018631 - 1 && mouseY < rowY + -1009603757 * metrics.offsetX) {
												// The top of the hit band becomes the anchor passed
												// to computeScrollLayout.
												groupY = rowY - 1725018631 * metrics.offsetY - 1;
												hitGroup = groupIndex;
												break;
											}
										} else {
											rowY = 31 + -979361989 * BitPackedStore.counter + GameFlags.rowHeight * 766739575 * groupIndex;
											if (mouseY > rowY - 13 && mouseY < rowY + 3) {
												groupY = rowY - 13;
												hitGroup = groupIndex;
												break;
											}
										}
									}

									if (hitGroup != -1) {
										int index = 0;
										NodeIterator groupIterator = new NodeIterator(GameFlags.groups);

										for(EntityQueue group = (EntityQueue)groupIterator.firstElement((byte) 48); null != group; group = (EntityQueue)groupIterator.next()) {
											if (index == hitGroup) {
												// Only groups whose ticks value exceeds 1 get a
												// scroll layout.
												if (group.ticks * -2105084751 > 1) {
													EntityManager.computeScrollLayout(group, groupY, -1073741824);
												}
												break;
											}

											++index;
										}

									}
								}
							} else {
								ArraySorter.resetClientState(-261406846);
							}
						}
					}
				}
			} else {
				// With the box closed, three button predicates are read from the same click.
				boolean primaryPressed = Decompressor.canInteract(ComponentType.cachedRv.resourceA, click, 1355512830);
				boolean secondaryPressed = Decompressor.canInteract(ComponentType.cachedRv.tertiaryModel, click, -1596184829);
				boolean menuPressed = Decompressor.canInteract(ComponentType.cachedRv.secondaryModel, click, 973286335);
				if (primaryPressed || secondaryPressed) {
					// A primary or secondary press counts as a menu press when clickState is 1
					// with more than two entries, or when PoolableNode.isStateValid passes.
					if (1 == 1350208041 * client.clickState && -1730061177 * GameFlags.entryCount > 2 || PoolableNode.isStateValid(1254689482)) {
						menuPressed = true;
					}
				}

				// The menu press wins; with nothing selected it applies the action at the pointer,
				// otherwise it only records a pending mode.
				if (menuPressed && GameFlags.entryCount * -1730061177 > 0) {
					if (client.selectedWidget == null && 1507189387 * client.selectedSlot == 0) {
						ModelEncoder.applyAction(mouseX, mouseY, 954141157);
					} else {
						GameFlags.pendingMode = 358782466;
					}
				} else if (secondaryPressed) {
					if (null != ResourceSlots.secondaryEntry) {
						ActionDispatcher.handleMenuAction(ResourceSlots.secondaryEntry, mouseX, mouseY, 1714611977);
					}
				} else if (primaryPressed) {
					if (null != ResourceSlots.primaryEntry) {
						// When a widget or slot is selected, the primary entry is deferred as
						// pending instead of dispatched.
						boolean busy;
						if (client.selectedWidget == null) {
							busy = 1507189387 * client.selectedSlot > 0;
						} else {
							busy = true;
						}

						if (busy) {
							GameFlags.pendingMode = -1968092415;
							GameFlags.pendingEntry = ResourceSlots.primaryEntry;
						} else {
							ActionDispatcher.handleMenuAction(ResourceSlots.primaryEntry, mouseX, mouseY, 1986199755);
						}
					} else if (client.selectionActive) {
						// As ActionDispatcher ends an active selection: a click with no entry ends it.
						ActionDispatcher.clearSelection((byte) 1);
					}
				}

				// With no selection left, pending mode and entry are cleared, so a pending action
				// set above survives only while a selection exists.
				if (null == client.selectedWidget && 1507189387 * client.selectedSlot == 0) {
					GameFlags.pendingMode = 0;
					GameFlags.pendingEntry = null;
				}

			}
		}
	}

	/**
	 * Splits off the group with a signed shift by 16 and looks up the full id as a child; if the
	 * group is uncached or lacks the child, WidgetVisibility.load is tried and the lookup
	 * repeated, and null is returned if loading fails.
	 */
	public static WidgetNode getCachedEntry(int id, short unused) {
		int group = id >> 16;
		// On a hit, getChildAt runs twice, once to test and once to return.
		if (ObjectRegistry.cachedEntries[group] != null && ObjectRegistry.cachedEntries[group].getChildAt(id, -91282615) != null) {
			return ObjectRegistry.cachedEntries[group].getChildAt(id, 1162917018);
		} else if (WidgetVisibility.load(group, null, (byte) 33)) {
			return ObjectRegistry.cachedEntries[group].getChildAt(id, 1162917018);
		} else {
			return null;
		}
	}
}
