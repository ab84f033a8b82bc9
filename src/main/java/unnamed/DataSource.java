package unnamed;

/**
 * Accessors returning vectors or projections; two are selected by index.
 */
public interface DataSource {
   Vector32 getByIndex(int index);

   Projection getPrimary();

   Position getSecondary(byte dummy);

   Vector32 getTertiary();

   Vector32 getQuaternary();

   Projection getIndexed(int index);

   Position getMain();

   Position getAux();

   Projection getExtra();

   Projection getSpare();

   Vector32 getFallback();

   Projection getBackup();
}
