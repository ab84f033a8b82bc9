/*
 * Models a three-dimensional cubic curve defined by four control points. It evaluates points in
 * polynomial form and caches an arc-length table, which is built lazily. Every method that changes
 * control points resets the cache to the sentinel arcLength == -1. Every length or parameter query
 * checks that sentinel first and calls computeLengthTable when it is set, so the table is always
 * rebuilt from the current points. Parameter lookups walk the table's segment lengths and
 * interpolate linearly inside the segment that contains the requested distance.
 */
package unnamed;

public class BezierCurve {

	/**
	 * All four slots are filled so that evaluate never reads a null point. The cache is then
	 * marked empty, so the first length query builds the table.
	 */
	BezierCurve() {
		for (int i = 0; i < 4; ++i) {
			this.controlPoints[i] = new Position();
		}

		this.clearTable();
	}

	/**
	 * The cache is cleared because the table and arcLength were computed from the old points. The
	 * index must be 0 to 3, or the array access throws.
	 */
	void setControlPoint(int index, Position point) {
		this.controlPoints[index].copyFrom(point);
		this.clearTable();
	}

	/**
	 * Returns the stored Position itself. Changing its fields directly leaves the cached length
	 * stale until clearTable or one of the invalidate methods is called.
	 */
	Position getControlPoint(int index) {
		return this.controlPoints[index];
	}

	void replaceControlPoint(int index, Position point) {
		this.controlPoints[index].copyFrom(point);
		this.clearTable();
	}

	Position getPoint(int index) {
		return this.controlPoints[index];
	}

	Position evaluateAt(float t) {
		Position result = new Position();
		float t2 = t * t;
		float t3 = t2 * t;
		// Power-basis coefficients: c = 3(P1-P0), b = 3(P2-P1) - c, and a = P3 - P0 - c - b. For x
		// values 0, 1, 2, 3 this gives c = 3, b = 0 and a = 0, so x = 3t, a straight line at even
		// speed.
		float linear = 3.0F * (this.controlPoints[1].x - this.controlPoints[0].x);
		float quadratic = 3.0F * (this.controlPoints[2].x - this.controlPoints[1].x) - linear;
		float cubic = this.controlPoints[3].x - this.controlPoints[0].x - linear - quadratic;
		// At t = 0 this yields P0, and at t = 1 it yields a + b + c + P0, which equals P3, so the
		// curve passes through the first and last control points.
		result.x = cubic * t3 + quadratic * t2 + linear * t + this.controlPoints[0].x;
		linear = 3.0F * (this.controlPoints[1].y - this.controlPoints[0].y);
		quadratic = 3.0F * (this.controlPoints[2].y - this.controlPoints[1].y) - linear;
		cubic = this.controlPoints[3].y - this.controlPoints[0].y - linear - quadratic;
		result.y = cubic * t3 + quadratic * t2 + linear * t + this.controlPoints[0].y;
		linear = 3.0F * (this.controlPoints[1].z - this.controlPoints[0].z);
		quadratic = 3.0F * (this.controlPoints[2].z - this.controlPoints[1].z) - linear;
		cubic = this.controlPoints[3].z - this.controlPoints[0].z - linear - quadratic;
		result.z = cubic * t3 + quadratic * t2 + linear * t + this.controlPoints[0].z;
		return result;
	}

