package unnamed;

/**
 * A rotation held as a quaternion (x, y, z, w), w being the scalar part. Products follow the
 * Hamilton rule; a.b turns by b first when a vector is mapped as inverse(q).v.q (see
 * Position.transformByQuat). Instances may come from a small shared pool: obtain, create,
 * copyOf, fromVector and inverse take from it, release gives back.
 */
public class Matrix {

	/** Released instances kept for reuse; the array is also the lock. */
	static Matrix[] pool = new Matrix[16];
	/**
	 * The instances held for reuse are pool[0] to pool[poolCount - 1].
	 */
	static int poolCount;

	public float x;
	public float y;
	public float z;
	public float w;

	/**
	 * The identity rotation.
	 */
	public Matrix() {
		// x, y and z default to 0, so this gives (0, 0, 0, 1).
		this.w = 1.0F;
	}

	public Matrix(Matrix other) {
		this.set(other);
	}

	public Matrix(float yaw, float pitch, float roll) {
		this.setEulerAngles(yaw, pitch, roll);
	}

	public Matrix(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	/**
	 * A pooled identity rotation.
	 */
	public static Matrix obtain() {
		synchronized (pool) {
			if (poolCount == 0) {
				return new Matrix();
			}
			// A released instance may hold any rotation, so it is reset to identity before being
			// handed out.
			Matrix matrix = pool[--poolCount];
			matrix.x = matrix.y = matrix.z = 0.0F;
			matrix.w = 1.0F;
			return matrix;
		}
	}

	public static Matrix create() {
		return obtain();
	}

	public static Matrix copyOf(Matrix other) {
		// set overwrites all four fields, so the identity reset done by obtain does not matter
		// here.
		Matrix matrix = obtain();
		matrix.set(other);
		return matrix;
	}

	public static Matrix fromVector(float x, float y, float z, float w) {
		Matrix matrix = obtain();
		matrix.x = x;
		matrix.y = y;
		matrix.z = z;
		matrix.w = w;
		return matrix;
	}

	/**
	 * A pooled copy of matrix, inverted.
	 */
	public static Matrix inverse(Matrix matrix) {
		Matrix result = copyOf(matrix);
		result.invert();
		return result;
	}

	/**
	 * A pooled first.second.
	 */
	public static Matrix multiply(Matrix first, Matrix second) {
		// first and second are left unchanged. The caller owns the result and should release it
		// when done.
		Matrix result = copyOf(first);
		result.multiplyBy(second);
		return result;
	}

	public void release() {
		synchronized (pool) {
			// Once 16 instances are held, a released one is simply dropped. Release an instance at
			// most once, and never use it afterwards: if it were put in the pool twice, two
			// obtains could return the same object.
			if (poolCount < pool.length) {
				pool[poolCount++] = this;
			}
		}
	}

	public final void set(Matrix other) {
		this.x = other.x;
		this.y = other.y;
		this.z = other.z;
		this.w = other.w;
	}

	public final void load(Matrix other) {
		this.set(other);
	}

	public final void apply(Matrix other) {
		this.set(other);
	}

	public final void readFrom(ByteBuffer2 buffer) {
		this.x = buffer.readFloat((byte) 66);
		this.y = buffer.readFloat((byte) 66);
		this.z = buffer.readFloat((byte) 66);
		this.w = buffer.readFloat((byte) 66);
	}

	/**
	 * The rotation by angle radians about the axis (axisX, axisY, axisZ), which must have length 1.
	 */
	public final void setAxisAngle(float axisX, float axisY, float axisZ, float angle) {
		// The quaternion uses the half angle. For example, an angle of pi gives sin 1 and cos 0,
		// so the result is (axis, 0).
		float sin = (float) Math.sin(angle * 0.5F);
		this.x = axisX * sin;
		this.y = axisY * sin;
		this.z = axisZ * sin;
		this.w = (float) Math.cos(angle * 0.5F);
	}

	public final void setAxisAngle(Position axis, float angle) {
		this.setAxisAngle(axis.x, axis.y, axis.z, angle);
	}

	public final void fromAxisAngle(Position axis, float angle) {
		this.setAxisAngle(axis.x, axis.y, axis.z, angle);
	}

	public final void setVectorAngle(Position axis, float angle) {
		this.setAxisAngle(axis.x, axis.y, axis.z, angle);
	}

	public final void setRotationAbout(Position axis, float angle) {
		this.setAxisAngle(axis.x, axis.y, axis.z, angle);
	}

	public final void setRotation(float axisX, float axisY, float axisZ, float angle) {
		this.setAxisAngle(axisX, axisY, axisZ, angle);
	}

	public final void setRotation(float yaw, float pitch, float roll) {
		this.setEulerAngles(yaw, pitch, roll);
	}

	/**
	 * Turns by roll about z, then pitch about x, then yaw about y (radians).
	 */
	public final void setEulerAngles(float yaw, float pitch, float roll) {
		this.setAxisAngle(0.0F, 0.0F, 1.0F, roll);
		// setAxisAngle overwrites all four fields, so one pooled step can serve both axes before
		// it is released.
		Matrix step = obtain();
		step.setAxisAngle(1.0F, 0.0F, 0.0F, pitch);
		this.multiplyBy(step);
		step.setAxisAngle(0.0F, 1.0F, 0.0F, yaw);
		this.multiplyBy(step);
		step.release();
	}

	/**
	 * this becomes this.other.
	 */
	public final void multiplyBy(Matrix other) {
		// The results go into locals first because every line reads the old x, y, z and w. This
		// also keeps a.multiplyBy(a) correct.
		float x = this.w * other.x + this.x * other.w + this.y * other.z - this.z * other.y;
		float y = this.w * other.y - this.x * other.z + this.y * other.w + this.z * other.x;
		float z = this.w * other.z + this.x * other.y - this.y * other.x + this.z * other.w;
		float w = this.w * other.w - this.x * other.x - this.y * other.y - this.z * other.z;
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	public final void multiply(Matrix other) {
		this.multiplyBy(other);
	}

	/**
	 * Replaces this with its conjugate, the inverse of a unit quaternion.
	 */
	public final void invert() {
		// The conjugate is the inverse only for unit length. A quaternion that has drifted from
		// length 1 needs normalize first.
		this.x = -this.x;
		this.y = -this.y;
		this.z = -this.z;
	}

	public final void normalize() {
		// A zero quaternion has length 0, which turns all four fields into NaN.
		float length = (float) Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z + this.w * this.w);
		this.x /= length;
		this.y /= length;
		this.z /= length;
		this.w /= length;
	}

	@Override
	public String toString() {
		// The four components are written comma-separated in x, y, z, w order, with no spaces.
		return this.x + "," + this.y + "," + this.z + "," + this.w;
	}
}
