/*
 * Redeclares the reset, close and stop methods of Metrics, adding no members.
 */
package unnamed;

public interface Lifecycle extends Metrics {
   @Override
   void reset();

   @Override
   void close();

   @Override
   void stop();
}
