/*
 * Builds and sends outgoing packets from a ScriptOpBase record looked up in client.infoHolder. The
 * methods prepareFrame, finishFrame, flushPending, clearState and flushBuffer each fetch that
 * record. When it exists, they pack a count, a flag bit and two clamped 16-bit values into a
 * kind90 packet sent through client.io. The readiness checks report true while a record exists, or
 * once more than 2000 clock units have passed since lastPosition. The frame getters create kind67
 * packets with the client cipher, and the remaining overrides write nothing and report zero.
 */
package unnamed;

public class WorldMapView extends FrameEncoder {

	// void <init>()
	WorldMapView() {
		/* empty */
	}

	/**
	 * Each call does a fresh get and cast, so a non-ScriptOpBase entry throws ClassCastException,
	 * which is wrapped with a tag.
	 */
	ScriptOpBase getInfo(int i) {
		try {
			return (ScriptOpBase) client.infoHolder.get((byte) -19);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aem.aw(" + ')');
		}
	}

	ScriptOpBase getInfoAlt() {
		return (ScriptOpBase) client.infoHolder.get((byte) -121);
	}

	@Override
	boolean isReady() {
		// Example: if the scaled lastPosition is 1000 and the clock reads 3500, then 1000 < 1500,
		// so this is true even with no record.
		return null != getInfo(-2147160012) || -3290513238958061369L * lastPosition < Clock.nextMonotonicTime(-547531403) - 2000L;
	}

	@Override
	boolean hasData() {
		return null != getInfo(-2139031300) || -3290513238958061369L * lastPosition < Clock.nextMonotonicTime(-1164892723) - 2000L;
	}

	@Override
	OutgoingPacket createFrame(short i) {
		try {
			return ResourceCache4.createPacketBuffer(ValueKind.kind67, client.io.cipher, 383441062);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aem.x(" + ')');
		}
	}

	@Override
	void writeFull(ByteBuffer2 buf, ScriptOpBase info) {
	}

	@Override
	void writeDelta(ByteBuffer2 buf, ScriptOpBase info) {
	}

	// void flushBuffer(int)
	@Override
	void flushBuffer(int i) {
		try {
			ScriptOpBase info = this.getInfo(-1382743446);
			if (null != info) {
				// cfg fills the low 15 bits of the short written below; a value above 32767 would
				// spill into the flag bit.
				int cfg = this.readCount(info, 32767, (byte) -66);

				int x = info.encodeByte((byte) -42);
				// When i is at or above the compared constant, an out-of-range x ends the method
				// before any packet is built; otherwise x is clamped into 0..65535.
				if (x < 0) {
					if (i >= 800494881) return;
					x = 0;
				} else if (x > 65535) {
					if (i >= 800494881) return;
					x = 0xffff;
				}

				int y = info.decodeByte((byte) -60);
				if (y < 0) {
					if (i >= 800494881) return;
					y = 0;
				} else if (y > 65535) {
					if (i >= 800494881) while (true) {}
					y = 0xffff;
				}

				int bit = 0;
				// Only a readBits result of exactly 2 sets the flag; every other value leaves it
				// 0.
				if (info.readBits(-1287188907) == 2) {
					if (i >= 800494881) while (true) {}
					bit = 1;
				}

				OutgoingPacket out = ResourceCache4.createPacketBuffer(ValueKind.kind90, client.io.cipher, -1028493205);
				// Example: bit 1 and cfg 100 give 0x8000 | 100 = 32868. An x of 70000 clamps to
				// 65535 and a y of -5 clamps to 0, giving the int 0xFFFF0000.
				out.buffer.writeShort((bit << 15) | cfg, -240510473);
				out.buffer.writeInt((x << 16) | y, -1409650994);
				client.io.send(out, (byte) -39);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aem.o(" + ')');
		}
	}

	@Override
	boolean hasPending() {
		return null != getInfo(1344379477) || -3290513238958061369L * lastPosition < Clock.nextMonotonicTime(-1716523992) - 2000L;
	}

	@Override
	int getOffsetX() {
		return 0;
	}

	@Override
	int getOffsetY() {
		return 0;
	}

	@Override
	void clearState() {
		// Same packing as flushBuffer, without the check on an argument. Out-of-range values are
		// always clamped, and a packet is sent whenever a record exists.
		ScriptOpBase info = this.getInfo(2016416403);
		if (null != info) {
			int cfg = this.readCount(info, 32767, (byte) -54);

			int x = info.encodeByte((byte) -68);
			if (x < 0) {
				x = 0;
			} else if (x > 65535) {
				x = 0xffff;
			}

			int y = info.decodeByte((byte) -121);
			if (y < 0) {
				y = 0;
			} else if (y > 65535) {
				y = 0xffff;
			}

			int bit = 0;
			if (info.readBits(1957324157) == 2) {
				bit = 1;
			}

			OutgoingPacket out = ResourceCache4.createPacketBuffer(ValueKind.kind90, client.io.cipher, 1766943784);
			out.buffer.writeShort((bit << 15) | cfg, -240510473);
			out.buffer.writeInt((x << 16) | y, -1341925694);
			client.io.send(out, (byte) -76);
		}
	}

	@Override
	int getWidth() {
		return 0;
	}

	@Override
	int getLength() {
		return 0;
	}

	@Override
	void encodeSegment(ByteBuffer2 buf, ScriptOpBase info, int idx) {
	}

	// boolean isVisible(int)
	@Override
	boolean isVisible(int i) {
		try {
			if (this.getInfo(214736241) == null) {
				// The argument is checked only when no record exists. Any i other than the
				// compared constant throws IllegalStateException, which the catch wraps.
				if (i != -1347860597) throw new IllegalStateException();
				// Returns false only when there is no record and lastPosition is within 2000 units
				// of the current time.
				if (-3290513238958061369L * lastPosition >= Clock.nextMonotonicTime(-885241827) - 2000L) {
					return false;
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aem.a(" + ')');
		}
	}

	// int computeLimit(int)
	@Override
	int computeLimit(int i) {
		return 0;
	}

	@Override
	void prepareFrame() {
		// Builds and sends the same kind90 packet as clearState.
		ScriptOpBase info = this.getInfo(809930716);
		if (null != info) {
			int cfg = this.readCount(info, 32767, (byte) -61);

			int x = info.encodeByte((byte) 6);
			if (x < 0) {
				x = 0;
			} else if (x > 65535) {
				x = 0xffff;
			}

			int y = info.decodeByte((byte) -69);
			if (y < 0) {
				y = 0;
			} else if (y > 65535) {
				y = 0xffff;
			}

			int bit = 0;
			if (info.readBits(-2101546128) == 2) {
				bit = 1;
			}

			OutgoingPacket out = ResourceCache4.createPacketBuffer(ValueKind.kind90, client.io.cipher, 292068929);
			out.buffer.writeShort((bit << 15) | cfg, -240510473);
			out.buffer.writeInt((x << 16) | y, -1760919013);
			client.io.send(out, (byte) 28);
		}
	}

	@Override
	void finishFrame() {
		// Repeats the clearState packing and send unchanged.
		ScriptOpBase info = this.getInfo(-1972415075);
		if (null != info) {
			int cfg = this.readCount(info, 32767, (byte) -25);

			int x = info.encodeByte((byte) -28);
			if (x < 0) {
				x = 0;
			} else if (x > 65535) {
				x = 0xffff;
			}

			int y = info.decodeByte((byte) -20);
			if (y < 0) {
				y = 0;
			} else if (y > 65535) {
				y = 0xffff;
			}

			int bit = 0;
			if (info.readBits(2122728824) == 2) {
				bit = 1;
			}

			OutgoingPacket out = ResourceCache4.createPacketBuffer(ValueKind.kind90, client.io.cipher, 1950756362);
			out.buffer.writeShort((bit << 15) | cfg, -240510473);
			out.buffer.writeInt((x << 16) | y, -275954384);
			client.io.send(out, (byte) 53);
		}
	}

	@Override
	void flushPending() {
		// Repeats the clearState packing and send unchanged.
		ScriptOpBase info = this.getInfo(416417677);
		if (null != info) {
			int cfg = this.readCount(info, 32767, (byte) -80);

			int x = info.encodeByte((byte) 50);
			if (x < 0) {
				x = 0;
			} else if (x > 65535) {
				x = 0xffff;
			}

			int y = info.decodeByte((byte) -94);
			if (y < 0) {
				y = 0;
			} else if (y > 65535) {
				y = 0xffff;
			}

			int bit = 0;
			if (info.readBits(-717539847) == 2) {
				bit = 1;
			}

			OutgoingPacket out = ResourceCache4.createPacketBuffer(ValueKind.kind90, client.io.cipher, 1676500865);
			out.buffer.writeShort((bit << 15) | cfg, -240510473);
			out.buffer.writeInt((x << 16) | y, 1777900396);
			client.io.send(out, (byte) 25);
		}
	}

	@Override
	OutgoingPacket getCurrentFrame() {
		// Returns whatever createPacketBuffer gives for kind67 with the client cipher; no field
		// here holds a frame.
		return ResourceCache4.createPacketBuffer(ValueKind.kind67, client.io.cipher, 774949043);
	}

	@Override
	OutgoingPacket getFrame() {
		return ResourceCache4.createPacketBuffer(ValueKind.kind67, client.io.cipher, -1029742468);
	}
}
