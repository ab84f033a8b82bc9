package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stand-in server's world: the players of the sessions on line, one more player and one npc that
 * walk about near where new players stand, all moved each 600 ms tick; after each move every
 * session is sent what it sees (Viewer). Positions are absolute tiles.
 */
public final class World {

	static final int TICK_MILLIS = 600;
	/** Where a session's player stands when the login gave it no place: the map content's spawn tile, plane 0. */
	public static final int SPAWN_X = MapContent.SPAWN_X, SPAWN_Y = MapContent.SPAWN_Y;
	/** How far (tiles) the walkers stray from where they start. */
	static final int WANDER = 4;
	/** The walking player's and the npc's indices, and the npc's type. */
	public static final int BOT_INDEX = 2047, NPC_INDEX = 1, NPC_TYPE = 0;

	/** One player or npc. */
	public static final class Mob {
		final int index;
		final String name;
		public int x, y, plane;
		final int homeX, homeY;
		/** Where it walks to; -1 when standing. */
		int targetX = -1, targetY = -1;
		/** The steps of the last tick, in order: the tile deltas dx, dy. */
		final List<int[]> steps = new ArrayList<>();
		/** Moved otherwise than by steps in the last tick. */
		boolean teleported;
		final boolean wanders;

		public Mob(int index, String name, int x, int y, int plane, boolean wanders) {
			this.index = index;
			this.name = name;
			this.x = homeX = x;
			this.y = homeY = y;
			this.plane = plane;
			this.wanders = wanders;
		}

		/** The turns still to walk after the target (Routes.path), absolute tiles. */
		final java.util.ArrayDeque<int[]> route = new java.util.ArrayDeque<>();

		/** One step toward the target, diagonal first, as far as both axes need; at the target, toward the route's next turn. */
		void step() {
			steps.clear();
			teleported = false;
			if (targetX == x && targetY == y && !route.isEmpty()) {
				int[] turn = route.poll();
				targetX = turn[0];
				targetY = turn[1];
			}
			if (targetX < 0)
				return;
			int dx = Integer.signum(targetX - x), dy = Integer.signum(targetY - y);
			if (dx == 0 && dy == 0) {
				targetX = targetY = -1;
				return;
			}
			x += dx;
			y += dy;
			steps.add(new int[] {dx, dy});
		}
	}

	public static final Mob[] players = new Mob[2048];
	public static final Mob npc = new Mob(NPC_INDEX, ActorContent.NPC_NAME, SPAWN_X + 3, SPAWN_Y + 2, 0, true);
	static final List<Viewer> viewers = new ArrayList<>();
	static final Random random = new Random();
	static Thread ticker;

	static {
		players[BOT_INDEX] = new Mob(BOT_INDEX, "Walker", SPAWN_X - 2, SPAWN_Y + 3, 0, true);
	}

	/** An item lying on a tile (absolute), as many as count. */
	static final class GroundItem {
		final int id, count, x, y, plane;

		GroundItem(int id, int count, int x, int y, int plane) {
			this.id = id;
			this.count = count;
			this.x = x;
			this.y = y;
			this.plane = plane;
		}
	}

	/** The items on the ground (two Lanterns, one to take and use on the other); the viewers tell their clients of those in view (Viewer.groundItems). */
	static final List<GroundItem> groundItems = new ArrayList<>(List.of(new GroundItem(ItemContent.LANTERN, 1, SPAWN_X + 2, SPAWN_Y - 2, 0),
			new GroundItem(ItemContent.LANTERN, 1, SPAWN_X - 2, SPAWN_Y - 3, 0)));

	/**
	 * A ground-item option the session's client picked (slot 0 to 4 of the item's ground options)
	 * on the item at x, y: "Take" takes it off the ground into the player's inventory (when it has
	 * room), which each viewer then tells its client.
	 */
	static synchronized void groundItemOption(Session session, int slot, int id, int x, int y) {
		Mob player = players[session.index];
		if (player == null || id != ItemContent.LANTERN || !"Take".equals(ItemContent.LANTERN_OPTIONS[slot]))
			return;
		for (GroundItem item : groundItems) {
			if (item.id == id && item.x == x && item.y == y && item.plane == player.plane) {
				if (InventoryService.add(session, item.id, item.count))
					groundItems.remove(item);
				return;
			}
		}
	}

