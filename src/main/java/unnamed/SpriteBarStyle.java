package unnamed;

/**
 * A loading-screen bar drawn from one sprite (OverlayWidget): the placed element, the sprite's
 * group and the colour of the frame drawn round it. SceneEntity.decode reads two shorts and an
 * int after the element; the first short is taken as the sprite and the int as the colour, the
 * second short is read but nothing in the code uses it.
 */
public class SpriteBarStyle extends NpcSpawnDef {

	public final int spriteId;
	public final int borderColor;

	/**
	 * unused is the second short that is read after the element; it is taken in and dropped.
	 */
	SpriteBarStyle(AlignMode kind, Alignment layer, int id, int xPos, int yPos, int zPos, int rotation, int height,
			int width, int spriteId, int unused, int borderColor) {
		super(kind, layer, id, xPos, yPos, zPos, rotation, height, width);
		// Both values are stored scaled; readers multiply them back.
		this.spriteId = spriteId * -991919297;
		this.borderColor = borderColor * 415681223;
	}
}
