package unnamed;

/**
 * A path for the camera or its focus: cubic curves joined end to end, with a roll angle at each
 * node. Points along it are looked up by the distance travelled from its start.
 */
public class CameraPath {

	final BezierCurve[] segments;

	/** Roll at each node, one more than there are segments. */
	final float[] rolls;

	/**
	 * Reads the segment count (a byte), the start node, then for each segment its two inner
	 * control points and its end node, then the roll of each node (all floats). No decoder in the
	 * code shows this layout (its sender is not in the code): it is chosen, with nodes read as
	 * Position.read reads a point.
	 */
	CameraPath(ByteBuffer2 buffer) {
		int count = buffer.readUnsignedByte(1);
		this.segments = new BezierCurve[count];
		Position point = new Position();
		point.read(buffer);
		for (int i = 0; i < count; ++i) {
			BezierCurve segment = new BezierCurve();
			// Each segment starts on the end node of the one before it, so only the first start
			// node is read on its own.
			segment.setControlPoint(0, point);
			for (int j = 1; j < 4; ++j) {
				point.read(buffer);
				segment.setControlPoint(j, point);
			}
			this.segments[i] = segment;
		}
		// One roll per node. Example: 3 segments have 4 nodes, so 4 floats are read.
		this.rolls = new float[count + 1];
		for (int i = 0; i <= count; ++i) {
			this.rolls[i] = buffer.readFloat(1);
		}
	}

	float getLength() {
		float length = 0.0F;
		for (int i = 0; i < this.segments.length; ++i) {
			length += this.segments[i].getArcLength();
		}
		return length;
	}

	float length() {
		return this.getLength();
	}

	/** The share of the whole length that distance covers. */
	float getFraction(float distance) {
		// A path of zero length gives NaN for distance 0 and infinity for any other distance.
		return distance / this.getLength();
	}

	/** Segment index plus the curve parameter within that segment. */
	float parameterAt(float distance) {
		int i = 0;
		// The loop stops at the last segment. A distance past the end is handed whole to that
		// segment's curve.
		for (; i < this.segments.length - 1 && distance > this.segments[i].getArcLength(); ++i) {
			distance -= this.segments[i].getArcLength();
		}
		// The path needs at least one segment; with none, this index throws.
		return (float) i + this.segments[i].parameterForLength(distance);
	}

	Position getPoint(float distance) {
		float parameter = this.parameterAt(distance);
		// At the very end, the parameter can equal the segment count, so it is clamped to the last
		// segment.
		int i = Math.min((int) parameter, this.segments.length - 1);
		return this.segments[i].evaluate(parameter - (float) i);
	}

	Position pointAt(float distance) {
		return this.getPoint(distance);
	}

	/** Roll at distance, linear between the nodes' rolls. */
	float angleAt(float distance) {
		float parameter = this.parameterAt(distance);
		int i = Math.min((int) parameter, this.segments.length - 1);
		// Example: parameter 1.25 gives rolls[1] + 0.25 * (rolls[2] - rolls[1]).
		return this.rolls[i] + (this.rolls[i + 1] - this.rolls[i]) * (parameter - (float) i);
	}
}
