package unnamed;

/**
 * Holds a Matrix translation and a Position rotation. The copy methods write into this transform's
 * own objects rather than taking other's references.
 */
public class Transform {

	public String describe() {
		return "[" + this.translation.toString() + "|" + this.rotation.toString() + "]";
	}

	public Transform(Transform other) {
		// The rotation must exist before assign runs, because assign copies into it.
		this.rotation = new Position();
		this.assign(other);
	}

	public void assign(Transform other) {
		this.translation.set(other.translation);
		this.rotation.copyFrom(other.rotation);
	}

	public final void reset() {
		// The translation is inverted first, because the rotation is then transformed by the
		// inverted value.
		this.translation.invert();
		this.rotation.negate();
		this.rotation.transformByQuat(this.translation);
	}

	public final void multiplyBy(Transform other) {
		// If other is this object, the multiply changes the translation that the next line reads.
		this.translation.multiply(other.translation);
		this.rotation.transformByQuat(other.translation);
		this.rotation.add(other.rotation);
	}

	@Override
	public String toString() {
		return "[" + this.translation.toString() + "|" + this.rotation.toString() + "]";
	}

	public final void multiplyInto(Transform other) {
		this.translation.multiply(other.translation);
		this.rotation.transformByQuat(other.translation);
		this.rotation.add(other.rotation);
	}

	public final void appendTransform(Transform other) {
		this.translation.multiply(other.translation);
		this.rotation.transformByQuat(other.translation);
		this.rotation.add(other.rotation);
	}

	public Transform() {
		this.rotation = new Position();
	}

	public void assignCopy(Transform other) {
		this.translation.set(other.translation);
		this.rotation.copyFrom(other.rotation);
	}

	public void assignAlternate(Transform other) {
		this.translation.set(other.translation);
		this.rotation.copyFrom(other.rotation);
	}

	public final void combine(Transform other) {
		this.translation.multiply(other.translation);
		this.rotation.transformByQuat(other.translation);
		this.rotation.add(other.rotation);
	}

	public String describeShort() {
		return "[" + this.translation.toString() + "|" + this.rotation.toString() + "]";
	}

	public String describeFull() {
		return "[" + this.translation.toString() + "|" + this.rotation.toString() + "]";
	}

	public Matrix translation = new Matrix();

	public Position rotation;

}
