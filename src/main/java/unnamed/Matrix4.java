package unnamed;

/**
 * A 4x4 float matrix for row vectors: a point (x, y, z, 1) times the matrix gives its transformed
 * point, values[row * 4 + column], so the translation sits in values[12] to values[14]. This is
 * the layout both the GL and the D3D renderers take as is. A product a.b applies a first, then b.
 */
public class Matrix4 {

	/** The identity, shared: never change it. */
	public static final Matrix4 DEFAULT = new Matrix4();

	/**
	 * Row-major with the row vector on the left: result column c is the point dotted with
	 * values[c], values[4 + c], values[8 + c] and values[12 + c].
	 */
	public final float[] values = new float[16];

	/**
	 * Starts as the identity.
	 */
	public Matrix4() {
		this.reset();
	}

	public Matrix4(Matrix4 other) {
		this.copyFrom(other);
	}

	public final void copyFrom(Matrix4 other) {
		System.arraycopy(other.values, 0, this.values, 0, 16);
	}

	public final void load(Matrix4 other) {
		copyFrom(other);
	}

	public final void set(Matrix4 other) {
		copyFrom(other);
	}

	public final void set(ModelFrame frame) {
		setFromTransform(frame);
	}

	public final void reset() {
		for (int i = 0; i < 16; ++i) {
			// Indices 0, 5, 10 and 15 are the only ones with i % 5 == 0, and they form the
			// diagonal.
			this.values[i] = i % 5 == 0 ? 1.0F : 0.0F;
		}
	}

	/**
	 * Sets this to the diagonal matrix (x, y, z, w).
	 */
	public final void setScale(float x, float y, float z, float w) {
		for (int i = 0; i < 16; ++i) {
			this.values[i] = 0.0F;
		}
		this.values[0] = x;
		this.values[5] = y;
		this.values[10] = z;
		this.values[15] = w;
	}

	/**
	 * Writes the point (x, y, z, 1) times this matrix into out[0..2].
	 */
	public final void transformPoint(int x, int y, int z, float[] out) {
		float[] v = this.values;
		// w is taken as 1 and the fourth column is never read, so there is no perspective divide
		// here.
		out[0] = x * v[0] + y * v[4] + z * v[8] + v[12];
		out[1] = x * v[1] + y * v[5] + z * v[9] + v[13];
		out[2] = x * v[2] + y * v[6] + z * v[10] + v[14];
	}

	public final void setTranslation(float[] translation) {
		this.values[12] = translation[0];
		this.values[13] = translation[1];
		this.values[14] = translation[2];
	}

	/**
	 * Sets this to the affine transform of a frame. The frame maps column vectors, x' = m00 * x +
	 * m01 * y + m02 * z + m03, so its rows become this matrix's columns.
	 */
	public final void setFromTransform(ModelFrame frame) {
		float[] v = this.values;
		v[0] = frame.m00;
		v[1] = frame.m10;
		v[2] = frame.m20;
		v[3] = 0.0F;
		v[4] = frame.m01;
		v[5] = frame.m11;
		v[6] = frame.m21;
		v[7] = 0.0F;
		v[8] = frame.m02;
		v[9] = frame.m12;
		v[10] = frame.m22;
		v[11] = 0.0F;
		// With row vectors the translation is the last row, so the frame's fourth column goes
		// here.
		v[12] = frame.m03;
		v[13] = frame.m13;
		v[14] = frame.m23;
		v[15] = 1.0F;
	}

	/**
	 * Appends other: this becomes this.other.
	 */
	public final void multiply(Matrix4 other) {
		this.multiply(this, other);
	}

	/**
	 * Sets this to first.second, first applied first. Either argument may be this matrix.
	 */
	public final void multiply(Matrix4 first, Matrix4 second) {
		float[] a = first.values;
		float[] b = second.values;
		// The product is built apart and copied in last, so first or second may be this without
		// reading half-written entries.
		float[] product = new float[16];
		for (int row = 0; row < 4; ++row) {
			for (int column = 0; column < 4; ++column) {
				product[row * 4 + column] = a[row * 4] * b[column] + a[row * 4 + 1] * b[4 + column]
						+ a[row * 4 + 2] * b[8 + column] + a[row * 4 + 3] * b[12 + column];
			}
		}
		System.arraycopy(product, 0, this.values, 0, 16);
	}

	/**
	 * The projection of the software camera: a view-space point (x, y, z) lands on the screen at
	 * (centerX + x * scaleX / z, centerY + y * scaleY / z), the screen running down from the top
	 * left like the canvas. Clip z runs from -1 at near to 1 at far, w is the view depth z.
	 */
	public final void setPerspective(float centerX, float centerY, float scaleX, float scaleY, float near, float far,
			float width, float height) {
		float[] v = this.values;
		for (int i = 0; i < 16; ++i) {
			v[i] = 0.0F;
		}
		v[0] = 2.0F * scaleX / width;
		v[5] = 2.0F * scaleY / height;
		// These sit in row 2, so they are multiplied by z and then divided by w = z, which leaves
		// a fixed offset. centerX = width / 2 gives 0.
		v[8] = 2.0F * centerX / width - 1.0F;
		v[9] = 2.0F * centerY / height - 1.0F;
		v[10] = (far + near) / (far - near);
		v[11] = 1.0F;
		// With w = z, the point z = near lands at -near / near = -1 and z = far lands at far / far
		// = 1.
		v[14] = -2.0F * far * near / (far - near);
	}

	/**
	 * The same screen mapping as setPerspective with every point taken at the fixed depth
	 * distance: (centerX + x * scaleX / distance, centerY + y * scaleY / distance). Clip z runs from
	 * -1 at near to 1 at far.
	 */
	public final void setOrthographic(float centerX, float centerY, float scaleX, float scaleY, float near, float far,
			float width, float height, float distance) {
		float[] v = this.values;
		for (int i = 0; i < 16; ++i) {
			v[i] = 0.0F;
		}
		v[0] = 2.0F * scaleX / (width * distance);
		v[5] = 2.0F * scaleY / (height * distance);
		v[10] = 2.0F / (far - near);
		// Here w is 1, so the centre offset goes in the translation row instead.
		v[12] = 2.0F * centerX / width - 1.0F;
		v[13] = 2.0F * centerY / height - 1.0F;
		v[14] = -(far + near) / (far - near);
		v[15] = 1.0F;
	}

	/**
	 * Writes the matrix's four columns, one after another, into out (16 floats), the form shader
	 * constant registers take, and returns out.
	 */
	public final float[] toFloats4x4(float[] out) {
		for (int column = 0; column < 4; ++column) {
			for (int row = 0; row < 4; ++row) {
				// Transposes, so the output is column-major.
				out[column * 4 + row] = this.values[row * 4 + column];
			}
		}
		return out;
	}

	/**
	 * As toFloats4x4 for the first two columns only (8 floats), as a texture coordinate transform
	 * needs.
	 */
	public final float[] toFloats2x4(float[] out) {
		for (int column = 0; column < 2; ++column) {
			for (int row = 0; row < 4; ++row) {
				out[column * 4 + row] = this.values[row * 4 + column];
			}
		}
		return out;
	}
}
