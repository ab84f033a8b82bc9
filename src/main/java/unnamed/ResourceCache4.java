/*
 * Caches HslColor entries decoded from one archive of an IndexedCache in an ObjectCache3 keyed by
 * id. It also holds static helpers that build outgoing packets and read script or buffer values.
 * Each of the four loaders checks the table first; on a miss it fetches bytes from the store,
 * decodes them and inserts the result. The table and the store are locked separately, never both
 * at once. The clear, trim, wipe, expire and purge methods only forward to the table under its
 * lock.
 */
package unnamed;

public class ResourceCache4 {
	final ObjectCache3 table;

	final IndexedCache store;

	public void flush() {
		synchronized (table) {
			table.clearAll((short) -12552);
		}
	}

	public HslColor getEntry(int i, byte mode) {
		HslColor cached;
		synchronized (table) {
			cached = (HslColor) table.getValueAndTouch((long) i);
		}
		if (cached != null) {
			if (mode == 8) {
				throw new IllegalStateException();
			}
            return cached;
		}
		byte[] data;
		synchronized (store) {
			// The archive id comes from BitMode.mode1, the same one the constructor passes to
			// getFileSlots.
			data = store.getFile(BitMode.mode1.id * -1551492579, i, 340989438);
		}
		// The entry is created and cached even when the store returns no data, so a missing file
		// yields a default HslColor and later lookups hit the table instead of the store.
		HslColor entry = new HslColor();
		if (data != null) {
			if (mode == 8) {
				while (true) {}
			}
			entry.readAll(new ByteBuffer2(data), 1151163212);
		}
		synchronized (table) {

			table.putEntry(entry, i);
		}
		return entry;
	}

	public void expire(int i, int check) {
		synchronized (table) {
			table.expireOlder(i, 2139817326);
		}
	}

	public void reset() {
		synchronized (table) {
			table.clearAll((short) -15571);
		}
	}

	public void remove(int i) {
		synchronized (table) {
			table.expireOlder(i, 2123143611);
		}
	}

	public HslColor fetchEntry(int i) {
		HslColor cached;
		synchronized (table) {
			cached = (HslColor) table.getValueAndTouch((long) i);
		}
		if (cached != null) {
            return cached;
		}
		byte[] data;
		synchronized (store) {
			data = store.getFile(BitMode.mode1.id * -1551492579, i, 621238929);
		}
		HslColor entry = new HslColor();
		if (data != null) {
			entry.readAll(new ByteBuffer2(data), 2137900732);
		}
		synchronized (table) {
			table.putEntry(entry, i);
		}
		return entry;
	}

	public HslColor loadEntry(int i) {
		HslColor cached;
		synchronized (table) {
			cached = (HslColor) table.getValueAndTouch((long) i);
		}
		if (cached != null) {
            return cached;
		}
		byte[] data;
		synchronized (store) {
			data = store.getFile(BitMode.mode1.id * -1551492579, i, -1864858141);
		}
		HslColor entry = new HslColor();
		if (data != null) {
			entry.readAll(new ByteBuffer2(data), 975289036);
		}
		synchronized (table) {
			table.putEntry(entry, i);
		}
		return entry;
	}

	public HslColor loadNewEntry(int i) {
		HslColor cached;
		synchronized (table) {
			cached = (HslColor) table.getValueAndTouch((long) i);
		}
		if (cached != null) {
            return cached;
		}
		byte[] data;
		synchronized (store) {
			data = store.getFile(BitMode.mode1.id * -1551492579, i, -1974716030);
		}
		HslColor entry = new HslColor();
		if (data != null) {
			entry.readAll(new ByteBuffer2(data), 1054604476);
		}
		synchronized (table) {
			table.putEntry(entry, i);
		}
		return entry;
	}

	public void clear(byte b) {
		synchronized (table) {
			table.clearAll((short) -26167);
		}
	}

	public void trim() {
		synchronized (table) {
			table.clearAll((short) -6908);
		}
	}

