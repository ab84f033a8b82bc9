package server;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ServerPackets;

/**
 * Stand-in server: what one session's client has been told of the world, kept as the client
 * keeps it (PlayerSync2: the players it has, their sync flags and the region slots of the
 * others; the npcs it has, in its order), and the player and npc updates that bring it up to
 * date each tick, written in the bit forms the client reads them in.
 */
public final class Viewer {

	/** Players and npcs this near (tiles, on either axis, same plane) are in view; the npc offsets are 5 bits. */
	static final int VIEW = 15;
	/** Player update masks (PlayerSync2.applyExtendedInfo): the movement type byte, the appearance. */
	static final int MASK_MOVEMENT = 32768, MASK_APPEARANCE = 32;
	/** Update kinds of a player the client has (ByteDump.readEntityUpdate). */
	static final int STAY = 0, WALK = 1, RUN = 2, FAR = 3;

	/** The session sent to (none when the updates are only written). */
	Session session;
	final int self;
	/** Whether the client has a player at the index (client.widgets). */
	final boolean[] local = new boolean[2048];
	/** The client's PlayerSync2.syncFlags. */
	final byte[] flags = new byte[2048];
	/** For each player the client does not have, the region slot it keeps: plane << 16 | (x >> 6) << 8 | y >> 6. */
	final int[] slots = new int[2048];
	/** Where the client has each of its players. */
	final int[] knownX = new int[2048], knownY = new int[2048], knownPlane = new int[2048];
	/** Whether the session's own player has had its appearance. */
	boolean selfShown;
	/** The npcs the client has, in its order (client.localNpcIndices), and where it has them. */
	final List<Integer> npcs = new ArrayList<>();
	final Map<Integer, int[]> npcKnown = new HashMap<>();
	boolean started;

	Viewer(Session session) {
		this(session.index);
		this.session = session;
	}

	public Viewer(int self) {
		this.self = self;
	}

	static int slotOf(int x, int y, int plane) {
		return plane << 16 | (x >> 6 & 255) << 8 | (y >> 6 & 255);
	}

	/**
	 * The first game packet's bits (PlayerSync2.initLocalPlayer): the session's player in 30 bits
	 * (plane, x, y), then each other index's region slot in 18; the client is then left with its
	 * own player alone.
	 */
	public void writeInitial(PacketWriter p, int x, int y, int plane) {
		synchronized (World.class) {
			p.startBits().bits(30, plane << 28 | x << 14 | y);
			for (int index = 1; index < 2048; index++) {
				if (index == self)
					continue;
				World.Mob other = World.players[index];
				slots[index] = other == null ? 0 : slotOf(other.x, other.y, other.plane);
				p.bits(18, slots[index]);
			}
			p.endBits();
			local[self] = true;
			knownX[self] = x;
			knownY[self] = y;
			knownPlane[self] = plane;
		}
	}

	/** Each tick: the first tick's packets, then the player update and the npc update. */
	void update() throws IOException {
		OutputStream out = session.out;
		if (!started) {
			started = true;
			for (PacketWriter packet : GameService.firstTick(session))
				out.write(packet.frame(session.outCipher));
		}
		out.write(playerInfo().frame(session.outCipher));
		out.write(npcInfo().frame(session.outCipher));
		for (PacketWriter packet : groundItems())
			out.write(packet.frame(session.outCipher));
		for (PacketWriter packet : locs())
			out.write(packet.frame(session.outCipher));
		out.flush();
	}

	/** The ground items the client has been told of (World.groundItems). */
	final List<World.GroundItem> itemsTold = new ArrayList<>();

	/**
	 * The ground-item packets that bring the client up to date: the items gone from the ground
	 * or out of view go, those come into view are added, each after the base of its 8-tile zone
	 * (tiles of the area the client was last sent, MapContent.region).
	 */
	List<PacketWriter> groundItems() {
		List<PacketWriter> packets = new ArrayList<>();
		World.Mob me = World.players[self];
		byte[] region = MapContent.region(session.x, session.y, session.plane);
		int baseX = (region[0] & 0xff) << 8 | region[1] & 0xff;
		int baseY = (region[2] & 0xff) << 8 | region[3] & 0xff;
		for (World.GroundItem item : new ArrayList<>(itemsTold)) {
			if (!World.groundItems.contains(item) || !inView(item, me)) {
				itemsTold.remove(item);
				packets.add(PacketWriter.zoneBase(item.x - baseX & ~7, item.y - baseY & ~7, item.plane));
				packets.add(PacketWriter.groundItemRemove(item.id, item.x - baseX & 7, item.y - baseY & 7));
			}
		}
		for (World.GroundItem item : World.groundItems) {
			if (!itemsTold.contains(item) && inView(item, me)) {
				itemsTold.add(item);
				packets.add(PacketWriter.zoneBase(item.x - baseX & ~7, item.y - baseY & ~7, item.plane));
				packets.add(PacketWriter.groundItemAdd(item.id, item.count, item.x - baseX & 7, item.y - baseY & 7));
			}
		}
		return packets;
	}

