package unnamed;

/**
 * Per-entity checks for blocking at an index and for openness.
 */
public interface OwnerMatcher {
	boolean isBlockedAt(MovableEntity entity, int index);

	boolean isOpen(MovableEntity entity);
}
