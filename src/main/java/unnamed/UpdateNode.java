package unnamed;

/**
 * A change to the loaded area waiting in client.pendingUpdates until
 * FrameEncoder.flushPendingUpdates applies it (UpdateProcessor.process), before the planes are
 * redone. guess: nothing in the code queues one, so what a change does is its kind's own.
 */
public abstract class UpdateNode extends LinkedNode {

	/** Applies the change to client.worldView. */
	abstract void apply();
}
