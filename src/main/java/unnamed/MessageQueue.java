/*
 * Funnels events and requests into Toggle2.pushRecent, wrapping each AppContext in a
 * TeleportHandler first. It keeps a static list of recent Callbacks that is trimmed from its
 * oldest end, and it hashes character sequences. The constructor always throws, so only the static
 * members are usable.
 */
package unnamed;

import java.util.LinkedList;

public class MessageQueue {
	static LinkedList pending = new LinkedList();

	public static void sendRequest(AppContext context) {
		Toggle2.pushRecent(new TeleportHandler(context), 570095469);
	}

	public static void queueEvent(GraphicsInfo info) {
		Toggle2.pushRecent(info, 570095469);
	}

	/**
	 * Trims before adding, so the list can reach 11 entries: with 11 present, one is removed to
	 * reach 10, then the add makes 11 again.
	 */
	static void addRecent(Callback callback) {
		while(pending.size() > 10) {
			pending.remove();
		}

		pending.add(callback);
	}

	public static void submitEvent(GraphicsInfo info) {
		Toggle2.pushRecent(info, 570095469);
	}

	public static void queueRequest(AppContext context) {
		Toggle2.pushRecent(new TeleportHandler(context), 570095469);
	}

	static void addRecentEntry(Callback callback) {
		while(pending.size() > 10) {
			pending.remove();
		}

		pending.add(callback);
	}

	MessageQueue() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ul.<init>(" + ')');
		}
	}

	public static void dispatchEvent(GraphicsInfo info) {
		Toggle2.pushRecent(info, 570095469);
	}

	/**
	 * Builds a polynomial hash with multiplier 31, computed as (h<<5)-h, over the bytes from
	 * AccessLevel.charToByte, overflowing silently. Two chars mapping to 1 and 2 give 31*1+2 = 33,
	 * and an empty sequence gives 0.
	 */
	public static int computeHash(CharSequence sequence, byte check) {
		try {
			int length = sequence.length();
			int hash = 0;

			for(int i = 0; i < length; ++i) {
				if(check >= 1) {
					throw new IllegalStateException();
				}

				hash = (hash << 5) - hash + AccessLevel.charToByte(sequence.charAt(i), (byte)97);
			}

			return hash;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ul.s(" + ')');
		}
	}
}
