package unnamed;

/**
 * Redeclares reset, dispose and update from its parent interfaces. Every other method here takes
 * an (x, y) pair and returns a boolean.
 */
public interface Listener extends LongTable, Lifecycle3 {
   boolean accepts(int x, int y);

   @Override
   void reset();

   @Override
   void dispose();

   @Override
   void update();

   boolean canHandle(int x, int y);

   boolean isBound(int x, int y);

   boolean wantsInput(int x, int y);

   boolean shouldRetain(int x, int y);

   boolean tryConsume(int x, int y);

   boolean tryHandle(int x, int y);
}
