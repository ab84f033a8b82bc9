/*
 * Holds a delay, flags, an index and four slot values and sends them as one graphicsInfo packet.
 * Each field is stored multiplied by one constant and multiplied by a second fixed constant
 * wherever it is read, so any new access must use the same pair as the existing code. onOpen,
 * onFlush, onSelect and onClose each build the same packet with the client's cipher, fill it and
 * queue it through client.io. Two static script handlers work on the ScriptState int stack.
 */
package unnamed;

public class GraphicsInfo extends WidgetEntity implements Callback {
	public static IndexedCache sharedCache;
	public static IndexedCache graphicsArchive;
	// Sent in the graphics report; stored scaled like the rest of the client.
	int delay;
	/**
	 * addFlags and its copies addFlagsChecked, addFlagsSimple, addMask and addFlag take the value
	 * as the packet reads it, OR the new bits in and store the result scaled again; none of them
	 * clears a bit.
	 */
	int flags;
	int index;
	int slotA;
	int slotB;
	int slotC;
	int slotD;

	public void addFlags(int flags) {
		this.flags = 983116597 * (this.flags * -60420323 | flags);
	}

	@Override
	public void onOpen() {
		OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.graphicsInfo, client.io.cipher, -1901814373);
		// Wire order is the delay byte, the slotB and slotC ints, the flags and slotA shorts, the
		// slotD medium and the index byte; the clamps in the slot setters keep slotA within a
		// short and slotD within a medium.
		packet.buffer.writeByte(-1764414123 * this.delay, (byte) 56);
		packet.buffer.writeInt(832149361 * this.slotB, 345896878);
		packet.buffer.writeInt(363903543 * this.slotC, 345896878);
		packet.buffer.writeShort(-60420323 * this.flags, 1788238068);
		packet.buffer.writeShort(this.slotA * -1900335803, 1839960563);
		packet.buffer.writeMedium(this.slotD * 1044190167, -16780449);
		packet.buffer.writeByte(1394179529 * this.index, (byte) -19);
		client.io.queuePacket(packet, (byte) -31);
	}

	public void setDelay(int delay, int dummy) {
		try {
			this.delay = 163670013 * delay;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agg.a(" + ')');
		}
	}

	public void addFlagsChecked(int flags, int dummy) {
		try {
			this.flags = 983116597 * (this.flags * -60420323 | flags);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agg.x(" + ')');
		}
	}

	public void addFlagsSimple(int flags) {
		this.flags = 983116597 * (this.flags * -60420323 | flags);
	}

	public void setSlotValue(int idx, int value, byte dummy) {
		try {
			if (idx == 0 && dummy <= 6) {
				while (true) {
				}
			}

			if (idx == 0 && value > 32767) {
				if (dummy <= 6) {
					throw new IllegalStateException();
				}

				value = 32767;
			} else if (value > 8388607) {
				if (dummy <= 6) {
					return;
				}

				value = 8388607;
			}

			// An idx outside 0 to 3 matches no case, so nothing is stored.
			switch (idx) {
			case 0:
				this.slotA = value * -1510056563;
				break;
			case 1:
				this.slotB = value * -1544402543;
				break;
			case 2:
				this.slotC = value * -131720313;
				break;
			case 3:
				this.slotD = value * -740126745;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agg.l(" + ')');
		}
	}

	public void setDelayTicks(int delay) {
		// Same as setDelay without the exception wrapping; setDelayValue and setDelayMillis are
		// further copies.
		this.delay = 163670013 * delay;
	}

	@Override
	public void onFlush() {
		OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.graphicsInfo, client.io.cipher, 173957566);
		// Writes the same seven fields in the same order as onOpen, so a receiver sees one layout
		// whichever callback fires.
		packet.buffer.writeByte(-1764414123 * this.delay, (byte) 41);
		packet.buffer.writeInt(832149361 * this.slotB, 345896878);
		packet.buffer.writeInt(363903543 * this.slotC, 345896878);
		packet.buffer.writeShort(-60420323 * this.flags, 2145533346);
		packet.buffer.writeShort(this.slotA * -1900335803, 1799209432);
		packet.buffer.writeMedium(this.slotD * 1044190167, -16780449);
		packet.buffer.writeByte(1394179529 * this.index, (byte) 99);
		client.io.queuePacket(packet, (byte) 12);
	}

	@Override
	public void onSelect(int dummy) {
		try {
			OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.graphicsInfo, client.io.cipher, -776893986);
			packet.buffer.writeByte(-1764414123 * this.delay, (byte) -96);
			packet.buffer.writeInt(832149361 * this.slotB, 345896878);
			packet.buffer.writeInt(363903543 * this.slotC, 345896878);
			packet.buffer.writeShort(-60420323 * this.flags, 2092315615);
			packet.buffer.writeShort(this.slotA * -1900335803, 2076363858);
			packet.buffer.writeMedium(this.slotD * 1044190167, -16780449);
			packet.buffer.writeByte(1394179529 * this.index, (byte) 56);
			client.io.queuePacket(packet, (byte) 30);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agg.n(" + ')');
		}
	}

	public void setDelayValue(int delay) {
		this.delay = 163670013 * delay;
	}

	public void setDelayMillis(int delay) {
		this.delay = 163670013 * delay;
	}

	public void setIndex(int index) {
		// index is the last byte of the packet and the value returned by readResult and
		// getSetting; setIndexChecked and setIndexSimple are copies.
		this.index = -483578759 * index;
	}

	public void setIndexChecked(int index, int dummy) {
		try {
			this.index = -483578759 * index;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agg.s(" + ')');
		}
	}

	public void addMask(int mask) {
		this.flags = 983116597 * (this.flags * -60420323 | mask);
	}

	public void addFlag(int mask, int guard) {
		this.flags = 983116597 * (this.flags * -60420323 | mask);
	}

	public void setIndexSimple(int index) {
		this.index = -483578759 * index;
	}

	// The mode index set by the refresh.
	public int readResult(int guard) {
		return 1394179529 * this.index;
	}

	public int getSetting(int guard) {
		return 1394179529 * this.index;
	}

	@Override
	public void onClose() {
		OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.graphicsInfo, client.io.cipher, -1748675050);
		packet.buffer.writeByte(-1764414123 * this.delay, (byte) -71);
		packet.buffer.writeInt(832149361 * this.slotB, 345896878);
		packet.buffer.writeInt(363903543 * this.slotC, 345896878);
		packet.buffer.writeShort(-60420323 * this.flags, 2078452463);
		packet.buffer.writeShort(this.slotA * -1900335803, 1994941616);
		packet.buffer.writeMedium(this.slotD * 1044190167, -16780449);
		packet.buffer.writeByte(1394179529 * this.index, (byte) -36);
		client.io.queuePacket(packet, (byte) 18);
	}

	/**
	 * Same clamping and slot mapping as setSlotValue, without the guard check. setScore and
	 * setSlotBackup are identical copies.
	 */
	public void setSlot(int idx, int value) {
		// Only upper bounds are applied: setSlot(0, 40000) stores 32767, setSlot(3, 9000000)
		// stores 8388607, and setSlot(1, -5) stores -5 unchanged.
		if (idx == 0 && value > 32767) {
			value = 32767;
		} else if (value > 8388607) {
			value = 8388607;
		}

		switch (idx) {
		case 0:
			this.slotA = value * -1510056563;
			break;
		case 1:
			this.slotB = value * -1544402543;
			break;
		case 2:
			this.slotC = value * -131720313;
			break;
		case 3:
			this.slotD = value * -740126745;
		}
	}

	public void setScore(int idx, int value, byte guard) {
		if (idx == 0 && value > 32767) {
			value = 32767;
		} else if (value > 8388607) {
			value = 8388607;
		}

		switch (idx) {
		case 0:
			this.slotA = value * -1510056563;
			break;
		case 1:
			this.slotB = value * -1544402543;
			break;
		case 2:
			this.slotC = value * -131720313;
			break;
		case 3:
			this.slotD = value * -740126745;
		}
	}

	public void setSlotBackup(int idx, int value) {
		if (idx == 0 && value > 32767) {
			value = 32767;
		} else if (value > 8388607) {
			value = 8388607;
		}

		switch (idx) {
		case 0:
			this.slotA = value * -1510056563;
			break;
		case 1:
			this.slotB = value * -1544402543;
			break;
		case 2:
			this.slotC = value * -131720313;
			break;
		case 3:
			this.slotD = value * -740126745;
		}
	}

	// The high 16 bits of the component id select the group entry.
	static final void executeWidgetOp(ScriptState state, short dummy) {
		try {
			// Pops the component id, then passes the entry OpcodeMapper caches for it, the group
			// entry and the script state to initEntityPosition.
			int componentId = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			WidgetEntity.initEntityPosition(OpcodeMapper.getCachedEntry(componentId, (short) -21438),
					ObjectRegistry.cachedEntries[componentId >> 16], state, 1079845548);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agg.fw(" + ')');
		}
	}

	static final void pushWidgetProperty(ScriptState state, byte dummy) {
		try {
			SceneRef frame;
			// The frame is secondaryRef when useSecondary is set and primaryRef otherwise; the
			// translucency of that frame's entry is written onto the int stack.
			if (state.useSecondary) {
				if (dummy != 0) {
					throw new IllegalStateException();
				}
				frame = state.secondaryRef;
			} else {
				frame = state.primaryRef;
			}

			WidgetNode entry = frame.entry;

			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = entry.translucency * 2075525433;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agg.pa(" + ')');
		}
	}
}
