/*
 * Collects camera motion code and script opcode handlers that share the ScriptState stacks.
 * updateCameraSpring and adjustCameraSpring run the same per-axis spring step, changing the passed
 * camera, speed and rotation objects in place. updateCameraAngles eases the camera position toward
 * a focus point, then eases pitch and the static cameraYaw toward a look point. clampCameraBounds
 * keeps CameraX and CameraY inside the region. Each opcode handler reads or writes the int or
 * object stack and passes the values to another subsystem, and every handler rethrows a
 * RuntimeException through ErrorReporter.wrap with a fixed tag.
 */
package unnamed;

import java.util.Iterator;

public class CameraScripting {

	/** Camera yaw, 0 to 16383, stored scaled. */
	static int cameraYaw;

	/**
	 * Advances camera one timestep toward adjust, working per axis in the frame given by rotation.
	 * For each axis, if the stopping distance v²/(2a) exceeds the remaining distance it brakes
	 * toward zero speed; otherwise, while under the limit, it accelerates toward the target and
	 * clamps to ±limit. camera and speed are written in place, and rotation is left inverted
	 * whenever the else branch runs, so a caller reusing that matrix sees the inverse.
	 */
	public static void updateCameraSpring(float timestep, Position camera, Matrix rotation, Position adjust, Position speed, Position acceleration, Position limits, float clipdistance, float clipscale) {
		// Already at the target: nothing changes, and speed keeps whatever value it had.
		if (adjust.isEqualTo(camera))
			return;

		Position origin = Position.obtainXyz(0.0F, 0.0F, 0.0F);
		// delta is the world offset from camera to target, which is then turned into the local
		// frame by rotation.
		Position delta = Position.obtainCopy(Position.differenceOf(adjust, camera));
		delta.transformByQuat(rotation);
		// Subtracting the zero origin yields a separate Position with the same components as
		// delta.
		Position local_adjust = Position.differenceOf(delta, origin);
		float dsquared = local_adjust.vectorLength();

		Position a = acceleration;
		// With a positive clipdistance, acceleration grows with distance. For example, clipscale
		// 1, distance 50 and clipdistance 100 give half the acceleration. A copy is scaled, so the
		// caller's acceleration object is not modified.
		if (clipdistance > 0.0F) {
			a = Position.obtainCopy(acceleration);
			a.scale(clipscale * (dsquared / clipdistance));
		}

		// Infinite acceleration, a NaN camera position or a distance above 5120 skips the spring
		// entirely: the camera jumps to the target and stops.
		if (a.x == Float.POSITIVE_INFINITY || Float.isNaN(camera.x) || dsquared > 5120.0F) {
			camera.copyFrom(adjust);
			speed.zero();
		} else {
			// The rotation is inverted in place to map the unit axes back into world space
			rotation.invert();

			// The unit axes pushed through the inverted rotation give the local axes expressed in
			// world space.
			Position rot_x = Position.obtainXyz(1.0F, 0.0F, 0.0F);
			Position rot_y = Position.obtainXyz(0.0F, 1.0F, 0.0F);
			Position rot_z = Position.obtainXyz(0.0F, 0.0F, 1.0F);
			rot_x.transformByQuat(rotation);
			rot_y.transformByQuat(rotation);
			rot_z.transformByQuat(rotation);

			// Projects the world speed onto each local axis to get the per-axis speed in the local
			// frame.
			Position cameraspeed = Position.obtainXyz(Position.dotOf(rot_x, speed), Position.dotOf(rot_y, speed),
					Position.dotOf(rot_z, speed));

			Position abscameraspeed = Position.obtainCopy(cameraspeed);
			abscameraspeed.abs();

			// Per-axis stopping distance at the current acceleration. For example, speed 4 with a
			// = 2 gives 16 / 4 = 4; with 3 units left, 4 > 3, so that axis brakes.
			Position stopping_distance = Position.quotientOf(Position.product(abscameraspeed, abscameraspeed), Position.scaledCopy(a, 2.0F));

			Position localadjust_abs = Position.obtainCopy(local_adjust);
			localadjust_abs.abs();

			Position new_speed = Position.obtainCopy(cameraspeed);
			// Braking branch: the speed moves toward zero by a·timestep but is clamped so it never
			// reverses sign in one step.
			if (stopping_distance.x > localadjust_abs.x) {
				if (local_adjust.x < 0.0F) {
					new_speed.x += a.x * timestep;

					if (new_speed.x > 0.0F)
						new_speed.x = 0.0F;
				} else {
					new_speed.x -= a.x * timestep;

					if (new_speed.x < 0.0F)
						new_speed.x = 0.0F;
				}
			} else if (abscameraspeed.x < limits.x) {
				// Accelerating branch, taken only when |speed| is below the limit. An axis already
				// at or over its limit and not braking keeps its speed unchanged.
				if (local_adjust.x < 0.0F) {
					new_speed.x -= a.x * timestep;

					if (new_speed.x < -limits.x)
						new_speed.x = -limits.x;
				} else {
					new_speed.x += a.x * timestep;

					if (new_speed.x > limits.x)
						new_speed.x = limits.x;
				}
			}

			// The y and z axes follow exactly the same brake-or-accelerate rules as x.
			if (stopping_distance.y > localadjust_abs.y) {
				if (local_adjust.y < 0.0F) {
					new_speed.y += a.y * timestep;

					if (new_speed.y > 0.0F)
						new_speed.y = 0.0F;
				} else {
					new_speed.y -= a.y * timestep;

					if (new_speed.y < 0.0F)
						new_speed.y = 0.0F;
				}
			} else if (abscameraspeed.y < limits.y) {
				if (local_adjust.y < 0.0F) {
					new_speed.y -= a.y * timestep;

					if (new_speed.y < -limits.y)
						new_speed.y = -limits.y;
				} else {
					new_speed.y += a.y * timestep;

					if (new_speed.y > limits.y)
						new_speed.y = limits.y;
				}
			}

			if (stopping_distance.z > localadjust_abs.z) {
				if (local_adjust.z < 0.0F) {
					new_speed.z += a.z * timestep;

					if (new_speed.z > 0.0F)
						new_speed.z = 0.0F;
				} else {
					new_speed.z -= a.z * timestep;

					if (new_speed.z < 0.0F)
						new_speed.z = 0.0F;
				}
			} else if (abscameraspeed.z < limits.z) {
				if (local_adjust.z < 0.0F) {
					new_speed.z -= a.z * timestep;

					if (new_speed.z < -limits.z)
						new_speed.z = -limits.z;
				} else {
					new_speed.z += a.z * timestep;

					if (new_speed.z > limits.z)
						new_speed.z = limits.z;
				}
			}

			// Rebuilds a world-space speed by summing each world axis scaled by its new local
			// speed.
			Position new_speed_local = Position.scaledCopy(rot_x, new_speed.x);
			new_speed_local.addScaled(rot_y, new_speed.y);
			new_speed_local.addScaled(rot_z, new_speed.z);

			final float LERP_VALUE = 0.8F;
			// Blends speed toward the new value with factor 0.8 rather than replacing it, which
			// damps sudden changes.
			speed.lerpTo(new_speed_local, LERP_VALUE);

			// Within distance 10 the camera snaps onto the target and stops; otherwise it moves by
			// speed·timestep.
			if (dsquared < 10.0F) {
				camera.copyFrom(adjust);
				speed.zero();
			} else {
				Position step_speed_local = Position.scaledCopy(speed, timestep);
				camera.add(step_speed_local);
			}

			abscameraspeed.recycle();
			new_speed.recycle();
			localadjust_abs.recycle();
		}
	}

