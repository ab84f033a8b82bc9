/*
 * Wraps one int, which three identical decoders read as an int and the constructor stores
 * multiplied by a constant. Each ValueSource2 accessor returns Justification.ALIGN_TOP. The other
 * static methods are script ops that pop from or push onto the ScriptState int stack, plus one
 * that pops from the shared ServerConfig entry stack.
 */
package unnamed;

import java.awt.Point;

public class SingleValueDef implements ValueSource2 {

	public final int value;

	@Override
	public Justification getPrimary() {
		return Justification.ALIGN_TOP;
	}

	@Override
	public Justification getResultAt(int check) {
		try {
			return Justification.ALIGN_TOP;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iw.k(" + ')');
		}
	}

	SingleValueDef(int value) {
		try {
			// The field holds the argument times a constant with wrapping overflow, not the
			// decoded int itself.
			this.value = value * -454455187;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iw.<init>(" + ')');
		}
	}

	@Override
	public Justification getSecondary() {
		return Justification.ALIGN_TOP;
	}

	public static SingleValueDef decodeValueA(ByteBuffer2 buffer) {
		int value = buffer.readInt(-601412806);
		return new SingleValueDef(value);
	}

	public static SingleValueDef decodeValueB(ByteBuffer2 buffer) {
		int value = buffer.readInt(-601412806);
		return new SingleValueDef(value);
	}

	public static SingleValueDef decodeValueC(ByteBuffer2 buffer) {
		int value = buffer.readInt(-601412806);
		return new SingleValueDef(value);
	}

	static final void pushWorldVersion(ScriptState state, int check) {
		try {
			// Pushes one int, the current world's version.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.world
					.getVersion(562124629);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iw.afb(" + ')');
		}
	}

	public static SceneEntry popStackEntry(int check) {
		try {
			// Pops only while the scaled index is below entries.length, and returns null
			// otherwise. The index is decremented first and the entry just below it is returned,
			// so repeated calls walk down the array.
			if (-593190819 * ServerConfig.entryIndex < ServerConfig.entries.length) {
				return ServerConfig.entries[(ServerConfig.entryIndex -= 1937755147) * -593190819 - 1];
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iw.o(" + ')');
		}
	}

	static final void pushLoginState(ScriptState state, int check) {
		try {
			// Two pushes: the counter goes first, then spareCount, which ends on top.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1886803583 * MiscUtil2.counter;
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ByteDump.spareCount * 363797641;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iw.aeh(" + ')');
		}
	}

	static final void setCounter(ScriptState state, int check) {
		try {
			// Pops one int and clamps negatives to zero, so -5 becomes 0 and 12 stays 12, before
			// baseCount is added.
			int val = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			if (val < 0) {
				val = 0;
			}

			client.currentCount = (val + 1293048089 * client.baseCount) * -12391031;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iw.agi(" + ')');
		}
	}

	static final void pushScreenPoint(WidgetNode widget, ScriptState state, byte check) {
		try {
			// The font metrics come from the widget's font settings and the shared store and font
			// cache.
			ByteDump font = widget.getFontMetrics(CacheStore.store, client.fontCache, 874994049);
			int index = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// The popped int is a character index into the widget label, laid out with the
			// widget's width and line spacing.
			Point p = font.getCaretPointChecked(widget.label, widget.boundsWidth * 1967249471,
					-1892667159 * widget.lineSpacing, index, ViewMode.cachedDescriptors, 213981847);
			// x is pushed before y, so y is left on top for the next op.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = p.x;
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = p.y;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iw.qg(" + ')');
		}
	}
}
