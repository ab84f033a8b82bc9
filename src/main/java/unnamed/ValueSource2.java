/*
 * Supplies a Justification for each index, plus a primary and a secondary one.
 */
package unnamed;

public interface ValueSource2 {

   Justification getResultAt(int index);

   Justification getPrimary();

   Justification getSecondary();
}
