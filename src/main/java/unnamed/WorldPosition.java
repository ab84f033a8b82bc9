/*
 * Holds a definition id (negative for none) and a transform, both read from a buffer, plus a
 * position and flags set later. setPosition and updatePosition pass the new position with the id
 * to SequenceDefinition.getOrCreateEntry and then store it, while flushPosition, sendPosition and
 * resetPosition pass the stored position again with -1 in the id's place, so they read whatever
 * the last set call stored. isReady and checkReady report whether the definition's models and
 * every sheet it lists are loaded. Static script ops and an outgoing packet helper share the file.
 */
package unnamed;

public class WorldPosition {

	final int worldId;
	int flags;
	int x;
	int y;
	int z;
	final ValueKind2 transform;
	static ByteDump sharedCache;

	/**
	 * A negative id means no definition and counts as ready. Otherwise the result is modelsReady
	 * for the transform's code, AND-ed with isLoadedChecked for each sheet.
	 */
	boolean isReady() {
		if (this.worldId * 295669583 >= 0) {
			LocDefinition locDef = Entity.definitionCache.getDefinitionChecked(this.worldId * 295669583, -1738208405);
			boolean visible = locDef.modelsReady(this.transform.code * 610864123, (byte) -9);
			int[] flags = locDef.getModelIds(956309003);
			// With no model id list, modelsReady alone decides.
			if (null != flags) {
				int[] ids = flags;

				for (int i = 0; i < ids.length; ++i) {
					int flag = ids[i];
					// The &= does not stop the loop, so every sheet is requested through
					// getOrLoadSheet even after one reports not loaded.
					visible &= PriorityEntryList.sharedState.getOrLoadSheet(flag, -1762030593).isLoadedChecked(-1343152503);
				}
			}

			return visible;
		} else {
			return true;
		}
	}

	void flushPosition() {
		// Passes -1 where setPosition passes the id; before any set call the stored fields are 0,
		// so the call uses position 0, 0, 0 and flags 0.
		SequenceDefinition.getOrCreateEntry(-220415089 * this.x, this.y * -1083976627, this.z * -1658859201, 1949625175 * this.transform.group, -1, this.transform.code * 610864123, this.flags * 154446173, 1728060717);
	}

