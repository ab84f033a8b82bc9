package unnamed;

/**
 * The projection that interface models take in projection mode 2 (AccessLevel.tickValue).
 */
public class CameraDefaults {

	/** guess: the same planes as client.camera, as nothing sets either. */
	static CameraView orthoCamera = new CameraView(CameraView.DEFAULT_NEAR, CameraView.DEFAULT_FAR);
}
