/*
 * Seeded 3D gradient noise, written into a float buffer one z-slice per call. The constructor
 * shuffles the values 0 to 255 and mirrors them into a 512-entry table, so the sum of two hashed
 * values never indexes past the end. sample and sampleAlt hash the eight lattice corners around
 * each point to pick one of eight diagonal gradients, weight each corner's dot product with a
 * quintic fade and blend trilinearly. Of the static helpers, the samplers call only fadeCurve,
 * lerp and dotGradient.
 */
package unnamed;

import java.util.Random;

public class PerlinNoise extends SampleSource2 {
	/**
	 * Each gradient is a cube diagonal with components of one third. Against offsets in 0 to 1, a
	 * dot product stays within -1 to 1, so each output stays within plus or minus amplitude.
	 */
	static final float[][] gradients = new float[][]{{-0.333333F, -0.333333F, -0.333333F}, {0.333333F, -0.333333F, -0.333333F}, {-0.333333F, 0.333333F, -0.333333F}, {0.333333F, 0.333333F, -0.333333F}, {-0.333333F, -0.333333F, 0.333333F}, {0.333333F, -0.333333F, 0.333333F}, {-0.333333F, 0.333333F, 0.333333F}, {0.333333F, 0.333333F, 0.333333F}};
	/**
	 * Entries k and k + 256 always hold the same value, and a lookup such as y0 + zHash0 reaches
	 * at most 255 + 255 = 510.
	 */
	int[] permutation = new int[512];

	static final float dotGradient(int index, float x, float y, float z) {
		float[] gradient = gradients[index];
		return gradient[0] * x + gradient[1] * y + gradient[2] * z;
	}

	/**
	 * 6t^5 - 15t^4 + 10t^3 in nested form: 0 maps to 0, 1 to 1, and 0.5 to 0.125 * (10 + 0.5 * (3
	 * - 15)) = 0.5.
	 */
	static final float smoothstep(float t) {
		return t * t * t * (10.0F + t * (6.0F * t - 15.0F));
	}

	/**
	 * A t of 0 gives start and 1 gives end, so lerp(2, 6, 0.25) is 3.
	 */
	static final float lerp(float start, float end, float t) {
		return start + t * (end - start);
	}

	static final float fadeCurve(float t) {
		return t * t * t * (10.0F + t * (6.0F * t - 15.0F));
	}

	static final float lerpA(float start, float end, float t) {
		return start + t * (end - start);
	}

	static final float lerpB(float start, float end, float t) {
		return start + t * (end - start);
	}

	static final float lerpC(float start, float end, float t) {
		return start + t * (end - start);
	}

	static final float fadeCurveAlt(float t) {
		return t * t * t * (10.0F + t * (6.0F * t - 15.0F));
	}

	static final float dotGradientAlt(int index, float x, float y, float z) {
		float[] gradient = gradients[index];
		return gradient[0] * x + gradient[1] * y + gradient[2] * z;
	}

	static final float fadeCurveAlt2(float t) {
		return t * t * t * (10.0F + t * (6.0F * t - 15.0F));
	}

	@Override
	void sample(int sampleIndex, int xSize, int ySize, int zSize, float xScale, float yScale, float zScale, float amplitude, float[] sampleBuffer, int bufferStart) {
		// Masks wrap lattice cells so the noise repeats along each axis. The wrap is exact only
		// when size times scale is a power of two up to 256: xSize 64 with xScale 0.125 gives mask
		// 7, and cell 8 wraps to 0.
		int xMask = (int)((float)xSize * xScale - 1.0F) & 255;
		int yMask = (int)((float)ySize * yScale - 1.0F) & 255;
		int zMask = (int)((float)zSize * zScale - 1.0F) & 255;
		// An index of 3 with zScale 0.25 gives z 0.75, cell 0 and fraction 0.75, shared by every
		// row and column of this call.
		float z = (float)sampleIndex * zScale;
		int zCell = (int)z;
		int zCellNext = zCell + 1;
		float zFrac = z - (float)zCell;
		float zFracInv = 1.0F - zFrac;
		float zFade = fadeCurve(zFrac);
		int z0 = zCell & zMask;
		int z1 = zCellNext & zMask;
		int zHash0 = this.permutation[z0];
		int zHash1 = this.permutation[z1];

		// Writes ySize rows of xSize values each, consecutively from bufferStart. sampleBuffer must
		// hold xSize * ySize floats past that offset.
		for(int row = 0; row < ySize; ++row) {
			float y = (float)row * yScale;
			int yCell = (int)y;
			int yCellNext = yCell + 1;
			float yFrac = y - (float)yCell;
			float yFracInv = 1.0F - yFrac;
			float yFade = fadeCurve(yFrac);
			int y0 = yCell & yMask;
			int y1 = yCellNext & yMask;
			// The four y-z corner hashes are computed once per row and reused by every column.
			int hashY0Z0 = this.permutation[y0 + zHash0];
			int hashY1Z0 = this.permutation[y1 + zHash0];
			int hashY0Z1 = this.permutation[y0 + zHash1];
			int hashY1Z1 = this.permutation[y1 + zHash1];

			for(int column = 0; column < xSize; ++column) {
				// Column 5 with xScale 0.25 gives x 1.25, cell 1, fraction 0.25 and fade 0.015625
				// * 6.625 = 0.103515625.
				float x = (float)column * xScale;
				int xCell = (int)x;
				int xCellNext = xCell + 1;
				float xFrac = x - (float)xCell;
				float xFracInv = 1.0F - xFrac;
				float xFade = fadeCurve(xFrac);
				// Corner x0 is paired with the offset 1 - xFrac and x1 with xFrac, likewise on y
				// and z, and & 7 then picks the gradient.
				int x0 = xCell & xMask;
				int x1 = xCellNext & xMask;
				// Trilinear blend of the eight corner dot products: along x by xFade, y by yFade
				// and z by zFade, then scaled by amplitude.
				sampleBuffer[bufferStart++] = amplitude * lerp(lerp(lerp(dotGradient(this.permutation[x0 + hashY0Z0] & 7, xFracInv, yFracInv, zFracInv), dotGradient(this.permutation[x1 + hashY0Z0] & 7, xFrac, yFracInv, zFracInv), xFade), lerp(dotGradient(this.permutation[x0 + hashY1Z0] & 7, xFracInv, yFrac, zFracInv), dotGradient(this.permutation[x1 + hashY1Z0] & 7, xFrac, yFrac, zFracInv), xFade), yFade), lerp(lerp(dotGradient(this.permutation[x0 + hashY0Z1] & 7, xFracInv, yFracInv, zFrac), dotGradient(this.permutation[x1 + hashY0Z1] & 7, xFrac, yFracInv, zFrac), xFade), lerp(dotGradient(this.permutation[x0 + hashY1Z1] & 7, xFracInv, yFrac, zFrac), dotGradient(this.permutation[x1 + hashY1Z1] & 7, xFrac, yFrac, zFrac), xFade), yFade), zFade);
			}
		}

	}

