package unnamed;

/**
 * The near and far planes that interface models are projected with (WidgetRenderer): client.camera
 * for the client's own projection, CameraDefaults.orthoCamera for projection mode 2; and, as their
 * view, the lights of the scene's current environment, which the models are drawn under.
 */
public class CameraView {

	/**
	 * guess: near 50 as the item icons' projection (ItemDefinition); far, as theirs, past anything
	 * drawn, but kept well below the int limit as callers add the model zoom to it.
	 */
	static final int DEFAULT_NEAR = 50;
	/**
	 * 1 << 30 is 1073741824. That leaves about as much again below Integer.MAX_VALUE for the zoom
	 * callers add.
	 */
	static final int DEFAULT_FAR = 1 << 30;

	/** Distance of the near and far planes from the eye. */
	final int nearPlane;
	final int farPlane;

	CameraView(int nearPlane, int farPlane) {
		this.nearPlane = nearPlane;
		this.farPlane = farPlane;
	}

	public int getNearPlane(int guard) {
		return this.nearPlane;
	}

	/**
	 * The overloads differ only in the type of the guard, which none of them reads.
	 */
	public int getNearPlane(byte guard) {
		return this.nearPlane;
	}

	public int getFarPlane(int guard) {
		return this.farPlane;
	}

	public int getFarPlane(short guard) {
		return this.farPlane;
	}

	/** The view is this camera's own; apply lights it. */
	public CameraView getView(int guard) {
		// getView returns this camera itself, so apply below lights the model for it.
		return this;
	}

	/**
	 * guess: the scene's current environment (client.worldView.getController) sets its lights and
	 * fog colour on the renderer (SceneGrid.applyView), for the interface model drawn next.
	 */
	public void apply(int guard) {
		// The guard is passed on unchanged to both calls.
		client.worldView.getController(guard).applyView(guard);
	}
}
