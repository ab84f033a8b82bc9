package unnamed;

/**
 * Phase access plus lifecycle; reset, close and stop are redeclared from the parent interfaces.
 */
public interface PhaseController extends LongTable, Lifecycle3 {

   DataType getCurrentPhase();

   void setCurrentPhase(int phase);

   @Override
   void reset();

   @Override
   void close();

   @Override
   void stop();

   DataType getNextPhase();

   DataType getPrevPhase();

   DataType getDefaultPhase();

   void setBaseLevel(int level);

   void setFallbackLevel(int level);

   /** Copies length bytes of indices from the native address to offset. */
   boolean upload(int offset, int length, long address);
}
