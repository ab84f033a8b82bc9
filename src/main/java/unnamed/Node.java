/*
 * Draws a list menu and resolves node ids to object definitions. Each Node holds an id and an
 * index, and every lookup turns the id into an ObjectDefinition through
 * ObjectDefinition.loadDefinition. drawOverlay runs in a fixed order each frame. It picks a font,
 * draws the title box and paints a translucent highlight under the row the mouse is over. It then
 * draws the frames and the entries on top. The entries come either as one flat list or as groups,
 * where a group may open a sub-menu box, and all positions and sizes come from shared static
 * fields.
 */
package unnamed;

public class Node {
	public int state;
	/**
	 * Holds the id as passed to the constructor times 1595991595; every read in this class
	 * multiplies it by 1884989571 before use.
	 */
	public final int id;
	/**
	 * Holds the index as passed to the constructor times 629247107, and no method shown here reads
	 * it back.
	 */
	public final int index;
	public int flags;
	public int position;
	public Matrix4 owner;
	/** A model joint's transformed position, set by RenderModel: read as bits * -1094660367, rank * 851393255, parent * -1003959377. */
	int bits;
	int rank;
	int parent;
	public Node zip;
	public static int sharedCounter;
	/**
	 * The parameter is ignored. It returns the same definition as getSpriteB and getSpriteC, and
	 * any RuntimeException is rethrown wrapped with a short tag.
	 */
	public ObjectDefinition getSpriteA(int i) {
		try {
			int spriteId = this.id * 1884989571;
			return ObjectDefinition.loadDefinition(spriteId);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cl.n(" + ')');
		}
	}
	/**
	 * Package-private, so nodes are made here, by copyWithIndex and withIndex, or elsewhere in the
	 * package.
	 */
	Node(int id, int index) {
		try {
			this.id = id * 1595991595;
			this.index = index * 629247107;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cl.<init>(" + ')');
		}
	}
	/**
	 * Keeps the same id by handing the constructor the value the getters pass to loadDefinition,
	 * and replaces only the index. The check parameter is unused.
	 */
	Node copyWithIndex(int index, byte check) {
		try {
			return new Node(1884989571 * this.id, index);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cl.k(" + ')');
		}
	}
	public ObjectDefinition getSpriteB() {
		return ObjectDefinition.loadDefinition(this.id * 1884989571);
	}
	public ObjectDefinition getSpriteC() {
		return ObjectDefinition.loadDefinition(this.id * 1884989571);
	}
	Node withIndex(int index) {
		return new Node(1884989571 * this.id, index);
	}
	/**
	 * Builds a new five-element array on each call, so a caller may change its copy without
	 * touching any other caller's.
	 */
	static ParallelSorter[] getDefaults(int i) {
		try {
			return new ParallelSorter[]{ParallelSorter.SMALL, ParallelSorter.HUGE, ParallelSorter.LARGE, ParallelSorter.MEDIUM, ParallelSorter.GIANT};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cl.n(" + ')');
		}
	}
	static final void resetState(ScriptState state, int i) {
		try {
			// guess: the script's logout op; CollisionMap2.logout was uncalled and passes this guard.
			CollisionMap2.logout((byte) -56);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cl.aip(" + ')');
		}
	}
	/**
	 * When check is 1, several branches return early, throw or never return, so normal callers
	 * must pass any other value.
	 */
	static void drawOverlay(RenderContext renderer, byte check) {
		try {
			// These are the main box's left edge, top and width. innerHeight is the height less 3
			// and is passed only to the flat-list drawEntry calls.
			int x = LockHolder2.baseX * 1721818611;
			int y = BitPackedStore.counter * -979361989;
			int width = 1036521589 * WindowController.viewWidth;
			int innerHeight = ViewInfo.height * -1000369383 - 3;
			int headerHeight = 20;
			// If either the font or its data is missing, it tries to load both from the cache
			// store under the same id. If both then load, this frame does not draw the menu.
			if (null == FontCache.activeFont || null == WorldPosition.sharedCache) {
				FontCache.activeFont = (BaseFont) CacheStore.store.getObject(client.cacheStore, ConfigType.counter * -157684785, true, true, 1138927107);
				WorldPosition.sharedCache = CacheStore.store.getData(client.cacheStore, ConfigType.counter * -157684785, (byte) 0);
				if (null != FontCache.activeFont) {
					if (check == 1) {
						while(true) {
							;
						}
					}

					if (null != WorldPosition.sharedCache) {
						if (check == 1) {
							while(true) {
								;
							}
						}

						ErrorReporter3.clearStaticCache((byte) 2);
						// Centres the start on x + width/2, then clamps it to the canvas. For
						// example, with canvas width 800, width 300 and x 600, scrollX is 750, and
						// 750+300 > 800 gives 500. If width were 900, it would give -100, which
						// the next check raises to 0.
						int scrollX = x + width / 2;
						if (scrollX + width > -357015995 * client.canvasWidth) {
							if (check == 1) {
								while(true) {
									;
								}
							}

							scrollX = -357015995 * client.canvasWidth - width;
						}

						if (scrollX < 0) {
							if (check == 1) {
								return;
							}

							scrollX = 0;
						}

						// Hands the clamped x and the box top to applyAction and returns, so the
						// menu is first drawn on a later call.
						ModelEncoder.applyAction(scrollX, -979361989 * BitPackedStore.counter, -1147802997);
						return;
					}
				}
			}

			// Uses the loaded font only when both it and its data are present, and otherwise falls
			// back to TextUtil.modelsLoadedC.
			BaseFont font;
			if (null != FontCache.activeFont) {
				if (check == 1) {
					return;
				}

				if (null != WorldPosition.sharedCache) {
					font = FontCache.activeFont;
				} else {
					if (check == 1) {
						return;
					}

					font = TextUtil.modelsLoadedC;
				}
			} else {
				font = TextUtil.modelsLoadedC;
			}

			ByteDump metrics = ExperienceTable.selectWorld((byte) -95);
			// Draws the title box with the main box geometry and a 20-pixel header before any rows
			// are filled.
			SceneryDefinition.drawLabel(renderer, LockHolder2.baseX * 1721818611, -979361989 * BitPackedStore.counter, 1036521589 * WindowController.viewWidth, ViewInfo.height * -1000369383, headerHeight, font, metrics, Localization.menuTitle.translate(BuildFlags.textSource, (byte) -71), -1760877239);
			ResourceSource entry = null;
			// Fades the highlight by two counters and clamps the result at zero. For example, if
			// the two terms sum to 300, alpha is -45, which becomes 0. The result goes into the
			// top byte of the fill colour.
			int alpha = 255 - FileStore.sharedCounter * 1637020299 - 967703959 * GameFlags.reservedAlpha;
			if (alpha < 0) {
				if (check == 1) {
					while(true) {
						;
					}
				}

				alpha = 0;
			}

			int mouseX = SettingsStore.mouse.getX((byte) 40);
			int mouseY = SettingsStore.mouse.getY(-1201300704);
			// highlight the row under the mouse
			if (!GameFlags.collapsed) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				int row = 0;

				for (entry = (ResourceSource) GameFlags.entries.first((byte) -93); null != entry; entry = (ResourceSource) GameFlags.entries.peekNext(94144892)) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					// Flat rows are laid out bottom-up. With entryCount 3, row 0 (the first entry)
					// sits at slot 2, the lowest, and row 2 sits at slot 0, just under the header.
					int rowY = y + headerHeight + 1 + metrics.offsetY * 1725018631 + (GameFlags.entryCount * -1730061177 - 1 - row) * (GameFlags.rowHeight * 766739575);
					if (mouseX > LockHolder2.baseX * 1721818611) {
						if (check == 1) {
							return;
						}

						if (mouseX < 1721818611 * LockHolder2.baseX + WindowController.viewWidth * 1036521589) {
							if (check == 1) {
								return;
							}

							// The hit test uses strict bounds on all four sides, from rowY -
							// offsetY - 1 up to rowY + offsetX. Disabled entries are never
							// highlighted.
							if (mouseY > rowY - metrics.offsetY * 1725018631 - 1 && mouseY < rowY + metrics.offsetX * -1009603757 && entry.isEnabled) {
								if (check == 1) {
									while(true) {
										;
									}
								}

								renderer.fillRect(1721818611 * LockHolder2.baseX, rowY - 1725018631 * metrics.offsetY, 1036521589 * WindowController.viewWidth, 766739575 * GameFlags.rowHeight, alpha << 24 | NameRegistry.highlightColor * 2090706851, 1);
							}
						}
					}

					++row;
				}
			} else {
				int row = 0;

				EntityQueue group;
				int rowY;
				// In grouped mode, rows run top-down in group order, and each group takes one row
				// however many entries it holds.
				for (group = (EntityQueue) GameFlags.groups.first((short) -10078); null != group; group = (EntityQueue) GameFlags.groups.next(Integer.MAX_VALUE)) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					highlight: {
						rowY = y + headerHeight + 1 + metrics.offsetY * 1725018631 + GameFlags.rowHeight * 766739575 * row;
						if (mouseX > LockHolder2.baseX * 1721818611) {
							if (check == 1) {
								throw new IllegalStateException();
							}

							if (mouseX < WindowController.viewWidth * 1036521589 + 1721818611 * LockHolder2.baseX && mouseY > rowY - 1725018631 * metrics.offsetY - 1) {
								if (check == 1) {
									return;
								}

								if (mouseY < -1009603757 * metrics.offsetX + rowY) {
									if (check == 1) {
										while(true) {
											;
										}
									}

									// A group whose ticks value is at most 1 is highlighted only
									// when its first entry is enabled. Larger groups are
									// highlighted whenever the mouse is over them.
									if (-2105084751 * group.ticks <= 1) {
										if (check == 1) {
											return;
										}

										if (!((ResourceSource) group.entries.sentinel.next2).isEnabled) {
											break highlight;
										}
									}

									renderer.fillRect(1721818611 * LockHolder2.baseX, rowY - 1725018631 * metrics.offsetY, 1036521589 * WindowController.viewWidth, 766739575 * GameFlags.rowHeight, alpha << 24 | 2090706851 * NameRegistry.highlightColor, 1);
								}
							}
						}
					}

					++row;
				}

				// The sub-menu box has its own origin, width and height in separate static fields.
				// Its highlights and frame are drawn before the main frame.
				if (GameFlags.subMenu != null) {
					if (check == 1) {
						while(true) {
							;
						}
					}

					SceneryDefinition.drawLabel(renderer, -1468454339 * DisplayUtil.counter, -634355339 * WeakIdentityMap.sequence, -1269176935 * AnimationLoader.seq, -1369558811 * ScriptOps7.heightOffset, headerHeight, font, metrics, GameFlags.subMenu.name, -1884025308);
					int extraRow = 0;

					for (ResourceSource extraEntry = (ResourceSource) GameFlags.subMenu.entries.headNode((short) -20125); extraEntry != null; extraEntry = (ResourceSource) GameFlags.subMenu.entries.nextNode(Integer.MAX_VALUE)) {
						if (check == 1) {
							return;
						}

						int extraRowY = headerHeight + -634355339 * WeakIdentityMap.sequence + 1725018631 * metrics.offsetY + 1 + 766739575 * GameFlags.rowHeight * extraRow;
						if (mouseX > DisplayUtil.counter * -1468454339) {
							if (check == 1) {
								return;
							}

							if (mouseX < -1269176935 * AnimationLoader.seq + DisplayUtil.counter * -1468454339 && mouseY > extraRowY - metrics.offsetY * 1725018631 - 1 && mouseY < extraRowY + metrics.offsetX * -1009603757) {
								if (check == 1) {
									return;
								}

								if (extraEntry.isEnabled) {
									if (check == 1) {
										return;
									}

									renderer.fillRect(DisplayUtil.counter * -1468454339, extraRowY - metrics.offsetY * 1725018631, -1269176935 * AnimationLoader.seq, GameFlags.rowHeight * 766739575, alpha << 24 | NameRegistry.highlightColor * 2090706851, 1);
								}
							}
						}

						++extraRow;
					}

					Justification.drawLayout(renderer, -1468454339 * DisplayUtil.counter, WeakIdentityMap.sequence * -634355339, -1269176935 * AnimationLoader.seq, -1369558811 * ScriptOps7.heightOffset, headerHeight, (byte) 33);
				}
			}

			// The main frame is drawn after every highlight and before any entry text, so the text
			// ends up on top of both.
			Justification.drawLayout(renderer, 1721818611 * LockHolder2.baseX, -979361989 * BitPackedStore.counter, WindowController.viewWidth * 1036521589, -1000369383 * ViewInfo.height, headerHeight, (byte) -34);
			// draw the entries on top of the highlights
			int row;
			if (!GameFlags.collapsed) {
				if (check == 1) {
					return;
				}

				row = 0;

				for (entry = (ResourceSource) GameFlags.entries.first((byte) -112); entry != null; entry = (ResourceSource) GameFlags.entries.peekNext(-370012068)) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					// The flat-list entries use the same bottom-up slot formula as the highlight
					// pass, so each entry's text lands on its highlighted row. OR-ing -16777216
					// sets both colours to full alpha.
					GameEvents.drawEntry(mouseX, mouseY, x, y, width, innerHeight, y + headerHeight + metrics.offsetY * 1725018631 + 1 + (GameFlags.entryCount * -1730061177 - 1 - row) * (766739575 * GameFlags.rowHeight), entry, font, metrics, 2040677817 * PlayerUpdater.pendingCount | -16777216, -1214632169 * ClientSettings.pendingMode | -16777216, 848016283);
					++row;
				}
			} else {
				row = 0;

				for (EntityQueue group = (EntityQueue) GameFlags.groups.first((short) -30893); group != null; group = (EntityQueue) GameFlags.groups.next(Integer.MAX_VALUE)) {
					if (check == 1) {
						while(true) {
							;
						}
					}

					int rowY = headerHeight + metrics.offsetY * 1725018631 + -979361989 * BitPackedStore.counter + 1 + GameFlags.rowHeight * 766739575 * row;
					// A group whose ticks value is exactly 1 is drawn as its single first entry.
					// Every other group is drawn whole by drawClippedWidget.
					if (group.ticks * -2105084751 == 1) {
						GameEvents.drawEntry(mouseX, mouseY, LockHolder2.baseX * 1721818611, -979361989 * BitPackedStore.counter, 1036521589 * WindowController.viewWidth, -1000369383 * ViewInfo.height, rowY, (ResourceSource) group.entries.sentinel.next2, font, metrics, 2040677817 * PlayerUpdater.pendingCount | -16777216, ClientSettings.pendingMode * -1214632169 | -16777216, 848016283);
					} else {
						FileChooserTask.drawClippedWidget(mouseX, mouseY, 1721818611 * LockHolder2.baseX, -979361989 * BitPackedStore.counter, WindowController.viewWidth * 1036521589, -1000369383 * ViewInfo.height, rowY, group, font, metrics, 2040677817 * PlayerUpdater.pendingCount | -16777216, ClientSettings.pendingMode * -1214632169 | -16777216, -1455225861);
					}

					++row;
				}

				if (GameFlags.subMenu != null) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					int extraRow = 0;

					for (ResourceSource extraEntry = (ResourceSource) GameFlags.subMenu.entries.headNode((short) -8127); null != extraEntry; extraEntry = (ResourceSource) GameFlags.subMenu.entries.nextNode(Integer.MAX_VALUE)) {
						int extraRowY = -634355339 * WeakIdentityMap.sequence + headerHeight + metrics.offsetY * 1725018631 + 1 + extraRow * (766739575 * GameFlags.rowHeight);
						// The sub-menu entries get the sub-menu box geometry. They use the same
						// top-down row spacing as their highlight pass.
						GameEvents.drawEntry(mouseX, mouseY, -1468454339 * DisplayUtil.counter, WeakIdentityMap.sequence * -634355339, AnimationLoader.seq * -1269176935, -1369558811 * ScriptOps7.heightOffset, extraRowY, extraEntry, font, metrics, PlayerUpdater.pendingCount * 2040677817 | -16777216, ClientSettings.pendingMode * -1214632169 | -16777216, 848016283);
						++extraRow;
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cl.bf(" + ')');
		}
	}
}