	/**
	 * Same algorithm and same in-place effects on camera, speed and rotation as
	 * updateCameraSpring, so a change to one body must be repeated in the other to keep them in
	 * step.
	 */
	public static void adjustCameraSpring(float timestep, Position camera, Matrix rotation, Position adjust, Position speed, Position acceleration, Position limits, float clipdistance, float clipscale) {
		if (adjust.isEqualTo(camera))
			return;

		Position origin = Position.obtainXyz(0.0F, 0.0F, 0.0F);
		Position delta = Position.obtainCopy(Position.differenceOf(adjust, camera));
		delta.transformByQuat(rotation);
		Position local_adjust = Position.differenceOf(delta, origin);
		float dsquared = local_adjust.vectorLength();

		Position a = acceleration;
		if (clipdistance > 0.0F) {
			a = Position.obtainCopy(acceleration);
			a.scale(clipscale * (dsquared / clipdistance));
		}

		if (a.x == Float.POSITIVE_INFINITY || Float.isNaN(camera.x) || dsquared > 5120.0F) {
			camera.copyFrom(adjust);
			speed.zero();
		} else {
			// The rotation is inverted in place to map the unit axes back into world space
			rotation.invert();

			Position rot_x = Position.obtainXyz(1.0F, 0.0F, 0.0F);
			Position rot_y = Position.obtainXyz(0.0F, 1.0F, 0.0F);
			Position rot_z = Position.obtainXyz(0.0F, 0.0F, 1.0F);
			rot_x.transformByQuat(rotation);
			rot_y.transformByQuat(rotation);
			rot_z.transformByQuat(rotation);

			Position cameraspeed = Position.obtainXyz(Position.dotOf(rot_x, speed), Position.dotOf(rot_y, speed),
					Position.dotOf(rot_z, speed));

			Position abscameraspeed = Position.obtainCopy(cameraspeed);
			abscameraspeed.abs();

			Position stopping_distance = Position.quotientOf(Position.product(abscameraspeed, abscameraspeed), Position.scaledCopy(a, 2.0F));

			Position localadjust_abs = Position.obtainCopy(local_adjust);
			localadjust_abs.abs();

			Position new_speed = Position.obtainCopy(cameraspeed);
			if (stopping_distance.x > localadjust_abs.x) {
				if (local_adjust.x < 0.0F) {
					new_speed.x += a.x * timestep;

					if (new_speed.x > 0.0F)
						new_speed.x = 0.0F;
				} else {
					new_speed.x -= a.x * timestep;

					if (new_speed.x < 0.0F)
						new_speed.x = 0.0F;
				}
			} else if (abscameraspeed.x < limits.x) {
				if (local_adjust.x < 0.0F) {
					new_speed.x -= a.x * timestep;

					if (new_speed.x < -limits.x)
						new_speed.x = -limits.x;
				} else {
					new_speed.x += a.x * timestep;

					if (new_speed.x > limits.x)
						new_speed.x = limits.x;
				}
			}

			if (stopping_distance.y > localadjust_abs.y) {
				if (local_adjust.y < 0.0F) {
					new_speed.y += a.y * timestep;

					if (new_speed.y > 0.0F)
						new_speed.y = 0.0F;
				} else {
					new_speed.y -= a.y * timestep;

					if (new_speed.y < 0.0F)
						new_speed.y = 0.0F;
				}
			} else if (abscameraspeed.y < limits.y) {
				if (local_adjust.y < 0.0F) {
					new_speed.y -= a.y * timestep;

					if (new_speed.y < -limits.y)
						new_speed.y = -limits.y;
				} else {
					new_speed.y += a.y * timestep;

					if (new_speed.y > limits.y)
						new_speed.y = limits.y;
				}
			}

			if (stopping_distance.z > localadjust_abs.z) {
				if (local_adjust.z < 0.0F) {
					new_speed.z += a.z * timestep;

					if (new_speed.z > 0.0F)
						new_speed.z = 0.0F;
				} else {
					new_speed.z -= a.z * timestep;

					if (new_speed.z < 0.0F)
						new_speed.z = 0.0F;
				}
			} else if (abscameraspeed.z < limits.z) {
				if (local_adjust.z < 0.0F) {
					new_speed.z -= a.z * timestep;

					if (new_speed.z < -limits.z)
						new_speed.z = -limits.z;
				} else {
					new_speed.z += a.z * timestep;

					if (new_speed.z > limits.z)
						new_speed.z = limits.z;
				}
			}

			Position new_speed_local = Position.scaledCopy(rot_x, new_speed.x);
			new_speed_local.addScaled(rot_y, new_speed.y);
			new_speed_local.addScaled(rot_z, new_speed.z);

			final float LERP_VALUE = 0.8F;
			speed.lerpTo(new_speed_local, LERP_VALUE);

			if (dsquared < 10.0F) {
				camera.copyFrom(adjust);
				speed.zero();
			} else {
				Position step_speed_local = Position.scaledCopy(speed, timestep);
				camera.add(step_speed_local);
			}

			abscameraspeed.recycle();
			new_speed.recycle();
			localadjust_abs.recycle();
		}
	}

