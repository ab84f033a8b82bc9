package unnamed;

/**
 * Statics that callers reach on this name: the group of the floor shadow sprites in the map
 * archive, stored scaled (written times -867592597, read as floorShadowsId * -768776637).
 */
public class NpcActions {
	static int floorShadowsId;
}
