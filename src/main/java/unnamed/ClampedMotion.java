/*
 * Works out the next velocity for a motion that has to stop at targetPos, given how far
 * this.progress still is from it. All three methods follow the same rule. If segment 3 of body is
 * infinite, the velocity jumps straight to a body value. If the stopping distance is greater than
 * the distance left, it brakes. Otherwise it speeds up toward a cap read from body.
 */
package unnamed;

public class ClampedMotion extends AnimationTrack {

	@Override
	float computeStep(float targetPos, float currentVel, float dt, byte mode) {
		try {
			// Distance still to cover before targetPos, whatever the variable is called.
			float deceleration = targetPos - this.progress;
			if (this.body.getSegment((byte) 3).value == Float.POSITIVE_INFINITY) {
				if (mode != 0) throw new IllegalStateException();
				currentVel = this.body.getSegmentAt(2075075176).getValue();
			}
			else if (currentVel / this.body.getSegment((byte) 3).getValue() * (currentVel / 2.0F) > deceleration) {
				// v/a*(v/2) is the stopping distance v²/2a. With v=4 and a=2 that is 4, so with 3
				// left to go it brakes, and dt=0.5 gives v=4-1=3.
				if (mode != 0) throw new IllegalStateException();
				currentVel -= this.body.getSegment((byte) 3).getValue() * dt;
				if (currentVel < 0.0F) {
					if (mode != 0) throw new IllegalStateException();
					currentVel = 0.0F;
				}
			}
			else if (currentVel < this.body.getSegmentAt(1614599663).getValue()) {
				// Still under the speed limit: add a*dt, then replace the result with a body value
				// once it passes the cap.
				if (mode != 0) throw new IllegalStateException();
				currentVel += this.body.getSegment((byte) 3).getValue() * dt;
				if (currentVel > this.body.getSegmentAt(1505322997).getValue()) {
					if (mode != 0) throw new IllegalStateException();
					currentVel = this.body.getSegmentAt(1612719512).getValue();
				}
			}
			return currentVel;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "akg.h(" + ')');
		}
	}

	@Override
	float computeStartValue(float targetPos, float currentVel, float dt) {
		float deceleration = targetPos - this.progress;
		if (this.body.getSegment((byte) 3).value == Float.POSITIVE_INFINITY) {
			currentVel = this.body.getSegmentAt(1406774764).getValue();

		}
		else if (currentVel / this.body.getSegment((byte) 3).getValue() * (currentVel / 2.0F) > deceleration) {
			currentVel -= this.body.getSegment((byte) 3).getValue() * dt;
			if (currentVel < 0.0F) {
				currentVel = 0.0F;
			}
		}
		else if (currentVel < this.body.getSegmentAt(1974358328).getValue()) {
			currentVel += this.body.getSegment((byte) 3).getValue() * dt;
			if (currentVel > this.body.getSegmentAt(2132694053).getValue()) {
				currentVel = this.body.getSegmentAt(1546654470).getValue();
			}
		}
		return currentVel;
	}

	@Override
	float computeEndValue(float targetPos, float currentVel, float dt) {
		float deceleration = targetPos - this.progress;
		if (this.body.getSegment((byte) 3).value == Float.POSITIVE_INFINITY) {
			currentVel = this.body.getSegmentAt(2038106579).getValue();
		}
		else if (currentVel / this.body.getSegment((byte) 3).getValue() * (currentVel / 2.0F) > deceleration) {
			currentVel -= this.body.getSegment((byte) 3).getValue() * dt;
			if (currentVel < 0.0F) {
				currentVel = 0.0F;
			}
		}
		else if (currentVel < this.body.getSegmentAt(1783623059).getValue()) {
			currentVel += this.body.getSegment((byte) 3).getValue() * dt;
			if (currentVel > this.body.getSegmentAt(1652720666).getValue()) {
				currentVel = this.body.getSegmentAt(1398676881).getValue();
			}
		}
		return currentVel;
	}

	/** The camera body whose limits bound the step; the same body the base class moves. */
	final MotionBody body;

	/**
	 * Keeps a typed reference to the same body it passes to the base constructor.
	 */
	public ClampedMotion(MotionBody motions) {
		super(motions);
		this.body = motions;
	}
}
