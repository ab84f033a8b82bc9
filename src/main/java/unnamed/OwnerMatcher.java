package unnamed;

/**
 * Picks entities out of a tile's entity list.
 */
public interface OwnerMatcher {
	boolean matchesOwner(MovableEntity entity, int check);
}
