package unnamed;

/**
 * Holds a Matrix translation (the rotation quaternion) and a Position. The copy methods write into
 * this transform's own objects rather than taking other's references.
 */
public class Transform {

	public String describe() {
		return "[" + this.translation.toString() + "|" + this.position.toString() + "]";
	}

	public Transform(Transform other) {
		// The position must exist before assign runs, because assign copies into it.
		this.position = new Position();
		this.assign(other);
	}

	public void assign(Transform other) {
		this.translation.set(other.translation);
		this.position.copyFrom(other.position);
	}

	public final void reset() {
		// The translation is inverted first, because the position is then transformed by the
		// inverted value.
		this.translation.invert();
		this.position.negate();
		this.position.transformByQuat(this.translation);
	}

	public final void multiplyBy(Transform other) {
		// If other is this object, the multiply changes the translation that the next line reads.
		this.translation.multiply(other.translation);
		this.position.transformByQuat(other.translation);
		this.position.add(other.position);
	}

	@Override
	public String toString() {
		return "[" + this.translation.toString() + "|" + this.position.toString() + "]";
	}

	public final void multiplyInto(Transform other) {
		this.translation.multiply(other.translation);
		this.position.transformByQuat(other.translation);
		this.position.add(other.position);
	}

	public final void appendTransform(Transform other) {
		this.translation.multiply(other.translation);
		this.position.transformByQuat(other.translation);
		this.position.add(other.position);
	}

	public Transform() {
		this.position = new Position();
	}

	public void assignCopy(Transform other) {
		this.translation.set(other.translation);
		this.position.copyFrom(other.position);
	}

	public void assignAlternate(Transform other) {
		this.translation.set(other.translation);
		this.position.copyFrom(other.position);
	}

	public final void setRotation(float axisX, float axisY, float axisZ, float angle) {
		this.translation.setRotation(axisX, axisY, axisZ, angle);
	}

	public final void combine(Transform other) {
		this.translation.multiply(other.translation);
		this.position.transformByQuat(other.translation);
		this.position.add(other.position);
	}

	public String describeShort() {
		return "[" + this.translation.toString() + "|" + this.position.toString() + "]";
	}

	public String describeFull() {
		return "[" + this.translation.toString() + "|" + this.position.toString() + "]";
	}

	public Matrix translation = new Matrix();

	public Position position;

}
