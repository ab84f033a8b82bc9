package unnamed;

/**
 * Redeclares reset, dispose and update from its parent interfaces. Every other method here takes
 * an (x, y) pair and returns a boolean.
 */
public interface Listener extends LongTable, Lifecycle3 {
   boolean accepts(int x, int y);

   @Override
   void reset();

   void dispose();

   void update();

   boolean canHandle(int x, int y);

   boolean isBound(int x, int y);

   boolean wantsInput(int x, int y);

   boolean shouldRetain(int x, int y);

   boolean tryConsume(int x, int y);

   boolean tryHandle(int x, int y);

   /** Makes room for size bytes of vertices stride bytes apart. */
   boolean allocate(int size, int stride);

   /** Copies length bytes from the native address to offset. */
   boolean upload(int offset, int length, long address);

   /** Lets the buffer go until the next allocate. */
   void unbind();
}
