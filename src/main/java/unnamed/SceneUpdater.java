/*
 * Static client helpers beside fifteen int constants. sendPacketInfo copies 24 bytes of a buffer
 * to SystemProps.randomFile. runSceneTransition picks a scene ref from the script state for
 * ModelCache.setDisplayName. callStringHandler forwards a string to RemoteCallId.ID_13 in debug
 * mode. countLoadedFiles tallies cache loads, and refreshLocSpawns walks a widget tree, recursing
 * into alternate variants, and hands ScriptEvents for the widgets' handlers to
 * ByteDump.sendPacketBuffer.
 */
package unnamed;

public class SceneUpdater {
	static final int ID_15 = 15;
	static final int ID_12 = 12;
	static final int ID_14 = 14;
	static final int ID_6 = 6;
	static final int ID_2 = 2;
	static final int ID_7 = 7;
	static final int ID_11 = 11;
	static final int ID_8 = 8;
	static final int ID_3 = 3;
	static final int ID_1 = 1;
	static final int ID_10 = 10;
	static final int ID_4 = 4;
	static final int ID_5 = 5;
	static final int ID_9 = 9;
	static final int ID_13 = 13;

	/**
	 * Always throws, because Error is not a RuntimeException and passes the catch, so the class is
	 * used only through its statics.
	 */
	SceneUpdater() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jm.<init>(").append(')').toString());
		}
	}

	/**
	 * Does nothing when randomFile is null or guard is 1 or more; any Exception from seek or
	 * writeBlock is discarded, so a failed write goes unnoticed.
	 */
	static void sendPacketInfo(ByteBuffer2 buffer, int offset, byte guard) {
		try {
			if(null != SystemProps.randomFile) {
				if(guard >= 1) {
					return;
				}
				try {
					// Seeking to 0 first makes every call overwrite the same 24 bytes at the start
					// of the file rather than append.
					SystemProps.randomFile.seek(0L);
					SystemProps.randomFile.writeBlock(buffer.data, offset, 24, 447988453);
				} catch (Exception ignored) {
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jm.l(").append(')').toString());
		}
	}

	static final void runSceneTransition(ScriptState state, byte guard) {
		try {
			SceneRef scene;
			// useSecondary picks secondaryRef over primaryRef; a null ref throws
			// NullPointerException, which the catch below wraps through ErrorReporter.
			if(state.useSecondary) {
				if(guard <= 1) {
					while(true) {
						;
					}
				}

				scene = state.secondaryRef;
			} else {
				scene = state.primaryRef;
			}

			ModelCache.setDisplayName(scene.entry, scene.table, state, (byte)-2);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jm.ll(").append(')').toString());
		}
	}

	static final void callStringHandler(ScriptState state, byte guard) {
		try {
			// The string is taken from objectStack before debugMode is tested, so it is consumed
			// even when nothing is sent.
			String text = (String)state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
			if(client.debugMode) {
				if(guard >= 1) {
					throw new IllegalStateException();
				}

				// Any failure of the browser call is discarded, and the op pushes no result.
				try {
					RemoteCallId.ID_13.invokeWithArgs(new Object[]{text}, (byte)46);
				} catch (Throwable ignored) {
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jm.apy(").append(')').toString());
		}
	}

	// Counts how many of the listed files are already available in the cache.
	public static int countLoadedFiles(IndexedCache cache, byte guard) {
		try {
			int count = 0;
			// Tries all twelve ids in turn, with no early exit after a failure, so the count runs
			// from 0 to 12. Each id is a static field times a fixed multiplier. With a guard other
			// than 1, a successful load of the prayer, hint, floor-shadow, compass, other-level or
			// last file throws IllegalStateException instead of counting.
			if(cache.loadSingleFile(TextUtil.headIconsPkId * 633294057, -277492232)) {
				++count;
			}

			if(cache.loadSingleFile(2052237831 * TextUtil.headIconsPrayerId, -277492232)) {
				if(guard != 1) {
					throw new IllegalStateException();
				}

				++count;
			}

			if(cache.loadSingleFile(-1506007305 * TextUtil.hintHeadIconsId, -277492232)) {
				if(guard != 1) {
					throw new IllegalStateException();
				}

				++count;
			}

			if(cache.loadSingleFile(1500439135 * ScriptCommands4.stackDepth, -277492232)) {
				++count;
			}

			if(cache.loadSingleFile(TextUtil.mapFlagId * -1704079635, -277492232)) {
				++count;
			}

			if(cache.loadSingleFile(TextUtil.crossId * 1659340333, -277492232)) {
				++count;
			}

			if(cache.loadSingleFile(TextUtil.mapDotsId * -1863112879, -277492232)) {
				++count;
			}

			if(cache.loadSingleFile(1924957987 * TextUtil.nameIconsId, -277492232)) {
				++count;
			}

			if(cache.loadSingleFile(-768776637 * NpcActions.floorShadowsId, -277492232)) {
				if(guard != 1) {
					throw new IllegalStateException();
				}

				++count;
			}

			if(cache.loadSingleFile(DialogHelper.compassId * -787687691, -277492232)) {
				if(guard != 1) {
					throw new IllegalStateException();
				}

				++count;
			}

			if(cache.loadSingleFile(-321513969 * TextUtil.otherLevelId, -277492232)) {
				if(guard != 1) {
					throw new IllegalStateException();
				}

				++count;
			}

			if(cache.loadSingleFile(-1435926449 * ScriptOps8.counter, -277492232)) {
				if(guard != 1) {
					throw new IllegalStateException();
				}

				++count;
			}

			return count;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jm.r(").append(')').toString());
		}
	}

	static final void refreshLocSpawns(WidgetNode[] widgets, int mode, int guard) {
		try {
			// A null entry ends the whole walk when guard is at least -164175085 and is skipped
			// otherwise; the recursive call passes -1738254066, below that threshold, so nested
			// lists take the full path.
			for(int index = 0; index < widgets.length; ++index) {
				WidgetNode widget = widgets[index];
				if(null == widget) {
					if(guard >= -164175085) {
						return;
					}
				} else {
					// For a widget whose type code, read through its multiplier, is 0, the method
					// first walks its altVariants with the same mode and then refreshes the region
					// of any pending Action.
					if(-505187837 * widget.typeCode == 0) {
						if(guard >= -164175085) {
							return;
						}

						if(null != widget.altVariants) {
							if(guard >= -164175085) {
								while(true) {
									;
								}
							}

							refreshLocSpawns(widget.altVariants, mode, -1738254066);
						}

						// Looks up a pending Action keyed by the widget's entityHashBase, read
						// through its multiplier; when one is found, that action's interface
						// region is refreshed with the same mode.
						Action action = (Action)client.pendingActions.lookup(widget.entityHashBase * 1036543307);
						if(null != action) {
							if(guard >= -164175085) {
								throw new IllegalStateException();
							}

							IdTypeTest.refreshRegion(action.interfaceId * -356065903, mode, -306368823);
						}
					}

					// Mode 0 fires the extraSlotB handler and mode 1 fires the extraArrayC
					// handler; with any other mode neither fires, though type-0 widgets still
					// recurse and refresh.
					if(0 == mode && widget.extraSlotB != null) {
						if(guard >= -164175085) {
							while(true) {
								;
							}
						}

						ScriptEvent event = new ScriptEvent();
						event.currentPage = widget;
						event.loadArgs = widget.extraSlotB;
						ByteDump.sendPacketBuffer(event, -2077588163);
					}

					if(mode == 1) {
						if(guard >= -164175085) {
							throw new IllegalStateException();
						}

						if(widget.extraArrayC != null) {
							if(guard >= -164175085) {
								while(true) {
									;
								}
							}

							// A negative stateKey skips the parent check. Otherwise the widget
							// must be the parent's variants entry at index stateKey; a missing
							// parent, null variants or an index past the end skips the widget, as
							// stateKey 2 does with a two-entry variants array.
							if(widget.stateKey * 892596323 >= 0) {
								WidgetNode parent = OpcodeMapper.getCachedEntry(1036543307 * widget.entityHashBase, (short)-26666);
								if(parent == null) {
									continue;
								}

								if(guard >= -164175085) {
									while(true) {
										;
									}
								}

								if(parent.variants == null) {
									continue;
								}

								if(guard >= -164175085) {
									while(true) {
										;
									}
								}

								if(widget.stateKey * 892596323 >= parent.variants.length) {
									continue;
								}

								if(guard >= -164175085) {
									return;
								}

								if(widget != parent.variants[widget.stateKey * 892596323]) {
									if(guard >= -164175085) {
										throw new IllegalStateException();
									}
									continue;
								}
							}

							ScriptEvent event = new ScriptEvent();
							event.currentPage = widget;
							event.loadArgs = widget.extraArrayC;
							ByteDump.sendPacketBuffer(event, -1963400175);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jm.ki(").append(')').toString());
		}
	}
}
