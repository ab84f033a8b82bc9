package server;

import java.nio.charset.Charset;
import java.util.Arrays;

import unnamed.Cipher;
import unnamed.PacketType;
import unnamed.ServerPackets;

/**
 * Stand-in server: one game packet for the client, its body written in the forms the client's
 * handlers read (ServerPackets names the types and their bodies), framed with the opcode keyed
 * by the session's cipher and the size the type asks for. The packets the game service sends are
 * made by the static methods at the end.
 */
public final class PacketWriter {

	static final Charset CP1252 = Charset.forName("windows-1252");

	final PacketType type;
	byte[] data = new byte[64];
	int length;
	/** The next bit written while writing bits (startBits .. endBits). */
	int bitPosition;

	public PacketWriter(PacketType type) {
		this.type = type;
	}

	void ensure(int more) {
		if (length + more > data.length)
			data = Arrays.copyOf(data, Math.max(data.length * 2, length + more));
	}

	PacketWriter p1(int value) {
		ensure(1);
		data[length++] = (byte) value;
		return this;
	}

	PacketWriter p2(int value) {
		return p1(value >> 8).p1(value);
	}

	PacketWriter p4(int value) {
		return p2(value >> 16).p2(value);
	}

	PacketWriter p8(long value) {
		return p4((int) (value >> 32)).p4((int) value);
	}

	/** One byte below 128, else two with the top bit set (ByteBuffer2.readSmallUnsigned, readSmart). */
	PacketWriter smart(int value) {
		return value < 128 ? p1(value) : p2(value | 0x8000);
	}

	/** CP1252 text ended by 0 (ByteBuffer2.readString). */
	PacketWriter string(String text) {
		return bytes(text.getBytes(CP1252)).p1(0);
	}

	PacketWriter bytes(byte[] bytes) {
		ensure(bytes.length);
		System.arraycopy(bytes, 0, data, length, bytes.length);
		length += bytes.length;
		return this;
	}

	/** Bits from here, most significant first (BitBuffer.savePosition, readBits). */
	PacketWriter startBits() {
		bitPosition = length * 8;
		return this;
	}

	PacketWriter bits(int count, int value) {
		ensure((bitPosition + count + 7) / 8 - length + 1);
		for (int bit = count - 1; bit >= 0; bit--) {
			int at = bitPosition >> 3;
			if (at >= length) {
				data[at] = 0;
				length = at + 1;
			}
			if ((value >> bit & 1) != 0)
				data[at] |= 0x80 >> (bitPosition & 7);
			bitPosition++;
		}
		return this;
	}

	/** Back to bytes at the next whole byte (BitBuffer.alignToByte). */
	PacketWriter endBits() {
		length = (bitPosition + 7) / 8;
		return this;
	}

	/** The body alone. */
	public byte[] body() {
		return Arrays.copyOf(data, length);
	}

	/** The packet as sent: opcode (one byte, two from 128) keyed by the cipher, its size if the type's is not fixed, the body. */
	public byte[] frame(Cipher cipher) {
		int id = ServerPackets.id(type);
		int size = ServerPackets.size(type);
		PacketWriter out = new PacketWriter(type);
		if (id < 128) {
			out.p1(id + cipher.nextChecked((short) 0));
		} else {
			out.p1((id >> 8) + 128 + cipher.nextChecked((short) 0));
			out.p1(id + cipher.nextChecked((short) 0));
		}
		if (size == -1) {
			if (length > 255)
				throw new IllegalStateException("body too long for a u8 size: " + length);
			out.p1(length);
		} else if (size == -2) {
			out.p2(length);
		} else if (size != length) {
			throw new IllegalStateException("opcode " + id + " is " + size + " bytes, body " + length);
		}
		return out.bytes(body()).body();
	}

	// The packets the game service sends.

	public static PacketWriter chatMessage(int kind, String name, String text) {
		PacketWriter p = new PacketWriter(ServerPackets.CHAT_MESSAGE).smart(kind).p1(0);
		if (name == null)
			p.p1(0);
		else
			p.p1(1).string(name);
		return p.string(text);
	}

	public static PacketWriter varp(int id, int value) {
		if (value >= 0 && value < 256)
			return new PacketWriter(ServerPackets.VARP_SMALL).p2(id).p1(value);
		return new PacketWriter(ServerPackets.VARP_LARGE).p2(id).p4(value);
	}

	public static PacketWriter varbit(int id, int value) {
		return new PacketWriter(ServerPackets.VARBIT).p2(id).p4(value);
	}

	public static PacketWriter openTop(int id) {
		return new PacketWriter(ServerPackets.IF_OPEN_TOP).p2(id);
	}

	public static PacketWriter openSub(int parent, int child, int id, int kind) {
		return new PacketWriter(ServerPackets.IF_OPEN_SUB).p4(parent << 16 | child).p2(id).p1(kind);
	}

	public static PacketWriter closeSub(int parent, int child) {
		return new PacketWriter(ServerPackets.IF_CLOSE_SUB).p4(parent << 16 | child);
	}

	/** What the slots first to last of the component allow (ModelFlags). */
	public static PacketWriter setEvents(int component, int first, int last, int events) {
		return new PacketWriter(ServerPackets.IF_SETEVENTS).p4(component).p2(first).p2(last).p4(events);
	}