	/** The changed locs the client has been told of, by tile (World.locs). */
	final Map<Integer, World.Loc> locsTold = new HashMap<>();

	/**
	 * The loc packets that bring the client up to date: each changed loc on a tile of the area the
	 * client was last sent that it has not been told of, after the base of its 8-tile zone, the loc
	 * it replaced removed, then it added. The client keeps them through its area's rebuilds.
	 */
	List<PacketWriter> locs() {
		List<PacketWriter> packets = new ArrayList<>();
		byte[] region = MapContent.region(session.x, session.y, session.plane);
		int baseX = (region[0] & 0xff) << 8 | region[1] & 0xff;
		int baseY = (region[2] & 0xff) << 8 | region[3] & 0xff;
		World.locs.forEach((tile, loc) -> {
			if (locsTold.get(tile) != loc && loc.x - baseX >= 0 && loc.y - baseY >= 0 && loc.x - baseX < region[4] && loc.y - baseY < region[5]) {
				locsTold.put(tile, loc);
				packets.add(PacketWriter.zoneBase(loc.x - baseX & ~7, loc.y - baseY & ~7, loc.plane));
				packets.add(PacketWriter.locRemove(loc.removedShape, loc.removedRotation, loc.x - baseX & 7, loc.y - baseY & 7));
				packets.add(PacketWriter.locAdd(loc.id, loc.shape, loc.rotation, loc.x - baseX & 7, loc.y - baseY & 7));
			}
		});
		return packets;
	}

	static boolean inView(World.GroundItem item, World.Mob me) {
		return me != null && item.plane == me.plane && Math.abs(item.x - me.x) <= VIEW && Math.abs(item.y - me.y) <= VIEW;
	}

	boolean inView(World.Mob mob) {
		World.Mob me = World.players[self];
		return mob != null && me != null && mob.plane == me.plane && Math.abs(mob.x - me.x) <= VIEW && Math.abs(mob.y - me.y) <= VIEW;
	}

	/** The player update (PlayerSync2.readPlayerInfo): four passes of bits, then the masks of the players they name. */
	public PacketWriter playerInfo() {
		PacketWriter p = new PacketWriter(ServerPackets.PLAYER_INFO);
		List<Integer> high = new ArrayList<>(), low = new ArrayList<>();
		for (int index = 1; index < 2048; index++)
			(local[index] ? high : low).add(index);
		Map<Integer, Integer> masks = new HashMap<>();
		List<Integer> pending = new ArrayList<>();
		pass(p, high, 0, true, pending, masks);
		pass(p, high, 1, true, pending, masks);
		pass(p, low, 1, false, pending, masks);
		pass(p, low, 0, false, pending, masks);
		for (int index : pending)
			writeMasks(p, index, masks.get(index));
		for (int index = 1; index < 2048; index++)
			flags[index] >>= 1;
		return p;
	}

	/**
	 * One pass over the players of a list whose flag bit 0 is bit: each either updated or, with
	 * those after it that need nothing, skipped (a 0 bit and the count of the rest).
	 */
	void pass(PacketWriter p, List<Integer> list, int bit, boolean high, List<Integer> pending, Map<Integer, Integer> masks) {
		List<Integer> entries = new ArrayList<>();
		for (int index : list)
			if ((flags[index] & 1) == bit)
				entries.add(index);
		boolean[] due = new boolean[entries.size()];
		for (int i = 0; i < due.length; i++)
			due[i] = high ? highDue(entries.get(i)) : lowDue(entries.get(i));
		p.startBits();
		for (int i = 0; i < due.length;) {
			if (due[i]) {
				p.bits(1, 1);
				if (high)
					writeHigh(p, entries.get(i), pending, masks);
				else
					writeAdd(p, entries.get(i), pending, masks);
				i++;
				continue;
			}
			int end = i + 1;
			while (end < due.length && !due[end])
				end++;
			p.bits(1, 0);
			writeSkip(p, end - i - 1);
			for (int k = i; k < end; k++)
				flags[entries.get(k)] |= 2;
			i = end;
		}
		p.endBits();
	}

