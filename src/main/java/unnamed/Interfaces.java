package unnamed;

/**
 * Closes the open sub-interfaces locally, without telling the server (CollisionMap2.resetSession
 * runs it after the connection is closed).
 */
public class Interfaces {

	/**
	 * The walk of client.openInterfaces that TaskRunner.resetClientState and
	 * StateFlags.resetClientState make: an entry that was unlinked meanwhile restarts the walk from
	 * the first one, and an empty table ends it.
	 */
	static void closeAll(byte guard) {
		for (Action entry = (Action) client.openInterfaces.first((byte) -2); entry != null; entry = (Action) client.openInterfaces.next(1597281685)) {
			// An entry unlinked since it was returned has left the table, so the walk restarts
			// from the head instead of going on from it.
			if (!entry.isLinked(-786001943)) {
				entry = (Action) client.openInterfaces.first((byte) -62);
				if (entry == null) {
					break;
				}
			}
			ClientConnection.notifyLinkedEntities(entry, true, false, (byte) 1);
		}
	}
}
