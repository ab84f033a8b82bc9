/*
 * Plain list node of display settings; only depth has a starting value, 5.
 */
package unnamed;

public class DisplayConfig extends ListNode {
	public static final int MASK_BITS = 12;
	public boolean enabled;
	public int width;
	public int height;
	public int offsetX;
	public int offsetY;
	public int limit;
	public int scale;
	public static final int MAX_VALUE = 8191;
	public byte depth = 5;

	DisplayConfig() {
	}
}
