package unnamed;

/**
 * A loading-screen bar element: the placed element with the six sprites it is drawn from (both
 * end buttons, the track body, the end cap, the start cap and the thumb).
 */
public class ScrollbarConfig extends NpcSpawnDef {

	public final int startCapSpriteId;
	public final int thumbSpriteId;
	public final int lowerButtonSpriteId;
	public final int upperButtonSpriteId;
	public final int trackBodySpriteId;
	public final int endCapSpriteId;

	ScrollbarConfig(AlignMode kind, Alignment layer, int id, int xPos, int yPos, int zPos, int rotation, int height,
			int width, int startCapSpriteId, int thumbSpriteId, int lowerButtonSpriteId, int upperButtonSpriteId,
			int trackBodySpriteId, int endCapSpriteId) {
		super(kind, layer, id, xPos, yPos, zPos, rotation, height, width);
		// Each id is kept scaled by its own factor, so a reader must undo it with the inverse
		// factor that belongs to that field.
		this.startCapSpriteId = startCapSpriteId * 1701377851;
		this.thumbSpriteId = thumbSpriteId * 1750256709;
		this.lowerButtonSpriteId = lowerButtonSpriteId * 1944053659;
		this.upperButtonSpriteId = upperButtonSpriteId * 61975217;
		this.trackBodySpriteId = trackBodySpriteId * -546763971;
		this.endCapSpriteId = endCapSpriteId * 641399537;
	}

	// The loading screen reads this element under ALIGN_WRAP (see LoadingScreen).
	@Override
	public Justification getResultAt(int check) {
		// All three methods return ALIGN_WRAP whatever the argument, so this element never changes
		// justification.
		return Justification.ALIGN_WRAP;
	}

	@Override
	public Justification getPrimary() {
		return Justification.ALIGN_WRAP;
	}

	@Override
	public Justification getSecondary() {
		return Justification.ALIGN_WRAP;
	}
}
