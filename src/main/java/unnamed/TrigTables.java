/*
 * Fills 16384-entry float sine and cosine tables once at class load for lookup by angle index;
 * index 4096, a quarter turn, holds sine 1 and cosine 0.
 */
package unnamed;

public class TrigTables {

	static final float[] sinTable = new float[16384];

	static final float[] cosTable = new float[16384];

	TrigTables() throws Throwable {
		throw new Error();
	}

	static {
		// One full turn split into 16384 steps.
		double angle = 0.0003834951969714103D;

		for (int i = 0; i < 16384; i++) {
			sinTable[i] = (float) Math.sin((double) i * angle);
			cosTable[i] = (float) Math.cos((double) i * angle);
		}
	}

}
