/*
 * Moves a particle toward a contact point in a rotated box frame, and implements two script
 * operations that push a widget value or the system clipboard text onto a ScriptState stack. The
 * three public contact methods run the same steps: rotate the offset into the box frame, project
 * velocity onto the box axes, add a pull proportional to the offset, apply friction, rebuild the
 * velocity, then either snap to the contact or step forward. They change the caller's
 * particlePosition and particleVelocity in place and call invert on boxRotation. The script
 * operations rewrap any RuntimeException through ErrorWrapper with a short tag.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

public class CollisionResponse
{
	protected static WindowController viewport;

	/**
	 * Updates particlePosition and particleVelocity in place and returns nothing. The
	 * particle-to-contact offset, rotated by boxRotation, is scaled per axis by
	 * restitutionFriction. That result, times scale, is added to the velocity expressed along the
	 * box axes, and friction is then applied through scaleDown. Callers must expect invert to have
	 * been called on boxRotation whenever the main branch runs.
	 */
	public static void resolveSphereContact(float scale, Position particlePosition, Matrix boxRotation, Position contactPoint, Position particleVelocity, Position restitutionFriction, float friction)
	{
		// A particle already at the contact point is left untouched, velocity included.
		if (contactPoint.isEqualTo(particlePosition))
			return;

		Position local0 = Position.obtainXyz(0.0F, 0.0F, 0.0F);
		// Offset from the particle to the contact in world space; rotating it by boxRotation gives
		// the offset in the box's frame.
		Position local1 = Position.obtainCopy(Position.differenceOf(contactPoint, particlePosition));

		local1.transformByQuat(boxRotation);

		// Subtracting the zero vector leaves localDist equal to the rotated offset; its
		// vectorLength decides the branch below.
		Position localDist = Position.differenceOf(local1, local0);
		float distSq = localDist.vectorLength();

		// Falls back to snapping onto the contact when restitutionFriction.x is positive infinity,
		// the particle's x is NaN, or the offset length exceeds 5120. A NaN length fails the >
		// test, so it still enters the main branch.
		if (restitutionFriction.x != Float.POSITIVE_INFINITY && !Float.isNaN(particlePosition.x) && !(distSq > 5120.0F))
		{
			// The axes below are transformed after this invert call, so the main branch works with
			// the inverse of the matrix that was passed in.
			boxRotation.invert();

			Position localXAxis = Position.obtainXyz(1.0F, 0.0F, 0.0F);
			Position localYAxis = Position.obtainXyz(0.0F, 1.0F, 0.0F);
			Position localZAxis = Position.obtainXyz(0.0F, 0.0F, 1.0F);

			localXAxis.transformByQuat(boxRotation);
			localYAxis.transformByQuat(boxRotation);
			localZAxis.transformByQuat(boxRotation);

			// Velocity components along each box axis, taken as dot products with the transformed
			// unit axes.
			Position projectedVelocity = Position.obtainCopy(Position.obtainXyz(Position.dotOf(localXAxis, particleVelocity), Position.dotOf(localYAxis, particleVelocity), Position.dotOf(localZAxis, particleVelocity)));
			// Per-axis pull toward the contact. Example: restitutionFriction (2,2,2), localDist
			// (3,0,-1) and scale 0.5 give (6,0,-2), which adds (3,0,-1) to projectedVelocity.
			Position restitutionVelocity = Position.obtainXyz(restitutionFriction.x * localDist.x, localDist.y * restitutionFriction.y, restitutionFriction.z * localDist.z);
			projectedVelocity.addScaled(restitutionVelocity, scale);

			projectedVelocity.scaleDown(friction);

			// Recombines the box-axis components into one velocity by summing each axis scaled by
			// its component.
			Position resultVelocity = Position.scaledCopy(localXAxis, projectedVelocity.x);
			resultVelocity.addScaled(localYAxis, projectedVelocity.y);
			resultVelocity.addScaled(localZAxis, projectedVelocity.z);

			particleVelocity.copyFrom(resultVelocity);

			// When the offset length is under 1, the particle is placed exactly on the contact and
			// stopped rather than stepped.
			if (distSq < 1.0F)
			{
				particlePosition.copyFrom(contactPoint);
				particleVelocity.zero();
			}
			else
			{
				// Otherwise the particle advances by the new velocity times scale, the same factor
				// used for the pull above.
				Position deltaMovement = Position.scaledCopy(particleVelocity, scale);
				particlePosition.add(deltaMovement);
			}
		}
		else
		{
			// Fallback for the rejected cases: jump straight to the contact and drop all velocity.
			particlePosition.copyFrom(contactPoint);
			particleVelocity.zero();
		}
	}

	/**
	 * Always throws an Error. The catch handles only RuntimeException, so the Error is not wrapped
	 * and no instance is ever built.
	 */
	CollisionResponse()
			throws Throwable
	{
		try
		{
            throw new Error();
        }
		catch (RuntimeException localRuntimeException)
		{
            throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("ps.<init>(").append(')').toString());
        }
	}

	/**
	 * Runs the same steps as resolveSphereContact with the same thresholds, so both give identical
	 * results for identical input.
	 */
	public static void resolveSphereContactBounce(float scale, Position particlePosition, Matrix boxRotation, Position contactPoint, Position particleVelocity, Position restitutionFriction, float friction)
	{
		if (contactPoint.isEqualTo(particlePosition))
			return;

		Position local0 = Position.obtainXyz(0.0F, 0.0F, 0.0F);
		Position local1 = Position.obtainCopy(Position.differenceOf(contactPoint, particlePosition));

		local1.transformByQuat(boxRotation);

		Position localDist = Position.differenceOf(local1, local0);
		float distSq = localDist.vectorLength();

		if (restitutionFriction.x != Float.POSITIVE_INFINITY && !Float.isNaN(particlePosition.x) && !(distSq > 5120.0F))
		{
			boxRotation.invert();

			Position localXAxis = Position.obtainXyz(1.0F, 0.0F, 0.0F);
			Position localYAxis = Position.obtainXyz(0.0F, 1.0F, 0.0F);
			Position localZAxis = Position.obtainXyz(0.0F, 0.0F, 1.0F);

			localXAxis.transformByQuat(boxRotation);
			localYAxis.transformByQuat(boxRotation);
			localZAxis.transformByQuat(boxRotation);

			Position projectedVelocity = Position.obtainCopy(Position.obtainXyz(Position.dotOf(localXAxis, particleVelocity), Position.dotOf(localYAxis, particleVelocity), Position.dotOf(localZAxis, particleVelocity)));

			Position restitutionVelocity = Position.obtainXyz(restitutionFriction.x * localDist.x, localDist.y * restitutionFriction.y, restitutionFriction.z * localDist.z);
			projectedVelocity.addScaled(restitutionVelocity, scale);

			projectedVelocity.scaleDown(friction);

			Position resultVelocity = Position.scaledCopy(localXAxis, projectedVelocity.x);
			resultVelocity.addScaled(localYAxis, projectedVelocity.y);
			resultVelocity.addScaled(localZAxis, projectedVelocity.z);

			particleVelocity.copyFrom(resultVelocity);

			if (distSq < 1.0F)
			{
				particlePosition.copyFrom(contactPoint);
				particleVelocity.zero();
			}
			else
			{
				Position deltaMovement = Position.scaledCopy(particleVelocity, scale);
				particlePosition.add(deltaMovement);
			}
		}
		else
		{
			particlePosition.copyFrom(contactPoint);
			particleVelocity.zero();
		}
	}

	/**
	 * Another copy of resolveSphereContact's steps; a change to one contact method is not picked
	 * up by the other two.
	 */
	public static void resolveSphereContactSlide(float scale, Position particlePosition, Matrix boxRotation, Position contactPoint, Position particleVelocity, Position restitutionFriction, float friction)
	{
		if (contactPoint.isEqualTo(particlePosition))
			return;

		Position local0 = Position.obtainXyz(0.0F, 0.0F, 0.0F);
		Position local1 = Position.obtainCopy(Position.differenceOf(contactPoint, particlePosition));

		local1.transformByQuat(boxRotation);

		Position localDist = Position.differenceOf(local1, local0);
		float distSq = localDist.vectorLength();

		if (restitutionFriction.x != Float.POSITIVE_INFINITY && !Float.isNaN(particlePosition.x) && !(distSq > 5120.0F))
		{
			boxRotation.invert();

			Position localXAxis = Position.obtainXyz(1.0F, 0.0F, 0.0F);
			Position localYAxis = Position.obtainXyz(0.0F, 1.0F, 0.0F);
			Position localZAxis = Position.obtainXyz(0.0F, 0.0F, 1.0F);

			localXAxis.transformByQuat(boxRotation);
			localYAxis.transformByQuat(boxRotation);
			localZAxis.transformByQuat(boxRotation);

			Position projectedVelocity = Position.obtainCopy(Position.obtainXyz(Position.dotOf(localXAxis, particleVelocity), Position.dotOf(localYAxis, particleVelocity), Position.dotOf(localZAxis, particleVelocity)));

			Position restitutionVelocity = Position.obtainXyz(restitutionFriction.x * localDist.x, localDist.y * restitutionFriction.y, restitutionFriction.z * localDist.z);
			projectedVelocity.addScaled(restitutionVelocity, scale);

			projectedVelocity.scaleDown(friction);

			Position resultVelocity = Position.scaledCopy(localXAxis, projectedVelocity.x);
			resultVelocity.addScaled(localYAxis, projectedVelocity.y);
			resultVelocity.addScaled(localZAxis, projectedVelocity.z);

			particleVelocity.copyFrom(resultVelocity);

			if (distSq < 1.0F)
			{
				particlePosition.copyFrom(contactPoint);
				particleVelocity.zero();
			}
			else
			{
				Position deltaMovement = Position.scaledCopy(particleVelocity, scale);
				particlePosition.add(deltaMovement);
			}
		}
		else
		{
			particlePosition.copyFrom(contactPoint);
			particleVelocity.zero();
		}
	}

	/**
	 * Picks the secondary or primary frame by state.useSecondary and pushes the frame widget's
	 * modelZoom onto the int stack. The stack size is kept in scaled form and must only change
	 * through the same multipliers.
	 */
	static final void pushNodeCount(ScriptState state, int seed)
	{
        try
		{
            SceneRef frame;

            if (state.useSecondary)
			{
				if (seed >= -132900799)
					while (true);
				frame = state.secondaryRef;
			}
            else
                frame = state.primaryRef;

            SceneRef activeFrame = frame;

            // A null frame or a null entry raises NullPointerException, which the catch below
            // rewraps with the method tag.
            WidgetNode widget = activeFrame.entry;

            // Written at the slot one below the size as updated in this same expression.
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = widget.modelZoom * -231253565;
        }
		catch (RuntimeException localRuntimeException)
		{
            throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("ps.pp(").append(')').toString());
        }
	}

	static final void pushClipboardText(ScriptState state, int seed)
	{
        try
		{
            // Stays empty when there is no clipboard, no contents, no string data, or the read
            // fails, so a string is pushed in each of those cases.
            String text = "";

            if (Config.clipboard != null)
			{
				if (seed != -964097792)
					while (true);

                // AWT's getContents takes the requesting object; none is given here.
                Transferable transferable = Config.clipboard.getContents(null);

                if (null != transferable)
				{
					if (seed != -964097792)
						throw new IllegalStateException();

                    try
					{
                        // The cast sits inside the try, so non-string data that raises
                        // ClassCastException is swallowed just like flavor or I/O errors, and text
                        // keeps its empty value.
                        text = (String) transferable.getTransferData(DataFlavor.stringFlavor);

                        if (null == text)
						{
							if (seed != -964097792)
								throw new IllegalStateException();
                            text = "";
						}
                    }
					catch (Exception exception)
					{
						// unreadable clipboard contents are ignored
                    }
                }
            }

            // Grows the object stack by one and stores the text at the new top slot.
            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = text;
        }
		catch (RuntimeException localRuntimeException)
		{
            throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("ps.agz(").append(')').toString());
        }
	}
}
