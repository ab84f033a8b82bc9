/*
 * Mutable three-component float vector with in-place arithmetic, dot and cross products, frame and
 * matrix transforms, and readers that fill it from a ByteBuffer2. The static arithmetic helpers
 * take a vector from the shared pool through obtainCopy, fill it with the first argument and apply
 * the matching in-place operation with the second. Obtain methods pop from the pool or allocate
 * when it is empty, and release methods push back, both under a lock on the pool array. Until
 * resizePool or setPoolSize gives the pool a size, poolSize is 0 and every obtain allocates.
 */
package unnamed;

public class Position {

	public float x;

	public float y;

	public float z;

	public final float length() {
		// Euclidean length, squaring in float and taking the root in double; for (3, 4, 0) it
		// returns 5. magnitude, vectorLength and norm compute the same value.
		return (float) Math.sqrt((this.x * this.x) + (this.y * this.y) + (this.z * this.z));
	}

	public final float magnitude() {
		return (float) Math.sqrt((this.x * this.x) + (this.y * this.y) + (this.z * this.z));
	}

	// Shared pool of reusable instances: the obtain methods take from it, the release methods give back to it.
	static int poolCount;

	/**
	 * Capacity of pool; release stores an instance only while poolCount is below poolSize - 1, so
	 * at most poolSize - 1 slots are ever filled.
	 */
	static int poolSize;

	/**
	 * Built from poolSize at class load, when poolSize is still 0, so it starts as an empty array
	 * until resizePool or setPoolSize replaces it.
	 */
	static Position[] pool = new Position[poolSize];

	static {
		new Position(0.0F, 0.0F, 0.0F);
	}

