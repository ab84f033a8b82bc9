package unnamed;

import java.util.Random;

public class PerlinNoise extends SampleSource2 {
	/**
	 * Eight gradients on the cube diagonals, each component ±0.333333, chosen by a hash masked
	 * with 7.
	 */
	static final float[][] gradients = new float[][]{{-0.333333F, -0.333333F, -0.333333F}, {0.333333F, -0.333333F, -0.333333F}, {-0.333333F, 0.333333F, -0.333333F}, {0.333333F, 0.333333F, -0.333333F}, {-0.333333F, -0.333333F, 0.333333F}, {0.333333F, -0.333333F, 0.333333F}, {-0.333333F, 0.333333F, 0.333333F}, {0.333333F, 0.333333F, 0.333333F}};
	/**
	 * The 256-entry permutation is stored twice. Sums of two indices reach at most 510, so no wrap
	 * is needed.
	 */
	int[] permutation = new int[512];

	static final float dotGradient(int var0, float var1, float var2, float var3) {
		float[] var4 = gradients[var0];
		return var4[0] * var1 + var4[1] * var2 + var4[2] * var3;
	}

	static final float smoothstep(float var0) {
		// Quintic fade 6t^5 - 15t^4 + 10t^3. It maps 0 to 0, 0.5 to 0.5 and 1 to 1, with flat
		// slope at both ends.
		return var0 * var0 * var0 * (10.0F + var0 * (6.0F * var0 - 15.0F));
	}

	static final float lerp(float var0, float var1, float var2) {
		return var0 + var2 * (var1 - var0);
	}

	static final float fadeCurve(float var0) {
		return var0 * var0 * var0 * (10.0F + var0 * (6.0F * var0 - 15.0F));
	}

	static final float lerpA(float var0, float var1, float var2) {
		return var0 + var2 * (var1 - var0);
	}

	static final float lerpB(float var0, float var1, float var2) {
		return var0 + var2 * (var1 - var0);
	}

	static final float lerpC(float var0, float var1, float var2) {
		return var0 + var2 * (var1 - var0);
	}

	static final float fadeCurveAlt(float var0) {
		return var0 * var0 * var0 * (10.0F + var0 * (6.0F * var0 - 15.0F));
	}

	static final float dotGradientAlt(int var0, float var1, float var2, float var3) {
		float[] var4 = gradients[var0];
		return var4[0] * var1 + var4[1] * var2 + var4[2] * var3;
	}

	static final float fadeCurveAlt2(float var0) {
		return var0 * var0 * var0 * (10.0F + var0 * (6.0F * var0 - 15.0F));
	}

	@Override
	void sample(int var1, int var2, int var3, int var4, float var5, float var6, float var7, float var8, float[] var9, int var10) {
		// Lattice wrap masks. For example, 16 cells at scale 1 give mask 15, so the pattern
		// repeats every 16 cells. It tiles only when the product is a power of two.
		int var11 = (int)((float)var2 * var5 - 1.0F) & 255;
		int var12 = (int)((float)var3 * var6 - 1.0F) & 255;
		int var13 = (int)((float)var4 * var7 - 1.0F) & 255;
		// The z coordinate is fixed for the whole call, so the z corner hashes are computed once
		// outside the loops.
		float var14 = (float)var1 * var7;
		int var15 = (int)var14;
		int var16 = var15 + 1;
		float var17 = var14 - (float)var15;
		float var18 = 1.0F - var17;
		float var19 = fadeCurve(var17);
		int var20 = var15 & var13;
		int var21 = var16 & var13;
		int var22 = this.permutation[var20];
		int var23 = this.permutation[var21];

		// Writes var3 rows of var2 values each, consecutively from var10. var9 must hold var2 *
		// var3 floats past that offset.
		for(int var24 = 0; var24 < var3; ++var24) {
			float var25 = (float)var24 * var6;
			int var26 = (int)var25;
			int var27 = var26 + 1;
			float var28 = var25 - (float)var26;
			float var29 = 1.0F - var28;
			float var30 = fadeCurve(var28);
			int var31 = var26 & var12;
			int var32 = var27 & var12;
			int var33 = this.permutation[var31 + var22];
			int var34 = this.permutation[var32 + var22];
			int var35 = this.permutation[var31 + var23];
			int var36 = this.permutation[var32 + var23];

			for(int var37 = 0; var37 < var2; ++var37) {
				float var38 = (float)var37 * var5;
				int var39 = (int)var38;
				int var40 = var39 + 1;
				float var41 = var38 - (float)var39;
				float var42 = 1.0F - var41;
				float var43 = fadeCurve(var41);
				int var44 = var39 & var11;
				int var45 = var40 & var11;
				// Trilinear blend of the eight corner dot products: along x by var43, y by var30
				// and z by var19, then scaled by var8.
				var9[var10++] = var8 * lerp(lerp(lerp(dotGradient(this.permutation[var44 + var33] & 7, var42, var29, var18), dotGradient(this.permutation[var45 + var33] & 7, var41, var29, var18), var43), lerp(dotGradient(this.permutation[var44 + var34] & 7, var42, var28, var18), dotGradient(this.permutation[var45 + var34] & 7, var41, var28, var18), var43), var30), lerp(lerp(dotGradient(this.permutation[var44 + var35] & 7, var42, var29, var17), dotGradient(this.permutation[var45 + var35] & 7, var41, var29, var17), var43), lerp(dotGradient(this.permutation[var44 + var36] & 7, var42, var28, var17), dotGradient(this.permutation[var45 + var36] & 7, var41, var28, var17), var43), var30), var19);
			}
		}

	}

