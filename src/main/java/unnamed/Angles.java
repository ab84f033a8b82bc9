/*
 * Derives orientation angles from a Matrix by transforming the unit vector (0, 0, 1) through a
 * Position from Position.of, reading its coordinates, then handing it back with release. Pitch is
 * π/2 minus acos(z), so z = 1 gives π/2, z = 0 gives 0 and z = -1 gives -π/2. Yaw is atan2(y, x)
 * moved into [0, 2π). A script handler also applies a panel option change.
 */
package unnamed;

public class Angles {
	/**
	 * Math.atan2 yields values in (-π, π]. Negative results get 2π added, so -π/2 becomes 3π/2.
	 */
	public static float atan2Positive(float y, float x) {
		double angle = Math.atan2(y, x);
		if (angle < 0.0D) {
			angle = Math.PI + angle + Math.PI;
		}

		return (float) angle;
	}

	public static float pitch(Matrix matrix) {
		Position position = Position.of(0.0F, 0.0F, 1.0F);
		position.transform(matrix);
		// Math.acos returns NaN when its argument is outside [-1, 1], so the pitch is NaN if the
		// transformed z leaves that range.
		double angle = Math.PI / 2.0D - Math.acos(position.z);
		position.release();
		return (float) angle;
	}

	public static float pitchAlt(Matrix matrix) {
		Position position = Position.of(0.0F, 0.0F, 1.0F);
		position.transform(matrix);
		double angle = Math.PI / 2.0D - Math.acos(position.z);
		position.release();
		return (float) angle;
	}

	/**
	 * Construction always ends in an Error, which the RuntimeException handler does not catch.
	 */
	Angles() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mp.<init>(" + ')');
		}
	}

	public static float pitchOfVector(Matrix matrix) {
		Position position = Position.of(0.0F, 0.0F, 1.0F);
		position.transform(matrix);
		double angle = Math.PI / 2.0D - Math.acos(position.z);
		position.release();
		return (float) angle;
	}

	public static float yawAngle(Matrix matrix) {
		Position position = Position.of(0.0F, 0.0F, 1.0F);
		position.transform(matrix);
		double angle = Math.atan2(position.y, position.x);
		position.release();
		if (angle < 0.0D) {
			angle = Math.PI + (angle + Math.PI);
		}

		return (float) angle;
	}

	public static float pitchOfVectorRaw(Matrix matrix) {
		Position position = Position.of(0.0F, 0.0F, 1.0F);
		position.transform(matrix);
		double angle = Math.PI / 2.0D - Math.acos(position.z);
		position.release();
		return (float) angle;
	}

	/**
	 * Reads a value and an enable flag from two adjacent int stack slots, where only 1 counts as
	 * enabled. The value becomes the primary panel option, and a disabled flag also resets the
	 * secondary panel option to 0. A ping is then sent and client.optionsChanged is cleared.
	 */
	static final void handleStateChange(ScriptState state, byte dummy) {
		try {
			state.intStackSize -= 688681354;
			int value = state.intStack[1830323725 * state.intStackSize];
			boolean flag;
			if (state.intStack[1 + 1830323725 * state.intStackSize] == 1) {
				if (dummy != 2) {
					throw new IllegalStateException();
				}

				flag = true;
			} else {
				flag = false;
			}

			boolean enabled = flag;
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.primaryPanel, value, 864932663);
			if (!enabled) {
				if (dummy != 2) {
					return;
				}

				ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.secondaryPanel, 0, 852242483);
			}

			Alignment.sendClientPing((byte) -87);
			client.optionsChanged = false;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mp.ake(" + ')');
		}
	}

}
