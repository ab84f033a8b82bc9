package unnamed;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Holds pooled items waiting to be sent and sends at most one per flush call. The frame size
 * getters below all report 1.
 */
public class OutgoingQueue extends FrameEncoder {
	final Queue pending;

	@Override
	int getOffsetY() {
		return 1;
	}

	@Override
	int getWidth() {
		return 1;
	}

	OutgoingQueue() {
		pending = new LinkedList();
	}

	@Override
	boolean isVisible(int var1) {
		try {
			if(pending.isEmpty()) {
				if(var1 != -1347860597) {
					throw new IllegalStateException();
				}
				// Reports not visible only when nothing is queued and the recorded time is no more
				// than 2000 behind the monotonic clock. In every other case it is visible.
				if(lastPosition * -3290513238958061369L >= Clock.nextMonotonicTime(-1322058814) - 2000L) {
					return false;
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aec.a()");
		}
	}

	@Override
	OutgoingPacket createFrame(short var1) {
		try {
			return ResourceCache4.createPacketBuffer(ValueKind.kind98, client.io.cipher, 412794776);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aec.x()");
		}
	}

	void writeItem(ByteBuffer2 var1, PooledObject var2, byte var3) {
		try {
			var1.writeByte(var2.getState(1001839775), 869577343);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aec.al()");
		}
	}

	@Override
	int computeLimit(int var1) {
		return 1;
	}

	@Override
	void encodeSegment(ByteBuffer2 var1, ScriptOpBase var2, int var3) {
		try {
			this.writeItem(var1, (PooledObject)var2, (byte) -113);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aec.p()");
		}
	}

	@Override
	void writeDelta(ByteBuffer2 var1, ScriptOpBase var2) {
		this.writeItem(var1, (PooledObject)var2, (byte) -37);
	}

	@Override
	OutgoingPacket getCurrentFrame() {
		return ResourceCache4.createPacketBuffer(ValueKind.kind98, client.io.cipher, -60709346);
	}

	@Override
	void prepareFrame() {
		PooledObject var1 = (PooledObject)this.pending.poll();
		if(null != var1) {
			// Each call polls at most one item. An empty queue sends nothing.
			OutgoingPacket var2 = ResourceCache4.createPacketBuffer(ValueKind.kind61, client.io.cipher, -2103714857);
			var2.buffer.writeShortAlt(this.readCount(var1, '\uffff', (byte) 28), 1880508960);
			// Packs the value above the low bit of the state. For example, value 5 with state 1
			// gives 11.
			var2.buffer.writeByteAlt(var1.getValue(1129873129) << 1 | var1.getState(1001839775) & 1, (byte) 67);
			// The low word fills bits 0 to 15 and the high word bits 16 to 31, so the low word
			// must fit in 16 bits. For example, low 3 and high 2 give 0x00020003.
			var2.buffer.writeIntAlt(var1.getLowWord((byte) -37) | var1.getHighWord((byte) -11) << 16, -295741458);
			client.io.queuePacket(var2, (byte) -30);
			// Released only after every field has been read and the packet queued. The item must
			// not be used after this.
			var1.release(320024935);
		}
	}

	void enqueue(PooledObject var1, int var2) {
		try {
			// New items go to the tail, so an overflow discards the oldest item at the head.
			this.pending.add(var1);
			// Keeps at most ten pending items.
			if(this.pending.size() > 10) {
				if(var2 != 13865235) {
					return;
				}
				this.pending.poll();
			}
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aec.aw()");
		}
	}

	@Override
	boolean hasData() {
		// This is the opposite of the hidden case in isVisible: true while items remain or the
		// recorded time is more than 2000 behind the clock.
		return !this.pending.isEmpty() || this.lastPosition * -3290513238958061369L < Clock.nextMonotonicTime(434766127) - 2000L;
	}

	@Override
	boolean hasPending() {
		return !this.pending.isEmpty() || this.lastPosition * -3290513238958061369L < Clock.nextMonotonicTime(-1861057356) - 2000L;
	}

	@Override
	boolean isReady() {
		return !this.pending.isEmpty() || this.lastPosition * -3290513238958061369L < Clock.nextMonotonicTime(-1155920708) - 2000L;
	}

	static final void scriptLoadTrack(ScriptState var0, byte var1) {
		try {
			// Pops one string and three ints. The first int is the flag and the other two are
			// passed straight to playTone.
			String var2 = (String)var0.objectStack[(var0.objectStackSize -= 1599811297) * 800494881];
			var0.intStackSize -= -1114461617;
			int var3 = var0.intStack[var0.intStackSize * 1830323725];
			int var4 = var0.intStack[1830323725 * var0.intStackSize + 1];
			int var5 = var0.intStack[1830323725 * var0.intStackSize + 2];
			boolean var6;
			// Only a value of exactly 1 gives true. Any other value gives false.
			if(1 == var3) {
				if(var1 != -1) {
					return;
				}
				var6 = true;
			} else {
				var6 = false;
			}
			SampleBuffer.playTone(var2, var6, var4, var5, 596748404);
			// Pushes one int result so the script can read the version code.
			var0.intStack[1830323725 * (var0.intStackSize -= 1803142971) - 1] = 1131247337 * TimerSource.versionCode;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aec.abp()");
		}
	}

	@Override
	void clearState() {
		PooledObject var1 = (PooledObject)this.pending.poll();
		if(null != var1) {
			OutgoingPacket var2 = ResourceCache4.createPacketBuffer(ValueKind.kind61, client.io.cipher, 1250493483);
			// Same packet layout as prepareFrame: a short, then a packed byte, then a packed int.
			var2.buffer.writeShortAlt(this.readCount(var1, '\uffff', (byte) 49), 2001720952);
			var2.buffer.writeByteAlt(var1.getValue(1129873129) << 1 | var1.getState(1001839775) & 1, (byte) -44);
			var2.buffer.writeIntAlt(var1.getLowWord((byte) -106) | var1.getHighWord((byte) -22) << 16, 244622557);
			client.io.queuePacket(var2, (byte) -8);
			var1.release(-86161760);
		}
	}

	@Override
	void finishFrame() {
		PooledObject var1 = (PooledObject)this.pending.poll();
		if(null != var1) {
			OutgoingPacket var2 = ResourceCache4.createPacketBuffer(ValueKind.kind61, client.io.cipher, -2054457832);
			var2.buffer.writeShortAlt(this.readCount(var1, '\uffff', (byte) 3), 1900644446);
			var2.buffer.writeByteAlt(var1.getValue(1129873129) << 1 | var1.getState(1001839775) & 1, (byte) -14);
			var2.buffer.writeIntAlt(var1.getLowWord((byte) -55) | var1.getHighWord((byte) -28) << 16, 1507000081);
			client.io.queuePacket(var2, (byte) 44);
			var1.release(1162363388);
		}
	}

	void writeItemIdOnly(ByteBuffer2 var1, PooledObject var2) {
		// Writes only the state, as a single byte, the same as writeItem.
		var1.writeByte(var2.getState(1001839775), 511722637);
	}

	@Override
	int getLength() {
		return 1;
	}

	@Override
	int getOffsetX() {
		return 1;
	}

	@Override
	void flushPending() {
		PooledObject var1 = (PooledObject)this.pending.poll();
		if(null != var1) {
			OutgoingPacket var2 = ResourceCache4.createPacketBuffer(ValueKind.kind61, client.io.cipher, -1195277893);
			var2.buffer.writeShortAlt(this.readCount(var1, '\uffff', (byte) -93), 1998619818);
			var2.buffer.writeByteAlt(var1.getValue(1129873129) << 1 | var1.getState(1001839775) & 1, (byte) 13);
			var2.buffer.writeIntAlt(var1.getLowWord((byte) -15) | var1.getHighWord((byte) -86) << 16, 1717864778);
			client.io.queuePacket(var2, (byte) -30);
			var1.release(-1315139790);
		}
	}

	@Override
	void flushBuffer(int var1) {
		try {
			PooledObject var2 = (PooledObject)this.pending.poll();
			// An empty queue returns without building a packet.
			if(null == var2) {
				if(var1 >= 800494881) {
					throw new IllegalStateException();
				}
				return;
			}
			OutgoingPacket var3 = ResourceCache4.createPacketBuffer(ValueKind.kind61, client.io.cipher, -805968367);
			var3.buffer.writeShortAlt(this.readCount(var2, '\uffff', (byte) -24), 2039338914);
			var3.buffer.writeByteAlt(var2.getValue(1129873129) << 1 | var2.getState(1001839775) & 1, (byte) -54);
			var3.buffer.writeIntAlt(var2.getLowWord((byte) -69) | var2.getHighWord((byte) -40) << 16, -1394605653);
			client.io.queuePacket(var3, (byte) -8);
			var2.release(2027350945);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aec.o()");
		}
	}

	@Override
	OutgoingPacket getFrame() {
		return ResourceCache4.createPacketBuffer(ValueKind.kind98, client.io.cipher, -746853257);
	}

	@Override
	void writeFull(ByteBuffer2 var1, ScriptOpBase var2) {
		this.writeItem(var1, (PooledObject)var2, (byte) -23);
	}
}
