/*
 * Reports each of four events (select, close, flush, open) by sending the same packet kind
 * carrying only the service id, so the payload does not tell the events apart. Static helpers run
 * a teleport console command, set up the scene by mode, and store a popped script value into a
 * WidgetNode.
 */
package unnamed;

public class TeleportHandler implements Callback {

	final AppContext service;

	static RecordData[] records;

	TeleportHandler(AppContext service) {
		this.service = service;
	}

	@Override
	public void onSelect(int value) {
		OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind1, client.io.cipher, -1922725095);
		packet.buffer.writeByte(service.getId(-958707323), 1178849373);
		client.io.send(packet, (byte) -71);
	}

	@Override
	public void onClose() {
		OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind1, client.io.cipher, 157119370);
		packet.buffer.writeByte(service.getId(-1455193566), -1159977391);
		client.io.send(packet, (byte) 15);
	}

	@Override
	public void onFlush() {
		OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind1, client.io.cipher, 134152446);
		packet.buffer.writeByte(service.getId(868345863), -1914488013);
		client.io.send(packet, (byte) 61);
	}

	@Override
	public void onOpen() {
		OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind1, client.io.cipher, -347286370);
		packet.buffer.writeByte(service.getId(-1393172127), -1794847710);
		client.io.send(packet, (byte) -54);
	}

	static final void printTeleport(int plane, int x, int y, byte flag) {
		// Splits each coordinate into a block of 64 and an offset within it. For example, x = 3205
		// gives block 50 and offset 5, since 50 * 64 = 3200. The command is printed and then
		// executed.
		String s = "tele " + plane + TextMarkup.separator + (x >> 6) + TextMarkup.separator + (y >> 6) + TextMarkup.separator + (x & 63) + TextMarkup.separator + (y & 63);
		System.out.println(s);
		ConsoleCommands.execute(s, true, false, (byte) 122);
	}

	public static final void handleMode(int limit) {
		int mode = ClientRuntime.sessionManager.combatPanel.getStateValue(1709773568);
		// Mode 0 clears the tile flags and calls allocateBuffers with 0. Mode 1 fills the region
		// with 0, calls it with 512, and scans the inventory only when a scene exists. Any other
		// mode calls it with 2.
		if (0 == mode) {
			if (limit >= -1203337512) {
				while (true) {}
			}
			client.worldView.setTileFlags((byte[][][]) null, 223919574);
			AbstractLoader.allocateBuffers(0, -1507240429);
		} else if (1 == mode) {
			if (limit >= -1203337512) {
				while (true) {}
			}
			ViewUtil.fillRegion((byte) 0, -1095616375);
			AbstractLoader.allocateBuffers(512, -1117115524);
			if (client.worldView.getScene((byte) -8) != null) {
				if (limit >= -1203337512) {
					while (true) {}
				}
				ActionDispatcher.scanInventory(38985940);
			}
		} else {
			// (cycle - 4) & 255 keeps the fill value within 0 to 255 before the byte cast; a cycle
			// of 2 gives 254, which becomes byte -2.
			ViewUtil.fillRegion((byte) (-2082105993 * client.renderCycle - 4 & 255), -1095616375);
			AbstractLoader.allocateBuffers(2, -1090016801);
		}
		// client.mapCode is set from ViewportUtil.mapIndex after whichever branch ran.
		client.mapCode = ViewportUtil.mapIndex * 193414645;
	}

	static final void popStatValue(WidgetNode node, WidgetGroup group, ScriptState state, int limit) {
		int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
		// The popped value is stored only when it equals WidgetNode.zeroCounter, hashSeedK or
		// hashSeedD, each read through its multiplier; any other value leaves iconY unchanged.
		if (value != 858436803 * WidgetNode.zeroCounter) {
			if (limit >= 815252923) {
				throw new IllegalStateException();
			}
			if (WidgetNode.hashSeedK * -2001495323 != value) {
				if (limit >= 815252923) {
					throw new IllegalStateException();
				}
				if (-2077139959 * WidgetNode.hashSeedD != value) {
					return;
				}
			}
		}
		node.iconY = -1400981461 * value;
	}

	/**
	 * Does nothing and leaves both stacks untouched.
	 */
	static final void skipOp(ScriptState state, byte b) {
	}
}
