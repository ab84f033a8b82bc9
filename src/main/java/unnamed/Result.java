/*
 * Gathers movement and script helpers around a pooled result object. Instances come from obtain,
 * which pops a spare from the shared stack under its lock or makes a new one, then sets reuseFlag.
 * canMoveTo uses the instance's collisionGrid and origin to test whether any grid tile contains a
 * point and lets it pass. The static methods work on shared state: script ops read ScriptState
 * operands and forward them, setRegionData writes pairs into client.pathNodes, and
 * computeMinDifference compares byte rows over their overlap. findPath runs a breadth-first search
 * whose working arrays live in PathState and whose end tile is left in PathState.endX and
 * TextCollator.guard.
 */
package unnamed;

import java.util.Stack;

public class Result {
	PriorityEntryList origin;
	public Effect collisionGrid;
	boolean reuseFlag;
	static Stack pool = new Stack();
	public static int activeCount;
	public static int lastTick;
	public static int timeout;

	/**
	 * Returns true at the first tile, in array order, that both contains the offset point and
	 * passes collisionGrid.canPass; a null tiles array or no such tile gives false.
	 */
	public boolean canMoveTo(RenderContext renderContext, int x, int y, int guard) {
		try {
			// zeroA is a left-shift count: a radius of 3 with zeroA 2 is tested as 12 and brought
			// back to 3 on either exit.
			int zeroA = this.collisionGrid.getZeroA((byte)15);
			if (this.collisionGrid.tiles != null) {
				if (guard != 764262490) {
					throw new IllegalStateException();
				}
				for (int tileIndex = 0; tileIndex < this.collisionGrid.tiles.length; ++tileIndex) {
					if (guard != 764262490) {
						throw new IllegalStateException();
					}
					// The radius is shifted left only for the containment test. Both exits shift it
					// right by the same amount, so the early return must undo it too.
					this.collisionGrid.tiles[tileIndex].radius <<= zeroA;
					// The containment point is x and y offset by values taken from origin's
					// fields, while canPass receives the unshifted x and y.
					if (this.collisionGrid.tiles[tileIndex].containsPoint(-624565357 * this.origin.modCount + x, -956823625 * this.origin.pending + y)) {
						if (guard != 764262490) {
							throw new IllegalStateException();
						}
						if (this.collisionGrid.canPass(renderContext, x, y, (byte)30)) {
							// Restore the radius before leaving, or this tile keeps the enlarged
							// value.
							this.collisionGrid.tiles[tileIndex].radius >>= zeroA;
							return true;
						}
					}

					this.collisionGrid.tiles[tileIndex].radius >>= zeroA;
				}

			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oy.b(" + ')');
		}
	}

	Result() {
		try {
			;
			;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oy.<init>(" + ')');
		}
	}

	public static Result obtain(boolean reuseFlag) {
		Result obj;
		// Locking the stack means two callers cannot pop the same instance, and reuseFlag is set
		// inside the lock before the object is handed out.
		synchronized(pool) {
			if(pool.isEmpty()) {
				obj = new Result();
			} else {
				obj = (Result)pool.pop();
			}

			obj.reuseFlag = reuseFlag;
		}

		return obj;
	}

	static final void runStringCommand(ScriptState scriptState, byte mode) {
		try {
			scriptState.objectStackSize -= -1095344702;
			scriptState.intStackSize -= 688681354;
			// Two objects and two ints are read from the lowered stack tops: title then message
			// from objectStack, flag then value from intStack.
			String title = (String)scriptState.objectStack[scriptState.objectStackSize * 800494881];
			int flag = scriptState.intStack[1830323725 * scriptState.intStackSize];
			int value = scriptState.intStack[scriptState.intStackSize * 1830323725 + 1];
			String message = (String)scriptState.objectStack[800494881 * scriptState.objectStackSize + 1];
			boolean flagSet;
			// Only a flag of exactly 1 sets flagSet; 0, 2 or -1 all give false.
			if (1 == flag) {
				if (mode >= 4) {
					while(true) {
						;
					}
				}

				flagSet = true;
			} else {
				flagSet = false;
			}

			ArchiveIndex3.showMessage(title, flagSet, value, message, (byte) -23);
			// After showMessage returns, a value derived from TimerSource.versionCode is written
			// into the int slot below the adjusted size.
			scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = 1131247337 * TimerSource.versionCode;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oy.abi(" + ')');
		}
	}

	static final void setRegionData(ScriptState scriptState, int guard) {
		try {
			scriptState.intStackSize -= 262901091;
			int regionIndex = scriptState.intStack[1830323725 * scriptState.intStackSize];
			// The second operand is doubled, so slots come in pairs: an operand of 4 writes slots
			// 8 and 9.
			int slot = scriptState.intStack[1830323725 * scriptState.intStackSize + 1] << 1;
			int packA = scriptState.intStack[scriptState.intStackSize * 1830323725 + 2];
			int valA = scriptState.intStack[3 + 1830323725 * scriptState.intStackSize];
			int packB = scriptState.intStack[4 + 1830323725 * scriptState.intStackSize];
			int valB = scriptState.intStack[5 + scriptState.intStackSize * 1830323725];
			int valC = scriptState.intStack[6 + scriptState.intStackSize * 1830323725];
			if (regionIndex >= 0) {
				if (guard != 65536) {
					while(true) {
						;
					}
				}

				// Writes happen only for region 0 or 1 when that array exists and the doubled slot
				// is inside it; any other input leaves pathNodes untouched.
				if (regionIndex < 2 && null != client.pathNodes[regionIndex] && slot >= 0 && slot < client.pathNodes[regionIndex].length) {
					if (guard != 65536) {
						throw new IllegalStateException();
					}

					// Each packed value holds two 14-bit coordinates
					client.pathNodes[regionIndex][slot] = new int[]{(packA >> 14 & 0x3FFF) << 9, valA << 2, (packA & 0x3FFF) << 9, valC};
					client.pathNodes[regionIndex][slot + 1] = new int[]{(packB >> 14 & 0x3FFF) << 9, valB << 2, (packB & 0x3FFF) << 9};
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("oy.afn(").append(')').toString());
		}
	}

	static final void dispatchOp(ScriptState scriptState, byte mode) {
		try {
			// The full op id goes to OpcodeMapper.getCachedEntry and op >> 16 picks the group in
			// ObjectRegistry.cachedEntries; both go on to ArchiveIndex3.clearSlot.
			int op = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
			ArchiveIndex3.clearSlot(OpcodeMapper.getCachedEntry(op, (short) -26619), ObjectRegistry.cachedEntries[op >> 16], scriptState, -1602294330);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oy.jz(" + ')');
		}
	}

	static void resetState(int count, int y) {
		try {
			CameraY.value = -1307436473 * count;
			ViewportBounds.travelY = 247250039;
			ViewportBounds.travelY = 247250039;
			// Clamping runs after CameraY.value and ViewportBounds.travelY are stored, so it works
			// on the new values.
			CameraScripting.clampCameraBounds((byte) 23);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("oy.cg(").append(')').toString());
		}
	}

	/**
	 * Works on the spans [starts[i], starts[i] + lengths[i]) of both indexes; valuesB is the first
	 * parameter. With startA 2, lengthA 4, startB 4 and lengthB 5, the overlap is 4 to 5 and the
	 * offsets are 2 and 0. Priorities 200 and 50 start the minimum at 50, byte sums -20 and 10
	 * lower it to -20, and 20 is returned. With no overlap the result is minus the lower priority.
	 */
	static int computeMinDifference(byte[][] valuesB, byte[][] valuesA, int[] starts, byte[] priorities, int[] lengths, int indexA, int indexB, int guard) {
		try {
			int startA = starts[indexA];
			int endA = lengths[indexA] + startA;
			int startB = starts[indexB];
			int endB = startB + lengths[indexB];
			int overlapStart = startA;
			if (startB > startA) {
				overlapStart = startB;
			}

			int overlapEnd = endA;
			if (endB < endA) {
				overlapEnd = endB;
			}

			// Priorities are read unsigned through & 255, but row bytes are added signed, so a
			// byte of -1 counts as 255 as a priority and as -1 in a sum.
			int minPriority = priorities[indexA] & 255;
			if ((priorities[indexB] & 255) < minPriority) {
				if (guard >= 2089923018) {
					while(true) {
						;
					}
				}

				minPriority = priorities[indexB] & 255;
			}

			byte[] rowA = valuesA[indexA];
			byte[] rowB = valuesB[indexB];
			int offsetA = overlapStart - startA;
			int offsetB = overlapStart - startB;

			for (int pos = overlapStart; pos < overlapEnd; ++pos) {
				int sum = rowA[offsetA++] + rowB[offsetB++];
				if (sum < minPriority) {
					if (guard >= 2089923018) {
						throw new IllegalStateException();
					}

					minPriority = sum;
				}
			}

			return -minPriority;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("oy.d(").append(')').toString());
		}
	}

	// Breadth-first search over a 128x128 window centred on the start tile
	static final boolean findPath(int startX, int startY, GraphicsSetter matcher, CollisionMap2 collisionMap, byte guard) {
		try {
			int x = startX;
			int y = startY;
			int centerX = 64;
			int centerY = 64;
			// The origin maps world tiles into the 128x128 window so that the start lands at local
			// (64, 64); with startX 3200, a tile at x 3201 has localX 65.
			int originX = startX - centerX;
			int originY = startY - centerY;
			// 99 marks the start as visited. Zero is the only unvisited test, so
			// PathState.directions must be all zero outside the start before a call, or stale
			// entries block those tiles.
			PathState.directions[centerX][centerY] = 99;
			PathState.costs[centerX][centerY] = 0;
			int tail = 0;
			int head = 0;
			PathState.queueX[tail] = x;
			PathState.queueY[tail++] = y;
			// flags is indexed relative to the collision map's base (mapX, mapY), which differs
			// from the window index used for directions and costs.
			int[][] flags = collisionMap.flags;

			while (tail != head) {
				x = PathState.queueX[head];
				y = PathState.queueY[head];
				// The queue is circular over 4096 slots: (4095 + 1) & 4095 wraps head to 0, and
				// tail uses the same mask.
				head = head + 1 & 4095;
				int localX = x - originX;
				int localY = y - originY;
				int mapX = x - -1273725007 * collisionMap.baseX;
				int mapY = y - collisionMap.baseY * -510692387;
				// The goal test runs when a tile is dequeued, not when it is queued, so the start
				// tile itself can match at cost 0.
				if (matcher.matchN(1, x, y, collisionMap, 1946497635)) {
					PathState.endX = -1672174003 * x;
					TextCollator.guard = y * -1150482919;
					return true;
				}

				// Each neighbour is queued only if it is unvisited and its flags clear the mask
				// for that step; its direction code records the step that reached it, and its cost
				// is one more than here.
				int cost = PathState.costs[localX][localY] + 1;
				if (localX > 0 && 0 == PathState.directions[localX - 1][localY] && 0 == (flags[mapX - 1][mapY] & 0x42240000)) {
					PathState.queueX[tail] = x - 1;
					PathState.queueY[tail] = y;
					tail = 1 + tail & 4095;
					PathState.directions[localX - 1][localY] = 2;
					PathState.costs[localX - 1][localY] = cost;
				}

				if (localX < 127) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}

					if (PathState.directions[localX + 1][localY] == 0 && 0 == (flags[1 + mapX][mapY] & 0x60240000)) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}

						PathState.queueX[tail] = x + 1;
						PathState.queueY[tail] = y;
						tail = tail + 1 & 4095;
						PathState.directions[1 + localX][localY] = 8;
						PathState.costs[1 + localX][localY] = cost;
					}
				}

				if (localY > 0) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}

					if (0 == PathState.directions[localX][localY - 1] && 0 == (flags[mapX][mapY - 1] & 0x40a40000)) {
						if (guard >= 1) {
							while (true) {
								;
							}
						}

						PathState.queueX[tail] = x;
						PathState.queueY[tail] = y - 1;
						tail = tail + 1 & 4095;
						PathState.directions[localX][localY - 1] = 1;
						PathState.costs[localX][localY - 1] = cost;
					}
				}

				if (localY < 127) {
					if (guard >= 1) {
						while (true) {
							;
						}
					}

					if (0 == PathState.directions[localX][1 + localY] && 0 == (flags[mapX][1 + mapY] & 0x48240000)) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}

						PathState.queueX[tail] = x;
						PathState.queueY[tail] = y + 1;
						tail = 1 + tail & 4095;
						PathState.directions[localX][localY + 1] = 4;
						PathState.costs[localX][localY + 1] = cost;
					}
				}

				// A diagonal step also needs both orthogonal tiles beside it to be open, so a
				// blocked corner cannot be cut. The diagonal codes are the OR of the two
				// orthogonal ones, as in 3 = 2 | 1 and 12 = 8 | 4.
				if (localX > 0 && localY > 0) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}

					if (PathState.directions[localX - 1][localY - 1] == 0 && 0 == (flags[mapX - 1][mapY - 1] & 0x43a40000) && 0 == (flags[mapX - 1][mapY] & 0x42240000)) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}

						if (0 == (flags[mapX][mapY - 1] & 0x40a40000)) {
							if (guard >= 1) {
								while (true) {
									;
								}
							}

							PathState.queueX[tail] = x - 1;
							PathState.queueY[tail] = y - 1;
							tail = tail + 1 & 4095;
							PathState.directions[localX - 1][localY - 1] = 3;
							PathState.costs[localX - 1][localY - 1] = cost;
						}
					}
				}

				if (localX < 127 && localY > 0) {
					if (guard >= 1) {
						while (true) {
							;
						}
					}

					if (PathState.directions[localX + 1][localY - 1] == 0 && 0 == (flags[mapX + 1][mapY - 1] & 0x60e40000) && 0 == (flags[mapX + 1][mapY] & 0x60240000)) {
						if (guard >= 1) {
							while (true) {
								;
							}
						}

						if (0 == (flags[mapX][mapY - 1] & 0x40a40000)) {
							if (guard >= 1) {
								throw new IllegalStateException();
							}

							PathState.queueX[tail] = x + 1;
							PathState.queueY[tail] = y - 1;
							tail = tail + 1 & 4095;
							PathState.directions[localX + 1][localY - 1] = 9;
							PathState.costs[localX + 1][localY - 1] = cost;
						}
					}
				}

				if (localX > 0 && localY < 127) {
					if (guard >= 1) {
						while (true) {
							;
						}
					}

					if (0 == PathState.directions[localX - 1][localY + 1] && 0 == (flags[mapX - 1][mapY + 1] & 0x4e240000) && 0 == (flags[mapX - 1][mapY] & 0x42240000)) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}

						if (0 == (flags[mapX][mapY + 1] & 0x48240000)) {
							if (guard >= 1) {
								while (true) {
									;
								}
							}

							PathState.queueX[tail] = x - 1;
							PathState.queueY[tail] = 1 + y;
							tail = 1 + tail & 4095;
							PathState.directions[localX - 1][localY + 1] = 6;
							PathState.costs[localX - 1][localY + 1] = cost;
						}
					}
				}

				if (localX < 127 && localY < 127) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}

					if (0 == PathState.directions[1 + localX][1 + localY] && 0 == (flags[mapX + 1][mapY + 1] & 0x78240000) && 0 == (flags[1 + mapX][mapY] & 0x60240000) && 0 == (flags[mapX][mapY + 1] & 0x48240000)) {
						if (guard >= 1) {
							while (true) {
								;
							}
						}

						PathState.queueX[tail] = 1 + x;
						PathState.queueY[tail] = y + 1;
						tail = tail + 1 & 4095;
						PathState.directions[localX + 1][localY + 1] = 12;
						PathState.costs[1 + localX][localY + 1] = cost;
					}
				}
			}

			// When the queue empties without a match, the last dequeued tile is reported and false
			// is returned.
			PathState.endX = -1672174003 * x;
			TextCollator.guard = y * -1150482919;
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("oy.k(").append(')').toString());
		}
	}
}
