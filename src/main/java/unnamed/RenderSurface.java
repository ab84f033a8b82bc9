package unnamed;

/**
 * A surface a renderer draws into (a canvas's back buffer or an offscreen target): its size and
 * its native handle, released once the surface is no longer wanted.
 */
public interface RenderSurface {

	int getWidth();

	int getHeight();

	int getMaxWidth();

	int getMaxHeight();

	int getSlotWidth();

	int getSlotHeight();

	long getHandle();

	long getHandleValue();

	/**
	 * Several release methods exist and nothing here orders them, so check each implementation
	 * before calling more than one.
	 */
	void releaseHandle();

	void releaseTarget();

	void releaseTargetRaw();

	void releaseAndRemove();

	void destroy();
}