	/** A loc put on a tile (absolute) in place of the one there, whose shape and rotation it keeps to tell its removal. */
	static final class Loc {
		final int id, shape, rotation, x, y, plane, removedShape, removedRotation;

		Loc(int id, int shape, int rotation, int x, int y, int plane, int removedShape, int removedRotation) {
			this.id = id;
			this.shape = shape;
			this.rotation = rotation;
			this.x = x;
			this.y = y;
			this.plane = plane;
			this.removedShape = removedShape;
			this.removedRotation = removedRotation;
		}
	}

	/**
	 * The locs changed from the map content's, by tile (plane << 28 | x << 14 | y): the ones that
	 * change are doors, one to a tile. The viewers tell their clients of them (Viewer.locs).
	 */
	static final java.util.Map<Integer, Loc> locs = new java.util.HashMap<>();

	/**
	 * A loc option the session's client picked (slot 0 to 4 of the loc's options) on the loc id
	 * at x, y: a door's "Open" (the open door's "Close") puts the loc it turns into in its place,
	 * in the walking routes too, and the player walks to it (up to it where it shuts the way).
	 */
	static synchronized void locOption(Session session, int slot, int id, int x, int y) {
		Mob player = players[session.index];
		if (player == null)
			return;
		int tile = player.plane << 28 | x << 14 | y;
		Loc current = locs.get(tile);
		int attributes = current == null ? MapContent.placed(id, x, y, player.plane) : current.id == id ? current.shape << 2 | current.rotation : -1;
		int[] opened = attributes < 0 || slot != 0 ? null : MapContent.opened(id, attributes & 3);
		if (opened != null) {
			Loc loc = new Loc(opened[0], attributes >> 2, opened[1], x, y, player.plane, attributes >> 2, attributes & 3);
			locs.put(tile, loc);
			Routes.replaceWall(x, y, loc.removedShape, loc.removedRotation, loc.shape, loc.rotation);
		}
		walkTo(session, x, y);
	}

	/** Adds the session's player and its viewer, and starts the ticks with the first session. */
	static synchronized void join(Viewer viewer) {
		Session session = viewer.session;
		players[session.index] = new Mob(session.index, session.name, session.x, session.y, session.plane, false);
		viewers.add(viewer);
		if (ticker == null) {
			ticker = new Thread(World::run, "world");
			ticker.setDaemon(true);
			ticker.start();
		}
	}

	static synchronized void leave(Viewer viewer) {
		viewers.remove(viewer);
		if (players[viewer.session.index] != null && players[viewer.session.index].index == viewer.session.index)
			players[viewer.session.index] = null;
	}

	/**
	 * The client ended a cut-scene (GameService.SESSION_RESET): it waits for its map again, so
	 * the region is sent again.
	 */
	static synchronized void resetSession(Session session) {
		try {
			session.out.write(PacketWriter.region(session.x, session.y, session.plane).frame(session.outCipher));
			session.out.flush();
		} catch (IOException e) {
			// the client went; its game connection's reader ends the session
		}
	}

	/** The session's player walks to x, y (a walk packet) round what blocks the way. */
	static synchronized void walkTo(Session session, int x, int y) {
		Mob player = players[session.index];
		if (player != null) {
			// Along the route the client's own search finds round the locs, from where it stands.
			player.route.clear();
			player.route.addAll(Routes.path(player.x, player.y, x, y));
			player.targetX = player.x;
			player.targetY = player.y;
		}
	}

	static void run() {
		long next = System.currentTimeMillis();
		while (true) {
			next += TICK_MILLIS;
			long wait = next - System.currentTimeMillis();
			if (wait > 0) {
				try {
					Thread.sleep(wait);
				} catch (InterruptedException e) {
					return;
				}
			}
			tick();
		}
	}

	static synchronized void tick() {
		for (Mob mob : players)
			if (mob != null)
				move(mob);
		move(npc);
		for (Viewer viewer : new ArrayList<>(viewers)) {
			try {
				viewer.update();
			} catch (IOException e) {
				leave(viewer);
			}
		}
	}

	/** A walker picks a new tile near its start now and then; every mob takes its step. */
	static void move(Mob mob) {
		if (mob.wanders && mob.targetX < 0 && random.nextInt(3) == 0) {
			mob.targetX = mob.homeX + random.nextInt(2 * WANDER + 1) - WANDER;
			mob.targetY = mob.homeY + random.nextInt(2 * WANDER + 1) - WANDER;
		}
		mob.step();
	}
}
