/*
 * Implements ModelSource2 by checking whether an archive holds a named file. The class also
 * carries static script handlers that read operands from a ScriptState, and a setter that writes a
 * login value into LoginController depending on the login type. It also has a short-walk helper
 * that runs a path search and queues the found waypoints on a widget. These helpers work through
 * static state in other classes, such as client.worldView, client.waypointX and client.waypointY,
 * and LoginController.
 */
package unnamed;

/**
 * All-or-nothing progress source: every int getter gives 100 when the archive has a file named by
 * the key and 0 otherwise, never a value in between. The ScriptHelper getters all return FIRST.
 */
public class FlagSource implements ModelSource2 {

	/**
	 * Looked up in the archive on every call with nothing cached, so a file that arrives later
	 * changes the answer from 0 to 100.
	 */
	final String key;
	final IndexedCache archive;
	static long counter;

	@Override
	public ScriptHelper getKindA() {
		return ScriptHelper.FIRST;
	}

	@Override
	public int getLoadPercent(int guard) {
		try {
			if(this.archive.hasNamedFile(this.key, 503439949)) {
				if(guard <= -1018359386) {
					throw new IllegalStateException();
				}

				return 100;
			}

			return 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kg.n(" + ')');
		}
	}

	@Override
	public ScriptHelper getKind(int guard) {
		try {
			return ScriptHelper.FIRST;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kg.k(" + ')');
		}
	}

	@Override
	public int getLoadPercentC() {
		return this.archive.hasNamedFile(this.key, 889359998)?100:0;
	}

	@Override
	public int getLoadPercentB() {
		return this.archive.hasNamedFile(this.key, 1195790937)?100:0;
	}

	@Override
	public ScriptHelper getKindB() {
		return ScriptHelper.FIRST;
	}

	FlagSource(IndexedCache archive, String key) {
		try {
			this.archive = archive;
			this.key = key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kg.<init>(" + ')');
		}
	}

	@Override
	public int getLoadPercentA() {
		return this.archive.hasNamedFile(this.key, 646124092)?100:0;
	}

	static final void invokeScript(ScriptState state, int guard) {
		try {
			// The id read here is used twice: the whole id selects the entry, and id >> 16 selects
			// the cachedEntries slot. Example: 0x00030005 uses slot 3.
			int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			WidgetNode entry = OpcodeMapper.getCachedEntry(id, (short)-28487);
			PacketType.setEntityText(entry, ObjectRegistry.cachedEntries[id >> 16], state, -1432748173);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kg.ot(" + ')');
		}
	}

	static final void invokeEvent(ScriptState state, int guard) {
		try {
			SceneRef selected;
			// useSecondary decides which of the state's two SceneRefs the string operand is loaded
			// for.
			if(state.useSecondary) {
				if(guard == 1072930224) {
					while(true) {
						;
					}
				}

				selected = state.secondaryRef;
			} else {
				selected = state.primaryRef;
			}

			RangeTable.loadStringOperand(selected.entry, selected.table, state, (short)-16204);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kg.oe(" + ')');
		}
	}

	static final void pushOwnerId(ScriptState state, int guard) {
		try {
			// Writes -1 when there is no current area; otherwise it writes the scaled region id.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = null != BaseScene.currentArea?BaseScene.currentArea.regionId * -1902164139:-1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kg.aft(" + ')');
		}
	}

	static void setLoginResponse(int value, int guard) {
		try {
			// Only two scaled loginType values store the value, into lastResponse or lastState.
			// Every other login type ignores it.
			if(131 == 1251371169 * LoginController.loginType) {
				LoginController.lastResponse = value * -1436181841;
			} else if(LoginController.loginType * 1251371169 == 262) {
				if(guard == -662487309) {
					return;
				}

				LoginController.lastState = value * -1713208469;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kg.j(" + ')');
		}
	}

	public static final void processWalkPath(Widget player, int destX, int destY, byte moveType, int guard) {
		try {
			// The search starts from the widget's first path coordinate.
			int startX = player.pathXs[0];
			int startY = player.pathYs[0];
			// The start must lie inside worldView's size, and so must the destination below. If
			// any coordinate is out of range, the method returns without searching.
			if(startX >= 0 && startX < client.worldView.getSizeX(-1529236371) && startY >= 0) {
				if(guard >= 86069148) {
					while(true) {
						;
					}
				}

				if(startY < client.worldView.getSizeY((byte)-16)) {
					if(destX >= 0 && destX < client.worldView.getSizeX(-746362282)) {
						if(guard >= 86069148) {
							while(true) {
								;
							}
						}

						if(destY >= 0) {
							if(guard >= 86069148) {
								throw new IllegalStateException();
							}

							if(destY < client.worldView.getSizeY((byte)-95)) {
								// findPath fills client.waypointX and client.waypointY and returns
								// the number of steps it found.
								int steps = CameraZoom.findPath(startX, startY, player.getViewRadius(1498388929), PoolFactory.acquireConfig(destX, destY, (byte)-40), client.worldView.getPlaneData(player.plane, 1573146391), true, client.waypointX, client.waypointY, -1611810260);
								// A result below 1 means no path. A result above 3 also returns
								// without queuing anything, so only short paths are applied.
								if(steps < 1) {
									if(guard >= 86069148) {
										throw new IllegalStateException();
									}

									return;
								}

								if(steps > 3) {
									if(guard >= 86069148) {
										return;
									}

									return;
								}

								// Queues steps - 1 waypoints. Example: with 3 steps, waypoints 0
								// and 1 are pushed and the last point found is not.
								for(int i = 0; i < steps - 1; ++i) {
									player.pushWaypoint(client.waypointX[i], client.waypointY[i], moveType, 1714647368);
								}

								return;
							}

							if(guard >= 86069148) {
								return;
							}
						}
					}

					return;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kg.ix(" + ')');
		}
	}
}