	/**
	 * Writes the upper and then the lower 32 bits of the 64-bit product with client.currentTime as
	 * two separate int-stack entries, high word first.
	 */
	static final void opGetClientTime(ScriptState state, byte dummy) {
		try {
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = (int) (4280285121117691967L * client.currentTime >> 32);
			// Masking with ~0L keeps all 64 bits, so the int cast alone selects the low word.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = (int) (4280285121117691967L * client.currentTime & ~0L);
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pq.ajz(").append(')').toString());
		}
	}

	/**
	 * Writes the status value returned by the session cache's getStatus as an int-stack entry.
	 */
	static final void opQueryCacheStatus(ScriptState state, byte dummy) {
		try {
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.cache.getStatus((short) 17778);
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pq.alx(").append(')').toString());
		}
	}

	/**
	 * Takes an id from the int stack. The full id goes to OpcodeMapper, while the bits above bit
	 * 15 index ObjectRegistry.cachedEntries; for example, id 0x00030005 selects slot 3.
	 */
	static final void opInvokeTarget(ScriptState state, byte dummy) {
		try {
			int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			SceneSetup.popSetVarp(OpcodeMapper.getCachedEntry(id, (short) -13831), ObjectRegistry.cachedEntries[id >> 16], state, -518990693);
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pq.ed(").append(')').toString());
		}
	}

	/**
	 * Writes the scaled read of LoginController.waitTime as an int-stack entry.
	 */
	static final void opGetAssistFlag2(ScriptState state, int dummy) {
		try {
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = LoginController.waitTime * -1611005389;
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pq.ajt(").append(')').toString());
		}
	}

	/**
	 * Takes a string from the object stack. When popIntArray returns non-null for it, the last
	 * character is dropped before parsing (for example "abc" becomes "ab"). The parsed arguments
	 * go to widget.extraD and mark the widget as having custom params.
	 */
	static final void applyStringArgument(WidgetNode widget, WidgetGroup group, ScriptState state, byte dummy) {
		try {
			String text = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];

			if (TableCache.popIntArray(text, state, 553908362) != null) {
				if (dummy >= 5) {
					while (true) {
					}
				}
				text = text.substring(0, text.length() - 1);
			}

			widget.extraD = BufferedSocketConnection.readArguments(text, state, (byte) -22);
			widget.hasCustomParams = true;
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pq.nh(").append(')').toString());
		}
	}

	/**
	 * Only triggers PlaneState.flushUiConfig; the script state is not read.
	 */
	static final void runEffectBatch(ScriptState state, byte dummy) {
		try {
			PlaneState.flushUiConfig((byte) 6);
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pq.ans(").append(')').toString());
		}
	}

	/**
	 * Reads four consecutive ints starting at the adjusted stack size, in stack order, and hands
	 * them to createPendingEntry with the fixed values false and 256.
	 */
	static final void invokeDrawCall(ScriptState state, int dummy) {
		try {
			state.intStackSize -= 1377362708;
			int first = state.intStack[1830323725 * state.intStackSize];
			int second = state.intStack[1 + 1830323725 * state.intStackSize];
			int third = state.intStack[1830323725 * state.intStackSize + 2];
			int fourth = state.intStack[3 + 1830323725 * state.intStackSize];
			ScriptOp2.createPendingEntry(first, second, third, fourth, false, 256, 552351383);
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pq.tf(").append(')').toString());
		}
	}

	/**
	 * Keeps CameraX within 0..regionWidth and CameraY within 0..regionHeight. Any clamp also
	 * resets travelX and travelY.
	 */
	static void clampCameraBounds(byte dummy) {
		try {
			if (2015280169 * CameraX.value < 0) {
				if (dummy <= 1) {
					return;
				}
				CameraX.value = 0;
				// Every clamp writes the same fixed travelX and travelY values, so several clamps
				// in one call leave the same result as one.
				ViewportBounds.travelX = 1249839963;
				ViewportBounds.travelY = 247250039;
			}

			if (CameraX.value * 2015280169 > ViewportBounds.regionWidth) {
				if (dummy <= 1) {
					throw new IllegalStateException();
				}
				CameraX.value = ViewportBounds.regionWidth * 1089904665;
				ViewportBounds.travelX = 1249839963;
				ViewportBounds.travelY = 247250039;
			}

			if (-171479177 * CameraY.value < 0) {
				CameraY.value = 0;
				ViewportBounds.travelX = 1249839963;
				ViewportBounds.travelY = 247250039;
			}

			if (CameraY.value * -171479177 > ViewportBounds.regionHeight) {
				if (dummy <= 1) {
					throw new IllegalStateException();
				}
				CameraY.value = ViewportBounds.regionHeight * -1307436473;
				ViewportBounds.travelX = 1249839963;
				ViewportBounds.travelY = 247250039;
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pq.bd(").append(')').toString());
		}
	}

	static final void popCameraSetPosition(ScriptState state, byte dummy) {
		try {
			// For example, pos = (5 << 14) | 7 = 81927 gives setScroll(5, 7); any bits above bit
			// 27 are discarded by the masks.
			int pos = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// Two 14-bit coordinates packed into one int
			ViewportBounds.setScroll(pos >> 14 & 16383, pos & 16383);
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pq.aeg(").append(')').toString());
		}
	}

	/**
	 * Advances each CurveEffect by its step divided by twice the effect count taken before the
	 * loop, and drops effects that are no longer alive. With 5 effects and a step of 10, each
	 * moves by 10 / 10 = 1. An empty set never enters the loop, so the divisor is never zero when
	 * used.
	 */
	public static void updateActors(byte dummy) {
		try {
			int acts = Curve.effects.size();
			Iterator iterator = Curve.effects.iterator();

			while (iterator.hasNext()) {
				if (dummy == 43) {
					throw new IllegalStateException();
				}

				CurveEffect effect = (CurveEffect) iterator.next();
				effect.setPosition(effect.getPosition() + effect.getStep() / (acts * 2));

				if (!effect.isAlive()) {
					if (dummy == 43) {
						while (true) {
						}
					}
					// Removing through the iterator keeps the ongoing iteration valid; removing
					// from Curve.effects directly here would break it.
					iterator.remove();
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pq.n(").append(')').toString());
		}
	}

	/**
	 * Moves the camera position toward a target derived from cameraFocusX/Y (plus 256), with
	 * height taken from getSceneObject. It then aims pitch (ScriptOpcodes4.scriptDepth) and
	 * cameraYaw at a look point. Each quantity steps by a base amount plus a rate/1000 fraction of
	 * the remaining gap and is clamped so it never passes its target.
	 */
	static final void updateCameraAngles(int dummy) {
		try {
			int targetX = 1933598208 * ScriptRunner.cameraFocusX + 256;
			int targetY = 256 + ScriptRunner.cameraFocusY * 2027014656;
			int targetZ = DefinitionKind.getSceneObject(targetX, targetY, ViewportUtil.mapIndex * 1240320687, 1679891922) - VorbisDecoder2.typeRevision * -1829055419;

			// A follow rate of 100 or more skips easing and places the camera directly at the
			// focus, with its height read at that new spot.
			if (InputState3.followRate * -1688708185 >= 100) {
				if (dummy != -505187837) {
					throw new IllegalStateException();
				}
				DecodedPacket.cameraX = -994489600 + ScriptRunner.cameraFocusX * 1070172672;
				MiscUtil.keyOffset = 1410338048 + -2025373184 * ScriptRunner.cameraFocusY;
				ModelCache.counter = (DefinitionKind.getSceneObject(421922915 * DecodedPacket.cameraX, MiscUtil.keyOffset * -696336699, ViewportUtil.mapIndex * 1240320687, -227077356)
						- -1829055419 * VorbisDecoder2.typeRevision) * -606024453;
			} else {
				// Move the camera position towards the target, a fraction of the distance per step
				if (421922915 * DecodedPacket.cameraX < targetX) {
					if (dummy != -505187837) {
						while (true) {
						}
					}
					// Step is b + gap·r/1000, where b is the sampleTime read and r the followRate
					// read. For example, gap 1000, r = 50 and b = 2 give 52. The following check
					// snaps to the target on overshoot.
					DecodedPacket.cameraX += 2126821707
							* (AudioResampler.sampleTime * 1129873129 + (targetX - DecodedPacket.cameraX * 421922915) * (-1688708185 * InputState3.followRate) / 1000);
					if (421922915 * DecodedPacket.cameraX > targetX) {
						if (dummy != -505187837) {
							while (true) {
							}
						}
						DecodedPacket.cameraX = 2126821707 * targetX;
					}
				}

				if (421922915 * DecodedPacket.cameraX > targetX) {
					DecodedPacket.cameraX -= (AudioResampler.sampleTime * 1129873129 + InputState3.followRate * -1688708185 * (421922915 * DecodedPacket.cameraX - targetX) / 1000) * 2126821707;
					if (DecodedPacket.cameraX * 421922915 < targetX) {
						if (dummy != -505187837) {
							return;
						}
						DecodedPacket.cameraX = targetX * 2126821707;
					}
				}

				// Height and the y axis below use the same step-and-snap rule as x.
				if (2087280179 * ModelCache.counter < targetZ) {
					if (dummy != -505187837) {
						return;
					}
					ModelCache.counter += -606024453 * (InputState3.followRate * -1688708185 * (targetZ - 2087280179 * ModelCache.counter) / 1000 + 1129873129 * AudioResampler.sampleTime);
					if (ModelCache.counter * 2087280179 > targetZ) {
						if (dummy != -505187837) {
							throw new IllegalStateException();
						}
						ModelCache.counter = -606024453 * targetZ;
					}
				}

				if (2087280179 * ModelCache.counter > targetZ) {
					if (dummy != -505187837) {
						return;
					}
					ModelCache.counter -= -606024453
							* (AudioResampler.sampleTime * 1129873129 + (ModelCache.counter * 2087280179 - targetZ) * (-1688708185 * InputState3.followRate) / 1000);
					if (2087280179 * ModelCache.counter < targetZ) {
						if (dummy != -505187837) {
							while (true) {
							}
						}
						ModelCache.counter = targetZ * -606024453;
					}
				}

				if (-696336699 * MiscUtil.keyOffset < targetY) {
					if (dummy != -505187837) {
						while (true) {
						}
					}
					MiscUtil.keyOffset += -1420554227 * (-1688708185 * InputState3.followRate * (targetY - MiscUtil.keyOffset * -696336699) / 1000 + AudioResampler.sampleTime * 1129873129);
					if (MiscUtil.keyOffset * -696336699 > targetY) {
						if (dummy != -505187837) {
							throw new IllegalStateException();
						}
						MiscUtil.keyOffset = targetY * -1420554227;
					}
				}

				if (MiscUtil.keyOffset * -696336699 > targetY) {
					if (dummy != -505187837) {
						return;
					}
					MiscUtil.keyOffset -= (1129873129 * AudioResampler.sampleTime + (MiscUtil.keyOffset * -696336699 - targetY) * (InputState3.followRate * -1688708185) / 1000)
							* -1420554227;
					if (-696336699 * MiscUtil.keyOffset < targetY) {
						if (dummy != -505187837) {
							return;
						}
						MiscUtil.keyOffset = targetY * -1420554227;
					}
				}
			}

			// Look point from lookAtX and lastTick, with its height from getSceneObject less the
			// tickCount term.
			int lookX = -1430699520 * Utils.lookAtX + 256;
			int lookY = 256 + LinkedListIterator.lastTick * -9818624;
			int lookZ = DefinitionKind.getSceneObject(lookX, lookY, ViewportUtil.mapIndex * 1240320687, -733663845) - 917099291 * MovementTracker.tickCount;
			int deltaX = lookX - DecodedPacket.cameraX * 421922915;
			int deltaZ = lookZ - ModelCache.counter * 2087280179;
			int deltaY = lookY - MiscUtil.keyOffset * -696336699;
			// Multiplying by 2607.5945876176133, which is 16384 / 2π, maps radians onto a
			// 16384-step circle; the mask wraps negatives into 0..16383. For example, an angle of
			// π/4 gives 2048.
			int pitch = (int) (Math.atan2(deltaZ, (int) Math.sqrt(deltaY * deltaY + deltaX * deltaX)) * 2607.5945876176133) & 0x3fff;
			int yaw = (int) (Math.atan2(deltaX, deltaY) * -2607.5945876176133) & 0x3fff;

			// Pitch is held to 1024..3072, that is 22.5° to 67.5°.
			if (pitch < 1024) {
				if (dummy != -505187837) {
					return;
				}
				pitch = 1024;
			}

			if (pitch > 3072) {
				pitch = 3072;
			}

			// Pitch eases using the gap shifted right by 3, scaled by the tickCount rate / 1000,
			// plus a base, then shifted back left by 3. For example, gap 800 → 100, rate 100 → 10,
			// base 1 → 11, giving a step of 88.
			if (531695657 * ScriptOpcodes4.scriptDepth < pitch) {
				ScriptOpcodes4.scriptDepth += 1490752537
						* (1983141099 * SceneLoader.tickCount + LazyResourceTask.tickCount * 51579323 * (pitch - 531695657 * ScriptOpcodes4.scriptDepth >> 3) / 1000 << 3);
				if (ScriptOpcodes4.scriptDepth * 531695657 > pitch) {
					if (dummy != -505187837) {
						return;
					}
					ScriptOpcodes4.scriptDepth = 1490752537 * pitch;
				}
			}

			if (531695657 * ScriptOpcodes4.scriptDepth > pitch) {
				ScriptOpcodes4.scriptDepth -= 1490752537
						* (SceneLoader.tickCount * 1983141099 + (ScriptOpcodes4.scriptDepth * 531695657 - pitch >> 3) * (51579323 * LazyResourceTask.tickCount) / 1000 << 3);
				if (ScriptOpcodes4.scriptDepth * 531695657 < pitch) {
					ScriptOpcodes4.scriptDepth = pitch * 1490752537;
				}
			}

			// Wrap the yaw difference into the range -8192..8192
			int yawDelta = yaw - CameraScripting.cameraYaw * 1528116441;

			if (yawDelta > 8192) {
				yawDelta -= 16384;
			}

			if (yawDelta < -8192) {
				if (dummy != -505187837) {
					return;
				}
				yawDelta += 16384;
			}

			// Because of the shift, a positive gap of 1..7 gives step 0 and the yaw stays put,
			// while -1..-7 gives -1 because the arithmetic shift rounds down.
			int yawStep = yawDelta >> 3;

			if (yawStep > 0) {
				if (dummy != -505187837) {
					return;
				}
				CameraScripting.cameraYaw += (yawStep * (51579323 * LazyResourceTask.tickCount) / 1000 + SceneLoader.tickCount * 1983141099 << 3) * 239602537;
				// Masking to 14 bits after the step lets the yaw wrap from 16383 past 0 and back
				// again.
				CameraScripting.cameraYaw = 239602537 * (CameraScripting.cameraYaw * 1528116441 & 0x3fff);
			}

			if (yawStep < 0) {
				if (dummy != -505187837) {
					while (true) {
					}
				}
				CameraScripting.cameraYaw -= (-yawStep * (LazyResourceTask.tickCount * 51579323) / 1000 + SceneLoader.tickCount * 1983141099 << 3) * 239602537;
				CameraScripting.cameraYaw = 239602537 * (CameraScripting.cameraYaw * 1528116441 & 0x3fff);
			}

			// The gap is recomputed and rewrapped after the step; a sign opposite to yawStep means
			// the step passed the target.
			int yawRemaining = yaw - 1528116441 * CameraScripting.cameraYaw;

			if (yawRemaining > 8192) {
				if (dummy != -505187837) {
					while (true) {
					}
				}
				yawRemaining -= 16384;
			}

			if (yawRemaining < -8192) {
				if (dummy != -505187837) {
					while (true) {
					}
				}
				yawRemaining += 16384;
			}

			// Snap to the target yaw when the step overshot it
			if (yawRemaining < 0) {
				if (dummy != -505187837) {
					return;
				}
				if (yawStep > 0) {
					CameraScripting.cameraYaw = yaw * 239602537;
					// loadCount is reset on this early-return path as well as at the end, so every
					// completed update clears it.
					SceneGrid.loadCount = 0;
					return;
				}
				if (dummy != -505187837) {
					return;
				}
			}

			if (yawRemaining > 0) {
				if (dummy != -505187837) {
					return;
				}
				if (yawStep < 0) {
					CameraScripting.cameraYaw = yaw * 239602537;
				}
			}

			SceneGrid.loadCount = 0;
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pq.fg(").append(')').toString());
		}
	}

	/**
	 * Always throws Error. Error is not a RuntimeException, so the catch never applies and no
	 * instance can be built.
	 */
	CameraScripting() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pq.<init>(").append(')').toString());
		}
	}

	static String defaultText;
}
