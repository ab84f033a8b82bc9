/*
 * Decodes a task record from a ByteBuffer2 (an unsigned short, a string, an int and another
 * unsigned short). When the task is applied or activated, it looks up an entry in TileSet.pool by
 * the stored index and sets overhead text on that entry's entity, using the label, width and
 * height. Apply and activate make the same setOverhead call except for its last argument, and
 * apply ignores its int parameter. The static updateEntities advances every active Renderable held
 * by ActorManager and moves finished ones into a ring buffer. concatenate joins a range of
 * CharSequence objects into one String.
 */
package unnamed;

import java.util.Iterator;

public class EffectTrigger extends Task {
	
	int index;
	
	final String label;
	
	final int width;
	
	final int height;
	
	/**
	 * Fields are read in stream order: index, label, width, height. Reordering these reads would
	 * misalign every later read. Any RuntimeException is rethrown through ExceptionWrapper with a
	 * context string.
	 */
	EffectTrigger(final ByteBuffer2 byteBuffer) {
		super(byteBuffer);
		try {
			this.index = byteBuffer.readUnsignedShort(-1967463183) * -290087951;
			this.label = byteBuffer.readString(-1787568774);
			this.width = byteBuffer.readInt((short) 5890) * -2015105029;
			this.height = byteBuffer.readUnsignedShort(-1967463183) * 1401643357;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "zo.<init>(" + ')');
		}
	}
	
	@Override
	public void apply(final int i) {
		try {
			// An index outside the pool, or a null pool entry, makes this throw; the exception is
			// then wrapped and rethrown.
			TileSet.pool[this.index * 568587537].getEntity(65280).setOverhead(this.label, this.width * 544326451, 0, this.height * 489945845, -1370636237);
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "zo.k(" + ')');
		}
	}
	
	@Override
	public void activate() {
		TileSet.pool[this.index * 568587537].getEntity(65280).setOverhead(this.label, this.width * 544326451, 0, this.height * 489945845, -2000236159);
	}
	
	/**
	 * Stores a value derived from tickCounter into lastTick and zeroes the counter before the
	 * pass. It then calls advance on each active renderable with the given context and time. A
	 * false result marks the renderable as finished.
	 */
	public static void updateEntities(final RenderContext context, final long time) {
		try {
			ActorManager.lastTick = ActorManager.tickCounter * -388744333;
			ActorManager.tickCounter = 0;
			Clock.nextMonotonicTime(-892072141);
			Iterator iterator = ActorManager.active.iterator();
			while (iterator.hasNext()) {
				Renderable renderable = (Renderable) iterator.next();
				if (renderable.advance(context, time)) {
					continue;
				}
				// Removing through the iterator lets the active collection shrink during the walk
				// without a ConcurrentModificationException.
				iterator.remove();
				// finished entries go into a ring buffer
				ActorManager.removed[ActorManager.removedIndex * 953948655] = renderable;
				// The index is (index + 1) ANDed with the BitMasks entry selected by
				// ActorManager.mode. This keeps the next slot within that mask's bits, so once the
				// index passes the mask, older slots are overwritten.
				ActorManager.removedIndex = (1 + ActorManager.removedIndex * 953948655 & BitMasks.masks[-1432742375 * ActorManager.mode]) * 1845769487;
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "zo.k(" + ')');
		}
	}
	
	/**
	 * Joins parts[offset] through parts[offset + count - 1], writing a null element as the text
	 * "null". Zero parts gives the empty string, and one part returns its own toString without a
	 * builder. Each element must be a CharSequence, or the cast throws ClassCastException.
	 */
	public static String concatenate(final Object[] parts, int offset, int count, final int guard) {
		try {
			if (count == 0) {
				if (guard >= -1492681111) {
					while (true) {}
				}
				return "";
			} else if (1 == count) {
				if (guard >= -1492681111) {
					while (true) {}
				}
				CharSequence sequence = (CharSequence) parts[offset];
				if (sequence == null) {
					if (guard >= -1492681111) {
						while (true) {}
					}
					return "null";
				} else {
					return sequence.toString();
				}
			} else {
				// The first loop sums the lengths, counting 4 for each null, so the StringBuilder
				// is sized once. For example, "ab", null, "c" gives 2 + 4 + 1 = 7 and produces
				// "abnullc".
				int end = count + offset;
				int length = 0;
				for (int i = offset; i < end; i++) {
					if (guard >= -1492681111) {
						throw new IllegalStateException();
					}
					CharSequence sequence = (CharSequence) parts[i];
					if (null == sequence) {
						length += 4;
					} else {
						length += sequence.length();
					}
				}
				StringBuilder sb = new StringBuilder(length);
				for (int i = offset; i < end; i++) {
					if (guard >= -1492681111) {
						while (true) {}
					}
					CharSequence sequence = (CharSequence) parts[i];
					if (sequence == null) {
						sb.append("null");
					} else {
						sb.append(sequence);
					}
				}
				return sb.toString();
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "zo.k(" + ')');
		}
	}
}
