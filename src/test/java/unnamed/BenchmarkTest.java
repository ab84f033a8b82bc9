package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The software graphics benchmark the settings fall back on when no other renderer comes up
 * (GraphicsReporter.handleSelection): its time for 10,000 triangles is in milliseconds, the unit of
 * its tier bounds (104, 500, 1000) and of the report slot it is kept in (at most 32767).
 */
class BenchmarkTest {

	@Test
	void theSoftwareBenchmarkTimesInMilliseconds() {
		long start = System.nanoTime();
		int millis = SkillType.benchmarkRender((byte) 0);
		long wallMillis = (System.nanoTime() - start) / 1000000L;
		// The reported time must fit inside the measured wall time; the extra millisecond covers
		// both being cut to whole milliseconds.
		assertTrue(millis >= 0 && millis <= wallMillis + 1, millis + " of " + wallMillis + " ms");
	}
}
