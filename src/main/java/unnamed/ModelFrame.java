package unnamed;

/**
 * An affine 3D transform for column vectors: x' = m00 * x + m01 * y + m02 * z + m03, and likewise
 * for y' (m1*) and z' (m2*). The rotate, scale and translate methods apply their step after the
 * transform already held.
 */
public class ModelFrame {

	/** The identity, shared: never change it. */
	public static final ModelFrame IDENTITY = new ModelFrame();

	public float m00;
	public float m01;
	public float m02;
	public float m03;
	public float m10;
	public float m11;
	public float m12;
	public float m13;
	public float m20;
	public float m21;
	public float m22;
	public float m23;

	/**
	 * Starts as the identity.
	 */
	public ModelFrame() {
		this.reset();
	}

	public final void reset() {
		this.setIdentity(0.0F, 0.0F, 0.0F);
	}

	/**
	 * Sets the rotation part to the identity and the translation to (x, y, z).
	 */
	public final void setIdentity(float x, float y, float z) {
		this.m00 = this.m11 = this.m22 = 1.0F;
		this.m01 = this.m02 = this.m10 = this.m12 = this.m20 = this.m21 = 0.0F;
		this.m03 = x;
		this.m13 = y;
		this.m23 = z;
	}

	public final void copyFrom(ModelFrame other) {
		this.m00 = other.m00;
		this.m01 = other.m01;
		this.m02 = other.m02;
		this.m03 = other.m03;
		this.m10 = other.m10;
		this.m11 = other.m11;
		this.m12 = other.m12;
		this.m13 = other.m13;
		this.m20 = other.m20;
		this.m21 = other.m21;
		this.m22 = other.m22;
		this.m23 = other.m23;
	}

	/**
	 * Sets this to an entity's transform: the rotation of its quaternion, then its offset.
	 */
	public final void copyFrom(Transform other) {
		// The rotation is set first because it zeroes the translation, so the offset has to be
		// written after it.
		this.setTransform(other.translation);
		this.m03 = other.position.x;
		this.m13 = other.position.y;
		this.m23 = other.position.z;
	}

	public final void set(Transform other) {
		this.copyFrom(other);
	}

	public final void setTransform(Transform other) {
		this.copyFrom(other);
	}

	/**
	 * Replaces this transform with its inverse: a camera's placement in the world becomes its view
	 * transform.
	 */
	public final void commit() {
		// The inverse's translation is the origin mapped back through this transform.
		float[] translation = { 0.0F, 0.0F, 0.0F };
		this.toLocalPoint(translation);
		float[] x = { 1.0F, 0.0F, 0.0F };
		float[] y = { 0.0F, 1.0F, 0.0F };
		float[] z = { 0.0F, 0.0F, 1.0F };
		// The mapped-back axes are the inverse's columns. All are computed before any field
		// changes, since toLocalDirection reads the old values.
		this.toLocalDirection(x);
		this.toLocalDirection(y);
		this.toLocalDirection(z);
		this.m00 = x[0];
		this.m10 = x[1];
		this.m20 = x[2];
		this.m01 = y[0];
		this.m11 = y[1];
		this.m21 = y[2];
		this.m02 = z[0];
		this.m12 = z[1];
		this.m22 = z[2];
		this.m03 = translation[0];
		this.m13 = translation[1];
		this.m23 = translation[2];
	}

	public final void translate(float x, float y, float z) {
		// Added after the linear part, so the offset is in output space and is not rotated or
		// scaled by the transform held.
		this.m03 += x;
		this.m13 += y;
		this.m23 += z;
	}

	public final void translate(Position offset) {
		this.translate(offset.x, offset.y, offset.z);
	}

	public final void scale(float x, float y, float z) {
		// Goes through apply, so the translation is scaled too: translation (10, 0, 0) then
		// scale(2, 2, 2) gives (20, 0, 0).
		this.apply(x, 0.0F, 0.0F, 0.0F, y, 0.0F, 0.0F, 0.0F, z);
	}

	/**
	 * Sets this to the rotation by angle radians about the axis (x, y, z), which must have length
	 * 1, with no translation.
	 */
	public final void setRotation(float x, float y, float z, float angle) {
		// rotate composes onto the transform held, so reset comes first.
		this.reset();
		this.rotate(x, y, z, angle);
	}