	/**
	 * Converts a distance along the curve into the parameter t in the range 0 to 1. Distances at
	 * or below 0 give 0, and distances at or beyond the total length give 1.
	 */
	float parameterForLength(float targetLength) {
		if (this.arcLength == -1.0F) {
			this.computeLengthTable();
		}

		if (targetLength <= 0.0F) {
			return 0.0F;
		} else if (targetLength >= this.arcLength) {
			return 1.0F;
		} else {
			float accumulatedLength = 0.0F;
			float nextLength = 0.0F;

			// At each index, nextLength holds the summed lengths of the segments before it, and
			// accumulatedLength holds the sum one segment earlier. The first segment whose running
			// end exceeds the target is segment segmentIndex-1, which covers t from
			// (segmentIndex-1)/n to segmentIndex/n.
			for (int segmentIndex = 0; segmentIndex < this.lengthTable.length; ++segmentIndex) {
				if (targetLength < nextLength) {
					// Example with 20 segments of length 5 and a target of 12: the match occurs at
					// index 3, with accumulated 10 and next 15. The fraction is 0.4, the base is
					// 0.1, and the result is 0.1 + 0.05 × 0.4 = 0.12, which equals 12/100.
					float fraction = (targetLength - accumulatedLength) / (nextLength - accumulatedLength);
					float segmentBaseT = (float) (segmentIndex - 1) / this.lengthTable.length;
					return segmentBaseT + ((float) segmentIndex / this.lengthTable.length - segmentBaseT) * fraction;
				}

				accumulatedLength = nextLength;
				nextLength += this.lengthTable[segmentIndex];
			}

			// Reached when the target lies in the final segment. By then nextLength is the total
			// of all entries, and the result interpolates from (n-1)/n up to 1.
			float fraction = (targetLength - accumulatedLength) / (nextLength - accumulatedLength);
			float lastSegmentBaseT = (float) (this.lengthTable.length - 1) / this.lengthTable.length;
			return lastSegmentBaseT + (1.0F - lastSegmentBaseT) * fraction;
		}
	}

	/**
	 * Builds the table on first use, so the first call after a change to the points costs two
	 * sampling passes.
	 */
	float getArcLength() {
		if (this.arcLength == -1.0F) {
			this.computeLengthTable();
		}

		return this.arcLength;
	}

	/**
	 * Performs the same sampling as computeLengthTable, including storing the table and arcLength.
	 */
	void buildLengthTable() {
		int segmentCount = 20;
		Position prevPoint = this.evaluate(0.0F);
		float totalLength = 0.0F;

		Position currentPoint;
		for (int i = 1; i <= segmentCount; ++i) {
			currentPoint = this.evaluate((float) i / (float) segmentCount);
			totalLength += Position.differenceOf(currentPoint, prevPoint).vectorLength();
			prevPoint = currentPoint;
		}

		int tableSize = (int) (totalLength / 20.0F);
		if (tableSize < segmentCount) {
			tableSize = segmentCount;
		}

		this.lengthTable = new float[tableSize];
		prevPoint = this.evaluate(0.0F);
		float cumLength = 0.0F;

		for (int i = 1; i <= tableSize; ++i) {
			currentPoint = this.evaluate((float) i / (float) tableSize);
			float segLen = Position.differenceOf(currentPoint, prevPoint).vectorLength();
			cumLength += segLen;
			this.lengthTable[i - 1] = segLen;
			prevPoint = currentPoint;
		}

		this.arcLength = cumLength;
	}

	/**
	 * The value -1 marks an empty cache, because a summed length is never negative. Dropping the
	 * table as well keeps the two fields consistent.
	 */
	void clearTable() {
		this.arcLength = -1.0F;
		this.lengthTable = null;
	}

	/**
	 * Uses the same table walk as parameterForLength and gives the same results.
	 */
	float tForLength(float targetLength) {
		if (this.arcLength == -1.0F) {
			this.computeLengthTable();
		}

		if (targetLength <= 0.0F) {
			return 0.0F;
		} else if (targetLength >= this.arcLength) {
			return 1.0F;
		} else {
			float accumulatedLength = 0.0F;
			float nextLength = 0.0F;

			for (int segmentIndex = 0; segmentIndex < this.lengthTable.length; ++segmentIndex) {
				if (targetLength < nextLength) {
					float fraction = (targetLength - accumulatedLength) / (nextLength - accumulatedLength);
					float segmentBaseT = (float) (segmentIndex - 1) / this.lengthTable.length;
					return segmentBaseT + ((float) segmentIndex / this.lengthTable.length - segmentBaseT) * fraction;
				}

				accumulatedLength = nextLength;
				nextLength += this.lengthTable[segmentIndex];
			}

			float fraction = (targetLength - accumulatedLength) / (nextLength - accumulatedLength);
			float lastSegmentBaseT = (float) (this.lengthTable.length - 1) / this.lengthTable.length;
			return lastSegmentBaseT + (1.0F - lastSegmentBaseT) * fraction;
		}
	}

