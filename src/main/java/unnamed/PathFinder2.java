package unnamed;

import java.awt.Desktop;
import java.net.URI;

/**
 * Static helpers: a tile search over a collision map, a pitch angle, URL opening, a log-scaled
 * random draw and script-stack operations.
 */
public class PathFinder2 {
	public static final int MAX_VALUE_ONE = 1;
	public static final int MAX_LENGTH = 742;

	/**
	 * Always throws, so the class is never instantiated and only its static members are used.
	 */
	PathFinder2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jw.<init>(" + ')');
		}
	}

	/**
	 * Finds a path from the start position to a destination accepted by the
	 * filter, using BFS on the client-side collision map.
	 *
	 * @param startX the start X in tile coordinates
	 * @param startY the start Y in tile coordinates
	 * @param size   the size of the mover
	 * @param filter the destination filter
	 * @param map    the client-side collision map
	 * @param seed   opaque check value
	 * @return true if the destination was reached
	 */
	final static boolean searchPath(int startX, int startY, int size, GraphicsSetter filter,
			CollisionMap2 map, int seed) {
		try {
			int curX = startX;
			int curY = startY;

			// Local grid coordinates: the start sits at the centre
			int localX = 64;
			int localY = 64;
			// World minus origin gives the window index: startX 3200 gives origin 3136, and 3200
			// maps to 64.
			int originX = startX - localX;
			int originY = startY - localY;

			// Mark start position
			PathState.directions[localX][localY] = 99;
			PathState.costs[localX][localY] = 0;

			// Initialise queue
			int head = 0;
			int tail = 0;
			PathState.queueX[tail] = curX;
			PathState.queueY[tail++] = curY;

			int[][] flags = map.flags;

			// BFS main loop
			search: while (head != tail) {
				if (seed == -376532198) {
					while (true) {}
				}
				curX = PathState.queueX[head];
				curY = PathState.queueY[head];
				// Queue indices wrap at 4096 (4095 + 1 becomes 0), so the queue arrays need 4096
				// slots. If 4095 cells are pending, tail reaches head and the loop ends.
				head = head + 1 & 0xfff;

				int localIdx = curX - originX;
				int localIdy = curY - originY;
				// Collision flags are indexed relative to the map's base, not the search window.
				int mapX = curX - -1273725007 * map.baseX;
				int mapY = curY - map.baseY * -510692387;

				// Destination check
				if (filter.matchN(size, curX, curY, map, 2040531561)) {
					if (seed == -376532198) {
						while (true) {}
					}
					// Success and failure both write the last dequeued tile to these two fields.
					PathState.endX = curX * -1672174003;
					TextCollator.guard = curY * -1150482919;
					return true;
				}

				// Diagonal steps cost 1, the same as straight steps.
				int dist = PathState.costs[localIdx][localIdy] + 1;

				// Check WEST neighbours
				west: {
					if (localIdx > 0) {
						if (0 != PathState.directions[localIdx - 1][localIdy]) {
							if (seed == -376532198) {
								throw new IllegalStateException();
							}
						} else if (0 != (flags[mapX - 1][mapY] & 0x43a40000)) {
							if (seed == -376532198) {
								throw new IllegalStateException();
							}
						} else if ((flags[mapX - 1][size + mapY - 1] & 0x4e240000) == 0) {
							for (int i = 1; i < size - 1; i++) {
								if (seed == -376532198) {
									while (true) {}
								}
								if ((flags[mapX - 1][i + mapY] & 0x4fa40000) != 0) {
									break west;
								}
							}

							PathState.queueX[tail] = curX - 1;
							PathState.queueY[tail] = curY;
							tail = tail + 1 & 0xfff;
							// Diagonal codes are sums of straight ones: south 1 + west 2 = 3, 1 +
							// east 8 = 9, 2 + north 4 = 6, 4 + 8 = 12.
							PathState.directions[localIdx - 1][localIdy] = 2;
							PathState.costs[localIdx - 1][localIdy] = dist;
						} else if (seed == -376532198) {
							throw new IllegalStateException();
						}
					}
				}

				// Check EAST neighbours
				east: {
					// The upper bound depends on size. For size 2 the last x index stepped to is
					// 126.
					if (localIdx < 128 - size) {
						if (seed == -376532198) {
							throw new IllegalStateException();
						}
						if (0 != PathState.directions[localIdx + 1][localIdy]) {
							if (seed == -376532198) {
								while (true) {}
							}
						} else if ((flags[mapX + size][mapY] & 0x60e40000) != 0) {
							if (seed == -376532198) {
								throw new IllegalStateException();
							}
						} else if ((flags[size + mapX][mapY + size - 1] & 0x78240000) == 0) {
							for (int i = 1; i < size - 1; i++) {
								if ((flags[mapX + size][mapY + i] & 0x78e40000) != 0) {
									if (seed == -376532198) {
										throw new IllegalStateException();
									}
									break east;
								}
							}

							PathState.queueX[tail] = curX + 1;
							PathState.queueY[tail] = curY;
							tail = tail + 1 & 0xfff;
							PathState.directions[localIdx + 1][localIdy] = 8;
							PathState.costs[localIdx + 1][localIdy] = dist;
						} else if (seed == -376532198) {
							throw new IllegalStateException();
						}
					}
				}

				// Check SOUTH neighbours
				south: {
					// Moving south tests row mapY - 1 across columns mapX..mapX + size - 1.
					if (localIdy > 0) {
						if (PathState.directions[localIdx][localIdy - 1] != 0) {
							if (seed == -376532198) {
								throw new IllegalStateException();
							}
						} else if ((flags[mapX][mapY - 1] & 0x43a40000) == 0
								&& (flags[size + mapX - 1][mapY - 1] & 0x60e40000) == 0) {
							for (int i = 1; i < size - 1; i++) {
								if (seed == -376532198) {
									throw new IllegalStateException();
								}
								if ((flags[i + mapX][mapY - 1] & 0x63e40000) != 0) {
									if (seed == -376532198) {
										throw new IllegalStateException();
									}
									break south;
								}
							}

							PathState.queueX[tail] = curX;
							PathState.queueY[tail] = curY - 1;
							tail = tail + 1 & 0xfff;
							PathState.directions[localIdx][localIdy - 1] = 1;
							PathState.costs[localIdx][localIdy - 1] = dist;
						}
					}
				}

				// Check NORTH neighbours
				north: {
					if (localIdy < 128 - size) {
						if (seed == -376532198) {
							throw new IllegalStateException();
						}
						// Row mapY + size is the first row past the mover's north edge.
						if (PathState.directions[localIdx][1 + localIdy] == 0
								&& (flags[mapX][size + mapY] & 0x4e240000) == 0) {
							if ((flags[mapX + size - 1][size + mapY] & 0x78240000) == 0) {
								for (int i = 1; i < size - 1; i++) {
									if (seed == -376532198) {
										while (true) {}
									}
									if ((flags[i + mapX][mapY + size] & 0x7e240000) != 0) {
										break north;
									}
								}

								PathState.queueX[tail] = curX;
								PathState.queueY[tail] = curY + 1;
								tail = 1 + tail & 0xfff;
								PathState.directions[localIdx][localIdy + 1] = 4;
								PathState.costs[localIdx][localIdy + 1] = dist;
							} else if (seed == -376532198) {
								while (true) {}
							}
						}
					}
				}

				// Check SOUTHWEST neighbours
				southWest: {
					if (localIdx > 0) {
						if (seed == -376532198) {
							throw new IllegalStateException();
						}
						if (localIdy > 0) {
							if (PathState.directions[localIdx - 1][localIdy - 1] != 0) {
								if (seed == -376532198) {
									while (true) {}
								}
							} else if ((flags[mapX - 1][mapY - 1] & 0x43a40000) == 0) {
								// A diagonal step tests the corner tile and then both strips
								// beside it. For size 1 only the corner tile is tested.
								for (int i = 1; i < size; i++) {
									if ((flags[mapX - 1][i + (mapY - 1)] & 0x4fa40000) != 0) {
										break southWest;
									}
									if ((flags[i + (mapX - 1)][mapY - 1] & 0x63e40000) != 0) {
										if (seed == -376532198) {
											throw new IllegalStateException();
										}
										break southWest;
									}
								}

								PathState.queueX[tail] = curX - 1;
								PathState.queueY[tail] = curY - 1;
								tail = 1 + tail & 0xfff;
								PathState.directions[localIdx - 1][localIdy - 1] = 3;
								PathState.costs[localIdx - 1][localIdy - 1] = dist;
							} else if (seed == -376532198) {
								throw new IllegalStateException();
							}
						}
					}
				}

				// Check SOUTHEAST neighbours
				southEast: {
					if (localIdx < 128 - size) {
						if (seed == -376532198) {
							throw new IllegalStateException();
						}
						if (localIdy > 0) {
							if (seed == -376532198) {
								throw new IllegalStateException();
							}
							if (PathState.directions[localIdx + 1][localIdy - 1] != 0) {
								if (seed == -376532198) {
									throw new IllegalStateException();
								}
							} else if ((flags[size + mapX][mapY - 1] & 0x60e40000) == 0) {
								for (int i = 1; i < size; i++) {
									if (seed == -376532198) {
										while (true) {}
									}
									if ((flags[size + mapX][mapY - 1 + i] & 0x78e40000) != 0) {
										if (seed == -376532198) {
											while (true) {}
										}
										break southEast;
									}
									if ((flags[mapX + i][mapY - 1] & 0x63e40000) != 0) {
										if (seed == -376532198) {
											while (true) {}
										}
										break southEast;
									}
								}

								PathState.queueX[tail] = curX + 1;
								PathState.queueY[tail] = curY - 1;
								tail = tail + 1 & 0xfff;
								PathState.directions[localIdx + 1][localIdy - 1] = 9;
								PathState.costs[localIdx + 1][localIdy - 1] = dist;
							}
						}
					}
				}

				// Check NORTHWEST neighbours
				northWest: {
					if (localIdx > 0) {
						if (seed == -376532198) {
							throw new IllegalStateException();
						}
						if (localIdy < 128 - size) {
							if (PathState.directions[localIdx - 1][localIdy + 1] != 0) {
								if (seed == -376532198) {
									while (true) {}
								}
							} else if ((flags[mapX - 1][size + mapY] & 0x4e240000) == 0) {
								for (int i = 1; i < size; i++) {
									if ((flags[mapX - 1][i + mapY] & 0x4fa40000) != 0) {
										break northWest;
									}
									if ((flags[i + (mapX - 1)][mapY + size] & 0x7e240000) != 0) {
										if (seed == -376532198) {
											throw new IllegalStateException();
										}
										break northWest;
									}
								}

								PathState.queueX[tail] = curX - 1;
								PathState.queueY[tail] = curY + 1;
								tail = tail + 1 & 0xfff;
								PathState.directions[localIdx - 1][localIdy + 1] = 6;
								PathState.costs[localIdx - 1][localIdy + 1] = dist;
							}
						}
					}
				}

				// Check NORTHEAST neighbours
				if (localIdx < 128 - size) {
					if (seed == -376532198) {
						while (true) {}
					}
					if (localIdy < 128 - size) {
						if (seed == -376532198) {
							throw new IllegalStateException();
						}
						if (PathState.directions[localIdx + 1][localIdy + 1] != 0
								|| (flags[size + mapX][mapY + size] & 0x78240000) != 0) {
							// The last direction uses continue instead of a labelled break, so any
							// blocked tile moves straight on to the next queued cell.
							continue;
						}
						for (int i = 1; i < size; i++) {
							if (seed == -376532198) {
								while (true) {}
							}
							if ((flags[mapX + i][size + mapY] & 0x7e240000) != 0) {
								continue search;
							}
							if ((flags[mapX + size][i + mapY] & 0x78e40000) != 0) {
								if (seed == -376532198) {
									while (true) {}
								}
								continue search;
							}
						}

						PathState.queueX[tail] = curX + 1;
						PathState.queueY[tail] = curY + 1;
						tail = tail + 1 & 0xfff;
						PathState.directions[localIdx + 1][localIdy + 1] = 12;
						PathState.costs[localIdx + 1][localIdy + 1] = dist;
					}
				}
			}

			// No path found
			PathState.endX = -1672174003 * curX;
			TextCollator.guard = curY * -1150482919;
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jw.b(" + ')');
		}
	}

	/**
	 * Computes the pitch angle of the Z unit vector rotated by the given
	 * orientation.
	 *
	 * @param orientation the orientation to apply
	 * @param dummy       unused
	 * @return the pitch angle in radians
	 */
	public static float getPitchAngle(Matrix orientation, int dummy) {
		try {
			// Create a unit vector along Z
			Position dir = Position.obtainXyz(0.0F, 0.0F, 1.0F);

			// Rotate by the orientation
			dir.transformByQuat(orientation);

			// Compute the pitch angle: 90 degrees minus the angle to vertical
			double pitch = Math.PI / 2 - Math.acos(dir.y);

			// Recycle the vector
			dir.recycle();

			return (float) pitch;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jw.n(" + ')');
		}
	}

	/**
	 * Opens a URL in the system browser.
	 * Uses the Desktop API where available, falls back to the platform handlers.
	 *
	 * @param url       the URL to open
	 * @param newTab    false to go straight to ScriptContext.openLink
	 * @param postData  unused
	 * @param antiCrack passed to the macOS handler
	 * @param forceJs   true to skip the Desktop API and the Windows handler
	 * @param forceMac  unused
	 * @param tag       check value, 488561803 expected
	 */
	public static void openUrl(String url, boolean newTab, boolean postData,
			String antiCrack, boolean forceJs, boolean forceMac, int tag) {
		try {
			// With newTab false, neither the Desktop API nor the OS checks are tried.
			if (newTab) {
				// Try Desktop API first unless forced to use a fallback
				if (!forceJs) {
					if (tag != 488561803) {
						while (true) {}
					}
					if (Desktop.isDesktopSupported()) {
						if (tag != 488561803) {
							while (true) {}
						}
						if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
							// Preferred path: java.awt.Desktop API
							try {
								// Any failure to browse, including a malformed URI, falls through
								// to the platform handlers.
								Desktop.getDesktop().browse(new URI(url));
								return;
							} catch (Exception e) {
								// Fall through to the platform handlers
							}
						}
					}
				}

				// Windows fallback (unless forced)
				if (Platform.osName.startsWith("win")) {
					if (tag != 488561803) {
						return;
					}
					// On Windows with forceJs set, control passes to the mac test and then to the
					// generic handler.
					if (!forceJs) {
						ScriptContext.openLink(url, 0, -1077273807);
						return;
					}
				}

				// macOS fallback
				if (Platform.osName.startsWith("mac")) {
					if (tag != 488561803) {
						return;
					}
					ScriptDispatcher2.dispatch(url, 1, antiCrack, (short) 27450);
					return;
				}

				// Generic fallback
				ScriptContext.openLink(url, 2, -1478656709);
			} else {
				ScriptContext.openLink(url, 3, -1342843188);
			}
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jw.k(" + ')');
		}
	}

	/**
	 * Compute a random integer between [min. max] that is uniformly spread in
	 * the power of two space.
	 *
	 * @param min the minimum inclusive value
	 * @param max the maximum inclusive value
	 * @return a random int in [min, max]
	 */
	static int randomLogRange(int min, int max, byte dummy) {
		try {
			// Draws the exponent uniformly. With min 1 and max 1024 the exponent lies in 0..10, so
			// 1-2 is as likely as 512-1024. Both bounds must be positive for the logarithms to be
			// finite.
			double maxAsPow2 = Math.log(max) / Math.log(2.0D);
			double minAsPow2 = Math.log(min) / Math.log(2.0D);
			double pow2 = Math.random() * (maxAsPow2 - minAsPow2) + minAsPow2;
			// Math.random is below 1, but adding 0.5 lets the rounded result reach max.
			return (int) (Math.pow(2.0D, pow2) + 0.5D);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jw.w(" + ')');
		}
	}

	static final void setTimeSeconds(ScriptState state, int check) throws RenderException {
		try {
			state.intStackSize -= -1803142971;
			int millis = state.intStack[1830323725 * state.intStackSize];
			float value = (float) millis;
			// Reads the value as milliseconds: 1500 becomes 1.5 seconds.
			float seconds = value / 1000.0F;
			TimeDevice.canvasWrapper.setTime(seconds, -877036543);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jw.aio(" + ')');
		}
	}

	static final void stackRemainder(ScriptState state, int check) {
		try {
			state.intStackSize -= 688681354;
			int dividend = state.intStack[state.intStackSize * 1830323725];
			int divisor = state.intStack[1830323725 * state.intStackSize + 1];
			state.intStackSize -= 1803142971;
			// Java % takes the dividend's sign, so -7 % 3 is -1. A zero divisor throws
			// ArithmeticException, which is wrapped below.
			int remainder = dividend % divisor;
			state.intStack[-1 + state.intStackSize * 1830323725] = remainder;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jw.zt(" + ')');
		}
	}

	static final void updateWidget(WidgetNode widget, WidgetGroup group, ScriptState state, int check) {
		try {
			state.intStackSize -= -1803142971;
			int amount = state.intStack[1830323725 * state.intStackSize];
			widget.modelZoom = amount * -64397589;
			ViewRenderer.markSessionSlot(widget, 602827342);
			if (-1 == widget.stateKey * 892596323) {
				if (check >= -763764585) {
					throw new IllegalStateException();
				}
				if (!group.visible) {
					ResourceStore.showWidget(widget.entityHashBase * 1036543307, (byte) -73);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jw.fv(" + ')');
		}
	}

	static final int resolveVarValue(RenderContext context, ObjectConfig config, int check) {
		try {
			// Priority: textureId if not -1, then the looked-up entry's value when it is not
			// enabled, else modelId.
			if (-755702809 * config.textureId != -1) {
				return -755702809 * config.textureId;
			} else if (-1 != config.scale * 1509891435) {
				if (check <= 1830323725) {
					while (true) {}
				}
				DateUtil entry = context.settings.getEntry(config.scale * 1509891435);
				if (!entry.enabledFlag) {
					return entry.shortValue;
				} else {
					return config.modelId * -182938195;
				}
			} else {
				return config.modelId * -182938195;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jw.t(" + ')');
		}
	}

	/**
	 * Get the base value of the array for the specified id and index.
	 *
	 * @param id       the array id
	 * @param index    the index
	 * @param isCached whether the array should be cached
	 * @return the value in the array or 0 if index is out of bounds
	 */
	public static int getArrayValue(int id, int index, boolean isCached, int val) {
		try {
			ModelSlotCache arrayList = AudioResampler.lookupEnumEntry(id, isCached, (short) 1005);
			if (arrayList == null) {
				if (val != 1785113272) {
					while (true) {}
				}
				return 0;
			} else if (index >= 0 && index < arrayList.slotCounts.length) {
				return arrayList.slotCounts[index];
			} else {
				return 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jw.k(" + ')');
		}
	}
}
