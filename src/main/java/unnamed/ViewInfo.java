package unnamed;

/**
 * Holds the height of the open menu, read as height * -1000369383 (stored times 276044073); its
 * left, top and width are LockHolder2.baseX, BitPackedStore.counter and WindowController.viewWidth.
 */
public class ViewInfo {
	/**
	 * Write it scaled too; a raw value reads back as a different height.
	 */
	static int height;
}
