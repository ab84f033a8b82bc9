/*
 * Collects static helpers that work on a ScriptState, the incoming bit buffer, calendars and
 * shared lookup buffers, and holds four base values that are either given or drawn at random.
 * Script operations take their input from the int stack or the current SceneRef, then write a
 * result back or pass it to another handler. processPlayerUpdates reads NPC entries from the bit
 * buffer, creating, placing and re-registering each one. formatTimestamp renders a time in local
 * or UTC form, and clearPendingFlags drops shared lookup buffers once their counts read zero.
 */
package unnamed;

import java.io.FileOutputStream;
import java.util.Calendar;

public class GameHelper {

	public final int baseWidth;
	public final int baseHeight;
	public final int baseDepth;
	public final int baseSpeed;

	static FileOutputStream logStream;

	static int pendingCount;

	GameHelper() {
		try {
			// The random draws give width 32–35, height 3–4 and depth 16–18, because (int)
			// (Math.random() * n) yields 0 to n − 1.
			this.baseWidth = (32 + (int) (Math.random() * (double) 4)) * 1030234547;
			this.baseHeight = (3 + (int) (Math.random() * (double) 2)) * -1137960675;
			this.baseDepth = (16 + (int) (Math.random() * (double) 3)) * 983558125;
			// When this setting is 1 the speed range is 0–5; otherwise it is 0–11.
			if (ClientRuntime.sessionManager.settings.getSetting(-2133346515) == 1) {
				this.baseSpeed = (int) (Math.random() * (double) 6) * 625653113;
			} else {
				this.baseSpeed = (int) (Math.random() * (double) 12) * 625653113;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mf.<init>(").append(')').toString());
		}
	}

	GameHelper(final int width, final int height, final int depth, final int speed) {
		try {
			this.baseWidth = 1030234547 * width;
			this.baseHeight = height * -1137960675;
			this.baseDepth = depth * 983558125;
			this.baseSpeed = speed * 625653113;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mf.<init>(").append(')').toString());
		}
	}

	public static void releaseCaches(final short dummy) {
		try {
			// The keep-alive tops up both mixers' lines, as their worker does (refill's twin).
			if (ActionDispatcher.cachedState != null) {
				ActionDispatcher.cachedState.ensureBuffered();
			}
			if (PlayerSync2.syncState != null) {
				PlayerSync2.syncState.ensureBuffered();
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mf.o(").append(')').toString());
		}
	}

	static final void dispatchAction(final ScriptState state, final int dummy) {
		try {
			// useSecondary decides which SceneRef supplies the entry and table passed on.
			final SceneRef frame = state.useSecondary ? state.secondaryRef : state.primaryRef;
			CacheFiles.applyLocationMove(frame.entry, frame.table, state, 1000155962);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mf.gw(").append(')').toString());
		}
	}

	static final void setEntityValue(final WidgetNode widget, final WidgetGroup group, final ScriptState state, final int dummy) {
		try {
			widget.seedDx = state.intStack[(state.intStackSize -= -1803142971) * 1830323725] * 1879814371;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mf.jj(").append(')').toString());
		}
	}

	static final void processSpawnedEntity(final ScriptState state, final byte check) {
		try {
			final int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			final Action action = (Action) client.openInterfaces.lookup(id);
			// An id with no open entry is ignored without error.
			if (null != action) {
				if (check <= -1) {
					throw new IllegalStateException();
				}
				// Only a type of 3 notifies linked entities.
				if (-1268396403 * action.type == 3) {
					ClientConnection.notifyLinkedEntities(action, true, true, (byte) 1);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mf.sv(").append(')').toString());
		}
	}

	static final void markDirtyAndRefresh(final ScriptState state, final int dummy) {
		try {
			client.needsRedraw = true;
			ArchiveStore.refresh((byte) 28);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mf.ajy(").append(')').toString());
		}
	}

	static final void stackLookup(final ScriptState state, final int dummy) {
		try {
			final int key = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// The registry's result for the key read above goes back onto the int stack.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.registry.find(key, 2005536242);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mf.aqx(").append(')').toString());
		}
	}

	static String formatTimestamp(final long time, final int dummy, final boolean local, final int check) {
		try {
			final Calendar calendar;
			// local picks the shared local calendar and otherwise the UTC one. Each branch passes
			// time to its setter before any field is read from that calendar.
			if (local) {
				if (check != -1217660397) {
					while (true) {
					}
				}
				SceneObjectGroup.setDate(time);
				calendar = Calendars.calendar;
			} else {
				Clock2.setTime(time);
				calendar = Calendars.utcCalendar;
			}
			// Calendar field 5 is DAY_OF_MONTH, 2 is the zero-based MONTH (hence the + 1), 1 is
			// YEAR, 11 is HOUR_OF_DAY and 12 is MINUTE.
			final int day = calendar.get(5);
			final int month = calendar.get(2) + 1;
			final int year = calendar.get(1);
			final int hour = calendar.get(11);
			final int minute = calendar.get(12);
			// Integer.toString on the first digit makes the whole expression a String, so each
			// later digit and separator is appended as text instead of summed. The result is
			// dd/MM/yy HH:mm with zero padding, so day 7 and minute 5 give "07" and "05".
			return Integer.toString(day / 10) + day % 10 + '/' + month / 10 + month % 10 + '/' + year % 100 / 10 + year % 10 + ' ' + hour / 10 + hour % 10 + ':' + minute / 10 + minute % 10;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mf.d(").append(')').toString());
		}
	}

	static final void processPlayerUpdates(final boolean largeOffsets, final int check) {
		try {
			final BitBuffer buffer = client.io.inBuffer;
			// An entry needs at least a 15-bit index, so the loop stops once fewer bits remain
			// before the packet end.
			while (buffer.bitsRemainingChecked(client.io.packetSize * -1075469519, (byte) 3) >= 15) {
				final int index = buffer.readBitsChecked(15, 195042124);
				// 32767 marks the end of the update list
				if (32767 == index) {
					break;
				}
				boolean created = false;
				// An unknown index gets a new Npc in the current scene, stored both in the cache
				// and in pendingNodes. created marks it so that it receives the packet orientation
				// below.
				CacheNode npcNode = (CacheNode) client.playerCache.get(index);
				if (npcNode == null) {
					final Npc newNpc = new Npc(client.worldView.getScene((byte) -98));
					newNpc.index = index * 169055453;
					npcNode = new CacheNode(newNpc);
					client.playerCache.put(npcNode, index);
					client.pendingNodes[(client.cacheCount -= 1210860797) * -98105429 - 1] = npcNode;
					created = true;
				}
				final Npc npc = (Npc) npcNode.value;
				// Every index read, new or known, is recorded in indexStack and stamped with the
				// current syncCounter.
				client.indexStack[(client.localNpcCount -= 445634503) * 2122794505 - 1] = index;
				npc.syncTime = -1688234123 * client.syncCounter;
				// An NPC with an animated definition is removed here and added again at its new
				// tile by addLocEntry at the end of the loop.
				if (npc.definition != null && npc.definition.isAnimated(-963523167)) {
					if (check <= 1073741823) {
						throw new IllegalStateException();
					}
					ViewportUtil.removeEntity(npc, 744220623);
				}
				final int jump = buffer.readBitsChecked(1, -476259639);
				final int moveType = buffer.readBitsChecked(2, -840816787);
				if (buffer.readBitsChecked(1, 853801335) == 1) {
					if (check <= 1073741823) {
						return;
					}
					client.extraIndices[(client.updatedNpcCount -= 1460355189) * 2144825379 - 1] = index;
				}
				// The 3-bit value v gives 2048 × (4 + v) masked to 0–16383, so v = 0 gives 8192
				// and v = 5 gives 18432 & 16383 = 2048.
				final int orientation = 2048 * (4 + buffer.readBitsChecked(3, 1703306762)) & 16383;
				// offsets are signed: 8 bits when large, otherwise 5 bits
				int dx;
				if (largeOffsets) {
					dx = buffer.readBitsChecked(8, -489176443);
					if (dx > 127) {
						if (check <= 1073741823) {
							return;
						}
						// This turns the unsigned read into a signed one: an 8-bit 200 becomes 200
						// − 256 = −56, and the 5-bit form subtracts 32, so 20 becomes −12.
						dx -= 256;
					}
				} else {
					dx = buffer.readBitsChecked(5, -35773274);
					if (dx > 15) {
						if (check <= 1073741823) {
							return;
						}
						dx -= 32;
					}
				}
				int dz;
				if (largeOffsets) {
					if (check <= 1073741823) {
						return;
					}
					dz = buffer.readBitsChecked(8, -212651034);
					if (dz > 127) {
						if (check <= 1073741823) {
							return;
						}
						dz -= 256;
					}
				} else {
					dz = buffer.readBitsChecked(5, 142677038);
					if (dz > 15) {
						if (check <= 1073741823) {
							while (true) {
							}
						}
						dz -= 32;
					}
				}
				// Bits are consumed strictly in order: jump, move type, flag, orientation, dx, dz,
				// then this 15-bit definition id. Reordering any read would shift every field
				// after it.
				npc.setDefinition(RegionLoader.sharedCache.getDefinitionChecked(buffer.readBitsChecked(15, -826937308), (byte) 114), 1786886743);
				// View radius and walk speed both come from the new definition, so setDefinition
				// has to run first.
				npc.setViewRadius(npc.definition.widthMultiplier * 1528825389, (byte) -45);
				npc.walkSpeed = (-63450791 * npc.definition.scaleY << 3) * -1473010295;
				if (created) {
					if (check <= 1073741823) {
						throw new IllegalStateException();
					}
					// Only newly created NPCs take the packet orientation; existing ones keep
					// theirs.
					npc.setRotation(orientation, true, 1649391618);
				}
				// dx and dz are offsets from the local player's first path point, so dx = −12
				// places the NPC at that point's x minus 12.
				npc.moveWithTeleport(moveType, Player.localPlayer.pathXs[0] + dx, Player.localPlayer.pathYs[0] + dz, jump == 1, npc.getViewRadius(2039767702), -1308076272);
				if (npc.definition.isAnimated(-197689617)) {
					if (check <= 1073741823) {
						while (true) {
						}
					}
					ConfigType.addLocEntry(npc.plane, npc.pathXs[0], npc.pathYs[0], 0, null, npc, null, (byte) -35);
				}
			}
			// After the last entry the reader is aligned to a byte boundary for the byte reads
			// that follow.
			buffer.alignToByteChecked(-1003573537);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mf.il(").append(')').toString());
		}
	}

	static void stackArrayLoad(final ScriptState state, final int dummy) {
		try {
			// The two top int entries are read in place, the lower one as the model key and the
			// upper as the element index. objSp advances before the load, and intSp only after it.
			// guess: stringNames rather than paramNames (TileCoord.pushStringArrayElement, pf.z, is the same op)
			state.objectStack[800494881 * (state.objectStackSize += 1599811297) - 1] = ModelStore.definitionStore.getDefinition(state.intStack[state.intStackSize * 1830323725 - 2], 911917926).stringNames[state.intStack[1830323725 * state.intStackSize - 1]];
			// If the index falls outside stringNames, the exception is wrapped with objSp already
			// advanced and intSp not yet adjusted.
			state.intStackSize -= 688681354;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mf.t(").append(')').toString());
		}
	}

	static void setComponentText(final int id, final String text, final int dummy) {
		try {
			// The node for kind 2 and this id is fetched or created and requeued before its text
			// is set.
			final NamedNode textComponent = NamedNode.lookupOrCreate(2, id);
			textComponent.requeueCheck(1879395907);
			textComponent.textValue = text;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mf.al(").append(')').toString());
		}
	}

	public static void clearPendingFlags(final boolean releaseA, final boolean releaseB, final int check) {
		try {
			// The two flags act independently, so one call may release both. Each flag adjusts its
			// own LookupTables count and clears its shared buffer only when that scaled count
			// reads zero.
			if (releaseA) {
				if (check <= -376507489) {
					while (true) {
					}
				}
				LookupTables.refCountA -= -210244951;
				if (0 == 515922329 * LookupTables.refCountA) {
					if (check <= -376507489) {
						while (true) {
						}
					}
					ActionDispatcher.intBuffer = null;
				}
			}
			if (releaseB) {
				if (check <= -376507489) {
					while (true) {
					}
				}
				LookupTables.refCountB -= -338199059;
				if (0 == LookupTables.refCountB * 1687840741) {
					if (check <= -376507489) {
						while (true) {
						}
					}
					LookupTables.colors = null;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("mf.k(").append(')').toString());
		}
	}
}