	/**
	 * Rotates by angle radians about the axis (x, y, z), which must have length 1.
	 */
	public final void rotate(float x, float y, float z, float angle) {
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		// Angle pi/2 about (0, 0, 1) gives rows (0, -1, 0), (1, 0, 0), (0, 0, 1), taking (1, 0, 0)
		// to (0, 1, 0). An axis that is not unit length adds scaling and shear.
		float t = 1.0F - cos;
		this.apply(t * x * x + cos, t * x * y - sin * z, t * x * z + sin * y,
				t * x * y + sin * z, t * y * y + cos, t * y * z - sin * x,
				t * x * z - sin * y, t * y * z + sin * x, t * z * z + cos);
	}

	/**
	 * Sets the rotation part to the rotation of q, a unit quaternion, mapping points as
	 * Position.transformByQuat does, and the translation to 0.
	 */
	public final void setTransform(Matrix q) {
		// q = (0, 0, sqrt(1/2), sqrt(1/2)) gives m01 = 1 and m10 = -1, taking (1, 0, 0) to (0, -1,
		// 0).
		this.m00 = 1.0F - 2.0F * (q.y * q.y + q.z * q.z);
		this.m01 = 2.0F * (q.x * q.y + q.w * q.z);
		this.m02 = 2.0F * (q.x * q.z - q.w * q.y);
		this.m10 = 2.0F * (q.x * q.y - q.w * q.z);
		this.m11 = 1.0F - 2.0F * (q.x * q.x + q.z * q.z);
		this.m12 = 2.0F * (q.y * q.z + q.w * q.x);
		this.m20 = 2.0F * (q.x * q.z + q.w * q.y);
		this.m21 = 2.0F * (q.y * q.z - q.w * q.x);
		this.m22 = 1.0F - 2.0F * (q.x * q.x + q.y * q.y);
		this.m03 = this.m13 = this.m23 = 0.0F;
	}

	/**
	 * Sets this to the view transform of a camera at eye looking at target, up giving the
	 * direction of +y: target lands on +z, the camera's right on +x.
	 */
	public final void setLookAt(float eyeX, float eyeY, float eyeZ, float targetX, float targetY, float targetZ, float upX,
			float upY, float upZ) {
		float zx = targetX - eyeX;
		float zy = targetY - eyeY;
		float zz = targetZ - eyeZ;
		// An eye at the target, or an up parallel to the view direction, gives length 0 and NaN
		// entries.
		float length = (float) Math.sqrt(zx * zx + zy * zy + zz * zz);
		zx /= length;
		zy /= length;
		zz /= length;
		// x = up cross z: up (0, 1, 0) with z (0, 0, 1) gives x (1, 0, 0).
		float xx = upY * zz - upZ * zy;
		float xy = upZ * zx - upX * zz;
		float xz = upX * zy - upY * zx;
		length = (float) Math.sqrt(xx * xx + xy * xy + xz * xz);
		xx /= length;
		xy /= length;
		xz /= length;
		this.m00 = xx;
		this.m01 = xy;
		this.m02 = xz;
		// y = z cross x, recomputed so it is unit length and perpendicular to both even when up is
		// not.
		this.m10 = zy * xz - zz * xy;
		this.m11 = zz * xx - zx * xz;
		this.m12 = zx * xy - zy * xx;
		this.m20 = zx;
		this.m21 = zy;
		this.m22 = zz;
		// Minus the rotated eye, so the eye maps to the origin.
		this.m03 = -(this.m00 * eyeX + this.m01 * eyeY + this.m02 * eyeZ);
		this.m13 = -(this.m10 * eyeX + this.m11 * eyeY + this.m12 * eyeZ);
		this.m23 = -(this.m20 * eyeX + this.m21 * eyeY + this.m22 * eyeZ);
	}

