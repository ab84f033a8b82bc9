package jagdx;

/**
 * Stand-in for the jagdx D3DLIGHT9 helpers: a light is a handle, and its settings are accepted
 * and kept nowhere, since the stand-in device lights nothing.
 */
public class D3DLIGHT {

	public static long Create() {
		return Handles.next();
	}

	public static void Destroy(long light) {
	}

	public static void SetType(long light, int type) {
	}

	public static void SetAmbient(long light, float red, float green, float blue, float alpha) {
	}

	public static void SetDiffuse(long light, float red, float green, float blue, float alpha) {
	}

	public static void SetDirection(long light, float x, float y, float z) {
	}

	public static void SetPosition(long light, float x, float y, float z) {
	}

	public static void SetRange(long light, float range) {
	}

	public static void SetAttenuation(long light, float constant, float linear, float quadratic) {
	}
}
