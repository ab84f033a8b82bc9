/*
 * Decodes a group of entity updaters from a packet and later applies them to a TableCache.
 * Decoding reads a long uid, an int group id, then type bytes, each followed by that updater's own
 * payload, until a zero byte. Each type from 1 to 13 creates one EntityUpdater subclass, and any
 * other non-zero value aborts with an exception. The process methods run the queued updaters in
 * packet order only when uid and groupId agree with the cache's sequence and tag, each compared
 * after a fixed multiplication. They then change cache.tag; a disagreement throws. Static script
 * and widget-layout helpers follow.
 */
package unnamed;

public class NodeGroup {

		/**
		 * These constants name the type bytes handled by the decoders, though the dispatch
		 * compares literal values.
		 */
		static final int TYPE_ID_12 = 12;
		
		int groupId;
		
		/**
		 * Holds the updaters in packet order. It must exist before decoding, because the decoders
		 * append to it.
		 */
		NodeQueue nodes;
		
		static final int TYPE_ID_13 = 13;
		
		static final int TYPE_ID_8 = 8;
		
		static final int TYPE_ID_3 = 3;
		
		static final int TYPE_ID_6 = 6;
		
		static final int TYPE_ID_5 = 5;
		
		static final int TYPE_ID_11 = 11;
		
		static final int TYPE_ID_7 = 7;
		
		long uid;
		
		static final int TYPE_ID_9 = 9;
		
		static final int TYPE_ID_10 = 10;
		
		static final int TYPE_ID_4 = 4;
		
		static final int TYPE_ID_1 = 1;
		
		static final int TYPE_ID_2 = 2;
		
		/**
		 * Same decoding as readNodesChecked, but without guard tests or error wrapping. Calling it
		 * on a group that already holds updaters overwrites uid and groupId and appends the new
		 * updaters after the old ones.
		 */
		void readNodes(ByteBuffer2 packet) {
			uid = packet.readLongSplit((byte) -3) * 7305161256372124513L;
			groupId = packet.readInt((short) 5890) * -2050968071;
			int typeId;
			for(typeId = packet.readUnsignedByte((byte) 16); 0 != typeId; typeId = packet.readUnsignedByte((byte) 42)) {
				EntityUpdater updater;
				if(typeId == 3)
					updater = new LabelledStamp(this);
				else if(typeId == 1)
					updater = new StringLongEntry(this);
				else if(13 == typeId)
					updater = new FriendEntry(this);
				else if(typeId == 4)
					updater = new FlagsBlock(this);
				else if(6 == typeId)
					updater = new CounterValue(this);
				else if(5 == typeId)
					updater = new SingleIntEntry(this);
				else if(2 == typeId)
					updater = new ByteIntField(this);
				else if(7 == typeId)
					updater = new RectEntry(this);
				else if(typeId == 8)
					updater = new OffsetField(this);
				else if(typeId == 9)
					updater = new TimedEntry(this);
				else if(10 == typeId)
					updater = new IntStringField(this);
				else if(typeId == 11)
					updater = new BoundsState(this);
				else {
					// An unknown type throws with an empty message and leaves the rest of the
					// packet unread; updaters decoded before it stay in nodes.
					if(12 != typeId)
						throw new RuntimeException("");
					updater = new StringField(this);
				}
				// Each updater reads its own fields here, so the next type byte is taken from just
				// after them.
				updater.readPacket(packet, -1652485602);
				nodes.linkLast(updater, (byte) -62);
			}
		}

		/**
		 * Runs handleEvent on every updater in order, then changes cache.tag. Both factors in the
		 * tag product are odd, so the change alters the product, and a second call with the same
		 * cache and group throws.
		 */
		public void processFrame(TableCache cache) {
			if(-1409724769718097759L * uid == -6563545704654847401L * cache.sequence && cache.tag * 767335325 == groupId * -16516023) {
				for(EntityUpdater updater = (EntityUpdater) nodes.firstCursor((byte) -98); null != updater; updater = (EntityUpdater) nodes.nextCursorC(-1534901800)) updater.handleEvent(cache, -1711453524);
				cache.tag -= 338836811;
			} else
				throw new RuntimeException("");
		}

		/**
		 * Same as processFrame, with ErrorReporter wrapping and a guard that must exceed
		 * 1916663676.
		 */
		public void processChecked(TableCache cache, int guard) {
			try {
				if(-1409724769718097759L * uid == -6563545704654847401L * cache.sequence) {
					if(guard <= 1916663676)
						throw new IllegalStateException();
					if(cache.tag * 767335325 == groupId * -16516023) {
						for(EntityUpdater updater = (EntityUpdater) nodes.firstCursor((byte) -59); null != updater; updater = (EntityUpdater) nodes.nextCursorC(83235955)) {
							if(guard <= 1916663676)
								return;
							updater.handleEvent(cache, -184420684);
						}
						cache.tag -= 338836811;
						return;
					}
				}
				throw new RuntimeException("");
			} catch(RuntimeException e) {
				throw ErrorReporter.wrap(e, "ge.k(" + ')');
			}
		}

		/**
		 * The guard byte -106 is below 4, so none of the early-exit branches in readNodesChecked
		 * is taken.
		 */
		public NodeGroup(ByteBuffer2 packet) {
			try {
				groupId = 2050968071;
				nodes = new NodeQueue();
				readNodesChecked(packet, (byte) -106);
			} catch(RuntimeException e) {
				throw ErrorReporter.wrap(e, "ge.<init>(" + ')');
			}
		}

