/*
 * Gathers static script-stack operations and a per-axis movement integrator. applyMovementClamp
 * steps a position toward a target: for each axis it compares a stopping estimate with the
 * remaining distance to choose between braking and speeding up, then smooths the velocity and
 * either moves or snaps. The stack operations pop operands from ScriptState's int and object
 * stacks and push results. Other helpers sort strings with parallel ids, dispatch widget handlers
 * for the active frame, and set the login game state. The constructor always throws, so only the
 * static members are usable.
 */
package unnamed;

public class ScriptUtil2 {
	static Thread workerThread;

	// Moves pos toward target, accelerating or braking per axis within the given limits.
	public static void applyMovementClamp(float dt, Position pos, Position target, Position velocity, Position accel, Position limit, float maxSpeed, float accelFactor) {
		// When pos already equals target, the method returns with velocity untouched.
		if (target.isEqualTo(pos)) {
			return;
		}
		Position delta = Position.differenceOf(target, pos);
		float dist = delta.vectorLength();
		// When maxSpeed is positive, accel is rescaled in proportion to dist / maxSpeed. For
		// example, dist 200, maxSpeed 100 and accelFactor 1 scale it by 2.
		if (maxSpeed > 0.0F) {
			accel = Position.obtainCopy(accel);
			accel.scale(accelFactor * (dist / maxSpeed));
		}
		// Falls back to snapping pos to target and zeroing velocity when accel.x is positive
		// infinity, pos.x is NaN, or the distance is over 5120.
		if (Float.POSITIVE_INFINITY != accel.x && !Float.isNaN(pos.x) && !(dist > 5120.0F)) {
			Position cur = Position.obtainCopy(velocity);
			cur.abs();
			// The per-axis estimate is |v| * |v| / accel. For example, speed 4 with accel 2 gives
			// 8, which is compared with the remaining distance on that axis.
			Position proj = Position.product(cur, Position.quotientOf(cur, accel));
			Position adjusted = Position.obtainCopy(velocity);
			Position absDelta = Position.obtainCopy(delta);
			absDelta.abs();
			// If the estimate exceeds the remaining distance, the axis brakes, moving velocity
			// toward zero without crossing it. Otherwise, while speed is below the limit, it
			// accelerates toward the target and is capped at plus or minus the limit. The y and z
			// axes repeat this rule.
			if (proj.x > absDelta.x) {
				if (delta.x < 0.0F) {
					adjusted.x += accel.x * dt;
					if (adjusted.x > 0.0F) {
						adjusted.x = 0.0F;
					}
				} else {
					adjusted.x -= dt * accel.x;
					if (adjusted.x < 0.0F) {
						adjusted.x = 0.0F;
					}
				}
			} else if (cur.x < limit.x) {
				if (delta.x < 0.0F) {
					adjusted.x -= dt * accel.x;
					if (adjusted.x < -limit.x) {
						adjusted.x = -limit.x;
					}
				} else {
					adjusted.x += accel.x * dt;
					if (adjusted.x > limit.x) {
						adjusted.x = limit.x;
					}
				}
			}
			if (proj.y > absDelta.y) {
				if (delta.y < 0.0F) {
					adjusted.y += dt * accel.y;
					if (adjusted.y > 0.0F) {
						adjusted.y = 0.0F;
					}
				} else {
					adjusted.y -= accel.y * dt;
					if (adjusted.y < 0.0F) {
						adjusted.y = 0.0F;
					}
				}
			} else if (cur.y < limit.y) {
				if (delta.y < 0.0F) {
					adjusted.y -= dt * accel.y;
					if (adjusted.y < -limit.y) {
						adjusted.y = -limit.y;
					}
				} else {
					adjusted.y += dt * accel.y;
					if (adjusted.y > limit.y) {
						adjusted.y = limit.y;
					}
				}
			}
			if (proj.z > absDelta.z) {
				if (delta.z < 0.0F) {
					adjusted.z += dt * accel.z;
					if (adjusted.z > 0.0F) {
						adjusted.z = 0.0F;
					}
				} else {
					adjusted.z -= accel.z * dt;
					if (adjusted.z < 0.0F) {
						adjusted.z = 0.0F;
					}
				}
			} else if (cur.z < limit.z) {
				if (delta.z < 0.0F) {
					adjusted.z -= accel.z * dt;
					if (adjusted.z < -limit.z) {
						adjusted.z = -limit.z;
					}
				} else {
					adjusted.z += dt * accel.z;
					if (adjusted.z > limit.z) {
						adjusted.z = limit.z;
					}
				}
			}
			// Velocity moves toward adjusted by lerpTo with factor 0.8 rather than jumping to it.
			velocity.lerpTo(adjusted, 0.8F);
			// Within 10 units, with a resulting speed below 10, pos snaps to target and velocity
			// is zeroed; otherwise pos advances by velocity * dt.
			if (dist < 10.0F && velocity.vectorLength() < 10.0F) {
				pos.copyFrom(target);
				velocity.zero();
			} else {
				pos.add(Position.scaledCopy(velocity, dt));
			}
			cur.recycle();
			adjusted.recycle();
			absDelta.recycle();
		} else {
			pos.copyFrom(target);
			velocity.zero();
		}

	}