	void invalidateCache() {
		this.arcLength = -1.0F;
		this.lengthTable = null;
	}

	/**
	 * Gives the same point as evaluate for the same t.
	 */
	Position evaluateAlternate(float t) {
		Position result = new Position();
		float t2 = t * t;
		float t3 = t2 * t;
		float linear = 3.0F * (this.controlPoints[1].x - this.controlPoints[0].x);
		float quadratic = 3.0F * (this.controlPoints[2].x - this.controlPoints[1].x) - linear;
		float cubic = this.controlPoints[3].x - this.controlPoints[0].x - linear - quadratic;
		result.x = cubic * t3 + quadratic * t2 + linear * t + this.controlPoints[0].x;
		linear = 3.0F * (this.controlPoints[1].y - this.controlPoints[0].y);
		quadratic = 3.0F * (this.controlPoints[2].y - this.controlPoints[1].y) - linear;
		cubic = this.controlPoints[3].y - this.controlPoints[0].y - linear - quadratic;
		result.y = cubic * t3 + quadratic * t2 + linear * t + this.controlPoints[0].y;
		linear = 3.0F * (this.controlPoints[1].z - this.controlPoints[0].z);
		quadratic = 3.0F * (this.controlPoints[2].z - this.controlPoints[1].z) - linear;
		cubic = this.controlPoints[3].z - this.controlPoints[0].z - linear - quadratic;
		result.z = cubic * t3 + quadratic * t2 + linear * t + this.controlPoints[0].z;
		return result;
	}

	/**
	 * The length table samples the curve through this method. Its dx, dy and dz hold the linear,
	 * quadratic and cubic coefficients for each axis in turn, not per-axis deltas.
	 */
	Position evaluate(float t) {
		Position result = new Position();
		float t2 = t * t;
		float t3 = t2 * t;
		float dx = 3.0F * (controlPoints[1].x - controlPoints[0].x);
		float dy = 3.0F * (controlPoints[2].x - controlPoints[1].x) - dx;
		float dz = controlPoints[3].x - controlPoints[0].x - dx - dy;
		result.x = dz * t3 + dy * t2 + dx * t + controlPoints[0].x;

		dx = 3.0F * (controlPoints[1].y - controlPoints[0].y);
		dy = 3.0F * (controlPoints[2].y - controlPoints[1].y) - dx;
		dz = controlPoints[3].y - controlPoints[0].y - dx - dy;
		result.y = dz * t3 + dy * t2 + dx * t + controlPoints[0].y;

		dx = 3.0F * (controlPoints[1].z - controlPoints[0].z);
		dy = 3.0F * (controlPoints[2].z - controlPoints[1].z) - dx;
		dz = controlPoints[3].z - controlPoints[0].z - dx - dy;
		result.z = dz * t3 + dy * t2 + dx * t + controlPoints[0].z;

		return result;
	}

