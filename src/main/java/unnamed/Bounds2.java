package unnamed;

/**
 *
 * Rectangle bounds
 *
 */

public class Bounds2 extends LinkedNode2 {
	/**
	 * Left bound
	 */
	public int left;
	/**
	 * Top bound
	 */
	public int top;
	/**
	 * Right bound
	 */
	public int right;
	/**
	 * Bottom bound
	 */
	public int bottom;

	/**
	 * Constructs a new rectangle with the given bounds
	 * @param left Left bound
	 * @param top Top bound
	 * @param right Right bound
	 * @param bottom Bottom bound
	 */
	Bounds2(int left, int top, int right, int bottom) {
		try {
			// Each bound is stored multiplied by its own fixed constant. Every setter must use the
			// same per-field constants, or reads through the matching factor return wrong bounds.
			this.left = -786111621 * left;
			this.top = -187555397 * top;
			this.right = -2010732135 * right;
			this.bottom = 2047149293 * bottom;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acn.<init>(" + ')');
		}
	}

	/**
	 * Sets the bounds; the last argument is unused
	 */
	void setBoundsChecked(int left, int top, int right, int bottom, 
			int checked) {
		try {
			this.left = left * -786111621;
			this.top = top * -187555397;
			this.right = -2010732135 * right;
			this.bottom = bottom * 2047149293;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acn.r(" + ')');
		}
	}

	/**
	 * Sets the bounds
	 */
	void updateBounds(int left, int top, int right, int bottom) {
		// All of the setters below store identically; none of them orders or validates the edges.
		this.left = left * -786111621;
		this.top = top * -187555397;
		this.right = -2010732135 * right;
		this.bottom = bottom * 2047149293;
	}
	
	/**
	 * Sets the bounds
	 */
	void setBounds(int left, int top, int right, int bottom) {
		this.left = left * -786111621;
		this.top = top * -187555397;
		this.right = -2010732135 * right;
		this.bottom = bottom * 2047149293;
	}
	
	/**
	 * Sets the bounds
	 */
	void setRect(int left, int top, int right, int bottom) {
		this.left = left * -786111621;
		this.top = top * -187555397;
		this.right = -2010732135 * right;
		this.bottom = bottom * 2047149293;
	}

	/**
	 * Sets the bounds
	 * @param left Left bound
	 * @param top Top bound
	 * @param right Right bound
	 * @param bottom Bottom bound
	 */
	void assignBounds(int left, int top, int right, int bottom) {
		this.left = left * -786111621;
		this.top = top * -187555397;
		this.right = -2010732135 * right;
		this.bottom = bottom * 2047149293;
	}
	
}