	public PerlinNoise(int seed) {
		// java.util.Random with a fixed seed yields a fixed sequence, so equal seeds produce equal
		// tables.
		Random random = new Random((long)seed);

		int i;
		for(i = 0; i < 256; ++i) {
			this.permutation[i + 256] = i;
			this.permutation[i] = i;
		}

		for(i = 0; i < 256; ++i) {
			// Each position i is swapped with a random j in 0 to 255, and both halves are written
			// so the mirror invariant survives every swap.
			int j = random.nextInt() & 255;
			int swapped = this.permutation[j];
			int current = this.permutation[i];
			this.permutation[j + 256] = current;
			this.permutation[j] = current;
			this.permutation[i + 256] = swapped;
			this.permutation[i] = swapped;
		}

	}

	/**
	 * Same computation as sample, so the same arguments fill the buffer with the same values.
	 */
	@Override
	void sampleAlt(int sampleIndex, int xSize, int ySize, int zSize, float xScale, float yScale, float zScale, float amplitude, float[] sampleBuffer, int bufferStart) {
		int xMask = (int)((float)xSize * xScale - 1.0F) & 255;
		int yMask = (int)((float)ySize * yScale - 1.0F) & 255;
		int zMask = (int)((float)zSize * zScale - 1.0F) & 255;
		float z = (float)sampleIndex * zScale;
		int zCell = (int)z;
		int zCellNext = zCell + 1;
		float zFrac = z - (float)zCell;
		float zFracInv = 1.0F - zFrac;
		float zFade = fadeCurve(zFrac);
		int z0 = zCell & zMask;
		int z1 = zCellNext & zMask;
		int zHash0 = this.permutation[z0];
		int zHash1 = this.permutation[z1];

		for(int row = 0; row < ySize; ++row) {
			float y = (float)row * yScale;
			int yCell = (int)y;
			int yCellNext = yCell + 1;
			float yFrac = y - (float)yCell;
			float yFracInv = 1.0F - yFrac;
			float yFade = fadeCurve(yFrac);
			int y0 = yCell & yMask;
			int y1 = yCellNext & yMask;
			int hashY0Z0 = this.permutation[y0 + zHash0];
			int hashY1Z0 = this.permutation[y1 + zHash0];
			int hashY0Z1 = this.permutation[y0 + zHash1];
			int hashY1Z1 = this.permutation[y1 + zHash1];

			for(int column = 0; column < xSize; ++column) {
				float x = (float)column * xScale;
				int xCell = (int)x;
				int xCellNext = xCell + 1;
				float xFrac = x - (float)xCell;
				float xFracInv = 1.0F - xFrac;
				float xFade = fadeCurve(xFrac);
				int x0 = xCell & xMask;
				int x1 = xCellNext & xMask;
				sampleBuffer[bufferStart++] = amplitude * lerp(lerp(lerp(dotGradient(this.permutation[x0 + hashY0Z0] & 7, xFracInv, yFracInv, zFracInv), dotGradient(this.permutation[x1 + hashY0Z0] & 7, xFrac, yFracInv, zFracInv), xFade), lerp(dotGradient(this.permutation[x0 + hashY1Z0] & 7, xFracInv, yFrac, zFracInv), dotGradient(this.permutation[x1 + hashY1Z0] & 7, xFrac, yFrac, zFracInv), xFade), yFade), lerp(lerp(dotGradient(this.permutation[x0 + hashY0Z1] & 7, xFracInv, yFracInv, zFrac), dotGradient(this.permutation[x1 + hashY0Z1] & 7, xFrac, yFracInv, zFrac), xFade), lerp(dotGradient(this.permutation[x0 + hashY1Z1] & 7, xFracInv, yFrac, zFrac), dotGradient(this.permutation[x1 + hashY1Z1] & 7, xFrac, yFrac, zFrac), xFade), yFade), zFade);
			}
		}

	}
}
