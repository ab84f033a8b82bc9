/*
 * Buffers up to ten pooled items in FIFO order and turns them into outgoing packets. Each flush
 * hook polls one item and writes a short count, a byte packing value and state bit, and an int
 * from two words into a kind61 packet. It then queues the packet on client.io and releases the
 * item. Readiness checks hold while items wait or once lastPosition is over 2000 behind the
 * monotonic clock. Frame getters build kind98 packets, and segment writers emit each item's state
 * as one byte.
 */
package unnamed;

import java.util.LinkedList;
import java.util.Queue;

public class OutgoingQueue extends FrameEncoder {
	/**
	 * A LinkedList used as a FIFO: poll returns the oldest item, or null when empty, which every
	 * flush hook checks before building a packet.
	 */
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
	boolean isVisible(int guard) {
		// False only when nothing is pending and the stored lastPosition is within 2000 of now.
		// With now at 10000, 8500 gives false and 7000 gives true, and hasData, hasPending and
		// isReady compute the same test.
		try {
			if(pending.isEmpty()) {
				if(guard != -1347860597) {
					throw new IllegalStateException();
				}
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
	OutgoingPacket createFrame(short reason) {
		try {
			// createFrame, getCurrentFrame and getFrame each return a new kind98 packet built with
			// client.io.cipher.
			return ResourceCache4.createPacketBuffer(ValueKind.kind98, client.io.cipher, 412794776);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aec.x()");
		}
	}

	/**
	 * encodeSegment, writeDelta and writeFull cast the entry to PooledObject and delegate here, so
	 * every segment is the item's state in one byte. An entry of another type throws
	 * ClassCastException.
	 */
	void writeItem(ByteBuffer2 buffer, PooledObject item, byte guard) {
		try {
			buffer.writeByte(item.getState(1001839775), 869577343);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aec.al()");
		}
	}

	@Override
	int computeLimit(int reason) {
		return 1;
	}

	@Override
	void encodeSegment(ByteBuffer2 buffer, ScriptOpBase entry, int reason) {
		try {
			this.writeItem(buffer, (PooledObject)entry, (byte) -113);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aec.p()");
		}
	}

	@Override
	void writeDelta(ByteBuffer2 buffer, ScriptOpBase entry) {
		this.writeItem(buffer, (PooledObject)entry, (byte) -37);
	}

	@Override
	OutgoingPacket getCurrentFrame() {
		return ResourceCache4.createPacketBuffer(ValueKind.kind98, client.io.cipher, -60709346);
	}

	@Override
	void prepareFrame() {
		// The packed byte is the value shifted left once with the state's low bit below it, so
		// value 5 and state 3 give 11. The int puts the high word above the low, so low 100 and
		// high 2 give 131172, and the two words only stay apart when the low one fits in 16 bits.
		PooledObject item = (PooledObject)this.pending.poll();
		if(null != item) {
			OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind61, client.io.cipher, -2103714857);
			packet.buffer.writeShortAlt(this.readCount(item, '\uffff', (byte) 28), 1880508960);
			packet.buffer.writeByteAlt(item.getValue(1129873129) << 1 | item.getState(1001839775) & 1, (byte) 67);
			packet.buffer.writeIntAlt(item.getLowWord((byte) -37) | item.getHighWord((byte) -11) << 16, -295741458);
			// Release comes last, after every read of the item for this packet.
			client.io.queuePacket(packet, (byte) -30);
			item.release(320024935);
		}
	}

	/**
	 * The new item is added before the size check, so when an eleventh arrives the oldest is
	 * dropped and the newest kept.
	 */
	void enqueue(PooledObject item, int guard) {
		try {
			this.pending.add(item);
			// Keeps at most ten pending items.
			if(this.pending.size() > 10) {
				if(guard != 13865235) {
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

	static final void scriptLoadTrack(ScriptState state, byte guard) {
		try {
			// Pops one string and three ints read in order as flag, rate and fill. A flag of
			// exactly 1 selects voice mode and any other value does not. After the tone starts,
			// TimerSource.versionCode is pushed as the result.
			String text = (String)state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
			state.intStackSize -= -1114461617;
			int flag = state.intStack[state.intStackSize * 1830323725];
			int rate = state.intStack[1830323725 * state.intStackSize + 1];
			int fill = state.intStack[1830323725 * state.intStackSize + 2];
			boolean asVoice;
			if(1 == flag) {
				if(guard != -1) {
					return;
				}
				asVoice = true;
			} else {
				asVoice = false;
			}
			SampleBuffer.playTone(text, asVoice, rate, fill, 596748404);
			state.intStack[1830323725 * (state.intStackSize -= 1803142971) - 1] = 1131247337 * TimerSource.versionCode;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aec.abp()");
		}
	}

	@Override
	void clearState() {
		// clearState, finishFrame and flushPending send the next item exactly as prepareFrame does
		// and do nothing on an empty queue. flushBuffer performs the same send.
		PooledObject item = (PooledObject)this.pending.poll();
		if(null != item) {
			OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind61, client.io.cipher, 1250493483);
			packet.buffer.writeShortAlt(this.readCount(item, '\uffff', (byte) 49), 2001720952);
			packet.buffer.writeByteAlt(item.getValue(1129873129) << 1 | item.getState(1001839775) & 1, (byte) -44);
			packet.buffer.writeIntAlt(item.getLowWord((byte) -106) | item.getHighWord((byte) -22) << 16, 244622557);
			client.io.queuePacket(packet, (byte) -8);
			item.release(-86161760);
		}
	}

	@Override
	void finishFrame() {
		PooledObject item = (PooledObject)this.pending.poll();
		if(null != item) {
			OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind61, client.io.cipher, -2054457832);
			packet.buffer.writeShortAlt(this.readCount(item, '\uffff', (byte) 3), 1900644446);
			packet.buffer.writeByteAlt(item.getValue(1129873129) << 1 | item.getState(1001839775) & 1, (byte) -14);
			packet.buffer.writeIntAlt(item.getLowWord((byte) -55) | item.getHighWord((byte) -28) << 16, 1507000081);
			client.io.queuePacket(packet, (byte) 44);
			item.release(1162363388);
		}
	}

	void writeItemIdOnly(ByteBuffer2 buffer, PooledObject item) {
		buffer.writeByte(item.getState(1001839775), 511722637);
	}

	@Override
	int getLength() {
		// getLength, getWidth, getOffsetX, getOffsetY and computeLimit all return the fixed value
		// 1.
		return 1;
	}

	@Override
	int getOffsetX() {
		return 1;
	}

	@Override
	void flushPending() {
		PooledObject item = (PooledObject)this.pending.poll();
		if(null != item) {
			OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind61, client.io.cipher, -1195277893);
			packet.buffer.writeShortAlt(this.readCount(item, '\uffff', (byte) -93), 1998619818);
			packet.buffer.writeByteAlt(item.getValue(1129873129) << 1 | item.getState(1001839775) & 1, (byte) 13);
			packet.buffer.writeIntAlt(item.getLowWord((byte) -15) | item.getHighWord((byte) -86) << 16, 1717864778);
			client.io.queuePacket(packet, (byte) -30);
			item.release(-1315139790);
		}
	}

	@Override
	void flushBuffer(int guard) {
		try {
			PooledObject item = (PooledObject)this.pending.poll();
			if(null == item) {
				if(guard >= 800494881) {
					throw new IllegalStateException();
				}
				return;
			}
			OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind61, client.io.cipher, -805968367);
			packet.buffer.writeShortAlt(this.readCount(item, '\uffff', (byte) -24), 2039338914);
			packet.buffer.writeByteAlt(item.getValue(1129873129) << 1 | item.getState(1001839775) & 1, (byte) -54);
			packet.buffer.writeIntAlt(item.getLowWord((byte) -69) | item.getHighWord((byte) -40) << 16, -1394605653);
			client.io.queuePacket(packet, (byte) -8);
			item.release(2027350945);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aec.o()");
		}
	}

	@Override
	OutgoingPacket getFrame() {
		return ResourceCache4.createPacketBuffer(ValueKind.kind98, client.io.cipher, -746853257);
	}

	@Override
	void writeFull(ByteBuffer2 buffer, ScriptOpBase entry) {
		this.writeItem(buffer, (PooledObject)entry, (byte) -23);
	}
}
