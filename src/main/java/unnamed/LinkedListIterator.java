/*
 * Walks a NodeQueue laid out as a ring around a sentinel head. A walk starts at head.next and ends
 * when next reaches head again, and current keeps the last node returned so it can be unlinked.
 * Several methods repeat the same reset, advance, test or unlink logic, some with the exception
 * wrapper and some without. The file also holds three static helpers: one wraps a Socket in a
 * BufferedSocketConnection, one writes three values to an outgoing packet, and one is a script
 * operation that computes an angle toward a target.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.util.Iterator;

public class LinkedListIterator implements Iterator {
	/**
	 * Tile y of the point the camera looks at, stored scaled (written times -2038639961, read as
	 * lastTick * -9818624, which is the tile times 512); Utils.lookAtX holds the x.
	 */
	static int lastTick;

	/**
	 * Set by next and cleared by every reset and by each removal, so two removals in a row without
	 * a next in between throw IllegalStateException.
	 */
	Node2 current;
	NodeQueue list;
	/**
	 * The node next() will hand out; it equals list.head once the walk is complete.
	 */
	Node2 next;
	public static int globalCounter;
	public static int globalValue;

	/**
	 * Rewinds first, so the result is always the queue's first node, or null for an empty queue,
	 * where head.next is head itself.
	 */
	public Node2 firstNode() {
		resetToHead(1176968448);
		return (Node2) next();
	}

	/**
	 * Rebinds the iterator to another queue; dummy is not used.
	 */
	public void reset(NodeQueue queue, byte dummy) {
		try {
			this.list = queue;
			this.next = this.list.head.next;
			this.current = null;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("ts.o(").append(')').toString());
		}
	}

	@Override
	public boolean hasNext() {
		try {
			return this.next != this.list.head;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("ts.hasNext(").append(')').toString());
		}
	}

	/**
	 * Unlinking current leaves the walk intact, because next already points past it.
	 */
	public void removeCurrent() {
		if(null == this.current) {
			throw new IllegalStateException();
		} else {
			this.current.unlink(-452480880);
			this.current = null;
		}
	}

	/**
	 * Past the end it returns null and sets next to null, instead of throwing
	 * NoSuchElementException.
	 */
	@Override
	public Object next() {
		try {
			Object node;
			if(this.next == this.list.head) {
				node = null;
				this.next = null;
			} else {
				node = this.next;
				this.next = ((Node2) node).next;
			}

			this.current = (Node2) node;
			return node;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("ts.next(").append(')').toString());
		}
	}

	void resetToHead(int dummy) {
		try {
			this.next = this.list.head.next;
			this.current = null;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("ts.a(").append(')').toString());
		}
	}

	@Override
	public void remove() {
		try {
			if(null == this.current) {
				throw new IllegalStateException();
			} else {
				this.current.unlink(117456201);
				this.current = null;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("ts.remove(").append(')').toString());
		}
	}

	/**
	 * Same test as hasNext, without the exception wrapper; hasMoreEntries and hasMoreItems repeat
	 * it.
	 */
	public boolean hasMoreNodes() {
		return this.next != this.list.head;
	}

	public boolean hasMoreEntries() {
		return this.next != this.list.head;
	}

	public boolean hasMoreItems() {
		return this.next != this.list.head;
	}

	/**
	 * Same steps as next, without the exception wrapper.
	 */
	public Object nextNode() {
		Object node;
		if(this.next == this.list.head) {
			node = null;
			this.next = null;
		} else {
			node = this.next;
			this.next = ((Node2) node).next;
		}

		this.current = (Node2) node;
		return node;
	}

	public Node2 headNode() {
		resetToHead(-2090631581);
		return (Node2) this.next();
	}

	public void unlinkCurrent() {
		if(null == this.current) {
			throw new IllegalStateException();
		} else {
			this.current.unlink(1693610050);
			this.current = null;
		}
	}

	public void attachList(NodeQueue queue) {
		this.list = queue;
		this.next = this.list.head.next;
		this.current = null;
	}

	public void resetList(NodeQueue queue) {
		this.list = queue;
		this.next = this.list.head.next;
		this.current = null;
	}

	void rewind() {
		this.next = this.list.head.next;
		this.current = null;
	}

	/**
	 * The queue must be non-null and have a head, because head.next is read here at once.
	 */
	public LinkedListIterator(NodeQueue queue) {
		try {
			this.current = null;
			this.list = queue;
			this.next = this.list.head.next;
			this.current = null;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("ts.<init>(").append(')').toString());
		}
	}

	public Node2 firstNodeAt(int dummy) {
		try {
			this.resetToHead(1653074034);
			return (Node2) this.next();
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("ts.x(").append(')').toString());
		}
	}
	
	/**
	 * Only RuntimeException is wrapped, so an IOException from the connection reaches the caller
	 * unchanged; value is passed through as is.
	 */
	public static NetStream createConnection(Socket socket, int value, int dummy) throws IOException {
		try {
			return new BufferedSocketConnection(socket, value);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("ts.n(").append(')').toString());
		}
	}
	
	/**
	 * Writes in the reverse of the parameter order: the short first, then the add-128 short, then
	 * the mixed-order int. The reader must follow that order.
	 */
	static void configureOutput(OutgoingPacket packet, int intValue, int shortAddValue, int shortValue, int dummy) {
		try {
			packet.buffer.writeShort(shortValue, -240510473);
			packet.buffer.writeShortAdd128(shortAddValue, -1562943132);
			packet.buffer.writeIntMixed(intValue, 1912383746);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("ts.jr(").append(')').toString());
		}
	}
	
	/**
	 * Pops a height offset. Requires the canvas wrapper to hold an Npc and a SwingingLine
	 * of the expected types; otherwise it throws. Casts a ray from the line origin toward the
	 * raised center and intersects it with a sphere around the unraised center. The sphere radius
	 * is the extent length.
	 */
	static final void pushTargetAngle(ScriptState state, int dummy) {
		try {
			// Pops the height offset through the scaled intStackSize. On success, two ints are
			// pushed, 0 and then the angle, so the angle ends on top.
			int heightOffset = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			if(TimeDevice.canvasWrapper.getMode(-1975156387) == SceneKey.ONE) {
				if(dummy <= -1684829373) {
					throw new IllegalStateException();
				}

				if(TimeDevice.canvasWrapper.getKind((byte) 17) == LightingKey.TYPE_ONE) {
					EntityFollowCamera player = (EntityFollowCamera) TimeDevice.canvasWrapper.getFirst(-99313696);
					SwingingLine line = (SwingingLine) TimeDevice.canvasWrapper.getSceneCamera(1880534705);
					Position center = player.getPosition(-416371699);
					Position raised = Position.copy(center);
					raised.y += (float) heightOffset;
					Position direction = Position.difference(line.getOrigin((short) 15601), raised);
					direction.normalize();
					float radius = player.getExtent(1998388045).length();
					RaySphereIntersect.intersectSphereCopy(line.getOrigin((short) 19767), direction, center, radius, Capabilities.intersections);
					Position target = null;
					// No intersection throws. With one, that point is the target. With two, the
					// point farther from the line origin is chosen; for example, distances 3 and 7
					// pick the point at 7.
					if(Capabilities.intersections[0] == null) {
						if(dummy <= -1684829373) {
							return;
						}

						throw new RuntimeException("");
					} else {
						if(Capabilities.intersections[1] == null) {
							if(dummy <= -1684829373) {
								while(true) {
								}
							}

							target = Capabilities.intersections[0];
						} else if(Position.difference(line.getOrigin((short) 32749), Capabilities.intersections[0]).length() < Position.difference(line.getOrigin((short) 19261), Capabilities.intersections[1]).length()) {
							if(dummy <= -1684829373) {
								return;
							}

							target = Capabilities.intersections[1];
						} else {
							target = Capabilities.intersections[0];
						}

						// The angle comes from the x and z offsets of the center from the target,
						// and masking with 16383 wraps it into 0..16383.
						float angle = Angles.atan2Positive(center.x - target.x, center.z - target.z);
						state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
						// Radians scaled to the 0..16383 angle range
						state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = (int) (angle * 2607.5945876176133) & 16383;
						return;
					}
				}
			}

			// Reached when the wrapper's mode or kind is not the expected one, so any other camera
			// setup throws.
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("ts.air(").append(')').toString());
		}
	}
}
