/*
 * Checks the sine and cosine tables, with 16384 steps a turn and 16384 standing for 1.0.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The angle tables that every rotation in the scene and the models reads. */
class TrigTest {

	@Test
	void tablesTurnOnceIn16384Steps() {
		assertEquals(0, Trig.SIN_TABLE[0]);
		assertEquals(16384, Trig.COS_TABLE[0]);
		assertEquals(16384, Trig.SIN_TABLE[4096]);
		assertEquals(0, Trig.COS_TABLE[8192] + 16384);
		assertEquals(-16384, Trig.SIN_TABLE[12288]);
	}

	@Test
	void radiansWrapNegativeAngles() {
		// Index -1 must wrap to 16383, one step short of a full turn.
		assertEquals(Trig.indexToRadians(16383), Trig.indexToRadians(-1));
		assertEquals((float) Math.PI, Trig.indexToRadians(8192), 1e-6f);
		assertEquals(Trig.toRadians(4096), Trig.indexToRadians(4096));
	}
}
