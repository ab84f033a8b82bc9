/*
 * Holds a fixed name, kind and signature triple, alongside static script-op and overlay-drawing
 * helpers that use none of its fields.
 */
package unnamed;

public class ResourceKey {

	final String kind;

	final String signature;

	final String name;

	public static IndexedCache cache;

	ResourceKey(String name, String kind, String signature) {
		try {
			this.name = name;
			this.kind = kind;
			this.signature = signature;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gz.<init>(" + ')');
		}
	}

	/**
	 * Takes the local slot index from the operand at the current pc and stores there the int stack
	 * entry at the adjusted size.
	 */
	static final void storeLocalValue(ScriptState script, int code) {
		try {
			script.intLocals[script.intOperands[script.pc * -553311243]] = script.intStack[(script.intStackSize -= -1803142971) * 1830323725];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gz.aa(" + ')');
		}
	}

	/**
	 * Does nothing unless client.varSourceMode equals 2. Otherwise it renders overlays for each
	 * high-detail entity index, skipping empty slots. It then does the same for each local NPC key
	 * found in nodeTable, skipping keys with no node.
	 */
	static final void drawAllLayers(int x, int y, int width, int height, int offsetX, int offsetY, int scale, byte code) {
		try {
			if (client.varSourceMode * 1530968027 != 2) {
				if (code <= 1) {
					throw new IllegalStateException();
				}
				return;
			}
			int count = PlayerSync2.highDetailCount * 682184697;
			int[] indices = PlayerSync2.highDetailIndices;
			for (int index = 0; index < count; index++) {
				if (code <= 1) {
					throw new IllegalStateException();
				}
				Widget widget = client.entities[indices[index]];
				if (null != widget) {
					widget.renderOverlay(x, y, width, height, offsetX, offsetY, scale, -1317221011);
				}
			}
			for (int index = 0; index < 2122794505 * client.localNpcCount; index++) {
				if (code <= 1) {
					while (true) {}
				}
				int key = client.nodeIndices[index];
				CacheNode node = (CacheNode) client.nodeTable.get(key);
				if (null != node) {
					if (code <= 1) {
						return;
					}
					((Target) node.value).renderOverlay(x, y, width, height, offsetX, offsetY, scale, -1792348113);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gz.hx(" + ')');
		}
	}

	/**
	 * Stores the given mode into lastActionSlot and sets three other shared fields to fixed values
	 * on each call.
	 */
	public static void setDisplayModes(int mode, int code) {
		ViewportBounds.lastActionSlot = mode * -1008758707;
		ViewportBounds.lastActionData = -186805471;
		GameState.instanceCount = -724591585;
		SettingsStore.flashTimer = 292513476;
	}

	/**
	 * Writes the current decoded packet's value into the int stack slot below the adjusted size.
	 */
	static final void pushConfigValue(ScriptState script, byte code) {
		try {
			script.intStack[(script.intStackSize -= 1803142971) * 1830323725 - 1] = DecodedPacket.current.getValue((byte) 74);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gz.uc(" + ')');
		}
	}
}
