/*
 * Declares an abstract Node2 base whose subclasses supply seven hooks, each taking a TableCache or
 * a ByteBuffer2, and holds the shared static renderCache. moveEntities refreshes scene locations
 * from three lists. For each location it works out a state from the sequence its object is
 * playing, resets the location's model and sequence fields when that state changes, and copies the
 * object's position into tile and world coordinates. It then hands the location to
 * SceneObjectTask.updateEntity with the four bounds. setDisplayTextOnActive picks a SceneRef from
 * a ScriptState and forwards it to NodeCache.opSetDisplayText.
 */
package unnamed;

public abstract class EntityUpdater extends Node2 {

	// The minimap image: drawn into a render target or copied into a sprite when the map is rebuilt.
	public static CacheEntry renderCache;

	EntityUpdater() {
	}

	abstract void processInput(TableCache cache);

	abstract void handleEvent(TableCache cache, int value);

	abstract void readPacket(ByteBuffer2 buffer, int value);

	abstract void readHeader(ByteBuffer2 buffer);

	abstract void writeHeader(ByteBuffer2 buffer);

	abstract void flush(TableCache cache);

	abstract void dispatch(TableCache cache);

	/**
	 * x1, y1, x2, y2 go unchanged to every updateEntity call in all three passes.
	 */
	public static void moveEntities(int x1, int y1, int x2, int y2, byte flag) {
		// spawnList entries get no refresh and go straight to updateEntity.
		for(SceneLocation location = (SceneLocation)SceneLocation.spawnList.firstCursor((byte) -96); location != null; location = (SceneLocation)SceneLocation.spawnList.nextCursorC(-108134875)) {
			if(flag != 0) {
				return;
			}
			SceneObjectTask.updateEntity(location, x1, y1, x2, y2, -1785611035);
		}
		for(SceneLocation location = (SceneLocation)SceneLocation.pendingByObject.firstCursor((byte) -109); location != null; location = (SceneLocation)SceneLocation.pendingByObject.nextCursorC(1423692356)) {
			// state starts at 1. It becomes 0 when no sequence plays (slot -1) or the movement
			// guard is on. It becomes 2 when slot equals contrast, brightness, translucency or
			// fogDepth, and 3 when slot equals ambientLight, lightScale, shadowLevel or specular,
			// each read back through its multiplier. For example, slot 7 equal to the read-back
			// fogDepth gives 2. A slot that matches none of these keeps 1.
			int state = 1;
			ModelDefinition def = location.sourceObject.getDefinition(295596560);
			int slot = location.sourceObject.movement.getSequenceIdAt(-1646379692);
			if(slot != -1) {
				if(flag != 0) {
					return;
				}
				if (!location.sourceObject.movement.guardEnabled) {
					if(def.contrast * -1329800763 == slot || def.brightness * -244977839 == slot) {
						state = 2;
					} else if(slot == def.translucency * 1868929117) {
						state = 2;
					} else if(slot == def.fogDepth * -1684829373) {
						state = 2;
					} else if(slot == def.ambientLight * 1074238263) {
						state = 3;
					} else if(slot == def.lightScale * 1775531869) {
						state = 3;
					} else if(def.shadowLevel * -884944659 == slot) {
						state = 3;
					} else if(def.specular * -303362705 == slot) {
						state = 3;
					}
				} else {
					state = 0;
				}
			} else {
				state = 0;
			}
			// Sequence fields are revisited only when state differs from the stored cycleTimer.
			// Otherwise only the coordinates below are refreshed.
			if (location.cycleTimer * -442851801 != state) {
				if(flag != 0) {
					return;
				}
				int value = Utilities.sequenceIdOf(location.sourceObject, -1278947102);
				ActionDef definition = location.sourceObject.definition;

				// An object with transformIds resolves to a variant against VarContext.active. If
				// that returns null, the else branch clears the sequence and records the state.
				if(definition.transformIds != null) {
					definition = definition.resolveTransform(VarContext.active, (byte) 11);
				}
				if(definition != null) {
					// -1993498193 is 1993498193 times -1, the same scaled form the reset branch
					// writes, so sequenceId reads back as -1.
					if(value == -1) {
						location.sequenceId = -1993498193;
						location.hidden = false;
						location.cycleTimer = state * 34009495;
					}else if(value == location.sequenceId * 1165732529 && location.hidden == definition.forceFlat) {
						location.cycleTimer = state * 34009495;
						location.orientation = -880370235 * definition.priorityBias;
					}else {
						boolean reset = false;

						// An existing model is counted down by one fixed step per call. Only when
						// the read-back count reaches zero or below is it removed from
						// OpcodeState.sharedOutput. Until then cycleTimer is left alone, so the
						// state still differs and the next call steps again.
						if(location.primaryModel != null) {
							location.orientation -= 1218781696;
							if(location.orientation * 843689585 <= 0) {
								OpcodeState.sharedOutput.removeSource(location.primaryModel);
								location.primaryModel = null;
								reset = true;
							}
						}else {
							// With no model loaded, the reset happens at once.
							reset = true;
						}

						if(reset) {
							// The reset restarts the countdown, drops both animation references,
							// and stores the new sequence, flat flag and state together.
							location.orientation = definition.priorityBias * -880370235;
							location.animA = null;
							location.frameA = null;
							location.sequenceId = 1993498193 * value;
							location.hidden = definition.forceFlat;
							location.cycleTimer = state * 34009495;
						}
					}
				}else {
					location.sequenceId = -1993498193;
					location.hidden = false;
					location.cycleTimer = state * 34009495;
				}
			}

			// Runs on every pass whatever the state. tileX and tileY take the transform's x and z.
			// worldX and worldY add the view radius shifted left by 8 (times 256). For example, x
			// 1000 with radius 2 gives 1512 before scaling.
			Position position = location.sourceObject.getTransform().position;
			location.tileX = -788771269 * ((int)position.x);
			location.worldX = ((int)position.x + (location.sourceObject.getViewRadius(949604488) << 8)) * -404889259;
			location.tileY = ((int)position.z) * 505160399;
			location.worldY = ((int)position.z + (location.sourceObject.getViewRadius(2028655311) << 8)) * -699220787;
			location.level = location.sourceObject.plane * -1521211509;
			SceneObjectTask.updateEntity(location, x1, y1, x2, y2, -1400755823);
		}
		// Same steps as the previous pass for spawnCache entries. Here the index comes from
		// TimeDevice.resolveIndex and the reset values come from objectDef's spellFlags and hasOverlay. objectDef
		// must be a Widget for the level cast below.
		for(SceneLocation location = (SceneLocation)SceneLocation.spawnCache.first((byte) 0); location != null; location = (SceneLocation)SceneLocation.spawnCache.next(1597281685)) {
			if(flag != 0) {
				throw new IllegalStateException();
			}
			int state = 1;
			ModelDefinition variant = location.objectDef.getDefinition(295596560);
			int frame = location.objectDef.movement.getSequenceIdAt(-282757779);
			if(-1 != frame) {
				if (!location.objectDef.movement.guardEnabled) {
					if(frame == variant.contrast * -1329800763) {
						state = 2;
					} else if(frame == variant.brightness * -244977839) {
						state = 2;
					} else if(frame == variant.translucency * 1868929117) {
						state = 2;
					} else if(frame == variant.fogDepth * -1684829373) {
						state = 2;
					} else if(frame == variant.ambientLight * 1074238263) {
						state = 3;
					} else if(frame == variant.lightScale * 1775531869) {
						state = 3;
					} else if(frame == variant.shadowLevel * -884944659) {
						state = 3;
					} else if(frame == variant.specular * -303362705) {
						state = 3;
					}
				} else {
					state = 0;
				}
			} else {
				state = 0;
			}
			// Unlike the previous pass, there is no null-definition case and no special case for
			// -1: any index goes through the same compare.
			if (state != location.cycleTimer * -442851801) {
				int index = TimeDevice.resolveIndex(location.objectDef, 476496909);

				if(index != location.sequenceId * 1165732529 || location.hidden != location.objectDef.hasOverlay) {
					boolean reset = false;

					if(location.primaryModel != null) {
						location.orientation -= 1218781696;
						if(location.orientation * 843689585 <= 0) {
							OpcodeState.sharedOutput.removeSource(location.primaryModel);
							location.primaryModel = null;
							reset = true;
						}
					}else {
						reset = true;
					}

					if(reset) {
						location.orientation = -886372775 * location.objectDef.spellFlags;
						location.animA = null;
						location.frameA = null;
						location.sequenceId = index * 1993498193;
						location.hidden = location.objectDef.hasOverlay;
						location.cycleTimer = 34009495 * state;
					}
				}else {
					location.cycleTimer = state * 34009495;
					location.orientation = -886372775 * location.objectDef.spellFlags;
				}
			}

			// Same coordinate refresh as the previous pass, taken from objectDef.
			Position position = location.objectDef.getTransform().position;
			location.tileX = (int)position.x * -788771269;
			location.worldX = ((int)position.x + (location.objectDef.getViewRadius(1398922793) << 8)) * -404889259;
			location.tileY = 505160399 * (int)position.z;
			location.worldY = ((int)position.z + (location.objectDef.getViewRadius(1433543744) << 8)) * -699220787;
			location.level = location.objectDef.plane * -1521211509;
			SceneObjectTask.updateEntity(location, x1, y1, x2, y2, -616941932);
		}
	}

	/**
	 * Uses secondaryRef when useSecondary is set and primaryRef otherwise, then passes its entry
	 * and table with the state. A null chosen ref throws NullPointerException on the field read.
	 */
	static final void setDisplayTextOnActive(ScriptState state, int guard) {
		SceneRef ref;
		if(state.useSecondary) {
			if(guard != -2078806741) {
				throw new IllegalStateException();
			}
			ref = state.secondaryRef;
		} else {
			ref = state.primaryRef;
		}
		NodeCache.opSetDisplayText(ref.entry, ref.table, state, 1900428053);
	}
}