	public Position(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Position() {
	}

	public final float dot(Position other) {
		return this.x * other.x + this.y * other.y + this.z * other.z;
	}

	public static final float dotOf(Position first, Position second) {
		// Delegates to innerProduct on the first argument, so a null first argument throws
		// NullPointerException; dotBetween does the same.
		return first.innerProduct(second);
	}

	public static final float dotBetween(Position first, Position second) {
		return first.innerProduct(second);
	}

	public void read(ByteBuffer2 buffer) {
		// Reads one float per component in x, y, z order; the byte passed differs per call and per
		// reader method and is handed to readFloat unchanged.
		this.x = buffer.readFloat((byte) 17);
		this.y = buffer.readFloat((byte) 89);
		this.z = buffer.readFloat((byte) 37);
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void assign(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public final void zero() {
		this.z = 0.0F;
		this.y = 0.0F;
		this.x = 0.0F;
	}

	public boolean isEqualTo(Position other) {
		return this.x == other.x && this.y == other.y && this.z == other.z;
	}

	public final void normalize() {
		// Divides once and multiplies three times to reach unit length; a zero vector gives an
		// infinite factor, and since 0 times infinity is NaN all three components become NaN.
		float invLength = 1.0F / this.vectorLength();
		this.x *= invLength;
		this.y *= invLength;
		this.z *= invLength;
	}

	public final void add(Position other) {
		this.x += other.x;
		this.y += other.y;
		this.z += other.z;
	}

	public static final Position sum(Position first, Position second) {
		// The result holds a copy of first from the pool, or a new allocation, with second added;
		// added, plus and addCopy are identical, and the caller may hand the result back with
		// release.
		Position result = obtainCopy(first);
		result.add(second);
		return result;
	}

	public static final Position added(Position first, Position second) {
		Position result = obtainCopy(first);
		result.add(second);
		return result;
	}

	public static final Position plus(Position first, Position second) {
		Position result = obtainCopy(first);
		result.add(second);
		return result;
	}

	public static final Position addCopy(Position first, Position second) {
		Position result = obtainCopy(first);
		result.add(second);
		return result;
	}

	public final void addScaled(Position other, float factor) {
		// Adds other scaled by factor; this (1, 1, 1), other (2, 0, 0) and factor 0.5 give (2, 1,
		// 1). mulAdd, addWeighted and accumulateScaled do the same.
		this.x += other.x * factor;
		this.y += other.y * factor;
		this.z += other.z * factor;
	}

	public final void transformByQuat(Matrix matrix) {
		// Wraps the vector as a Matrix with fourth value 0, forms inverse(matrix) times it,
		// multiplies that product by matrix in place, and keeps its x, y, z.
		Matrix m1 = Matrix.fromVector(this.x, this.y, this.z, 0.0F);
		Matrix m2 = Matrix.inverse(matrix);
		Matrix m3 = Matrix.multiply(m2, m1);
		m3.multiplyBy(matrix);
		this.set(m3.x, m3.y, m3.z);
		// The temporaries are released only after set has copied the result out of m3, so nothing
		// reads them once they go back.
		m1.release();
		m2.release();
		m3.release();
	}

	public final void subtractXyz(float dx, float dy, float dz) {
		this.x -= dx;
		this.y -= dy;
		this.z -= dz;
	}

	final void subtract(Position other) {
		this.x -= other.x;
		this.y -= other.y;
		this.z -= other.z;
	}

	public static final Position difference(Position first, Position second) {
		// Pooled copy of first minus second, component by component; (5, 5, 5) minus (1, 2, 3)
		// gives (4, 3, 2). differenceOf, minus and subtracted give the same result.
		Position result = obtainCopy(first);
		result.subtract(second);
		return result;
	}

	public static final Position differenceOf(Position first, Position second) {
		return difference(first, second);
	}

	public static final Position minus(Position first, Position second) {
		Position result = obtainCopy(first);
		result.subtract(second);
		return result;
	}

	public static final Position subtracted(Position first, Position second) {
		Position result = obtainCopy(first);
		result.subtract(second);
		return result;
	}

	final void cross(Position other) {
		// All three arguments to set are evaluated from the old components before any field
		// changes, so no temporaries are needed; (1, 0, 0) cross (0, 1, 0) gives (0, 0, 1).
		this.set(this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, this.x * other.y - this.y * other.x);
	}

	public static final Position crossProduct(Position first, Position second) {
		Position result = obtainCopy(first);
		result.cross(second);
		return result;
	}

	public static final Position crossOf(Position first, Position second) {
		Position result = obtainCopy(first);
		result.cross(second);
		return result;
	}

	public final float vectorLength() {
		return (float) Math.sqrt((this.x * this.x) + (this.y * this.y) + (this.z * this.z));
	}

	public final void lerp(Position other, float t) {
		// Computes this times (1 - t) plus other times t; with this 0, other 4 and t 0.25 each
		// component becomes 1. t is not clamped, so values outside 0..1 extrapolate; lerpTo is
		// identical.
		this.scale(1.0F - t);
		this.add(scaledCopy(other, t));
	}

	public final void mulAdd(Position other, float factor) {
		this.x += other.x * factor;
		this.y += other.y * factor;
		this.z += other.z * factor;
	}

	public final void scale(float factor) {
		this.x *= factor;
		this.y *= factor;
		this.z *= factor;
	}

	public static final Position scaledCopy(Position source, float factor) {
		Position result = obtainCopy(source);
		result.scale(factor);
		return result;
	}

	public static final Position scaled(Position source, float factor) {
		Position result = obtainCopy(source);
		result.scale(factor);
		return result;
	}

	public final void deductXyz(float dx, float dy, float dz) {
		this.x -= dx;
		this.y -= dy;
		this.z -= dz;
	}

	final void multiply(Position other) {
		// Component-wise product, not a dot or cross product: (1, 2, 3) times (2, 2, 2) gives (2,
		// 4, 6).
		this.x *= other.x;
		this.y *= other.y;
		this.z *= other.z;
	}

	public static final Position product(Position first, Position second) {
		Position result = obtainCopy(first);
		result.multiply(second);
		return result;
	}

	public static final Position multiplied(Position first, Position second) {
		Position result = obtainCopy(first);
		result.multiply(second);
		return result;
	}

	public static final Position times(Position first, Position second) {
		Position result = obtainCopy(first);
		result.multiply(second);
		return result;
	}

	public static final Position multiplyCopy(Position first, Position second) {
		Position result = obtainCopy(first);
		result.multiply(second);
		return result;
	}

	// Applies rotation and translation of the frame.
	public final void transform(ModelFrame frame) {
		// x and y are saved because they are overwritten before the later rows read them; z is
		// written last, so every row still sees its old value.
		float oldX = this.x;
		float oldY = this.y;
		// Row 0 of the 3 by 3 part plus the fourth column; with an identity part and m03 = 5, x
		// grows by 5.
		this.x = oldX * frame.m00 + oldY * frame.m01 + this.z * frame.m02 + frame.m03;
		this.y = oldX * frame.m10 + oldY * frame.m11 + this.z * frame.m12 + frame.m13;
		this.z = oldX * frame.m20 + oldY * frame.m21 + this.z * frame.m22 + frame.m23;
	}

	public final void transformRotation(ModelFrame frame) {
		float oldX = this.x;
		float oldY = this.y;
		// Same rows as transform without the fourth column, so any translation in the frame has no
		// effect; transformRot, transformDirection, transformRotate and transformVector are
		// identical.
		this.x = oldX * frame.m00 + oldY * frame.m01 + this.z * frame.m02;
		this.y = oldX * frame.m10 + oldY * frame.m11 + this.z * frame.m12;
		this.z = oldX * frame.m20 + oldY * frame.m21 + this.z * frame.m22;
	}

	public final void lerpTo(Position other, float t) {
		this.scale(1.0F - t);
		this.add(scaledCopy(other, t));
	}

	public String toString() {
		// Produces text such as 1.0, 2.0, 3.0 using Java float formatting; format, asText and
		// stringify return the same text.
		return this.x + ", " + this.y + ", " + this.z;
	}

	public String format() {
		return this.x + ", " + this.y + ", " + this.z;
	}

	public final void clear() {
		this.z = 0.0F;
		this.y = 0.0F;
		this.x = 0.0F;
	}

	public String asText() {
		return this.x + ", " + this.y + ", " + this.z;
	}

	public static Position obtain() {
		// Locks on the pool array so concurrent obtains and releases see a consistent poolCount.
		synchronized (pool) {
			if (poolCount == 0) {
				return new Position();
			}

			// Pops the top: poolCount is decremented first, so the return reads the same slot that
			// was just zeroed.
			pool[--poolCount].zero();
			return pool[poolCount];
		}
	}

	public void copyFrom(Position other) {
		this.set(other.x, other.y, other.z);
	}

	public static Position copyOf(Position other) {
		synchronized (pool) {
			if (poolCount == 0) {
				// The copy constructor is used only when the pool is empty; otherwise a pooled
				// instance is overwritten with the components of other.
				return new Position(other);
			}

			pool[--poolCount].copyFrom(other);
			return pool[poolCount];
		}
	}

	public static Position obtainCopyOf(Position other) {
		synchronized (pool) {
			if (poolCount == 0) {
				return new Position(other);
			}

			pool[--poolCount].copyFrom(other);
			return pool[poolCount];
		}
	}

	/**
	 * Used by the static arithmetic helpers; copyOf, obtainCopyOf and copy behave the same.
	 */
	public static Position obtainCopy(Position other) {
		synchronized (pool) {
			if (poolCount == 0) {
				return new Position(other);
			}

			pool[--poolCount].copyFrom(other);
			return pool[poolCount];
		}
	}

	public static Position copy(Position other) {
		synchronized (pool) {
			if (poolCount == 0) {
				return new Position(other);
			}

			pool[--poolCount].copyFrom(other);
			return pool[poolCount];
		}
	}

	public void release() {
		synchronized (pool) {
			// Pushes only while poolCount < poolSize - 1, so with poolSize 0 or 1 nothing is kept
			// and with poolSize 10 at most 9 are; when full the instance is simply dropped.
			// Nothing checks whether the instance is already pooled, so releasing it twice lets
			// two later obtains return the same object.
			if (poolCount < poolSize - 1) {
				pool[poolCount++] = this;
			}
		}
	}

	public void readCompact(ByteBuffer2 buffer) {
		// Same x, y, z order as read, differing only in the byte arguments; readRaw and readPacked
		// follow the same pattern.
		this.x = buffer.readFloat((byte) 66);
		this.y = buffer.readFloat((byte) 35);
		this.z = buffer.readFloat((byte) -59);
	}

	public void readRaw(ByteBuffer2 buffer) {
		this.x = buffer.readFloat((byte) -34);
		this.y = buffer.readFloat((byte) -2);
		this.z = buffer.readFloat((byte) 5);
	}

	public void readPacked(ByteBuffer2 buffer) {
		this.x = buffer.readFloat((byte) -87);
		this.y = buffer.readFloat((byte) -14);
		this.z = buffer.readFloat((byte) -18);
	}

	Position(ByteBuffer2 buffer) {
		// Package-private; fills the components straight from the buffer in x, y, z order.
		this.x = buffer.readFloat((byte) 45);
		this.y = buffer.readFloat((byte) 3);
		this.z = buffer.readFloat((byte) 79);
	}

	public void setFrom(Position other) {
		this.set(other.x, other.y, other.z);
	}

	public void assignFrom(Position other) {
		this.set(other.x, other.y, other.z);
	}

	public final void reset() {
		this.z = 0.0F;
		this.y = 0.0F;
		this.x = 0.0F;
	}

	public boolean sameAs(Position other) {
		// Exact float comparison, as in isEqualTo: NaN components never match, while 0.0 and -0.0
		// do.
		return this.x == other.x && this.y == other.y && this.z == other.z;
	}

	public final void addTo(Position other) {
		this.x += other.x;
		this.y += other.y;
		this.z += other.z;
	}

	public static void resizePool(int size) {
		// Replaces the array and resets poolCount to 0, so instances pooled earlier are no longer
		// held by it; vectors still out with callers can be released into the new array.
		// setPoolSize is identical.
		poolSize = size;
		pool = new Position[poolSize];
		poolCount = 0;
	}

	public static void setPoolSize(int size) {
		poolSize = size;
		pool = new Position[poolSize];
		poolCount = 0;
	}

	public final void addWeighted(Position other, float factor) {
		this.x += other.x * factor;
		this.y += other.y * factor;
		this.z += other.z * factor;
	}

	public final void accumulateScaled(Position other, float factor) {
		this.x += other.x * factor;
		this.y += other.y * factor;
		this.z += other.z * factor;
	}

	public final void abs() {
		// Only strictly negative values are flipped; -0.0F is not below 0.0F, so it stays -0.0F.
		// absInPlace does the same.
		if (this.x < 0.0F) {
			this.x = -this.x;
		}

		if (this.y < 0.0F) {
			this.y = -this.y;
		}

		if (this.z < 0.0F) {
			this.z = -this.z;
		}
	}

	public String stringify() {
		return this.x + ", " + this.y + ", " + this.z;
	}

	final void subtractFrom(Position other) {
		this.x -= other.x;
		this.y -= other.y;
		this.z -= other.z;
	}

	final void deduct(Position other) {
		this.x -= other.x;
		this.y -= other.y;
		this.z -= other.z;
	}

	final void takeAway(Position other) {
		this.x -= other.x;
		this.y -= other.y;
		this.z -= other.z;
	}

	public void recycle() {
		// Same push rule as release and returnToPool.
		synchronized (pool) {
			if (poolCount < poolSize - 1) {
				pool[poolCount++] = this;
			}
		}
	}

	public final float dotProduct(Position other) {
		return this.x * other.x + this.y * other.y + this.z * other.z;
	}

	public static Position of(float x, float y, float z) {
		synchronized (pool) {
			// Pooled or new vector set to the given components; obtainXyz is identical.
			if (poolCount == 0) {
				return new Position(x, y, z);
			}

			pool[--poolCount].set(x, y, z);
			return pool[poolCount];
		}
	}

	final void divideAssign(Position other) {
		// Component-wise division; a zero component in other yields infinity, or NaN when the
		// matching component here is also zero. divide, divideBy and divideIn match it.
		this.x /= other.x;
		this.y /= other.y;
		this.z /= other.z;
	}

	final void crossInto(Position other) {
		this.set(this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, this.x * other.y - this.y * other.x);
	}

	final void crossAssign(Position other) {
		this.set(this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, this.x * other.y - this.y * other.x);
	}

	final void crossWith(Position other) {
		this.set(this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, this.x * other.y - this.y * other.x);
	}

	public final float dotValue(Position other) {
		return this.x * other.x + this.y * other.y + this.z * other.z;
	}

	public final float innerProduct(Position other) {
		return this.x * other.x + this.y * other.y + this.z * other.z;
	}

	public final void transformRot(ModelFrame frame) {
		float oldX = this.x;
		float oldY = this.y;
		this.x = oldX * frame.m00 + oldY * frame.m01 + this.z * frame.m02;
		this.y = oldX * frame.m10 + oldY * frame.m11 + this.z * frame.m12;
		this.z = oldX * frame.m20 + oldY * frame.m21 + this.z * frame.m22;
	}

	public final void absInPlace() {
		if (this.x < 0.0F) {
			this.x = -this.x;
		}

		if (this.y < 0.0F) {
			this.y = -this.y;
		}

		if (this.z < 0.0F) {
			this.z = -this.z;
		}
	}

	public final void accumulate(Position other) {
		this.x += other.x;
		this.y += other.y;
		this.z += other.z;
	}

	final void divide(Position other) {
		this.x /= other.x;
		this.y /= other.y;
		this.z /= other.z;
	}

	public static final Position quotient(Position first, Position second) {
		// Pooled copy of first divided component-wise by second; (6, 4, 2) over (3, 2, 1) gives
		// (2, 2, 2). divided and quotientOf are identical.
		Position result = obtainCopy(first);
		result.divide(second);
		return result;
	}

	public static final Position divided(Position first, Position second) {
		Position result = obtainCopy(first);
		result.divide(second);
		return result;
	}

	public static final Position quotientOf(Position first, Position second) {
		Position result = obtainCopy(first);
		result.divide(second);
		return result;
	}

	public final void scaleDown(float factor) {
		// Divides each component by factor; a factor of 0 gives infinities, or NaN for components
		// that are zero.
		this.x /= factor;
		this.y /= factor;
		this.z /= factor;
	}

	final void multiplyAssign(Position other) {
		this.x *= other.x;
		this.y *= other.y;
		this.z *= other.z;
	}

	final void divideBy(Position other) {
		this.x /= other.x;
		this.y /= other.y;
		this.z /= other.z;
	}

	public final void transformDirection(ModelFrame frame) {
		float oldX = this.x;
		float oldY = this.y;
		this.x = oldX * frame.m00 + oldY * frame.m01 + this.z * frame.m02;
		this.y = oldX * frame.m10 + oldY * frame.m11 + this.z * frame.m12;
		this.z = oldX * frame.m20 + oldY * frame.m21 + this.z * frame.m22;
	}

	public final void transformRotate(ModelFrame frame) {
		float oldX = this.x;
		float oldY = this.y;
		this.x = oldX * frame.m00 + oldY * frame.m01 + this.z * frame.m02;
		this.y = oldX * frame.m10 + oldY * frame.m11 + this.z * frame.m12;
		this.z = oldX * frame.m20 + oldY * frame.m21 + this.z * frame.m22;
	}

	public final void transformVector(ModelFrame frame) {
		float oldX = this.x;
		float oldY = this.y;
		this.x = oldX * frame.m00 + oldY * frame.m01 + this.z * frame.m02;
		this.y = oldX * frame.m10 + oldY * frame.m11 + this.z * frame.m12;
		this.z = oldX * frame.m20 + oldY * frame.m21 + this.z * frame.m22;
	}

	final void divideIn(Position other) {
		this.x /= other.x;
		this.y /= other.y;
		this.z /= other.z;
	}

	public static Position obtainXyz(float x, float y, float z) {
		synchronized (pool) {
			if (poolCount == 0) {
				return new Position(x, y, z);
			}

			pool[--poolCount].set(x, y, z);
			return pool[poolCount];
		}
	}

	public void returnToPool() {
		synchronized (pool) {
			if (poolCount < poolSize - 1) {
				pool[poolCount++] = this;
			}
		}
	}

	public final void transform(Matrix matrix) {
		// Same steps and release order as transformByQuat; transformBy and rotate are identical
		// too.
		Matrix m1 = Matrix.fromVector(this.x, this.y, this.z, 0.0F);
		Matrix m2 = Matrix.inverse(matrix);
		Matrix m3 = Matrix.multiply(m2, m1);
		m3.multiplyBy(matrix);
		this.set(m3.x, m3.y, m3.z);
		m1.release();
		m2.release();
		m3.release();
	}

	public final void transformBy(Matrix matrix) {
		Matrix m1 = Matrix.fromVector(this.x, this.y, this.z, 0.0F);
		Matrix m2 = Matrix.inverse(matrix);
		Matrix m3 = Matrix.multiply(m2, m1);
		m3.multiplyBy(matrix);
		this.set(m3.x, m3.y, m3.z);
		m1.release();
		m2.release();
		m3.release();
	}

	public final void rotate(Matrix matrix) {
		Matrix m1 = Matrix.fromVector(this.x, this.y, this.z, 0.0F);
		Matrix m2 = Matrix.inverse(matrix);
		Matrix m3 = Matrix.multiply(m2, m1);
		m3.multiplyBy(matrix);
		this.set(m3.x, m3.y, m3.z);
		m1.release();
		m2.release();
		m3.release();
	}

	public static Position obtainZero() {
		synchronized (pool) {
			if (poolCount == 0) {
				return new Position();
			}

			// Same as obtain: pop and zero, or allocate when empty; create matches it.
			pool[--poolCount].zero();
			return pool[poolCount];
		}
	}

	public static Position create() {
		synchronized (pool) {
			if (poolCount == 0) {
				return new Position();
			}

			pool[--poolCount].zero();
			return pool[poolCount];
		}
	}

	public final void negate() {
		this.x = -this.x;
		this.y = -this.y;
		this.z = -this.z;
	}

	public final float norm() {
		return (float) Math.sqrt((this.x * this.x) + (this.y * this.y) + (this.z * this.z));
	}

	Position(Position other) {
		// Package-private copy constructor used by the copying obtain methods when the pool is
		// empty.
		this.x = other.x;
		this.y = other.y;
		this.z = other.z;
	}

}