	public PerlinNoise(int var1) {
		// The same seed always builds the same table, so the noise is reproducible.
		Random var2 = new Random((long)var1);

		int var3;
		for(var3 = 0; var3 < 256; ++var3) {
			int[] var5 = this.permutation;
			this.permutation[var3 + 256] = var3;
			var5[var3] = var3;
		}

		for(var3 = 0; var3 < 256; ++var3) {
			// Picks a swap slot from 0 to 255.
			int var4 = var2.nextInt() & 255;
			int var6 = this.permutation[var4];
			int[] var7 = this.permutation;
			int[] var8 = this.permutation;
			int var9 = this.permutation[var3];
			// Both copies are written on each swap so the upper half always mirrors the lower.
			var8[var4 + 256] = var9;
			var7[var4] = var9;
			int[] var10 = this.permutation;
			this.permutation[var3 + 256] = var6;
			var10[var3] = var6;
		}

	}

	@Override
	void sampleAlt(int var1, int var2, int var3, int var4, float var5, float var6, float var7, float var8, float[] var9, int var10) {
		int var11 = (int)((float)var2 * var5 - 1.0F) & 255;
		int var12 = (int)((float)var3 * var6 - 1.0F) & 255;
		int var13 = (int)((float)var4 * var7 - 1.0F) & 255;
		float var14 = (float)var1 * var7;
		int var15 = (int)var14;
		int var16 = var15 + 1;
		float var17 = var14 - (float)var15;
		float var18 = 1.0F - var17;
		float var19 = fadeCurve(var17);
		int var20 = var15 & var13;
		int var21 = var16 & var13;
		int var22 = this.permutation[var20];
		int var23 = this.permutation[var21];

		for(int var24 = 0; var24 < var3; ++var24) {
			float var25 = (float)var24 * var6;
			int var26 = (int)var25;
			int var27 = var26 + 1;
			float var28 = var25 - (float)var26;
			float var29 = 1.0F - var28;
			float var30 = fadeCurve(var28);
			int var31 = var26 & var12;
			int var32 = var27 & var12;
			int var33 = this.permutation[var31 + var22];
			int var34 = this.permutation[var32 + var22];
			int var35 = this.permutation[var31 + var23];
			int var36 = this.permutation[var32 + var23];

			for(int var37 = 0; var37 < var2; ++var37) {
				float var38 = (float)var37 * var5;
				int var39 = (int)var38;
				int var40 = var39 + 1;
				float var41 = var38 - (float)var39;
				float var42 = 1.0F - var41;
				float var43 = fadeCurve(var41);
				int var44 = var39 & var11;
				int var45 = var40 & var11;
				var9[var10++] = var8 * lerp(lerp(lerp(dotGradient(this.permutation[var44 + var33] & 7, var42, var29, var18), dotGradient(this.permutation[var45 + var33] & 7, var41, var29, var18), var43), lerp(dotGradient(this.permutation[var44 + var34] & 7, var42, var28, var18), dotGradient(this.permutation[var45 + var34] & 7, var41, var28, var18), var43), var30), lerp(lerp(dotGradient(this.permutation[var44 + var35] & 7, var42, var29, var17), dotGradient(this.permutation[var45 + var35] & 7, var41, var29, var17), var43), lerp(dotGradient(this.permutation[var44 + var36] & 7, var42, var28, var17), dotGradient(this.permutation[var45 + var36] & 7, var41, var28, var17), var43), var30), var19);
			}
		}

	}
}
