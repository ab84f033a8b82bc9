/*
 * Holds a PathFinder built from a Target along with scene size fields, and a set of static
 * handlers. These cover a range-checked lookup into Bounds.entries, script opcodes that read a
 * widget onto the int stack or pass it with its group to another handler, an audio track switch,
 * and a login readiness check. syncActors runs the NPC update pass: it decodes packets, drops NPCs
 * not synced this cycle, rebuilds client.cacheArray from client.npcTable, then checks that the
 * packet was read in full and the cache agrees with the index list.
 */
package unnamed;

import java.util.Iterator;

public class SceneCache
{
	static IndexedCache type4Archive;

	public int version;
	public int maxWidth;
	public int cursor;
	public int maxHeight;
	public final PathFinder connection;
	public static IndexedCache pendingState;


	SceneCache(Target client)
	{
		try {
			// Starts from a fixed stored value, not from the client passed in.
			version = 1539264411;
			connection = new Pather(client, false);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cx.<init>(" + ')'
					);
		}
	}

	public static SceneEntry lookupIndexed(int i, int guard)
	{
		try {
			// Answers only while Bounds.loaded, and in that case guard must be above -219863359 or
			// IllegalStateException is thrown.
			if (Bounds.loaded) {
				if (guard <= -219863359) {
					throw new IllegalStateException();
				}

				// Both bounds are inclusive and the index is shifted by the minimum, so with
				// minIndex 10, i = 12 reads entries[2]; anything outside the range gives null.
				if (i >= -1974590805 * Bounds.minIndex) {
					if (i <= -1359821625 * Bounds.maxIndex)
						return Bounds.entries[i - -1974590805
								* Bounds.minIndex];
					if (guard <= -219863359) {
						while (true) {}
					}
				}
			}

			return null;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cx.n(" + ')');
		}
	}

	/**
	 * Look up widget animation counter value
	 */
	static final void pushFieldValue(ScriptState state, byte b)
	{
		try {
			// The popped int is the widget id, and the widget's scaled animationCounter is written
			// back to the stack.
			WidgetNode node = OpcodeMapper
					.getCachedEntry(
							state.intStack[(state.intStackSize -= -1803142971) * 1830323725],
							(short) -30207);
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 1277554967 * node.animationCounter;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cx.sg(" + ')');
		}
	}

	/**
	 * Switch audio tracks for a scene
	 */
	public static void switchScene(SoundPlayer player, int sceneId, byte guard)
	{
		try {
			// The current script is stopped first, so when fetchMixer returns null the method
			// returns with the old script already stopped and nothing put in its place.
			AudioConstants.currentScript.stop((byte) 0);
			MidiSynthesizer track = player.fetchMixer((byte) 12);
			if (null == track) {
				if (guard >= 64) {
					throw new IllegalStateException();
				}
				return;
			}

			if (AudioConstants.listener != null) {
				// The listener is flushed before the current script is replaced and is attached to
				// the new one only after its sequence and volume are set.
				AudioConstants.listener.flush();
			}
			AudioConstants.currentScript = track;
			AudioConstants.currentScript.switchSequence(
					player.getSampleOrFail(1111645957), false, -1944703319);
			// sceneId is passed as the volume argument of the new script.
			AudioConstants.currentScript.setVolume(sceneId, (byte) 58);
			if (AudioConstants.listener != null) {
				if (guard >= 64) {
					while (true) {}
				}
				AudioConstants.listener.attachSource(AudioConstants.currentScript);
			}

			ScriptOps.resetClientState((byte) -5);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cx.z(" + ')');
		}
	}

	/**
	 * Check if client is ready to process game state
	 */
	static boolean isReady(byte guard)
	{
		try {
			// Precedence: a saved session, then a chosen world (-1 means none), then the stored
			// credentials.
			if (null != client.sessionData) {
				return IntCounter.syncClientState((byte) 70);
			}

			if (32415187 * LoginController.worldId != -1) {
				if (guard <= 0) {
					while (true) {}
				}
				return MenuRenderer.attemptLogin(-745055965);
			}

			// With no session and no world chosen, readiness comes from matching the stored
			// username and password.
			return HuffmanCodec.matchPattern(LoginController.username,
					LoginController.password, (byte) 8);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cx.n(" + ')');
		}
	}

	/**
	 * Synchronize NPC updates
	 */
	static final void syncActors(boolean partial, byte guard)
	{
		// Every guard of 4 or more leaves the pass early at its first check, so callers pass
		// smaller values for the work and checks to run.
		try {
			client.removedNpcCount = 0;
			client.updatedNpcCount = 0;
			// The counter moves before decoding, so each NPC updated this cycle gets a syncTime
			// equal to the new value and any removed NPC still holding an older one is dropped
			// below.
			client.syncCounter -= 387358169;
			GameStateMachine.processInboundPackets(-1576783177);
			GameHelper.processPlayerUpdates(partial, 1474456835);
			ValueEntry.decodePlayerUpdates(-258385790);
			boolean cleanupNeeded = false;
	
			for (int i = 0; i < -1103640975 * client.removedNpcCount; i++) {
				int npcId = client.removedNpcIndices[i];
				CacheNode node = (CacheNode) client.npcTable
						.get(npcId);
				Npc npc = (Npc) node.value;
				// A removed index whose NPC was synced again this cycle is kept; the others may
				// reset client state if listed, are taken off the viewport when animated, and lose
				// their definition before being unlinked.
				if (319085403 * npc.syncTime != client.syncCounter
						* 241167767) {
					if (guard >= 4) {
						return;
					}
					if (GameFlags.open) {
						if (guard >= 4) {
							return;
						}
						if (Bounds.isItemListed(npcId, 1217266842)) {
							if (guard >= 4) {
								while (true) {}
							}
							ArraySorter.resetClientState(-617591815);
						}
					}
	
					if (npc.definition.isAnimated(801183052)) {
						if (guard >= 4) {
							throw new IllegalStateException();
						}
						ViewportUtil.removeEntity(npc, -1452312070);
					}
	
					npc.setDefinition(null, 1360321552);
					node.unlink(1119841891);
					cleanupNeeded = true;
				}
			}
	
			if (cleanupNeeded) {
				if (guard >= 4) {
					return;
				}
				// The array is refilled in npcTable iteration order, and the slots between the new
				// and old counts are nulled, so with an old count of 5 and a new one of 3, slots 3
				// and 4 become null.
				int oldCount = -98105429 * client.cacheCount;
				client.cacheCount = -1210860797 * client.npcTable
						.size(-1714661117);
				int index = 0;
				Iterator it = client.npcTable.iterator();
	
				while (it.hasNext()) {
					if (guard >= 4) {
						return;
					}
					CacheNode node = (CacheNode) it.next();
					client.cacheArray[index++] = node;
				}
	
				for (int i = -98105429 * client.cacheCount; i < oldCount; i++) {
					if (guard >= 4) {
						throw new IllegalStateException();
					}
					client.cacheArray[i] = null;
				}
			}
	
			// The checks below throw with the mismatching numbers: read position against packet size,
			// every indexed id present, cache count equal to index count, and every cached entry
			// synced this cycle.
			if (-469647615 * client.io.inBuffer.position != -1075469519
					* client.io.packetSize) {
				if (guard >= 4) {
					return;
				}
				throw new RuntimeException(-469647615
						* client.io.inBuffer.position
						+ " " + -1075469519 * client.io.packetSize);
			}
	
			for (int i = 0; i < client.localNpcCount * 2122794505; i++) {
				if (guard >= 4) {
					return;
				}
				if (client.npcTable.get(client.indexArray[i]) == null) {
					if (guard >= 4) {
						return;
					}
					throw new RuntimeException(i + " " + 2122794505
							* client.localNpcCount);
				}
			}
	
			if (0 != -98105429 * client.cacheCount - client.localNpcCount
					* 2122794505) {
				if (guard >= 4) {
					return;
				}
				throw new RuntimeException(""
						+ (-98105429 * client.cacheCount - client.localNpcCount
								* 2122794505));
			}
	
			for (int i = 0; i < -98105429 * client.cacheCount; i++) {
				if (guard >= 4) {
					while (true) {}
				}
				if (client.syncCounter * 241167767 != ((Target) client.cacheArray[i].value).syncTime
						* 319085403) {
					throw new RuntimeException(
							""
									+ ((Target) client.cacheArray[i].value).index * 888267637);
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cx.ih(" + ')');
		}
	}

	/**
	 * Look up a widget via registry
	 */
	static final void dispatchLookup(ScriptState state, int guard)
	{
		try {
			int idx = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			WidgetNode node = OpcodeMapper.getCachedEntry(idx,
					(short) -23465);
			// The group comes from the upper 16 bits of the id, so id 0x00050003 selects
			// cachedEntries[5].
			WidgetGroup group = ObjectRegistry.cachedEntries[idx >> 16];
			// guess: the listener setter kh.lb (label region "l", no if caller yet); lk.lk is the other fit.
			GameStateController.runStringAssign(node, group, state, -1406725796);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cx.li(" + ')');
		}
	}


}