	// samples the curve to estimate its total length and the length of each table segment
	void computeLengthTable() {
		int segmentCount = 20;
		Position prevPoint = this.evaluate(0.0F);
		float totalLength = 0.0F;

		Position currentPoint;
		for (int i = 1; i <= segmentCount; ++i) {
			currentPoint = this.evaluate((float) i / (float) segmentCount);
			totalLength += Position.differenceOf(currentPoint, prevPoint).vectorLength();
			prevPoint = currentPoint;
		}

		// The table gets one segment per 20 units of estimated length, with at least 20 segments.
		// For example, an estimate of 1000 gives 50 segments, and an estimate of 300 gives 15,
		// which is raised to 20.
		int tableSize = (int) (totalLength / 20.0F);
		if (tableSize < segmentCount) {
			tableSize = segmentCount;
		}

		this.lengthTable = new float[tableSize];
		prevPoint = this.evaluate(0.0F);
		float cumLength = 0.0F;

		// The second pass samples at uniform steps in t. Entry i-1 holds the chord length between
		// samples i-1 and i, so segments on faster parts of the curve hold larger values.
		for (int i = 1; i <= tableSize; ++i) {
			currentPoint = this.evaluate((float) i / (float) tableSize);
			float segLen = Position.differenceOf(currentPoint, prevPoint).vectorLength();
			cumLength += segLen;
			this.lengthTable[i - 1] = segLen;
			prevPoint = currentPoint;
		}

		// The total comes from the finer pass, not the 20-chord estimate, so it matches the sum of
		// the table entries that the lookups walk.
		this.arcLength = cumLength;
	}

	/**
	 * Performs the same sampling and stores the same results as computeLengthTable.
	 */
	void rebuildLengthTable() {
		int segmentCount = 20;
		Position prevPoint = this.evaluate(0.0F);
		float totalLength = 0.0F;

		Position currentPoint;
		for (int i = 1; i <= segmentCount; ++i) {
			currentPoint = this.evaluate((float) i / (float) segmentCount);
			totalLength += Position.differenceOf(currentPoint, prevPoint).vectorLength();
			prevPoint = currentPoint;
		}

		int tableSize = (int) (totalLength / 20.0F);
		if (tableSize < segmentCount) {
			tableSize = segmentCount;
		}

		this.lengthTable = new float[tableSize];
		prevPoint = this.evaluate(0.0F);
		float cumLength = 0.0F;

		for (int i = 1; i <= tableSize; ++i) {
			currentPoint = this.evaluate((float) i / (float) tableSize);
			float segLen = Position.differenceOf(currentPoint, prevPoint).vectorLength();
			cumLength += segLen;
			this.lengthTable[i - 1] = segLen;
			prevPoint = currentPoint;
		}

		this.arcLength = cumLength;
	}

	/**
	 * Holds one chord length per uniform step in t. Entry k covers t from k/n to (k+1)/n. The
	 * field is null whenever the cache has been cleared.
	 */
	float[] lengthTable;

	/**
	 * The four points P0 to P3, in curve order. The final field keeps the array fixed, but its
	 * elements can still be changed through the getters.
	 */
	final Position[] controlPoints = new Position[4];

	/**
	 * Despite its name, this method returns a parameter for a distance, using the same walk as
	 * parameterForLength.
	 */
	float distanceForParameter(float targetLength) {
		if (this.arcLength == -1.0F) {
			this.computeLengthTable();
		}

		if (targetLength <= 0.0F) {
			return 0.0F;
		} else if (targetLength >= this.arcLength) {
			return 1.0F;
		} else {
			float accumulatedLength = 0.0F;
			float nextLength = 0.0F;

			for (int segmentIndex = 0; segmentIndex < this.lengthTable.length; ++segmentIndex) {
				if (targetLength < nextLength) {
					float fraction = (targetLength - accumulatedLength) / (nextLength - accumulatedLength);
					float segmentBaseT = (float) (segmentIndex - 1) / this.lengthTable.length;
					return segmentBaseT + ((float) segmentIndex / this.lengthTable.length - segmentBaseT) * fraction;
				}

				accumulatedLength = nextLength;
				nextLength += this.lengthTable[segmentIndex];
			}

			float fraction = (targetLength - accumulatedLength) / (nextLength - accumulatedLength);
			float lastSegmentBaseT = (float) (this.lengthTable.length - 1) / this.lengthTable.length;
			return lastSegmentBaseT + (1.0F - lastSegmentBaseT) * fraction;
		}
	}

