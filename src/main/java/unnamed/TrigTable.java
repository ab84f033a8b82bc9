package unnamed;

/*
	Sine and cosine lookup tables with 16384 steps per full turn.
*/
public class TrigTable {
	static final float[] sinTable = new float[16384];
	static final float[] cosTable;
	TrigTable() throws Throwable {
		throw new Error();
	}
	static {
		// Values are computed in double and then narrowed to float.
		cosTable = new float[16384];
		// 2 * PI / 16384
		double SINANGLE = 3.834951969714103E-4;

		for (int i = 0; i < 16384; i++) {
			sinTable[i] = (float) Math.sin(SINANGLE * (double) i);
			cosTable[i] = (float) Math.cos(SINANGLE * (double) i);
		}

	}
}
