/*
 * Maps the inherited progress to a value: progress divided by target is clamped to 0..1 and blends
 * linearly from endValue at 0 to startValue at 1. All four overrides use this formula and ignore
 * speed and delta.
 */
package unnamed;

public class ClampedLerpCurve extends PathFollower {

	float startValue;
	float endValue;

	public ClampedLerpCurve(MotionBody profile) {
		super(profile);
	}

	@Override
	float computeStep(float target, float speed, float delta, short check) {
		try {
			// For example, progress 5 and target 10 give 0.5; with startValue 100 and endValue 0
			// the result is 50. A target of 0 with nonzero progress gives an infinity that clamps
			// to 0 or 1, while 0/0 gives NaN, which passes both checks.
			float ratio = super.progress / target;
			if (ratio < 0.0F) {
				// A check value of 5890 throws instead of clamping.
				if (check == 5890) {
					throw new IllegalStateException();
				}

				ratio = 0.0F;
			}

			if (ratio > 1.0F) {
				if (check == 5890) {
					throw new IllegalStateException();
				}

				ratio = 1.0F;
			}

			return ratio * (startValue - endValue) + endValue;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ahp.w(" + ')');
		}
	}

	@Override
	float easeValue(float target, float speed, float delta) {
		float ratio = super.progress / target;
		if (ratio < 0.0F) {
			ratio = 0.0F;
		}

		if (ratio > 1.0F) {
			ratio = 1.0F;
		}

		return ratio * (startValue - endValue) + endValue;
	}

	@Override
	float interpolate(float target, float speed, float delta) {
		float ratio = super.progress / target;
		if (ratio < 0.0F) {
			ratio = 0.0F;
		}
		if (ratio > 1.0F) {
			ratio = 1.0F;
		}
		return ratio * (startValue - endValue) + endValue;
	}

	@Override
	float easeCurve(float target, float speed, float delta) {
		float ratio = super.progress / target;
		if (ratio < 0.0F) {
			ratio = 0.0F;
		}
		if (ratio > 1.0F) {
			ratio = 1.0F;
		}
		return ratio * (startValue - endValue) + endValue;
	}

	static final void storeScaledKeyState(ScriptState state, int dummy) {
		try {
			// Shifts the encoded int stack size by the constant that Key.dispatchStackValue
			// applies with the opposite sign, then writes keyState shifted right by 3 (20 becomes
			// 2) at the decoded size minus one.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.keyState >> 3;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ahp.agd(" + ')');
		}
	}
}
