/*
 * Abstract map renderer base that keeps the motion body given at construction and leaves the
 * instance API to subclasses, plus static helpers that work on shared static fields of other
 * classes. updateState advances the loading stage machine once per call, builds the progress label
 * and percent, pushes them to the loader worker and starts fully loaded region entries in order.
 * debugPrintTop and setDisplayName pop the script object stack, and resetFlags updates two client
 * fields. getSelectedItemSlot hit-tests the mouse against the rows of the open menu and returns
 * the index of the entry underneath, or -1.
 */
package unnamed;

/**
 * Abstract base for map renderers; it only holds the motion body passed in at construction and
 * leaves drawing, input and entity updates to subclasses.
 */
public abstract class MapRenderer {

	final MotionBody motion;

	public abstract boolean isReady();

	MapRenderer(MotionBody context) {
		try {
			this.motion = context;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gs.<init>(" + ')');
		}
	}

	public abstract boolean isActive(int i);

	public abstract Position getLayer(short i);

	public abstract Projection getMarker(byte i);

	public abstract Position getCamera();

	public abstract void updateLayer(float f, CollisionMap2 map, int[][][] grid);

	public abstract void refreshLayer(float f, CollisionMap2 map, int[][][] grid);

	public abstract Projection getCursor();

	public abstract boolean isPaused();

	public abstract boolean isLoaded();

	public abstract void handleClick(OffsetTriple offsets, int x, int y, byte b);

	public abstract boolean isConnected();

	public abstract Position getSelection();

	public abstract void drawLayer(float f, CollisionMap2 map, int[][][] grid, int i);

	public abstract void updateEntity(ByteBuffer2 buffer, int i);

	public abstract Projection getHud();

	public abstract Projection getMinimap();

	public abstract void onMouse(OffsetTriple offsets, int x, int y);

	public abstract void addEntity(ByteBuffer2 buffer);

	public abstract void removeEntity(ByteBuffer2 buffer);

	public static void updateState(int i) {
		try {
			// On first use this builds the stage array, starts at its first stage and stamps the
			// start time from the monotonic clock; later calls skip it.
			if (ScriptRunner2.stages == null) {
				if (i == -713998444) {
					throw new IllegalStateException();
				}
				ScriptRunner2.stages = PermissionCheck.create((byte) 29);
				GameState.current = ScriptRunner2.stages[0];
				CameraMath.startTime = Clock.nextMonotonicTime(-1067210776) * -5352376685529597109L;
			}
			// The loader thread is started whenever no worker is registered; the LOGGED_OUT branch
			// below clears the worker, so the next call reaches this again.
			if (WorkerHolder.worker == null) {
				if (i == -713998444) {
					throw new IllegalStateException();
				}
				Rectangle2.startLoaderThread(805766983);
			}
			// previous is kept so that, after advanceState, the branches below can tell whether
			// the stage stayed the same, moved to LOGGED_OUT or moved to another stage.
			PermissionCheck previous = GameState.current;
			int percent = GameStateMachine.advanceState((byte) 1);
			if (GameState.current == previous) {
				PacketHandler.label = GameState.current.text.get(BuildFlags.textSource, (byte) -22);
				if (GameState.current.repeats) {
					if (i == -713998444) {
						throw new IllegalStateException();
					}
					// The advance percent is scaled into the stage's span, first + (count - first)
					// * percent / 100, taking each field times its constant as the first-slot and
					// slot-count values; with 20 and 60 and an advance of 50 the stored percent
					// corresponds to 40.
					ProgressState.percent = (-812880625
							* ((1473272281 * GameState.current.slotCount
									- GameState.current.firstSlot * -135353445) * percent / 100
									+ GameState.current.firstSlot * -135353445));
				}
				if (GameState.current.showPercent) {
					if (i == -713998444) {
						throw new IllegalStateException();
					}
					PacketHandler.label += (-952835601 * ProgressState.percent + "%");
				}
			} else if (GameState.current == PermissionCheck.LOGGED_OUT) {
				// Logging out drops the worker and sets client state 6; a pending reset is cleared
				// once and the credentials are then set from the stored tag and default label.
				WorkerHolder.worker = null;
				ClientState.setClientState(6, 1665661521);
				if (GameStateController.resetPending) {
					if (i == -713998444) {
						return;
					}
					GameStateController.resetPending = false;
					ControlMode.setCredentials(MiscUtil2.tag, TextDefinition.defaultLabel,
							-753525448);
				}
			} else {
				// After a move to another stage the label shows the finished stage's completion
				// text and the percent is set from that stage's slot count, so the bar shows the
				// end of the stage just left.
				PacketHandler.label = previous.completeText.get(BuildFlags.textSource, (byte) -27);
				if (GameState.current.showPercent) {
					if (i == -713998444) {
						throw new IllegalStateException();
					}
					PacketHandler.label += 1473272281 * previous.slotCount + "%";
				}
				ProgressState.percent = previous.slotCount * 1965205687;
				// The start time restarts when the new stage repeats, or when a repeating stage
				// gives way to a non-repeating one; a move between two non-repeating stages keeps
				// the old time.
				if (!GameState.current.repeats) {
					if (i == -713998444) {
						while (true) {
						}
					}
					if (previous.repeats) {
						if (i == -713998444) {
							while (true) {
							}
						}
						CameraMath.startTime = Clock.nextMonotonicTime(-1062058090) * -5352376685529597109L;
					}
				} else {
					CameraMath.startTime = Clock.nextMonotonicTime(-1062058090) * -5352376685529597109L;
				}
			}
			if (WorkerHolder.worker != null) {
				if (i == -713998444) {
					throw new IllegalStateException();
				}
				// The worker receives the start time, label, percent and current stage on every
				// call that finds a worker, whichever branch ran above.
				WorkerHolder.worker.configure(CameraMath.startTime * -4489786085044701597L, PacketHandler.label,
						-952835601 * ProgressState.percent, GameState.current, (byte) -115);
				if (null != GameStateController.entries) {
					// Start the next fully loaded entry after the current region
					for (int index = GameStateController.regionIndex * -412620177 + 1; index < GameStateController.entries.length; index++) {
						if (i == -713998444) {
							while (true) {
							}
						}
						// An entry is started only when it is fully loaded (progress at least
						// 100), sits directly after the current region, the client game state is
						// not 12 and the worker reports ready; entries further ahead wait until
						// the region reaches them.
						if ((GameStateController.entries[index].getProgress(-993454777)) >= 100) {
							if (i == -713998444) {
								throw new IllegalStateException();
							}
							if (index - 1 == (GameStateController.regionIndex
									* -412620177) && (12 != (client.gameState * -656181571))
									&& WorkerHolder.worker.checkReady(1502751026)) {
								if (i == -713998444) {
									while (true) {
									}
								}
								// If loading throws, the whole entry list is dropped and the
								// method returns, so later calls do no region work until entries
								// is set again.
								try {
									GameStateController.entries[index].load((byte) 9);
								} catch (Exception exception) {
									GameStateController.entries = null;
									return;
								}
								WorkerHolder.worker.replaceCurrent(GameStateController.entries[index], 1761557533);
								GameStateController.regionIndex += 1019393167;
								// Once the region index reaches the last entry of a list with more
								// than one entry, it wraps: to 0 when the map loader has a
								// secondary source, otherwise to -1.
								if (((GameStateController.regionIndex
										* -412620177) >= GameStateController.entries.length - 1)
										&& (GameStateController.entries.length > 1)) {
									if (i == -713998444) {
										throw new IllegalStateException();
									}
									int nextIndex;
									if (GameStateController.mapLoader.hasSecondary(-1906047201)) {
										if (i == -713998444) {
											throw new IllegalStateException();
										}
										nextIndex = 0;
									} else {
										nextIndex = -1;
									}
									GameStateController.regionIndex = nextIndex * 1019393167;
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			// Each static method here rethrows any RuntimeException through ExceptionWrapper.wrap,
			// tagged with a short method name.
			throw ExceptionWrapper.wrap(e, "gs.k(" + ')');
		}
	}

	static final void debugPrintTop(ScriptState state, byte i) {
		try {
			// The stack size is lowered before indexing, so the slot read is the old top; the
			// value is removed from the stack as well as printed.
			System.out.println((state.objectStack[(state.objectStackSize -= 1599811297) * 800494881]));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gs.afp(" + ')');
		}
	}

	static boolean resetFlags(int i) {
		try {
			// Steps the client frame counter and marks the client ready; the result is true
			// whenever no exception occurs.
			client.frameCounter -= 1827584229;
			client.ready = true;
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gs.lr(" + ')');
		}
	}

	static final void setDisplayName(WidgetNode widget, WidgetGroup group, ScriptState state, byte i) {
		try {
			// Pops the top object and stores it as the widget's display name; a top value that is
			// not a String raises ClassCastException, which the catch wraps.
			widget.displayName = (String) (state.objectStack[(state.objectStackSize -= 1599811297) * 800494881]);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gs.js(" + ')');
		}
	}

	static int getSelectedItemSlot(int i) {
		try {
			// A pending selection means no index is reported. With the menu closed, the primary
			// entry is chosen when the display is enabled and the secondary entry otherwise, each
			// only if present.
			if (client.pendingSelection == null) {
				if (i >= -894277308) {
					throw new IllegalStateException();
				}
				if (!GameFlags.open) {
					if (i >= -894277308) {
						throw new IllegalStateException();
					}
					if (NullOutputStream.isDisplayEnabled(-576753487)) { // guess: the flag OpcodeMapper picks the primary entry by
						if (i >= -894277308) {
							throw new IllegalStateException();
						}
						if (ResourceSlots.primaryEntry != null) {
							return -610793281 * ResourceSlots.primaryEntry.index;
						}
					} else if (null != ResourceSlots.secondaryEntry) {
						if (i >= -894277308) {
							while (true) {
							}
						}
						return -610793281 * ResourceSlots.secondaryEntry.index;
					}
				} else {
					// The world profile supplies the row padding: a row is hit when the mouse y
					// lies strictly between rowY - offsetY - 1 and rowY + offsetX.
					ByteDump profile = ExperienceTable.selectWorld((byte) -27);
					int pointX = (SettingsStore.mouse.getX((byte) -42));
					int pointY = (SettingsStore.mouse.getY(-1798128097));
					if (!GameFlags.collapsed) {
						if (i >= -894277308) {
							throw new IllegalStateException();
						}
						// In the flat layout the x test is strict at both ends of the span from
						// baseX to baseX + viewWidth, and rows are counted from the bottom, so row
						// 0 is placed lowest.
						if (pointX > LockHolder2.baseX * 1721818611 && (pointX < (WindowController.viewWidth * 1036521589
								+ LockHolder2.baseX * 1721818611))) {
							int hoveredRow = -1;
							// Rows are not exclusive: each later hit overwrites hoveredRow, so
							// where two rows overlap the higher row index wins.
							for (int row = 0; (row < (-1730061177 * GameFlags.entryCount)); row++) {
								if (i >= -894277308) {
									while (true) {
									}
								}
								if (NameRegistry.reversed) {
									if (i >= -894277308) {
										while (true) {
										}
									}
									// Reversed placement uses 21 plus the profile's offsetY
									// instead of 31 as the base, shifting every row by the same
									// amount.
									int rowY = ((1 + (20 + -979361989 * BitPackedStore.counter
											+ 1725018631 * profile.offsetY) + (766739575 * GameFlags.rowHeight)
											* (-1730061177 * GameFlags.entryCount - 1 - row)));
									if ((pointY > (rowY - 1725018631 * profile.offsetY - 1))) {
										if (i >= -894277308) {
											throw new IllegalStateException();
										}
										if (pointY < rowY + profile.offsetX * -1009603757) {
											if (i >= -894277308) {
												while (true) {
												}
											}
											hoveredRow = row;
										}
									}
								} else {
									// With a row-base term of 0, a row height of 15 and three
									// entries, rowY is 31 + 15 * (2 - row): 61 for row 0, 46 for
									// row 1 and 31 for row 2.
									int rowY = (((-1730061177 * GameFlags.entryCount - 1 - row)
											* (766739575 * GameFlags.rowHeight)
											+ (31 + -979361989 * BitPackedStore.counter)));
									if ((pointY > (rowY - 1725018631 * profile.offsetY - 1))
											&& (pointY < (rowY + profile.offsetX * -1009603757))) {
										if (i >= -894277308) {
											while (true) {
											}
										}
										hoveredRow = row;
									}
								}
							}
							// The hovered row becomes an entry by walking the list and counting
							// positions; if the list has fewer nodes than the row number, nothing
							// matches and the method falls through to -1.
							if (-1 != hoveredRow) {
								int position = 0;
								LinkedListIterator indexedlist = new LinkedListIterator(GameFlags.entries);
								for (ResourceSource source = (ResourceSource) indexedlist
										.firstNodeAt(1830323725); source != null; source = (ResourceSource) (indexedlist
												.next())) {
									if (position++ == hoveredRow) {
										return -610793281 * source.index;
									}
								}
							}
						}
					} else if ((pointX > 1721818611 * LockHolder2.baseX) && ((pointX < (WindowController.viewWidth
							* 1036521589 + 1721818611 * LockHolder2.baseX)))) {
						// The collapsed layout lists groups top-down, with row 0 highest, and the
						// hovered group answers with the index of a node inside it.
						int hoveredRow = -1;
						for (int row = 0; row < GameFlags.groupCount * 572480071; row++) {
							if (i >= -894277308) {
								throw new IllegalStateException();
							}
							if (NameRegistry.reversed) {
								if (i >= -894277308) {
									throw new IllegalStateException();
								}
								int rowY = ((1 + (20 + -979361989 * BitPackedStore.counter + profile.offsetY * 1725018631)
										+ 766739575 * GameFlags.rowHeight * row));
								if ((pointY > (rowY - 1725018631 * profile.offsetY - 1))
										&& (pointY < rowY + (profile.offsetX * -1009603757))) {
									hoveredRow = row;
								}
							} else {
								int rowY = (31 + -979361989 * BitPackedStore.counter
										+ 766739575 * GameFlags.rowHeight * row);
								if ((pointY > (rowY - 1725018631 * profile.offsetY - 1))
										&& (pointY < (profile.offsetX * -1009603757 + rowY))) {
									if (i >= -894277308) {
										while (true) {
										}
									}
									hoveredRow = row;
								}
							}
						}
						if (hoveredRow != -1) {
							if (i >= -894277308) {
								while (true) {
								}
							}
							int position = 0;
							NodeIterator cursor = new NodeIterator(GameFlags.groups);
							for (EntityQueue entry = (EntityQueue) cursor
									.firstElement((byte) 69); null != entry; entry = (EntityQueue) (cursor
											.next())) {
								if (i >= -894277308) {
									throw new IllegalStateException();
								}
								if (position++ == hoveredRow) {
									if (i >= -894277308) {
										throw new IllegalStateException();
									}
									// The node read is the one linked from the group list's
									// sentinel through next2.
									return ((((ResourceSource) (entry
											.entries.sentinel.next2)).index) * -610793281);
								}
							}
						}
					} else if (null != GameFlags.subMenu) {
						if (i >= -894277308) {
							while (true) {
							}
						}
						// The sub-menu is tried only in the collapsed layout when the mouse is
						// outside the main x span; its own span starts at DisplayUtil.counter, its
						// row base comes from WeakIdentityMap.sequence and its rows run top-down.
						if (pointX > -1468454339 * DisplayUtil.counter) {
							if (i >= -894277308) {
								throw new IllegalStateException();
							}
							if (pointX < -1269176935 * AnimationLoader.seq + -1468454339 * DisplayUtil.counter) {
								if (i >= -894277308) {
									while (true) {
									}
								}
								int hoveredRow = -1;
								for (int row = 0; (row < GameFlags.subMenu.ticks * -2105084751); row++) {
									if (NameRegistry.reversed) {
										if (i >= -894277308) {
											throw new IllegalStateException();
										}
										int rowY = ((1 + (profile.offsetY * 1725018631
												+ (20 + -634355339 * WeakIdentityMap.sequence))
												+ row * (766739575 * GameFlags.rowHeight)));
										if (pointY > rowY - 1725018631 * profile.offsetY - 1) {
											if (i >= -894277308) {
												throw new IllegalStateException();
											}
											if (pointY < rowY + profile.offsetX * -1009603757) {
												if (i >= -894277308) {
													throw new IllegalStateException();
												}
												hoveredRow = row;
											}
										}
									} else {
										int rowY = (31 + -634355339 * WeakIdentityMap.sequence
												+ row * (766739575 * GameFlags.rowHeight));
										if (pointY > rowY - 1725018631 * profile.offsetY - 1) {
											if (i >= -894277308) {
												throw new IllegalStateException();
											}
											if (pointY < rowY + -1009603757 * profile.offsetX) {
												if (i >= -894277308) {
													while (true) {
													}
												}
												hoveredRow = row;
											}
										}
									}
								}
								if (hoveredRow != -1) {
									if (i >= -894277308) {
										while (true) {
										}
									}
									int position = 0;
									NodeIterator cursor = new NodeIterator(GameFlags.subMenu.entries);
									for (ResourceSource source = (ResourceSource) cursor
											.firstElement((byte) 16); source != null; source = (ResourceSource) (cursor
													.next())) {
										if (i >= -894277308) {
											throw new IllegalStateException();
										}
										if ((position++ == hoveredRow)) {
											if (i >= -894277308) {
												while (true) {
												}
											}
											return -610793281 * source.index;
										}
									}
								}
							}
						}
					}
				}
			}
			// Reached whenever no branch returns an index: a pending selection, an absent entry, a
			// mouse outside every span, or no row hit.
			return -1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gs.aw(" + ')');
		}
	}
}
