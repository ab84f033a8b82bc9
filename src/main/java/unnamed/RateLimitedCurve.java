/*
 * Computes the next speed toward a target from the remaining distance, target minus progress,
 * using the MotionBody's acceleration and maximum speed. Infinite acceleration jumps straight to
 * maximum speed. If the stopping distance v*v/(2a) exceeds the remaining distance, the speed drops
 * by acceleration times delta, floored at 0. Otherwise, a speed below the maximum rises by
 * acceleration times delta, capped at the maximum. A speed already at or above the maximum with
 * room left is returned unchanged.
 */
package unnamed;

public class RateLimitedCurve extends PathFollower {

	static int frameCounter;
	static boolean[] pressedKeys;

	@Override
	float interpolate(float target, float speed, float delta) {
		float remaining = target - super.progress;
		// Tests the raw value field for infinity rather than calling get().
		if (motion.getAcceleration(1793715008).value == Float.POSITIVE_INFINITY) {
			speed = motion.getMaxSpeed(758709233).get();
		} else if (speed / motion.getAcceleration(1454756434).get() * (speed / 2.0F) > remaining) {
			speed -= motion.getAcceleration(1784895558).get() * delta;
			if (speed < 0.0F) {
				speed = 0.0F;
			}
		} else if (speed < motion.getMaxSpeed(535550342).get()) {
			speed += motion.getAcceleration(531741872).get() * delta;
			// The cap keeps one large delta from overshooting the maximum speed.
			if (speed > motion.getMaxSpeed(-1341932629).get()) {
				speed = motion.getMaxSpeed(1750676373).get();
			}
		}
		return speed;
	}

	@Override
	float computeStep(float target, float speed, float delta, short check) {
		try {
			float remaining = target - super.progress;
			if (motion.getAcceleration(2087136343).value == Float.POSITIVE_INFINITY) {
				if (check == 5890) {
					while (true) {
					}
				}

				speed = motion.getMaxSpeed(73405911).get();
			} else if (speed / motion.getAcceleration(1239260855).get() * (speed / 2.0F) > remaining) {
				// A check value of 5890 throws in this branch and in the cap branch below.
				if (check == 5890) {
					throw new IllegalStateException();
				}

				speed -= motion.getAcceleration(1599247463).get() * delta;
				if (speed < 0.0F) {
					speed = 0.0F;
				}
			} else if (speed < motion.getMaxSpeed(1498438124).get()) {
				speed += motion.getAcceleration(985095655).get() * delta;
				if (speed > motion.getMaxSpeed(-446789604).get()) {
					if (check == 5890) {
						throw new IllegalStateException();
					}

					speed = motion.getMaxSpeed(-25041757).get();
				}
			}

			return speed;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ahq.w(" + ')');
		}
	}

	@Override
	float easeValue(float target, float speed, float delta) {
		// Same rule as interpolate.
		float remaining = target - super.progress;
		if (motion.getAcceleration(99921543).value == Float.POSITIVE_INFINITY) {
			speed = motion.getMaxSpeed(-197035326).get();
		} else if (speed / motion.getAcceleration(1472140302).get() * (speed / 2.0F) > remaining) {
			speed -= motion.getAcceleration(536330961).get() * delta;
			if (speed < 0.0F) {
				speed = 0.0F;
			}
		} else if (speed < motion.getMaxSpeed(1335441676).get()) {
			speed += motion.getAcceleration(1632689674).get() * delta;
			if (speed > motion.getMaxSpeed(-117607181).get()) {
				speed = motion.getMaxSpeed(2053075259).get();
			}
		}
		return speed;
	}

	public RateLimitedCurve(MotionBody profile) {
		super(profile);
	}

	@Override
	float easeCurve(float target, float speed, float delta) {
		// Same rule as interpolate.
		float remaining = target - super.progress;
		if (motion.getAcceleration(696117560).value == Float.POSITIVE_INFINITY) {
			speed = motion.getMaxSpeed(365799493).get();
		} else if (speed / motion.getAcceleration(778433067).get() * (speed / 2.0F) > remaining) {
			speed -= motion.getAcceleration(825106245).get() * delta;
			if (speed < 0.0F) {
				speed = 0.0F;
			}
		} else if (speed < motion.getMaxSpeed(-1938679184).get()) {
			speed += motion.getAcceleration(2040639740).get() * delta;
			if (speed > motion.getMaxSpeed(1644472494).get()) {
				speed = motion.getMaxSpeed(-1778018417).get();
			}
		}
		return speed;
	}
}