	/** items[slot] -1 for an empty slot. */
	public static PacketWriter inventory(int id, boolean members, int[] items, int[] counts) {
		PacketWriter p = new PacketWriter(ServerPackets.INV_FULL).p2(id).p1(members ? 1 : 0).p2(items.length);
		for (int slot = 0; slot < items.length; slot++) {
			p.p2(items[slot] + 1);
			if (counts[slot] >= 255)
				p.p1(255).p4(counts[slot]);
			else
				p.p1(counts[slot]);
		}
		return p;
	}

	public static PacketWriter stat(int skill, int experience, int level) {
		return new PacketWriter(ServerPackets.STAT).p1(skill).p4(experience).p1(level);
	}

	/** args: Integer, Long or String, in order. */
	public static PacketWriter runScript(int script, Object... args) {
		StringBuilder kinds = new StringBuilder();
		for (Object arg : args)
			kinds.append(arg instanceof String ? 's' : arg instanceof Long ? (char) 167 : 'i');
		PacketWriter p = new PacketWriter(ServerPackets.RUN_CLIENT_SCRIPT).p4(script).string(kinds.toString());
		for (Object arg : args) {
			if (arg instanceof String)
				p.string((String) arg);
			else if (arg instanceof Long)
				p.p8((Long) arg);
			else
				p.p4((Integer) arg);
		}
		return p;
	}

	public static PacketWriter music(int track, int volume, int fadeSteps) {
		return new PacketWriter(ServerPackets.MUSIC).p2(track < 0 ? 65535 : track).p1(volume).p1(fadeSteps);
	}

	public static PacketWriter musicEffect(int track, int volume) {
		return new PacketWriter(ServerPackets.MUSIC_EFFECT).p2(track).p1(volume);
	}

	public static PacketWriter sound(int id, int loops, int delay, int volume) {
		return new PacketWriter(ServerPackets.SOUND).p2(id).p1(loops).p2(delay).p1(volume);
	}

	public static PacketWriter cutscene(int id) {
		return new PacketWriter(ServerPackets.CUTSCENE).p2(id);
	}

	/** The zone the zone packets address: its south-west tile in the loaded area, and plane. */
	public static PacketWriter zoneBase(int localX, int localY, int plane) {
		return new PacketWriter(ServerPackets.ZONE_BASE).p1(localX).p1(localY).p1(plane);
	}

	/** A ground item in the zone (tile offsets 0-7 from the zone base). */
	public static PacketWriter groundItemAdd(int item, int count, int offsetX, int offsetY) {
		return new PacketWriter(ServerPackets.ZONE_GROUND_ITEM_ADD).p2(count).p2(item).p1(offsetX << 4 | offsetY);
	}

	public static PacketWriter groundItemRemove(int item, int offsetX, int offsetY) {
		return new PacketWriter(ServerPackets.ZONE_GROUND_ITEM_REMOVE).p2(item).p1((offsetX << 4 | offsetY) + 128);
	}

	/** A loc of the shape and rotation on a tile of the zone (OFFSET: smart loc, then the position and shape bytes plus 128). */
	public static PacketWriter locAdd(int loc, int shape, int rotation, int offsetX, int offsetY) {
		return new PacketWriter(ServerPackets.ZONE_LOC_ADD).smart(loc).p1((offsetX << 4 | offsetY) + 128).p1((shape << 2 | rotation) + 128);
	}

	/** The loc of the shape on a tile of the zone goes (TINY: the position byte, the shape byte plus 128). */
	public static PacketWriter locRemove(int shape, int rotation, int offsetX, int offsetY) {
		return new PacketWriter(ServerPackets.ZONE_LOC_REMOVE).p1(offsetX << 4 | offsetY).p1((shape << 2 | rotation) + 128);
	}

	/** A region load for a player at absolute x, y: what the map builder reads (MapContent). */
	public static PacketWriter region(int x, int y, int plane) {
		return new PacketWriter(ServerPackets.REGION).bytes(MapContent.region(x, y, plane));
	}

	/** The reflection check: each entry a field read (kind 0) of a class and field name. */
	public static PacketWriter reflectionCheck(int id, String[][] fields) {
		PacketWriter p = new PacketWriter(ServerPackets.REFLECTION_CHECK).p1(fields.length).p4(id);
		for (String[] field : fields)
			p.p1(0).string(field[0]).string(field[1]);
		return p;
	}

	/** A settings table with no entries (TableCache, format 5): tag, version, name. */
	public static PacketWriter clanSettings(int tag, int version, String name) {
		return new PacketWriter(ServerPackets.CLAN_SETTINGS).p1(5).p1(0).p4(tag).p4(version).p2(0).p1(0).string(name)
				.p4(0).p1(0).p1(0).p1(0).p1(0).p1(0).p2(0);
	}

	/** A change of the table with this tag that carries no updates (NodeGroup: uid, tag, end). */
	public static PacketWriter clanSettingsDelta(long uid, int tag) {
		return new PacketWriter(ServerPackets.CLAN_SETTINGS_DELTA).p8(uid).p4(tag).p1(0);
	}
}