	/** StackOpHandler.readSmallVarBits: 2 bits of width, then 0, 5, 8 or 11 bits. */
	static void writeSkip(PacketWriter p, int count) {
		if (count == 0)
			p.bits(2, 0);
		else if (count < 32)
			p.bits(2, 1).bits(5, count);
		else if (count < 256)
			p.bits(2, 2).bits(8, count);
		else
			p.bits(2, 3).bits(11, count);
	}

	boolean highDue(int index) {
		World.Mob mob = World.players[index];
		if (index != self && !inView(mob))
			return true;
		return index == self && !selfShown || mob.x != knownX[index] || mob.y != knownY[index] || mob.plane != knownPlane[index];
	}

	boolean lowDue(int index) {
		return index != self && inView(World.players[index]);
	}

	/** A player the client has (ByteDump.readEntityUpdate): removed, moved a step or two or farther, or its masks alone. */
	void writeHigh(PacketWriter p, int index, List<Integer> pending, Map<Integer, Integer> masks) {
		World.Mob mob = World.players[index];
		if (index != self && !inView(mob)) {
			// Removed: the client keeps the region slot of where it had the player.
			p.bits(1, 0).bits(2, STAY).bits(1, 0);
			local[index] = false;
			slots[index] = slotOf(knownX[index], knownY[index], knownPlane[index]);
			return;
		}
		int mask = 0;
		if (index == self && !selfShown) {
			mask |= MASK_APPEARANCE;
			selfShown = true;
		}
		int dx = mob.x - knownX[index], dy = mob.y - knownY[index];
		int kind = STAY;
		if (mob.plane == knownPlane[index] && (dx != 0 || dy != 0))
			kind = Math.abs(dx) <= 1 && Math.abs(dy) <= 1 ? WALK : Math.abs(dx) <= 2 && Math.abs(dy) <= 2 ? RUN : FAR;
		else if (mob.plane != knownPlane[index])
			kind = FAR;
		if (kind == FAR)
			mask |= MASK_MOVEMENT;
		p.bits(1, mask != 0 ? 1 : 0).bits(2, kind);
		if (kind == WALK) {
			p.bits(3, walkDirection(dx, dy));
		} else if (kind == RUN) {
			p.bits(4, runDirection(dx, dy));
		} else if (kind == FAR) {
			// The 30-bit form: plane change, then x and y deltas, each modulo its width.
			p.bits(1, 1).bits(2, mob.plane - knownPlane[index] & 3).bits(14, dx & 16383).bits(14, dy & 16383);
		}
		if (mask != 0) {
			pending.add(index);
			masks.put(index, mask);
		}
		knownX[index] = mob.x;
		knownY[index] = mob.y;
		knownPlane[index] = mob.plane;
	}

	/** A player the client does not have comes into view (PlayerSync2.decodePlayerStep, kind 0), with its appearance. */
	void writeAdd(PacketWriter p, int index, List<Integer> pending, Map<Integer, Integer> masks) {
		World.Mob mob = World.players[index];
		int slot = slotOf(mob.x, mob.y, mob.plane);
		p.bits(2, 0);
		if (slot != slots[index]) {
			// The region slot first, by the 18-bit kind (3): plane, x and y deltas.
			p.bits(1, 1).bits(2, 3).bits(2, (slot >> 16) - (slots[index] >> 16) & 3)
					.bits(8, (slot >> 8 & 255) - (slots[index] >> 8 & 255) & 255).bits(8, (slot & 255) - (slots[index] & 255) & 255);
		} else {
			p.bits(1, 0);
		}
		p.bits(6, mob.x & 63).bits(6, mob.y & 63).bits(1, 1);
		pending.add(index);
		masks.put(index, MASK_APPEARANCE);
		local[index] = true;
		flags[index] |= 2;
		slots[index] = slot;
		knownX[index] = mob.x;
		knownY[index] = mob.y;
		knownPlane[index] = mob.plane;
	}