	ScriptUtil2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pk.<init>(" + ')');
		}
	}

	/**
	 * Pops a string and an int, then pushes the string with that char appended; for example, "ab"
	 * and 99 give "abc". A value of -1 throws instead, and values above 65535 keep only their low
	 * 16 bits through the char cast.
	 */
	static final void appendCharFromStack(ScriptState state, int guard) {
		try {
			String text = ((String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881]);
			int ch = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			if (-1 == ch) {
				if (guard != 252925495) {
					while (true) {
					}
				}
				throw new RuntimeException("");
			}
			state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = text + (char) ch;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pk.aao(" + ')');
		}
	}

	/**
	 * Pops an item id and a mode. Modes 1 to 5 select inventoryActions[mode - 1] when that entry
	 * is set; any other mode, or an unset entry, pushes an empty string, so exactly one string is
	 * pushed.
	 */
	static final void pushComponentText(ScriptState state, byte b) {
		try {
			state.intStackSize -= 688681354;
			int id = state.intStack[1830323725 * state.intStackSize];
			int mode = state.intStack[state.intStackSize * 1830323725 + 1];
			ItemDefinition def = SceneryDefinition.spriteCache.getObjectDef(id, -1589947184);
			if (mode >= 1 && mode <= 5) {
				while (b == 5) {
				}
				if (def.inventoryActions[mode - 1] != null) {
					state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = def.inventoryActions[mode - 1];
					return;
				}
			}
			state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pk.aat(" + ')');
		}
	}

	/**
	 * Reserves the top int slot first, then fills it with 1 when ArraySorter.sortEnabled is set
	 * and 0 otherwise.
	 */
	static final void pushBooleanFlag(ScriptState state, int guard) {
		try {
			int[] stack = state.intStack;
			int slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
			int value;
			if (ArraySorter.sortEnabled) {
				if (guard == 781971734) {
					throw new IllegalStateException();
				}
				value = 1;
			} else {
				value = 0;
			}
			stack[slot] = value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pk.aop(" + ')');
		}
	}

	/**
	 * Passes the active frame's entry and table, secondary when useSecondary is set, to
	 * dispatchWidgetScript.
	 */
	static final void invokeScriptHandler(ScriptState state, int guard) {
		try {
			SceneRef frame;
			if (state.useSecondary) {
				if (guard >= -1822640823) {
					return;
				}
				frame = state.secondaryRef;
			} else {
				frame = state.primaryRef;
			}
			ScriptDispatcher2.dispatchWidgetScript(frame.entry, frame.table, state, 1198390269);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pk.gq(" + ')');
		}
	}

	// Quicksort of values that keeps ids in step with them.
	static void quickSortStrings(String[] values, short[] ids, int lo, int hi, int guard) {
		try {
			if (lo < hi) {
				if (guard <= -752719837) {
					throw new IllegalStateException();
				}
				// The middle element is the pivot. It waits at hi during partitioning, then is
				// swapped into store, which is its final position.
				int mid = (lo + hi) / 2;
				int store = lo;
				String pivot = values[mid];
				values[mid] = values[hi];
				values[hi] = pivot;
				short pivotId = ids[mid];
				ids[mid] = ids[hi];
				ids[hi] = pivotId;
				for (int j = lo; j < hi; j++) {
					if (guard <= -752719837) {
						return;
					}
					// With a null pivot, every element moves left of it. Otherwise null values
					// stay right, and other values move left when compareTo is below (j & 1), so
					// ties move left on odd j and stay right on even j.
					if (pivot != null) {
						if (values[j] == null) {
							continue;
						}
						while (guard <= -752719837) {
						}
						if (values[j].compareTo(pivot) >= (j & 1)) {
							continue;
						}
						while (guard <= -752719837) {
						}
					}
					String tmpValue = values[j];
					values[j] = values[store];
					values[store] = tmpValue;
					// ids are swapped in lockstep with values, so each id stays paired with its
					// string.
					short tmpId = ids[j];
					ids[j] = ids[store];
					ids[store++] = tmpId;
				}
				values[hi] = values[store];
				values[store] = pivot;
				ids[hi] = ids[store];
				ids[store] = pivotId;
				// Both recursive calls exclude store, whose element is already in place. A range
				// with lo >= hi returns at once.
				quickSortStrings(values, ids, lo, store - 1, -704878253);
				quickSortStrings(values, ids, store + 1, hi, 1369860213);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pk.k(" + ')');
		}
	}

	static final void invokeEventHandler(ScriptState state, int guard) {
		try {
			SceneRef frame;
			if (state.useSecondary) {
				if (guard <= 181466808) {
					while (true) {
					}
				}
				frame = state.secondaryRef;
			} else {
				frame = state.primaryRef;
			}
			// Hands the active frame's entry and table, chosen by useSecondary, to popSetVarp.
			SceneSetup.popSetVarp(frame.entry, frame.table, state, -898869377);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pk.ee(" + ')');
		}
	}

	static void setActiveSession(EffectType state, byte guard) {
		try {
			// Replaces the shared LoginController2.gameState with the given value.
			LoginController2.gameState = state;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pk.s(" + ')');
		}
	}
}
