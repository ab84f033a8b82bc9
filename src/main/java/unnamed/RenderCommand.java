/*
 * Holds one draw entry's id, position, packed coordinate range, layer, visibility and flags, all
 * fixed at construction.
 */
package unnamed;

public class RenderCommand {

	final int id;

	final int x;

	final int y;

	final int z;

	final short startX;

	final short startY;

	final short endX;

	final byte layer;

	final boolean visible;

	final int flags;

	RenderCommand(int id, int x, int y, int z, int startX, int startY, int endX, int endY, int layer, boolean enabled, boolean visible, int flags) {

		this.id = id;
		this.x = x;
		this.y = y;
		this.z = z;
		// The casts wrap out-of-range values: a startX of 40000 is stored as -25536.
		this.startX = (short) startX;
		this.startY = (short) startY;
		this.endX = (short) endX;
		this.layer = (byte) layer;
		this.visible = visible;
		this.flags = flags;

	} 

}