	void invalidate() {
		this.arcLength = -1.0F;
		this.lengthTable = null;
	}

	/**
	 * Gives the same results as parameterForLength. The loop index is declared outside the loop,
	 * but only its in-loop values are used.
	 */
	float parameterForDistance(float targetDistance) {
		if (this.arcLength == -1.0F) {
			this.computeLengthTable();
		}

		if (targetDistance <= 0.0F) {
			return 0.0F;
		} else if (targetDistance >= this.arcLength) {
			return 1.0F;
		} else {
			float accumulatedLength = 0.0F;
			float nextLength = 0.0F;

			int segmentIndex;
			for (segmentIndex = 0; segmentIndex < this.lengthTable.length; ++segmentIndex) {
				if (targetDistance < nextLength) {
					float interpolationFactor = (targetDistance - accumulatedLength) / (nextLength - accumulatedLength);
					float segmentBaseT = (float) (segmentIndex - 1) / this.lengthTable.length;
					return segmentBaseT + ((float) segmentIndex / this.lengthTable.length - segmentBaseT) * interpolationFactor;
				}

				accumulatedLength = nextLength;
				nextLength += this.lengthTable[segmentIndex];
			}

			float interpolationFactor = (targetDistance - accumulatedLength) / (nextLength - accumulatedLength);
			float lastSegmentBaseT = (float) (this.lengthTable.length - 1) / this.lengthTable.length;
			return lastSegmentBaseT + (1.0F - lastSegmentBaseT) * interpolationFactor;
		}
	}

	/**
	 * The cached total length, or -1 when the table needs rebuilding.
	 */
	float arcLength;

	/**
	 * Like getArcLength, this triggers a lazy build and then returns the cached total.
	 */
	float getTotalLength() {
		if (this.arcLength == -1.0F) {
			this.computeLengthTable();
		}

		return this.arcLength;
	}

	/**
	 * Gives the same point as evaluate for the same t.
	 */
	Position evaluateCopy(float t) {
		Position result = new Position();
		float t2 = t * t;
		float t3 = t2 * t;
		float linear = 3.0F * (this.controlPoints[1].x - this.controlPoints[0].x);
		float quadratic = 3.0F * (this.controlPoints[2].x - this.controlPoints[1].x) - linear;
		float cubic = this.controlPoints[3].x - this.controlPoints[0].x - linear - quadratic;
		result.x = cubic * t3 + quadratic * t2 + linear * t + this.controlPoints[0].x;
		linear = 3.0F * (this.controlPoints[1].y - this.controlPoints[0].y);
		quadratic = 3.0F * (this.controlPoints[2].y - this.controlPoints[1].y) - linear;
		cubic = this.controlPoints[3].y - this.controlPoints[0].y - linear - quadratic;
		result.y = cubic * t3 + quadratic * t2 + linear * t + this.controlPoints[0].y;
		linear = 3.0F * (this.controlPoints[1].z - this.controlPoints[0].z);
		quadratic = 3.0F * (this.controlPoints[2].z - this.controlPoints[1].z) - linear;
		cubic = this.controlPoints[3].z - this.controlPoints[0].z - linear - quadratic;
		result.z = cubic * t3 + quadratic * t2 + linear * t + this.controlPoints[0].z;
		return result;
	}

	/**
	 * Builds the table first when the cache is empty, so the returned value is never the -1
	 * sentinel.
	 */
	float getCachedLength() {
		if (this.arcLength == -1.0F) {
			this.computeLengthTable();
		}

		return this.arcLength;
	}

	/**
	 * Gives the same value as getArcLength.
	 */
	float getCurveLength() {
		if (this.arcLength == -1.0F) {
			this.computeLengthTable();
		}

		return this.arcLength;
	}

}