		/**
		 * Identical to processFrame.
		 */
		public void processAll(TableCache cache) {
			if(-1409724769718097759L * uid == cache.sequence * -6563545704654847401L && cache.tag * 767335325 == groupId * -16516023) {
				for(EntityUpdater updater = (EntityUpdater) nodes.firstCursor((byte) -13); null != updater; updater = (EntityUpdater) nodes.nextCursorC(-1577148346)) updater.handleEvent(cache, -115346338);
				cache.tag -= 338836811;
			} else
				throw new RuntimeException("");
		}

		void readNodesChecked(ByteBuffer2 packet, byte guard) {
			try {
				uid = packet.readLongSplit((byte) -16) * 7305161256372124513L;
				groupId = packet.readInt((short) 5890) * -2050968071;
				int typeId;
				for(typeId = packet.readUnsignedByte((byte) 90); 0 != typeId; typeId = packet.readUnsignedByte((byte) 22)) {
					if(guard >= 4)
						return;
					EntityUpdater updater;
					if(typeId == 3) {
						if(guard >= 4)
							throw new IllegalStateException();
						updater = new LabelledStamp(this);
					} else if(typeId == 1)
						updater = new StringLongEntry(this);
					else if(13 == typeId) {
						if(guard >= 4)
							throw new IllegalStateException();
						updater = new FriendEntry(this);
					} else if(typeId == 4) {
						if(guard >= 4)
							return;
						updater = new FlagsBlock(this);
					} else if(6 == typeId)
						updater = new CounterValue(this);
					else if(5 == typeId)
						updater = new SingleIntEntry(this);
					else if(2 == typeId) {
						if(guard >= 4)
							return;
						updater = new ByteIntField(this);
					} else if(7 == typeId) {
						if(guard >= 4)
							throw new IllegalStateException();
						updater = new RectEntry(this);
					} else if(typeId == 8)
						updater = new OffsetField(this);
					else if(typeId == 9) {
						if(guard >= 4)
							while(true) {
							}
						updater = new TimedEntry(this);
					} else if(10 == typeId) {
						if(guard >= 4)
							return;
						updater = new IntStringField(this);
					} else if(typeId == 11)
						updater = new BoundsState(this);
					else {
						if(12 != typeId)
							throw new RuntimeException("");
						updater = new StringField(this);
					}
					updater.readPacket(packet, -952974979);
					nodes.linkLast(updater, (byte) -67);
				}
			} catch(RuntimeException e) {
				throw ErrorReporter.wrap(e, "ge.n(" + ')');
			}
		}

		/**
		 * Compares the top two longs and, when they are equal, adds the current instruction's int
		 * operand to pc as a relative jump; otherwise execution falls through to the next
		 * instruction.
		 */
		static final void opBranchIfEqual(ScriptState state, byte guard) {
			try {
				state.longStackSize -= 2076767462;
				if(state.longStack[state.longStackSize * 1519499963] == state.longStack[1519499963 * state.longStackSize + 1])
					state.pc += 1481912413 * state.intOperands[-553311243 * state.pc];
			} catch(RuntimeException e) {
				throw ErrorReporter.wrap(e, "ge.bc(" + ')');
			}
		}

		/**
		 * Writes the value of getNegatedY from the script's target, which must be an Effect; any
		 * other type throws ClassCastException, wrapped by ErrorReporter.
		 */
		static final void opReadField(ScriptState state, int guard) {
			try {
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ((Effect) state.target).getNegatedY((byte) -50);
			} catch(RuntimeException e) {
				throw ErrorReporter.wrap(e, "ge.arv(" + ')');
			}
		}

		/**
		 * Lays out targetWidget against its parent's boundsWidth and sizeAsX. Without a parent it
		 * uses the canvas width and PriorityEntryList.count, but only when guard is above 1.
		 * NameCodec.layoutComponent runs before WidgetNode.layoutBounds.
		 */
		public static void refreshPosition(WidgetGroup group, WidgetNode targetWidget, byte guard) {
			try {
				WidgetNode parent = EntityLookup.findParent(group, targetWidget, 1727189543);
				int width;
				int height;
				if(null == parent) {
					if(guard <= 1) return;
					width = -357015995 * client.canvasWidth;
					height = PriorityEntryList.count * 1349020517;
				} else {
					width = 1967249471 * parent.boundsWidth;
					height = -1112022365 * parent.sizeAsX;
				}
				NameCodec.layoutComponent(targetWidget, width, height, false, (byte) 67);
				WidgetNode.layoutBounds(targetWidget, width, height, (byte) 114);
			} catch(RuntimeException e) {
				throw ErrorReporter.wrap(e, "ge.jb(" + ')');
			}
		}

		/**
		 * Reads an int from the adjusted stack position, looks up the matching cached entry
		 * through OpcodeMapper and runs it via ScriptDispatch2 on the same ScriptState.
		 */
		static final void opQueryStatus(ScriptState state, byte guard) {
			try {
				ScriptDispatch2.runEntry(OpcodeMapper.getCachedEntry(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], (short) -32080), state, (byte) 9);
			} catch(RuntimeException e) {
				throw ErrorReporter.wrap(e, "ge.ki(" + ')');
			}
		}

}
