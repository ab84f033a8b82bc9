/*
 * Turns a long value into display text for a ViewMode, and sends a string from a script stack to
 * the server. Text modes look the value up as a string in the map source keyed by params[0], while
 * the two grid modes return an object definition's name.
 */
package unnamed;

public class ChatTextFormatter implements TextLookup {

	@Override
	public String describe(ViewMode mode, int[] params, long value) {
		try {
			if (ViewMode.DEFAULT_MODE == mode) {
				// Only params[0] is read, and the cast drops the upper 32 bits of value.
				return ModelPart.mapSource.load(params[0], 1830323725).getString((int) value, 2108286322);
			} else if (ViewMode.SMALL_GRID != mode && ViewMode.LARGE_GRID != mode) {
				if (mode != ViewMode.TALL_PANEL && mode != ViewMode.COMPACT_LIST && ViewMode.EXPANDED_MODE != mode) {
					// Every other mode, a null mode included, gives null.
					return null;
				} else {
					return ModelPart.mapSource.load(params[0], 1830323725).getString((int) value, 2108286322);
				}
			} else {
				// SMALL_GRID and LARGE_GRID treat value as an object definition id.
				return SceneryDefinition.spriteCache.getObjectDef((int) value, -1589947184).name;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iz.n(" + ')');
		}
	}

	static final void sendPlayerMessage(ScriptState state, byte check) {
		try {
			// Pops one entry from the object stack, and a non-String entry throws a
			// ClassCastException that the catch wraps.
			String message = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
			OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind101, client.io.cipher, -597770424);
			// A length byte from stringSize is written before the null-terminated string, so the
			// receiver reads the size first.
			packet.buffer.writeByte(ByteBuffer2.stringSize(message), -1115992644);
			packet.buffer.writeCString(message, 2029232024);
			// The packet is built with the connection's cipher and sent on that same connection.
			client.io.send(packet, (byte) -16);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iz.vo(" + ')');
		}
	}
}