	public void wipe(byte b) {
		synchronized (table) {
			table.touchEntries(49340446);
		}
	}

	public ResourceCache4(Status status, Language language, IndexedCache store) {
		table = new ObjectCache3(128);
		this.store = store;
		// Calls getFileSlots on the archive the loaders read, once at construction; the result is
		// not kept.
		this.store.getFileSlots(BitMode.mode1.id * -1551492579, -1598870164);
	}

	public void purge() {
		synchronized (table) {
			table.touchEntries(1109270626);
		}
	}

	public static OutgoingPacket createPacketBuffer(ValueKind kind, Cipher cipherKey, int i) {
		// The buffer capacity follows the size code read back from the packet. -1 and codes over
		// 98 get 260, -2 gets 10000, other codes up to 18 get 20, and 19 to 98 get 100. For
		// example, a code of 40 gets 100. The buffer is then bound to the cipher, starts with the
		// kind's type id, and length is reset to 0.
		OutgoingPacket packet = StateFlags.acquireBuffer((byte) -79);
		packet.owner = kind;
		packet.sizeCode = kind.size * 1928134979;
		if (-1 == packet.sizeCode * 1820304315) {
			if (i == 1861022110) {
				throw new IllegalStateException();
			}
			packet.buffer = new BitBuffer(260);
		} else if (1820304315 * packet.sizeCode == -2) {
			packet.buffer = new BitBuffer(10000);
		} else if (1820304315 * packet.sizeCode <= 18) {
			if (i == 1861022110) {
				throw new IllegalStateException();
			}
			packet.buffer = new BitBuffer(20);
		} else if (1820304315 * packet.sizeCode <= 98) {
			if (i == 1861022110) {
				throw new IllegalStateException();
			}
			packet.buffer = new BitBuffer(100);
		} else {
			packet.buffer = new BitBuffer(260);
		}
		packet.buffer.setCipher(cipherKey, 1189965537);
		packet.buffer.writeByteChecked(-2051701105 * packet.owner.typeId, 1521384039);
		packet.length = 0;
		return packet;
	}

	static final void applyCameraFocus(ScriptState state, byte b) throws RenderException {
		// Reads the two ints at the new stack top. The first is passed as all three arguments to
		// Position.obtainXyz, and the second is a time in milliseconds handed on in seconds, so
		// 1500 becomes 1.5F.
		state.intStackSize -= 688681354;
		int seed = state.intStack[state.intStackSize * 1830323725];
		int timeMs = state.intStack[1830323725 * state.intStackSize + 1];
		Position pos = Position.obtainXyz(seed, seed, seed);
		// A coordinate of -1 becomes positive infinity before the position goes to the canvas
		// wrapper; the pooled position is recycled after use.
		if (pos.x == -1.0F) {
			if (b >= 0) {
				return;
			}
			pos.x = Float.POSITIVE_INFINITY;
		}
		if (-1.0F == pos.y) {
			pos.y = Float.POSITIVE_INFINITY;
		}
		if (-1.0F == pos.z) {
			if (b >= 0) {
				return;
			}
			pos.z = Float.POSITIVE_INFINITY;
		}
		TimeDevice.canvasWrapper.setPosition(pos, 1029159386);
		TimeDevice.canvasWrapper.setTime(timeMs / 1000.0F, -1358991207);
		pos.recycle();
	}

	static RegionMatcher readRegionMatcher(ByteBuffer2 buffer, byte b) {
		// Reads three unsigned bytes (min x, min y and a count) and then count more bytes as tile
		// ids; a count of 0 gives an empty id array.
		int minX = buffer.readUnsignedByte((byte) 111);
		int minY = buffer.readUnsignedByte((byte) 4);
		int count = buffer.readUnsignedByte((byte) 59);
		int[] tileIds = new int[count];
		for (int i = 0; i < count; i++) {
			if (b >= 8) {
				throw new IllegalStateException();
			}
			tileIds[i] = buffer.readUnsignedByte((byte) 10);
		}
		return new RegionMatcher(minX, minY, tileIds);
	}
}