	/**
	 * Writes (x, y, z) mapped through this transform into out[0..2]: as a camera's transform, from
	 * world space into eye space.
	 */
	public final void toEyeSpace(float x, float y, float z, float[] out) {
		out[0] = this.m00 * x + this.m01 * y + this.m02 * z + this.m03;
		out[1] = this.m10 * x + this.m11 * y + this.m12 * z + this.m13;
		out[2] = this.m20 * x + this.m21 * y + this.m22 * z + this.m23;
	}

	/**
	 * Writes (x, y, z) mapped back through this transform into out[0..2]: as a camera's transform,
	 * from eye space into world space.
	 */
	public final void toWorldSpace(float x, float y, float z, float[] out) {
		out[0] = x;
		out[1] = y;
		out[2] = z;
		this.toLocalPoint(out);
	}

	/**
	 * Maps the point in xyz[0..2], in place, back through this transform: the inverse of the
	 * transform that Position.transform applies.
	 */
	public final void toLocalPoint(float[] xyz) {
		// The translation is undone before the linear part, the reverse of the forward order.
		xyz[0] -= this.m03;
		xyz[1] -= this.m13;
		xyz[2] -= this.m23;
		this.toLocalDirection(xyz);
	}

	/**
	 * Maps the direction in xyz[0..2], in place, back through the linear part of this transform.
	 */
	public final void toLocalDirection(float[] xyz) {
		// These form the adjugate, which divided by the determinant is the inverse. A zero
		// determinant gives infinite or NaN results.
		float c00 = this.m11 * this.m22 - this.m12 * this.m21;
		float c01 = this.m02 * this.m21 - this.m01 * this.m22;
		float c02 = this.m01 * this.m12 - this.m02 * this.m11;
		float c10 = this.m12 * this.m20 - this.m10 * this.m22;
		float c11 = this.m00 * this.m22 - this.m02 * this.m20;
		float c12 = this.m02 * this.m10 - this.m00 * this.m12;
		float c20 = this.m10 * this.m21 - this.m11 * this.m20;
		float c21 = this.m01 * this.m20 - this.m00 * this.m21;
		float c22 = this.m00 * this.m11 - this.m01 * this.m10;
		float determinant = this.m00 * c00 + this.m01 * c10 + this.m02 * c20;
		// Copies, since xyz is overwritten while all three are still needed.
		float x = xyz[0];
		float y = xyz[1];
		float z = xyz[2];
		xyz[0] = (c00 * x + c01 * y + c02 * z) / determinant;
		xyz[1] = (c10 * x + c11 * y + c12 * z) / determinant;
		xyz[2] = (c20 * x + c21 * y + c22 * z) / determinant;
	}

	/**
	 * Applies the linear map (a row by row) after this transform, translation included.
	 */
	private void apply(float a00, float a01, float a02, float a10, float a11, float a12, float a20, float a21, float a22) {
		// The new transform is A times the held 3x4 transform; temporaries are needed because
		// every field is read before any is written.
		float n00 = a00 * this.m00 + a01 * this.m10 + a02 * this.m20;
		float n01 = a00 * this.m01 + a01 * this.m11 + a02 * this.m21;
		float n02 = a00 * this.m02 + a01 * this.m12 + a02 * this.m22;
		float n03 = a00 * this.m03 + a01 * this.m13 + a02 * this.m23;
		float n10 = a10 * this.m00 + a11 * this.m10 + a12 * this.m20;
		float n11 = a10 * this.m01 + a11 * this.m11 + a12 * this.m21;
		float n12 = a10 * this.m02 + a11 * this.m12 + a12 * this.m22;
		float n13 = a10 * this.m03 + a11 * this.m13 + a12 * this.m23;
		float n20 = a20 * this.m00 + a21 * this.m10 + a22 * this.m20;
		float n21 = a20 * this.m01 + a21 * this.m11 + a22 * this.m21;
		float n22 = a20 * this.m02 + a21 * this.m12 + a22 * this.m22;
		float n23 = a20 * this.m03 + a21 * this.m13 + a22 * this.m23;
		this.m00 = n00;
		this.m01 = n01;
		this.m02 = n02;
		this.m03 = n03;
		this.m10 = n10;
		this.m11 = n11;
		this.m12 = n12;
		this.m13 = n13;
		this.m20 = n20;
		this.m21 = n21;
		this.m22 = n22;
		this.m23 = n23;
	}
}