	/** PingWorker.readPlayerFlags: the mask in one byte, 0x8 marking a second; then the blocks in the order applyExtendedInfo reads them. */
	void writeMasks(PacketWriter p, int index, int mask) {
		if (mask > 0xff)
			p.p1(mask & 0xff | 0x8).p1(mask >> 8);
		else
			p.p1(mask);
		if ((mask & MASK_MOVEMENT) != 0)
			p.p1(127);
		if ((mask & MASK_APPEARANCE) != 0) {
			byte[] appearance = appearance(World.players[index]);
			p.smart(appearance.length).bytes(appearance);
		}
	}

	/**
	 * A player's appearance (Widget.readUpdate): flags 0 (no overlay, radius 1, no prefix or
	 * suffix), turn and move rates, the flag Widget.visible reads 0 (the minimap, TimedEntry.addPlayerActions,
	 * leaves out a player whose flag is 1, unless it is the local player); each body slot the body kit; no custom models; ten colours;
	 * the render definition; name, level, hitpoints, hit-splat type (255 the default), no timer.
	 */
	static byte[] appearance(World.Mob mob) {
		PacketWriter a = new PacketWriter(null).p1(0).p1(0).p1(0).p1(0);
		for (int type : LoadingContent.SLOT_TYPES)
			if (type != 1)
				a.p2(256 + ActorContent.BODY_KIT);
		a.p2(0);
		for (int colour = 0; colour < 10; colour++)
			a.p1(0);
		return a.p2(0).string(mob.name).p1(3).p1(10).p1(255).p1(0).body();
	}

	/** Direction codes of a one-tile step (also the npc steps): 0 south-west .. 7 north-east, x before y. */
	static int walkDirection(int dx, int dy) {
		return dy < 0 ? dx + 1 : dy == 0 ? (dx < 0 ? 3 : 4) : dx + 6;
	}

	/** Direction codes of a two-tile step: the 16 tiles two out, row by row from the south-west. */
	static int runDirection(int dx, int dy) {
		if (dy == -2)
			return dx + 2;
		if (dy == 2)
			return dx + 13;
		return (dy + 1) * 2 + 5 + (dx > 0 ? 1 : 0);
	}

	/**
	 * The npc update (GameStateMachine.processInboundPackets, GameHelper.processPlayerUpdates):
	 * each npc the client has kept, moved or removed, then the npcs that came into view, offsets
	 * from the session's player in 5 bits, the list ended by index 32767.
	 */
	public PacketWriter npcInfo() {
		PacketWriter p = new PacketWriter(ServerPackets.NPC_INFO).startBits();
		World.Mob me = World.players[self];
		p.bits(8, npcs.size());
		for (int i = 0; i < npcs.size(); i++) {
			int index = npcs.get(i);
			World.Mob npc = npc(index);
			int[] known = npcKnown.get(index);
			int dx = npc == null ? 0 : npc.x - known[0], dy = npc == null ? 0 : npc.y - known[1];
			if (!inView(npc) || Math.abs(dx) > 2 || Math.abs(dy) > 2) {
				p.bits(1, 1).bits(2, 3);
				npcs.remove(i--);
				npcKnown.remove(index);
			} else if (dx == 0 && dy == 0) {
				p.bits(1, 0);
			} else if (Math.abs(dx) <= 1 && Math.abs(dy) <= 1) {
				p.bits(1, 1).bits(2, 1).bits(3, walkDirection(dx, dy)).bits(1, 0);
				known[0] = npc.x;
				known[1] = npc.y;
			} else {
				// Two steps: diagonal or straight first, then what is left.
				int sx = Integer.signum(dx), sy = Integer.signum(dy);
				p.bits(1, 1).bits(2, 2).bits(1, 1).bits(3, walkDirection(sx, sy)).bits(3, walkDirection(dx - sx, dy - sy)).bits(1, 0);
				known[0] = npc.x;
				known[1] = npc.y;
			}
		}
		World.Mob npc = World.npc;
		if (inView(npc) && !npcs.contains(npc.index)) {
			p.bits(15, npc.index).bits(1, 1).bits(2, npc.plane).bits(1, 0).bits(3, 0)
					.bits(5, npc.x - me.x & 31).bits(5, npc.y - me.y & 31).bits(15, World.NPC_TYPE);
			npcs.add(npc.index);
			npcKnown.put(npc.index, new int[] {npc.x, npc.y});
		}
		return p.bits(15, 32767).endBits();
	}

	static World.Mob npc(int index) {
		return World.npc.index == index ? World.npc : null;
	}
}