	void sendPosition(int guard) {
		try {
			SequenceDefinition.getOrCreateEntry(-220415089 * this.x, this.y * -1083976627, this.z * -1658859201, 1949625175 * this.transform.group, -1, this.transform.code * 610864123, this.flags * 154446173, 1676309650);
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("du.k(").append(')').toString());
		}
	}

	/** checkReady under the name the scene loader calls. */
	boolean isReady(short guard) {
		return this.checkReady(guard);
	}

	/**
	 * Same test as the no-argument isReady.
	 */
	boolean checkReady(short guard) {
		try {
			if (this.worldId * 295669583 >= 0) {
				if (guard >= 129) {
					while (true) {
					}
				}
				LocDefinition locDef = Entity.definitionCache.getDefinitionChecked(this.worldId * 295669583, -866312898);
				boolean b = locDef.modelsReady(this.transform.code * 610864123, (byte) -58);
				int[] e = locDef.getModelIds(2074795882);

				int[] array;
				if (e != null) {
					if (guard >= 129) {
						throw new IllegalStateException();
					}
					array = e;

					for (int i = 0; i < array.length; ++i) {
						int shape = array[i];
						b &= PriorityEntryList.sharedState.getOrLoadSheet(shape, -2079016045).isLoadedChecked(-1343152503);
					}
				}

				return b;
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("du.d(").append(')').toString());
		}
	}

	void setPosition(int x, int y, int z, int flags) {
		// The entry is made from the plain arguments before they are stored scaled; the stored
		// forms are what the -1 calls read back.
		SequenceDefinition.getOrCreateEntry(x, y, z, 1949625175 * this.transform.group, 295669583 * this.worldId, this.transform.code * 610864123, flags, 1930333468);
		this.x = x * 1986528111;
		this.y = y * 2010612869;
		this.z = z * -127754561;
		this.flags = flags * 42005237;
	}

	void resetPosition() {
		SequenceDefinition.getOrCreateEntry(-220415089 * this.x, this.y * -1083976627, this.z * -1658859201, 1949625175 * this.transform.group, -1, this.transform.code * 610864123, this.flags * 154446173, 1526931728);
	}

	WorldPosition(ByteBuffer2 buffer) {
		try {
			// Reads the nullable smart id first and then the int key for the transform, so the
			// buffer must hold them in that order.
			this.worldId = buffer.readSmartNullable(-601412806) * -2090326097;
			this.transform = (ValueKind2) ScriptOps8.findByKey(SynthTone.allShapes(688681354), buffer.readInt((byte) 106));
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("du.<init>(").append(')').toString());
		}
	}

	void updatePosition(int x, int y, int z, int flags, int guard) {
		try {
			SequenceDefinition.getOrCreateEntry(x, y, z, 1949625175 * this.transform.group, 295669583 * this.worldId, this.transform.code * 610864123, flags, 1690613151);
			this.x = x * 1986528111;
			this.y = y * 2010612869;
			this.z = z * -127754561;
			this.flags = flags * 42005237;
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("du.n(").append(')').toString());
		}
	}

	static void getItemCount(ScriptState state, int opcode) {
		try {
			int itemId = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// guess: the names array, the one String[] of the definition without a length op.
			ConditionRequirement requirement = ModelStore.definitionStore.getDefinition(itemId, 911917926);
			int[] stack = state.intStack;
			int index = (state.intStackSize -= 1803142971) * 1830323725 - 1;

			final int result;
			// Pushes the length of paramNames, or 0 when the definition has none.
			if (null != requirement.paramNames) {
				result = requirement.paramNames.length;
			} else if (opcode <= 996018176) {
				throw new IllegalStateException();
			} else {
				result = 0;
			}
			stack[index] = result;
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("du.e(").append(')').toString());
		}
	}

	static final void pushStringArg(ScriptState state, byte opcode) {
		try {
			// Pops the top of the object stack; a non-String there throws ClassCastException,
			// which is wrapped like any other RuntimeException.
			final String arg = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
			ShapeTable.sendMessage(arg, (byte) -75);
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("du.sy(").append(')').toString());
		}
	}

	static final void setDisplayName(WidgetNode widget, WidgetGroup group, ScriptState state, int opcode) {
		try {
			// Only the popped string is used: it becomes the widget's sizeName, and group is not
			// read.
			widget.sizeName = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("du.jn(").append(')').toString());
		}
	}

	public static void sendVarbit(int id, int guard) {
		try {
			// Looks up or creates the node under 11 for this id, then schedules it.
			NamedNode.lookupOrCreate(11, id).scheduleSelf((byte) 112);
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("du.c(").append(')').toString());
		}
	}

	public static void sendPacketToServer(int intValue, int shortValue, byte guard) {
		try {
			OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind83, client.io.cipher, -953719857);
			// The int goes in before the short, so swapping the writes changes the packet's
			// layout; the packet is queued on client.io, not sent here.
			packet.buffer.writeIntMixed(intValue, 1342684502);
			packet.buffer.writeShortAdd128(shortValue, -1562943132);
			client.io.enqueueBuffer(packet, (byte) -56);
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("du.ju(").append(')').toString());
		}
	}

	static final void checkInteractable(ScriptState state, int opcode) {
		try {
			int[] stack = state.intStack;
			final int coord = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			SceneRef target;
			// The secondary reference is used when useSecondary is set, else the primary one.
			if (state.useSecondary) {
				if (opcode != 1623527723) {
					while (true) {
					}
				}
				target = state.secondaryRef;
			} else {
				target = state.primaryRef;
			}
			// The result slot is pushed right after the pop, so the stack ends the same size as it
			// started.
			int index = (state.intStackSize -= 1803142971) * 1830323725 - 1;
			final int result;
			// Pushes 1 when selectFrom accepts the popped value for the context's key, else 0.
			if (target.selectFrom(state.context.key, coord, -1, -2058239764)) {
				if (opcode != 1623527723) {
					throw new IllegalStateException();
				}
				result = 1;
			} else {
				result = 0;
			}
			stack[index] = result;
		} catch (RuntimeException e) {
			throw ExceptionTracker.wrap(e, new StringBuilder().append("du.aqo(").append(')').toString());
		}
	}
}
