package unnamed;

/**
 * Accessors returning vectors or projections; two are selected by index.
 */
public interface DataSource {
   Vector32 getByIndex(int index);

   Projection getPrimary();

   Vector3 getSecondary(byte dummy);

   Vector32 getTertiary();

   Vector32 getQuaternary();

   Projection getIndexed(int index);

   Vector3 getMain();

   Vector3 getAux();

   Projection getExtra();

   Projection getSpare();

   Vector32 getFallback();

   Projection getBackup();
}
