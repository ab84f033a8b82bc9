/*
 * Declares a linked node bound to a Spanned owner and a fixed index, whose subclasses supply
 * iteration, value and readiness queries.
 */
package unnamed;

public abstract class AbstractSlot extends LinkedNode {

	final Spanned owner;
	final int index;

	abstract boolean hasNext();

	abstract Object peekValue();

	abstract Object nextValue();

	AbstractSlot(Spanned owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	abstract Object currentValue();

	abstract boolean isReady();

	abstract boolean isClosed();
}
