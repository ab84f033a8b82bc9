package unnamed;

/**
 * What a sound or camera line follows: the entity's point in world units, its rotation and an
 * offset. Each comes under several names.
 */
public interface DataSource {
   Matrix getRotation(int guard);

   Projection getProjectionB();

   Position getOffset(byte guard);

   Matrix getRotationB();

   Matrix getRotationC();

   Projection getProjection(int guard);

   Position getOffsetB();

   Position getOffsetC();

   Projection getProjectionC();

   Projection getProjectionD();

   Matrix getRotationD();

   Projection getProjectionE();
}
